/*
 * Copies seven values from a SettingItem when built, so later setter calls on that item don't
 * change the snapshot; only icon can be replaced afterwards.
 */
package com.velriro.lxq.manager.module.my.my.bean;

public class SettingSnapshot {

    private String name;
    private int type;
    private String content;
    private String hint;
    private int count;
    private int status;
    private String icon;

    /**
     * A null item throws NullPointerException at the first getter call.
     */
    public SettingSnapshot(SettingItem item) {
        this.name = item.getName();
        this.type = item.getType();
        this.content = item.getContent();
        this.count = item.getCount();
        this.status = item.getStatus();
        this.icon = item.getIcon();
        this.hint = item.getHint();
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }
}
