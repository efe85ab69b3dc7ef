/*
 * Holds the emergency contacts as a list of ListBean, each with an id, a phone number and a type
 * code.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一键报警的紧急联系人
 */
public class AkeyAlarmBean implements Serializable {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable like the outer class, so the whole contact list can travel as one Intent extra.
     */
    public static class ListBean implements Serializable {
        public String id;
        public String tel;
        public int type;    // 1 朋友 2 家人

        public String getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }
    }
}
