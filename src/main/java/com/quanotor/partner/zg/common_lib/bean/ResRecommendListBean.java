/*
 * One page of RecommendBean rows with the total row count and page number; all fields are
 * read-only and default to 0 or null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResRecommendListBean implements Serializable {
    private int allRows;
    private List<RecommendBean> list;
    private int pageNum;

    public int getAllRows() {
        return allRows;
    }

    public List<RecommendBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
