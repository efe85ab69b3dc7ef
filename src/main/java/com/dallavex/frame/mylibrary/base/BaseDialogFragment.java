/*
 * Gives dialog fragments a view driven by their layout: onCreateView inflates getLayoutId without
 * attaching it and passes the view to initView before returning it, so subclasses bind their
 * controls there.
 */
package com.dallavex.frame.mylibrary.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment 基类：子类给出布局并在 initView 中绑定控件。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /**
     * 文字为空时保留布局里的文字。
     */
    public void bindText(TextView view, CharSequence text) {
        // A null view is skipped as well, so a control that is missing from the layout causes no
        // error.
        if (view != null && !TextUtils.isEmpty(text)) view.setText(text);
    }

    public View.OnClickListener defaultClickListener() {
        // Any view given this listener simply closes the dialog.
        return v -> dismiss();
    }
}
