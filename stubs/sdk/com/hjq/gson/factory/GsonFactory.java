// Stand-in for GsonFactory (com.github.getActivity:GsonFactory), which no registry serves:
// hands out one shared Gson instance.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holder of the Gson instance that the whole app shares.
 */
public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {
    }

    /**
     * The shared Gson, created on first use.
     */
    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                }
            }
        }
        return sGson;
    }
}
