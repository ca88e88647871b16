/*
 * Holds the unread message count, which is 0 when the reply omits it.
 */
package com.velriro.lxq.manager.module.home.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 未读消息数
 */
public class UnreadMsgNumBean extends BaseBean {
    private int unreadMsgNum;

    public int getUnreadMsgNum() {
        return unreadMsgNum;
    }
}
