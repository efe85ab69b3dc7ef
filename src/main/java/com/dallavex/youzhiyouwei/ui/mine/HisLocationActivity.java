/*
 * Looks up another account by phone number and then routes to tracking, invitation or sharing.
 * Typing a number or picking a contact fills etPhone. When its text reaches 11 characters and the
 * user is logged in, the number goes to getAppInviteUser, and the reply sets friendId, isFriend
 * and baiduSid, which choose the action button's label. A later tap on that button reads the same
 * three fields. A friend opens TrackActivity, a known non-friend gets an invite request, and an
 * unknown number goes to the share prompt. Logged-out users and non-members get the unlock popup
 * instead, which opens UnlockFunctionActivity.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;
import com.dallavex.youzhiyouwei.ui.track.TrackActivity;

import app.core.AppConstants;
import app.frame.common.core.navigation.IntentNavigator;
import app.main.ui.mine.SimplePresenter;
import app.popup.HintPopup;
import app.popup.UnlockPopup;

import app.shared.framework.common.text.SimpleTextWatcher;


public class HisLocationActivity extends BaseActivity<SimplePresenter> {
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.btn_back)
    public MyImageView btnBack;
    @BindView(R.id.tips)
    public TextView tips;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.btn_chakan)
    public MyTextView btn_chakan;
    /**
     * Both popups are built at the end of initView, and every path that shows them depends on that
     * step having run.
     */
    public UnlockPopup unlockDialog;
    public HintPopup shareDialog;
    /**
     * Set by the latest successful invite-user reply and read when btn_chakan is tapped. When the
     * number is edited to another length they keep their old values until a new 11-character
     * lookup succeeds.
     */
    public String friendId,baiduSid;
    /**
     * A value above zero means the looked-up account is already a friend; zero or below falls
     * through to the friendId checks.
     */
    public int isFriend;
    @Override
    public SimplePresenter createPresenter() {
        return new SimplePresenter(mContext);
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_his_location;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, so share flows started from this page
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //选择联系人返回
            case IntentNavigator.REQUEST_PICK_CONTACT:
                String contactPhone = null;

                String phoneNumber = null;
                // With null data, as a cancelled pick delivers, nothing below runs and etPhone
                // keeps its text.
                if (data != null) {
                    Uri uri = data.getData();

                    //查询联系人手机号和联系人姓名
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = null;

                    if (uri != null) {
                        cursor = cr.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    }

                    if (cursor != null) {
                        // If the cursor has several rows, the last row's number wins; an empty
                        // cursor leaves contactPhone null.
                        while (cursor.moveToNext()) {
                            String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                            contactPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        cursor.close();

                        if (contactPhone != null) {
                            // Dashes become spaces and then every space is removed, so "1-2 3"
                            // becomes "123".
                            phoneNumber = contactPhone.replaceAll("-", " ");
                            phoneNumber = phoneNumber.replaceAll(" ", "");
                        }
                        // This setText triggers the text watcher from initView, so an 11-character
                        // result starts the same lookup that typing does; a null number empties
                        // the field.
                        etPhone.setText(phoneNumber);
                    }
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_back, R.id.btn_chakan, R.id.btn_wechat, R.id.btn_address_list})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_chakan:
                // Login is checked before membership, and a failure at either step shows the
                // unlock popup.
                if(ValidationUtils.isLogin()){
                    if (ValidationUtils.isMember()) {
                        // Friend status is checked first: the phone text and baiduSid go to
                        // TrackActivity, and the return skips the invite branch.
                        if (isFriend > 0){
                            IntentNavigator.startActivityWithExtras(mContext, TrackActivity.class,etPhone.getText().toString(),baiduSid);
                            return;
                        }

                        if (!TextUtils.isEmpty(friendId)){
                            // On success the server message is shown and the field is emptied,
                            // which through the watcher hides llPhone.
                            OkGoUtils.getInstance().InviteFriend(mContext, new NetSimpleCallBack<Void>() {
                                @Override
                                public void onSuccess(Void result, String code, String msg) {
                                    DialogUtils.showShortToast(mContext, msg);
                                    etPhone.setText("");
                                }
                            },new String[]{friendId});
                        }else {
                            // Reached when the last lookup returned no friendId, meaning the
                            // number matched no account.
                            shareDialog.setContent("提示", "该账号未注册,请分享用户版本,详情查看使用教程,点击跳转到微信", "去邀请");
                        }
                    } else unlockDialog.show();
                }else {
                    unlockDialog.show();
                }
                break;
            case R.id.btn_wechat:
                // Sharing uses the same login-then-membership gate as the view button.
                if(ValidationUtils.isLogin()){
                    if (ValidationUtils.isMember())
                        UmengShareUtils.ShareLink(this, AppConstants.PROMO_TEXT_1,
                                AppConstants.PROMO_TEXT_2, HttpCode.URL_SHARE_LINK_DOWN, f.p.e.b.d_2.WEIXIN);
                    else unlockDialog.show();
                }else {
                    unlockDialog.show();
                }
                break;
            case R.id.btn_address_list:

                //检查权限
                f.o.a.d_2 permissions = new f.o.a.d_2(this);
                permissions.d(Manifest.permission.READ_CONTACTS)
                        .i(granted -> {
                            // When granted, the contact picker opens and its result returns
                            // through onActivityResult under REQUEST_PICK_CONTACT. Otherwise a
                            // dialog that cannot be cancelled offers a settings button that opens
                            // the app's settings page, and a cancel button that only closes it.
                            if (granted) {
                                IntentNavigator.pickContact(mContext);
                            } else {
                                new AlertDialog.Builder(HisLocationActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                                        .setTitle(R.string.notifyTitle)
                                        .setMessage("当前应用缺少联系人权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                IntentNavigator.openAppSettings(HisLocationActivity.this);
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        });


                break;
        }
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //沉浸式，布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The watcher stays attached for the page's lifetime and also fires on setText calls made
        // by this class, not only on typing.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters triggers a lookup; any other length only hides llPhone.
                if (s.length() == 11) {
                    tvPhone.setText(s);
                    // A logged-out user gets the unlock popup and the field is emptied; that
                    // setText re-enters this watcher with length 0 and hides llPhone.
                    if(ValidationUtils.isLogin()){
                        OkGoUtils.getInstance().getAppInviteUser(mContext, new NetSimpleCallBack<InviteUserBean>() {
                            @Override
                            public void onSuccess(InviteUserBean result, String code, String msg) {
                                llPhone.setVisibility(View.VISIBLE);
                                // The three fields are stored before the label is chosen. A friend
                                // and an unknown number both get "立即查看", while a non-friend with
                                // an id gets "立即添加".
                                friendId = result.getFriendid();
                                isFriend = result.getIs_friend();
                                baiduSid = result.getBaidu_sid();
                                if (isFriend > 0) {
                                    btn_chakan.setText("立即查看");
                                } else if (!TextUtils.isEmpty(friendId)){
                                    btn_chakan.setText("立即添加");
                                } else {
                                    btn_chakan.setText("立即查看");
                                }
                            }
                        },new String[]{s.toString()});
                    }else {
                        unlockDialog.show();
                        etPhone.setText("");
                    }
                } else {
                    llPhone.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The popups are built after the watcher is registered; that order works because the
        // watcher fires only on later edits, by which point both popups exist.
        unlockDialog = new UnlockPopup(mContext);
        unlockDialog.setListener(() -> {
            //跳转到解锁页面
            IntentNavigator.openActivity(mContext, UnlockFunctionActivity.class);
        });

        shareDialog = new HintPopup(mContext);
        // The share popup's confirm action sends the download link with the same texts that
        // btn_wechat uses.
        shareDialog.setListener(() -> {
            //分享下载链接到微信
            UmengShareUtils.ShareLink(this, AppConstants.PROMO_TEXT_1,
                    AppConstants.PROMO_TEXT_2, HttpCode.URL_SHARE_LINK_DOWN, f.p.e.b.d_2.WEIXIN);
        });
    }
}
