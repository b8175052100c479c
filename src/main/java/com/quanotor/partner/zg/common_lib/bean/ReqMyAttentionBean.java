/*
 * Serializable paged request with a page number, a page-row count and a type, each a nullable
 * Integer set through its setter; none is read back in this class.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqMyAttentionBean implements Serializable {
    private Integer currentPage;
    private Integer pageRows;
    private Integer type;

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
