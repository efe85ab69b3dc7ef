/*
 * Screen with two buttons handled in onViewClicked: one calls
 * SetBackgroundUtils.ignoreBatteryOptimization and shows a toast when that call returns true, the
 * other calls SetBackgroundUtils.jumpToStart.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;

import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SetBackgroundUtils;
import com.dallavex.youzhiyouwei.R;

import app.main.ui.mine.ProfilePresenter;

public class LocationPermissionSettingsActivity extends BaseActivity<ProfilePresenter> {

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(context);
    }

    @Override
    public boolean isLoginRequired() {
        // The screen opens without a login check.
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_permission_settings;
    }

    @Override
    public String getTitleText() {
        return "定位权限设置";
    }


    @Override
    public void initView() {

    }

    @Override
    @OnClick({R.id.btn_baimingdan, R.id.btn_ziqidong})
    public void onViewClicked(View view) {
        // The base handling runs first for every click, then the id chooses the action; any other
        // id does nothing here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_baimingdan:
                // The toast appears only when the call returns true; a false result shows nothing
                // on this screen.
                if (SetBackgroundUtils.ignoreBatteryOptimization(this)) {
                    DialogUtils.showShortToast(context, "已开启");
                }
                break;
            case R.id.btn_ziqidong:
                SetBackgroundUtils.jumpToStart(this);
                break;
        }
    }

}
