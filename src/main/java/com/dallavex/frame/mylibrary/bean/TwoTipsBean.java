/*
 * Gson builds a list of these reminder kinds from the data of remind/getMyUserRemind. Any field
 * the server leaves out stays null.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 提醒页的一个提醒种类：名称与图标
 */
public class TwoTipsBean implements Serializable {
    public String id;
    public String name;
    public String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
