/*
 * Describes one QR code for a game: its logo, game name, address, number and a bind status string,
 * with accessors and no logic. The four constants hold the status values the field comment lists,
 * so callers can compare bindStatus against them.
 */
package com.velriro.lxq.manager.module.main.midautumn.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class MidAutumnQRCodeBean extends BaseBean {

    /**
     * Compare with equals rather than ==, since bindStatus is an ordinary String that may come
     * from outside these constants.
     */
    public static final String INVALID = "invalid";
    public static final String UNBOUND = "unbound";
    public static final String BOUND = "bound";
    public static final String DENY = "deny";
    /**
     * gameLogo ：游戏图标
     * gameName ：游戏名称
     * qcodeUrl ：二维码地址
     * qcodeNo ：二维码编号
     * bindStatus ：绑定状态
     * invalid：未激活，不能绑定
     * unbound：未绑定，可以绑定
     * bound：已绑定，需要先解绑
     * deny ：禁止绑定
     */
    private String gameLogo;
    private String gameName;
    private String qcodeUrl;
    private String qcodeNo;
    private String bindStatus;

    public String getGameLogo() {
        return gameLogo;
    }

    public void setGameLogo(String gameLogo) {
        this.gameLogo = gameLogo;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getQcodeUrl() {
        return qcodeUrl;
    }

    public void setQcodeUrl(String qcodeUrl) {
        this.qcodeUrl = qcodeUrl;
    }

    public String getQcodeNo() {
        return qcodeNo;
    }

    public void setQcodeNo(String qcodeNo) {
        this.qcodeNo = qcodeNo;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    /**
     * Accepts any string, including null or one outside the four constants.
     */
    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }
}
