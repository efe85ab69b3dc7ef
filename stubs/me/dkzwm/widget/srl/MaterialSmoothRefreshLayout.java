// Small replacement for the SmoothRefreshLayout library: pull down (or autoRefresh()) to refresh, with a spinner on top until refreshComplete(). Loading more is left to the list's own adapter.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialSmoothRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefreshing();

        default void onLoadingMore() {
        }
    }

    public OnRefreshListener listener;
    public boolean refreshing;
    private final ProgressBar indicator;
    private final int touchSlop;
    private float downY;

    public MaterialSmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as if pulled: shows the spinner and calls onRefreshing() (not while one runs). */
    public void autoRefresh() {
        if (refreshing) return;
        refreshing = true;
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
        if (listener != null) listener.onRefreshing();
    }

    public void refreshComplete() {
        refreshing = false;
        indicator.setVisibility(GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    // A downward drag while the content is at its top is taken as a pull.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && !contentCanScrollUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > touchSlop * 4) autoRefresh();
        return true;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) return true;
        }
        return false;
    }
}
