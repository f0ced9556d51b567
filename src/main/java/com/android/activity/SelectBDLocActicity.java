/*
 * Shows nearby places for a latitude and longitude passed in the launching intent, fetched through
 * CommunityManager's Baidu API lookup and parsed with Gson into LocationBaiduApi, each drawn as a
 * clickable row in mLayout. Every outcome (success, failure, or skipped lookup) clears the layout
 * and then adds the same fallback row. Tapping a row with no point loads a default community from
 * the server, stores it as the current SupermarketInfo, returns RESULT_OK and closes. mLayout and
 * mProgressBarDialog are assigned in onCreate before loadBaiduApi runs, so the callbacks find them
 * set.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bean.Community;
import com.android.bean.LocationBaiduApi;
import com.android.bean.SupermarketInfo;
import com.android.control.category.CategoryManager;
import com.android.control.community.CommunityManager;
import com.android.control.tool.MyBaiduApiDownloadListener;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.List;

import org.json.JSONObject;

public class SelectBDLocActicity extends MyBaseActivity {

    /**
     * Container for the place rows; rebuilt from scratch on each load result.
     */
    private LinearLayout mLayout;
    /**
     * Shown only while openTYCommunity's request is running.
     */
    private MyProgressBarDialog mProgressBarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_baidu_location);
        // Missing extras default to 0, which loadBaiduApi treats as no location and answers with
        // the fallback row alone.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lot = getIntent().getDoubleExtra("lot", 0);
        findViewById(R.id.select_baidu_location_back).setOnClickListener(this);
        mLayout = findViewById(R.id.select_baidu_location_linearlayout);
        mProgressBarDialog=new MyProgressBarDialog(this);
        loadBaiduApi(lat,lot);
    }

    /**
     * The entity is stored as the view tag and read back in the click handler. The address line is
     * hidden when the address is empty, so rows without one show only the name.
     */
    private View createLocationItemView(LocationBaiduApi.ResultEntity.PoisEntity poisEntity) {
        View view = View.inflate(this, R.layout.location_community_item, null);
        TextView name = view.findViewById(R.id.location_community_name);
        TextView desc = view.findViewById(R.id.location_community_desc);
        name.setText(MyTextUtil.getStringDefaultEmpty(poisEntity.getName()));
        if (TextUtils.isEmpty(poisEntity.getAddr())) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(poisEntity.getAddr());
        }
        view.setTag(poisEntity);
        view.setOnClickListener(view1 -> {
            // Ignores rapid repeated taps so a second community request is not started while one
            // is pending.
            if (Util.isFastDoubleClick()) {
                return;
            }
            LocationBaiduApi.ResultEntity.PoisEntity poisEntity1 = (LocationBaiduApi.ResultEntity.PoisEntity) view1.getTag();
            // A null point routes to the default community load. That is the case for the row from
            // createDefultItem, which never sets a point.
            if (poisEntity1.getPoint() == null) {
                openTYCommunity();
            } else {
                openMapCommunity(poisEntity1);
            }
        });
        return view;
    }

    private void loadBaiduApi(double lat,double lot) {
        // Either coordinate being exactly 0 counts as missing; for example, lat 0 with lot 116.4
        // skips the request.
        if (lat==0||lot==0){
            if (mLayout != null) {
                mLayout.removeAllViews();
                createDefultItem();
            }
            return;
        }
        CommunityManager.getInstance(this).loadLocationForBaiduApi(lat,lot, new MyBaiduApiDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LocationBaiduApi locationBaiduApi = GsonFactory.getSingletonGson().fromJson(jsonObject.toString(), LocationBaiduApi.class);
                if (mLayout != null) {
                    // Clearing first means a later result replaces the rows instead of appending
                    // to them.
                    mLayout.removeAllViews();
                    LocationBaiduApi.ResultEntity resultEntity = locationBaiduApi.getResult();
                    List<LocationBaiduApi.ResultEntity.PoisEntity> poisEntityList = resultEntity.getPois();
                    LocationBaiduApi.ResultEntity.AddressComponentEntity addressComponentEntity = resultEntity.getAddressComponent();
                    for (LocationBaiduApi.ResultEntity.PoisEntity poisEntity : poisEntityList) {
                        // Copies the response-level city, district, province and street onto each
                        // POI, so every row's tagged entity carries the full area on its own.
                        poisEntity.setCity(addressComponentEntity.getCity());
                        poisEntity.setDistrict(addressComponentEntity.getDistrict());
                        poisEntity.setProvince(addressComponentEntity.getProvince());
                        poisEntity.setStreet(addressComponentEntity.getStreet());
                        mLayout.addView(createLocationItemView(poisEntity));
                    }
                    // Added after the loop so the fallback row is always the last entry.
                    createDefultItem();
                }
            }

            @Override
            public void onFail(String s) {
                if (mLayout != null) {
                    mLayout.removeAllViews();
                    createDefultItem();
                }
            }
        });
    }

    private void createDefultItem() {
        LocationBaiduApi.ResultEntity.PoisEntity poisEntity = new LocationBaiduApi.ResultEntity.PoisEntity();
        poisEntity.setName("还没找到您的小区？点我进入体验地址");
        poisEntity.setAddr("您还可以拨打4000-000-000添加您的小区");
        // Assumes mLayout is non-null; each caller checks it first.
        mLayout.addView(createLocationItemView(poisEntity));
    }

    // Selecting a community from a map point does nothing.
    private void openMapCommunity(final LocationBaiduApi.ResultEntity.PoisEntity poisEntity) {
    }

    private void openTYCommunity() {
        // The dialog is cancelled on failure or when "data" is missing. On success, intoCommunity
        // finishes the activity instead.
        mProgressBarDialog.show();
        CommunityManager.getInstance(this).loadCommunityIntoForTY(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                if (jsonObject1 != null) {
                    Community community = GsonFactory.getSingletonGson().fromJson(jsonObject1.toString(), Community.class);
                    intoCommunity(community);
                } else if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                MyToast.showToast(SelectBDLocActicity.this, msg);
            }
        });
    }

    private void intoCommunity(Community community) {
        // Clears the cached secondary tag map before the new community is installed as the current
        // SupermarketInfo.
        CategoryManager.getInstance(this).clearSecondaryTagsMap();
        SupermarketInfo supermarketInfo = new SupermarketInfo();
        supermarketInfo.setCommunity(community);
        CommunityManager.getInstance(this).setSupermarketInfo(supermarketInfo);
        // RESULT_OK is set only here; leaving through the back button finishes without setting a
        // result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.select_baidu_location_back) {
            finish();
        }
    }

    @Override
    protected String currentActivityName() {
        return "SelectBDLocActicity";
    }
}
