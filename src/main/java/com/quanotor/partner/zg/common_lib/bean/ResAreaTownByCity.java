/*
 * Holds one root AreaTownBean, a tree whose nodes carry a code, a name and children of the same
 * type, plus an int version.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResAreaTownByCity implements Serializable {
    private AreaTownBean area;
    private int version;

    public AreaTownBean getArea() {
        return area;
    }

    /**
     * version is a primitive int, so an absent value reads as 0.
     */
    public int getVersion() {
        return version;
    }

    public static class AreaTownBean implements Serializable {
        private List<AreaTownBean> children;
        private String code;
        private String name;

        public List<AreaTownBean> getChildren() {
            return children;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        /**
         * Only code and name have setters; children are filled only through deserialization or
         * reflection.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
