/*
 * Shows one page of a usage tutorial as a single full-page image. newInstance stores the image
 * address under the argument key "imageUrl", and onViewCreated reads it back and hands it to
 * GlideImgLoaderUtils for the img_course view, so the fragment has to be created through
 * newInstance for that key to be present.
 */
package com.dallavex.youzhiyouwei.ui.mine.fragemnt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.R;

import app.main.ui.mine.SimplePresenter;

/**
 * 使用教程的一页：整页显示一张教程图，图片地址由 newInstance 放在参数 "imageUrl" 里。
 */
public class UseCourseFragment extends BaseFragment<SimplePresenter> {

    /**
     * The address goes into the arguments Bundle rather than a field, so the fragment framework
     * can restore it when it recreates the fragment.
     */
    public static UseCourseFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        UseCourseFragment fragment = new UseCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_use_course;
    }

    @Override
    public SimplePresenter createPresenter() {
        // 不发请求
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 基类在 onCreateView 里调 initView，那时还拿不到根布局，所以在这里找图片控件
        ImageView imgCourse = view.findViewById(R.id.img_course);
        GlideImgLoaderUtils.show(context, imgCourse, getArguments().getString("imageUrl"));
    }
}
