package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.dialog.MyPayStateCheckedDialog;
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
import com.android.data.DB;
import com.android.view.DialogFactory;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 直接下单购买
 */
public class BuyFastActivity extends MyBaseActivity {

    private double couponsAmount;
    private boolean hasAllZhimaCredit;

    private String orderId;
    private String payId;

    /**
     * True while the app waits for an external payment app to return. It means payId still has to
     * be checked.
     */
    private boolean isNeedCheckPayId = false;


    private ScrollEditTextView mRemarkEdit;
    private ArrayList<ShareData> noteImgList;

    private View btnPayZhima;

    private Price mPrice;
    private Service1 mService;

    private MyProgressBarDialog mProgressDialog;
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once an order has been created, back opens the order list instead of leaving this page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!MyTextUtil.isEmptyString(orderId)) {
                toOrderListPage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes any failure dialog and the progress dialog first, so only the state dialog remains.
     * The state passed in is 1 for WeChat, 2 for Alipay and -1 for an order placed through Zhima.
     */
    private void showCheckPayStateDialog(int state, boolean isWaitting) {
        dismissPayFailDialog();
        if(mProgressDialog!=null){
            mProgressDialog.cancel();
        }
        MyPayStateCheckedDialog dialog = new MyPayStateCheckedDialog(this, payId, state, isWaitting, new MyPayStateCheckedDialog.MyOnPayStateListener() {
            @Override
            public void onSuccess(int payType) {
                if(mProgressDialog!=null){
                    mProgressDialog.cancel();
                }
                checkIsFirstOrder();
                // A payType of -1 is not saved as the preferred payment.
                if (payType != -1) {
                    DB.savePayment(BuyFastActivity.this, payType);
                }
            }

            @Override
            public void onFail() {
                showPayFailDialog();
            }
        });
        dialog.show();
    }

    private void showAlertDialog(String msg) {
        MyToast.showDialog(this, msg);
    }

    private void showPayFailDialog() {
        // The Zhima "pay later" offer appears only when the user has full Zhima credit and did not
        // already choose it. Otherwise a plain failure dialog leads to the order list.
        if (hasAllZhimaCredit && !btnPayZhima.isSelected()) {
            mPayFailDialog2 = new MyConfirmDialog(this);
            mPayFailDialog2.setCanceledOnTouchOutside(false);
            mPayFailDialog2.setCancelable(false);
            mPayFailDialog2.setTitle("支付失败");
            SpannableString message = new SpannableString("去试试【芝麻先享后付】吧，0元下单，服务完成才扣款哦～");
            // Colours characters 3 to 10, the bracketed 【芝麻先享后付】, with a packed ARGB colour int.
            message.setSpan(new ForegroundColorSpan(-15304705), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPayFailDialog2.setMessage(message);
            mPayFailDialog2.setButtonStyleBtn(true);

            mPayFailDialog2.setNegativeButtonTextColor(ContextCompat.getColor(this, R.color.text_5));
            mPayFailDialog2.setNegativeButtonTextBackground(R.drawable.view_border_r5_red);
            mPayFailDialog2.setNegativeButton("取消", v -> {
                mPayFailDialog2.dismiss();
                toOrderListPage();
            });
            mPayFailDialog2.setPositiveButton("先享后付", v -> {
                mPayFailDialog2.dismiss();
                // Switches to Zhima and requests the bill again for the same existing order.
                setPaySelected(btnPayZhima, false);
                loadOrderNeedBill(orderId);
            });
        } else {
            mPayFailDialog = new MyAlertDialog(this);
            mPayFailDialog.setCanceledOnTouchOutside(false);
            mPayFailDialog.setCancelable(false);
            mPayFailDialog.setTitle("支付失败");
            mPayFailDialog.setPositiveButton("我知道了", v -> {
                dismissPayFailDialog();
                toOrderListPage();
            });
        }

    }

    private void dismissPayFailDialog() {
        // Either dialog may never have been created. Errors from dismissing are logged and not
        // rethrown.
        try {
            if (mPayFailDialog != null) {
                mPayFailDialog.dismiss();
            }
            if (mPayFailDialog2 != null) {
                mPayFailDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The status extra defaults to false, so a broadcast without it takes the failure
            // branch.
            boolean state = intent.getBooleanExtra("status", false);
            if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {

                if (state) {
                    WXPrepay prepay = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                    if (prepay != null) {
                        BuyFastActivity.this.payId = prepay.getPayId();
                        // The flag is set before handing off to WeChat, so the pay id is rechecked
                        // when the user returns. Each result branch clears it again.
                        isNeedCheckPayId = true;
                        WXpayment.getInstance(context).pay(prepay);
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastActivity.this, msg,v -> toOrderListPage());
                    mProgressDialog.cancel();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {
                isNeedCheckPayId = false;
                showCheckPayStateDialog(1, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {
                if (state) {
                    ALIPrepay prepay = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
                    if (prepay != null) {
                        BuyFastActivity.this.payId = prepay.getPayId();

                        // The no-password Alipay type already carries its outcome, so no external
                        // app is opened and no recheck is needed.
                        if (prepay.isPayNoPasswordType()) {
                            isNeedCheckPayId = false;
                            if (prepay.isPayNoPasswordTypeSuccess()) {
                                //处理支付成功得逻辑
                                showCheckPayStateDialog(2, true);
                            } else {

                                if(mProgressDialog!=null){
                                    mProgressDialog.cancel();
                                }
                                //处理支付失败得逻辑
                                showPayFailDialog();
                            }
                        } else {
                            isNeedCheckPayId = true;
                            new MyAlipay(context, prepay.getFinalString(), BuyFastActivity.this.orderId);
                        }
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastActivity.this, msg,v -> toOrderListPage());
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER".equals(action)) {
                if (state) {
                    String orderId = intent.getStringExtra("order_id");
                    BuyFastActivity.this.payId = intent.getStringExtra("payId");
                    // An empty order_id means the Zhima order still needs the user to sign in
                    // Alipay. A non-empty one means the order is already placed, so its pay state
                    // is checked at once.
                    if (MyTextUtil.isEmptyString(orderId)) {
                        String signStr = intent.getStringExtra("sign_str");
                        if (!MyTextUtil.isEmptyString(signStr)) {
                            isNeedCheckPayId = true;
                            String nextEncode = "";
                            String urlEncode2 = "";
                            try {
                                nextEncode = Util.getStringByURLEncode(signStr);
                                // signStr is encoded once to become a query value of this page
                                // URL, then the whole page URL is encoded again because it is
                                // itself a query value of the alipays URL below.
                                urlEncode2 = "https://render.alipay.com/p/yuyan/180020010000706007/index.html?signStr=" + nextEncode;
                                nextEncode = Util.getStringByURLEncode(urlEncode2);
                                String url = "alipays://platformapi/startapp?appId=20000067&url=" + nextEncode;

                                Uri uri;
                                if (DevicesInfoUtil.checkAliPayInstalled(BuyFastActivity.this)) {
                                    uri = Uri.parse(url);
                                } else {
                                    // Without the Alipay app, the alipays URL is encoded and
                                    // passed as the scheme parameter of an https page, so a
                                    // browser can open it instead.
                                    uri = Uri.parse("https://render.alipay.com/p/s/i/?scheme=" + Util.getStringByURLEncode(url));
                                }
                                Intent intent_u = new Intent(Intent.ACTION_VIEW, uri);
                                // The receiver's context may not be an activity, so the view
                                // intent is started in a new task.
                                intent_u.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BuyFastActivity.this.startActivity(intent_u);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        isNeedCheckPayId = false;
                        showCheckPayStateDialog(-1, false);
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastActivity.this, msg,v->toOrderListPage());
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT".equals(action)) {
                // The pay state is reloaded after 1000 ms rather than at once.
                new Handler().postDelayed(() -> loadUserPayState(), 1000);
                // 芝麻状态无效时重新加载用户信息
                if (DaowayApplication.getUser_2() != null && !TextUtils.equals(DaowayApplication.getUser_2().getZhimaStatus(), "VALID")) {
                    UserManager.getInstance(BuyFastActivity.this).loadUserInfo(null);
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {
                isNeedCheckPayId = false;
                showCheckPayStateDialog(2, false);
            } else if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {
                mProgressDialog.cancel();
                if (state) {
                    boolean apply = intent.getBooleanExtra("apply", false);
                    if (apply) {
                        User user = UserManager.getInstance(BuyFastActivity.this).getUser();
                        String suURL = intent.getStringExtra("sucessUrl");
                        if (user != null && suURL != null) {
                            // The user id is joined with "&" when the URL already has a query
                            // string, and with "?" otherwise.
                            if (suURL.contains("?")) {
                                suURL += "&userId=" + user.getUserId();
                            } else {
                                suURL += "?userId=" + user.getUserId();
                            }
                        }
                        Intent intent_result = new Intent(BuyFastActivity.this, BannerWebviewActivity.class);
                        intent_result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent_result.putExtra("url", suURL);
                        intent_result.putExtra("shareUrl", intent.getStringExtra("shareUrl"));
                        intent_result.putExtra("shareIcon", intent.getStringExtra("shareIcon"));
                        intent_result.putExtra("shareContent", intent.getStringExtra("shareContent"));
                        intent_result.putExtra("shareTitle", intent.getStringExtra("shareTitle"));
                        intent_result.putExtra("orderId", BuyFastActivity.this.orderId);
                        // Request code 12345 identifies the return from this result page.
                        BuyFastActivity.this.startActivityForResult(intent_result, 12345);
                    } else {
                        startOrderFinishPage();
                    }
                } else {
                    startOrderFinishPage();
                }
            } else if ("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG".equals(action)) {
                isNeedCheckPayId = false;
                if(mProgressDialog!=null){
                    mProgressDialog.cancel();
                }
                showPayFailDialog();
            }
        }

    }


    private class MySubItemAppendClickListener implements View.OnClickListener{
        private final TextView tvNum;
        private MySubItemAppendClickListener(TextView tvNum) {
            this.tvNum = tvNum;
        }
        @Override
        public void onClick(View v) {
            if (mPrice == null || mService == null) {
                return;
            }
            int num = mPrice.getQuantity();
            if (num >= 999) {
                MyToast.showToast("最多购买999份哦～");
                return;
            }
            // The first increment from 0 jumps straight to the minimum purchase count, and later
            // ones add 1. For example, with a minimum of 3, the quantity goes 0 → 3 → 4.
            int newNum = (num == 0 && num < mPrice.getMinBuyNum()) ? mPrice.getMinBuyNum() : num + 1;
            // For category "200", a limit or stock of 0 means no cap. Other categories only check
            // a positive limit.
            if (TextUtils.equals(mService.getCategoryId(), "200")) {
                if (mPrice.getLimitNum() != 0 && newNum > mPrice.getLimitNum()) {
                    showAlertDialog(String.format(Locale.CHINA, "此商品仅限购%d件", mPrice.getLimitNum()));
                    return;
                }
                if (mPrice.getStockNum() != 0 && newNum > mPrice.getStockNum()) {
                    showAlertDialog("库存只有这么多了~");
                    return;
                }
            } else {
                if (mPrice.getLimitNum() > 0 && newNum > mPrice.getLimitNum()) {
                    MyAlertDialog dialog = new MyAlertDialog(BuyFastActivity.this);
                    dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", mPrice.getLimitNum()));
                    dialog.setMessage("如需购买更多，请分成多次下单");
                    dialog.setPositiveButton("我知道了", null);
                    return;
                }
            }
            mPrice.setQuantity(newNum);
            tvNum.setText(String.valueOf(newNum));
            // The coupon amount is reset on every quantity change, so a coupon is picked again
            // against the new total.
            couponsAmount = 0D;
            clearExtraJsonParam();
            if(canLoadShopList()){
                loadSelectShopList();
            }else{
                loadDynamicExtraFee();
            }
        }
    }

    private class MySubItemReduceClickListener implements View.OnClickListener{
        private final TextView tvItemNum;
        private MySubItemReduceClickListener(TextView tvItemNum) {
            this.tvItemNum = tvItemNum;
        }
        @Override
        public void onClick(View v) {
            if(mPrice==null||mService==null){
                return ;
            }
            int num = mPrice.getQuantity();
            // The quantity never drops below the minimum purchase count or below 1.
            if (num == mPrice.getMinBuyNum() || num == 1) {
                return;
            }
            couponsAmount = 0D;
            num--;
            mPrice.setQuantity(num);
            tvItemNum.setText(String.valueOf(num));
            clearExtraJsonParam();
            if(canLoadShopList()){
                loadSelectShopList();
            }else{
                loadDynamicExtraFee();
            }
        }
    }

    private class MyTextWatcher implements TextWatcher{
        /**
         * Holds the last accepted remark. Rejected input is replaced by it, and since that text
         * was accepted before, the setText call does not reject again.
         */
        private String tmp = "";
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                String str = s.toString();
                if (Util.containsEmoji(str)) {
                    mRemarkEdit.setText(tmp);
                    MyToast.showToast(BuyFastActivity.this, "不支持此表情输入");
                    return;
                }
                // Over 400 as measured by Util.length, the previous text is restored and the
                // cursor moved to its end.
                if (Util.length(str) > 400) {
                    String newStr = tmp;
                    mRemarkEdit.setText(newStr);
                    mRemarkEdit.setSelection(newStr.length());
                } else {
                    tmp = str;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected String currentActivityName() {
        return null;
    }

    /**
     * Shows the note images followed by one extra "add picture" tile.
     */
    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {

        private final int dp40 = DisplayUtil.dip2px(BuyFastActivity.this, 40);

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_pic;
            private final View startDiv;
            private final TextView tv_sm;

            private ViewHolder(View itemView) {
                super(itemView);
                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = itemView.findViewById(R.id.item_order_note_img_tv);
                iv_pic = itemView.findViewById(R.id.item_order_note_img_iv_pic);
                iv_pic.getLayoutParams().height = dp40;
                iv_pic.getLayoutParams().width = dp40;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_pic.getLayoutParams();
                params.setMarginEnd(0);
                startDiv.getLayoutParams().width = (int) (dp40 / 8f);
                iv_pic.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) v.getTag();
                    // Tapping the add tile opens the picture picker. Tapping an image opens the
                    // viewer with request code 199, with editing allowed.
                    if (position == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(BuyFastActivity.this);
                    } else {
                        Intent intent = new Intent(BuyFastActivity.this, TouchImageActivity.class);
                        intent.putExtra("imageData", noteImgList);
                        intent.putExtra("position", position);
                        intent.putExtra("isEdited", true);
                        startActivityForResult(intent, 199);
                    }
                });
                iv_pic.setOnLongClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        int position = (int) v.getTag();
                        // Only real images can be deleted. The add tile is ignored.
                        if (position < noteImgList.size()) {
                            showDeletePicDialog(position);
                        }
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                });

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new ViewHolder(layoutInflater.inflate(R.layout.item_order_note_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 1) {
                holder.iv_pic.setImageResource(R.mipmap.img_dialog_buy_note_pic_default);
                holder.tv_sm.setVisibility(View.GONE);

            } else {
                holder.tv_sm.setVisibility(View.GONE);
                String imgPath = noteImgList.get(position).getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(BuyFastActivity.this, imgPath, R.mipmap.img_pic_default, 3, holder.iv_pic);
            }
            // Only positions 0–2 are shown, so at most three tiles are visible.
            holder.iv_pic.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.startDiv.setVisibility(View.VISIBLE);
            // The first tile gets a wider leading gap: with dp40 = 120 px, that is 30 px for
            // position 0 and 15 px for the others.
            holder.startDiv.getLayoutParams().width = (int) (dp40 / (position == 0 ? 4f : 8f));
            // The click and long-click listeners read the position from this tag, so it must be
            // set on every bind.
            holder.iv_pic.setTag(position);

        }

        @Override
        public int getItemViewType(int position) {
            // The slot just past the last image is the add tile (type 1). With a null list it is
            // the only item.
            if (noteImgList == null || position == noteImgList.size()) {
                return 1;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public int getItemCount() {
            if (noteImgList == null) {
                return 1;
            }
            // For example, 2 images give 3 items, with the add tile at position 2.
            return noteImgList.size() + 1;
        }

        private void showDeletePicDialog(final int childPosition) {
            MyConfirmDialog dialog = new MyConfirmDialog(BuyFastActivity.this);
            dialog.setTitle("是否要删除此图片？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v->{
                noteImgList.remove(childPosition);
                // A full refresh rebinds every tile, so the position tags match the shifted list
                // after removal.
                notifyDataSetChanged();
                dialog.dismiss();
            });
        }


    }

}
