/*
 * One page of square rent-or-sale posts, each with id, title, remark, creation date text and an
 * int status. Unlike the other paged list beans it has no total row count, so callers know only
 * pageNum and the size of the list they received.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResSquareRentSaleListBean implements Serializable {
    private List<SquareRentSaleList> list;
    private int pageNum;

    public List<SquareRentSaleList> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public static class SquareRentSaleList implements Serializable {
        private String createDate;
        private String id;
        private String remark;
        private int status;
        private String title;

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
