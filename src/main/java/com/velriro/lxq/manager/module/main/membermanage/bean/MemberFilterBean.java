/*
 * Holds the two option lists used to filter members: source channels as code and name pairs, and
 * levels as a number and name. Each list getter returns the stored reference, which is null if the
 * data lacked that key.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 会员筛选条件：来源渠道与会员等级
 */
public class MemberFilterBean extends BaseBean {

    private List<SourceType> sourceType;
    private List<Level> level;

    public List<SourceType> getSourceType() {
        return sourceType;
    }

    public List<Level> getLevel() {
        return level;
    }

    /**
     * 会员来源
     */
    public static class SourceType extends BaseBean {
        private String typeCode;
        private String typeName;

        /**
         * typeCode and typeName are separate strings, and nothing here ties a code to its name
         * beyond their being in the same entry.
         */
        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * 会员等级
     */
    public static class Level extends BaseBean {
        private int memberLevel;
        private String levelName;

        /**
         * memberLevel is an int, so a level missing from the data reads as 0.
         */
        public int getMemberLevel() {
            return memberLevel;
        }

        public String getLevelName() {
            return levelName;
        }
    }
}
