/*
 * Builds each cell in code as a TextView that is 32 dp high, with 14 sp text and 6 dp side
 * padding. A recycled TextView keeps that setup, so getView resets only its text. The adapter
 * reads the caller's list directly, and a null list counts as empty.
 */
package com.android.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.control.tool.DisplayUtil;

import java.util.ArrayList;

/**
 * Grid cells of short texts (price units, hot search words), one centred single-line label
 * each. The list is shared with the caller: change it and call notifyDataSetChanged.
 */
public class UnitAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> items;

    public UnitAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never reached for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled TextView already carries the layout and style set below.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // AbsListView.LayoutParams is used because the cell's parent is a list or grid widget.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(context, 32)));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = DisplayUtil.dip2px(context, 6);
            textView.setPadding(padding, 0, padding, 0);
        }
        textView.setText(getItem(position));
        return textView;
    }
}
