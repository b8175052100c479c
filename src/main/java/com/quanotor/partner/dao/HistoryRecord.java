package com.quanotor.partner.dao;

/**
 * A search the user made (its words).
 */
public class HistoryRecord {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
