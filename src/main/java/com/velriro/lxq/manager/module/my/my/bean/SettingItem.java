/*
 * Holds one settings row: a name and a type fixed at construction, plus content, value, level,
 * icon and status that callers can change. hint, count and enabled have no setter here, so they
 * read as null, 0 and false.
 */
package com.velriro.lxq.manager.module.my.my.bean;

public class SettingItem {

    private String name;
    private int type;
    private String content;
    private String hint;
    private int count;
    private int status;
    private String icon;
    private int level;
    private String value;

    /**
     * Written out as false, and no method in this class changes it.
     */
    private boolean enabled = false;

    /**
     * Argument order is type first, then name.
     */
    public SettingItem(int type, String name) {
        this.name = name;
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getHint() {
        return hint;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The parameter is named drawable, but it is stored and returned as the icon string.
     */
    public void setIcon(String drawable) {
        this.icon = drawable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
