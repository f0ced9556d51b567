package com.android.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.alipay.MyAlipay;
import com.android.application.DaowayApplication;
import com.android.bean.ALIPrepay;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.bean.WXPrepay;
import com.android.control.MyImageLoader;
import com.android.control.tool.DevicesInfoUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.wxapi.WXpayment;
import com.android.view.DialogFactory;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import java.util.ArrayList;
import java.util.Locale;

public class BuyFastTechActivity extends MyBaseActivity {
    private MyProgressBarDialog mProgressDialog;
    private String orderId, payId;
    /**
     * True only while a payment has been handed to WeChat, Alipay or the Alipay mini program and
     * no result or cancel broadcast has come back yet. Each branch below sets it before launching
     * or clears it once the outcome is known.
     */
    private boolean isNeedCheckPayId;

    // 购买套餐内容和价格列表
    private ArrayList<Price> mPriceList;
    private ArrayList<ShareData> noteImgList;
    // 购买的服务和对应的价格
    private Service1 mService;
    private Price mPrice;
    /**
     * Reset to 0 on every quantity change.
     */
    private double couponsAmount;

    /**
     * The index into mPriceList of the row currently drawn as selected.
     */
    private int currPriceIndex;

    private class MySubItemReduceClickListener implements View.OnClickListener {
        private final TextView tvItemNum;

        private MySubItemReduceClickListener(TextView tvItemNum) {
            this.tvItemNum = tvItemNum;
        }

        @Override
        public void onClick(View v) {
            if (mPrice != null && mService != null) {
                int quantity = mPrice.getQuantity();
                // 已是最小购买数或1份时不再扣减
                if (quantity != mPrice.getMinBuyNum() && quantity != 1) {
                    // Same reset as when adding: any quantity change drops the coupon amount and
                    // the extra params, then reloads the fee.
                    couponsAmount = 0;

                    // 扣减
                    quantity--;
                    mPrice.setQuantity(quantity);
                    tvItemNum.setText(String.valueOf(quantity));

                    clearExtraJsonParam();
                    loadDynamicExtraFee();
                }
            }
        }
    }

    private class MySubItemAppendClickListener implements View.OnClickListener {
        private final TextView tvNum;

        private MySubItemAppendClickListener(TextView tvNum) {
            this.tvNum = tvNum;
        }

        @Override
        @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
        public void onClick(View v) {
            if (mPrice != null && mService != null) {
                int quantity = mPrice.getQuantity();
                // Hard cap of 999 regardless of limit or stock.
                if (quantity >= 999) {
                    MyToast.showToast("最多购买999份哦～");
                    
                    return;
                }

                // 数量为0且小于最小购买数时取最小购买数，否则加1
                int nextNum = mPrice.getMinBuyNum();
                // Worked numbers: quantity 0 with minBuyNum 3 gives 3; quantity 3 gives 4;
                // quantity 0 with minBuyNum 0 also gives 1. So the first tap from zero jumps
                // straight to the minimum, and later taps add one.
                if (quantity != 0 || quantity >= nextNum) {
                    nextNum = quantity + 1;
                }

                // 个人按摩
                if (TextUtils.equals(mService.getCategoryId(), "200")) {
                    // 超过了商品的购买限制数量
                    if (mPrice.getLimitNum() != 0 && nextNum > mPrice.getLimitNum()) {
                        
                        showAlertDialog(String.format(Locale.CHINA, "此商品仅限购%d件", mPrice.getLimitNum()));
                        
                        return;
                    }

                    // 库存已经没有了
                    if (mPrice.getStockNum() != 0 && nextNum > mPrice.getStockNum()) {
                        
                        showAlertDialog("库存只有这么多了~");
                        
                        return;
                    }
                } else if (mPrice.getLimitNum() > 0 && nextNum > mPrice.getLimitNum()) {
                    // 其他服务只判断商品限定数量
                    
                    MyAlertDialog mAlertDialog = new MyAlertDialog(BuyFastTechActivity.this);
                    mAlertDialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", mPrice.getLimitNum()));
                    mAlertDialog.setMessage("如需购买更多，请分成多次下单");
                    mAlertDialog.setPositiveButton("我知道了", null);
                    
                    return;
                }

                // The coupon amount and the extra params belong to the old quantity. They are
                // cleared before the extra fee is reloaded for the new one.
                couponsAmount = 0;

                // 添加
                mPrice.setQuantity(nextNum);
                tvNum.setText(String.valueOf(nextNum));

                clearExtraJsonParam();
                loadDynamicExtraFee();
            }
        }
    }

    /**
     * Shows the note images followed by one trailing "add picture" tile. The item count is always
     * the list size plus one, or just the tile when the list is null.
     */
    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {
        private final int dp40 = DisplayUtil.dip2px(BuyFastTechActivity.this, 40);

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_note_img, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // 实时判断类型
            int viewType = getItemViewType(position);
            String url = "";

            if (viewType == 1) {
                holder.iv_pic.setImageResource(R.mipmap.img_dialog_buy_note_pic_default);
                holder.tv_sm.setVisibility(View.GONE);
            } else {
                holder.tv_sm.setVisibility(View.GONE);

                url = noteImgList.get(position).getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(BuyFastTechActivity.this, url, R.mipmap.img_pic_default, 3, holder.iv_pic);
            }

            
            // Only the first three positions show a picture; later ones keep their slot but hide
            // the image.
            holder.iv_pic.setVisibility(position < 3 ? View.VISIBLE : View.GONE);

            holder.startDiv.setVisibility(View.VISIBLE);
            // The first item gets a wider leading gap. With dp40 at 120 px, position 0 gets 30 px
            // and the rest get 15 px.
            holder.startDiv.getLayoutParams().width = (int) (dp40 / (position == 0 ? 4f : 8f));

            // The click and long-click handlers read the position from this tag, so the tag must
            // be set on every bind.
            holder.iv_pic.setTag(position);
        }

        @Override
        public int getItemViewType(int position) {
            // 实时判断类型
            if (noteImgList == null || position == noteImgList.size()) {
                return 1;
            }

            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (noteImgList == null) {
                return 1;
            }

            return noteImgList.size() + 1;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View startDiv;
            private final TextView tv_sm;
            private final ImageView iv_pic;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);

                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = itemView.findViewById(R.id.item_order_note_img_tv);

                iv_pic = itemView.findViewById(R.id.item_order_note_img_iv_pic);
                iv_pic.getLayoutParams().height = dp40;
                iv_pic.getLayoutParams().width = dp40;
                ((LinearLayout.LayoutParams) iv_pic.getLayoutParams()).setMarginEnd(0);
                startDiv.getLayoutParams().width = (int) (dp40 / 8f);

                iv_pic.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }

                    int position = (int) v.getTag();

                    // 添加图片
                    if (position == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(BuyFastTechActivity.this);
                    } else {
                        // 查看图片
                        Intent intent = new Intent(BuyFastTechActivity.this, TouchImageActivity.class);
                        intent.putExtra("imageData", noteImgList);
                        intent.putExtra("position", position);
                        // 设置删除按钮显示
                        intent.putExtra("isEdited", true);
                        // Request code 199 marks the result from the image viewer.
                        startActivityForResult(intent, 199);
                    }
                });

                iv_pic.setOnLongClickListener(v -> {
                    // 长按删除
                    if (Util.isFastDoubleClick()) {
                        return false;
                    }

                    // 删除图片
                    int position = (int) v.getTag();
                    // Long-press deletes only real images, never the add tile.
                    if (position < noteImgList.size()) {
                        showDeletePicDialog(position);
                    }
                    return false;
                });
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private void showDeletePicDialog(int pos) {
            MyConfirmDialog confirmDialog = new MyConfirmDialog(BuyFastTechActivity.this);
            confirmDialog.setTitle("是否要删除此图片？");
            confirmDialog.setNegativeButton("取消", null);
            confirmDialog.setPositiveButton("确定", v -> {
                // 移除
                noteImgList.remove(pos);
                // 刷新
                notifyDataSetChanged();

                confirmDialog.dismiss();
            });
        }
    }

    // 购买内容的RecycleView的适配器
    private class MyItemsAdapter extends RecyclerView.Adapter<MyItemsAdapter.ViewHolder> {

        @NonNull
        @Override
        public BuyFastTechActivity.MyItemsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_tech_price_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint({"DefaultLocale", "UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
        @Override
        public void onBindViewHolder(@NonNull BuyFastTechActivity.MyItemsAdapter.ViewHolder holder, int position) {
            Price price = mPriceList.get(position);

            // 设置点击事件的
            holder.itemLayout.setTag(position);

            // 是否选中
            boolean isSelected = position == currPriceIndex;
            // 选中其他控件跟随
            holder.itemLayout.setSelected(isSelected);
            holder.tvName.setSelected(isSelected);
            holder.tvTime.setSelected(isSelected);
            holder.timeLine.setSelected(isSelected);
            holder.tvBill.setSelected(isSelected);

            // 设置文字
            holder.tvName.setText(price.getName());
            String priceStr = Util.getDecimalFormat().format(price.getPrice());
            String time = price.getServiceTime();
            
            if (MyTextUtil.isEmptyString(time)) {
                holder.tvTime.setVisibility(View.GONE);
                holder.timeLine.setVisibility(View.GONE);
                // 如果没有时间，那么就只显示价格，价格单位有数据显示数据，没数据为“元”
                holder.tvBill.setText(String.format("%s%s", priceStr,
                        MyTextUtil.getStringDefaultEmpty(price.getPriceUnit(), "元")));
            } else {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.timeLine.setVisibility(View.VISIBLE);

                // 此处动态设置定颜色
                holder.timeLine.setBackgroundColor(ContextCompat.getColor(BuyFastTechActivity.this, isSelected ? R.color.text_5 : R.color.text_1));

                // With a time, the time gets "分钟" and the price always gets "元". For example, time
                // "60" and price 88 show "60分钟" and "88元".
                holder.tvTime.setText(String.format("%s分钟", time));
                holder.tvBill.setText(String.format("%s元", priceStr));
            }
        }

        @Override
        public int getItemCount() {
            return mPriceList == null ? 0 : mPriceList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final TextView tvName, tvTime, tvBill;
            private final View timeLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                itemLayout = itemView.findViewById(R.id.price_item_layout);
                tvName = itemView.findViewById(R.id.price_item_tv_name);
                tvTime = itemView.findViewById(R.id.price_item_tv_time);
                timeLine = itemView.findViewById(R.id.price_item_time_line);
                tvBill = itemView.findViewById(R.id.price_item_tv_bill);

                itemLayout.setOnClickListener(v -> {
                    // 防止重复点击
                    if (Util.isFastDoubleClick()) {
                        return;
                    }

                    int newPos = (int) v.getTag();
                    // 如果点击了不同的选项，那么刷新服务数据
                    if (newPos != currPriceIndex) {
                        // 加载服务内容
                        loadServiceInfo(newPos, false);
                    }
                });
            }
        }
    }

    // 支付宝等 支付广播监听
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean dataState = intent.getBooleanExtra("status", false);

            if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {
                // 微信预支付信息
                if (!dataState) {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastTechActivity.this, msg, v -> toOrderListPage());
                    // 支付信息接口异常
                    
                    mProgressDialog.cancel();
                } else {
                    WXPrepay wxPrepay = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                    if (wxPrepay != null) {
                        payId = wxPrepay.getPayId();
                        // Records the pay id before WeChat opens, so the payment can be checked
                        // later if no result broadcast arrives.
                        isNeedCheckPayId = true;

                        // 开始调起微信支付
                        WXpayment.getInstance(context).pay(wxPrepay);
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {
                // 微信获取到的支付结果，展示支付结果页面
                isNeedCheckPayId = false;
                showCheckPayStateDialog(1, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {
                if (dataState) {
                    // 支付宝预支付信息
                    ALIPrepay aliPrepay = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
                    if (aliPrepay != null) {
                        payId = aliPrepay.getPayId();

                        // 可能是免密支付，需要处理
                        if (aliPrepay.isPayNoPasswordType()) {
                            isNeedCheckPayId = false;

                            // 免密支付成功，展示支付结果
                            if (aliPrepay.isPayNoPasswordTypeSuccess()) {
                                // The second argument is true only on this no-password success
                                // path. The first argument is 1 on the WeChat path, 2 on the
                                // Alipay paths and -1 on the Zhima path.
                                showCheckPayStateDialog(2, true);
                            } else {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }

                                showPayFailDialog();
                            }
                        } else {
                            // 正常支付
                            isNeedCheckPayId = true;

                            // Normal payment hands off to Alipay with the order id; the flag above
                            // stays set until a result arrives.
                            new MyAlipay(context, aliPrepay.getFinalString(), orderId);
                        }
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastTechActivity.this, msg, v -> toOrderListPage());

                    // 支付信息接口异常
                    if (mProgressDialog != null) mProgressDialog.cancel();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER".equals(action)) {
                // 芝麻支付的操作,开启支付宝官方小程序进行支付
                if (dataState) {
                    // 用订单号判断是否是免密
                    String nextOrderId = intent.getStringExtra("order_id");
                    payId = intent.getStringExtra("payId");

                    // 免密需要开启小程序跳转进行支付
                    if (MyTextUtil.isEmptyString(nextOrderId)) {
                        String signStr = intent.getStringExtra("sign_str");
                        // 需要进行芝麻支付授权
                        if (!MyTextUtil.isEmptyString(signStr)) {
                            isNeedCheckPayId = true;
                            // 启动小程序的参数
                            try {
                                String pageUrl = "https://render.alipay.com/p/yuyan/180020010000706007/index.html?signStr=" + Util.getStringByURLEncode(signStr);
                                // 根据是否安装了支付宝来确定传递参数
                                String jumpToUrl = null;
                                if (DevicesInfoUtil.checkAliPayInstalled(BuyFastTechActivity.this)) {
                                    // 使用scheme码跳转到支付宝小程序
                                    jumpToUrl = "alipays://platformapi/startapp?appId=20000067&url=" + Util.getStringByURLEncode(pageUrl);
                                } else {
                                    // 使用H5页面跳转到支付宝小程序
                                    jumpToUrl = "https://render.alipay.com/p/s/i/?scheme=" + Util.getStringByURLEncode("alipays://platformapi/startapp?appId=20000067&url=" + Util.getStringByURLEncode(pageUrl));
                                }

                                // 调起支付宝小程序
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpToUrl));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // 不需要进行芝麻免密支付操作,直接进行支付判断
                        isNeedCheckPayId = false;
                        // No authorization step was needed, so the pay state is checked right
                        // away.
                        showCheckPayStateDialog(-1, false);
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastTechActivity.this, msg, v -> toOrderListPage());

                    // 支付信息接口异常
                    if (mProgressDialog != null) mProgressDialog.cancel();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT".equals(action)) {
                // 延迟1s判断是否开通
                new Handler().postDelayed(BuyFastTechActivity.this::loadUserPayState, 1000);

                // 重新获取用户数据进行判断
                if (DaowayApplication.getUser_2() != null
                        && !TextUtils.equals(DaowayApplication.getUser_2().getZhimaStatus(), "VALID")) {
                    UserManager.getInstance(BuyFastTechActivity.this).loadUserInfo(null);
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {
                // 支付宝获取到的支付结果，展示支付结果页面
                isNeedCheckPayId = false;
                showCheckPayStateDialog(2, false);
            } else if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {
                // 关闭加载界面
                mProgressDialog.cancel();

                if (dataState) {
                    // 如果是跳转到h5
                    if (intent.getBooleanExtra("apply", false)) {
                        User user = UserManager.getInstance(BuyFastTechActivity.this).getUser();

                        // 拼接url地址，加上用户id
                        String url = intent.getStringExtra("sucessUrl");
                        if (user != null && url != null) {
                            // The separator depends on whether a query already exists. For example
                            // "/a?x=1" becomes "/a?x=1&userId=…" and "/a" becomes "/a?userId=…".
                            // With no user or no URL, the URL is passed on unchanged.
                            if (url.contains("?")) {
                                url = url + "&userId=" + user.getUserId();
                            } else {
                                url = url + "?userId=" + user.getUserId();
                            }
                        }

                        Intent web = new Intent(BuyFastTechActivity.this, BannerWebviewActivity.class);
                        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        web.putExtra("url", url);
                        web.putExtra("shareUrl", intent.getStringExtra("shareUrl"));
                        web.putExtra("shareIcon", intent.getStringExtra("shareIcon"));
                        web.putExtra("shareContent", intent.getStringExtra("shareContent"));
                        web.putExtra("shareTitle", intent.getStringExtra("shareTitle"));
                        web.putExtra("orderId", orderId);

                        // Request code 12345 tells this page's result apart from the image
                        // viewer's 199.
                        startActivityForResult(web, 12345);
                    } else {
                        startOrderFinishPage();
                    }
                } else {
                    startOrderFinishPage();
                }
            } else if ("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG".equals(action)) {
                // 不需要判断支付是否成功了,直接取消了
                isNeedCheckPayId = false;

                // 关闭进度条
                if (mProgressDialog != null) mProgressDialog.cancel();

                // 提示支付失败
                showPayFailDialog();
            }
        }
    }
}
