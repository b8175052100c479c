/*
 * Holds a list of office tags. Each tag pairs a title, a keyword, an image URL and a boxed
 * category code with an OfficeTagCondition of search filters. Every getter returns its field as
 * stored, so the list, any condition and any filter value may be null; the boxed Integer and array
 * types have no default value.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 写字楼标签列表
 */
public class ResOfficeTagListBean implements Serializable {

    private List<ResTagBean> list;

    public List<ResTagBean> getList() {
        return list;
    }

    public void setList(List<ResTagBean> list) {
        this.list = list;
    }

    /**
     * ResTagBean and OfficeTagCondition are non-static inner classes, so each instance keeps a
     * reference to an enclosing ResOfficeTagListBean and is serialized together with it.
     */
    public class ResTagBean implements Serializable {

        private OfficeTagCondition condition;//查询条件
        /**
         * An Integer rather than an int, so a missing category stays null instead of becoming 0;
         * unboxing it while null throws NullPointerException.
         */
        private Integer categoryCode;
        private String keyWord;
        private String tagImgUrl;
        private String tagTitle;

        public OfficeTagCondition getCondition() {
            return condition;
        }

        public void setCondition(OfficeTagCondition condition) {
            this.condition = condition;
        }

        public Integer getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(Integer categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getTagImgUrl() {
            return tagImgUrl;
        }

        public void setTagImgUrl(String tagImgUrl) {
            this.tagImgUrl = tagImgUrl;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }
    }

    public class OfficeTagCondition implements Serializable {
        /**
         * The setters store the given array and the getters return that same array, so a change
         * made to an element through getDecorate or getFeatureTag shows up in this object.
         */
        private Integer[] decorate;//装修
        private String[] featureTag;
        private String floor;//楼层范围
        /**
         * houseSizeMax and houseSizeMin are separate nullable values, so either bound can be left
         * null; the setters store any value given without comparing the two.
         */
        private Integer houseSizeMax;
        private Integer houseSizeMin;
        /**
         * This keyWord is separate from ResTagBean's own keyWord, and setting one leaves the other
         * unchanged.
         */
        private String keyWord;
        private String structure;

        public Integer getHouseSizeMin() {
            return houseSizeMin;
        }

        public void setHouseSizeMin(Integer houseSizeMin) {
            this.houseSizeMin = houseSizeMin;
        }

        public Integer getHouseSizeMax() {
            return houseSizeMax;
        }

        public void setHouseSizeMax(Integer houseSizeMax) {
            this.houseSizeMax = houseSizeMax;
        }

        public Integer[] getDecorate() {
            return decorate;
        }

        public void setDecorate(Integer[] decorate) {
            this.decorate = decorate;
        }

        public String[] getFeatureTag() {
            return featureTag;
        }

        public void setFeatureTag(String[] featureTag) {
            this.featureTag = featureTag;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }


        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getStructure() {
            return structure;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }
    }
}
