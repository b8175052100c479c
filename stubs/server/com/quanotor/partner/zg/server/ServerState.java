package com.quanotor.partner.zg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResStoreDetail;
import com.quanotor.partner.zg.common_lib.bean.ResStoreListBean;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResWorkshopDetail;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state: the seed's catalogue (cities, listings, consultants, projects, settings) and
 * what calls add to it (users and their tokens, issued codes, follows, feedback, demands, disks, ...).
 * Guarded by PlaceServer, which answers one call at a time.
 */
final class ServerState {

    static final Kind FACTORY = new Kind("factories", 1, "厂房", ResFactoryListBean.FactoryListBean.class, ResWorkshopDetail.class, false)
            .eq("area", "town", "structure", "floor", "elevator", "conditions", "dinner", "useType", "userId")
            .range("priceMin", "priceMax", "price").range("houseSizeMin", "houseSizeMax", "size").tags("sellPoints", "tags").extend();
    static final Kind OFFICE = new Kind("officeBuildings", 2, "写字楼", ResOfficeBuildListBean.OfficeBuildListBean.class, ResOfficeDetail.class, false)
            .eq("area", "town", "classifies:classify", "decorateDegree:decorate", "floors:floor", "officeType", "userId")
            .range("priceMin", "priceMax", "price").range("houseSizeMin", "houseSizeMax", "size").tags("sellPoints", "tags", "tag").extend();
    static final Kind LAND = new Kind("lands", 3, "土地", ResLandListBean.LandListBean.class, ResLandDetail.class, false)
            .eq("area", "town", "card", "industryType:industry", "landProperty", "userId")
            .range("landAreaMin", "landAreaMax", "size").tags("sellPoints", "tags").extend();
    static final Kind BUILDING = new Kind("officeHouses", 4, "楼盘", ResOfficeHouseListBean.OfficeHouseListBean.class, ResOfficeHouseDetail.class, true)
            .city("cityCode").eq("areaCode:area", "businessDistrictCode:circle", "lineCode:line", "metroCode:station")
            .tags("specialLabels", "specialLabel");
    static final Kind UNIT = new Kind("officeResources", 5, "写字楼房源", ResOfficeResourceListBean.OfficeResourceListBean.class, ResOfficeResourceDetail.class, true)
            .eq("area", "town", "businessCircle:circle", "lineCode:line", "metroCode:station", "buildingId", "classify", "decorate", "buildingFloorId:floor")
            .range("priceMin", "priceMax", "price").range("houseSizeMin", "houseSizeMax", "size").tags("featureTags", "featureTag");
    static final Kind WAREHOUSE = new Kind("warehouses", 6, "仓库", ResWareHouseListBean.WareHouseBean.class, ResWareHouseDetail.class, false)
            .eq("area", "town", "floorFunction", "floorMaterial", "structure", "useType", "userId")
            .range("priceMin", "priceMax", "price").range("houseSizeMin", "houseSizeMax", "size").tags("sellPoints", "tags").extend();
    static final Kind STORE = new Kind("stores", 7, "商铺", ResStoreListBean.StoreListBean.class, ResStoreDetail.class, true)
            .eq("area", "town", "customerType", "suitableOperation", "matching", "facingStreet", "userId")
            .range("priceMin", "priceMax", "price").range("houseSizeMin", "houseSizeMax", "size").tags("tagName", "tag");
    static final Kind[] KINDS = {FACTORY, OFFICE, LAND, BUILDING, UNIT, WAREHOUSE, STORE};

    private final String seedText;
    private final Random random = new SecureRandom();
    private int sequence;

    JsonObject seed;
    final Map<String, List<JsonObject>> listings = new HashMap<>();
    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> consultants = new ArrayList<>();
    final List<JsonObject> recommends = new ArrayList<>();
    final List<JsonObject> houseModels = new ArrayList<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token to user id */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    /** wrong SMS codes tried per phone since its last login */
    final Map<String, Integer> wrongCodes = new HashMap<>();
    /** one-tap login token to the phone the operator tells for it */
    final Map<String, String> oneTapPhones = new HashMap<>();
    final List<JsonObject> follows = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** files uploaded (place/file/upload): md5 and url */
    final List<JsonObject> uploads = new ArrayList<>();
    final List<JsonObject> demands = new ArrayList<>();
    final List<JsonObject> disks = new ArrayList<>();
    final List<JsonObject> calls = new ArrayList<>();
    final List<JsonObject> locations = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> chats = new ArrayList<>();

    ServerState(String seedText) {
        this.seedText = seedText;
        reset();
    }

    void reset() {
        seed = Json.parse(seedText);
        sequence = 1000;
        listings.clear();
        for (Kind k : KINDS) listings.put(k.key, records(k.key));
        replace(cities, records("cities"));
        replace(consultants, records("consultants"));
        replace(recommends, records("recommends"));
        replace(houseModels, records("houseModels"));
        users.clear();
        for (JsonObject u : records("users")) users.put(Json.str(u, "id"), u);
        replace(demands, records("demands"));
        replace(disks, records("disks"));
        tokens.clear();
        smsCodes.clear();
        imageCodes.clear();
        wrongCodes.clear();
        oneTapPhones.clear();
        follows.clear();
        feedback.clear();
        uploads.clear();
        calls.clear();
        locations.clear();
        devices.clear();
        chats.clear();
        linkUnitsToBuildings();
        fillPlaces();
    }

    /** Each listing shows its place: the codes (as numbers) and names of its city, area and town. */
    private void fillPlaces() {
        String[][] places = {{"city", "cityCode", "cityName"}, {"area", "areaCode", "areaName"}, {"town", "townCode", "townName"}};
        for (Kind k : KINDS) {
            for (JsonObject r : items(k)) {
                for (String[] p : places) {
                    String code = Json.str(Kind.filter(r), p[0]);
                    if (code == null) continue;
                    if (!r.has(p[0])) r.addProperty(p[0], Long.parseLong(code));
                    if (!r.has(p[1])) r.addProperty(p[1], Long.parseLong(code));
                    if (!r.has(p[2])) r.addProperty(p[2], placeName(code));
                }
            }
        }
    }

    /**
     * An office unit lies in its building: it takes the building's place (city, area, circle,
     * metro), consultant, name, address and count of units; a building offers rent or sale as its units do.
     */
    private void linkUnitsToBuildings() {
        for (JsonObject b : listings.get(BUILDING.key)) {
            Set<String> rs = new LinkedHashSet<>();
            for (JsonObject u : unitsOf(Json.str(b, "id"), null)) rs.addAll(Json.list(Kind.filter(u), "rs"));
            Kind.filter(b).add("rs", Json.array(rs));
        }
        for (JsonObject u : listings.get(UNIT.key)) {
            JsonObject b = find(BUILDING, Json.str(u, "buildingId"));
            JsonObject f = Kind.filter(u);
            f.addProperty("buildingId", Json.str(u, "buildingId"));
            if (b == null) continue;
            for (Map.Entry<String, JsonElement> e : Kind.filter(b).entrySet()) {
                if (!f.has(e.getKey())) f.add(e.getKey(), e.getValue());
            }
            u.addProperty("buildingName", Json.str(b, "title"));
            u.addProperty("rentalQuantity", String.valueOf(unitsOf(Json.str(b, "id"), null).size()));
            u.addProperty("address", Json.str(b, "addressDetail"));
            u.addProperty("areaName", Json.str(b, "areaName"));
            u.addProperty("businessCircleName", Json.str(b, "businessDistrictName"));
            u.addProperty("businessCircleCode", Json.str(Kind.filter(b), "circle"));
            u.add("latitude", Json.get(b, "latitude"));
            u.add("longitude", Json.get(b, "longitude"));
            u.add("transInfo", Json.get(b, "transInfo"));
            u.add("staticMap", Json.get(b, "staticMap"));
            u.add("buildingInfo", Json.get(b, "information"));
        }
    }

    private static void replace(List<JsonObject> list, List<JsonObject> items) {
        list.clear();
        list.addAll(items);
    }

    List<JsonObject> records(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = Json.get(seed, key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        }
        return out;
    }

    /** 9-digit codes ending in 000 are the 6-digit code (440300000 is 440300). */
    static String code(String c) {
        if (c == null) return "";
        String s = c.trim();
        return s.matches("\\d{9}") && s.endsWith("000") ? s.substring(0, 6) : s;
    }

    JsonObject city(String code) {
        for (JsonObject c : cities) {
            if (code(code).equals(Json.str(c, "code"))) return c;
        }
        return null;
    }

    /** The name of a city, area, town, business circle, metro line or station by its code. */
    String placeName(String code) {
        String c = code(code);
        for (JsonObject city : cities) {
            if (c.equals(Json.str(city, "code"))) return Json.str(city, "name");
            for (JsonObject area : children(city, "areas")) {
                if (c.equals(Json.str(area, "code"))) return Json.str(area, "name");
                for (JsonObject x : children(area, "towns")) if (c.equals(Json.str(x, "code"))) return Json.str(x, "name");
                for (JsonObject x : children(area, "circles")) if (c.equals(Json.str(x, "code"))) return Json.str(x, "name");
            }
        }
        return null;
    }

    static List<JsonObject> children(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = Json.get(o, key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    List<JsonObject> items(Kind k) {
        return listings.get(k.key);
    }

    JsonObject find(Kind k, String id) {
        for (JsonObject r : items(k)) {
            if (id != null && id.equals(Json.str(r, "id"))) return r;
        }
        return null;
    }

    static Kind kindOf(Integer attentionType) {
        for (Kind k : KINDS) if (attentionType != null && k.attentionType == attentionType) return k;
        return null;
    }

    /** The units of a building, of one rent/sale kind (rs 1 or 2) or of both (null). */
    List<JsonObject> unitsOf(String buildingId, Integer rs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : listings.get(UNIT.key)) {
            if (Json.str(u, "buildingId").equals(buildingId) && (rs == null || Json.list(Kind.filter(u), "rs").contains(String.valueOf(rs)))) {
                out.add(u);
            }
        }
        return out;
    }

    JsonObject conditions(Kind k) {
        return Json.object(Json.object(seed, "conditions"), k.key);
    }

    List<JsonObject> tagOptions(Kind k) {
        // Shops name their tag options sellPoints, the other kinds tags.
        return children(conditions(k), k == STORE ? "sellPoints" : "tags");
    }

    JsonObject consultant(String id) {
        for (JsonObject c : consultants) if (Json.str(c, "id").equals(id)) return c;
        return null;
    }

    JsonObject consultantByAccId(String accId) {
        for (JsonObject c : consultants) if (Json.str(c, "accId").equals(accId)) return c;
        return null;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone != null && phone.equals(Json.str(u, "phone"))) return u;
        return null;
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject u : users.values()) if (value != null && value.equals(Json.str(u, field))) return u;
        return null;
    }

    JsonObject createUser(String phone) {
        String id = newId("U");
        JsonObject u = Json.obj("id", id, "phone", phone, "netName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "accId", id.toLowerCase(), "yunxinToken", UUID.randomUUID().toString().replace("-", ""));
        users.put(id, u);
        return u;
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Json.str(user, "id"));
        return token;
    }

    /** Drops the user's tokens (all, or the one given). */
    void dropTokens(JsonObject user, String only) {
        tokens.entrySet().removeIf(e -> e.getValue().equals(Json.str(user, "id")) && (only == null || only.equals(e.getKey())));
    }

    String newId(String prefix) {
        return prefix + (++sequence);
    }

    String newDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
