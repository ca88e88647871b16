/*
 * Describes one member system: its code and name, the code and name of its level type, and the
 * ordered level names. The SYS_CODE_NO_LEVEL constant marks a system without levels. Setters exist
 * for the four scalar fields, while levelNames has only a getter and is returned as the stored
 * reference.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 会员体系：体系编码与名称、等级名称编码与名称，以及该等级名称下的各级名称
 */
public class MemberSystsemBean extends BaseBean {

    /**
     * 无等级体系的体系编码
     */
    public static final String SYS_CODE_NO_LEVEL = "NO_LEVEL";

    /**
     * 体系编码
     */
    private String sysCode;
    /**
     * 体系名称
     */
    private String sysName;
    /**
     * 等级名称编码
     */
    private String levelTypeCode;
    /**
     * 等级名称
     */
    private String levelTypeName;
    /**
     * 各级名称，由低到高
     */
    private List<LevelName> levelNames;

    /**
     * Compare this value with SYS_CODE_NO_LEVEL using equals rather than ==, because parsed
     * strings are distinct instances. Calling equals on the constant also stays null-safe when
     * sysCode is absent.
     */
    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getLevelTypeCode() {
        return levelTypeCode;
    }

    public void setLevelTypeCode(String levelTypeCode) {
        this.levelTypeCode = levelTypeCode;
    }

    public String getLevelTypeName() {
        return levelTypeName;
    }

    public void setLevelTypeName(String levelTypeName) {
        this.levelTypeName = levelTypeName;
    }

    /**
     * Index 0 is the lowest level, so in a list of three entries index 2 is the highest. The
     * getter returns null if the data carried no list.
     */
    public List<LevelName> getLevelNames() {
        return levelNames;
    }

    /**
     * 一级会员的名称
     */
    public static class LevelName extends BaseBean {
        /**
         * Each entry wraps a single name string and nothing else.
         */
        private String levelName;

        public String getLevelName() {
            return levelName;
        }
    }
}
