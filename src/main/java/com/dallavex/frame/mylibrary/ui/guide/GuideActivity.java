package com.dallavex.frame.mylibrary.ui.guide;

import android.widget.ImageView;

import com.stx.xhb.androidx.XBanner;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.GuideBean;

import com.dallavex.youzhiyouwei.R;
import app.core.BaseLoader;
import app.frame.common.core.navigation.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

//引导页
public class GuideActivity extends BaseActivity  {
    /**
     * Three-page guide. A tap moves to the next page, and a tap on the last page opens main.
     */
    public XBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public BaseLoader createLoader() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.xbanner);
        // This list sets the page count. The loader below picks images by position, so an index
        // without a case keeps whatever the view already showed.
        List<GuideBean>list=new ArrayList<>();
        list.add(new GuideBean("实时定位 历史轨迹",R.drawable.pic_1,false));
        list.add(new GuideBean("离开 到达地通知",R.drawable.pic_2,false));
        list.add(new GuideBean("紧急求救 一键SOS",R.drawable.pic_3,false));
        banner.setBannerData(list);
        banner.a((xBanner, model, view, position) ->
        {
            ImageView iv = (ImageView) view;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            switch (position)
            {
                case 0:
                    iv.setImageResource(R.drawable.splash_guide_1);
                    break;
                case 1:
                    iv.setImageResource(R.drawable.splash_guide_2);
                    break;
                case 2:
                    iv.setImageResource(R.drawable.splash_guide_3);
                    break;
            }
            iv.setOnClickListener(v -> {
                // 2 is the index of the last page. It must move if pages are added or removed.
                if (position == 2){
                    IntentNavigator.openMain(this);
                    // Finishing means back does not return to the guide.
                    finish();
                }else {
                    banner.a(position + 1,true);
                }
            });
        });
    }
}
