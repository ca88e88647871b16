/*
 * Holds the text read from a business-license photo as plain strings with getters only. Both dates
 * stay unparsed, and an open-ended term arrives as a fixed far-future date rather than a word. The
 * ID-card and license results therefore need different handling for "no end date".
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 服务器识别营业执照照片的结果
 */
public class OCRLicenseBean extends BaseBean {

    /**
     * name : 公司名称
     * reg_num : 统一社会信用代码
     * person : 法定代表人
     * establish_date : 成立日期，如 20150101
     * valid_period : 营业期限，长期时为 29991231
     * business : 经营范围
     */
    private String name;
    private String reg_num;
    private String person;
    private String establish_date;
    private String valid_period;
    private String business;

    public String getName() {
        return name;
    }

    public String getReg_num() {
        return reg_num;
    }

    public String getPerson() {
        return person;
    }

    public String getEstablish_date() {
        return establish_date;
    }

    public String getValid_period() {
        return valid_period;
    }

    public String getBusiness() {
        return business;
    }
}
