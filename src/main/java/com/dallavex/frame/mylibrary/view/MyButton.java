package com.dallavex.frame.mylibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that can be made untouchable with setTouch(false) while keeping its look: touches are
 * swallowed and clicks are not delivered.
 */
public class MyButton extends AppCompatButton {

    public boolean touch = true;

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumed, so the touch does not fall through to the parent row either.
        return touch ? super.onTouchEvent(event) : true;
    }

    @Override
    public boolean performClick() {
        return touch && super.performClick();
    }
}
