/*
 * List adapter that shows the name of each City in a single text row, inflating a fresh row for
 * every position and returning zero rows when the list is null.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.bean.City;
import com.android.daoway.R;

import java.util.ArrayList;

public class HotCityAdapter extends BaseAdapter {
	private ArrayList<City> mList;
	private Context mContext;

	public HotCityAdapter(Context context, ArrayList<City> list) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; every call inflates a new row.
		convertView = View.inflate(mContext, R.layout.layout_item_city_hot, null);
		TextView textView = (TextView) convertView.findViewById(R.id.item_city_text_hot);
		textView.setText(mList.get(position).getName());
		return convertView;
	}

}
