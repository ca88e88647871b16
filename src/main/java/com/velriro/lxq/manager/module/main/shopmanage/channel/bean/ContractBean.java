/*
 * Holds a contract's number and picture as Strings, plus a POS flag, each with plain accessors.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class ContractBean extends BaseBean{

    private String agrNo;
    private String agrPic;
    private boolean isPos;

    public boolean isPos() {
        return isPos;
    }

    /**
     * The field isPos is written through setPos and read through isPos, so under JavaBeans naming
     * the property is pos, not isPos.
     */
    public void setPos(boolean pos) {
        isPos = pos;
    }

    public String getAgrNo() {
        return agrNo;
    }

    public void setAgrNo(String agrNo) {
        this.agrNo = agrNo;
    }

    public String getAgrPic() {
        return agrPic;
    }

    public void setAgrPic(String agrPic) {
        this.agrPic = agrPic;
    }
}
