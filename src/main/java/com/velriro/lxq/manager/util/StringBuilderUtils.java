/*
 * Builds the address strings the app opens for images and web pages, mostly on one mobile web
 * host. Most methods return a fixed page address. Others join caller values, or the shop alias and
 * cashier alias read from the ShopSettings and UserSettings singletons at call time, into a query
 * string, so those settings should be loaded before those methods are called. getPicPath turns
 * stored image paths into full image addresses, and getShopH5Url adds a signed login query.
 */
package com.velriro.lxq.manager.util;

import android.net.Uri;
import android.text.TextUtils;

import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.account.ShopSettings;

public class StringBuilderUtils {
    /**
     * @param path 从后台获取的图片链接
     *
     *             返回图片全路径
     */
    public static String getPicPath(String... path) {
        // Segments are appended to the image host in order. Any null or empty segment returns null
        // at once, and a segment starting with http: or https: is returned as it stands, dropping
        // whatever was appended before it. For example, ("shop_7/", "a.png") gives the host
        // followed by shop_7/a.png, and a call with no arguments returns the bare host.
        StringBuilder sb = new StringBuilder("http://pic.shop.example/");
        for (String string : path) {
            if(TextUtils.isEmpty(string)){
                return null;
            }else if(string.startsWith("http:")||string.startsWith("https:")){
                return string;
            }else{
                sb.append(string);
            }
        }
        return sb.toString();
    }
    public static String getShopLogoPicBuffer() {
        // Gives a folder prefix such as shop_7/ for shop id 7, which can be passed as a leading
        // segment to getPicPath.
        return "shop_" + ShopSettings.getInstance().getShopId() + "/";
    }

    public static String getShopH5Url(String phone, String shopAlias) {
        // A fresh nonce and a millisecond timestamp are made on each call, so two calls never need
        // to give the same link.
        String nonceStr = RandomNumberUtil.getRandomNumber(6);
        long timeStamp = System.currentTimeMillis();
        // The signature is computed over the raw nonce, phone, alias and timestamp, so the query
        // must carry exactly these values. Uri.encode only escapes them for transport.
        String sign = APIParamsSignUtil.getH5Sign(nonceStr, phone, shopAlias, timeStamp);
        return "https://m.shop.example/user/login" +
                "?nonceStr=" + Uri.encode(nonceStr) +
                "&phone=" + Uri.encode(phone) +
                "&shopAlias=" + Uri.encode(shopAlias) +
                "&timeStamp=" + timeStamp +
                "&sign=" + Uri.encode(sign);
    }

    //分享店铺
    public static String getShopShareUrl(String alias, String cashier) {
        // The query key is spelled casher here and in the other links below, unlike the parameter
        // name.
        return "http://m.shop.example/home?shopAlias=" + alias + "&casher=" + cashier;
    }

    //推荐商家
    public static String getMerchantCardUrl(String code, String cashier, String alias) {
        return "http://m.shop.example/qcode/" + code + "?casher=" + cashier + "&shopAlias=" + alias;
    }

    //商品
    public static String getGoodsDetailUrl(String alias, String cashier, String goodNo) {
        return "http://m.shop.example/cell/goodsdetail?shopAlias=" + alias + "&casher=" + cashier + "&goodsNumber=" + goodNo;
    }

    //优惠券
    public static String getCouponUrl(String alias, String ticketNo) {
        return "http://m.shop.example/ticket/" + ticketNo + "?shopAlias=" + alias;
    }

    //帮助与意见反馈
    public static String getMerchantHelp(){
       return "http://m.shop.example/help/list?shopAlias=" + ShopSettings.getInstance().getShopAlias();
    }

    /**
     * 计次卡url
     */
    public static String getCountingCardUl(String cardNum) {
        // Shares its path with getDiscountCardUrl. Only the type value (count or discount) and the
        // order of the parameters differ.
        return "http://m.shop.example/shopcard/info?cardNo=" + cardNum +
                "&type=count" +
                "&shopAlias=" + ShopSettings.getInstance().getShopAlias() +
                "&casher=" + UserSettings.getInstance().getCashierAlias();
    }

    /**
     * 折扣卡url
     */
    public static String getDiscountCardUrl(String cardNum) {
        return "http://m.shop.example/shopcard/info?shopAlias=" + ShopSettings.getInstance().getShopAlias() +
                "&cardNo=" + cardNum +
                "&type=discount" +
                "&casher=" + UserSettings.getInstance().getCashierAlias();
    }

    //礼品url
    public static String getGiftUrl(String couponNo){
        return "http://m.shop.example/gift/detail?" +
                "shopAlias=" + ShopSettings.getInstance().getShopAlias() +
                "&giftNumber=" + couponNo +
                "&casher=" + UserSettings.getInstance().getCashierAlias();
    }

    //商品预览
    public static String getGoodsPreviewUrl(String number) {
        // Uses the same page as getGoodsDetailUrl, but takes the alias from ShopSettings, sends no
        // cashier, and marks the request with from=app.
        return "http://m.shop.example/cell/goodsdetail?" +
                "shopAlias=" + ShopSettings.getInstance().getShopAlias() +
                "&goodsNumber=" + number +
                "&from=app";
    }

    //通道说明
    public static String getChannelExplain(String channel){
        // The argument becomes the page name, so channel x opens /app/x.html.
        return "http://m.shop.example/app/" + channel + ".html";
    }

    //通道开通协议
    public static String getChannelOpenAgreement(){
        // This and the following agreement and guide methods return fixed pages under /app/ and
        // read no state.
        return "http://m.shop.example/app/onstreet-shop-merchants-agreement.html";
    }

    //通道说明提交协议
    public static String getChannelSubmitAgreement() {
        return "http://m.shop.example/app/acquire-agreement.html";
    }

    //账户协议,注销协议,隐私协议
    public static String getAccountAgreement() {
        return "http://m.shop.example/app/onstreet-shop-account-agreement.html";
    }
    public static String getAccountPrivacyAgreement() {
        return "http://m.shop.example/app/onstreet-shop-privacy-notice.html";
    }
    public static String getCloseAccountAgreement() {
        return "http://m.shop.example/app/onstreet-shop-cancellation-agreement.html";
    }

    //二维码收款协议
    public static String getQRCodePayAgreement() {
        return "http://m.shop.example/app/qcode-pay-agreement.html";
    }

    //计次卡介绍
    public static String getMerchantCardHelp() {
        return "http://m.shop.example/app/help.html";
    }

    //音箱绑定与使用说明
    public static String get4GSpeakerBindGuide() {return "http://m.shop.example/app/4G-binding.html";}
    public static String get4GSpeakerUseGuide() {return "http://m.shop.example/app/4G-tutorial.html";}
    public static String getWiFiSpeakerUseGuide() {
        return "http://m.shop.example/app/wifi-tutorial.html";
    }
    public static String getWiFiSpeakerBindGuide(){
        return "http://m.shop.example/app/wifi-binding.html";
    }
    //播报设置帮助
    public static String getBroadcastSettingHelp(String type) {
        // Like getChannelExplain, but the page lives under /app/phone/, so type y opens
        // /app/phone/y.html.
        return "http://m.shop.example/app/phone/"+type+".html";
    }

    //奖励帮助
    public static String getBonusHelp(){
        return "http://m.shop.example/app/faq.html";
    }
    /**
     * 中秋节说明
     */
    public static String getMidAutumnExceptions(){return "http://m.shop.example/app/declare.html";}


    //店铺服务说明
    public static String getShopServeIntroduce(){
        // The remaining help and notice pages are also fixed and take no arguments.
        return "http://m.shop.example/app/shopDetail.html";
    }
    //短信套餐说明
    public static String getSMSPackageIntroduce(){
        return "http://m.shop.example/app/sms.html";
    }
    //短信发送须知
    public static String getSendSMSNotice(){
        return "http://m.shop.example/app/smsNotice.html";
    }
    //应用说明
    public static String getExceptions(){
        return "http://m.shop.example/app/app-about.html";
    }
    //商品订单帮助
    public static String getGoodsOrderHelp(){
        return "http://m.shop.example/app/cell-help.html";
    }

}
