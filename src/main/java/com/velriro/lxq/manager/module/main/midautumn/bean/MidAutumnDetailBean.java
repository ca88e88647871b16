/*
 * Holds the full configuration of one activity game: its identity, description, overall validity
 * window, six prize slots, the daily play count, the sharing flag, the publishing status and a
 * share address. Each prize slot n from 1 to 6 is spread over parallel fields prizePicN,
 * prizeCodeN, prizeNameN, prizeNumN, prizeTypeN, validBeginDateN and validEndDateN rather than an
 * array, so code that walks the slots must name each field by its number. Every member is a plain
 * field with a getter and setter; nothing is computed, validated or cross-checked between fields.
 */
package com.velriro.lxq.manager.module.main.midautumn.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class MidAutumnDetailBean extends BaseBean {

    /*** gameAlias：游戏标识*/
    private String gameAlias;

    /**
     * Display name stored beside gameAlias; the two are set independently, so nothing keeps them
     * matching.
     */
    private String gameName;

    /**
     * showPic：游戏图标
     */
    private String showPic;

    /**
     * gameDesp：游戏描述
     */
    private String gameDesp;

    /**
     * validBeginDate：有效期
     */
    private String validBeginDate;

    /**
     * End of the window whose start is validBeginDate; both are unparsed strings, so the class
     * does not check that the end falls after the start.
     */
    private String validEndDate;

    /**
     * validBeginDate1 - validBeginDate6 / validEndDate1 - validEndDate6：奖品1-6的有效期
     */

    private String validBeginDate1;

    /**
     * Slot n's dates pair with prizePicN, prizeCodeN, prizeNameN, prizeNumN and prizeTypeN below;
     * for example validBeginDate3 and validEndDate3 belong with the prize named by prizeName3.
     */
    private String validEndDate1;

    private String validBeginDate2;

    /**
     * Slot 2's window; the same begin and end pairing repeats through slot 6.
     */
    private String validEndDate2;

    private String validBeginDate3;

    private String validEndDate3;

    private String validBeginDate4;

    private String validEndDate4;

    private String validBeginDate5;

    private String validEndDate5;

    private String validBeginDate6;

    /**
     * Last of the twelve per-slot date strings; this class compares none of them with the overall
     * validBeginDate and validEndDate window, so a prize date may lie outside it.
     */
    private String validEndDate6;

    /**
     * hasExistWinner：是否有中奖者
     */
    private boolean hasExistWinner;


    /**
     * Prize pictures for slots 1 to 6 are grouped here ahead of the other slot fields, but slot
     * n's picture still belongs with prizeCodeN, prizeNameN, prizeNumN and prizeTypeN.
     */
    private String prizePic1;
    private String prizePic2;
    private String prizePic3;
    private String prizePic4;
    private String prizePic5;
    private String prizePic6;
    /**
     * Fields for slot 1; each following group of four repeats the same pattern for slots 2 to 6.
     */
    private String prizeCode1;
    private String prizeName1;
    /**
     * An int count that defaults to zero when unset, so a slot never filled reads as zero prizes
     * rather than as missing, while the string fields of that slot read as null.
     */
    private int prizeNum1;
    /**
     * A free string; the class does not restrict it to any set of values.
     */
    private String prizeType1;
    private String prizeCode2;
    private String prizeName2;
    /**
     * Same defaults as slot 1: zero for the count and null for the strings until set.
     */
    private int prizeNum2;
    private String prizeType2;
    private String prizeCode3;
    private String prizeName3;
    private int prizeNum3;
    private String prizeType3;
    private String prizeCode4;
    private String prizeName4;
    private int prizeNum4;
    private String prizeType4;
    private String prizeCode5;
    private String prizeName5;
    private int prizeNum5;
    private String prizeType5;
    private String prizeCode6;
    private String prizeName6;
    private int prizeNum6;
    /**
     * Slot 6 is the highest; there is no indexed access, so each slot field is reached only
     * through its own named getter and setter.
     */
    private String prizeType6;

    /**
     * dailyTimes：每天次数
     */
    private int dailyTimes;

    /**
     * shareJoin：是否分享
     */
    private boolean shareJoin;

    /**
     * publishStatus：活动进行状态
     */

    private String publishStatus;

    /**
     * 活动分享地址
     */
    private String shareUrl;

    /**
     * Accessors for the per-slot dates come first, slot 1 to 6, each pair returning or replacing
     * the stored string with no format check.
     */
    public String getValidBeginDate1() {
        return validBeginDate1;
    }

    public void setValidBeginDate1(String validBeginDate1) {
        this.validBeginDate1 = validBeginDate1;
    }

    public String getValidEndDate1() {
        return validEndDate1;
    }

    public void setValidEndDate1(String validEndDate1) {
        this.validEndDate1 = validEndDate1;
    }

    public String getValidBeginDate2() {
        return validBeginDate2;
    }

    public void setValidBeginDate2(String validBeginDate2) {
        this.validBeginDate2 = validBeginDate2;
    }

    public String getValidEndDate2() {
        return validEndDate2;
    }

    public void setValidEndDate2(String validEndDate2) {
        this.validEndDate2 = validEndDate2;
    }

    public String getValidBeginDate3() {
        return validBeginDate3;
    }

    public void setValidBeginDate3(String validBeginDate3) {
        this.validBeginDate3 = validBeginDate3;
    }

    public String getValidEndDate3() {
        return validEndDate3;
    }

    public void setValidEndDate3(String validEndDate3) {
        this.validEndDate3 = validEndDate3;
    }

    public String getValidBeginDate4() {
        return validBeginDate4;
    }

    public void setValidBeginDate4(String validBeginDate4) {
        this.validBeginDate4 = validBeginDate4;
    }

    public String getValidEndDate4() {
        return validEndDate4;
    }

    public void setValidEndDate4(String validEndDate4) {
        this.validEndDate4 = validEndDate4;
    }

    public String getValidBeginDate5() {
        return validBeginDate5;
    }

    public void setValidBeginDate5(String validBeginDate5) {
        this.validBeginDate5 = validBeginDate5;
    }

    public String getValidEndDate5() {
        return validEndDate5;
    }

    public void setValidEndDate5(String validEndDate5) {
        this.validEndDate5 = validEndDate5;
    }

    public String getValidBeginDate6() {
        return validBeginDate6;
    }

    public void setValidBeginDate6(String validBeginDate6) {
        this.validBeginDate6 = validBeginDate6;
    }

    public String getValidEndDate6() {
        return validEndDate6;
    }

    public void setValidEndDate6(String validEndDate6) {
        this.validEndDate6 = validEndDate6;
    }

    /**
     * Reads false unless set, since a boolean field defaults to false.
     */
    public boolean isHasExistWinner() {
        return hasExistWinner;
    }

    public void setHasExistWinner(boolean hasExistWinner) {
        this.hasExistWinner = hasExistWinner;
    }

    /**
     * Picture accessors for slots 1 to 6; each returns the stored string, or null when never set.
     */
    public String getPrizePic1() {
        return prizePic1;
    }

    public void setPrizePic1(String prizePic1) {
        this.prizePic1 = prizePic1;
    }

    public String getPrizePic2() {
        return prizePic2;
    }

    public void setPrizePic2(String prizePic2) {
        this.prizePic2 = prizePic2;
    }

    public String getPrizePic3() {
        return prizePic3;
    }

    public void setPrizePic3(String prizePic3) {
        this.prizePic3 = prizePic3;
    }

    public String getPrizePic4() {
        return prizePic4;
    }

    public void setPrizePic4(String prizePic4) {
        this.prizePic4 = prizePic4;
    }

    public String getPrizePic5() {
        return prizePic5;
    }

    public void setPrizePic5(String prizePic5) {
        this.prizePic5 = prizePic5;
    }

    public String getPrizePic6() {
        return prizePic6;
    }

    public void setPrizePic6(String prizePic6) {
        this.prizePic6 = prizePic6;
    }

    public String getGameAlias() {
        return gameAlias;
    }

    public void setGameAlias(String gameAlias) {
        this.gameAlias = gameAlias;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Returns the icon string as stored; the bean does not load or check it.
     */
    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getGameDesp() {
        return gameDesp;
    }

    public void setGameDesp(String gameDesp) {
        this.gameDesp = gameDesp;
    }

    /**
     * Overall window accessors; the returned strings are the ones stored, unparsed.
     */
    public String getValidBeginDate() {
        return validBeginDate;
    }

    public void setValidBeginDate(String validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    /**
     * Slot accessors run slot by slot from here; from slot 3 on, the type accessors come before
     * the name accessors, so search by name rather than by position.
     */
    public String getPrizeCode1() {
        return prizeCode1;
    }

    public void setPrizeCode1(String prizeCode1) {
        this.prizeCode1 = prizeCode1;
    }

    public String getPrizeName1() {
        return prizeName1;
    }

    public void setPrizeName1(String prizeName1) {
        this.prizeName1 = prizeName1;
    }

    /**
     * Returns 0 for a slot whose count was never set.
     */
    public int getPrizeNum1() {
        return prizeNum1;
    }

    public void setPrizeNum1(int prizeNum1) {
        this.prizeNum1 = prizeNum1;
    }

    public String getPrizeType1() {
        return prizeType1;
    }

    public void setPrizeType1(String prizeType1) {
        this.prizeType1 = prizeType1;
    }

    public String getPrizeCode2() {
        return prizeCode2;
    }

    public void setPrizeCode2(String prizeCode2) {
        this.prizeCode2 = prizeCode2;
    }

    public String getPrizeName2() {
        return prizeName2;
    }

    public void setPrizeName2(String prizeName2) {
        this.prizeName2 = prizeName2;
    }

    public int getPrizeNum2() {
        return prizeNum2;
    }

    public void setPrizeNum2(int prizeNum2) {
        this.prizeNum2 = prizeNum2;
    }

    public String getPrizeType2() {
        return prizeType2;
    }

    public void setPrizeType2(String prizeType2) {
        this.prizeType2 = prizeType2;
    }

    public String getPrizeCode3() {
        return prizeCode3;
    }

    public void setPrizeCode3(String prizeCode3) {
        this.prizeCode3 = prizeCode3;
    }

    public String getPrizeType3() {
        return prizeType3;
    }

    public void setPrizeType3(String prizeType3) {
        this.prizeType3 = prizeType3;
    }

    public String getPrizeName3() {
        return prizeName3;
    }

    public void setPrizeName3(String prizeName3) {
        this.prizeName3 = prizeName3;
    }

    public int getPrizeNum3() {
        return prizeNum3;
    }

    public void setPrizeNum3(int prizeNum3) {
        this.prizeNum3 = prizeNum3;
    }

    public String getPrizeCode4() {
        return prizeCode4;
    }

    public void setPrizeCode4(String prizeCode4) {
        this.prizeCode4 = prizeCode4;
    }

    public String getPrizeType4() {
        return prizeType4;
    }

    public void setPrizeType4(String prizeType4) {
        this.prizeType4 = prizeType4;
    }

    public String getPrizeName4() {
        return prizeName4;
    }

    public void setPrizeName4(String prizeName4) {
        this.prizeName4 = prizeName4;
    }

    public int getPrizeNum4() {
        return prizeNum4;
    }

    public void setPrizeNum4(int prizeNum4) {
        this.prizeNum4 = prizeNum4;
    }

    public String getPrizeCode5() {
        return prizeCode5;
    }

    public void setPrizeCode5(String prizeCode5) {
        this.prizeCode5 = prizeCode5;
    }

    public String getPrizeType5() {
        return prizeType5;
    }

    public void setPrizeType5(String prizeType5) {
        this.prizeType5 = prizeType5;
    }

    public String getPrizeName5() {
        return prizeName5;
    }

    public void setPrizeName5(String prizeName5) {
        this.prizeName5 = prizeName5;
    }

    public int getPrizeNum5() {
        return prizeNum5;
    }

    public void setPrizeNum5(int prizeNum5) {
        this.prizeNum5 = prizeNum5;
    }

    public String getPrizeCode6() {
        return prizeCode6;
    }

    public void setPrizeCode6(String prizeCode6) {
        this.prizeCode6 = prizeCode6;
    }

    public String getPrizeType6() {
        return prizeType6;
    }

    public void setPrizeType6(String prizeType6) {
        this.prizeType6 = prizeType6;
    }

    public String getPrizeName6() {
        return prizeName6;
    }

    public void setPrizeName6(String prizeName6) {
        this.prizeName6 = prizeName6;
    }

    public int getPrizeNum6() {
        return prizeNum6;
    }

    public void setPrizeNum6(int prizeNum6) {
        this.prizeNum6 = prizeNum6;
    }

    /**
     * Daily count defaults to zero when unset; the bean does not bound it, so negative values are
     * stored too.
     */
    public int getDailyTimes() {
        return dailyTimes;
    }

    public void setDailyTimes(int dailyTimes) {
        this.dailyTimes = dailyTimes;
    }

    /**
     * Reads false unless set.
     */
    public boolean isShareJoin() {
        return shareJoin;
    }

    public void setShareJoin(boolean shareJoin) {
        this.shareJoin = shareJoin;
    }

    /**
     * Status is a free string; no set of allowed values is declared or checked here.
     */
    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    /**
     * Returns the stored address string unchanged, or null if never set.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
