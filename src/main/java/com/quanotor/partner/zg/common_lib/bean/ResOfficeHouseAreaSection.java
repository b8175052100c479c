/*
 * Holds a list of AreaSection entries, returned by the getter without copying.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResOfficeHouseAreaSection implements Serializable {
    private List<AreaSection> list;

    public List<AreaSection> getList() {
        return list;
    }
}
