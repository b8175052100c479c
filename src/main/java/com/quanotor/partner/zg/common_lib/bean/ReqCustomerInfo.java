/*
 * Serializable request assembling customer demand details (city, district and town codes, rental,
 * demand text and type, phone, user ID, username and a code) through setters only, with no getter
 * to read them back.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqCustomerInfo implements Serializable {
    /**
     * Location, rental and demand-type fields are boxed Integers, so any the caller never sets
     * stay null instead of defaulting to 0.
     */
    private Integer city;
    private String code;
    private String demand;
    private Integer demandType;
    private Integer district;
    private Integer rental;
    private String tel;
    private Integer town;
    private String userId;
    private String username;

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setDemandType(Integer demandType) {
        this.demandType = demandType;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public void setRental(Integer rental) {
        this.rental = rental;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTown(Integer town) {
        this.town = town;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
