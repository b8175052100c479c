/*
 * Carries the parameters of an attention request. The values are set only through the two
 * constructors, because no getters or setters are declared.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqAttention implements Serializable {

    private String houseId;
    private Integer type; //1 房源 2楼盘 3店铺 4公司
    private String houseType;//房源类型(1.写字楼、2商铺、3车位 4三产 5房源)
    // 请求参数类
    public ReqAttention(String houseId,Integer type) {
        this.houseId=houseId;
        this.type=type;
    }
    /**
     * Takes arguments in the order houseId, houseType, type. The two-argument constructor leaves
     * houseType null.
     */
    public ReqAttention(String houseId,String houseType,Integer type) {
        this.houseId=houseId;
        this.type=type;
        this.houseType=houseType;
    }

}
