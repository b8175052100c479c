package com.quanotor.partner.zg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cities and their area, business-circle and metro trees, and the settings the app reads at
 * start-up (version, skin, H5 and share URLs, flash and plaque ads, direct cities, hot line, home
 * controls), all from the seed; device, location and file look-ups.
 */
final class Catalog {

    private Catalog() {
    }

    static void register(Map<String, PlaceServer.Endpoint> m) {
        m.put("pub/area/getAllCity", Catalog::allCities);
        m.put("pub/area/getCityAreaTownByCity", c -> Json.obj("area", tree(c, "areas", "towns"), "version", Json.get(c.state.seed, "areaVersion")));
        m.put("pub/area/getCityAreaBusiness", c -> Json.obj("areaBusiness", tree(c, "areas", "circles")));
        m.put("pub/area/getMetroLine", c -> Json.obj("lineMetro", tree(c, "metro", "stations")));
        m.put("zg/place/house/getHouseAreas", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : ServerState.children(city(c, "code"), "areas")) out.add(Json.obj("code", Json.str(a, "code"), "name", Json.str(a, "name")));
            return out;
        });
        m.put("place/city/tel/hotLine", c -> Json.obj("hotLine", Json.str(city(c, "cityCode"), "hotLine")));
        m.put("place/directly/list", c -> directCities(c.state));
        m.put("place/home/getFlash", c -> effective(c, "flashes"));
        m.put("place/home/getPlaque", c -> effective(c, "plaques"));
        m.put("place/version/get", Catalog::version);
        m.put("place/home/getSkin", c -> Json.get(c.state.seed, "skin"));
        m.put("place/urlConfig/get", c -> Json.get(c.state.seed, "h5"));
        m.put("place/urlConfig/share", c -> Json.obj("shareInfo", Json.get(c.state.seed, "share")));
        m.put("place/home/getControls", c -> Json.get(c.state.seed, "homeControls"));
        m.put("place/home/selection", c -> Json.get(c.state.seed, "homeSelection"));
        m.put("place/file/md5", Catalog::files);
        m.put("place/file/upload", c -> {
            c.loggedIn();
            if (c.file == null) throw new PlaceServer.Fail(400, "请选择文件");
            String md5 = md5(c.file);
            c.state.uploads.add(Json.obj("md5", md5, "url", "https://img.example.com/upload/" + md5 + ".jpg"));
            return Json.obj(md5, "https://img.example.com/upload/" + md5 + ".jpg");
        });
        m.put("third/ads/app/add", c -> {
            c.state.devices.add(Json.copy(c.body));
            return null;
        });
        m.put("place/location/save", c -> {
            JsonObject user = c.user();
            c.state.locations.add(Json.obj("userId", user == null ? null : Json.str(user, "id"),
                    "longitude", Json.str(c.body, "longitude"), "latitude", Json.str(c.body, "latitude")));
            return null;
        });
    }

    static JsonObject directCities(ServerState s) {
        JsonArray list = new JsonArray();
        for (String code : Json.list(s.seed, "directCities")) list.add(Json.obj("code", code));
        return Json.obj("list", list);
    }

    private static JsonElement allCities(PlaceServer.Call c) {
        JsonArray all = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonObject city : c.state.cities) {
            all.add(Json.obj("code", Json.str(city, "code"), "name", Json.str(city, "name"), "spell", Json.str(city, "spell"),
                    "spellAll", Json.str(city, "spellAll")));
            JsonElement hotFlag = Json.get(city, "hot");
            if (hotFlag != null && hotFlag.getAsBoolean()) {
                hot.add(Json.obj("code", Json.str(city, "code"), "name", Json.str(city, "name")));
            }
        }
        return Json.obj("all", all, "hot", hot, "version", Json.str(c.state.seed, "cityVersion"));
    }

    private static JsonObject city(PlaceServer.Call c, String field) throws PlaceServer.Fail {
        JsonObject city = c.state.city(Json.str(c.body, field));
        if (city == null) throw new PlaceServer.Fail(404, "暂未开通该城市");
        return city;
    }

    /**
     * The city with its children (areas or metro lines) and grandchildren (towns, circles or
     * stations). Each level starts with a "不限" entry, which the app's lists show first and
     * read as "no choice at this level".
     */
    private static JsonObject tree(PlaceServer.Call c, String childKey, String grandKey) throws PlaceServer.Fail {
        JsonObject city = city(c, "cityCode");
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject child : ServerState.children(city, childKey)) {
            List<JsonObject> grand = new ArrayList<>();
            for (JsonObject g : ServerState.children(child, grandKey)) grand.add(node(g, null));
            children.add(node(child, withAny(child, grand)));
        }
        return node(city, withAny(city, children));
    }

    private static List<JsonObject> withAny(JsonObject parent, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        out.add(Json.obj("code", Json.str(parent, "code"), "name", "不限", "children", new JsonArray()));
        out.addAll(items);
        return out;
    }

    private static JsonObject node(JsonObject place, List<JsonObject> children) {
        return Json.obj("code", Json.str(place, "code"), "name", Json.str(place, "name"), "latitude", Json.str(place, "latitude"),
                "longitude", Json.str(place, "longitude"), "children", ServerState.toArray(children == null ? new ArrayList<>() : children));
    }

    /** The first ad of the list for the request's city whose effect window holds now; none is null data. */
    private static JsonElement effective(PlaceServer.Call c, String key) {
        String city = ServerState.code(Json.str(c.body, "cityCode"));
        long now = System.currentTimeMillis();
        for (JsonObject ad : c.state.records(key)) {
            if (city.equals(ServerState.code(Json.str(ad, "cityCode")))
                    && Json.number(ad, "effectStartDate") <= now && now <= Json.number(ad, "effectEndDate")) {
                return ad;
            }
        }
        return null;
    }

    /** The seed's current version; an upgrade is offered when it is newer than the "version" header. */
    private static JsonElement version(PlaceServer.Call c) {
        JsonObject v = Json.copy(Json.object(c.state.seed, "version"));
        v.addProperty("versionUpgrade", compare(Json.str(v, "version"), c.version) > 0);
        return v;
    }

    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Which of the given MD5s (comma-separated) the server already holds, with their URLs. */
    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Files the server has (the seed's and those uploaded) by the md5s asked for. */
    private static JsonElement files(PlaceServer.Call c) {
        JsonArray urls = new JsonArray();
        for (String md5 : Json.list(c.body, "md5Str")) {
            List<JsonObject> files = c.state.records("files");
            files.addAll(c.state.uploads);
            for (JsonObject f : files) {
                if (md5.equalsIgnoreCase(Json.str(f, "md5"))) urls.add(f);
            }
        }
        return Json.obj("urls", urls);
    }
}
