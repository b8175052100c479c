/*
 * Pairs an int search type with its display name; both are set by setters and start as 0 and null.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class SearchTypeBean {
    private int type;
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
