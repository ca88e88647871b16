/*
 * Pairs a spec name with a selected flag, both held in private fields.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class GoodsSpecBean extends BaseBean {
    private String name;
    private boolean selected;
}
