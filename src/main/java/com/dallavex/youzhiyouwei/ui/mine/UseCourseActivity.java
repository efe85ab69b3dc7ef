/*
 * Tutorial screen with three pages. initView builds one UseCourseFragment for each course image
 * URL and hands them to the presenter along with allTabManager, viewTab and the ViewPager. The
 * three tab texts move the pager to pages 0, 1 and 2. The share button passes a download link
 * built from the stored "entityName" to UmengShareUtils.ShareLink.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.ui.mine.fragemnt.UseCourseFragment;

import app.main.ui.mine.SettingsPresenter;
import app.main.common.base.config.PromoConstants;
import f.p.e.b.d_2;

import java.util.ArrayList;
import java.util.List;

public class UseCourseActivity extends BaseActivity<SettingsPresenter> {
    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter(UseCourseActivity.this.context);
    }

    @BindView(R.id.tv_one)
    public TextView tvOne;
    @BindView(R.id.tv_two)
    public TextView tvTwo;
    @BindView(R.id.tv_three)
    public TextView tvThree;
    @BindView(R.id.all_tab_manager)
    public LinearLayout allTabManager;
    @BindView(R.id.view_tab)
    public FrameLayout viewTab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_course;
    }

    @Override
    public String getTitleText() {
        return "使用教程";
    }


    @Override
    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.btn_share})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_one:
                // The page index follows the fragment order in initView: tv_one shows the first
                // course image, tv_two the second, tv_three the third. The true argument makes the
                // pager scroll smoothly.
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tv_two:
                viewpager.setCurrentItem(1, true);
                break;
            case R.id.tv_three:
                viewpager.setCurrentItem(2, true);
                break;
            case R.id.btn_share:
                // The shared link is URL_SHARE_LINK_DOWN followed by the entity name saved in
                // SPUtils.
                UmengShareUtils.ShareLink(this, PromoConstants.PROMO_TEXT_1, PromoConstants.PROMO_TEXT_2, HttpCode.URL_SHARE_LINK_DOWN + SPUtils.getInstance().get("entityName", ""), d_2.WEIXIN);
                break;
        }
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();

        // The order here sets the page indexes used in onViewClicked, so adding or reordering
        // fragments means updating the tab cases too.
        fragments.add(UseCourseFragment.newInstance(HttpCode.URL_COURSE_IMG_1));
        fragments.add(UseCourseFragment.newInstance(HttpCode.URL_COURSE_IMG_2));
        fragments.add(UseCourseFragment.newInstance(HttpCode.URL_COURSE_IMG_3));

        // The presenter gets the bound views and the activity's own fragment manager, so this
        // depends on the binding having filled those fields.
        presenter.setupTabPager(getSupportFragmentManager(), fragments, allTabManager, viewTab, viewpager);

    }

}
