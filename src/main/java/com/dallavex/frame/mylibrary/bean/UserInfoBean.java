/*
 * Gson fills this from the data of user/getUserCenter. The data holds three nested objects, one
 * for each nested class. The fields are public and Gson sets them directly. Any nested object the
 * server omits stays null, so callers must check userinfo, link and share before use.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 个人中心：用户信息、网页链接、分享内容
 */
public class UserInfoBean implements Serializable {
    public UserinfoBean userinfo;
    public LinkBean link;
    public ShareBean share;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public LinkBean getLink() {
        return link;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Profile block. Level, exptime and monthly are kept as the strings the server sends, so
     * callers compare them as text, e.g. "1".equals(getMonthly()).
     */
    public static class UserinfoBean implements Serializable {
        public String headpic;
        public String username;
        public String level;        // "0" 非会员
        public String exptime;      // 到期时间（秒）
        public String monthly;      // "1" 连续包月

        public String getHeadpic() {
            return headpic;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel() {
            return level;
        }

        public String getExptime() {
            return exptime;
        }

        public String getMonthly() {
            return monthly;
        }

        /**
         * The only setter in this class. It lets the caller record a local change, such as the
         * flag sent through setMonthly, on the bean it already holds.
         */
        public void setMonthly(String monthly) {
            this.monthly = monthly;
        }
    }

    /**
     * Page links and tutorial image URLs. They match the link fields that HttpCode's comment says
     * are overwritten by the personal center response.
     */
    public static class LinkBean implements Serializable {
        public String faq;
        public String agreement;
        public String privacy;
        public String shop;
        public String course_img_1;
        public String course_img_2;
        public String course_img_3;

        public String getFaq() {
            return faq;
        }

        public String getAgreement() {
            return agreement;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getShop() {
            return shop;
        }

        public String getCourse_img_1() {
            return course_img_1;
        }

        public String getCourse_img_2() {
            return course_img_2;
        }

        public String getCourse_img_3() {
            return course_img_3;
        }
    }

    /**
     * Share content: the link, title and body text for a share.
     */
    public static class ShareBean implements Serializable {
        public String url;
        public String title;
        public String content;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
