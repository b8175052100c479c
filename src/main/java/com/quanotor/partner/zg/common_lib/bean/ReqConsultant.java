/*
 * Serializable paged query for consultants: city code, current page, keyword and page-row count
 * are set through setters, and only the keyword can be read back.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqConsultant implements Serializable {
    private Integer cityCode;
    /**
     * Boxed, so an unset page or row count stays null rather than becoming 0.
     */
    private Integer currentPage;
    private String keyword;
    private Integer pageRows;

    public String getKeyword() {
        return keyword;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }
}
