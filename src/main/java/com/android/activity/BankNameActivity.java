/*
 * Lets the user pick a bank name from a fixed in-memory list and returns it to the activity that
 * started this one. addListName fills nameList before the adapter is attached. The adapter and the
 * click handler both index that same list by position. A tap puts the chosen name in the
 * "bankName" extra and finishes with result code 100.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.daoway.R;

import java.util.ArrayList;

public class BankNameActivity extends MyBaseActivity implements OnItemClickListener{

	/**
	 * Holds the 22 names in display order; the order matters because the list position is the only
	 * key used to look a name up.
	 */
	private ArrayList<String> nameList;
	private ListView bankListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		addListName();
		bankListView = (ListView) findViewById(R.id.bank_card_listview);
		bankListView.setOnItemClickListener(this);
		findViewById(R.id.bank_back).setOnClickListener(this);
		bankListView.setAdapter(new AddressAdapter());
	}
	
	private void addListName() {
		nameList = new ArrayList<String>();
		nameList.add("中国工商银行");
		nameList.add("中国农业银行");
		nameList.add("中国建设银行");
		nameList.add("中国银行");
		nameList.add("招商银行");
		nameList.add("交通银行");
		nameList.add("中国民生银行");
		nameList.add("中信银行");
		nameList.add("兴业银行");
		nameList.add("浦发银行");
		nameList.add("中国光大银行");
		nameList.add("广发银行");
		nameList.add("北京银行");
		nameList.add("华夏银行");
		nameList.add("中国邮政储蓄银行");
		nameList.add("北京农商银行");
		nameList.add("江苏银行");
		nameList.add("江苏省农信社");
		nameList.add("平安银行");
		nameList.add("上海银行");
		nameList.add("浙商银行");
		nameList.add("东亚银行");
	}
	
	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.bank_back) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// id equals position here because getItemId returns position, so nameList.get(id) is the
		// row that was tapped.
		intent.putExtra("bankName", nameList.get((int) id));
		// The result code is 100, not RESULT_OK, and the name travels in the "bankName" extra.
		setResult(100, intent);
		finish();
	}

	
	class AddressAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return nameList.size();
		}

		@Override
		public Object getItem(int position) {
			return nameList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycles row views. A new row inflates layout_binding_card and caches its TextView
			// in a ViewHolder stored as the tag; a reused row only gets new text.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = View.inflate(BankNameActivity.this, R.layout.layout_binding_card, null);
				holder.tvAddress = (TextView) convertView.findViewById(R.id.binding_card_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvAddress.setText(nameList.get(position));
			return convertView;
		}

		private class ViewHolder {
			private TextView tvAddress;
		}
	}

	@Override
	protected String currentActivityName() {
		return "BankNameActivity";
	}
}
