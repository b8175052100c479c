/*
 * Holds a list of DirectlyBean entries, each carrying only a code string; both the list and the
 * codes are read-only here.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResDirectly implements Serializable {
    private List<DirectlyBean> list;

    public List<DirectlyBean> getList() {
        return list;
    }

    public static class DirectlyBean implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
