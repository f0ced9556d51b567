package com.android.view.banner;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays the banner pages side by side, one page per screen of the pager.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
