// Stands in for the Chinaums unified-pay request (com.chinaums.pppay.unify.UnifyPayRequest).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public static final String CHANNEL_WEIXIN = "01";
    public static final String CHANNEL_ALIPAY = "02";
    public static final String CHANNEL_UMSPAY = "03";
    public static final String CHANNEL_ALIPAY_MINI_PROGRAM = "04";

    public String payChannel;
    public String payData;
}
