/*
 * Groups the four lists a home response carries: banner, star-shop, news-info and hot-house beans.
 * Each list is held in its own field with a plain getter and setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

public class ResHomeInfo implements Serializable {
    private List<HomeBannerBean> banners;
    private List<HomeStarShopBean> brokers;
    private List<HomeNewsInfoBean> infos;
    private List<HomeHotHouseBean> saleHouses;

    /**
     * None of these getters creates a list, so each returns null until its setter has run; iterate
     * only after a null check.
     */
    public List<HomeBannerBean> getBanners() {
        return banners;
    }

    public List<HomeStarShopBean> getBrokers() {
        return brokers;
    }

    public List<HomeNewsInfoBean> getInfos() {
        return infos;
    }

    public List<HomeHotHouseBean> getSaleHouses() {
        return saleHouses;
    }

    public void setBanners(List<HomeBannerBean> banners) {
        this.banners = banners;
    }

    public void setBrokers(List<HomeStarShopBean> brokers) {
        this.brokers = brokers;
    }

    public void setInfos(List<HomeNewsInfoBean> infos) {
        this.infos = infos;
    }

    public void setSaleHouses(List<HomeHotHouseBean> saleHouses) {
        this.saleHouses = saleHouses;
    }
}
