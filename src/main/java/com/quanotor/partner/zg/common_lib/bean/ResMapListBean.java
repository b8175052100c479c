/*
 * Holds a list of MapList points, each with an id, a title, string coordinates and an int count;
 * points compare equal by id alone, so sets and maps treat two points with the same id as one.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ResMapListBean implements Serializable {
    private List<MapList> list;

    public List<MapList> getList() {
        return list;
    }

    public static class MapList implements Serializable {
        private int count;
        private String id;
        private String latitude;
        private String longitude;
        private String title;

        public int getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTitle() {
            return title;
        }

        /** The same place (area, business circle or building): the map search adds a marker once per place. */
        @Override
        public boolean equals(Object o) {
            // Only id counts: points with ids "7" and "7" but counts 3 and 5 are equal, and two
            // null ids are equal too, so a HashSet fed ids "a", "a", "b" keeps two points.
            return o instanceof MapList && Objects.equals(id, ((MapList) o).id);
        }

        @Override
        public int hashCode() {
            // Hashes the id alone to match equals; a null id hashes to 0.
            return Objects.hashCode(id);
        }
    }
}
