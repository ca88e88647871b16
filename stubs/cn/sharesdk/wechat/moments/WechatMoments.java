package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WeChat moments platform: its name for cn.sharesdk.framework.ShareSDK.getPlatform. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
