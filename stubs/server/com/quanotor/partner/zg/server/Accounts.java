package com.quanotor.partner.zg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanotor.partner.zg.common_lib.bean.ResMyAttentionListBean;
import com.quanotor.partner.zg.common_lib.bean.ResSquarePublishDetailBean;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Users: SMS and image codes, login and its token, the profile, invite code and WeChat binding,
 * follows, feedback, chats and calls; and the user's posts: demands (求租/求购) and disks (own
 * property to let or sell), published to the square.
 */
final class Accounts {

    private static final String[] POST_TYPES = {"", "厂房", "土地", "写字楼", "仓库"};
    /** Wrong SMS codes after which a login also needs the image code. */
    private static final int WRONG_CODES_BEFORE_IMAGE = 3;

    private Accounts() {
    }

    static void register(Map<String, PlaceServer.Endpoint> m) {
        m.put("placeuser/user/code", c -> {
            String phone = phone(c.body, "phone");
            c.state.smsCodes.put(phone, c.state.newDigits(6));
            return null;
        });
        m.put("placeuser/user/sendImgCode", c -> Json.obj("image", issueImage(c.state, phone(c.body, "phone"))));
        m.put("placeuser/user/login", Accounts::login);
        m.put("placeuser/user/jgLogin", c -> {
            // The operator tells the phone of a one-tap token; only tokens a test registered are known.
            String phone = c.state.oneTapPhones.get(Json.str(c.body, "loginToken"));
            if (phone == null) throw new PlaceServer.Fail(400, "一键登录不可用，请使用验证码登录");
            JsonObject user = orCreate(c.state, phone);
            return loginData(c.state, user, c.state.issueToken(user));
        });
        m.put("placeuser/user/valToken", c -> loginData(c.state, c.loggedIn(), c.token));
        m.put("placeuser/user/thirdLogin", c -> {
            JsonObject user = c.state.userBy("unionId", Json.str(c.body, "unionId"));
            if (user == null) user = c.state.userBy("openId", Json.str(c.body, "openId"));
            if (user == null) throw new PlaceServer.Fail(400, "该微信未绑定手机号");
            return loginData(c.state, user, c.state.issueToken(user));
        });
        m.put("placeuser/user/bindThird", c -> {
            String phone = phone(c.body, "phone");
            checkSms(c.state, phone, Json.str(c.body, "phoneCode"));
            JsonObject other = c.state.userBy("unionId", Json.str(c.body, "unionId"));
            JsonObject user = orCreate(c.state, phone);
            if (other != null && other != user) throw new PlaceServer.Fail(400, "该微信已绑定其他账号");
            bindWeChat(user, c.body);
            return loginData(c.state, user, c.state.issueToken(user));
        });
        m.put("placeuser/user/update", c -> {
            JsonObject user = c.loggedIn();
            if (Json.str(c.body, "name") != null) user.addProperty("netName", Json.str(c.body, "name"));
            if (Json.str(c.body, "icon") != null) user.addProperty("icon", Json.str(c.body, "icon"));
            return null;
        });
        m.put("placeuser/user/setInviteCode", Accounts::setInviteCode);
        m.put("placeuser/user/logout", c -> {
            c.state.dropTokens(c.loggedIn(), c.token);
            return null;
        });
        m.put("placeuser/user/cancellation", Accounts::cancelAccount);
        m.put("placeuser/user/bindWxAfterLogin", c -> {
            JsonObject user = c.loggedIn();
            JsonObject other = c.state.userBy("unionId", Json.str(c.body, "unionId"));
            if (other != null && other != user) throw new PlaceServer.Fail(400, "该微信已绑定其他账号");
            bindWeChat(user, c.body);
            return null;
        });
        m.put("placeuser/user/untyingWx", c -> {
            JsonObject user = c.loggedIn();
            if (Json.str(user, "unionId") == null && Json.str(user, "openId") == null) throw new PlaceServer.Fail(400, "未绑定微信");
            for (String k : new String[]{"openId", "unionId", "wxName", "wxIcon"}) user.remove(k);
            return null;
        });

        m.put("place/houseConcern/add", Accounts::follow);
        m.put("place/houseConcern/cancel", c -> {
            JsonObject user = c.loggedIn();
            c.state.follows.removeIf(f -> isFollow(f, user, Json.str(c.body, "type"), Json.str(c.body, "houseId")));
            return null;
        });
        m.put("place/houseConcern/list", Accounts::followList);
        m.put("place/feedback/add", c -> {
            JsonObject user = c.loggedIn();
            if (Json.str(c.body, "content") == null) throw new PlaceServer.Fail(400, "请输入反馈内容");
            c.state.feedback.add(Json.obj("userId", Json.str(user, "id"), "content", Json.str(c.body, "content"), "time", System.currentTimeMillis()));
            return null;
        });
        m.put("place/im/add", c -> {
            JsonObject user = c.loggedIn();
            c.state.chats.add(Json.obj("userId", Json.str(user, "id"), "accId", Json.str(c.body, "accId"), "account", Json.str(c.body, "account"),
                    "time", Json.get(c.body, "time")));
            return null;
        });
        m.put("placeuser/chat/getChatsByAccIds", c -> {
            JsonArray list = new JsonArray();
            for (String accId : Json.list(c.body, "accIds")) {
                JsonObject cons = c.state.consultantByAccId(accId);
                JsonObject user = c.state.userBy("accId", accId);
                if (cons != null) {
                    list.add(Json.obj("accId", accId, "brokerUserId", Json.str(cons, "id"), "nickName", Json.str(cons, "realName"), "phone", Json.str(cons, "phone")));
                } else if (user != null) {
                    list.add(Json.obj("accId", accId, "nickName", Json.str(user, "netName"), "phone", Json.str(user, "phone")));
                }
            }
            return Json.obj("list", list);
        });
        m.put("place/extension/add", c -> {
            JsonObject user = c.user();
            JsonObject call = Json.copy(c.body);
            if (user != null) call.addProperty("callerId", Json.str(user, "id"));
            c.state.calls.add(call);
            return null;
        });

        m.put("place/demand/append", c -> post(c, c.state.demands, "D", "demandId"));
        m.put("place/disk/add", c -> post(c, c.state.disks, "K", "diskId"));
        m.put("place/demand/plazaRelease", c -> {
            release(c, c.state.demands);
            return Catalog.directCities(c.state);
        });
        m.put("place/disk/plazaRelease", c -> {
            release(c, c.state.disks);
            return null;
        });
        m.put("place/release/rentSaleList", c -> square(c, c.state.demands, null));
        m.put("place/release/diskSourceList", c -> square(c, c.state.disks, null));
        m.put("place/release/myRentSaleList", c -> square(c, c.state.demands, c.loggedIn()));
        m.put("place/release/myDiskSourceList", c -> square(c, c.state.disks, c.loggedIn()));
        m.put("place/release/rentSaleDetail", c -> postDetail(c.state, findPost(c.state.demands, c.body), true));
        m.put("place/release/diskSourceDetail", c -> postDetail(c.state, findPost(c.state.disks, c.body), false));
        m.put("place/release/deleteRentSale", c -> deletePost(c, c.state.demands));
        m.put("place/release/deleteDisk", c -> deletePost(c, c.state.disks));
        m.put("place/demand/getEntrustCount", c -> {
            String type = Json.str(c.body, "type");
            int n = 0;
            for (JsonObject d : c.state.demands) if (type == null || type.equals(Json.str(d, "type"))) n++;
            return Json.obj("count", n);
        });
    }

    // ------------------------------------------------------------------ codes and login

    private static String phone(JsonObject body, String field) throws PlaceServer.Fail {
        String phone = Json.str(body, field);
        if (phone == null || !phone.matches("1\\d{10}")) throw new PlaceServer.Fail(400, "请输入正确的手机号码");
        return phone;
    }

    /** The SMS code issued for the phone must be given; it is used up by a match. Code 101 otherwise. */
    static void checkSms(ServerState s, String phone, String code) throws PlaceServer.Fail {
        String issued = s.smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            s.wrongCodes.merge(phone, 1, Integer::sum);
            throw new PlaceServer.Fail(101, "验证码错误");
        }
        s.smsCodes.remove(phone);
        s.wrongCodes.remove(phone);
    }

    /**
     * Phone and SMS code. After three wrong codes the image code is needed too: without it, or with
     * a wrong one, the answer is 102 with a new image (imgValidate set).
     */
    private static JsonElement login(PlaceServer.Call c) throws PlaceServer.Fail {
        ServerState s = c.state;
        String phone = phone(c.body, "phone");
        if (s.wrongCodes.getOrDefault(phone, 0) >= WRONG_CODES_BEFORE_IMAGE) {
            String issued = s.imageCodes.remove(phone);
            String given = Json.str(c.body, "imageCode");
            if (issued == null || !issued.equalsIgnoreCase(given)) {
                JsonObject data = Json.obj("imgValidate", true, "image", issueImage(s, phone));
                throw new PlaceServer.Fail(102, given == null ? "请输入图形验证码" : "图形验证码错误", data);
            }
        }
        checkSms(s, phone, Json.str(c.body, "code"));
        JsonObject user = orCreate(s, phone);
        return loginData(s, user, s.issueToken(user));
    }

    private static JsonObject orCreate(ServerState s, String phone) {
        JsonObject user = s.userByPhone(phone);
        return user != null ? user : s.createUser(phone);
    }

    /** What a login answers (ResLogin; also the head of ResSubmissionDemand and ResDiskInfo). */
    static JsonObject loginData(ServerState s, JsonObject user, String token) {
        return Json.obj("id", Json.str(user, "id"), "phone", Json.str(user, "phone"), "token", token, "accId", Json.str(user, "accId"),
                "yunxinToken", Json.str(user, "yunxinToken"), "netName", Json.str(user, "netName"), "icon", Json.str(user, "icon"),
                "photo", Json.str(user, "icon"), "inviteCode", Json.str(user, "inviteCode"), "wxName", Json.str(user, "wxName"),
                "wxIcon", Json.str(user, "wxIcon"), "tel", Json.str(user, "phone"), "imgValidate", false);
    }

    /** Issues a 4-digit image code for the phone; answers it drawn as a PNG, Base64-encoded. */
    static String issueImage(ServerState s, String phone) {
        String code = s.newDigits(4);
        s.imageCodes.put(phone, code);
        return Base64.getEncoder().encodeToString(png(code));
    }

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** The digits in a 3x5 dot font, each dot 4 pixels, dark on light. */
    private static byte[] png(String digits) {
        int scale = 4, width = digits.length() * 4 * scale + scale, height = 7 * scale;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) img.setRGB(x, y, 0xF2F2F2);
        for (int i = 0; i < digits.length(); i++) {
            String glyph = DIGITS[digits.charAt(i) - '0'];
            for (int d = 0; d < 15; d++) {
                if (glyph.charAt(d) != '1') continue;
                int x0 = scale + (i * 4 + d % 3) * scale, y0 = scale + (d / 3) * scale;
                for (int x = x0; x < x0 + scale; x++) for (int y = y0; y < y0 + scale; y++) img.setRGB(x, y, 0x203060);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ profile

    private static void bindWeChat(JsonObject user, JsonObject body) {
        user.addProperty("openId", Json.str(body, "openId"));
        user.addProperty("unionId", Json.str(body, "unionId"));
        user.addProperty("wxName", Json.str(body, "name"));
        user.addProperty("wxIcon", Json.str(body, "icon"));
    }

    /** An invite code is a consultant's; a user binds one once. */
    private static JsonElement setInviteCode(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject user = c.loggedIn();
        String code = Json.str(c.body, "inviteCode");
        if (Json.str(user, "inviteCode") != null) throw new PlaceServer.Fail(400, "已绑定邀请码");
        for (JsonObject cons : c.state.consultants) {
            if (code != null && code.equalsIgnoreCase(Json.str(cons, "inviteCode"))) {
                user.addProperty("inviteCode", Json.str(cons, "inviteCode"));
                return null;
            }
        }
        throw new PlaceServer.Fail(400, "邀请码不存在");
    }

    /** The account goes, with its tokens, follows, feedback and posts. */
    private static JsonElement cancelAccount(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject user = c.loggedIn();
        String id = Json.str(user, "id");
        c.state.dropTokens(user, null);
        c.state.users.remove(id);
        for (List<JsonObject> list : List.of(c.state.follows, c.state.feedback, c.state.demands, c.state.disks)) {
            list.removeIf(x -> id.equals(Json.str(x, "userId")));
        }
        return null;
    }

    // ------------------------------------------------------------------ follows

    static boolean isFollow(JsonObject f, JsonObject user, String type, String houseId) {
        return Json.str(user, "id").equals(Json.str(f, "userId")) && String.valueOf(type).equals(Json.str(f, "type"))
                && String.valueOf(houseId).equals(Json.str(f, "houseId"));
    }

    /** Whether the caller (by the token, if any) follows the listing. */
    static boolean follows(PlaceServer.Call c, int type, String houseId) {
        JsonObject user = c.user();
        if (user == null) return false;
        for (JsonObject f : c.state.follows) if (isFollow(f, user, String.valueOf(type), houseId)) return true;
        return false;
    }

    private static JsonElement follow(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject user = c.loggedIn();
        Kind k = ServerState.kindOf(Json.integer(c.body, "type"));
        if (k == null) throw new PlaceServer.Fail(400, "关注类型错误");
        String houseId = Json.str(c.body, "houseId");
        Listings.found(c.state.find(k, houseId));
        if (!follows(c, k.attentionType, houseId)) {
            c.state.follows.add(Json.obj("userId", Json.str(user, "id"), "houseId", houseId, "type", k.attentionType,
                    "houseType", Json.str(c.body, "houseType"), "time", System.currentTimeMillis()));
        }
        return null;
    }

    /** The caller's follows, newest first; type 2 (offices) takes in buildings (4) and units (5), no type all. */
    private static JsonElement followList(PlaceServer.Call c) throws PlaceServer.Fail {
        JsonObject user = c.loggedIn();
        Integer type = Json.integer(c.body, "type");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = c.state.follows.size() - 1; i >= 0; i--) {
            JsonObject f = c.state.follows.get(i);
            int t = Json.integer(f, "type");
            if (!Json.str(user, "id").equals(Json.str(f, "userId"))) continue;
            if (type != null && type != 0 && t != type && !(type == 2 && (t == 4 || t == 5))) continue;
            Kind k = ServerState.kindOf(t);
            JsonObject rec = c.state.find(k, Json.str(f, "houseId"));
            if (rec == null) continue;
            JsonObject row = Json.copy(rec);
            row.addProperty("type", t);
            row.addProperty("typeText", k.typeText);
            if (Json.str(f, "houseType") != null) row.addProperty("houseType", Json.str(f, "houseType"));
            if (!row.has("logo")) row.add("logo", Json.get(rec, "coverImgUrl"));
            if (!row.has("featureTags")) row.add("featureTags", Json.get(rec, "sellPoints"));
            if (!row.has("priceUnitText")) row.add("priceUnitText", Json.get(rec, "priceTypeText"));
            if (k == ServerState.BUILDING) {
                // A building's price is its lowest unit's, of the followed rent/sale kind.
                for (JsonObject u : c.state.unitsOf(Json.str(rec, "id"), k.rentSale(Json.integer(f, "houseType")))) {
                    if (row.has("price") && Kind.value(u, "price") >= Json.number(row, "price")) continue;
                    row.addProperty("price", Json.str(u, "price"));
                    row.addProperty("priceUnitText", Json.str(u, "priceText"));
                }
            }
            rows.add(Json.pick(row, ResMyAttentionListBean.MyAttentionListBean.class));
        }
        return Listings.page(rows, c.body);
    }

    // ------------------------------------------------------------------ posts

    /**
     * A demand or disk: the caller is the token's user, or else the phone and SMS code of the
     * request log one in (a new phone makes a new user). The post waits for release to the square.
     * Answers the login data with the post's id; yetCustorm tells whether the user existed before.
     */
    private static JsonElement post(PlaceServer.Call c, List<JsonObject> posts, String prefix, String idField) throws PlaceServer.Fail {
        ServerState s = c.state;
        JsonObject b = c.body;
        boolean demand = "D".equals(prefix);
        JsonObject user = c.user();
        String token = c.token;
        boolean existed = true;
        if (user == null) {
            String phone = phone(b, demand ? "tel" : "phone");
            checkSms(s, phone, Json.str(b, "code"));
            existed = s.userByPhone(phone) != null;
            user = orCreate(s, phone);
            token = s.issueToken(user);
        }
        String id = s.newId(prefix);
        posts.add(Json.obj("id", id, "userId", Json.str(user, "id"), "city", ServerState.code(Json.str(b, "city")),
                "area", ServerState.code(Json.str(b, demand ? "district" : "area")), "town", Json.str(b, "town"),
                "type", Json.integer(b, demand ? "demandType" : "diskType"), "rental", Json.integer(b, demand ? "rental" : "rentalType"),
                "remark", Json.str(b, demand ? "demand" : "remark"), "proportion", Json.str(b, "proportion"),
                "username", Json.str(b, "username") != null ? Json.str(b, "username") : Json.str(user, "netName"),
                "phone", Json.str(user, "phone"), "createDate", System.currentTimeMillis(), "isRelease", 0, "status", 0));
        JsonObject out = loginData(s, user, token);
        out.addProperty(idField, id);
        out.addProperty("yetCustorm", existed);
        return out;
    }

    private static JsonObject findPost(List<JsonObject> posts, JsonObject body) throws PlaceServer.Fail {
        for (JsonObject p : posts) if (Json.str(p, "id").equals(Json.str(body, "id"))) return p;
        throw new PlaceServer.Fail(404, "信息不存在");
    }

    /** Publishes the post to the square; release 2 publishes it without the phone. */
    private static void release(PlaceServer.Call c, List<JsonObject> posts) throws PlaceServer.Fail {
        JsonObject p = findPost(posts, c.body);
        Integer release = Json.integer(c.body, "release");
        p.addProperty("isRelease", release == null ? 1 : release);
        p.addProperty("status", 2);
    }

    /** The square's published posts (or all of one user's), filtered by the request and paged, newest first. */
    private static JsonElement square(PlaceServer.Call c, List<JsonObject> posts, JsonObject mine) {
        JsonObject b = c.body;
        boolean demand = posts == c.state.demands;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : posts) {
            if (mine != null ? !Json.str(mine, "id").equals(Json.str(p, "userId")) : !"2".equals(Json.str(p, "status"))) continue;
            if (!code(b, "city", p) || !code(b, "area", p) || !code(b, "town", p) || !code(b, "userId", p)) continue;
            if (!option(b, "rentSaleType", p, "rental") || !option(b, "diskSourceType", p, "type")) continue;
            if (!Kind.within(Json.number(b, "houseSizeMin"), Json.number(b, "houseSizeMax"), Json.number(p, "proportion"))) continue;
            hits.add(p);
        }
        hits.sort((x, y) -> Double.compare(Json.number(y, "createDate"), Json.number(x, "createDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : hits) {
            rows.add(Json.pick(Json.obj("id", Json.str(p, "id"), "title", title(c.state, p, demand), "remark", Json.str(p, "remark"),
                    "status", Json.get(p, "status"), "createDate", Json.number(p, "createDate").longValue()),
                    ResSquareRentSaleListBean.SquareRentSaleList.class));
        }
        return Listings.page(rows, b);
    }

    private static boolean code(JsonObject req, String field, JsonObject post) {
        String want = Json.str(req, field);
        return want == null || "0".equals(want) || ServerState.code(want).equals(ServerState.code(Json.str(post, field)));
    }

    private static boolean option(JsonObject req, String field, JsonObject post, String postField) {
        Integer want = Json.integer(req, field);
        return want == null || want == 0 || want.equals(Json.integer(post, postField));
    }

    private static String title(ServerState s, JsonObject p, boolean demand) {
        int rental = Json.integer(p, "rental") == null ? 0 : Json.integer(p, "rental");
        String[] deal = demand ? new String[]{"", "求租", "求购", "租售"} : new String[]{"", "出租", "出售", "租售"};
        Integer type = Json.integer(p, "type");
        return deal[Math.max(0, Math.min(rental, 3))] + address(s, p) + POST_TYPES[type == null || type < 0 || type > 4 ? 0 : type];
    }

    private static String address(ServerState s, JsonObject p) {
        StringBuilder sb = new StringBuilder();
        for (String f : new String[]{"city", "area", "town"}) {
            String name = Json.str(p, f) == null ? null : s.placeName(Json.str(p, f));
            if (name != null) sb.append(name);
        }
        return sb.toString();
    }

    private static JsonElement postDetail(ServerState s, JsonObject p, boolean demand) {
        JsonObject user = s.users.get(Json.str(p, "userId"));
        return Json.pick(Json.obj("id", Json.str(p, "id"), "userId", Json.str(p, "userId"), "title", title(s, p, demand),
                "accid", Json.str(user, "accId"), "icon", Json.str(user, "icon"), "name", Json.str(p, "username"),
                "phone", "2".equals(Json.str(p, "isRelease")) ? null : Json.str(p, "phone"), "address", address(s, p),
                "cityName", s.placeName(Json.str(p, "city")), "diskType", Json.str(p, "type"), "rentalType", Json.str(p, "rental"),
                "proportion", Json.str(p, "proportion"), "remark", Json.str(p, "remark"), "isRelease", Json.get(p, "isRelease"),
                "status", Json.get(p, "status")), ResSquarePublishDetailBean.class);
    }

    /**
     * Deletes one of the caller's posts. A post already gone counts as deleted: the detail screen
     * deletes and then tells the my-posts list, which sends the delete again.
     */
    private static JsonElement deletePost(PlaceServer.Call c, List<JsonObject> posts) throws PlaceServer.Fail {
        JsonObject user = c.loggedIn();
        for (JsonObject p : posts) {
            if (!Json.str(p, "id").equals(Json.str(c.body, "id"))) continue;
            if (!Json.str(user, "id").equals(Json.str(p, "userId"))) throw new PlaceServer.Fail(404, "信息不存在");
            posts.remove(p);
            break;
        }
        return null;
    }
}
