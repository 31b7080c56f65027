package com.test.liushi.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers that never throw: text that is not a JSON object gives an empty object, a
 * missing key gives 0 or "".
 */
public class JSONTools {

    public static JSONObject parseJSON(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static int getInt(JSONObject jsonObject, String key) {
        return jsonObject.optInt(key, 0);
    }

    /**
     * An object or array comes back as its JSON text; a missing key or a JSON null as "".
     */
    public static String getString(JSONObject jsonObject, String key) {
        Object value = jsonObject.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }
}
