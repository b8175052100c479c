/*
 * Holds one root AreaBusinessBean, which nests children of the same type to form a tree of entries
 * with a code, a name and string coordinates.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResAreaBusinessByCity implements Serializable {
    private AreaBusinessBean areaBusiness;

    public AreaBusinessBean getAreaBusiness() {
        return areaBusiness;
    }

    public static class AreaBusinessBean implements Serializable {
        /**
         * A node whose children were never filled holds null here, so a walk over the tree must
         * treat null as a leaf as well as an empty list.
         */
        private List<AreaBusinessBean> children;
        private String code;
        private String latitude;
        private String longitude;
        private String name;

        public List<AreaBusinessBean> getChildren() {
            return children;
        }

        public String getCode() {
            return code;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
