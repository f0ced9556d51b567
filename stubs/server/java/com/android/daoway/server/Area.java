// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

/**
 * One area of the backend (config, users, verification, ...): it adds its routes to the router.
 * A new area is one class implementing this plus one entry in StubServer.AREAS.
 */
public interface Area {

    void register(Router router, Store store);
}
