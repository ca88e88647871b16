package com.velriro.lxq.manager.util.update;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * The newest version from get-updates. It is handed to UpdateDialog as a Serializable argument.
 */
public class UpdateBean extends BaseBean {
    /**
     * 版本名称
     */
    private String version;
    /**
     * 版本号，大于当前的versionCode时提示更新
     */
    private int no;
    /**
     * 安装包下载地址
     */
    private String linker;
    /**
     * 更新说明
     */
    private String updateDesc;
    /**
     * 1为强制更新
     */
    private int isUpdate;

    public String getVersion() {
        return version;
    }

    public int getNo() {
        return no;
    }

    public String getLinker() {
        return linker;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public int getIsUpdate() {
        return isUpdate;
    }
}
