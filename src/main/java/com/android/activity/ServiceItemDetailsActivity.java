/*
 * Shows the name, description and picture of one Price, read from saved state after recreation or
 * else from the launching intent. onCreate sizes the picture to DisplayUtil's height at full width
 * and loads it through Universal Image Loader, with one placeholder for loading, empty and failed
 * cases. onSaveInstanceState writes the item back under the same "item" key. myOnClick closes the
 * screen.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.AppLog;
import com.android.control.tool.DisplayUtil;
import com.android.bean.Price;
import com.android.daoway.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ServiceItemDetailsActivity extends MyBaseActivity {
    /**
     * Set once in onCreate and written out again in onSaveInstanceState.
     */
    Price item = null;

    private DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_item_details);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_pic_default)
                .showImageForEmptyUri(R.drawable.img_pic_default)
                .showImageOnFail(R.drawable.img_pic_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
       // Saved state wins over the intent so the item survives recreation; either source must hold
       // a Price under "item", because the lines below dereference it without a null check.
       if (savedInstanceState!=null){

          item = (Price) savedInstanceState.getSerializable("item");
       }else {
          item = (Price) getIntent().getSerializableExtra("item");
       }
        TextView item_name = (TextView) findViewById(R.id.item_name);
        TextView item_details = (TextView) findViewById(R.id.item_details);
        ImageView item_pic = (ImageView) findViewById(R.id.item_pic);
        findViewById(R.id.item_back).setOnClickListener(this);

        // The cast requires the picture's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) item_pic.getLayoutParams();
        layoutParams.height = DisplayUtil.getPictureHeight(this);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        item_pic.setLayoutParams(layoutParams);

        item_name.setText(item.getName());
        item_details.setText(item.getDescription());
        item_pic.setTag(item.getPicUrl());
        ImageLoader.getInstance().displayImage(item.getPicUrl(), item_pic,displayOptions);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Must use the key onCreate reads.
        outState.putSerializable("item",item);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String currentActivityName() {
        return ServiceItemDetailsActivity.class.getSimpleName();
    }

    @Override
    protected void myOnClick(View v) {
        // Does not check which view v is, so any view routed here closes the screen.
        AppLog.log("ServiceItemDetailsActivity : finish");
        finish();
    }
}
