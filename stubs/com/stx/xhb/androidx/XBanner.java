// Small replacement for the XBanner library: a ViewPager with one ImageView per item, filled by the caller's loader.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages never turn on their own and no indicator dots are drawn, whereas the library's banner
 * auto-plays and shows indicators by default.
 */
public class XBanner extends FrameLayout {
    /** Fills one page: (banner, item, the page's ImageView, position). */
    public interface ItemLoader {
        void load(XBanner banner, Object model, View view, int position);
    }

    public final ViewPager viewPager;
    public final List<Object> data = new ArrayList<>();
    public ItemLoader loader;
    private final SparseArray<View> pages = new SparseArray<>();

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                container.addView(page, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                pages.put(position, page);
                if (loader != null) loader.load(XBanner.this, data.get(position), page, position);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                if (pages.get(position) == object) pages.remove(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<?> list) {
        data.clear();
        if (list != null) data.addAll(list);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /** Sets the loader; pages that already exist are filled at once. */
    public void a(ItemLoader loader) {
        this.loader = loader;
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            loader.load(this, data.get(position), pages.valueAt(i), position);
        }
    }

    // 切换到指定页
    public void a(int position, boolean smooth) {
        viewPager.setCurrentItem(position, smooth);
    }
}
