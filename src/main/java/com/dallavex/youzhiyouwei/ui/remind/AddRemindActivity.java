/*
 * Screen for creating a custom reminder from a typed name and an icon chosen from a four-column
 * grid. RemindLogoLoader fills the grid's adapter. Tapping a cell stores its URL in selectedIcon
 * and previews it in imgIcon, and the save button passes the trimmed name and selectedIcon to
 * AddRemindPresenter. The loader is released in onDestroy.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.RemindStyleAdapter;

import reminder.AddRemindPresenter;
import reminder.RemindLogoLoader;

import java.util.ArrayList;

/**
 * 自创提醒：输入名称、从图标表里选一个图标后保存。保存成功后 AddRemindPresenter 关闭本页。
 */
public class AddRemindActivity extends BaseActivity<AddRemindPresenter> {
    public EditText etName;
    public ImageView imgIcon;
    public RecyclerView rvIcon;
    public RemindStyleAdapter styleAdapter = new RemindStyleAdapter(new ArrayList<>());
    public RemindLogoLoader logoLoader;
    /**
     * 选中图标的地址，未选时为 null。
     */
    public String selectedIcon;

    @Override
    public AddRemindPresenter createPresenter() {
        return new AddRemindPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remind;
    }

    @Override
    public String getTitleText() {
        return "自创提醒";
    }

    @Override
    public void initView() {
        etName = findViewById(R.id.et_name);
        imgIcon = findViewById(R.id.img_icon);
        rvIcon = findViewById(R.id.rv_icon);
        rvIcon.setLayoutManager(new GridLayoutManager(context, 4));
        rvIcon.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A later tap overwrites the earlier choice, so only the last tapped icon is saved.
            selectedIcon = styleAdapter.getData().get(position).getUrl();
            GlideImgLoaderUtils.show(context, imgIcon, selectedIcon);
        });
        findViewById(R.id.btn_save).setOnClickListener(v ->
                presenter.addRemind(etName.getText().toString().trim(), selectedIcon));
        // 图标表：没有下拉刷新
        logoLoader = new RemindLogoLoader(context, null, rvIcon, styleAdapter);
        logoLoader.load();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initView has created the loader.
        if (logoLoader != null) logoLoader.onDestroy();
        super.onDestroy();
    }
}
