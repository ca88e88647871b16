/*
 * Makes a stretch of text clickable without the default underline, and passes each click to the
 * listener given at construction.
 */
package com.velriro.lxq.manager.module.my.login.span;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击、无下划线的文字（协议链接），点击交给传入的监听
 */
public class NoUnderlineClickSpan extends ClickableSpan {
    private View.OnClickListener listener;

    public NoUnderlineClickSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener is allowed, and the click is then ignored.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 颜色由调用方的 ForegroundColorSpan 决定
        ds.setUnderlineText(false);
    }
}
