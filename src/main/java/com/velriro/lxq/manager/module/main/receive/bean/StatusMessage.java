package com.velriro.lxq.manager.module.main.receive.bean;

/**
 * Event posted when a coupon or member code has been scanned or typed: code is the discount type
 * the scan screen was opened with (1 coupon, 2 member), message the text read.
 */
public class StatusMessage {

    private int code;
    private String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
