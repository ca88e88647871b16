/*
 * Server record for one home banner or promotion notice, read only: an id, the image to show and
 * the article opened when it is tapped.
 */
package com.velriro.lxq.manager.module.home.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 首页广告位和业务推广公告
 */
public class MainADBean extends BaseBean {
    private int id;
    // 广告图片
    private String advertPic;
    // 点击打开的文章链接
    private String articleUrl;

    public int getId() {
        return id;
    }

    public String getAdvertPic() {
        return advertPic;
    }

    public String getArticleUrl() {
        return articleUrl;
    }
}
