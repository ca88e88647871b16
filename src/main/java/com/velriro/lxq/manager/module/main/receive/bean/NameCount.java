package com.velriro.lxq.manager.module.main.receive.bean;

/**
 * One row of the discount list: its label and the discount type code it stands for.
 */
public class NameCount {

    private String name;
    private int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
