/*
 * Holds one root LineMetroBean, a tree whose nodes carry a code, a name and children of the same
 * type.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResLineMetroByCity implements Serializable {
    private LineMetroBean lineMetro;

    public LineMetroBean getLineMetro() {
        return lineMetro;
    }

    public static class LineMetroBean implements Serializable {
        /**
         * A node whose children were never filled holds null here, not an empty list.
         */
        private List<LineMetroBean> children;
        private String code;
        private String name;

        public List<LineMetroBean> getChildren() {
            return children;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
