package com.velriro.lxq.manager.module.main.sendsms.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/***
 * 短信模板: one template with the name of the category it belongs to.
 */
public class SMSTemplateBean extends BaseBean {

    private String cateName;
    private String templateName;
    private String templateContent;

    public String getCateName() {
        return cateName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateContent() {
        return templateContent;
    }
}
