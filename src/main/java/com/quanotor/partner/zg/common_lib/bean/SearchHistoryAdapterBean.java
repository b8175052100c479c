/*
 * Stores one search-history entry as a name, an id and an optional area, with value equality and a
 * matching hash.
 */
package com.quanotor.partner.zg.common_lib.bean;

/**
 * History lists find duplicates with contains/indexOf, so equals compares name, id and area.
 */
public class SearchHistoryAdapterBean {
    private String name;
    private String id;
    private String area;

    /**
     * Leaves area null, so this entry equals one built with a null area but not one with any area
     * set.
     */
    public SearchHistoryAdapterBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public SearchHistoryAdapterBean(String name, String id, String area) {
        this.name = name;
        this.id = id;
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain one, even when the
        // three fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchHistoryAdapterBean that = (SearchHistoryAdapterBean) o;
        return (name == null ? that.name == null : name.equals(that.name))
                && (id == null ? that.id == null : id.equals(that.id))
                && (area == null ? that.area == null : area.equals(that.area));
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, with each null counting as 0; for name
        // "a" with id and area null the steps give 97, then 31*97=3007, then 31*3007=93217.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        return result;
    }
}
