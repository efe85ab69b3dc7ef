/*
 * onCreateView does the setup: it takes the host activity as context, builds a loading helper,
 * inflates and binds the layout, creates the loader with this fragment as callback, registers on
 * the bus and calls initView. onDestroyView releases the same pieces. onResume and onHiddenChanged
 * both lead into onVisible, which records the first load in the loaded flag.
 */
package com.dallavex.frame.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.bus.EventBus;
import app.core.library.common.event.MessageEvent;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、ButterKnife 绑定、创建加载器、接收事件。第一次可见时 lazyLoad，
 * 之后 reloadOnVisible 为 true 时每次可见都 loadData。
 */
public abstract class BaseFragment<P extends BaseLoader> extends Fragment implements Logger, EventBus.Receiver {

    public Context mContext;
    public Context context;
    public P mPresenter;
    public P presenter;
    public Unbinder unbinder;
    public BaseActivity.LoadingHelper loadingHelper;
    /**
     * Lives on the fragment rather than on its view, so a rebuilt view does not lazyLoad again.
     */
    public boolean loaded;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    public boolean hasTitleBar() {
        return false;
    }

    public boolean reloadOnVisible() {
        return false;
    }

    public void lazyLoad() {
        loadData();
    }

    public void loadData() {
        if (mPresenter != null) mPresenter.loadData();
    }

    public void showLoading() {
        loadingHelper.showLoading();
    }

    public void hideLoading() {
        loadingHelper.hideLoading();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = context = getActivity();
        loadingHelper = new BaseActivity.LoadingHelper(context);
        View content = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, content);
        mPresenter = presenter = createPresenter();
        if (mPresenter != null) mPresenter.setCallback(this);
        EventBus.register(this);
        initView();
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed but hidden, for example one hidden by a transaction, waits
        // for onHiddenChanged instead.
        if (!isHidden()) onVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show that arrives before resume is left for onResume to handle, so onVisible is never
        // triggered twice for one appearance.
        if (!hidden && isResumed()) onVisible();
    }

    public void onVisible() {
        // The loader's onResume runs on every appearance, before any load.
        if (mPresenter != null) mPresenter.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        } else if (reloadOnVisible()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        hideLoading();
        if (mPresenter != null) mPresenter.onDestroy();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Unlike BaseActivity, results are not forwarded anywhere; subclasses override these methods
     * and should call super to keep the dialog hidden.
     */
    @Override
    public <T> void onSuccess(T data, String path, String msg) {
        hideLoading();
    }

    @Override
    public void onError(String code, String msg) {
        hideLoading();
    }

    @Override
    public void onEvent(MessageEvent event) {
    }
}
