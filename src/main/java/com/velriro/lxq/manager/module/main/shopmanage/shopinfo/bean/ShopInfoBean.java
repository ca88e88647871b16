/*
 * Holds the shop profile as read-only fields, exposed only through getters. The fields cover name,
 * logo and intro, a four-level region, a free-text address, referrer and customer-service
 * contacts, comma-separated tags, the rename flag, and the service status with its end date.
 * Business categories nest two levels: each ShopCateListBean holds a cateId and a list of
 * SubShopCateListBean, and each of those carries its own cateId and name.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 店铺信息
 */
public class ShopInfoBean extends BaseBean {
    private String name;
    private String logo;
    /**
     * 店铺介绍
     */
    private String intro;
    private String address;
    /**
     * Region levels run province, city, area, town, and each level keeps a code and its display
     * name as two separate fields.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String townCode;
    private String townName;
    /**
     * 推荐人及其手机号
     */
    private String inviter;
    /**
     * The referrer's name and phone are separate strings; nothing here links or checks them
     * against each other.
     */
    private String inviterPhone;
    /**
     * 客服电话、微信
     */
    private String phone;
    private String weixin;
    /**
     * 店铺标签，逗号分隔
     */
    private String tags;
    /**
     * 是否可修改店铺名称
     */
    private boolean isCanModName;
    /**
     * 服务版本状态：normal、beExpire、expire 等
     */
    private String serviceVersionStatus;
    /**
     * 服务到期日
     */
    private String serviceValidEndDate;
    /**
     * 经营类目
     */
    private List<ShopCateListBean> shopCateList;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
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

    public String getInviter() {
        return inviter;
    }

    public String getInviterPhone() {
        return inviterPhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getTags() {
        return tags;
    }

    /**
     * The doubled "isIs" prefix comes from the field already being named isCanModName, and callers
     * must use this getter name.
     */
    public boolean isIsCanModName() {
        return isCanModName;
    }

    public String getServiceVersionStatus() {
        return serviceVersionStatus;
    }

    public String getServiceValidEndDate() {
        return serviceValidEndDate;
    }

    public List<ShopCateListBean> getShopCateList() {
        return shopCateList;
    }

    /**
     * One top-level business category; only its id is stored here, and the names live on its
     * children in subShopCateList.
     */
    public static class ShopCateListBean extends BaseBean {
        private int cateId;
        private List<SubShopCateListBean> subShopCateList;

        public int getCateId() {
            return cateId;
        }

        public List<SubShopCateListBean> getSubShopCateList() {
            return subShopCateList;
        }

        /**
         * A child category with the id and the name shown for it.
         */
        public static class SubShopCateListBean extends BaseBean {
            private int cateId;
            private String cateName;

            public int getCateId() {
                return cateId;
            }

            public String getCateName() {
                return cateName;
            }
        }
    }
}
