/*
 * About page. It first shows the installed version name, then asks the AboutUsPresenter to load
 * release data. When that data arrives through onSuccess, the page fills in the update time and
 * introduction. The check-update button calls UpdateUtils.checkUpdate with true.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AboutUsBean;
import com.dallavex.frame.mylibrary.utils.AppUtils;
import com.dallavex.youzhiyouwei.R;

import frame.module.lib.common.util.UpdateUtils;
import app.main.ui.mine.AboutUsPresenter;

public class AboutWeActivity extends BaseActivity<AboutUsPresenter> {
    @BindView(R.id.tv_version_number)
    public TextView tvVersionNumber;
    @BindView(R.id.tv_version_time)
    public TextView tvVersionTime;
    @BindView(R.id.tv_version_content)
    public TextView tvVersionContent;

    @Override
    public AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(mContext);
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_we;
    }

    @Override
    public String getPageTitle() {
        return "关于我们";
    }

    @Override
    public void initView() {
        // The version name is read from the installed app, so it is shown before any network
        // reply.
        tvVersionNumber.setText("版本号：" + AppUtils.getVersionName(mContext));
        // Loading starts after the local text is set; the reply is handled in onSuccess below.
        mPresenter.onLoad();
    }

    @Override
    public <T> void onSuccess(T data, String code, String msg) {
        // super runs first, so base handling of the reply happens before these views are filled.
        super.onSuccess(data, code, msg);
        // Every payload reaching here is cast to AboutUsBean; a payload of another type would
        // throw ClassCastException.
        AboutUsBean aboutUsBean = (AboutUsBean) data;
        tvVersionTime.setText("更新时间：" + aboutUsBean.getRelease_time());
        tvVersionContent.setText(aboutUsBean.getIntro());
    }

    @OnClick(R.id.btn_check_updata)
    public void onViewClicked() {
        UpdateUtils.checkUpdate(mContext, true);
    }
}
