/*
 * Holds one page of ConsultantListBean entries with the int counters allRows and pageNum, which
 * read 0 when absent.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResConsultantBean implements Serializable {
    private int allRows;
    private List<ConsultantListBean> list;
    private int pageNum;

    public int getAllRows() {
        return allRows;
    }

    public List<ConsultantListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
