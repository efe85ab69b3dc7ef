/*
 * Carries the result of a phone-number lookup: friendid, an int is_friend and baidu_sid, read
 * through getters.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 按手机号查到的用户：friendid 为空表示未注册，is_friend > 0 表示已是好友
 */
public class InviteUserBean implements Serializable {
    public String friendid;
    public int is_friend;
    public String baidu_sid;

    public String getFriendid() {
        return friendid;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public String getBaidu_sid() {
        return baidu_sid;
    }
}
