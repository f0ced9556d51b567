/*
 * Gives the wheel one text row per unit string from the caller's list, kept by reference, so
 * changes to it show on the next read.
 */
package com.android.view;

import android.content.Context;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Wheel rows of price units ("元/次", "元/小时", ...).
 */
public class PriceWheelAdapter extends AbstractWheelTextAdapter {
    private final ArrayList<String> units;

    public PriceWheelAdapter(Context context, ArrayList<String> units) {
        super(context);
        this.units = units;
    }

    @Override
    public int getItemsCount() {
        return units == null ? 0 : units.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An index out of range, or any index when the list is null, gives null text instead of
        // throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return units.get(index);
    }
}
