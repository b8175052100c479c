package com.quanotor.partner.zg.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One kind of listing (factory, warehouse, ...): where its records sit in the seed, the attention
 * type the app follows it by, the beans its list rows and details are read into, and how a list
 * request's fields select records. A record's "filter" object holds the values the filters read:
 * city, area, town, rs (1 rent, 2 sale), price, size and the kind's option codes.
 */
final class Kind {

    private static final String[] KEYWORD_FIELDS = {"title", "name", "district", "address", "addressName", "addressDetail",
            "houseName", "storeName", "areaName", "townName", "businessCircleName", "businessDistrictName", "referredArea"};

    final String key;
    final int attentionType;
    final String typeText;
    final Class<?> listBean;
    final Class<?> detailBean;
    /** The request's houseType is 0 for rent and 1 for sale (else 1 rent, 2 sale). */
    final boolean zeroBasedRentSale;
    /** The list reply carries the "extend" map whose keys show the VR and video tabs. */
    boolean extend;
    String cityField = "city";
    final List<String[]> equal = new ArrayList<>();
    final List<String[]> ranges = new ArrayList<>();
    String tagTarget;
    String[] tagFields = {};

    Kind(String key, int attentionType, String typeText, Class<?> listBean, Class<?> detailBean, boolean zeroBasedRentSale) {
        this.key = key;
        this.attentionType = attentionType;
        this.typeText = typeText;
        this.listBean = listBean;
        this.detailBean = detailBean;
        this.zeroBasedRentSale = zeroBasedRentSale;
    }

    /** "name" compares the request's field with the filter value of the same name; "a:b" request a with filter b. */
    Kind eq(String... specs) {
        for (String s : specs) {
            String[] p = s.split(":");
            equal.add(new String[]{p[0], p.length > 1 ? p[1] : p[0]});
        }
        return this;
    }

    Kind range(String minField, String maxField, String filterField) {
        ranges.add(new String[]{minField, maxField, filterField});
        return this;
    }

    /** Request fields holding tag codes; a record matches when its target list has every tag's text. */
    Kind tags(String target, String... fields) {
        tagTarget = target;
        tagFields = fields;
        return this;
    }

    Kind city(String field) {
        cityField = field;
        return this;
    }

    Kind extend() {
        extend = true;
        return this;
    }

    /** The request's rent/sale value as rs (1 rent, 2 sale); null selects both. */
    Integer rentSale(Integer houseType) {
        if (houseType == null) return null;
        int v = zeroBasedRentSale ? houseType + 1 : houseType;
        return v == 1 || v == 2 ? v : null;
    }

    boolean inCity(JsonObject req, JsonObject rec) {
        String city = Json.str(req, cityField);
        return city == null || "0".equals(city) || ServerState.code(city).equals(ServerState.code(Json.str(filter(rec), "city")));
    }

    /**
     * Whether rec is selected by the request: city, rent/sale, each equal field (a list in the
     * request selects any of its values), each range, the tags and the keyword.
     */
    boolean matches(JsonObject req, JsonObject rec, List<JsonObject> tagOptions) {
        JsonObject f = filter(rec);
        if (!inCity(req, rec)) return false;
        Integer rs = rentSale(Json.integer(req, "houseType"));
        if (rs != null && !Json.list(f, "rs").contains(String.valueOf(rs))) return false;
        for (String[] e : equal) {
            List<String> wanted = Json.list(req, e[0]);
            if (wanted.isEmpty()) continue;
            List<String> have = Json.list(f, e[1]);
            boolean any = false;
            for (String w : wanted) any |= have.contains(ServerState.code(w)) || have.contains(w);
            if (!any) return false;
        }
        for (String[] r : ranges) {
            if (!within(Json.number(req, r[0]), Json.number(req, r[1]), Json.number(f, r[2]))) return false;
        }
        List<String> texts = Json.list(rec, tagTarget);
        for (String field : tagFields) {
            for (String num : Json.list(req, field)) {
                String text = tagText(tagOptions, num);
                if (text == null || !texts.contains(text)) return false;
            }
        }
        String keyword = Json.str(req, "keyword");
        return keyword == null || mentions(rec, keyword);
    }

    static boolean within(Double min, Double max, Double value) {
        if (min == null && max == null) return true;
        if (value == null) return false;
        return (min == null || value >= min) && (max == null || value <= max);
    }

    static boolean mentions(JsonObject rec, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String field : KEYWORD_FIELDS) {
            String v = Json.str(rec, field);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        for (String tag : Json.list(rec, "sellPoints")) {
            if (tag.contains(keyword)) return true;
        }
        return false;
    }

    static String tagText(List<JsonObject> options, String num) {
        for (JsonObject o : options) {
            if (num.equals(Json.str(o, "num"))) return Json.str(o, "text");
        }
        return null;
    }

    static JsonObject filter(JsonObject rec) {
        return Json.object(rec, "filter");
    }

    static double value(JsonObject rec, String field) {
        JsonElement e = Json.get(filter(rec), field);
        Double d = Json.number(e);
        return d == null ? 0 : d;
    }
}
