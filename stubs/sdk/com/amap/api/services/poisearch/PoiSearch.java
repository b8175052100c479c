/*
 * Stand-in for AMap's PoiSearch (search SDK). AMap's search server can't be had: the places come
 * from pois.txt next to this class on the class path (one place a line: id|name|type|address|
 * latitude|longitude|city|adcode). A search keeps the places whose name or type holds the keyword,
 * whose type holds one of the query's types ("a|b", empty for any), and that lie within the
 * bound's radius of its centre (great-circle distance), else in the query's city; sorted by
 * distance when the bound asks for it; then paged. The result reaches the listener on the main
 * looper with code 1000 (success), as the SDK delivers it.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; a number below 1 asks for the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private static final int CODE_SUCCESS = 1000;
    private static List<String[]> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query searched = query;
        final SearchBound searchedBound = bound;
        // The search runs when this post runs, on the main thread, whereas AMap's asynchronous
        // search does its work off the main thread and only then calls back.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(search(searched, searchedBound), CODE_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query query, final SearchBound bound) {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (String[] place : places()) {
            String name = place[1];
            String type = place[2];
            if (!TextUtils.isEmpty(query.keyword) && !name.contains(query.keyword) && !type.contains(query.keyword)) {
                continue;
            }
            if (!TextUtils.isEmpty(query.category) && !anyIn(query.category.split("\\|"), type)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
            PoiItem item = new PoiItem(place[0], point, name, place[3]);
            if (bound != null) {
                int distance = (int) Math.round(distance(bound.center, point));
                if (distance > bound.range) {
                    continue;
                }
                item.setDistance(distance);
            } else if (!TextUtils.isEmpty(query.city) && !place[6].startsWith(query.city)
                    && !query.city.startsWith(place[6]) && !query.city.equals(place[7])) {
                continue;
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int pageSize = Math.max(1, query.pageSize);
        int from = (Math.max(1, query.pageNum) - 1) * pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            page.add(found.get(i));
        }
        return new PoiResult(query, page);
    }

    private static boolean anyIn(String[] parts, String type) {
        for (String part : parts) {
            if (!part.isEmpty() && type.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            List<String[]> loaded = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getResourceAsStream("pois.txt")) {
                if (in == null) {
                    throw new IOException("pois.txt is not on the class path");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        loaded.add(line.split("\\|", -1));
                    }
                }
            } catch (IOException e) {
                // A missing or unreadable file throws here, on the main thread, where AMap reports
                // a failed search through a non-1000 rCode instead.
                throw new IllegalStateException("POI data: " + e.getMessage(), e);
            }
            places = loaded;
        }
        return places;
    }
}
