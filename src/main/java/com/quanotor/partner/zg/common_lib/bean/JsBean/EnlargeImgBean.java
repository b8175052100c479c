/*
 * Enlarge request: index selects an entry in list. index defaults to 0 when unset, and list stays
 * null if absent.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

import java.util.ArrayList;

public class EnlargeImgBean {
    private int index;
    private ArrayList<String> list;

    public int getIndex() {
        return index;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
