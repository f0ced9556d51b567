/*
 * Lets the user pick a price unit from a grid or type their own, then returns it under KEY_UNIT
 * with RESULT_OK and finishes. The grid comes from a stored JSON-like array string, or from four
 * built-in units when nothing is stored.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.UnitAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *【选择金额单位】界面
 */
public class PriceActivity extends MyBaseActivity implements AdapterView.OnItemClickListener{
    public static final String KEY_UNIT="unit";
    private ArrayList<String> mPrices;
    private EditText etUnit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        etUnit=findViewById(R.id.price_et_unit);

        mPrices=new ArrayList<>();
        String priceString= DB.getPriceUnits(this);
        String[] prices=null;
        if(!TextUtils.isEmpty(priceString)){
            // The array is flattened by stripping brackets, backslashes and quotes and then
            // splitting on commas: "[\"元/费用2\",\"工时\"]" becomes "元/费用2,工时", which gives two
            // entries. A unit that itself contains a comma would be split in two.
            priceString=priceString.replace("[", "");
            priceString=priceString.replace("]", ""); //"[\"元/费用2\",\"工时\"]"
            priceString=priceString.replace("\\", "");
            priceString=priceString.replace("\"", "");
            prices=priceString.split(",");
        }

        // prices stays null only when the stored string is empty or null, which is when the four
        // defaults are used.
        if(prices!=null){
            mPrices.addAll(Arrays.asList(prices));
        }else{
            mPrices.add("元/小时");
            mPrices.add("元/分钟");
            mPrices.add("元/次");
            mPrices.add("元起");
        }
        UnitAdapter adapter=new UnitAdapter(this,mPrices);
        GridView gvPrice=findViewById(R.id.price_gridview);
        gvPrice.setAdapter(adapter);
        gvPrice.setOnItemClickListener(this);
    }
    //确定
    public void onConfirm(View view){
        String unitText=etUnit.getText().toString().trim();
        // Blank input falls back to the hint text. The result is always prefixed with "元/", so
        // typing 天 returns "元/天".
        if(TextUtils.isEmpty(unitText)){
            unitText=etUnit.getHint().toString();
        }
        Intent resultIntent=new Intent();
        resultIntent.putExtra(KEY_UNIT,"元/"+unitText);
        setResult(Activity.RESULT_OK,resultIntent);
        finish();
    }
    @Override
    protected void myOnClick(View v) {
        int vid = v.getId();
        if (R.id.price_btn_back == vid) {//返回
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position,long id) {
        // A grid item is returned exactly as listed, with no "元/" prefix added, unlike onConfirm.
        Intent resultIntent=new Intent();
        resultIntent.putExtra(KEY_UNIT,mPrices.get((int)id));
        setResult(Activity.RESULT_OK,resultIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPrices.clear();
        super.onDestroy();

    }

    @Override
    protected String currentActivityName() {
        return "PriceActivity";
    }
}
