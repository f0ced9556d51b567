/*
 * Lets the user pick a unit from a wheel filled with the "units" string list extra, preselecting
 * the entry that equals the "unit" extra. Finish returns the selected string under UNIT_KEY with
 * RESULT_OK; back, or finish with no units, closes without setting a result.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.daoway.R;
import com.android.application.ClickLogger;
import com.android.view.PriceWheelAdapter;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

/**
 * 
 *选择单价
 *
 */

public class PriceWheelActivity extends MyBaseActivity {
	public static final String UNIT_KEY = "unit";
	private WheelView priceWheel;
	private ArrayList<String> units;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_wheel);
		Intent intent = getIntent();
		// The empty list is replaced at once by the extra, which may be null; later code checks
		// for that.
		units = new ArrayList<String>();
		units = intent.getStringArrayListExtra("units");
		String unit = intent.getStringExtra(UNIT_KEY);
	    findViewById(R.id.price_btn_back).setOnClickListener(this);
		findViewById(R.id.price_btn_finish).setOnClickListener(this);
		priceWheel = (WheelView) findViewById(R.id.price_wheel_price);
		if (units != null && units.size() != 0) {
			PriceWheelAdapter priceWheelAdapter = new PriceWheelAdapter(this, units);
			priceWheel.setViewAdapter(priceWheelAdapter);
			priceWheel.setCyclic(false);
			// indexOf gives -1 when the given unit is not in the list, and the wheel then keeps
			// its default position.
			if(units.indexOf(unit)>=0) {
				priceWheel.setCurrentItem(units.indexOf(unit));
			}
		}
	}

	@Override
	protected void onDestroy() {
		priceWheel = null;
		if (units != null) {
			units.clear();
		}
		super.onDestroy();
	}

	@Override
	protected void myOnClick(View v) {

		int id = v.getId();
		if(R.id.price_btn_back == id) {
			ClickLogger.logClick(currentActivityName()+" : price_btn_back");
			finish();
		} else if(R.id.price_btn_finish == id) {
			ClickLogger.logClick(currentActivityName()+" : price_btn_finish");
			// With no units no result is set, so the caller receives the default canceled result.
			if (units == null || units.isEmpty()) {
				finish();
				return;
			}
			// With units ["hour", "piece"] and the wheel on index 1, "piece" is returned under
			// UNIT_KEY.
			int currentIdx = priceWheel.getCurrentItem();
			Intent intent = new Intent();
			intent.putExtra(UNIT_KEY,units.get(currentIdx));
			PriceWheelActivity.this.setResult(RESULT_OK,intent);
			finish();
		}
	}

	@Override
	protected String currentActivityName() {
		return PriceWheelActivity.class.getSimpleName();
	}
}
