/*
 * Holds one recommended listing: id, title, area range, price range, unit text, cover image,
 * address and comma-separated label strings. The area bounds are stored as strings and passed
 * through NumberTrimUtils.trimTrailingZeros on every read. The price bounds are boxed Float values
 * that are returned exactly as stored. Apart from those two area getters, every accessor returns
 * its field as stored.
 */
package com.quanotor.partner.zg.common_lib.bean;

import com.quanotor.partner.zg.common_lib.utils.NumberTrimUtils;

/*推荐房源
        11.1	id	long	楼盘id
        11.2	houseTitle	string	房源名称
        11.3	minArea	string	最小面积
        11.4	maxArea	string	最大面积
        11.5	minPrice	double	最小价格
        11.6	maxPrice	double	最大价格
        11.7	priceUnitText	string	单位信息
        11.8	coverImgUrl	string	封面图
        11.9	addressDetail	string	所属区域
        11.10	specialLabel	string	特殊标签（用逗号分隔）
        11.11	specialLabelText	string	特殊标签文本（用逗号分隔）*/

public class RecommendBean {

    /**
     * A boxed Long, so an unset id is null rather than 0, and unboxing it unchecked would throw
     * NullPointerException.
     */
    private Long id;
    private String houseTitle;
    private String minArea;
    private String maxArea;
    /**
     * Boxed Float values that are null until set. A float keeps roughly seven significant decimal
     * digits, so very large or very precise prices are rounded on the way in.
     */
    private Float minPrice;
    private Float maxPrice;
    private String priceUnitText;
    private String coverImgUrl;
    private String addressDetail;
    /**
     * Both label fields are stored whole, so splitting on commas and pairing each label with its
     * text are left to the caller.
     */
    private String specialLabel;
    private String specialLabelText;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the helper's result, not the raw field, so the text read back can differ from what
     * setMaxArea stored. The field itself is never modified, and each call transforms it again.
     */
    public String getMaxArea() {
        return NumberTrimUtils.trimTrailingZeros(maxArea);
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    /**
     * Applies the same transformation as getMaxArea to the lower bound on every call.
     */
    public String getMinArea() {
        return NumberTrimUtils.trimTrailingZeros(minArea);
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public String getPriceUnitText() {
        return priceUnitText;
    }

    public String getSpecialLabel() {
        return specialLabel;
    }

    public String getSpecialLabelText() {
        return specialLabelText;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the text unchanged. Any trimming happens only when the value is read through
     * getMaxArea.
     */
    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public void setPriceUnitText(String priceUnitText) {
        this.priceUnitText = priceUnitText;
    }

    public void setSpecialLabel(String specialLabel) {
        this.specialLabel = specialLabel;
    }

    public void setSpecialLabelText(String specialLabelText) {
        this.specialLabelText = specialLabelText;
    }
}
