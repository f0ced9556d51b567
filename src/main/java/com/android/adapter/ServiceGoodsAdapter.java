/*
 * Feeds a list view one row per price item of the held service. Each row is built in code as a
 * horizontal LinearLayout: a name that takes the spare width, and the price text on the right. A
 * new row is built only when no recycled LinearLayout is given; a reused row just has its two
 * texts refilled. The count reads the service's price list on each call, so a refilled list shows
 * after notifyDataSetChanged.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;

/**
 * Rows of a shop's goods: the price items of the service, each with its name and price ("¥12.5"
 * and its unit). The service's price list is shared with the screen, which refills it and calls
 * notifyDataSetChanged.
 */
public class ServiceGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final Service1 service;

    public ServiceGoodsAdapter(Context context, Service1 service) {
        this.context = context;
        this.service = service;
    }

    @Override
    public int getCount() {
        // A null service or null price list gives 0 rows, so getItem is not asked for any
        // position.
        return service == null || service.getPrices() == null ? 0 : service.getPrices().size();
    }

    @Override
    public Price getItem(int position) {
        return service.getPrices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DisplayUtil.dip2px(context, 12);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(0xFF333333);
            // Width 0 with weight 1 lets the name fill whatever the price text leaves, which
            // pushes the price to the right edge.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView price = new TextView(context);
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            price.setTextColor(0xFFFF5A3C);
            row.addView(price);
        }
        Price item = getItem(position);
        ((TextView) row.getChildAt(0)).setText(item.getName());
        String unit = item.getPriceUnit();
        ((TextView) row.getChildAt(1)).setText(Util.priceFormat(item.getPrice(), 0, TextUtils.isEmpty(unit) ? null : unit));
        return row;
    }
}
