/*
 * Holds two paging values and a house id for a list request; all three are set-only, and any field
 * left unset stays null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqSaleHouseModelList implements Serializable {
    private Integer currentPage;
    private Long houseId;
    private Integer pageRows;

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setPageRows(Integer pageRows) {
        this.pageRows = pageRows;
    }
}
