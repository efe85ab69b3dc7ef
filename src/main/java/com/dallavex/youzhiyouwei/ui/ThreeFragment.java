/*
 * Shows the user's profile and unlock status, and sends each tapped entry to a screen, web page,
 * share sheet or edit action. loadData shows a loading state and asks UserCenterPresenter to load,
 * and the result arrives in onSuccess as a UserInfoBean. onSuccess fills the header and unlock
 * card, saves level, exptime and headpic through SPUtils, and copies link and share values into
 * static fields of HttpCode and AppConstants, which onViewClicked reads later. The nickname,
 * monthly and head-picture actions send requests through OkGoUtils with callbacks that hold this
 * fragment. Activity and permission results are passed on to PhotoUtil, and activity results also
 * go to UMShareAPI.
 */
package com.dallavex.youzhiyouwei.ui;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.bean.UserInfoBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.Base64Utils;
import com.dallavex.frame.mylibrary.utils.DateUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.PhotoUtil;
import com.dallavex.frame.mylibrary.utils.SDCardUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyLinearLayout;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;
import com.dallavex.youzhiyouwei.ui.mine.HisLocationActivity;
import com.dallavex.youzhiyouwei.ui.mine.LocationPermissionSettingsActivity;
import com.dallavex.youzhiyouwei.ui.mine.SetActivity;
import com.dallavex.youzhiyouwei.ui.mine.UseCourseActivity;
import com.dallavex.youzhiyouwei.ui.track.TrackActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.AppConstants;
import app.main.lib.common.dialog.MonthlyDialog;
import app.main.lib.common.dialog.NicknameDialog;
import app.frame.common.core.navigation.IntentNavigator;
import app.main.ui.data.UserCenterPresenter;
import app.callback.ThreeHeadCallback;
import app.callback.ThreeMonthlyCallback;
import app.callback.ThreeNameCallback;
import f.p.e.b.d_2;

@SuppressLint("SetTextI18n")
public class ThreeFragment extends BaseFragment<UserCenterPresenter> {
    @BindView(R.id.img_head)
    public CircleImageView mineHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_name_tips)
    public TextView tvNameTips;
    @BindView(R.id.btn_hkj)
    public MyButton btn_hkj;
    @BindView(R.id.btn_renew)
    public MyButton btn_renew;
    @BindView(R.id.btn_change)
    public MyButton btn_change;
    @BindView(R.id.btn_faq)
    public MyLinearLayout btn_faq;
    @BindView(R.id.view_faq)
    public FrameLayout view_faq;
    @BindView(R.id.tv_hkj_title)
    public TextView tvHkjTitle;
    @BindView(R.id.tv_hkj_hint)
    public TextView tvHkjHint;
    @BindView(R.id.img_hkj_title)
    public ImageView imgHkjTitle;

    public NicknameDialog nicknameDialog;
    /**
     * The last profile delivered to onSuccess. It is null until the first load succeeds, and the
     * monthly dialog, the btn_change case and getUserInfoOf all read it.
     */
    public UserInfoBean userInfo;
    public PhotoUtil photoUtil;
    public MonthlyDialog monthlyDialog;

    @Override
    public void initView() {
        // Built once per initView and used by the head-picture action; the lifecycle overrides
        // below pass their results and onStop to this instance.
        photoUtil = new PhotoUtil(context);
        nicknameDialog = new NicknameDialog(context);
        // On confirm, setUserInfo is sent with a five-slot array: the key "nickname", the new
        // nickname in the second slot, and empty strings elsewhere. ThreeNameCallback receives the
        // fragment and the nickname.
        nicknameDialog.setOnConfirmListener(nickname -> OkGoUtils.getInstance().setUserInfo(context, new ThreeNameCallback(ThreeFragment.this, nickname), new String[]{"nickname", nickname, "", "", ""}));
        monthlyDialog = new MonthlyDialog(context);
        // Sends the opposite of the current monthly flag: "1" becomes "-1", and any other value
        // becomes "1" (for example "0" → "1"). userInfo must already be set by onSuccess when the
        // dialog is confirmed.
        monthlyDialog.setOnConfirmListener(() -> OkGoUtils.getInstance().setMonthly(context, new ThreeMonthlyCallback(ThreeFragment.this), new String[]{userInfo.getUserinfo().getMonthly().equals("1")?"-1":"1"}));
    }

    @Override
    public boolean reloadOnVisible() {
        // Returns true, while TwoFragment returns false and reloads on events instead.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both handlers. PhotoUtil handles its own picture requests, and the
        // Umeng share SDK needs onActivityResult passed to it to finish a share.
        photoUtil.onActivityMyResult(requestCode, resultCode, data);
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the directory named by SDCardUtils.DIRS_CJTEMPPIC when the fragment is
        // destroyed.
        SDCardUtils.delDir(SDCardUtils.DIRS_CJTEMPPIC);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PhotoUtil sees the permission result before the base class does.
        photoUtil.onRequestMyPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        photoUtil.onStop();
    }

    @Override
    public <T> void onSuccess(T result, String tag, String description) {
        super.onSuccess(result, tag, description);
        // Assumes the presenter delivers a UserInfoBean; any other type throws ClassCastException
        // here.
        userInfo = (UserInfoBean) result;
        GlideImgLoaderUtils.showHead(context, mineHead, userInfo.getUserinfo().getHeadpic());
        String name = userInfo.getUserinfo().getUsername();
        // TextUtils.isEmpty counts null as empty, so a missing name shows the login prompt texts
        // on both labels.
        tvName.setText(TextUtils.isEmpty(name) ? "登录探索黑科技":name);
        tvNameTips.setText(TextUtils.isEmpty(name) ? "立即登录":"点击昵称可自定义昵称");
        //是否开通会员
        if (!TextUtils.isEmpty(userInfo.getUserinfo().getLevel()) && !userInfo.getUserinfo().getLevel().equals("0")) {
            btn_hkj.setVisibility(View.GONE);
            btn_renew.setVisibility(View.VISIBLE);
            btn_change.setVisibility(View.VISIBLE);
            tvHkjTitle.setText("功能已解锁");
            tvHkjHint.setText("到期时间：" + DateUtils.getDateToString(userInfo.getUserinfo().getExptime(), "yyyy-MM-dd"));
        } else {
            btn_hkj.setVisibility(View.VISIBLE);
            btn_renew.setVisibility(View.GONE);
            btn_change.setVisibility(View.GONE);
            tvHkjTitle.setText("功能未解锁");
            tvHkjHint.setText("解锁使用更多功能");
        }
        //保存等级/到期时间/头像
        SPUtils.getInstance().put("level", userInfo.getUserinfo().getLevel());
        SPUtils.getInstance().put("exptime", userInfo.getUserinfo().getExptime());
        SPUtils.getInstance().put("headpic", userInfo.getUserinfo().getHeadpic());
        //URL
        HttpCode.URL_FAQ = userInfo.getLink().getFaq();
        HttpCode.URL_AGREEMENT = userInfo.getLink().getAgreement();
        HttpCode.URL_PRIVACY = userInfo.getLink().getPrivacy();
        HttpCode.URL_FULI = userInfo.getLink().getShop();
        HttpCode.URL_COURSE_IMG_1 = userInfo.getLink().getCourse_img_1();
        HttpCode.URL_COURSE_IMG_2 = userInfo.getLink().getCourse_img_2();
        HttpCode.URL_COURSE_IMG_3 = userInfo.getLink().getCourse_img_3();
        HttpCode.URL_SHARE_LINK_DOWN = userInfo.getShare().getUrl();
        // The share title and content saved here are what btn_share sends, together with
        // URL_SHARE_LINK_DOWN.
        AppConstants.PROMO_TEXT_1 = userInfo.getShare().getTitle();
        AppConstants.PROMO_TEXT_2 = userInfo.getShare().getContent();
    }

    @OnClick({R.id.btn_faq, R.id.btn_user_agreement, R.id.btn_privacy, R.id.img_head, R.id.tv_name_tips, R.id.tv_name,
            R.id.btn_use_course, R.id.btn_check_location, R.id.btn_location_jurisdiction, R.id.btn_my_track,
            R.id.btn_share, R.id.btn_fuli_zhuanxiang, R.id.btn_set, R.id.btn_hkj, R.id.btn_renew, R.id.btn_change})
    public void onViewClicked(View view) {
        // A single handler for all sixteen bound ids; it switches on the id of the tapped view.
        switch (view.getId()) {
            // Both the unlock button and the renew button open the same purchase screen.
            case R.id.btn_hkj:
            case R.id.btn_renew:
                IntentNavigator.startActivity(context, UnlockFunctionActivity.class);
                break;
            case R.id.btn_change:
                String content = "";
                String title = "";
                // The dialog text reflects the current flag: "1" counts as monthly and anything
                // else as not. Confirming runs the initView listener, which sends the opposite
                // value.
                if (userInfo.getUserinfo().getMonthly().equals("1")) {
                    content = "确认关闭连续包月？";
                    title = "目前：连续包月";
                } else {
                    content = "确认开启连续包月？";
                    title = "目前：非连续包月";
                }
                monthlyDialog.show(content, title);
                break;
            case R.id.btn_faq:
                IntentNavigator.openWebPage(context, "常见问题", HttpCode.URL_FAQ);
                break;
            case R.id.btn_my_track:
                IntentNavigator.startActivity(context, TrackActivity.class);
                break;
            case R.id.btn_use_course:
                IntentNavigator.startActivity(context, UseCourseActivity.class);
                break;
            case R.id.btn_location_jurisdiction:
                IntentNavigator.startActivity(context, LocationPermissionSettingsActivity.class);
                break;
            case R.id.btn_check_location:
                IntentNavigator.startActivity(context, HisLocationActivity.class);
                break;
            case R.id.btn_fuli_zhuanxiang:
                IntentNavigator.openWebPage(context, "福利专享", HttpCode.URL_FULI);
                break;
            case R.id.btn_share:
                // Uses getActivity() rather than context and passes d_2.WEIXIN as the last
                // argument.
                UmengShareUtils.ShareLink(getActivity(), AppConstants.PROMO_TEXT_1, AppConstants.PROMO_TEXT_2, HttpCode.URL_SHARE_LINK_DOWN, d_2.WEIXIN);
                break;
            case R.id.btn_set:
                IntentNavigator.startActivity(context, SetActivity.class);
                break;
            case R.id.btn_user_agreement:
                IntentNavigator.openWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);
                break;
            case R.id.btn_privacy:
                IntentNavigator.openWebPage(context, "隐私政策", HttpCode.URL_PRIVACY);
                break;
            case R.id.img_head:
                // Proceeds only when ValidationUtils.isLoginToJump returns true.
                if (ValidationUtils.isLoginToJump(context)) {
                    // The picked image path is converted to Base64 and sent in the third slot,
                    // under the key "headpic". ThreeHeadCallback receives the fragment and the
                    // path.
                    photoUtil.showImgPop(path -> OkGoUtils.getInstance().setUserInfo(context, new ThreeHeadCallback(ThreeFragment.this, path), new String[]{"headpic", "", Base64Utils.imageToBase64(path), "", ""}));
                }
                break;
            case R.id.tv_name:
                if (ValidationUtils.isLoginToJump(context)) {
                    // Prefills the dialog with the name currently shown.
                    nicknameDialog.show("请编辑昵称", tvName.getText().toString());
                }
                break;
            case R.id.tv_name_tips:
                // Called only for its side effect; the returned login state is ignored.
                ValidationUtils.isLoginToJump(context);
                break;
            default:
                break;
        }
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(context);
    }

    @Override
    public void loadData() {
        // The loading state is shown before the presenter request starts; its result comes back
        // through onSuccess.
        showLoading();
        presenter.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_three;
    }

    /**
     * Static accessors that let code holding a ThreeFragment reference read its context and
     * userInfo fields.
     */
    public static Context getContextOf(ThreeFragment fragment) {
        return fragment.context;
    }

    public static Context getContextFrom(ThreeFragment fragment) {
        return fragment.context;
    }

    /**
     * Returns null until onSuccess has run at least once.
     */
    public static UserInfoBean getUserInfoOf(ThreeFragment fragment) {
        return fragment.userInfo;
    }
}
