/*
 * Shows a read-only list of the sub-services picked for a Service1, taken from the intent or
 * restored from saved state under "mService". For each Price that is checked and has a quantity of
 * at least 1, showSubServices inflates a row. Each row shows a picture, name, unit price, quantity
 * and line total, and is appended to subServiceLayout. The back arrow has its own
 * BuyDetailsBackListener, so myOnClick handles nothing.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BuyDetailsActivity extends MyBaseActivity {
    private Service1 service;
    private LinearLayout subServiceLayout;

    private DisplayImageOptions displayOptions;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(com.android.daoway.R.layout.activity_buy_details);
        // Images show img_pic_default while loading, for an empty URL and on failure, and are
        // cached on disk but not in memory.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.android.daoway.R.drawable.img_pic_default)
                .showImageForEmptyUri(com.android.daoway.R.drawable.img_pic_default)
                .showImageOnFail(com.android.daoway.R.drawable.img_pic_default).cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true).build();

        Intent intent = getIntent();
        // After recreation the saved state is used in place of the intent; the key matches the one
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            service = (Service1) savedInstanceState.getSerializable("mService");
        } else {
            service = (Service1) intent.getSerializableExtra("mService");
        }

        subServiceLayout = (LinearLayout) findViewById(com.android.daoway.R.id.buy_guest_details_layout_sub_service);
        ImageView back = (ImageView) findViewById(com.android.daoway.R.id.buy_btn_back_details);
        back.setOnClickListener(new BuyDetailsBackListener(this));
        showSubServices();
    }
    /**
     * 
    * @Title: showSubServices 
    * @Description: 显示选择的子服务
     */
    private void showSubServices() {
        // Prices that are unchecked or have a quantity below 1 get no row; rows are added in the
        // order getPrices returns them.
        for (Price price : service.getPrices()) {
            if (price.isChecked() && price.getQuantity() >= 1) {
                // 添加子服务
                View itemView = View.inflate(this,
                        com.android.daoway.R.layout.layout_buy_item, null);
                MyImageView node_avatar = (MyImageView) itemView
                        .findViewById(com.android.daoway.R.id.order_guest_sub_item_image2);
                TextView tv_name = (TextView) itemView
                        .findViewById(com.android.daoway.R.id.order_guest_sub_item_name2);
                TextView tv_sign = (TextView) itemView
                        .findViewById(com.android.daoway.R.id.order_guest_sub_item_sign2);
                TextView tv_num = (TextView) itemView
                        .findViewById(com.android.daoway.R.id.order_guest_sub_item_num2);
                TextView tv_price = (TextView) itemView
                        .findViewById(com.android.daoway.R.id.order_guest_sub_item_price2);
                TextView tv_total_price = (TextView) itemView
                        .findViewById(com.android.daoway.R.id.order_guest_sub_item_total_price2);
                ImageLoader.getInstance().displayImage(
                        price.getPicUrl(), node_avatar, displayOptions);
                tv_name.setText(price.getName());

                // 价格为零时隐藏数量
                double serPrice = price.getPrice();
                // Prices under 0.01 count as free: the quantity and its sign are hidden, but the
                // unit price and total are still shown.
                if (serPrice < 0.01) {
                    tv_sign.setVisibility(View.GONE);
                    tv_num.setVisibility(View.GONE);
                }
                // 设定数量
                int number = price.getQuantity();
                if (number < 1) {
                    number = 1;
                }
                tv_num.setText(String.valueOf(number));
                tv_price.setText(Util.priceFormat(serPrice));

                // The line total is quantity times unit price, e.g. 3 at 12.5 gives 37.5, which
                // Util.priceFormat then formats.
                double totalPrice = number * serPrice;
                tv_total_price.setText(Util
                        .priceFormat(totalPrice));

                subServiceLayout.addView(itemView);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the service so that onCreate can rebuild the rows after recreation without the
        // intent.
        outState.putSerializable("mService", service);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Empty because the only interactive view has its own listener.
     */
    @Override
    protected void myOnClick(View v) {}

    @Override
    protected String currentActivityName() {
        
        return BuyDetailsActivity.class.getSimpleName();
    }
}
