/*
 * Plain holder for one row of display text: seven string fields, each with a getter and setter,
 * with no checks and no link between fields.
 */
package com.velriro.lxq.manager.module.main.billflow.bean;

/**
 * Unlike the two detail beans, it extends no base class.
 */
public class BillRecordTextBean {
    private String label; //label文本
    private String code; //label文本颜色代码
    private String text; //text 文本

    /**
     * note, info, detail and extra are free strings that all start as null, so a view must handle
     * any it does not set.
     */
    private String note;

    private String info;

    private String detail;


    private String extra;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
