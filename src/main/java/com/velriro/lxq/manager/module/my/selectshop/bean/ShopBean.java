/*
 * Plain data holder for one shop: private fields with paired getters and setters that store and
 * return values unchanged, with no checks or conversions. It extends BaseBean. Several fields are
 * typed Object, so callers must cast whatever value those fields hold. Among these files, only
 * ShopListAdapter reads from it, and it uses only the id, name and status.
 */
package com.velriro.lxq.manager.module.my.selectshop.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class ShopBean extends BaseBean{

    /**
     * ShopListAdapter compares this with ShopSettings.getInstance().getShopId() to decide which
     * row shows the check icon. Like every primitive field here, it is 0 until set.
     */
    private long id;
    /**
     * Boolean fields default to false, and reference fields to null, until a setter runs.
     */
    private boolean managed;
    private boolean created;
    private boolean hasTitle;
    private String shopAlias;
    private int merId;
    /**
     * Shown as the row text in ShopListAdapter. It is null if never set, in which case the row
     * shows whatever setText does with null.
     */
    private String name;
    private String logo;
    /**
     * Typed Object, as are many fields below; nothing in this class limits what they hold.
     */
    private Object intro;
    /**
     * Read by ShopListAdapter to pick the label and its color. Code 1 yields an empty gray label;
     * any other code yields red text.
     */
    private int status;
    private Object spec;
    private String cityCode;
    private int auditStatus;
    private boolean recomStatus;
    /**
     * Typed Object, while addTime and modTime are Strings and auditTime is a long, so each time
     * value is read back in a different form.
     */
    private Object createTime;
    private String nickName;
    private Object tags;
    private int vipLevel;
    private Object weixin;
    private long auditTime;
    private Object certNumber;
    private Object certPic;
    private Object checkDisp;
    private int shopAttrId;
    private Object origin;
    /**
     * Its accessors are isIsEnableCash and setIsEnableCash, which keep the field's is prefix
     * inside the method names.
     */
    private boolean isEnableCash;
    private Object openCashStatus;
    private String versionCode;
    /**
     * Accessors follow the same doubled pattern as isEnableCash: isIsCanModName and
     * setIsCanModName.
     */
    private boolean isCanModName;
    private String address;
    private Object contactor;
    private String phone;
    /**
     * Held as text, like latitude below. Callers needing numbers must parse it themselves.
     */
    private String longitude;
    private String latitude;
    private Object traffic;
    private Object areaId;
    private String provinceCode;
    private String provinceName;
    private String cityName;
    private String areaCode;
    private String areaName;
    private boolean pushSmallProgram;
    private Object inviterCode;
    private Object inviterUserId;
    private Object inviter;
    private Object inviterPhone;
    private Object imUserVO;
    /**
     * Separate from the long id field. ShopListAdapter compares id, not this value, against the
     * current shop.
     */
    private Object shopId;
    private int openChunnelNum;
    private boolean delStatus;
    private Object remark;
    private String activeStatus;
    private String addTime;
    private String modTime;

    /**
     * Returns the primitive long, with no boxing or null case.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public int getMerId() {
        return merId;
    }

    public void setMerId(int merId) {
        this.merId = merId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Object getIntro() {
        return intro;
    }

    public void setIntro(Object intro) {
        this.intro = intro;
    }

    /**
     * Returns the raw code. ShopListAdapter.getStatusText turns it into label text.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getSpec() {
        return spec;
    }

    public void setSpec(Object spec) {
        this.spec = spec;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean isRecomStatus() {
        return recomStatus;
    }

    public void setRecomStatus(boolean recomStatus) {
        this.recomStatus = recomStatus;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Object getTags() {
        return tags;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Object getWeixin() {
        return weixin;
    }

    public void setWeixin(Object weixin) {
        this.weixin = weixin;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public Object getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(Object certNumber) {
        this.certNumber = certNumber;
    }

    public Object getCertPic() {
        return certPic;
    }

    public void setCertPic(Object certPic) {
        this.certPic = certPic;
    }

    public Object getCheckDisp() {
        return checkDisp;
    }

    public void setCheckDisp(Object checkDisp) {
        this.checkDisp = checkDisp;
    }

    public int getShopAttrId() {
        return shopAttrId;
    }

    public void setShopAttrId(int shopAttrId) {
        this.shopAttrId = shopAttrId;
    }

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    /**
     * Reads the isEnableCash field; the doubled prefix comes from the field name.
     */
    public boolean isIsEnableCash() {
        return isEnableCash;
    }

    public void setIsEnableCash(boolean isEnableCash) {
        this.isEnableCash = isEnableCash;
    }

    public Object getOpenCashStatus() {
        return openCashStatus;
    }

    public void setOpenCashStatus(Object openCashStatus) {
        this.openCashStatus = openCashStatus;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isIsCanModName() {
        return isCanModName;
    }

    public void setIsCanModName(boolean isCanModName) {
        this.isCanModName = isCanModName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getContactor() {
        return contactor;
    }

    public void setContactor(Object contactor) {
        this.contactor = contactor;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored text as-is, with no numeric parsing.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Object getTraffic() {
        return traffic;
    }

    public void setTraffic(Object traffic) {
        this.traffic = traffic;
    }

    public Object getAreaId() {
        return areaId;
    }

    public void setAreaId(Object areaId) {
        this.areaId = areaId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isPushSmallProgram() {
        return pushSmallProgram;
    }

    public void setPushSmallProgram(boolean pushSmallProgram) {
        this.pushSmallProgram = pushSmallProgram;
    }

    public Object getInviterCode() {
        return inviterCode;
    }

    public void setInviterCode(Object inviterCode) {
        this.inviterCode = inviterCode;
    }

    public Object getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(Object inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public Object getInviter() {
        return inviter;
    }

    public void setInviter(Object inviter) {
        this.inviter = inviter;
    }

    public Object getInviterPhone() {
        return inviterPhone;
    }

    public void setInviterPhone(Object inviterPhone) {
        this.inviterPhone = inviterPhone;
    }

    public Object getImUserVO() {
        return imUserVO;
    }

    public void setImUserVO(Object imUserVO) {
        this.imUserVO = imUserVO;
    }

    public Object getShopId() {
        return shopId;
    }

    public void setShopId(Object shopId) {
        this.shopId = shopId;
    }

    public int getOpenChunnelNum() {
        return openChunnelNum;
    }

    public void setOpenChunnelNum(int openChunnelNum) {
        this.openChunnelNum = openChunnelNum;
    }

    public boolean isDelStatus() {
        return delStatus;
    }

    public void setDelStatus(boolean delStatus) {
        this.delStatus = delStatus;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * Returns the stored String as-is, with no date parsing here; the same holds for getModTime.
     */
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }
}
