package com.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.AgainOrder;
import com.android.bean.OrderDetails;
import com.android.bean.Price;
import com.android.bean.ShopPathFrom;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyAlertDialog;
import com.android.view.MyMoneyTextWatcher;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.util.ArrayList;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Order details screen. This part holds the top-up ("append bill") dialogs, the top-up order
 * requests and the "buy again" check with optional identity verification.
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Message 0 on this handler is the delayed top-up amount refresh. refreshAppendBillAmount
     * removes it and posts it again.
     */
    private final Handler mAppendBillHandler;

    private MyBottomSheetDialog mEditAppendBillDialog = null;
    private EditText etAppendBillMoney;
    private ImageView btnAppendBillClear;
    private EditText etAppendBillRemark;
    /**
     * The dialog buttons change quantities on these Price objects in place. The same list is then
     * sent with the top-up request, so it keeps whatever was last chosen.
     */
    private ArrayList<Price> appendBillItems;
    private ListView mAppendBillListView;
    private View jzjx_layout;
    private TextView tv_jzjx_num;
    private OrderDetails orderDetails;
    private MyProgressBarDialog mProgressDialog;
    private TextView tvAppendBillAmount;
    private View appendBillExtraFeeLayout;
    private TextView tvAppendBillExtraFee;
    private double appendBillExtraFee;
    /**
     * This is set only by getItemsAppendPriceMoney. It reflects the last time that method ran, not
     * the current list.
     */
    private int appendBillItemsPriceCount;
    private String mOrderId;


    @SuppressLint("MissingInflatedId")
    private void openEditAppendBillDialog() {
        // Each call builds a new dialog and rebinds every view field, so the fields always point
        // at the latest dialog.
        mEditAppendBillDialog = new MyBottomSheetDialog(this);
        mEditAppendBillDialog.setContentView(R.layout.view_edit_append_bill_dialog);
        etAppendBillMoney = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_money);
        btnAppendBillClear = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_clear);
        etAppendBillRemark = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_remark);
        ImageView btnCancel = mEditAppendBillDialog.findViewById(R.id.but_append_bill_cancel);
        TextView btnConfirm = mEditAppendBillDialog.findViewById(R.id.but_append_bill_confirm);
        mAppendBillListView = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_listview);
        jzjx_layout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_layout);
        tv_jzjx_num = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_num);
        tvAppendBillAmount = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_price_sum);
        appendBillExtraFeeLayout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_extra_fee_layout);
        tvAppendBillExtraFee = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_extra_fee);
        btnAppendBillClear.setOnClickListener(v -> etAppendBillMoney.setText(""));
        etAppendBillMoney.addTextChangedListener(new MyMoneyTextWatcher(this, etAppendBillMoney, s -> {
            refreshAppendBillAmount();
            btnAppendBillClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }));
        btnCancel.setOnClickListener(v -> mEditAppendBillDialog.cancel());
        btnConfirm.setOnClickListener(v -> {
            double appendBillInputMoney = getAppendBillInputMoney();
            // Amounts below 0.009 count as zero, so one cent is the smallest accepted amount. Zero
            // is allowed only if at least one item was selected.
            if (appendBillInputMoney < 0.009 && appendBillItemsPriceCount == 0) {
                MyToast.showDialog(this, "请输入补差价金额或选择加钟加项");
                return;
            }
            //下单
            requestOrderAppendEditBill(appendBillInputMoney);
        });
        // The soft keyboard is hidden 100 ms after the dismiss callback, not inside it.
        mEditAppendBillDialog.setOnDismissListener(dialogInterface ->
                new Handler().postDelayed(
                        this::hideSoftInput,
                        100));
        etAppendBillMoney.requestFocus(200);
        mEditAppendBillDialog.show();
        // These reset after show(), so each opening starts with empty input, no remark and zero
        // extra fee.
        etAppendBillMoney.setText("");
        etAppendBillMoney.setEnabled(true);
        appendBillExtraFee = 0;
        etAppendBillRemark.setText("");
        refreshAppendBillAmount();

        // appendBillItems must be non-null here, because size() is called on it directly.
        int eventPriceSize = appendBillItems.size();
        if (eventPriceSize > 0) {
            jzjx_layout.setVisibility(View.VISIBLE);
            mAppendBillListView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mAppendBillListView
                    .getLayoutParams();
            // Up to 3 rows get full height. More rows are capped at 4.5 rows, so the next row
            // shows half cut off.
            params.height = getListViewHeight(eventPriceSize);// 计算列表高度
            mAppendBillListView.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    if (appendBillItems == null)
                        return 0;
                    else
                        return appendBillItems.size();
                }

                @Override
                public Object getItem(int item) {
                    if (appendBillItems == null)
                        return null;
                    else
                        return appendBillItems.get(item);
                }

                @Override
                public long getItemId(int item) {
                    return item;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public View getView(int index, View arg0, ViewGroup arg1) {
                    // A new row is inflated on every call and convertView is ignored. The click
                    // listeners below capture this row's index.
                    arg0 = View.inflate(OrderDetailsActivity.this,
                            R.layout.item_edit_append_bill_price, null);
                    View itemTopLine = arg0.findViewById(R.id.item_append_bill_top_line);
                    TextView itemNameTv = arg0
                            .findViewById(R.id.item_append_bill_tv_name);
                    TextView serviceTimeTv = arg0
                            .findViewById(R.id.item_append_bill_tv_service_time);
                    TextView priceTv = arg0
                            .findViewById(R.id.item_append_bill_tv_price);
                    TextView priceUnit = arg0
                            .findViewById(R.id.item_append_bill_tv_price_unit);
                    TextView countTv = arg0
                            .findViewById(R.id.item_append_bill_tv_count);
                    ImageView decreaseBut = arg0
                            .findViewById(R.id.item_append_bill_btn_count_reduce);
                    ImageView addBut = arg0
                            .findViewById(R.id.item_append_bill_btn_count_increase);

                    Price price = appendBillItems.get(index);
                    // The divider above the row is hidden only on the first row.
                    itemTopLine.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
                    itemNameTv.setText(price.getName());
                    priceTv.setText(Util.getDecimalFormat().format(price.getAppendPrice()));
                    priceUnit.setText(price.getPriceUnit());

                    String serviceTime = price.getServiceTime();
                    if (MyTextUtil.isEmptyString(serviceTime)) {
                        serviceTimeTv.setVisibility(View.GONE);
                    } else {
                        serviceTimeTv.setVisibility(View.VISIBLE);
                        serviceTimeTv.setText(String.format("(%s分钟)", serviceTime));
                    }

                    // The decrease button shows only when the quantity is above zero, so it cannot
                    // be tapped at zero.
                    if (price.getQuantity() > 0) {
                        countTv.setText(price.getQuantity() + "");
                        decreaseBut.setVisibility(View.VISIBLE);
                    } else {
                        countTv.setText("");
                        decreaseBut.setVisibility(View.GONE);
                    }

                    // Every quantity change redraws the list and then calls
                    // loadDynamicExtraFeeAppend.
                    decreaseBut.setOnClickListener(arg01 -> {
                        Price myPrice = appendBillItems.get(index);
                        myPrice.setQuantity(myPrice.getQuantity() - 1);
                        notifyDataSetChanged();
                        loadDynamicExtraFeeAppend();
                    });

                    // The minimum purchase below 1 counts as 1, and a limit below 1 means no
                    // limit. Example: quantity 0 with minimum 3 jumps to 3 on the first tap.
                    // Quantity 5 with limit 5 stays at 5.
                    addBut.setOnClickListener(arg01 -> {
                        Price myPrice = appendBillItems.get(index);
                        int saleCount = myPrice.getQuantity() + 1;
                        int min = myPrice.getMinBuyNum();
                        if (min < 1) {
                            min = 1;
                        }
                        int max = myPrice.getLimitNum();
                        if (max < 1) {
                            max = Integer.MAX_VALUE;
                        }
                        saleCount = Math.max(saleCount, min);
                        if (saleCount > max) {
                            MyAlertDialog dialog = new MyAlertDialog(OrderDetailsActivity.this);
                            dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份",max));
                            dialog.setMessage("如需购买更多，请分成多次下单");
                            dialog.setPositiveButton("我知道了", null);
                            dialog.setCanceledOnTouchOutside(false);
                            saleCount = max;
                        }
                        myPrice.setQuantity(saleCount);
                        notifyDataSetChanged();
                        loadDynamicExtraFeeAppend();
                    });

                    return arg0;
                }
            });

        } else {
            jzjx_layout.setVisibility(View.GONE);
            mAppendBillListView.setVisibility(View.GONE);
        }
    }


    /**
     * Simpler top-up with no item list and no remark. Confirm goes straight to payment without a
     * server request.
     */
    private void openEditAppendBillSimpleDialog() {
        mEditAppendBillDialog = new MyBottomSheetDialog(this);
        mEditAppendBillDialog.setContentView(R.layout.view_edit_append_bill_dialog);
        etAppendBillMoney = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_money);
        btnAppendBillClear = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_clear);
        etAppendBillRemark = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_remark);
        ImageView btnCancel = mEditAppendBillDialog.findViewById(R.id.but_append_bill_cancel);
        TextView btnConfirm = mEditAppendBillDialog.findViewById(R.id.but_append_bill_confirm);
        mAppendBillListView = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_listview);
        jzjx_layout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_layout);
        tv_jzjx_num = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_num);
        tvAppendBillAmount = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_price_sum);
        appendBillExtraFeeLayout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_extra_fee_layout);
        tvAppendBillExtraFee = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_extra_fee);
        btnAppendBillClear.setOnClickListener(v -> etAppendBillMoney.setText(""));
        etAppendBillMoney.addTextChangedListener(new MyMoneyTextWatcher(this, etAppendBillMoney, s -> {
            refreshAppendBillAmount();
            btnAppendBillClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }));
        btnCancel.setOnClickListener(v -> mEditAppendBillDialog.cancel());
        btnConfirm.setOnClickListener(v -> {
            double appendBillInputMoney = getAppendBillInputMoney();
            // The typed amount is the only input here, so it must be at least one cent.
            if (appendBillInputMoney < 0.009) {
                MyToast.showDialog(this, "请输入补差价金额");
                return;
            }
            if (mEditAppendBillDialog != null) {
                mEditAppendBillDialog.dismiss();
            }
            Intent intent = new Intent(this, SelectBuyPaymentActivity.class);
            // Payment gets only the typed amount. No items or extra fee are added.
            intent.putExtra("totalMoney", appendBillInputMoney);
            intent.putExtra("isAppendOrder", true);
            intent.putExtra("myOrderId", mOrderId);
            // All three payment launches in this class use request code 111.
            startActivityForResult(intent, 111);
        });
        mEditAppendBillDialog.setOnDismissListener(dialogInterface ->
                new Handler().postDelayed(
                        this::hideSoftInput,
                        100));
        etAppendBillMoney.requestFocus(200);
        mEditAppendBillDialog.show();
        etAppendBillMoney.setText("");
        etAppendBillMoney.setEnabled(true);
        appendBillExtraFee = 0;
        etAppendBillRemark.setVisibility(View.GONE);
        refreshAppendBillAmount();
        jzjx_layout.setVisibility(View.GONE);
        mAppendBillListView.setVisibility(View.GONE);
    }

    /**
     * Debounce: rapid changes within 100 ms lead to a single refresh message.
     */
    private void refreshAppendBillAmount() {
        mAppendBillHandler.removeMessages(0);
        mAppendBillHandler.sendEmptyMessageDelayed(0, 100);
    }



    /**
     * Sums price times quantity and resets and recounts appendBillItemsPriceCount as it goes.
     * Example: 20 x 2 and 15 x 1 give 55 with count 3. A null list gives 0 and count 0.
     */
    protected double getItemsAppendPriceMoney() {
        double money = 0.00;
        appendBillItemsPriceCount = 0;
        if (appendBillItems == null) {
            return money;
        }

        for (Price price : appendBillItems) {
            money += (price.getAppendPrice() * price.getQuantity());
            appendBillItemsPriceCount += price.getQuantity();
        }

        return money;
    }


    /**
     * 获取补差价输入金额
     */
    protected double getAppendBillInputMoney() {
        try {
            String moneyString = etAppendBillMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(moneyString)) {
                return Double.parseDouble(moneyString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Example: if dip2px gives 137 px per row, 3 items give 411 px and 5 items give (int)616.5 =
     * 616 px.
     */
    private int getListViewHeight(int eventPriceSize) {
        int listViewHeight;
        final int itemHeightDimen = (int) DisplayUtil.dip2px(this, 68.5f);
        if (eventPriceSize <= 3) {
            listViewHeight = itemHeightDimen * eventPriceSize;
        } else {
            listViewHeight = (int) (itemHeightDimen * 4.5);
        }
        return listViewHeight;
    }


    /**
     * 补差价操作申请
     *
     * @param dialog 补差价弹框
     * @param bill   补差价金额
     */
    private void requestOrderAppendBill(Dialog dialog, double bill) {
        // Payment here gets the locally requested bill and mOrderId, not values from the response.
        mProgressDialog.show();

        OrderManager.getInstance(this).loadOrderAppendBillv3(mOrderId, bill, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }

                Intent intent = new Intent(OrderDetailsActivity.this, SelectBuyPaymentActivity.class);
                intent.putExtra("totalMoney", bill);
                intent.putExtra("isAppendOrder", true);
                intent.putExtra("myOrderId", mOrderId);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onFail(String msg, int failType, boolean isGoLogin) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, msg, isGoLogin);
            }
        });
    }

    /**
     * 展示补差价下单
     *
     * @param money 补差价输入金额
     */
    private void requestOrderAppendEditBill(double money) {
        mProgressDialog.show();
        double appendBillItemMoney = getItemsAppendPriceMoney();
        // Total sent = typed amount + item total + extra fee. Example: 10 + 55 + 5 = 70.
        double totalMoney = money + appendBillItemMoney + appendBillExtraFee;
        final String remark = etAppendBillRemark.getText().toString().trim();
        OrderManager.getInstance(this).loadOrderAppendBill(mOrderId, totalMoney, appendBillItemMoney, appendBillExtraFee, appendBillItems, remark,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject data = json.optJSONObject("data");
                        if (data == null) return;
                        // Payment uses the server's bill and orderId, not the local total or
                        // mOrderId. A missing bill becomes 0.
                        double totalMoney = data.optDouble("bill",0);
                        String orderId = data.optString("orderId");

                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                        if (mEditAppendBillDialog != null) {
                            mEditAppendBillDialog.dismiss();
                        }

                        Intent intent = new Intent(OrderDetailsActivity.this, SelectBuyPaymentActivity.class);
                        intent.putExtra("totalMoney", totalMoney);
                        intent.putExtra("isAppendOrder", true);
                        intent.putExtra("myOrderId", orderId);
                        startActivityForResult(intent, 111);
                    }

                    @Override
                    public void onFail(String msg, int failType, boolean isGoLogin) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        MyToast.showToast(OrderDetailsActivity.this, msg, isGoLogin);

                    }
                });
    }

    /**
     * 再次购买前校验
     */
    private void orderAgain(final String orderId) {
        showProgressDialog();
        OrderManager.getInstance(this).loadOrderAgain(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // The progress dialog closes first, so it is gone on every branch below.
                cancelProgressDialog();
                if (orderDetails != null) {
                    JSONObject data = json.optJSONObject("data");
                    int code = json.optInt("code");
                    // Code 501 only shows a price-change notice. The flow still goes on.
                    if (code == 501) {
                        MyToast.showToast(OrderDetailsActivity.this, "服务规格已更新，注意价格变动哦～");
                    }
                    // Without data the reorder cannot go ahead. Category "200" returns to the main
                    // screen, the others go to the service details screen.
                    if (data == null) {
                        Intent intent = new Intent();
                        if (TextUtils.equals(orderDetails.getCategoryId(), "200")) {
                            // 返回主页
                            intent.setClass(OrderDetailsActivity.this, MainActivity.class);
                            startActivity(intent);
                            final String action = "com.android.daoway.broadcast.change_activity";
                            Intent broadcast = new Intent(action);
                            broadcast.putExtra("changeActivityId", 1);
                            // setPackage limits the broadcast to this app's own receivers.
                            broadcast.setPackage(getPackageName());
                            sendBroadcast(broadcast);
                            MyToast.showToast(OrderDetailsActivity.this, "商品已改变，请重新选择");
                        } else {
                            // 跳转服务详情
                            intent.setClass(OrderDetailsActivity.this, ServiceDetailsActivity.class);
                            intent.putExtra("service_id", orderDetails.getServiceId());
                            intent.putExtra("shopFromPath", ShopPathFrom.SHOP_PURCHASE_AGAIN);
                            MyToast.showToast(OrderDetailsActivity.this, "店铺内容有变,请重新选择");
                            startActivity(intent);
                        }
                        return;
                    }

                    AgainOrder aOrder = GsonFactory.getSingletonGson()
                            .fromJson(data.toString(), AgainOrder.class);
                    aOrder.setMyReorderId(orderId);

                    // Only the first price decides whether identity verification is needed. With
                    // no prices nothing more happens.
                    Price price = null;
                    ArrayList<Price> pricess = aOrder.getPrices();
                    if (pricess != null && !pricess.isEmpty()) {
                        price = pricess.get(0);
                    }

                    if (price != null) {
                        //需要身份认证时先校验认证信息，否则直接进入
                        UserManager.getInstance(OrderDetailsActivity.this)
                                .loadOrderNeedIdCardVerify(price.getPriceId(), flag -> {
                                    // Flag 1 means verification is needed, so certification is
                                    // checked before buying.
                                    if (flag == 1) {
                                        loadCertifyInfo(aOrder);
                                    } else {
                                        toBuyActivity(aOrder);
                                    }
                                });
                    }

                }

            }

            @Override
            public void onFail(String msg, int failType, boolean isGoLogin) {
                MyToast.showToast(OrderDetailsActivity.this, msg, isGoLogin);
                cancelProgressDialog();
            }
        });
    }

    /**
     * 获取用户认证信息
     */
    private void loadCertifyInfo(AgainOrder aOrder) {
        User user = UserManager.getInstance(this).getUserInfo();
        // Without a logged-in user this returns silently, before any progress dialog is shown.
        if (user == null) return;
        showProgressDialog();
        String url = DaowayApplication.BASE_URL
                + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                String name = null;
                String idCard = null;
                String status = null;
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    name = data.optString("name");
                    idCard = data.optString("idCard");
                    status = data.optString("status");
                }
                // Only status "PASS" goes straight to buying. Any other status, including missing
                // data, opens CertificationDialog with whatever name and ID number were returned,
                // and buying continues from its callback.
                if (TextUtils.equals(status, "PASS")) {
                    toBuyActivity(aOrder);
                } else {
                    new CertificationDialog(OrderDetailsActivity.this, name, idCard, () -> toBuyActivity(aOrder));
                }
                // The progress dialog hides after either branch has started.
                hideProgressDialog();
            }

            @Override
            public void onFail(String msg, int type, boolean isGoLogin) {
                hideProgressDialog();
                MyToast.showToast(OrderDetailsActivity.this, msg, isGoLogin);
            }
        });
    }



}
