/*
 * Price screen data: list holds the packages, whose price and cost_price stay as strings for
 * display, and info holds string show flags for WeChat, Alipay and an Alipay discount.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 解锁价格：套餐列表与可用的支付方式
 */
public class PayInfoBean implements Serializable {
    public List<ListBean> list;
    public InfoBean info;

    public List<ListBean> getList() {
        return list;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class ListBean implements Serializable {
        public String id;
        public String price;
        public String cost_price;
        public String activity;
        public String intro;
        public String select;   // "1" 选中

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getCost_price() {
            return cost_price;
        }

        public String getActivity() {
            return activity;
        }

        public String getIntro() {
            return intro;
        }

        public String getSelect() {
            return select;
        }

        /**
         * The only settable field. Moving the selection means setting "1" on the chosen package
         * and clearing the one chosen before, because nothing here keeps exactly one package
         * selected.
         */
        public void setSelect(String select) {
            this.select = select;
        }
    }

    /**
     * Each flag is a string as received, so callers compare it with the server's value rather than
     * parse it as a boolean.
     */
    public static class InfoBean implements Serializable {
        public String show_wechat;
        public String show_alipay;
        public String show_alipay_discounts;

        public String getShow_wechat() {
            return show_wechat;
        }

        public String getShow_alipay() {
            return show_alipay;
        }

        public String getShow_alipay_discounts() {
            return show_alipay_discounts;
        }
    }
}
