/*
 * Callback for a card's share tap, given the card's bean.
 */
package com.velriro.lxq.manager.module.main.discountcard.listener;

import com.velriro.lxq.manager.base.bean.BaseBean;

public interface CardClickListener {
    /**
     * 分享点击
     */
    void onShareClick(BaseBean bean);
}
