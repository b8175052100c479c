/*
 * One page of ResSaleHouseModelBean rows plus the total row count and page number; nothing here
 * sets the fields, so unfilled ones read 0 or null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResSaleHouseModelListBean implements Serializable {
    private int allRows;
    private List<ResSaleHouseModelBean> list;
    private int pageNum;

    public int getAllRows() {
        return allRows;
    }

    public List<ResSaleHouseModelBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
