/*
 * Adds nothing to AppCompatImageView: its three constructors pass their arguments straight to the
 * matching superclass constructors, so it inflates from XML like the base view.
 */
package com.dallavex.frame.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
