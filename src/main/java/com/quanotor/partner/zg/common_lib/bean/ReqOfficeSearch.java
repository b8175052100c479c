/*
 * Collects the search parameters for building projects as boxed Integer fields plus a keyword
 * string, and every field of a new instance is null. The setters take int and autobox, so once a
 * field is set it cannot be cleared back to null through them. The getters return int and unbox,
 * so reading a numeric field before its setter has run throws NullPointerException. Callers must
 * set each field before reading it.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

//楼盘项目搜索入参使用实体
public class ReqOfficeSearch implements Serializable {

    /**
     * area : 0
     * city : 0
     * currentPage : 0
     * decorateDegree : 0
     * houseSizeMax : 0
     * houseSizeMin : 0
     * houseType : 0
     * keyword : string
     * officeType : 0
     * pageRows : 0
     * priceMax : 0
     * priceMin : 0
     * province : 0
     * rank : 0
     * tag : 0
     * town : 0
     */

    private Integer area; //			int	区域id（区域id与楼盘无对应则可能出现搜索不到gis项目情况）
    private Integer city; //			int	城市id
    /**
     * The described default of 1 is not applied here, so the field stays null until setCurrentPage
     * runs.
     */
    private Integer currentPage; //			int	当前页码（缺省值：1）
    private Integer decorateDegree; //			int	装修程度（取自字典表)
    /**
     * Nothing checks that houseSizeMin is at most houseSizeMax, so the caller must keep that
     * order.
     */
    private Integer houseSizeMax; //			int	面积最大值（单位：㎡）
    private Integer houseSizeMin; //			int	面积最小值（单位：㎡）
    private Integer houseType; //			int	房源类型（1.写字楼、2商铺）
    private String keyword; //			string	关键字
    private Integer officeType; //			int	写字楼类型（取自字典表)
    private Integer pageRows; //			int	每页多少条（缺省值：5）
    /**
     * Stored as whole ints, so a fractional price bound cannot be expressed in this request.
     */
    private Integer priceMax; //			int	价格最大值(元/平方/月 txsfy）
    private Integer priceMin; //			int	价格最小值（元/平方/月 txsfy）
    private Integer province; //			int	省id
    /**
     * Holds one of the numbered sort codes as an int. The class does no range check, so any int is
     * accepted.
     */
    private Integer rank; //			int	排序类型（1价格升序、2价格降序、3面积升序、4面积降序、5时间升序、6时间降序、7距离升序、
                                       // 8距离降序、9真实度升序、10真实度降序、空值默认降序）
    private Integer tag; //			int	特色标签（取自字典表)
    private Integer town; //			int	县区id
    /**
     * This field is not in the parameter block above. Like the other fields, it stays null until
     * setUserId runs.
     */
    private Integer userId;
    // 请求参数类
    public ReqOfficeSearch() {

    }

    /**
     * Unboxes area, so this throws NullPointerException while area is still null.
     */
    public int getArea() {
        return area;
    }

    public int getCity() {
        return city;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getDecorateDegree() {
        return decorateDegree;
    }

    public int getHouseSizeMax() {
        return houseSizeMax;
    }

    public int getHouseSizeMin() {
        return houseSizeMin;
    }

    public int getHouseType() {
        return houseType;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getOfficeType() {
        return officeType;
    }

    public int getPageRows() {
        return pageRows;
    }

    public int getPriceMax() {
        return priceMax;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public int getProvince() {
        return province;
    }

    public int getRank() {
        return rank;
    }

    public int getTag() {
        return tag;
    }

    public int getTown() {
        return town;
    }

    /**
     * Unboxes userId and fails with NullPointerException if setUserId was never called.
     */
    public int getUserId() {
        return userId;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDecorateDegree(int decorateDegree) {
        this.decorateDegree = decorateDegree;
    }

    public void setHouseSizeMax(int houseSizeMax) {
        this.houseSizeMax = houseSizeMax;
    }

    public void setHouseSizeMin(int houseSizeMin) {
        this.houseSizeMin = houseSizeMin;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOfficeType(int officeType) {
        this.officeType = officeType;
    }

    public void setPageRows(int pageRows) {
        this.pageRows = pageRows;
    }

    public void setPriceMax(int priceMax) {
        this.priceMax = priceMax;
    }

    public void setPriceMin(int priceMin) {
        this.priceMin = priceMin;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTown(int town) {
        this.town = town;
    }

    /**
     * Autoboxes the int argument, so after this call getUserId can no longer fail on null.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
