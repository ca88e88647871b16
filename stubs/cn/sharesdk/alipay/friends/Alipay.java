package cn.sharesdk.alipay.friends;

/** Stand-in for ShareSDK's Alipay friends platform: its name for cn.sharesdk.framework.ShareSDK.getPlatform. */
public class Alipay {
    public static final String NAME = "Alipay";
}
