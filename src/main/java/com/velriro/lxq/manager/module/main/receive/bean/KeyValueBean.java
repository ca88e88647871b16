package com.velriro.lxq.manager.module.main.receive.bean;

/**
 * One pay type of the pay type popup: its code (weixin, alipay, cash...), the label the server
 * gives it and its icon.
 */
public class KeyValueBean {

    private String key;
    private String value;
    private int icon;

    public KeyValueBean(String key, String value, int icon) {
        this.key = key;
        this.value = value;
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
