/*
 * Gson builds a list of these from the data of remind/userRemindIcon.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 自创提醒可选的图标
 */
public class RemindLogoBean implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }
}
