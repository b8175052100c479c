package com.quanotor.partner.widget;

/**
 * A city in the letter-sorted city list: its name and the letter it is filed under ("#" for none).
 */
public class SortCityItem {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
