/*
 * ButterKnife binding for HomeFragment. The constructor finds the title, refresh layout, list and
 * message icon in the fragment's view and assigns them to the fragment's fields. It then attaches
 * debounced click listeners to img_msg, btn_add and btn_jingbao, all of which call onViewClicked.
 * The three clicked views are kept so that unbind can remove their listeners; unbind also nulls
 * the bound fields and may be called only once.
 */
package com.dallavex.youzhiyouwei.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.youzhiyouwei.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    public View imgMsgView;
    public View btnAddView;
    public View btnJingbaoView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source or the view has another type. The description
        // string names the field in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_msg, "field 'img_msg' and method 'onViewClicked'");
        target.img_msg = Utils.castView(view, R.id.img_msg, "field 'img_msg'", MyImageView.class);
        imgMsgView = view;
        // The debounced listener drops clicks that follow too closely on an earlier one, so a
        // rapid double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jingbao, "method 'onViewClicked'");
        btnJingbaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ButterKnife-bound fields are cleared. The header views that getView assigned
        // are left as they are.
        target.tvTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.img_msg = null;

        imgMsgView.setOnClickListener(null);
        imgMsgView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnJingbaoView.setOnClickListener(null);
        btnJingbaoView = null;
    }
}
