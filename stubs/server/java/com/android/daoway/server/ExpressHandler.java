// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

/**
 * Parcels and rides (jobs J30, J31).
 */
public class ExpressHandler implements Area {

    @Override
    public void register(Router router, Store store) {
    }
}
