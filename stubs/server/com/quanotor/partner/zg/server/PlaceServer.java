package com.quanotor.partner.zg.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement for the app's backend: a JDK HttpServer on 127.0.0.1 that answers every path of
 * PlaceApi with the envelope ApiResponse reads ({"code":200,"msg":...,"data":...}). Its state lives
 * in memory, loaded from seed.json next to this class; each answer is computed from the request body,
 * the "token" header HeaderInterceptor sends, and that state.
 *
 * Codes other than 200: 105 a call that acts on the user came without a valid token; 101 a wrong
 * SMS code; 102 an image code is needed or was wrong; 404 no such record; 526 a project is off the
 * shelf; 529 / 530 a house model is pending / rented or sold out; 400 any other refusal.
 */
public final class PlaceServer {

    private static PlaceServer shared;

    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerState state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** One path's answer; returns the data of the envelope (null for none). */
    interface Endpoint {
        JsonElement answer(Call call) throws Fail;
    }

    /** A refusal: the envelope's code and msg, and data where the app reads some with the code. */
    static final class Fail extends Exception {
        final int code;
        final JsonElement data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its JSON body and headers, seen against the state. */
    static final class Call {
        final JsonObject body;
        final String token;
        final String version;
        final ServerState state;
        /** The file of a multipart upload (its first part), or null. */
        byte[] file;

        Call(JsonObject body, String token, String version, ServerState state) {
            this.body = body;
            this.token = token;
            this.version = version;
            this.state = state;
        }

        /** The user the token belongs to, or null. */
        JsonObject user() {
            String id = token == null ? null : state.tokens.get(token);
            return id == null ? null : state.users.get(id);
        }

        /** The user the token belongs to; without one the call is refused with code 105. */
        JsonObject loggedIn() throws Fail {
            JsonObject user = user();
            if (user == null) throw new Fail(105, "登录已失效，请重新登录");
            return user;
        }
    }

    private PlaceServer(int port) throws IOException {
        state = new ServerState(readSeed());
        Catalog.register(endpoints);
        Listings.register(endpoints);
        Accounts.register(endpoints);
        PartnerPlants.register(endpoints);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "place-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port, with the seed's state. */
    public static PlaceServer start(int port) throws IOException {
        return new PlaceServer(port);
    }

    /**
     * The one server of this JVM (of this class loader: Robolectric keeps it across the tests that
     * share a sandbox), started at the given port on first use. Callers reset it between tests.
     */
    public static synchronized PlaceServer shared(int port) throws IOException {
        if (shared == null) {
            shared = start(port);
            Runtime.getRuntime().addShutdownHook(new Thread(shared::stop));
        }
        return shared;
    }

    /** Stops the shared server, if one runs, so that the port is free for others. */
    public static synchronized void stopShared() {
        if (shared != null) {
            shared.stop();
            shared = null;
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Puts the state back to the seed: users, tokens, codes, follows and posts made since are gone. */
    public void reset() {
        synchronized (state) {
            state.reset();
        }
    }

    /** The SMS code last issued for the phone (placeuser/user/code), or null. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** The image code last issued for the phone (sendImgCode, or a login that asks for one), or null. */
    public String imageCode(String phone) {
        synchronized (state) {
            return state.imageCodes.get(phone);
        }
    }

    /**
     * What the operator would tell for a one-tap login token: the phone it stands for. jgLogin
     * logs in (or signs up) that phone; an unknown token is refused.
     */
    public void oneTapToken(String token, String phone) {
        synchronized (state) {
            state.oneTapPhones.put(token, phone);
        }
    }

    /** The phone of the user the WeChat account (unionId) is bound to, or null. */
    public String weChatPhone(String unionId) {
        synchronized (state) {
            return Json.str(state.userBy("unionId", unionId), "phone");
        }
    }

    /** The avatar (icon) of the user with this phone, or null. */
    public String icon(String phone) {
        synchronized (state) {
            return Json.str(state.userByPhone(phone), "icon");
        }
    }

    /** The follows of the user with this phone, as "attentionType:houseId", oldest first. */
    public List<String> follows(String phone) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            JsonObject user = state.userByPhone(phone);
            for (JsonObject f : state.follows) {
                if (user != null && Json.str(user, "id").equals(Json.str(f, "userId"))) {
                    out.add(Json.str(f, "type") + ":" + Json.str(f, "houseId"));
                }
            }
            return out;
        }
    }

    /** The call reports received (place/extension/add), as "userId:phone" of the consultant called, oldest first. */
    public List<String> calls() {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject c : state.calls) out.add(Json.str(c, "userId") + ":" + Json.str(c, "phone"));
            return out;
        }
    }

    /** The feedback texts received, oldest first. */
    public List<String> feedback() {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject f : state.feedback) out.add(Json.str(f, "content"));
            return out;
        }
    }

    /** The demands' texts (entrusts of the older app among them), oldest first. */
    public List<String> demands() {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject d : state.demands) out.add(Json.str(d, "remark"));
            return out;
        }
    }

    /** The device-info uploads (third/ads/app/add), as "type:mac:imei", oldest first. */
    public List<String> devices() {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject d : state.devices) out.add(Json.str(d, "type") + ":" + Json.str(d, "mac") + ":" + Json.str(d, "imei"));
            return out;
        }
    }

    /** The locations the app reported, as "longitude,latitude", oldest first. */
    public List<String> locations() {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject l : state.locations) out.add(Json.str(l, "longitude") + "," + Json.str(l, "latitude"));
            return out;
        }
    }

    /** The first messages reported (place/im/add), as "accId:account", oldest first. */
    public List<String> chats() {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject c : state.chats) out.add(Json.str(c, "accId") + ":" + Json.str(c, "account"));
            return out;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Endpoint endpoint = endpoints.get(path);
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            if (endpoint == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("msg", "无此接口: " + path);
            } else {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                boolean multipart = type != null && type.startsWith("multipart/form-data");
                // A multipart upload carries a file, not JSON; read as Latin-1 its bytes stay as they are.
                String text = read(exchange.getRequestBody(), multipart ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
                Call call = new Call(Json.parse(multipart ? null : text), blankToNull(exchange.getRequestHeaders().getFirst("token")),
                        exchange.getRequestHeaders().getFirst("version"), state);
                if (multipart) call.file = filePart(type, text);
                JsonElement data;
                synchronized (state) {
                    data = endpoint.answer(call);
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "成功");
                if (data != null) envelope.add("data", data);
            }
        } catch (Fail fail) {
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
            if (fail.data != null) envelope.add("data", fail.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        byte[] bytes = Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static String read(InputStream in, java.nio.charset.Charset charset) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), charset);
    }

    /** The content of the first part of a multipart body read as Latin-1 text. */
    private static byte[] filePart(String type, String text) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).trim();
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        return text.substring(start, text.indexOf("\r\n" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String readSeed() throws IOException {
        try (InputStream in = PlaceServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path next to PlaceServer");
            return read(in, StandardCharsets.UTF_8);
        }
    }
}
