/*
 * Redeems a membership-card or gift-pack code. The submit click trims the typed text, rejects an
 * empty value with a prompt, and passes the code to the user manager's conversion lookup while a
 * progress dialog shows. On success, the reply's type, message and optional coupon feed a
 * confirmation dialog. That dialog's positive button routes by type to the member, price, service,
 * shop or coupon screen, or simply finishes. A code handed in by the launching intent, or kept
 * across recreation, prefills the input.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.bean.Coupon;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeVIPActivity extends MyBaseActivity {

    private EditText etInput;
    private MyProgressBarDialog mProgressDialog;

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_back:
                this.finish();
                break;
            case R.id.exchange_btn_submit:
                String InputCode = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(InputCode)) {
                    MyToast.showDialog(ExchangeVIPActivity.this, "请输入会员卡/礼包兑换码");
                    return;
                }

                requestCouponForConversion(InputCode);
                break;
        }
    }

    @Override
    protected String currentActivityName() {
        return "ExchangeVIPActivity";
    }

    /**
     * Code received at launch. It only prefills the input, and it is the value saved across
     * recreation, so text typed afterwards is not stored here.
     */
    private String code;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("code", code);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exchange_vip);

        // Saved state is checked first. On a first launch the value comes from the intent extra,
        // which may be absent and leave code null.
        if (savedInstanceState != null) {
            code = savedInstanceState.getString("code");
        } else {

            Intent intent = getIntent();
            code = intent.getStringExtra("code");
        }

        findViewById(R.id.exchange_back).setOnClickListener(this);
        findViewById(R.id.exchange_btn_submit).setOnClickListener(this);

        etInput = (EditText) findViewById(R.id.exchange_et_input);
        // Prefill is skipped for null, empty, or the literal string "null".
        if (!TextUtils.isEmpty(code) && !"null".equals(code)) {
            etInput.setText(code);
        }

        mProgressDialog = new MyProgressBarDialog(this);

        // Focus is requested 500 ms later through a Handler on the main looper rather than
        // directly in onCreate.
        Handler handler = new Handler();
        handler.postDelayed(() -> etInput.requestFocus(), 500);
    }

    /**
     * 查询兑换信息
     */
    private void requestCouponForConversion(String code) {
        // The progress dialog stays up until one of the two callbacks below cancels it.
        mProgressDialog.show();
        UserManager.getInstance(this).findUserConversion(code, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // A reply without a data object shows no dialog. The progress dialog is still
                // cancelled below, so the screen just returns to idle.
                if (data != null) {
                    String type = data.optString("type");
                    String message = data.optString("msg");
                    JSONObject jsoncoupon = data.optJSONObject("coupon");

                    Coupon coupon = null;
                    // A coupon is built only when the reply carries one. Otherwise null is passed
                    // on, and for a coupon type showSuccessDialog then falls back to the coupon
                    // list.
                    if (jsoncoupon != null) {
                        coupon = new Coupon();
                        coupon.setId(jsoncoupon.optString("id"));
                        coupon.setPriceId(jsoncoupon.optString("priceId"));

                        // Service ids are copied in order. A missing array leaves setServiceIds
                        // uncalled, which the dialog treats like having no ids.
                        JSONArray serviceIds = jsoncoupon.optJSONArray("serviceIds");
                        if (serviceIds != null) {
                            ArrayList<String> ids = new ArrayList<>();
                            for (int i = 0; i < serviceIds.length(); i++) {
                                String id = (String) serviceIds.opt(i);
                                ids.add(id);
                            }
                            coupon.setServiceIds(ids);
                        }
                    }

                    showSuccessDialog(type, message, coupon);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String fail, int code, boolean isError) {
                // Failure text containing one specific server phrase is replaced with a fixed
                // daily-redemption-limit message. Any other text is shown as received.
                if (fail.contains("服务器更新")) {
                    MyToast.showDialog(ExchangeVIPActivity.this, "您今天兑换次数超出限制啦，隔天再来吧");
                } else {
                    MyToast.showDialog(ExchangeVIPActivity.this, fail);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Builds the confirmation shown after a successful redemption. type picks both the positive
     * button's label and where that button navigates.
     */
    private void showSuccessDialog(final String type, String message, final Coupon coupon) {
        String posBtnText;
        // Only a coupon type with a parsed coupon gets the use-now label. Every other case,
        // including a coupon type without coupon data, gets the view-now label.
        if (TextUtils.equals(type, "coupon") && coupon != null) {
            posBtnText = "立即使用";
        } else {
            posBtnText = "立即查看";
        }

        final MyConfirmDialog dialog = new MyConfirmDialog(this);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("兑换成功");
        if (!TextUtils.isEmpty(message) && !"null".equalsIgnoreCase(message)) {
            dialog.setMessage(message);
        }

        dialog.setNegativeButton("稍后再说", null);
        // The dialog is dismissed before any navigation. A type other than wallet, VIP1 or coupon
        // only dismisses it.
        dialog.setPositiveButton(posBtnText, v -> {
            dialog.dismiss();
            if (TextUtils.equals(type, "wallet")) {
                finish();
            } else if (TextUtils.equals(type, "VIP1")) {
                Intent jumpIntent = new Intent(ExchangeVIPActivity.this, MyMemberActivity.class);
                startActivity(jumpIntent);
            } else if (TextUtils.equals(type, "coupon")) {
                if (coupon != null) {
                    String priceId = coupon.getPriceId();
                    ArrayList<String> serviceIds = coupon.getServiceIds();
                    // Routing precedence for a coupon: a usable priceId opens that price's
                    // details. Otherwise a single service id opens that service, unless the id is
                    // "all". "all", or several ids, open the shop with the coupon id. No ids open
                    // the coupon list. Example: priceId "null" with ids ["s1","s2"] leads to the
                    // shop.
                    if (!TextUtils.isEmpty(priceId) && !"null".equalsIgnoreCase(priceId)) {
                        Intent intent = new Intent(ExchangeVIPActivity.this, ServicePriceDetailsActivity.class);
                        intent.putExtra("id", priceId);
                        startActivity(intent);
                    } else if (serviceIds != null && serviceIds.size() > 0) {
                        if (serviceIds.size() == 1) {
                            String id = serviceIds.get(0);
                            if (TextUtils.equals(id, "all")) {
                                Intent intent = new Intent(ExchangeVIPActivity.this, BessemShopActivity.class);
                                intent.putExtra("couponId", coupon.getCouponId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ExchangeVIPActivity.this, ServiceDetailsActivity.class);
                                intent.putExtra("service_id", id);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(ExchangeVIPActivity.this, BessemShopActivity.class);
                            intent.putExtra("couponId", coupon.getCouponId());
                            startActivity(intent);
                        }
                    } else {
                        Intent jumpIntent = new Intent(ExchangeVIPActivity.this, MyCouponsActivity.class);
                        startActivity(jumpIntent);
                    }
                } else {
                    // A coupon type whose reply carried no coupon object also lands on the coupon
                    // list.
                    Intent jumpIntent = new Intent(ExchangeVIPActivity.this, MyCouponsActivity.class);
                    startActivity(jumpIntent);
                }
            }
        });
    }
}
