package com.velriro.lxq.manager.module.main.chartbill.bean;

import android.graphics.Bitmap;

/**
 * What the chart screen hands to the share screen: a capture of the charts and the bill type it
 * shows (日账单/月账单).
 */
public class ChartBillShareBean {

    private Bitmap bitmap;
    private String title;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
