/*
 * One page of friend-invite messages: a lastepage flag, plus rows with an id, an avatar, niname
 * and a state code.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息（好友邀请）一页：lastepage 为 0 表示后面还有
 */
public class MsgBean implements Serializable {
    public int lastepage;
    public List<ListBean> list;

    public int getLastepage() {
        return lastepage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String id;
        public String headpic;
        public String niname;
        public int state;   // 0 未处理

        public String getId() {
            return id;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNiname() {
            return niname;
        }

        public int getState() {
            return state;
        }

        /**
         * The only setter, so a row's state can move away from 0 locally once the user answers,
         * without reloading the page.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
