/*
 * Holds one area range entry as four strings: an upper bound, a lower bound, a number and display
 * text, each with a plain getter and setter. Every value is kept as text, so any numeric
 * comparison of the bounds is left to callers. Nothing here checks that min is below max or that
 * any field is set.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class AreaSection {

    private String areaSectionMax;
    private String areaSectionMin;
    private String areaSectionNumber;
    private String areaSectionText;

    public String getAreaSectionMax() {
        return areaSectionMax;
    }

    public String getAreaSectionMin() {
        return areaSectionMin;
    }

    public String getAreaSectionNumber() {
        return areaSectionNumber;
    }

    public String getAreaSectionText() {
        return areaSectionText;
    }

    public void setAreaSectionMax(String areaSectionMax) {
        this.areaSectionMax = areaSectionMax;
    }

    public void setAreaSectionMin(String areaSectionMin) {
        this.areaSectionMin = areaSectionMin;
    }

    public void setAreaSectionNumber(String areaSectionNumber) {
        this.areaSectionNumber = areaSectionNumber;
    }

    public void setAreaSectionText(String areaSectionText) {
        this.areaSectionText = areaSectionText;
    }
}
