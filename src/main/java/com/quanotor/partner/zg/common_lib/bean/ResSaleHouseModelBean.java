/*
 * Carries one sale or rent listing as nullable fields that callers fill through setters and read
 * back through getters. Only getPrice does more than return its field: it passes the stored text
 * through NumberTrimUtils, so the value read back can differ from the value that was set. Numeric
 * fields use boxed types, so a field that was never set stays null and must be checked before
 * unboxing. Being Serializable, an instance can be passed whole between components or written to a
 * stream.
 */
package com.quanotor.partner.zg.common_lib.bean;

import com.quanotor.partner.zg.common_lib.utils.NumberTrimUtils;

import java.io.Serializable;

public class ResSaleHouseModelBean implements Serializable {


	private String addressDetail; // 详细地址
	/**是否有中央空调 */
	private String airConditioner; //中央空调
	/**
	 * Kept as text rather than a number, so any parsing or arithmetic falls to the caller; the
	 * unit lives separately in areaUnitText.
	 */
	private String area; // 面积
	/**面积单位 */
	private String areaUnitText; // 面积单位
	/**建筑结构 */
	private Integer buildingStructure; // 房屋结构
	/**装修程度 */
	private Integer decorate; // 装修程度
	/**描述 */
	private String describe; // 描述
	/**
	 * A boxed Float, so it may hold a fractional value or stay null when never set.
	 */
	private Float freeRent; // 免租期
	/**高 */
	private Float height;
	private String houseImg; // 图片
	/**标题 */
	private String houseTitle; // 标题
	/**房屋类型 */
	private Integer houseType; // 房屋类型
	/**标志id */
	private Long id;
	/**土地性质值 */
	private String landUseValue;
	/**长 */
	private Float length;
	/***租售价格 */
	private String price;
	/**出让样式 */
	private String transferTypeValue;
	/**
	 * Stored apart from houseTitle; the two are set and read independently.
	 */
	private String name;
	/**
	 * Numeric form kept next to orientationsValue; nothing here keeps the two in step.
	 */
	private Integer orientations;
	/**房屋朝向 */
	private String orientationsValue;
	/**所在楼层 */
	private Integer plantFloor;
	/**价格单位 */
	private String priceUnitText;
	/**物业费 */
	private String propertyFee;
	/**租售方式 */
	private Integer rentSaleType;
	/**规模 */
	private String scalage;
	/**
	 * A boxed Float like freeRent, so it can be fractional or null.
	 */
	private Float shortestLease;
	/**
	 * Paired with stationUpper; both are stored independently and nothing here checks their order.
	 */
	private Integer stationLower;
	private Integer stationUpper;
	/**房源状态 */
	private Integer status;
	/**出让年限 */
	private Integer transferYears;
	/**宽 */
	private Float width;


	public String getAddressDetail() {
		return addressDetail;
	}

	public String getAirConditioner() {
		return airConditioner;
	}

	public String getArea() {
		return area;
	}

	public String getAreaUnitText() {
		return areaUnitText;
	}

	/**
	 * Returned as the stored number; no text form is derived here, and the same holds for decorate
	 * and houseType.
	 */
	public Integer getBuildingStructure() {
		return buildingStructure;
	}

	public Integer getDecorate() {
		return decorate;
	}

	public String getDescribe() {
		return describe;
	}

	/**
	 * Returns the boxed value, so a caller assigning it to a primitive float must rule out null
	 * first.
	 */
	public Float getFreeRent() {
		return freeRent;
	}

	/**
	 * Height, length and width are separate Floats; nothing here derives an area or volume from
	 * them.
	 */
	public Float getHeight() {
		return height;
	}

	public String getHouseImg() {
		return houseImg;
	}

	public String getHouseTitle() {
		return houseTitle;
	}

	public Integer getHouseType() {
		return houseType;
	}

	/**
	 * May be null when the source omitted it, so unboxing to long needs a check first.
	 */
	public Long getId() {
		return id;
	}

	public String getLandUseValue() {
		return landUseValue;
	}

	public Float getLength() {
		return length;
	}

	public String getName() {
		return name;
	}

	public Integer getOrientations() {
		return orientations;
	}

	public String getOrientationsValue() {
		return orientationsValue;
	}

	public Integer getPlantFloor() {
		return plantFloor;
	}

	/**
	 * Returns the stored price after NumberTrimUtils.trimTrailingZeros, not the raw field, so a
	 * round trip through setPrice and getPrice can change the text; null handling is up to that
	 * utility.
	 */
	public String getPrice() {
		return NumberTrimUtils.trimTrailingZeros(price);
	}

	public String getPriceUnitText() {
		return priceUnitText;
	}

	public String getPropertyFee() {
		return propertyFee;
	}

	/**
	 * Boxed, so comparing with == against another Integer compares references outside the small
	 * cached range; use equals, or unbox after a null check.
	 */
	public Integer getRentSaleType() {
		return rentSaleType;
	}

	public String getScalage() {
		return scalage;
	}

	public Float getShortestLease() {
		return shortestLease;
	}

	public Integer getStationLower() {
		return stationLower;
	}

	public Integer getStationUpper() {
		return stationUpper;
	}

	/**
	 * Same boxed rule as rentSaleType: compare with equals or unbox only after checking for null.
	 */
	public Integer getStatus() {
		return status;
	}

	public String getTransferTypeValue() {
		return transferTypeValue;
	}

	public Integer getTransferYears() {
		return transferYears;
	}

	public Float getWidth() {
		return width;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public void setAirConditioner(String airConditioner) {
		this.airConditioner = airConditioner;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAreaUnitText(String areaUnitText) {
		this.areaUnitText = areaUnitText;
	}

	public void setBuildingStructure(Integer buildingStructure) {
		this.buildingStructure = buildingStructure;
	}

	public void setDecorate(Integer decorate) {
		this.decorate = decorate;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setFreeRent(Float freeRent) {
		this.freeRent = freeRent;
	}

	public void setHeight(Float height) {
		this.height = height;
	}

	public void setHouseImg(String houseImg) {
		this.houseImg = houseImg;
	}

	public void setHouseTitle(String houseTitle) {
		this.houseTitle = houseTitle;
	}

	public void setHouseType(Integer houseType) {
		this.houseType = houseType;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLandUseValue(String landUseValue) {
		this.landUseValue = landUseValue;
	}

	public void setLength(Float length) {
		this.length = length;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrientations(Integer orientations) {
		this.orientations = orientations;
	}

	public void setOrientationsValue(String orientationsValue) {
		this.orientationsValue = orientationsValue;
	}

	public void setPlantFloor(Integer plantFloor) {
		this.plantFloor = plantFloor;
	}

	/**
	 * Stores the text untouched; trimming happens only when getPrice reads it.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceUnitText(String priceUnitText) {
		this.priceUnitText = priceUnitText;
	}

	public void setPropertyFee(String propertyFee) {
		this.propertyFee = propertyFee;
	}

	public void setRentSaleType(Integer rentSaleType) {
		this.rentSaleType = rentSaleType;
	}

	public void setScalage(String scalage) {
		this.scalage = scalage;
	}

	public void setShortestLease(Float shortestLease) {
		this.shortestLease = shortestLease;
	}

	public void setStationLower(Integer stationLower) {
		this.stationLower = stationLower;
	}

	public void setStationUpper(Integer stationUpper) {
		this.stationUpper = stationUpper;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTransferTypeValue(String transferTypeValue) {
		this.transferTypeValue = transferTypeValue;
	}

	public void setTransferYears(Integer transferYears) {
		this.transferYears = transferYears;
	}

	public void setWidth(Float width) {
		this.width = width;
	}
}
