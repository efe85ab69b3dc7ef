/*
 * Builds every screen the same way. onCreate sets the window style, inflates getLayoutId, wraps it
 * under a title bar built in code when hasTitleBar is true, binds ButterKnife views, creates the
 * loader with this activity as its callback, registers on the bus and adds itself to
 * ActivityStack. It then either finishes because login is missing or calls initView. onResume
 * forwards to the loader and may reload, and onDestroy releases the same pieces.
 */
package com.dallavex.frame.mylibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.R;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.bus.EventBus;
import app.core.library.common.event.MessageEvent;
import app.core.nav.ActivityStack;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：标题栏、布局、ButterKnife 绑定、创建加载器、接收事件，并把加载器的结果交给 onSuccess。
 * 子类的几种写法都落到同一处：createLoader 与 createPresenter，initView 与 initData，
 * getTitleText 与 getPageTitle，hasTitleBar 与 shouldShowTitleBar/hideTitleBar/isTitleBarHidden，
 * onSuccess 与 onDataSuccess，onEvent 与 onMessageEvent/onRxEvent。
 */
public abstract class BaseActivity<P extends BaseLoader> extends AppCompatActivity implements Logger, EventBus.Receiver {

    /**
     * mContext and context both hold this activity; they are set together in onCreate.
     */
    public Context mContext;
    public Context context;
    /**
     * mPresenter and presenter hold the same loader from createPresenter. Both are null when the
     * subclass creates none, and every use here checks for that.
     */
    public P mPresenter;
    public P presenter;
    public LoadingHelper loadingHelper;
    public Unbinder unbinder;
    public TextView titleView;
    public ActivityStack appManager = ActivityStack.getInstance();
    /**
     * 标题栏右侧文字（titleWithRight 设置）和是否隐藏返回（hideBackButton）。
     */
    public String rightText;
    public boolean backHidden;

    public abstract int getLayoutId();

    /**
     * The cast is unchecked, so a loader of the wrong type fails only where a P is used, and the
     * default null passes straight through.
     */
    public P createPresenter() {
        return (P) createLoader();
    }

    public BaseLoader createLoader() {
        return null;
    }

    /**
     * A subclass that overrides initView without calling super never reaches initData.
     */
    public void initView() {
        initData();
    }

    public void initData() {
    }

    public String getTitleText() {
        return getPageTitle();
    }

    public String getPageTitle() {
        return "";
    }

    /**
     * The bar shows only when all three hooks agree: shouldShowTitleBar must be true and both hide
     * hooks must be false.
     */
    public boolean hasTitleBar() {
        return shouldShowTitleBar() && !hideTitleBar() && !isTitleBarHidden();
    }

    public boolean shouldShowTitleBar() {
        return true;
    }

    public boolean hideTitleBar() {
        return false;
    }

    public boolean isTitleBarHidden() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isLightStatusBar() {
        return true;
    }

    public boolean isStatusBarImmersive() {
        return false;
    }

    /**
     * Read by createTitleBar after getTitleText has run, so calling hideBackButton inside
     * getTitleText still removes the back button.
     */
    public boolean isBackDisabled() {
        return backHidden;
    }

    public void hideBackButton() {
        backHidden = true;
    }

    /**
     * Meant to be returned from getTitleText. createTitleBar calls getTitleText before it checks
     * rightText, so returning titleWithRight("Settings", "Save") gives the title and a right-hand
     * Save button in the same bar.
     */
    public String titleWithRight(String title, String right) {
        rightText = right;
        return title;
    }

    /**
     * 标题栏按钮的点击：返回键关闭页面，子类处理其它按钮。
     */
    public void onViewClicked(View view) {
        // The right button shares this listener with id act_title_main_right, so a subclass
        // overrides this method to handle it.
        if (view.getId() == R.id.act_title_main_left) onBackPressed();
    }

    /**
     * When true, onResume asks the loader to loadData on every resume, the first one included.
     */
    public boolean isLoadEveryTime() {
        return false;
    }

    public boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = context = this;
        ActivityStack.getInstance().add(this);
        // Only one style applies: full screen wins over immersive, and immersive wins over a light
        // status bar.
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (isStatusBarImmersive()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (isLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Inflated with a null parent so it can be added to the wrapper below with its own layout
        // params; the XML root's layout params are dropped.
        View content = getLayoutInflater().inflate(getLayoutId(), null);
        if (hasTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(createTitleBar());
            // A height of zero with weight 1 lets the content fill whatever space the title bar
            // leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(content);
        }
        unbinder = ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        // Created after binding, so initView sees both the bound views and a ready loader.
        mPresenter = presenter = createPresenter();
        if (mPresenter != null) mPresenter.setCallback(this);
        EventBus.register(this);
        // The loader and bus registration already exist at this point, so a screen finished here
        // still goes through onDestroy, which releases them.
        if (isLoginRequired() && !ValidationUtils.isLoginToJump(this)) {
            finish();
            return;
        }
        initView();
    }

    /**
     * 标题栏：左侧返回，中间标题。
     */
    public View createTitleBar() {
        FrameLayout bar = new FrameLayout(this);
        // 48 dp in pixels: at a density of 3.0 this is 144 px, and the side buttons get a third of
        // it, 48 px, as padding.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        bar.setBackgroundColor(Color.WHITE);
        titleView = new TextView(this);
        titleView.setText(getTitleText());
        if (rightText != null) {
            TextView right = new TextView(this);
            right.setId(R.id.act_title_main_right);
            right.setText(rightText);
            right.setTextColor(Color.DKGRAY);
            right.setPadding(height / 3, 0, height / 3, 0);
            right.setGravity(Gravity.CENTER_VERTICAL);
            right.setOnClickListener(this::onViewClicked);
            bar.addView(right, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        // Added after the right button and before the back button, so where they overlap the back
        // button is drawn on top.
        bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (!isBackDisabled()) {
            TextView back = new TextView(this);
            back.setText("〈 返回");
            back.setTextColor(Color.DKGRAY);
            back.setPadding(height / 3, 0, height / 3, 0);
            back.setGravity(Gravity.CENTER_VERTICAL);
            back.setId(R.id.act_title_main_left);
            back.setOnClickListener(this::onViewClicked);
            bar.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        }
        return bar;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
            if (isLoadEveryTime()) mPresenter.loadData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        ActivityStack.getInstance().remove(this);
        // Dismisses a showing progress dialog before the window goes away.
        loadingHelper.hideLoading();
        if (mPresenter != null) mPresenter.onDestroy();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Results reach subclasses through onDataSuccess. Unlike onError, this path does not hide the
     * loading dialog.
     */
    @Override
    public <T> void onSuccess(T data, String path, String msg) {
        onDataSuccess(data, path, msg);
    }

    public <T> void onDataSuccess(T data, String path, String msg) {
    }

    @Override
    public void onError(String code, String msg) {
        loadingHelper.hideLoading();
    }

    @Override
    public void onEvent(MessageEvent event) {
        // Each bus event reaches both hooks in turn, onMessageEvent first.
        onMessageEvent(event);
        onRxEvent(event);
    }

    public void onMessageEvent(MessageEvent event) {
    }

    public void onRxEvent(MessageEvent event) {
    }

    /**
     * 加载中提示。
     */
    public static class LoadingHelper {
        public final Context context;
        public ProgressDialog dialog;

        public LoadingHelper(Context context) {
            this.context = context;
        }

        public void showLoading() {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setMessage("加载中...");
            }
            dialog.show();
        }

        public void hideLoading() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }
}
