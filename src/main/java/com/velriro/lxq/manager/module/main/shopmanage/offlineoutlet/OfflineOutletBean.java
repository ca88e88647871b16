/*
 * Describes one offline outlet: its identity and phone, the four-level region as code and name
 * pairs, the street address and a coordinate pair. Every field is a string with a getter only. The
 * list screen uses siteCode to open an outlet for editing, and the coordinates stay text, so any
 * numeric use must parse them first.
 */
package com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 线下网点
 */
public class OfflineOutletBean extends BaseBean {

    /**
     * siteCode : 网点编码
     * siteName : 网点名称
     * siteTel : 联系电话
     * provinceCode / provinceName : 省
     * cityCode / cityName : 市
     * areaCode / areaName : 区县
     * townCode / townName : 街道
     * address : 详细地址
     * longitude / latitude : 经纬度
     */
    private String siteCode;
    private String siteName;
    private String siteTel;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String townCode;
    private String townName;
    private String address;
    private String longitude;
    private String latitude;

    public String getSiteCode() {
        return siteCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteTel() {
        return siteTel;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
