/*
 * Runs a three-tab main screen. Checking a RadioGroup button picks a tab index, and showTab swaps
 * fragments in one container: it hides every fragment already created, then shows the chosen one
 * or creates it the first time. Each tab switch also sets its own status-bar flags. setup must run
 * first, because it stores the fragment manager and radio group that the other methods use. The
 * three fragments stay in fields across switches, and the host activity forwards activity and
 * permission results to them.
 */
package app.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.utils.UmengUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.ui.HomeFragment;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;
import com.dallavex.youzhiyouwei.ui.TwoFragment;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.bus.EventBus;

public class MainTabPresenter extends BaseLoader<Logger, HomeBean> implements RadioGroup.OnCheckedChangeListener {


    /**
     * Index of the tab currently shown; onCheckedChanged compares against it so that checking the
     * tab already shown does nothing.
     */
    public int selectedTab = 0;//选中的标
    /**
     * These indexes serve both as RadioGroup child positions and as showTab cases, so rbone, rbtwo
     * and rbthree must be children 0, 1 and 2.
     */
    public int homeTab = 0;

    public int secondTab = 1;
    public int thirdTab = 2;

   

    public MainTabPresenter(Context context) {
        super(context);
    }

    public RadioGroup tabGroup;
    public ImageView logoView;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public HomeFragment homeFragment;
    public TwoFragment twoFragment;
    public ThreeFragment threeFragment;
    /**
     * Written by the click listeners registered in setup with the clicked child's position.
     */
    public int clickedTab=0;//点击的标

    //初始
    public void setup(FragmentManager fragmentManager, RadioGroup tabGroup) {

        // Each child gets a click listener that records its position and posts refresh_my_location
        // when the second tab is the selected one at the moment the listener runs.
        for (int r = 0; r < tabGroup.getChildCount(); r++) {
            // Copied to a local so the lambda captures this child's own index.
            int index = r;
            tabGroup.getChildAt(r).setOnClickListener((view)->{
                    clickedTab=index;
                    if(selectedTab==secondTab){
                        EventBus.post("refresh_my_location");

                    }


            });
        }
        // The first button is checked before the change listener is registered, so no
        // onCheckedChanged call fires here; the page is shown directly below instead.
        tabGroup.check(R.id.rbone);

        this.fragmentManager = fragmentManager;
        this.tabGroup = tabGroup;
        tabGroup.setOnCheckedChangeListener(this);
        // If the channel name contains Audit_Channel, the tab bar and logo are hidden and tab 1 is
        // shown directly, while selectedTab stays 0.
        if (UmengUtils.getChannelName(context).contains("Audit_Channel")) {
            tabGroup.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            showTab(1);
        } else {
            showTab(0);
        }

    }

    
    /**
     * Each case returns early unless the button at the matching child index is checked, and
     * switches only when that tab differs from selectedTab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            //首页
            case R.id.rbone:
                if (!((RadioButton) tabGroup.getChildAt(homeTab)).isChecked()) return;
                if (selectedTab != homeTab) {
                    selectedTab = homeTab;
                    showTab(selectedTab);
                    // On API 23 and later, the home tab lays out under the status bar with
                    // light-status-bar styling; the other two tabs use fullscreen layout with
                    // immersive sticky.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }

                break;
            case R.id.rbtwo:
                if (!((RadioButton) tabGroup.getChildAt(secondTab)).isChecked()) return;
                if (selectedTab != secondTab) {
                    selectedTab = secondTab;
                    showTab(selectedTab);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }

                }

                break;
            case R.id.rbthree:
                if (!((RadioButton) tabGroup.getChildAt(thirdTab)).isChecked()) return;
                if (selectedTab != thirdTab) {
                    selectedTab = thirdTab;
                    showTab(selectedTab);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                }

                break;
        }


    }
    //显示的tab
    public void showTab(int indexId) {
        // A fresh transaction on each call; every created fragment is hidden first so only the
        // chosen one ends up visible.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_home, R.anim.fade_out_home);
        hideFragments(fragmentTransaction);
        switch (indexId) {
            case 0:
                // Created on first use and then kept, so later switches show the same instance
                // with its state instead of adding a new one.
                if (homeFragment != null) {
                    fragmentTransaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fragment_controller, homeFragment);
                }

                break;
            case 1:
                if (twoFragment != null) {
                    fragmentTransaction.show(twoFragment);
                } else {
                    twoFragment = new TwoFragment();
                    fragmentTransaction.add(R.id.fragment_controller, twoFragment);
                }

                break;
            case 2:
                if (threeFragment != null) {
                    fragmentTransaction.show(threeFragment);
                } else {
                    threeFragment = new ThreeFragment();
                    fragmentTransaction.add(R.id.fragment_controller, threeFragment);
                }

                break;
            // An index outside 0 to 2 leaves every fragment hidden, yet the transaction is still
            // committed.
            default:
                break;
        }
        // commitAllowingStateLoss does not throw after the activity's state is saved; such a
        // change may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments already created are hidden; null fields are skipped.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }
    }


    //页面返回
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach every created fragment, shown or hidden, so each must check requestCode
        // itself.
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (twoFragment != null) {
            twoFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (threeFragment != null) {
            threeFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    //权限结果，同页面返回一样交给已创建的页面
    public void forwardPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment tab : new Fragment[]{homeFragment, twoFragment, threeFragment}) {
            if (tab != null) tab.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



}
