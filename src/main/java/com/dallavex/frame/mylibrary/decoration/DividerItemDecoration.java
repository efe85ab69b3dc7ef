/*
 * Adds a gap below every row except the last and paints the theme's list divider in it. At
 * construction it reads android:listDivider from the context's theme. getItemOffsets reserves
 * size() pixels under each row, and onDraw paints the drawable into that same band. Both use
 * isLast, so the reserved space and the painting always agree on which rows get a divider.
 */
package com.dallavex.frame.mylibrary.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider drawn with the theme's android:listDivider: a line under each row (orientation 1, vertical, the
 * only one used). The last item gets none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Null when the theme defines no listDivider. size() then returns 0, so no space is reserved
     * and onDraw draws nothing.
     */
    public final Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Uses the drawable's intrinsic height but never less than 1 px. A color drawable reports -1,
     * so it becomes a 1 px line.
     */
    public int size() {
        if (divider == null) return 0;
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    /**
     * Also returns true when there is no adapter or the row has no adapter position, for example
     * while it is being removed. Such rows get no gap.
     */
    public boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the divider under a row while item animations move it.
            // bottomMargin places it after the row's margin.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom edge is offset, by the same height that onDraw paints.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size());
    }
}
