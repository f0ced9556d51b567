// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import com.google.gson.JsonObject;

/**
 * Start-up configuration: GET /daoway/rest/config.
 */
public class ConfigHandler implements Area {

    @Override
    public void register(Router router, Store store) {
        router.get("/daoway/rest/config", request -> {
            JsonObject config = store.config().deepCopy();
            String city = request.param("city");
            if (city != null && !city.isEmpty()) {
                config.addProperty("city", city);
            }
            return Reply.ok(config);
        });
    }
}
