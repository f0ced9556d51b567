/*
 * Wraps the shared Gson from GsonFactory with forgiving helpers: JSON into an object or a list,
 * and strings into booleans and numbers. fromJson and the number parsers catch errors and fall
 * back to null or 0. jsonToList and jsonToArrayList do not catch, so parse errors reach the
 * caller.
 */
package com.android.control.gson;

import android.text.TextUtils;

import com.android.control.tool.MyTextUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonUtil {
    
    private static Gson mGson;

    public static Gson getGson() {
        // Cached on first use; this is the same instance that GsonFactory.getSingletonGson
        // returns.
        if (mGson == null) {
            mGson = GsonFactory.getSingletonGson();
        }
        return mGson;
    }

    public static <T> T fromJson(String value, Class<T> classOfT) {
        T t = null;
        try {
            // Malformed JSON or a type mismatch prints the stack trace and returns null.
            t = getGson().fromJson(value, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            t = null;
        }
        return t;
    }

    public static <T> List<T> jsonToList(String json, Class<T[]> classOfT) {
        // Takes an array class such as Foo[].class. Arrays.asList returns a fixed-size list, so
        // calling add or remove on the result throws UnsupportedOperationException.
        return Arrays.asList(getGson().fromJson(json, classOfT));
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> classOfT) {
        // Parses first into a list of JsonObject and then maps each element to the target class. A
        // JSON null or empty input yields an empty list rather than null.
        Type type = new TypeToken<ArrayList<JsonObject>>() {}.getType();
        ArrayList<JsonObject> jsonObjects = GsonFactory.getSingletonGson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<T>();
        if (jsonObjects != null) {
            for (JsonObject jsonObject : jsonObjects) {
                arrayList.add(getGson().fromJson(jsonObject, classOfT));
            }
        }
        return arrayList;
    }

    public static boolean isBooleanTrue(String value) {
        // Only the exact strings "true" and "1" count as true, so "TRUE", "yes" and null all give
        // false.
        return TextUtils.equals(value, "true") || TextUtils.equals(value, "1");
    }

    public static int getIntegerValue(String value) {

        int result = 0;

        // Empty input or a parse failure gives 0. For example, "12" gives 12, while "12.5" or
        // "9999999999" throws NumberFormatException, which is caught and gives 0.
        if (!MyTextUtil.isEmptyString(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static double getDoubleValue(String value) {

        double result = 0f;

        // Accepts the forms Double.parseDouble takes, so "1e3" gives 1000.0, and anything
        // unparsable gives 0.
        if (!MyTextUtil.isEmptyString(value)) {
            try {
                result = Double.parseDouble(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static float getFloatValue(String value) {

        float result = 0f;

        // Same fallback as getDoubleValue, but at float precision.
        if (!MyTextUtil.isEmptyString(value)) {
            try {
                result = Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static long getLongValue(String value) {

        long result = 0;

        // Covers values beyond int range, so "9999999999" parses here, while text that is not an
        // integer still gives 0.
        if (!MyTextUtil.isEmptyString(value)) {
            try {
                result = Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;

    }

}
