/*
 * Plain message object posted on EventBus, holding a type code such as TYPE_TOAST and the text to
 * show.
 */
package com.velriro.lxq.manager.util.printer.bt;

/**
 * 打印结果消息，由 PrintQueue 通过 EventBus 发出
 */
public class PrintMsgEvent {

    /**
     * 需要提示给用户的消息
     */
    public static final int TYPE_TOAST = 2;

    public int type;
    public String msg;

    public PrintMsgEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
