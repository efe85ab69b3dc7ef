/*
 * One row shared by two lists. name and address serve the booking rows, power serves the
 * low-battery rows, and headpic and nickname identify the person in either.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 位置预约 / 低电量提醒的一条：关心的人（头像、昵称）与提醒内容
 */
public class PositionAppointBean implements Serializable {
    public String id;
    public String headpic;
    public String nickname;
    public String name;     // 位置名称
    public String address;
    public String power;    // 低电量提醒的电量，如 "20%"

    public String getId() {
        return id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPower() {
        return power;
    }
}
