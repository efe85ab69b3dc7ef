/*
 * Gson fills this from the data of user/login or user/loginForPass. The fields are public, so Gson
 * sets them directly, and the getters only read them back.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 登录结果：会话 uid、会员等级与到期时间、轨迹服务 id
 */
public class UserBean implements Serializable {
    public String uid;
    public String level;        // "0" 非会员
    public String exptime;      // 到期时间（秒）
    public long baidu_sid;      // 轨迹服务 id

    public String getUid() {
        return uid;
    }

    public String getLevel() {
        return level;
    }

    public String getExptime() {
        return exptime;
    }

    public long getBaidu_sid() {
        return baidu_sid;
    }
}
