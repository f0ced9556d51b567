/*
 * Wraps a JSONObject that may itself be null and reads typed fields from it. The caller's default
 * comes back when the object is null, the field is missing or the field holds JSON null. getLong
 * also accepts numeric text.
 */
package com.fentalix.controler.tools;

import org.json.JSONObject;

/**
 * Reads fields of a JSON object with a default for absent or null ones.
 */
public class JsonFieldReader {

    private final JSONObject json;

    public JsonFieldReader(JSONObject json) {
        this.json = json;
    }

    private boolean has(String name) {
        return json != null && json.has(name) && !json.isNull(name);
    }

    public String getString(String name, String defaultValue) {
        return has(name) ? json.optString(name, defaultValue) : defaultValue;
    }

    public int getInt(String name, int defaultValue) {
        return has(name) ? json.optInt(name, defaultValue) : defaultValue;
    }

    public Long getLong(String name, Long defaultValue) {
        if (!has(name)) {
            return defaultValue;
        }
        Object value = json.opt(name);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Text such as " 42 " is trimmed and parsed to 42. Text that is not a whole number,
            // such as "4.5" or "abc", returns the default.
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
