/*
 * Request holding a single id string, which is set only by the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqSquarePublishId implements Serializable {
    private String id;
    public ReqSquarePublishId(String id) {
        this.id = id;
    }
}
