package com.quanotor.partner.zg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.quanotor.partner.zg.server.ServerState.FACTORY;

/**
 * The endpoints of the older app version (com.quanotor.partner.ui, its utils.http layer): the
 * factories ("plants") by city, district, town, words and ranges, on the map, in detail and per
 * broker, the area list, and entrusts. Ids are numbers there: a plant's or a broker's id is the
 * number in the seed's id (F1001 is 1001, C101 is 101); places keep their codes.
 */
final class PartnerPlants {

    private PartnerPlants() {
    }

    static void register(Map<String, PlaceServer.Endpoint> m) {
        m.put("partner/house/getAreas", PartnerPlants::areas);
        m.put("partner/house/houseList", PartnerPlants::houseList);
        m.put("partner/house/findHouseForMap", PartnerPlants::cityMap);
        m.put("partner/house/findHouseList", PartnerPlants::placeList);
        m.put("partner/house/houseDetail", PartnerPlants::detail);
        m.put("partner/broker/brokerHome", PartnerPlants::brokerHome);
        m.put("partner/house/entrustHouse", PartnerPlants::entrust);
    }

    private static JsonElement areas(PlaceServer.Call c) {
        JsonArray cities = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonObject city : c.state.cities) {
            JsonArray districts = new JsonArray();
            boolean towns = false;
            for (JsonObject area : ServerState.children(city, "areas")) {
                JsonArray t = new JsonArray();
                for (JsonObject town : ServerState.children(area, "towns")) {
                    t.add(Json.obj("townId", Json.str(town, "code"), "town", Json.str(town, "name")));
                }
                towns |= t.size() > 0;
                districts.add(Json.obj("districtId", Json.str(area, "code"), "district", Json.str(area, "name"), "towns", t));
            }
            JsonObject bean = Json.obj("cityid", Json.str(city, "code"), "city", Json.str(city, "name"), "level", towns ? 3 : 2,
                    "districts", districts);
            cities.add(bean);
            if ("true".equals(Json.str(city, "hot"))) hot.add(bean);
        }
        return Json.obj("cities", cities, "hotCities", hot);
    }

    /** The plants that match the request, newest first, one page. */
    private static JsonElement houseList(PlaceServer.Call c) {
        JsonObject b = c.body;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(c.state.items(FACTORY))) {
            JsonObject f = Kind.filter(r);
            if (!same(b, "cityId", f, "city") || !same(b, "areaId", f, "area") || !same(b, "townId", f, "town")) continue;
            if (!blank(b, "infCode") && !Json.str(b, "infCode").equals(Json.str(r, "code"))) continue;
            if (!blank(b, "title") && !Kind.mentions(r, Json.str(b, "title")) && !Json.str(r, "code").contains(Json.str(b, "title"))) continue;
            if (!zero(b, "houseType") && !Json.str(b, "houseType").equals(Json.str(f, "rs"))) continue;
            if (!Kind.within(bound(b, "rentMin"), bound(b, "rentMax"), Kind.value(r, "price"))) continue;
            if (!Kind.within(bound(b, "houseSizeMin"), bound(b, "houseSizeMax"), Kind.value(r, "size"))) continue;
            rows.add(row(r));
        }
        return Listings.page(rows, b).get("list");
    }

    /** A city's districts (and their towns) with their positions and numbers of plants. */
    private static JsonElement cityMap(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject city = c.state.city(Json.str(c.body, "id"));
        if (city == null) throw new PlaceServer.Fail(404, "城市不存在");
        JsonArray districts = new JsonArray();
        for (JsonObject area : ServerState.children(city, "areas")) {
            JsonArray towns = new JsonArray();
            for (JsonObject town : ServerState.children(area, "towns")) {
                towns.add(Json.obj("id", Json.str(town, "code"), "name", Json.str(town, "name"), "lat", Json.number(town, "latitude"),
                        "lng", Json.number(town, "longitude"), "totalHouse", in(c, "town", Json.str(town, "code")).size()));
            }
            districts.add(Json.obj("id", Long.parseLong(Json.str(area, "code")), "name", Json.str(area, "name"),
                    "lat", Json.number(area, "latitude"), "lng", Json.number(area, "longitude"),
                    "totalHouse", in(c, "area", Json.str(area, "code")).size(), "towns", towns));
        }
        return Json.obj("districts", districts);
    }

    /** The plants of a town (or, by its code, of a district), one page. */
    private static JsonElement placeList(PlaceServer.Call c) {
        String id = Json.str(c.body, "id");
        List<JsonObject> hits = in(c, "town", id);
        if (hits.isEmpty()) hits = in(c, "area", id);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(hits)) {
            rows.add(Json.obj("id", number(Json.str(r, "id")), "title", Json.str(r, "title"), "logo", Json.str(r, "logo"),
                    "houseSize", (int) Kind.value(r, "size"), "houseType", Json.integer(Kind.filter(r), "rs"), "priceStr", Json.str(r, "priceText")));
        }
        return Json.obj("houseList", Listings.page(rows, c.body).get("list"));
    }

    private static JsonElement detail(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject r = plant(c.state, Json.str(c.body, "houseId"));
        JsonObject f = Kind.filter(r);
        JsonObject city = c.state.city(Json.str(f, "city"));
        String[] lenWide = String.valueOf(Json.str(r, "lenWideText")).replaceAll("[^0-9×]", "").split("×");
        return Json.obj("id", number(Json.str(r, "id")), "title", Json.str(r, "title"), "houseType", Json.integer(f, "rs"),
                "priceStr", Json.str(r, "priceText"), "newPrice", Json.str(r, "priceText") + Json.str(r, "priceUnitText"),
                "houseSize", Kind.value(r, "size"), "infCode", Json.str(r, "code"), "lastUpdateDate", date(r),
                "len", lenWide.length == 2 ? Integer.parseInt(lenWide[0]) : 0, "wide", lenWide.length == 2 ? Integer.parseInt(lenWide[1]) : 0,
                "dormitorySize", digits(Json.str(r, "dormitorySizeText")), "workSize", digits(Json.str(r, "workSizeText")),
                "pname", city == null ? null : Json.str(city, "province"), "cname", c.state.placeName(Json.str(f, "city")),
                "aname", c.state.placeName(Json.str(f, "area")), "description", Json.str(r, "description"),
                // The seed's codes read in the older app's terms; what the seed does not say is -1.
                "structure", pick(Json.integer(f, "structure"), 1, 3, 2, 1, 3, 4), "conditions", told(Json.integer(r, "newDegree")),
                "powerDistribution", Json.str(r, "powerDistribution"),
                "dinner", pick(Json.integer(f, "dinner"), 1, 1, 2, 2), "floor", pick(Json.integer(f, "floor"), 1, 1, 2, 2, 3, 3),
                "elevator", pick(Json.integer(f, "elevator"), 1, 1, 2, 0), "firefighting", Json.str(r, "firefightingText") == null ? 1 : 0,
                "specialIndustry", told(Json.integer(r, "specialIndustry")), "userId", number(Json.str(f, "userId")),
                "extension", String.valueOf(number(Json.str(f, "userId"))),
                "images", Json.get(r, "images"));
    }

    /** A broker and a page of their plants. */
    private static JsonElement brokerHome(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject broker = null;
        for (JsonObject x : c.state.consultants) {
            if (String.valueOf(number(Json.str(x, "id"))).equals(Json.str(c.body, "userId"))) broker = x;
        }
        if (broker == null) throw new PlaceServer.Fail(404, "经纪人不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(in(c, "userId", Json.str(broker, "id")))) rows.add(row(r));
        return Json.obj("brokerInfo", Json.obj("userName", Json.str(broker, "realName"), "photoUrl", Json.str(broker, "logo"),
                "extension", String.valueOf(number(Json.str(broker, "id")))), "houseList", Listings.page(rows, c.body).get("list"));
    }

    /** An entrust is kept as a demand for a factory from someone not logged in. */
    private static JsonElement entrust(PlaceServer.Call c) throws PlaceServer.Fail {
        if (blank(c.body, "name") || blank(c.body, "phone") || blank(c.body, "content")) throw new PlaceServer.Fail(400, "请填写完整");
        c.state.demands.add(Json.obj("id", c.state.newId("D"), "type", 1, "remark", Json.str(c.body, "content"),
                "username", Json.str(c.body, "name"), "phone", Json.str(c.body, "phone"), "createDate", System.currentTimeMillis(),
                "isRelease", 0, "status", 1));
        return null;
    }

    private static JsonObject row(JsonObject r) {
        return Json.obj("id", number(Json.str(r, "id")), "title", Json.str(r, "title"), "logo", Json.str(r, "logo"),
                "houseSize", Kind.value(r, "size"), "houseType", Json.integer(Kind.filter(r), "rs"), "infCode", Json.str(r, "code"),
                "lastUpdateDate", date(r), "priceStr", Json.str(r, "priceText"));
    }

    private static JsonObject plant(ServerState s, String id) throws PlaceServer.Fail {
        for (JsonObject r : s.items(FACTORY)) {
            if (String.valueOf(number(Json.str(r, "id"))).equals(id)) return r;
        }
        throw new PlaceServer.Fail(404, "厂房不存在");
    }

    /** The factories whose filter field holds that code. */
    private static List<JsonObject> in(PlaceServer.Call c, String field, String code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : c.state.items(FACTORY)) {
            if (code != null && code.equals(Json.str(Kind.filter(r), field))) out.add(r);
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((x, y) -> Double.compare(Json.number(y, "refreshDate"), Json.number(x, "refreshDate")));
        return out;
    }

    private static String date(JsonObject r) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Json.number(r, "refreshDate").longValue()));
    }

    private static long number(String id) {
        return Long.parseLong(id.replaceAll("\\D", ""));
    }

    private static int digits(String text) {
        String d = text == null ? "" : text.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    /** The seed's code mapped by pairs (seed code, older code); -1 when it has none. */
    private static int pick(Integer code, int... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (code != null && code == pairs[i]) return pairs[i + 1];
        }
        return -1;
    }

    private static int told(Integer value) {
        return value == null ? -1 : value;
    }

    private static boolean same(JsonObject req, String field, JsonObject f, String filterField) {
        return blank(req, field) || Json.str(req, field).equals(Json.str(f, filterField));
    }

    private static boolean blank(JsonObject req, String field) {
        return Json.str(req, field) == null;
    }

    private static boolean zero(JsonObject req, String field) {
        Integer v = Json.integer(req, field);
        return v == null || v == 0;
    }

    /** A range bound of the request; 0 is none. */
    private static Double bound(JsonObject req, String field) {
        Double v = Json.number(req, field);
        return v == null || v == 0 ? null : v;
    }
}
