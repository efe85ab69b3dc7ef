/*
 * A reminder row that is only read after parsing. time stays an unparsed string, so any formatting
 * is left to the screen that shows it.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 一条提醒：关心的人（头像、名字）、提醒名称与时间
 */
public class RemindBean implements Serializable {
    public String id;
    public String headpic;
    public String heart_name;
    public String remind_name;
    public String time;

    public String getId() {
        return id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getHeart_name() {
        return heart_name;
    }

    public String getRemind_name() {
        return remind_name;
    }

    public String getTime() {
        return time;
    }
}
