/*
 * Holds the option lists for a set of filter categories. Each list is made of FiltrateDetails
 * entries that pair a number with display text and may carry min/max bounds for price, house size
 * or land area. Eleven getters (classifys, conditions, dinners, elevators, floors, houseSizes,
 * officeTypes, prices, structures, tags, useTypes) create and store an empty ArrayList when their
 * field is null, so callers can add to them directly. The other thirteen return null until a
 * setter has run. Setters store the caller's list reference, so later changes to that list show
 * through the getters.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选内容数据
 */
public class ResFiltrateData implements Serializable {
    /**
     * Every category list starts as null; whether a reader gets null or an empty list depends on
     * that category's getter, not on the field.
     */
    private List<FiltrateDetails> classifys;
    private List<FiltrateDetails> industries;
    private List<FiltrateDetails> useTypes;
    private List<FiltrateDetails> cards;
    private List<FiltrateDetails> tags;
    private List<FiltrateDetails> ranks;
    private List<FiltrateDetails> floorMaterials;
    private List<FiltrateDetails> floorFunctions;
    private List<FiltrateDetails> floors;
    private List<FiltrateDetails> conditions;
    private List<FiltrateDetails> dinners;
    private List<FiltrateDetails> elevators;
    private List<FiltrateDetails> officeTypes;
    private List<FiltrateDetails> decorates;
    private List<FiltrateDetails> sellPoints;
    private List<FiltrateDetails> customerType;
    private List<FiltrateDetails> suitableOperation;
    private List<FiltrateDetails> facingStreet;
    private List<FiltrateDetails> structures;
    private List<FiltrateDetails> landProperties;
    private List<FiltrateDetails> landAreas;
    private List<FiltrateDetails> houseSizes;
    private List<FiltrateDetails> prices;
    private List<FiltrateDetails> matching;


    /**
     * Returns null when setCards was never called, so callers must check before iterating, unlike
     * the lazily filled lists such as getClassifys.
     */
    public List<FiltrateDetails> getCards() {
        return cards;
    }

    /**
     * The first call stores the new list in the field, so repeated calls return the same instance
     * and items added to it stay in this object. Example: on a fresh object, getClassifys().add(d)
     * leaves classifys holding one entry, and a second getClassifys() sees that entry.
     */
    public List<FiltrateDetails> getClassifys() {
        if (classifys == null) {
            classifys = new ArrayList<>();
        }
        return classifys;
    }

    public List<FiltrateDetails> getConditions() {
        if (conditions == null) {
            conditions = new ArrayList<>();
        }
        return conditions;
    }

    public List<FiltrateDetails> getCustomerType() {
        return customerType;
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

    public List<FiltrateDetails> getFacingStreet() {
        return facingStreet;
    }

    public List<FiltrateDetails> getFloorFunctions() {
        return floorFunctions;
    }

    public List<FiltrateDetails> getFloorMaterials() {
        return floorMaterials;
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

    public List<FiltrateDetails> getMatching() {
        return matching;
    }

    /**
     * Lazily created here, whereas the officeTypes getter in ResHouseFiltrateData returns null
     * when unset.
     */
    public List<FiltrateDetails> getOfficeTypes() {
        if (officeTypes == null) {
            officeTypes = new ArrayList<>();
        }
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

    public List<FiltrateDetails> getSellPoints() {
        return sellPoints;
    }

    public List<FiltrateDetails> getStructures() {
        if (structures == null) {
            structures = new ArrayList<>();
        }
        return structures;
    }

    public List<FiltrateDetails> getSuitableOperation() {
        return suitableOperation;
    }

    public List<FiltrateDetails> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public List<FiltrateDetails> getUseTypes() {
        if (useTypes == null) {
            useTypes = new ArrayList<>();
        }
        return useTypes;
    }

    /**
     * Keeps the passed reference itself; passing null makes getCards return null again.
     */
    public void setCards(List<FiltrateDetails> cards) {
        this.cards = cards;
    }

    /**
     * Null is accepted here. The next getClassifys call then replaces it with a fresh empty list,
     * so earlier entries are dropped.
     */
    public void setClassifys(List<FiltrateDetails> classifys) {
        this.classifys = classifys;
    }

    public void setConditions(List<FiltrateDetails> conditions) {
        this.conditions = conditions;
    }

    public void setCustomerType(List<FiltrateDetails> customerType) {
        this.customerType = customerType;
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

    public void setFacingStreet(List<FiltrateDetails> facingStreet) {
        this.facingStreet = facingStreet;
    }

    public void setFloorFunctions(List<FiltrateDetails> floorFunctions) {
        this.floorFunctions = floorFunctions;
    }

    public void setFloorMaterials(List<FiltrateDetails> floorMaterials) {
        this.floorMaterials = floorMaterials;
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

    public void setMatching(List<FiltrateDetails> matching) {
        this.matching = matching;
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

    public void setSellPoints(List<FiltrateDetails> sellPoints) {
        this.sellPoints = sellPoints;
    }

    public void setStructures(List<FiltrateDetails> structures) {
        this.structures = structures;
    }

    public void setSuitableOperation(List<FiltrateDetails> suitableOperation) {
        this.suitableOperation = suitableOperation;
    }

    public void setTags(List<FiltrateDetails> tags) {
        this.tags = tags;
    }

    public void setUseTypes(List<FiltrateDetails> useTypes) {
        this.useTypes = useTypes;
    }

    /**
     * Static nested type, so entries can be built without a ResFiltrateData instance, e.g. new
     * ResFiltrateData.FiltrateDetails(1, "text"). It is a separate type from
     * ResHouseFiltrateData.FiltrateDetails, so a list of one cannot be assigned to a field of the
     * other.
     */
    public static class FiltrateDetails implements Serializable {
        /**
         * The price, house size and land area bounds are all nullable Integers that the
         * constructor leaves unset, and null marks a bound as absent. No code in this class
         * relates a minimum to its maximum.
         */
        private Integer priceMin;
        private Integer priceMax;
        private Integer houseSizeMin;
        private Integer houseSizeMax;
        private Integer landAreaMin;
        private Integer landAreaMax;
        /**
         * Boxed Integer, so setNum(null) can clear it and getNum may then return null, which
         * throws if unboxed into an int.
         */
        private Integer num;
        private String text;

        /**
         * The only constructor. It requires num and text, boxes num into the Integer field, and
         * leaves every bound null until its setter runs.
         */
        public FiltrateDetails(int num, String text) {
            this.num = num;
            this.text = text;
        }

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

        public Integer getNum() {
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
         * Takes an Integer although the constructor takes an int, so only this path can store
         * null.
         */
        public void setNum(Integer num) {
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
