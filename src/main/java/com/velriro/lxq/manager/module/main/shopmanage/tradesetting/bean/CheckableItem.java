/*
 * Holds a label and a mutable checked flag; RepeatAdapter reads both when drawing a row and flips
 * the flag through setChecked.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean;

public class CheckableItem {
    private String text;//显示的内容
    private boolean checked;

    public CheckableItem(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
