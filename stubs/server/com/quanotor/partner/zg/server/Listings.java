package com.quanotor.partner.zg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanotor.partner.zg.common_lib.bean.AreaSection;
import com.quanotor.partner.zg.common_lib.bean.ConsultantListBean;
import com.quanotor.partner.zg.common_lib.bean.ContactBean;
import com.quanotor.partner.zg.common_lib.bean.HomeBannerBean;
import com.quanotor.partner.zg.common_lib.bean.HomeHotHouseBean;
import com.quanotor.partner.zg.common_lib.bean.HomeNewsInfoBean;
import com.quanotor.partner.zg.common_lib.bean.HomeStarShopBean;
import com.quanotor.partner.zg.common_lib.bean.HouseContactBean;
import com.quanotor.partner.zg.common_lib.bean.RecommendBean;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantDetail;
import com.quanotor.partner.zg.common_lib.bean.ResMapListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelBean;
import com.quanotor.partner.zg.common_lib.bean.ResTagListBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.quanotor.partner.zg.server.ServerState.BUILDING;
import static com.quanotor.partner.zg.server.ServerState.FACTORY;
import static com.quanotor.partner.zg.server.ServerState.LAND;
import static com.quanotor.partner.zg.server.ServerState.OFFICE;
import static com.quanotor.partner.zg.server.ServerState.STORE;
import static com.quanotor.partner.zg.server.ServerState.UNIT;
import static com.quanotor.partner.zg.server.ServerState.WAREHOUSE;

/**
 * Listings of each kind (lists filtered, sorted and paged by the request; details by id; filter
 * options), the distribution map, consultants, new projects with their house models, the home page,
 * hot words and the tag grid.
 */
final class Listings {

    private Listings() {
    }

    static void register(Map<String, PlaceServer.Endpoint> m) {
        m.put("place/house/list", c -> list(c, FACTORY));
        m.put("place/storehouse/search", c -> list(c, WAREHOUSE));
        m.put("place/land/list", c -> list(c, LAND));
        m.put("place/office/list", c -> list(c, OFFICE));
        m.put("place/buildResources/list", c -> list(c, UNIT));
        m.put("place/shops/search", c -> list(c, STORE));
        m.put("place/buildingEs/list", Listings::buildings);
        m.put("place/buildingEs/search", Listings::buildings);
        m.put("place/office/search", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : hits(c, OFFICE)) rows.add(Json.pick(r, ResOfficeSearch.ListBean.class));
            return Json.obj("list", page(rows, c.body).get("list"));
        });

        m.put("place/house/detail", c -> detail(c, FACTORY, Json.str(c.body, "id")));
        m.put("place/storehouse/detail", c -> detail(c, WAREHOUSE, Json.str(c.body, "id")));
        m.put("place/land/detail", c -> detail(c, LAND, Json.str(c.body, "id")));
        m.put("place/office/detail", c -> detail(c, OFFICE, Json.str(c.body, "id")));
        m.put("place/shops/detail", c -> detail(c, STORE, Json.str(c.body, "id")));
        m.put("place/buildingEs/detail", Listings::buildingDetail);
        m.put("place/buildResources/detail", Listings::unitDetail);
        m.put("place/buildingEs/resouceSearch", c -> {
            JsonObject b = found(c.state.find(BUILDING, Json.str(c.body, "id")));
            return Json.obj("list", sections(c.state.unitsOf(Json.str(b, "id"), BUILDING.rentSale(Json.integer(c.body, "houseType")))));
        });

        m.put("place/house/conditions", c -> conditions(c, FACTORY));
        m.put("place/storehouse/conditions", c -> conditions(c, WAREHOUSE));
        m.put("place/land/conditions", c -> conditions(c, LAND));
        m.put("place/office/conditions", c -> conditions(c, OFFICE));
        m.put("place/buildingEs/conditions", c -> conditions(c, BUILDING));
        m.put("place/buildResources/conditions", c -> conditions(c, UNIT));
        m.put("place/shops/conditions", c -> conditions(c, STORE));

        m.put("place/distribution/getList", Listings::mapMarkers);
        m.put("place/distribution/detail", Listings::distribution);

        m.put("place/consultant/list", Listings::consultants);
        m.put("place/consultant/search", Listings::consultants);
        m.put("place/user/info", c -> {
            JsonObject cons = found(c.state.consultant(Json.str(c.body, "id")));
            return Json.pick(withCounts(c.state, cons), ResConsultantDetail.class);
        });

        m.put("zg/place/house/getSaleHouseList", Listings::recommends);
        m.put("zg/place/house/getHouseDetail", c -> recommendDetail(c, Json.str(c.body, "id")));
        m.put("zg/place/house/getHouseDetailMessage", c -> {
            JsonObject p = onShelf(c.state, Json.str(c.body, "id"));
            return Json.pick(Json.object(p, "message"), ResRecommendDetailMessage.class);
        });
        m.put("zg/place/house/getSaleHouseModelList", c -> {
            JsonObject p = onShelf(c.state, Json.str(c.body, "houseId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject model : c.state.houseModels) {
                if (Json.str(p, "id").equals(Json.str(Kind.filter(model), "houseId"))) rows.add(model(model));
            }
            return page(rows, c.body);
        });
        m.put("zg/place/house/getSaleHouseModelDetail", Listings::modelDetail);
        m.put("zg/place/paramConfig/list", c -> {
            if (!"price".equals(Json.str(c.body, "type"))) return new JsonArray();
            JsonElement bands = Json.get(Json.object(c.state.seed, "recommendPrices"), String.valueOf(Json.integer(c.body, "rentSaleType")));
            return bands == null ? new JsonArray() : bands;
        });

        m.put("place/home/info", Listings::home);
        m.put("place/shop/hotWords", Listings::hotWords);
        m.put("place/house/tagList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : c.state.records("houseTags")) list.add(Json.pick(t, ResTagListBean.ResTagBean.class));
            return Json.obj("list", list);
        });
    }

    static JsonObject found(JsonObject rec) throws PlaceServer.Fail {
        if (rec == null) throw new PlaceServer.Fail(404, "房源不存在或已下架");
        return rec;
    }

    // ------------------------------------------------------------------ lists

    /** The records of the kind the request selects, sorted by its rank (default: newest first). */
    private static List<JsonObject> hits(PlaceServer.Call c, Kind k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : c.state.items(k)) {
            if (k.matches(c.body, r, c.state.tagOptions(k))) out.add(r);
        }
        sort(out, Json.integer(c.body, "rank"));
        return out;
    }

    static void sort(List<JsonObject> items, Integer rank) {
        Comparator<JsonObject> order;
        switch (rank == null ? 0 : rank) {
            case 1: order = Comparator.comparingDouble(r -> Kind.value(r, "price")); break;
            case 2: order = Comparator.comparingDouble(r -> -Kind.value(r, "price")); break;
            case 3: order = Comparator.comparingDouble(r -> Kind.value(r, "size")); break;
            case 4: order = Comparator.comparingDouble(r -> -Kind.value(r, "size")); break;
            default: order = Comparator.comparingDouble(r -> -orZero(Json.number(r, "refreshDate")));
        }
        items.sort(order.thenComparing(r -> Json.str(r, "id")));
    }

    private static double orZero(Double d) {
        return d == null ? 0 : d;
    }

    private static JsonElement list(PlaceServer.Call c, Kind k) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : hits(c, k)) rows.add(Json.pick(r, k.listBean));
        JsonObject page = page(rows, c.body);
        if (k.extend) {
            // The VR and video tabs show when the city has such listings of this kind.
            JsonObject extend = new JsonObject();
            if ("1".equals(Json.str(c.body, "needQueryVr"))) {
                for (JsonObject r : c.state.items(k)) {
                    if (!k.inCity(c.body, r)) continue;
                    if ("1".equals(Json.str(r, "logoVrExist"))) extend.addProperty("showVrTag", "1");
                    if ("1".equals(Json.str(r, "videoExist"))) extend.addProperty("showVideoTag", "1");
                }
            }
            page.add("extend", extend);
        }
        return page;
    }

    /** One page of rows by the request's currentPage and pageRows (defaults 1 and 10); pageNum is the page count. */
    static JsonObject page(List<JsonObject> rows, JsonObject req) {
        Integer p = Json.integer(req, "currentPage");
        Integer r = Json.integer(req, "pageRows");
        int current = p == null || p < 1 ? 1 : p;
        int size = r == null || r < 1 ? 10 : r;
        int from = Math.min((current - 1) * size, rows.size());
        List<JsonObject> part = rows.subList(from, Math.min(from + size, rows.size()));
        return Json.obj("allRows", rows.size(), "pageNum", (rows.size() + size - 1) / size, "currentPage", current, "pageRows", size,
                "startIndex", from, "endIndex", from + part.size(), "export", false, "list", ServerState.toArray(part));
    }

    /**
     * Office buildings: a building is listed for rent (or sale) when it has such units, and its
     * price and size filters hold for one of them; its price is the lowest of those units.
     */
    private static JsonElement buildings(PlaceServer.Call c) {
        Integer rs = BUILDING.rentSale(Json.integer(c.body, "houseType"));
        Double minPrice = Json.number(c.body, "minPrice"), maxPrice = Json.number(c.body, "maxPrice");
        Double minArea = Json.number(c.body, "minArea"), maxArea = Json.number(c.body, "maxArea");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : hits(c, BUILDING)) {
            JsonObject cheapest = null;
            for (JsonObject u : c.state.unitsOf(Json.str(b, "id"), rs)) {
                if (Kind.within(minPrice, maxPrice, Kind.value(u, "price")) && Kind.within(minArea, maxArea, Kind.value(u, "size"))
                        && (cheapest == null || Kind.value(u, "price") < Kind.value(cheapest, "price"))) {
                    cheapest = u;
                }
            }
            if (cheapest == null) continue;
            JsonObject row = Json.copy(b);
            row.add("houseType", Json.get(cheapest, "houseType"));
            row.addProperty("minPrice", Json.str(cheapest, "price"));
            row.addProperty("priceText", Json.str(cheapest, "priceText"));
            rows.add(Json.pick(row, BUILDING.listBean));
        }
        return page(rows, c.body);
    }

    // ------------------------------------------------------------------ details

    /**
     * A listing's detail: its record with the consultant's contact, the places' names, whether the
     * caller follows it, and others of its kind and city to recommend.
     */
    private static JsonObject detailRecord(PlaceServer.Call c, Kind k, String id) throws PlaceServer.Fail {
        JsonObject rec = Json.copy(found(c.state.find(k, id)));
        JsonObject cons = c.state.consultant(Json.str(Kind.filter(rec), "userId"));
        if (cons != null) {
            JsonObject contact = contact(cons);
            for (Map.Entry<String, JsonElement> e : contact.entrySet()) rec.add(e.getKey(), e.getValue());
            JsonArray brokers = new JsonArray();
            brokers.add(Json.pick(contact, HouseContactBean.class));
            rec.add("brokers", brokers);
        }
        rec.addProperty("yetConcern", Accounts.follows(c, k.attentionType, id));
        JsonArray others = new JsonArray();
        for (JsonObject r : c.state.items(k)) {
            if (others.size() < 4 && !id.equals(Json.str(r, "id"))
                    && Json.str(Kind.filter(r), "city").equals(Json.str(Kind.filter(rec), "city"))
                    && Json.list(Kind.filter(r), "rs").equals(Json.list(Kind.filter(rec), "rs"))) {
                others.add(Json.pick(r, k.listBean));
            }
        }
        rec.add("recommendList", others);
        return rec;
    }

    private static JsonElement detail(PlaceServer.Call c, Kind k, String id) throws PlaceServer.Fail {
        return Json.pick(detailRecord(c, k, id), k.detailBean);
    }

    static JsonObject contact(JsonObject cons) {
        return Json.obj("userId", Json.str(cons, "id"), "userName", Json.str(cons, "realName"), "userPic", Json.str(cons, "logo"),
                "phone", Json.str(cons, "phone"), "phoneText", Json.str(cons, "phoneText"), "accId", Json.str(cons, "accId"),
                "advisor", Json.str(cons, "advisor"));
    }

    /** A building for rent (houseType 0) or sale (1): its units of that kind, and the size sections of both. */
    private static JsonElement buildingDetail(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject rec = detailRecord(c, BUILDING, Json.str(c.body, "id"));
        Integer rs = BUILDING.rentSale(Json.integer(c.body, "houseType"));
        List<JsonObject> units = c.state.unitsOf(Json.str(rec, "id"), rs);
        JsonArray rows = new JsonArray();
        for (JsonObject u : units) rows.add(Json.pick(u, UNIT.listBean));
        rec.add("resourcesrList", rows);
        rec.add("rentAreaSection", sections(c.state.unitsOf(Json.str(rec, "id"), 1)));
        rec.add("saleAreaSection", sections(c.state.unitsOf(Json.str(rec, "id"), 2)));
        rec.addProperty("houseType", Json.str(c.body, "houseType"));
        if (!units.isEmpty()) {
            List<JsonObject> sorted = new ArrayList<>(units);
            sort(sorted, 1);
            JsonObject low = sorted.get(0), high = sorted.get(sorted.size() - 1);
            rec.addProperty("priceText", Json.str(low, "price"));
            rec.addProperty("priceTypeText", Json.str(low, "priceTypeText"));
            rec.addProperty("priceDetailText", Json.str(low, "price") + Json.str(low, "priceText") + " 起");
            sort(sorted, 3);
            rec.addProperty("areaDetailText", Json.str(sorted.get(0), "houseSize") + "-" + Json.str(sorted.get(sorted.size() - 1), "houseSize") + "㎡");
        }
        return Json.pick(rec, BUILDING.detailBean);
    }

    /** A unit: its detail, with other units of its building (else of its city) to recommend. */
    private static JsonElement unitDetail(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject rec = detailRecord(c, UNIT, Json.str(c.body, "id"));
        JsonArray same = new JsonArray();
        for (JsonObject u : c.state.unitsOf(Json.str(rec, "buildingId"), null)) {
            if (!Json.str(u, "id").equals(Json.str(rec, "id"))) same.add(Json.pick(u, UNIT.listBean));
        }
        if (same.size() > 0) rec.add("recommendList", same);
        return Json.pick(rec, UNIT.detailBean);
    }

    /** Units counted by size sections (0-100, 100-200, 200-500, 500-1000, 1000+ ㎡); empty sections left out. */
    static JsonArray sections(List<JsonObject> units) {
        int[] bounds = {0, 100, 200, 500, 1000, 0};
        JsonArray out = new JsonArray();
        for (int i = 0; i + 1 < bounds.length; i++) {
            int lo = bounds[i], hi = bounds[i + 1];
            int n = 0;
            for (JsonObject u : units) {
                double size = Kind.value(u, "size");
                if (size >= lo && (hi == 0 || size < hi)) n++;
            }
            if (n == 0) continue;
            out.add(Json.pick(Json.obj("areaSectionMin", String.valueOf(lo), "areaSectionMax", hi == 0 ? "" : String.valueOf(hi),
                    "areaSectionNumber", String.valueOf(n), "areaSectionText", hi == 0 ? lo + "㎡以上" : lo + "-" + hi + "㎡"), AreaSection.class));
        }
        return out;
    }

    /** The kind's filter options; the price bands are those of rent or sale, as the request's houseType says. */
    private static JsonElement conditions(PlaceServer.Call c, Kind k) {
        JsonObject out = Json.copy(c.state.conditions(k));
        Integer rs = k.rentSale(Json.integer(c.body, "houseType"));
        JsonElement prices = out.remove(rs != null && rs == 2 ? "pricesSale" : "pricesRent");
        out.remove("pricesSale");
        out.remove("pricesRent");
        if (prices != null) out.add("prices", prices);
        return out;
    }

    // ------------------------------------------------------------------ map

    /** Units on the map: by area (level 1), business circle (2) or building (3), each with its count. */
    private static JsonElement mapMarkers(PlaceServer.Call c) {
        String level = Json.str(c.body, "level");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject u : hits(c, UNIT)) {
            JsonObject f = Kind.filter(u);
            String id;
            JsonObject place;
            if ("1".equals(level) || "2".equals(level)) {
                id = Json.str(f, "1".equals(level) ? "area" : "circle");
                place = place(c.state, id);
            } else {
                id = Json.str(u, "buildingId");
                place = c.state.find(BUILDING, id);
            }
            if (place == null) continue;
            JsonObject g = groups.computeIfAbsent(id, x -> Json.obj("id", x, "title", Json.str(place, place.has("title") ? "title" : "name"),
                    "latitude", Json.str(place, "latitude"), "longitude", Json.str(place, "longitude"), "count", 0));
            g.addProperty("count", Json.integer(g, "count") + 1);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) list.add(Json.pick(g, ResMapListBean.MapList.class));
        return Json.obj("list", list);
    }

    private static JsonObject place(ServerState s, String code) {
        for (JsonObject city : s.cities) {
            for (JsonObject area : ServerState.children(city, "areas")) {
                if (area.get("code").getAsString().equals(code)) return area;
                for (JsonObject circle : ServerState.children(area, "circles")) {
                    if (circle.get("code").getAsString().equals(code)) return circle;
                }
            }
        }
        return null;
    }

    /** A building on the map: its units, their count and size span, and the lowest price. */
    private static JsonElement distribution(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject b = found(c.state.find(BUILDING, Json.str(c.body, "id")));
        List<JsonObject> units = c.state.unitsOf(Json.str(b, "id"), null);
        JsonArray builds = new JsonArray();
        for (JsonObject u : units) builds.add(Json.pick(u, UNIT.listBean));
        JsonObject out = Json.obj("title", Json.str(b, "title"), "builds", builds);
        if (!units.isEmpty()) {
            List<JsonObject> sorted = new ArrayList<>(units);
            sort(sorted, 3);
            out.addProperty("areaText", "共" + units.size() + "套 " + Json.str(sorted.get(0), "houseSize") + "-"
                    + Json.str(sorted.get(sorted.size() - 1), "houseSize") + "㎡");
            sort(sorted, 1);
            out.addProperty("price", Json.str(Kind.filter(sorted.get(0)), "price"));
            out.addProperty("priceUnit", Json.str(sorted.get(0), "priceTypeText"));
        }
        return out;
    }

    // ------------------------------------------------------------------ consultants

    private static JsonElement consultants(PlaceServer.Call c) {
        String city = Json.str(c.body, "cityCode");
        String keyword = Json.str(c.body, "keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cons : c.state.consultants) {
            if (city != null && !"0".equals(city) && !ServerState.code(city).equals(Json.str(cons, "cityCode"))) continue;
            if (keyword != null && !(Json.str(cons, "realName") + Json.str(cons, "cityAreaName") + Json.list(cons, "labels")).contains(keyword)) {
                continue;
            }
            rows.add(Json.pick(withCounts(c.state, cons), ConsultantListBean.class));
        }
        return page(rows, c.body);
    }

    /** The consultant with the counts of the listings of each kind in their care. */
    private static JsonObject withCounts(ServerState s, JsonObject cons) {
        JsonObject out = Json.copy(cons);
        out.addProperty("userId", Json.str(cons, "id"));
        out.addProperty("houseCount", String.valueOf(count(s, FACTORY, cons)));
        out.addProperty("officeCount", String.valueOf(count(s, OFFICE, cons) + count(s, UNIT, cons)));
        out.addProperty("landCount", String.valueOf(count(s, LAND, cons)));
        out.addProperty("shopsCount", String.valueOf(count(s, STORE, cons)));
        out.addProperty("storeHouseCount", String.valueOf(count(s, WAREHOUSE, cons)));
        return out;
    }

    private static int count(ServerState s, Kind k, JsonObject cons) {
        int n = 0;
        for (JsonObject r : s.items(k)) if (Json.str(cons, "id").equals(Json.str(Kind.filter(r), "userId"))) n++;
        return n;
    }

    // ------------------------------------------------------------------ new projects

    /** Projects on the shelf in the city named by areaName, of the area, type and rent/sale asked, whose prices meet the range. */
    private static JsonElement recommends(PlaceServer.Call c) {
        String cityName = Json.str(c.body, "areaName");
        String area = Json.str(c.body, "areaCode");
        Double min = Json.number(c.body, "minPrice"), max = Json.number(c.body, "maxPrice");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : c.state.recommends) {
            JsonObject f = Kind.filter(p);
            if (!"1".equals(Json.str(f, "status"))) continue;
            if (cityName != null && !cityName.equals(Json.str(p, "cityName"))) continue;
            if (area != null && !ServerState.code(area).equals(Json.str(f, "area"))) continue;
            if (!same(c.body, p, "houseType") || !same(c.body, p, "rentSaleType")) continue;
            if (min != null && Json.number(p, "maxPrice") < min || max != null && Json.number(p, "minPrice") > max) continue;
            rows.add(Json.pick(p, RecommendBean.class));
        }
        return page(rows, c.body);
    }

    private static boolean same(JsonObject req, JsonObject rec, String field) {
        String want = Json.str(req, field);
        return want == null || want.equals(Json.str(rec, field));
    }

    /** A project by id: unknown is 404, off the shelf 526. */
    static JsonObject onShelf(ServerState s, String id) throws PlaceServer.Fail {
        for (JsonObject p : s.recommends) {
            if (Json.str(p, "id").equals(id)) {
                if (!"1".equals(Json.str(Kind.filter(p), "status"))) throw new PlaceServer.Fail(526, "项目已下架");
                return p;
            }
        }
        throw new PlaceServer.Fail(404, "项目不存在");
    }

    private static JsonElement recommendDetail(PlaceServer.Call c, String id) throws PlaceServer.Fail {
        JsonObject p = Json.copy(onShelf(c.state, id));
        JsonArray contacts = new JsonArray();
        for (String consId : Json.list(Kind.filter(p), "contacts")) {
            JsonObject cons = c.state.consultant(consId);
            if (cons != null) {
                contacts.add(Json.pick(Json.obj("phone", Json.str(cons, "phone"), "roleTypeName", Json.str(cons, "projectRole"),
                        "userId", Json.str(cons, "id"), "userName", Json.str(cons, "realName")), ContactBean.class));
            }
        }
        p.add("saleHouseContactsList", contacts);
        return Json.pick(p, ResRecommendDetail.class);
    }

    private static JsonObject model(JsonObject model) {
        JsonObject m = Json.copy(model);
        m.add("status", Json.get(Kind.filter(model), "status"));
        return Json.pick(m, ResSaleHouseModelBean.class);
    }

    /** A house model: its project must be on the shelf; 529 while it waits to be let or sold, 530 once it is. */
    private static JsonElement modelDetail(PlaceServer.Call c) throws PlaceServer.Fail {
        for (JsonObject model : c.state.houseModels) {
            if (!Json.str(model, "id").equals(Json.str(c.body, "id"))) continue;
            onShelf(c.state, Json.str(Kind.filter(model), "houseId"));
            String status = Json.str(Kind.filter(model), "status");
            if ("2".equals(status)) throw new PlaceServer.Fail(529, "户型待租或待售中");
            if ("3".equals(status)) throw new PlaceServer.Fail(530, "户型已租完或已售完");
            return model(model);
        }
        throw new PlaceServer.Fail(404, "户型不存在");
    }

    // ------------------------------------------------------------------ home

    /** The city's banners in effect, its consultants, the news and its projects on the shelf. */
    private static JsonElement home(PlaceServer.Call c) {
        String city = ServerState.code(Json.str(c.body, "cityCode"));
        long now = System.currentTimeMillis();
        JsonArray banners = new JsonArray();
        for (JsonObject b : c.state.records("banners")) {
            if (city.equals(Json.str(b, "cityCode")) && Json.number(b, "effectStartDate") <= now && now <= Json.number(b, "effectEndDate")) {
                banners.add(Json.pick(b, HomeBannerBean.class));
            }
        }
        JsonArray brokers = new JsonArray();
        for (JsonObject cons : c.state.consultants) {
            if (city.equals(Json.str(cons, "cityCode"))) brokers.add(Json.pick(cons, HomeStarShopBean.class));
        }
        JsonArray infos = new JsonArray();
        for (JsonObject n : c.state.records("news")) infos.add(Json.pick(n, HomeNewsInfoBean.class));
        JsonArray houses = new JsonArray();
        for (JsonObject p : c.state.recommends) {
            if (city.equals(Json.str(Kind.filter(p), "city")) && "1".equals(Json.str(Kind.filter(p), "status"))) {
                JsonObject row = Json.copy(p);
                row.addProperty("minPrice", Json.str(p, "minPrice"));
                houses.add(Json.pick(row, HomeHotHouseBean.class));
            }
        }
        return Json.obj("banners", banners, "brokers", brokers, "infos", infos, "saleHouses", houses);
    }

    /** The city's hot words for the search type (shopType), else its general ones, else the default. */
    private static JsonElement hotWords(PlaceServer.Call c) {
        JsonObject all = Json.object(c.state.seed, "hotWords");
        JsonObject city = Json.object(all, ServerState.code(Json.str(c.body, "cityCode")));
        Function<JsonObject, JsonElement> pickType = o -> {
            JsonElement e = Json.get(o, String.valueOf(Json.str(c.body, "shopType")));
            return e != null ? e : Json.get(o, "0");
        };
        JsonElement words = pickType.apply(city);
        if (words == null) words = pickType.apply(Json.object(all, "default"));
        return Json.obj("hotWords", words == null ? new JsonArray() : words);
    }
}
