/*
 * Describes why a merchant's certification on one channel failed, using four String fields with
 * plain getters and setters that store and return values unchanged; each field is null until it is
 * set.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class CertFailBean extends BaseBean{

    /**
     * chunnelCode : 通道编码
     * chunnelName : 通道名称
     * failSelDetail : 失败选项详情
     * authenRemark : 认证失败原因
     */

    private String chunnelCode;
    private String chunnelName;
    /**
     * failSelDetail and authenRemark are independent, and either can be set without the other, so
     * a reader should handle one being null while the other holds text.
     */
    private String failSelDetail;
    private String authenRemark;

    public String getChunnelCode() {
        return chunnelCode;
    }

    public void setChunnelCode(String chunnelCode) {
        this.chunnelCode = chunnelCode;
    }

    public String getChunnelName() {
        return chunnelName;
    }

    public void setChunnelName(String chunnelName) {
        this.chunnelName = chunnelName;
    }

    public String getFailSelDetail() {
        return failSelDetail;
    }

    public void setFailSelDetail(String failSelDetail) {
        this.failSelDetail = failSelDetail;
    }

    public String getAuthenRemark() {
        return authenRemark;
    }

    public void setAuthenRemark(String authenRemark) {
        this.authenRemark = authenRemark;
    }
}
