// Stand-in for the obfuscated Gson class that the app's code calls as com.a.a.k:
// a(String, Class) parses JSON like Gson.fromJson.
package com.a.a;

import com.google.gson.Gson;

/**
 * JSON parser under the obfuscated name the callers use.
 */
public class k {

    private final Gson gson = new Gson();

    /**
     * Parses json into an object of the given class; null for null or empty input.
     */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
