// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

/**
 * Messages and chat (job J29).
 */
public class ChatHandler implements Area {

    @Override
    public void register(Router router, Store store) {
    }
}
