/*
 * Shows the money breakdown and the item lines for one order. orderId comes from the launching
 * intent or from saved state. Each onResume asks UserManager for the account detail, and the
 * result arrives as a broadcast caught by AccountDetailReceiver. The receiver renders the detail
 * on success or toasts its message, then cancels the progress dialog shown in onCreate.
 * showAccountDetail fills in the totals, hides rows whose amount is exactly zero, and rebuilds the
 * item list from scratch each time.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.ClickLogger;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.bean.AccountDetail;
import com.android.bean.Price;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailActivity extends MyBaseActivity {
    private String orderId;
    private TextView billTotalView;
    private TextView billPtbtView;
    private TextView billShbtView;
    private TextView feeView;
    private TextView refundView;
    private TextView actualMoneyView;
    private LinearLayout ptbtLayout;
    private LinearLayout shbtLayout;
    private LinearLayout feeLayout;
    private LinearLayout refundLayout;
    private LinearLayout detailsLayout;

    private AccountDetailReceiver accountDetailReceiver;

    private DisplayImageOptions imageOptions;
    private MyProgressBarDialog progressDialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps orderId across recreation; onCreate reads it back when savedInstanceState is
        // non-null.
        outState.putString("orderId", orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ((ImageView) findViewById(R.id.back_order)).setOnClickListener(this);

        if (savedInstanceState == null) {
            orderId = getIntent().getStringExtra("orderId");
        } else {
            orderId = savedInstanceState.getString("orderId");
        }
        billTotalView = (TextView) findViewById(R.id.order_bill);
        billPtbtView = (TextView) findViewById(R.id.order_bill_ptbt);
        billShbtView = (TextView) findViewById(R.id.order_bill_shbt);
        feeView = (TextView) findViewById(R.id.order_fwf);
        refundView = (TextView) findViewById(R.id.order_tk);
        actualMoneyView = (TextView) findViewById(R.id.order_bill_sj);

        ptbtLayout = (LinearLayout) findViewById(R.id.layout_order_bill_ptbt);
        shbtLayout = (LinearLayout) findViewById(R.id.layout_order_bill_shbt);
        feeLayout = (LinearLayout) findViewById(R.id.layout_order_bill_fwf);
        refundLayout = (LinearLayout) findViewById(R.id.layout_order_bill_tk);
        detailsLayout = (LinearLayout) findViewById(R.id.order_details_layout);

        // The default picture covers loading, empty URIs and failures; images are cached on disk
        // but not in memory.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_pic_default)
                .showImageForEmptyUri(R.drawable.img_pic_default)
                .showImageOnFail(R.drawable.img_pic_default)
                .cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true).build();

        accountDetailReceiver = new AccountDetailReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.daoway.ACTION_ACCOUNT_DETAIL");
        // From API 33 (TIRAMISU) the flag-taking overload registers the receiver as not exported;
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(accountDetailReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(accountDetailReceiver, intentFilter);
        }

        progressDialog = new MyProgressBarDialog(this);
        // Shown once here and cancelled by the receiver after any broadcast, whether it succeeded
        // or not.
        progressDialog.showDialog();
    }

    @Override
    protected void onResume() {
        // Requested on every resume, so returning to the screen fetches and redraws the detail
        // again.
        UserManager.getInstance(this).requestAccountDetail(orderId);
        super.onResume();
    }

    private void showAccountDetail(AccountDetail detail) {
        //order price
        DecimalFormat formater = Util.getDecimalFormat();
        billTotalView.setText(formater.format(detail.getOrderPrice()));
        // Each optional row is hidden when its amount is exactly 0 and shown with the formatted
        // amount otherwise; the same rule applies to the coupon, fee and refund rows below.
        if (detail.getDwtip() == 0) {
            ptbtLayout.setVisibility(View.GONE);
        } else {
            ptbtLayout.setVisibility(View.VISIBLE);
            billPtbtView.setText(formater.format(detail.getDwtip()));
        }
        if (detail.getCoupon() == 0) {
            shbtLayout.setVisibility(View.GONE);
        } else {
            shbtLayout.setVisibility(View.VISIBLE);
            billShbtView.setText(formater.format(detail.getCoupon()));
        }

        //fee
        if (detail.getFee() == 0) {
            feeLayout.setVisibility(View.GONE);
        } else {
            feeLayout.setVisibility(View.VISIBLE);
            feeView.setText(formater.format(detail.getFee()));
        }
        //refund
        if (detail.getReturnMoney() == 0) {
            refundLayout.setVisibility(View.GONE);
        } else {
            refundLayout.setVisibility(View.VISIBLE);
            refundView.setText(formater.format(detail.getReturnMoney()));
        }

        // The actual amount is always shown, even when it is 0.
        actualMoneyView.setText(formater.format(detail.getActualMoney()));

        //details
        if (detailsLayout.getChildCount() > 0) {
            // Cleared first so a later broadcast, e.g. after a resume, replaces the lines instead
            // of appending to them.
            detailsLayout.removeAllViews();
        }
        double sum = 0;
        List<Price> details = detail.getmPrices();
        for (int i = 0, size = details.size(); i < size; i++) {
            Price item = details.get(i);
            View layout = View.inflate(this, R.layout.layout_order_guest_sub_item, null);
            View line = layout.findViewById(R.id.order_guest_sub_item_div_line);
            MyImageView photo = (MyImageView) layout.findViewById(R.id.order_guest_sub_item_image);
            MyImageView uncommented = (MyImageView) layout.findViewById(R.id.order_guest_sub_item_iv_fav);
            TextView nameView = (TextView) layout.findViewById(R.id.order_guest_sub_item_name);
            TextView signView = (TextView) layout.findViewById(R.id.order_guest_sub_item_sign);
            TextView countView = (TextView) layout.findViewById(R.id.order_guest_sub_item_num);
            TextView priceView = (TextView) layout.findViewById(R.id.order_guest_sub_item_price);
            TextView totalView = (TextView) layout.findViewById(R.id.order_guest_sub_item_total_price);

            // The divider is hidden above the first item only.
            if (i == 0) {
                line.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(item.getPicUrl(), photo, imageOptions);
            nameView.setText(item.getName());
            double price = item.getPrice();
            // Prices below 0.01 hide the sign and count views, e.g. a price of 0.005 shows just
            // the name and prices.
            if (price < 0.01d) {
                signView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            }
            int amount = item.getQuantity();
            // Quantities under 1 are shown and totalled as 1, e.g. quantity 0 at price 12.5 gives
            // a line total of 12.5.
            if (amount < 1) {
                amount = 1;
            }
            sum += price * amount;
            countView.setText(String.valueOf(amount));
            // The unit price is formatted to 2 decimals with the item's price unit; the line total
            // uses 2 decimals and no unit.
            priceView.setText(Util.priceFormat(price, 2, item.getPriceUnit()));
            totalView.setText(Util.priceFormat(price * amount, 2));
            detailsLayout.addView(layout);
        }
    }

    @Override
    protected void myOnClick(View v) {
        // Only the back view uses this listener, so any click closes the screen.
        ClickLogger.log("OrderDetailActivity : finish");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before creating it.
        if (accountDetailReceiver != null) {
            unregisterReceiver(accountDetailReceiver);
        }
    }

    @Override
    protected String currentActivityName() {
        return OrderDetailActivity.class.getSimpleName();
    }

    private class AccountDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // status and msg are read before the action is checked; the dialog is cancelled
            // whatever the action or the outcome.
            boolean status = intent.getBooleanExtra("status", false);
            String msg = intent.getStringExtra("msg");
            String action = intent.getAction();
            if ("com.android.daoway.ACTION_ACCOUNT_DETAIL".equals(action)) {
                if (status) {
                    // The detail arrives as a Serializable extra under "AccountDetail".
                    AccountDetail detail = (AccountDetail) intent.getSerializableExtra("AccountDetail");
                    showAccountDetail(detail);
                } else {
                    ToastUtil.show(OrderDetailActivity.this, msg);
                }
            }
            progressDialog.cancel();
        }
    }

}
