package com.android.control.tool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of a speech recogniser result.
 */
public class JsonParser {

    /**
     * The words of a dictation result, joined: the first candidate ("cw"[0]."w") of each entry of
     * "ws". Empty when the result cannot be read.
     */
    public static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            for (int i = 0; words != null && i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
