package com.velriro.lxq.manager.module.main.bonus.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One record type of the filter: its name, the recordType sent to the server ("" for all) and
 * whether it is the selected one.
 */
public class BonusRecordTypeBean extends BaseBean {

    private String name;
    private String type;
    private boolean selected;

    public BonusRecordTypeBean(String name, String type, boolean selected) {
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
