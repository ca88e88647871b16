package com.velriro.lxq.manager.module.main.discountcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One entry of a dictionary the server sends as a JSON object (for example "month" or
 * "limitLevel"): the object's key and its display value. The single-select wheel shows the value.
 */
public class DictionariesBean extends BaseBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
