/*
 * Hosts the main tab screen. initData builds the privacy-agreement popup and the invite dialog,
 * decides whether to show the agreement, then hands the radio group and logo view to
 * MainTabPresenter, which also gets the forwarded activity and permission results. Acceptance is
 * stored as is_show_service=1 in the user_data_file preferences. checkNotificationSettings, which
 * also processes the launch link, runs only after acceptance or on the audit channel. Invite links
 * arrive as intent data: handleUri stores the tel parameter as invite_phone, and the invite prompt
 * appears at once if the user is logged in, or later on the rx_login_success event.
 */
package com.dallavex.youzhiyouwei;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.NotificationUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.SetBackgroundUtils;
import com.dallavex.frame.mylibrary.utils.UmengUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;

import app.main.InviteSuccessCallback;
import app.popup.AgreementPopup;
import app.main.ui.MainTabPresenter;
import app.core.library.common.event.MessageEvent;
import app.frame.common.core.navigation.IntentNavigator;
import frame.module.lib.common.util.TipDialog;
import frame.module.lib.common.util.UpdateUtils;

public class MainActivity extends BaseActivity<MainTabPresenter> {

    public static final String TAG = MainActivity.class.getCanonicalName();

    public AgreementPopup servicePopup;//服务协议
    public TipDialog inviteDialog;//邀请弹框

    @BindView(R.id.rgcontroller) public RadioGroup radioGroup;
    @BindView(R.id.img_loc) public ImageView img_loc;

    @Override
    public String getPageTitle() {
        return "首页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public static Context getActivityContext(MainActivity context) {
        return context.mContext;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData(){
        //邀请信息弹框初始化
        inviteDialog = new TipDialog(this);

        //初始一个提示用户隐私协议的弹窗
        servicePopup = new AgreementPopup(this);
        //弹窗按钮点击监听
        servicePopup.setListener(view -> {
            switch (view.getId()){
            // Accepting stores is_show_service=1 so the popup is skipped on later launches. It
            // starts AdvertisingService, as a foreground service from Android O on, then runs the
            // same startup checks an already-accepted user gets.
            case R.id.pop_confirm:
                //同意
                SPUtils.getInstance("user_data_file").put("is_show_service", 1);

                //启动服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(MainActivity.this, AdvertisingService.class));
                }else {
                    startService(new Intent(MainActivity.this, AdvertisingService.class));
                }

                checkNotificationSettings();
                break;
            // Declining stores nothing, so the popup appears again on the next launch.
            case R.id.pop_diss:
                //不同意 ,关闭app
                servicePopup.dismiss();
                finish();
                break;
            }
        });

        // Builds whose channel name contains Audit_Channel never show the agreement popup. Other
        // builds show it while the key is absent or 0, since 0 is the default read here.
        if(!UmengUtils.getChannelName(mContext).contains("Audit_Channel")) {
            //如果是用户那边下载的
            if (SPUtils.getInstance("user_data_file").get("is_show_service", 0) == 0)
                servicePopup.showDialog();
            else
                //没有同意提示，就弹出通知框
                checkNotificationSettings();
        }else {
            //如果是审核那边下载的
            checkNotificationSettings();
        }

        // Dismissing the dialog removes the stored phone, so the rx_login_success branch later
        // finds it empty and does not prompt again for the same link.
        inviteDialog.setOnDismissListener(dialog -> SPUtils.getInstance("user_data_file").remove("invite_phone"));

        // The phone is read back from preferences at click time, so it is whatever handleUri
        // stored most recently, or "" if the key is gone.
        inviteDialog.setOnConfirmListener(() -> {
            String phone = SPUtils.getInstance("user_data_file").get("invite_phone", "");
            OkGoUtils.getInstance().getAppInviteUser(mContext, new InviteSuccessCallback(this), new String[]{phone});
        });

        mPresenter.logoView = img_loc;

        // findViewById(R.id.rgcontroller) returns the same view already bound to radioGroup.
        mPresenter.setup(getSupportFragmentManager(), findViewById(R.id.rgcontroller));
    }

    @Override
    public MainTabPresenter createPresenter() {
        return new MainTabPresenter(mContext);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "rx_login_exaption"://登录异常
                // A login error resets the remembered tab to index 0 and checks the first radio
                // button.
                mPresenter.clickedTab = 0;
                radioGroup.check(R.id.rbone);

                break;
            case "rx_login_success"://登录成功
                // clickedTab is used as a child index of the group, so it must stay below the
                // group's child count.
                radioGroup.check(radioGroup.getChildAt(mPresenter.clickedTab).getId());

                String phone = SPUtils.getInstance("user_data_file").get("invite_phone", "");

                // The isShowing check keeps a second prompt from stacking when handleUri already
                // showed one for the same phone.
                if(!inviteDialog.isShowing() && !TextUtils.isEmpty(phone)){//已经显示了就不重复显示了
                    inviteDialog.showTip("提示", phone+ "邀请您加他为好友？", "邀请他");
                }

                break;
        }
    }

    /**
     * 后台白名单、检查更新、处理启动数据并检查通知是否开启
     */
    private void checkNotificationSettings(){
        //申请加入白名单（后台也能长期运行）
        SetBackgroundUtils.ignoreBatteryOptimization(this);

        // The update check and the link in the launch intent are handled before the notification
        // prompt. Because this method is the only caller with getIntent(), a link that started the
        // app is processed only after agreement or on the audit channel.
        UpdateUtils.checkUpdate(mContext, false);
        handleIntent(getIntent());
        //没有开启通知，就弹出开启通知
        if (!NotificationUtils.isNotifyEnabled(mContext)){
            UpdateUtils.showConfirmDialog(mContext, "提示", "检测到您还没有打开通知是否去打开...", "去打开", () -> IntentNavigator.openNotificationSettings(mContext));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.forwardPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Until the agreement is accepted, a link arriving in a new intent is not handled. The
        // intent is not stored with setIntent either, so the link is lost.
        if (SPUtils.getInstance("user_data_file").get("is_show_service", 0) != 0)
            handleIntent(intent);
    }

    //处理Intent中携带的链接数据
    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            uri.getQueryParameter("userId");
            // Clearing the data keeps the same link from being handled twice when
            // checkNotificationSettings runs again with getIntent().
            intent.setData(null);
            handleUri(uri);
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the activity and
        // its presenter stay alive.
        moveTaskToBack(true);
    }

    public void handleUri(Uri uri) {
        if (uri != null) {
            LogUtils.v(TAG, "url: " + uri);

            String scheme = uri.getScheme();
            LogUtils.v(TAG, "scheme: " + scheme);

            String host = uri.getHost();
            LogUtils.v(TAG, "host: " + host);

            int port = uri.getPort();
            LogUtils.v(TAG, "host: " + port);

            String path = uri.getPath();
            LogUtils.v(TAG, "path: " + path);

            String query = uri.getQuery();
            LogUtils.v(TAG, "query: " + query);

            String phone = uri.getQueryParameter("tel");
            LogUtils.v(TAG, "tel: " + phone);

            // The phone is stored even when the user is not logged in, so the rx_login_success
            // handler can prompt later. Example: ?tel=123 stores "123".
            SPUtils.getInstance("user_data_file").put("invite_phone", phone);

            // Only logged-in users are prompted at once; others see the prompt after
            // rx_login_success.
            if (ValidationUtils.isLogin() && !TextUtils.isEmpty(phone))//已经登录了
                inviteDialog.showTip("提示", phone+ "邀请您加他为好友？", "邀请他");
        }
    }

    /**
     * Prints the text between the first two '*' characters of the plain-text clipboard item. For
     * "ab*X1*cd" it prints X1. With no plain-text clip or fewer than two stars it prints nothing.
     */
    public void checkClipboard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboardManager.hasPrimaryClip()) return;
        if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
            return;
        ClipData clip = clipboardManager.getPrimaryClip();
        ClipData.Item item = clip.getItemAt(0);
        if (item.getText() != null) {
            String content = item.getText().toString();
            int firstStar = content.indexOf("*");
            if( firstStar >= 0){
                content = content.substring(firstStar+1);
                int secondStar = content.indexOf("*");
                if( secondStar >= 0){
                    content = content.substring(0, secondStar);
                    System.out.print(content);
                }
            }
        }
    }
}
