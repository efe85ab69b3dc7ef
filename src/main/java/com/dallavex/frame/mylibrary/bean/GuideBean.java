/*
 * One guide page built in code from a title, an image resource id and a selected flag; unlike most
 * beans here, it is not Serializable.
 */
package com.dallavex.frame.mylibrary.bean;

/**
 * 引导页一页：标题、图片资源、是否选中
 */
public class GuideBean {
    public String title;
    public int img;
    public boolean select;

    public GuideBean(String title, int img, boolean select) {
        this.title = title;
        this.img = img;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
