/*
 * The caller picks a payment path by which field is filled: fspay gives a page URL and an order
 * number, minpayweixin gives a program id and a pay string, and the three strings go straight to
 * the native or web flows.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 下单结果：按支付方式给出其中一种（小程序、网页、原生微信、支付宝/支付宝网页）
 */
public class PayBean implements Serializable {
    public FspayBean fspay;                 // 网页支付
    public MinpayWeixinBean minpayweixin;   // 微信小程序支付
    /**
     * This string is what PayManager.payByWechat takes, just as aliPayInfo is what payByAlipay
     * takes.
     */
    public String wxPayInfo;                // 原生微信支付参数
    public String aliPayInfo;               // 支付宝订单串
    public String aliPayInfoH5;             // 支付宝网页支付地址

    public FspayBean getFspay() {
        return fspay;
    }

    public MinpayWeixinBean getMinpayweixin() {
        return minpayweixin;
    }

    public String getWxPayInfo() {
        return wxPayInfo;
    }

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public String getAliPayInfoH5() {
        return aliPayInfoH5;
    }

    public static class FspayBean implements Serializable {
        public String payUrl;
        public String orderNo;

        public String getPayUrl() {
            return payUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }

    /**
     * The two values match the arguments of PayManager.payByMiniProgram: the program id first,
     * then the pay string.
     */
    public static class MinpayWeixinBean implements Serializable {
        public String weixinminiid;
        public String paystring;

        public String getWeixinminiid() {
            return weixinminiid;
        }

        public String getPaystring() {
            return paystring;
        }
    }
}
