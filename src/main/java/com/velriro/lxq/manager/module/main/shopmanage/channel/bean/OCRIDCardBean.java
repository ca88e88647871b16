/*
 * Holds the text read from an ID-card photo as plain strings with getters only. The dates stay
 * unparsed, and the end date can be a word rather than a date, so callers must check that case
 * before parsing it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 服务器识别身份证照片的结果；正面给出姓名、号码和住址，反面给出有效期
 */
public class OCRIDCardBean extends BaseBean {

    /**
     * name : 姓名
     * num : 身份证号
     * address : 住址
     * start_date : 有效期开始日期，如 20150101
     * end_date : 有效期结束日期，长期有效时为“长期”
     */
    private String name;
    private String num;
    private String address;
    private String start_date;
    private String end_date;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
