/*
 * Feeds a list view one row per often-bought service. Each row is built in code as a vertical
 * LinearLayout holding a title and a description, and a recycled row is reused by refilling its
 * two children. The row count comes from the shared list, capped by the server total once one is
 * set. getItem reads that same list, so the cap and the list must stay in step.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bean.Service1;
import com.android.control.tool.DisplayUtil;

import java.util.ArrayList;

/**
 * Rows of the services the user often buys: title and description. The list is shared with the
 * screen, which refills it and calls notifyDataSetChanged. When the server's total is set, rows
 * beyond it (left over from an earlier page) are not shown.
 */
public class OftenBuyAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Service1> services;
    /**
     * -1 means no total is known yet, so getCount shows the whole list.
     */
    private int totalCount = -1;

    public OftenBuyAdapter(Context context, ArrayList<Service1> services) {
        this.context = context;
        this.services = services;
    }

    /**
     * The number of often-bought services the server has.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getCount() {
        int size = services == null ? 0 : services.size();
        // Example: with 25 services held and a total of 20 there are 20 rows, a total of 0 gives
        // none, and a total of -1 gives all 25.
        return totalCount >= 0 ? Math.min(size, totalCount) : size;
    }

    @Override
    public Service1 getItem(int position) {
        // There is no bounds or null check here; positions come from getCount, which is 0 when the
        // list is null.
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // A recycled LinearLayout is taken to have the title at child 0 and the description at
        // child 1, as built below.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp of padding, converted to pixels for this screen's density.
            int padding = DisplayUtil.dip2px(context, 12);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(0xFF333333);
            row.addView(title);
            TextView desc = new TextView(context);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            desc.setTextColor(0xFF999999);
            desc.setMaxLines(2);
            row.addView(desc);
        }
        Service1 service = getItem(position);
        ((TextView) row.getChildAt(0)).setText(service.getTitle());
        TextView desc = (TextView) row.getChildAt(1);
        desc.setText(service.getDescription());
        // An empty or null description hides its view, so the row shrinks to the title alone.
        desc.setVisibility(TextUtils.isEmpty(service.getDescription()) ? View.GONE : View.VISIBLE);
        return row;
    }
}
