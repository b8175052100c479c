package com.quanotor.partner.utils.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a request, sent as a JSON object.
 */
public class RequestParams {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String toJson() {
        return new Gson().toJson(values);
    }
}
