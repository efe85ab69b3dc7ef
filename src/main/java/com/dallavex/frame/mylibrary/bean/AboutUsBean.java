/*
 * Holds the about-page release_time and intro, read through getters only.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 关于我们：版本更新时间与介绍
 */
public class AboutUsBean implements Serializable {
    public String release_time;
    public String intro;

    public String getRelease_time() {
        return release_time;
    }

    public String getIntro() {
        return intro;
    }
}
