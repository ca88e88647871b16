package com.velriro.lxq.manager.module.main.billflow.bean;

/**
 * One option of a filter grid: its label, the value submitted for it, whether it is selected, and
 * an optional icon shown after the label (0 for none).
 */
public class BillScreenBean {

    private String name;
    private String type;
    private boolean selected;
    private int imageSource;

    public BillScreenBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public BillScreenBean(String name, String type, boolean selected) {
        this(name, type);
        this.selected = selected;
    }

    public BillScreenBean(String name, String type, int imageSource) {
        this(name, type);
        this.imageSource = imageSource;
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

    public int getImageSource() {
        return imageSource;
    }
}
