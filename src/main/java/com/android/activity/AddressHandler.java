/*
 * Copies the lookup's result list into the activity on the main thread; the first delivery
 * attaches a new adapter to the list view, and later ones only refresh it.
 */
package com.android.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the address suggestions that AddressSuggestActivity's lookup put in addrResult
 * (message 0).
 */
public class AddressHandler extends Handler {

    private final AddressSuggestActivity activity;

    public AddressHandler(AddressSuggestActivity activity) {
        // Bound to the main looper, so list view changes happen on the UI thread whatever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || activity.addrResult == null) {
            return;
        }
        activity.results = activity.addrResult.getResult();
        if (activity.adapter == null) {
            activity.adapter = activity.new SuggestAdapter();
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
