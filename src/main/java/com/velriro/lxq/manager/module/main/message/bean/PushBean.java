/*
 * Carries one merchant-school article, with its id, title, cover picture name and the time it was
 * added. It offers getters only and no setters.
 */
package com.velriro.lxq.manager.module.main.message.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 公告：一篇商户学堂文章
 */
public class PushBean extends BaseBean {
    private int id;
    private String title;
    // 封面图片名，拼在 "shopschool/" 之后
    private String coverFoto;
    private String addTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverFoto() {
        return coverFoto;
    }

    public String getAddTime() {
        return addTime;
    }
}
