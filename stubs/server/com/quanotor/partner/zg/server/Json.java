package com.quanotor.partner.zg.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * JSON helpers of the replacement server: read the fields of a request, and shape a record of the
 * state onto the reply bean the app parses (its field names, as Gson writes them by default).
 */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonObject parse(String text) {
        JsonElement e = text == null || text.trim().isEmpty() ? null : GSON.fromJson(text, JsonElement.class);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonElement get(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A primitive field as text (numbers as written); null when absent or empty. */
    static String str(JsonObject o, String key) {
        return text(get(o, key));
    }

    static String text(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsJsonPrimitive().isNumber() ? plain(e.getAsBigDecimal()) : e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    static Double number(JsonObject o, String key) {
        return number(get(o, key));
    }

    static Double number(JsonElement e) {
        String s = text(e);
        if (s == null) return null;
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static Integer integer(JsonObject o, String key) {
        Double d = number(o, key);
        return d == null ? null : d.intValue();
    }

    /** An array field, or a single value, or a comma-separated text, as a list of texts. */
    static List<String> list(JsonObject o, String key) {
        return list(get(o, key));
    }

    static List<String> list(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String s = text(x);
                if (s != null) out.add(s);
            }
        } else if (text(e) != null) {
            for (String s : text(e).split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /** Key/value pairs to an object; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    /**
     * The fields of rec that the bean declares, under the bean's JSON names. A list value meets a
     * text field joined by spaces, a single value meets a list field as a one-item list; other
     * mismatches are left out.
     */
    static JsonObject pick(JsonObject rec, Class<?> bean) {
        JsonObject out = new JsonObject();
        for (Class<?> c = bean; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                SerializedName sn = f.getAnnotation(SerializedName.class);
                String name = sn != null ? sn.value() : f.getName();
                JsonElement v = get(rec, name);
                if (v == null || out.has(name)) continue;
                Class<?> t = f.getType();
                boolean many = t.isArray() || Collection.class.isAssignableFrom(t);
                boolean scalar = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
                if (many && v.isJsonPrimitive()) {
                    JsonArray a = new JsonArray();
                    a.add(v);
                    v = a;
                } else if (scalar && v.isJsonArray()) {
                    if (t != String.class) continue;
                    v = new JsonPrimitive(String.join(" ", list(v)));
                } else if ((many && v.isJsonObject()) || (scalar && v.isJsonObject())) {
                    continue;
                }
                out.add(name, v);
            }
        }
        return out;
    }
}
