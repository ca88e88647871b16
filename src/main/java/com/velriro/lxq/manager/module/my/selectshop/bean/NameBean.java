/*
 * Immutable holder for a section header name, set once in the constructor.
 */
package com.velriro.lxq.manager.module.my.selectshop.bean;

public class NameBean {
    private String name;

    public NameBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
