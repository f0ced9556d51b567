package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bottom tab bar of the main screen: a horizontal row of the tab buttons, which the screen
 * finds by id and handles itself.
 */
public class Tab extends LinearLayout {

    public Tab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public Tab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
