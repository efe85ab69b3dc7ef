/*
 * Base loader that can wire a ViewPager to a row of title TextViews and a sliding indicator bar.
 * setupTabPager sizes the indicator to one page slot, highlights the first title, and sets the
 * adapter. It then registers a listener that moves the indicator while scrolling and restyles the
 * titles when a page is selected. The second constructor is for list screens backed by a refresh
 * layout and adapter.
 */
package app.main.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.adapter.MyFrageStatePagerAdapter;
import com.dallavex.frame.mylibrary.utils.ScreenUtils;
import com.dallavex.youzhiyouwei.R;

import app.core.BaseLoader;
import app.core.Logger;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class TabPagerPresenter<T extends Logger, K> extends BaseLoader<T, K> {
    public TabPagerPresenter(Context context) {
        super(context);
    }
    //设置 切换 滚动条


    /**
     * @param fragmentManager
     * @param fragmentList
     * @param tabGroup
     * @param tab            滚动底
     * @param myViewpager
     * @return 适配
     */
    public MyFrageStatePagerAdapter setupTabPager(FragmentManager fragmentManager, List<Fragment> fragmentList, LinearLayout tabGroup, FrameLayout tab, ViewPager myViewpager) {

        // The indicator width is the screen width divided by the page count, e.g. 1080 px over 3
        // pages gives 360 px; an empty list throws ArithmeticException here.
        final LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
        tabParams.width = ScreenUtils.getScreenWidth(context) / fragmentList.size();
        tab.setLayoutParams(tabParams);
        // The pager starts on page 0, so the first title is highlighted up front; every child of
        // tabGroup must be a TextView.
        TextView menu_item = (TextView) tabGroup.getChildAt(0);
        menu_item.setTextColor(context.getResources().getColor(R.color.colorAccent));
        menu_item.setTypeface(Typeface.DEFAULT_BOLD);
        MyFrageStatePagerAdapter myFrageStatePagerAdapter = new MyFrageStatePagerAdapter(fragmentManager, fragmentList);
        myViewpager.setAdapter(myFrageStatePagerAdapter);
        // A limit equal to the page count keeps every page alive once created.
        myViewpager.setOffscreenPageLimit(fragmentList.size());

        myViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The left margin is slot width times position plus the scroll pixels divided by
                // the page count; with 1080 px, 3 pages, position 1 and 540 px scrolled, that is
                // 360 + 180 = 540.
                tabParams.setMargins(ScreenUtils.getScreenWidth(context) / fragmentList.size() * position
                        + positionOffsetPixels / fragmentList.size(), 0, 0, 0);

                // tabParams is the same object sized above, changed in place and set again so the
                // bar is laid out anew.
                tab.setLayoutParams(tabParams);

            }

            @Override
            public void onPageSelected(int position) {

                // All titles are reset to the normal color and typeface, then only the selected
                // one is made bold and accented; tabGroup needs at least as many children as
                // pages.
                for (int r = 0; r < tabGroup.getChildCount(); r++) {
                    TextView menu_item_other = (TextView) tabGroup.getChildAt(r);
                    menu_item_other.setTextColor(context.getResources().getColor(R.color.mine_textcolor));
                    menu_item_other.setTypeface(Typeface.DEFAULT);
                }
                ((TextView) tabGroup.getChildAt(position)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                ((TextView) tabGroup.getChildAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return myFrageStatePagerAdapter;

    }

    /**
     * Constructor for list screens, passing the refresh layout, list and adapter to the base
     * loader.
     */
    public TabPagerPresenter(Context context, MaterialSmoothRefreshLayout smoothRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        super(context, smoothRefreshLayout, recyclerView, baseQuickAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
    }
}
