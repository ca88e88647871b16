/*
 * Holds the card number read from a bank-card photo; the getter keeps the snake_case field name.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 服务器识别银行卡照片的结果
 */
public class OCRBankCardBean extends BaseBean {

    /**
     * card_num : 银行卡号
     */
    private String card_num;

    public String getCard_num() {
        return card_num;
    }
}
