/*
 * Collects the home screen data in one object. The user, share and link blocks use UserInfoBean's
 * nested types, so they parse and read exactly like the profile data. heart_list wraps one page of
 * cared-for people, and each row inherits its position fields from AddressBean.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页：index/index 给 ishowad、alarm、userinfo、share、link（与个人中心同样的结构）；index/getMyheartUser 给 heart_list。
 */
public class HomeBean implements Serializable {
    public String ishowad;      // "1" 显示广告
    public int alarm;           // 未处理消息数
    /**
     * Shares its type with the profile response, so code that reads a UserInfoBean user block
     * accepts this one unchanged.
     */
    public UserInfoBean.UserinfoBean userinfo;
    public UserInfoBean.ShareBean share;
    public UserInfoBean.LinkBean link;
    public HeartListBean heart_list;

    public String getIshowad() {
        return ishowad;
    }

    public int getAlarm() {
        return alarm;
    }

    public UserInfoBean.UserinfoBean getUserinfo() {
        return userinfo;
    }

    public UserInfoBean.ShareBean getShare() {
        return share;
    }

    public UserInfoBean.LinkBean getLink() {
        return link;
    }

    public HeartListBean getHeart_list() {
        return heart_list;
    }

    /**
     * 关心的人一页：lastepage 为 0 表示后面还有
     */
    public static class HeartListBean implements Serializable {
        /**
         * Only 0 has a defined meaning here; the class itself does no paging.
         */
        public int lastepage;
        public List<ListBean> list;

        public int getLastepage() {
            return lastepage;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * 关心的人。位置（时间、经纬度、地址，后两者见 AddressBean）由轨迹服务和地址解析补上。
     */
    public static class ListBean extends AddressBean {
        public String id;
        public String heart_uid;
        public String name;
        public String img;
        public String baidu_sid;
        public String tel;
        /**
         * Kept as the raw string; nothing here parses or formats it.
         */
        public String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeart_uid() {
            return heart_uid;
        }

        public void setHeart_uid(String heart_uid) {
            this.heart_uid = heart_uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBaidu_sid() {
            return baidu_sid;
        }

        public void setBaidu_sid(String baidu_sid) {
            this.baidu_sid = baidu_sid;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
