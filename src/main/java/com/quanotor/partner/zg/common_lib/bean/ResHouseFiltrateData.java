/*
 * Holds the option lists for fifteen house filter categories, each made of this file's inner
 * FiltrateDetails entries. Seven getters (conditions, dinners, elevators, floors, houseSizes,
 * prices, structures) create and keep an empty ArrayList when their field is null, and the other
 * eight return null until set. The pattern matches ResFiltrateData with two differences:
 * officeTypes and tags are not lazily created here, and the entry type is a non-static inner class
 * whose num is a primitive int.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选内容数据
 */
public class ResHouseFiltrateData implements Serializable {
    private List<FiltrateDetails> industries;
    private List<FiltrateDetails> cards;
    private List<FiltrateDetails> tags;
    private List<FiltrateDetails> ranks;
    private List<FiltrateDetails> floors;
    private List<FiltrateDetails> conditions;
    private List<FiltrateDetails> dinners;
    private List<FiltrateDetails> elevators;
    private List<FiltrateDetails> officeTypes;
    private List<FiltrateDetails> decorates;
    private List<FiltrateDetails> structures;
    private List<FiltrateDetails> landProperties;
    private List<FiltrateDetails> landAreas;
    private List<FiltrateDetails> houseSizes;
    private List<FiltrateDetails> prices;


    public List<FiltrateDetails> getCards() {
        return cards;
    }

    /**
     * The first call stores the new list, so later calls and additions through it share one
     * instance. After setConditions(null), the next call starts a fresh empty list.
     */
    public List<FiltrateDetails> getConditions() {
        if (conditions == null) {
            conditions = new ArrayList<>();
        }
        return conditions;
    }

    public List<FiltrateDetails> getDecorates() {
        return decorates;
    }

    public List<FiltrateDetails> getDinners() {
        if (dinners == null) {
            dinners = new ArrayList<>();
        }
        return dinners;
    }

    public List<FiltrateDetails> getElevators() {
        if (elevators == null) {
            elevators = new ArrayList<>();
        }
        return elevators;
    }

    public List<FiltrateDetails> getFloors() {
        if (floors == null) {
            floors = new ArrayList<>();
        }
        return floors;
    }

    public List<FiltrateDetails> getHouseSizes() {
        if (houseSizes == null) {
            houseSizes = new ArrayList<>();
        }
        return houseSizes;
    }

    public List<FiltrateDetails> getIndustries() {
        return industries;
    }

    public List<FiltrateDetails> getLandAreas() {
        return landAreas;
    }

    public List<FiltrateDetails> getLandProperties() {
        return landProperties;
    }

    /**
     * Returns the field unchanged, so unlike getOfficeTypes in ResFiltrateData this yields null
     * for a fresh object.
     */
    public List<FiltrateDetails> getOfficeTypes() {
        return officeTypes;
    }

    public List<FiltrateDetails> getPrices() {
        if (prices == null) {
            prices = new ArrayList<>();
        }
        return prices;
    }

    public List<FiltrateDetails> getRanks() {
        return ranks;
    }

    public List<FiltrateDetails> getStructures() {
        if (structures == null) {
            structures = new ArrayList<>();
        }
        return structures;
    }

    /**
     * Also returns null when unset, while the tags getter in ResFiltrateData creates an empty
     * list.
     */
    public List<FiltrateDetails> getTags() {
        return tags;
    }


    /**
     * Setters keep the given reference, so the caller and this object share one list.
     */
    public void setCards(List<FiltrateDetails> cards) {
        this.cards = cards;
    }

    public void setConditions(List<FiltrateDetails> conditions) {
        this.conditions = conditions;
    }

    public void setDecorates(List<FiltrateDetails> decorates) {
        this.decorates = decorates;
    }

    public void setDinners(List<FiltrateDetails> dinners) {
        this.dinners = dinners;
    }

    public void setElevators(List<FiltrateDetails> elevators) {
        this.elevators = elevators;
    }

    public void setFloors(List<FiltrateDetails> floors) {
        this.floors = floors;
    }

    public void setHouseSizes(List<FiltrateDetails> houseSizes) {
        this.houseSizes = houseSizes;
    }

    public void setIndustries(List<FiltrateDetails> industries) {
        this.industries = industries;
    }

    public void setLandAreas(List<FiltrateDetails> landAreas) {
        this.landAreas = landAreas;
    }

    public void setLandProperties(List<FiltrateDetails> landProperties) {
        this.landProperties = landProperties;
    }

    public void setOfficeTypes(List<FiltrateDetails> officeTypes) {
        this.officeTypes = officeTypes;
    }

    public void setPrices(List<FiltrateDetails> prices) {
        this.prices = prices;
    }

    public void setRanks(List<FiltrateDetails> ranks) {
        this.ranks = ranks;
    }

    public void setStructures(List<FiltrateDetails> structures) {
        this.structures = structures;
    }

    public void setTags(List<FiltrateDetails> tags) {
        this.tags = tags;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * ResHouseFiltrateData. From outside that class it must be built as outer.new
     * FiltrateDetails(). Java serialization of an entry therefore also writes the enclosing
     * object. There is no explicit constructor, so every field starts unset.
     */
    public class FiltrateDetails implements Serializable {
        /**
         * Nullable bounds for price, house size and land area; each stays null until its setter is
         * called.
         */
        private Integer priceMin;
        private Integer priceMax;
        private Integer houseSizeMin;
        private Integer houseSizeMax;
        private Integer landAreaMin;
        private Integer landAreaMax;

        /**
         * Primitive int, so it defaults to 0 and can never be null, unlike the Integer num in
         * ResFiltrateData.FiltrateDetails. A 0 here cannot be told apart from a value never set.
         */
        private int num;
        private String text;

        public Integer getHouseSizeMax() {
            return houseSizeMax;
        }

        public Integer getHouseSizeMin() {
            return houseSizeMin;
        }

        public Integer getLandAreaMax() {
            return landAreaMax;
        }

        public Integer getLandAreaMin() {
            return landAreaMin;
        }

        public int getNum() {
            return num;
        }

        public Integer getPriceMax() {
            return priceMax;
        }

        public Integer getPriceMin() {
            return priceMin;
        }

        public String getText() {
            return text;
        }

        public void setHouseSizeMax(Integer houseSizeMax) {
            this.houseSizeMax = houseSizeMax;
        }

        public void setHouseSizeMin(Integer houseSizeMin) {
            this.houseSizeMin = houseSizeMin;
        }

        public void setLandAreaMax(Integer landAreaMax) {
            this.landAreaMax = landAreaMax;
        }

        public void setLandAreaMin(Integer landAreaMin) {
            this.landAreaMin = landAreaMin;
        }

        /**
         * Accepts only int, matching the field, so num cannot be cleared back to an absent state.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public void setPriceMax(Integer priceMax) {
            this.priceMax = priceMax;
        }

        public void setPriceMin(Integer priceMin) {
            this.priceMin = priceMin;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
