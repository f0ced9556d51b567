/*
 * Shows a bottom sheet where the user picks a specification and quantity for a service price item
 * before buying it. showDialog saves the chosen Price and asks the server for its slave prices.
 * The matching entry, or the original Price if none matches, goes to showSelectedSkuDialog, which
 * builds the sheet once and refreshes it on every show. The Price on screen is kept as the tag of
 * the count view, and quantity clamping, the after-coupon price request and the buy button all
 * read or change that object. Each change of spec or quantity asks again for the after-coupon
 * price, and its reply fills the secondary price strip.
 */
package com.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.bean.SkuPrice;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择服务项目的规格弹框
 * */
@SuppressLint("InlinedApi")
public class SelectPriceSkuDialog {

    /**
     * Cast to Activity for the failure toast and the "choose a spec" dialog, so those paths need
     * an Activity context.
     */
    private final Context context;
    private final OnButtonClickListener onButtonClickListener;
    /**
     * Label for the buy button; when it is empty the layout's own text stays.
     */
    private final String btnStr;
    /**
     * URL-encoded and sent as both manualCity and city in the price requests.
     */
    private final String city;
    private final DecimalFormat df;
    /**
     * Created once in the constructor; shown when the slave-price request starts and cancelled on
     * either result.
     */
    private final MyProgressBarDialog mProgressDialog;
    /**
     * Read only the first time the sheet is built, so a later showDialog with a different flag
     * does not change the count controls.
     */
    private boolean isShowCountView;


    /**
     * Built lazily on the first show and reused afterwards; it is null until then, and
     * refreshTheirPriceView checks acTheirLayout for that reason.
     */
    private MyBottomSheetDialog mAddCartDialog;
    // 加入购物车的bj
    private ImageView acIvPic;
    private TextView acTvSkuName;
    private TextView acTvSkuHint;
    private TextView acTvPrice;
    private TextView acTvPriceUnit;
    private TextView acTvServiceTime;
    private View acTheirLayout;
    private TextView acTvTheirText;
    private TextView acTvTheirPrice;
    private TextView acTvTheirUnit;
    private View acPriceLayout;

    private View acSkuLayout;
    private MultipleTextViewGroup acMTVG_sku;
    private TextView acTvMinNum;
    private TextView acTvCount;
    private ImageView acBtnMinus;
    private ImageView acBtnAdd;
    /**
     * The Price passed to the latest showDialog. It is used for the slave-price lookup, the
     * appointment-balance check and the VIP choice of the coupon reply, even when a different
     * slave Price is on screen.
     */
    private Price mPrice;

    //已经选中的产品
    private String selectSkuName;
    /**
     * Starts as the shown Price's id and is replaced when the fetched slave Price has another
     * priceId; sent as priceId in the after-coupon request.
     */
    private String selectPriceId;
    /**
     * Sent as serviceId in the after-coupon request only when it is not empty.
     */
    private String serviceId;

    public SelectPriceSkuDialog(final Context context, final String btnStr, final String city, final OnButtonClickListener onButtonClickListener) {
        this.context = context;
        this.onButtonClickListener = onButtonClickListener;
        this.btnStr = btnStr;
        this.city = city;
        df = Util.getDecimalFormat();
        mProgressDialog = new MyProgressBarDialog(context);
    }

    /**
     * Same as the two-argument form with the plus, minus and count controls shown.
     */
    public void showDialog(final Price price) {
        showDialog(price, true);
    }

    /**
     * Stores the item's current spec name, ids and the show-count flag before the network call,
     * because the callbacks and later dialogs read these fields rather than taking arguments.
     */
    public void showDialog(final Price price, final boolean isShowCountView) {
        selectSkuName = price.getSkuName();
        selectPriceId = price.getPriceId();
        serviceId = price.getServiceId();
        this.isShowCountView = isShowCountView;
        mPrice = price;
        // The sheet appears only after this request succeeds; on failure only a toast is shown.
        loadSlavePrices();
    }

    private void loadSlavePrices() {
        mProgressDialog.show();
        final StringBuilder urlBuilder = new StringBuilder();
        // Targets the slave-price endpoint of the item's service, filtered by the item's priceId.
        urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/servicePrice/").append(mPrice.getServiceId()).append("/slave_prices?priceId=").append(mPrice.getPriceId());
        try {
            urlBuilder.append("&manualCity=").append(Util.getStringByURLEncode(city));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final User user = UserManager.getInstance(context).getUser();
        if (null != user) {
            urlBuilder.append("&userId=").append(user.getUserId());
        }

        final DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "loadSlavePrices";
        // The task id is built from the priceId, so each item gets its own id.
        task.mId = "loadSlavePrices" + mPrice.getPriceId();
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(final JSONObject entity) {
                final JSONArray array = entity.optJSONArray("data");
                Price mSlavePrice = null;
                if (null != array && array.length() > 0) {
                    final Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        final Price priceBean = gson.fromJson(array.optJSONObject(i).toString(), Price.class);
                        // Picks the entry whose id equals the original priceId. Its quantity is
                        // copied over so the count the user already had carries into the sheet.
                        if (TextUtils.equals(priceBean.getId(), mPrice.getPriceId())) {
                            // 将原priceBean的数量赋值给slavePrice
                            priceBean.setQuantity(mPrice.getQuantity());
                            mSlavePrice = priceBean;
                            break;
                        }
                    }
                }

                if (null != mProgressDialog) {
                    mProgressDialog.cancel();
                }
                // An empty data array, or no matching entry, falls back to the original Price, so
                // the sheet always opens after a successful reply.
                if (null == mSlavePrice) {
                    mSlavePrice = mPrice;
                }
                showSelectedSkuDialog(mSlavePrice);
            }

            @Override
            public void onFail(final String errorInfo, final int status, final boolean isError) {
                MyToast.showToast((Activity) context, errorInfo, isError);
                if (null != mProgressDialog) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Asks for the price after coupons for the current item, quantity and spec name. It reads the
     * count view's tag, so setTopPriceInfo must have run at least once before it.
     */
    private void loadAfterCoupon(final String skuName) {
        CommunityManager.getInstance(context).getCommunity();
        final User user = UserManager.getInstance(context).getUser();
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/servicePrice/after/coupon");
        try {
            //城市
            urlBuilder.append("?manualCity=").append(Util.getStringByURLEncode(city));
            //城市
            urlBuilder.append("&city=").append(Util.getStringByURLEncode(city));
            //项目id
            urlBuilder.append("&priceId=").append(selectPriceId);
            // The quantity comes from the tagged Price, which refreshQuantity has already clamped,
            // not from the text on screen.
            Price price =  (Price)acTvCount.getTag();
            //数量
            urlBuilder.append("&quantity=").append(price.getQuantity());
            //用户id
            if (null != user) {
                urlBuilder.append("&userId=").append(user.getUserId());
            }
            //服务id
            if (!MyTextUtil.isEmptyString(serviceId)) {
                urlBuilder.append("&serviceId=").append(serviceId);
            }
            //规格名称
            if (!TextUtils.isEmpty(skuName)) {
                // Left out when no spec is selected, for example when the item has no specs or the
                // saved name matched none of them.
                urlBuilder.append("&skuName=").append(Util.getStringByURLEncode(skuName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        final DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "getafterCoupon";
        task.mId = "getafterCoupon" + skuName;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(context).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(final JSONObject entity) {
                // Both values default to -1 when missing; refreshTheirPriceView treats any value
                // of 0.009 or below as no coupon price.
                final double money = entity.optDouble("money", -1);
                final double vipMoney = entity.optDouble("vipMoney", -1);
                // The VIP choice follows mPrice, the Price given to showDialog, not the tagged
                // slave Price.
                refreshTheirPriceView(mPrice.isCheckShowVip() ? vipMoney : money);
            }

            @Override
            public void onFail(final String errorInfo, final int status, final boolean isError) {
                MyToast.showToast(context, errorInfo);
            }
        });
    }

    // 立即购买弹框
    private void showSelectedSkuDialog(final Price price) {
        if (!TextUtils.equals(price.getPriceId(), selectPriceId)) {
            selectPriceId = price.getPriceId();
            selectSkuName = null;
        }
        // Views and listeners are wired only on the first call; later calls only refresh the
        // content through refreshSkuLayout.
        if (null == mAddCartDialog) {
            mAddCartDialog = new MyBottomSheetDialog(context);
            mAddCartDialog.setContentView(R.layout.dialog_price_add_cart);
            mAddCartDialog.findViewById(R.id.dialog_price_add_cart_btn_close).setOnClickListener(v -> mAddCartDialog.dismiss());
            // The add-to-cart button is always hidden, so this sheet only offers the single buy
            // action.
            mAddCartDialog.findViewById(R.id.dialog_price_add_cart_btn_cart).setVisibility(View.GONE);
            final View btnAddCartView = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_btn_buy);
            final TextView tvBuy = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_buy);
            if (!MyTextUtil.isEmptyString(btnStr)) {
                tvBuy.setText(btnStr);
            }
            btnAddCartView.setOnClickListener(v -> {
                // Uses the tagged Price so the listener gets the spec and quantity the user set on
                // the sheet.
                final Price price1 =  (Price) acTvCount.getTag();
                // An item that uses specs cannot be bought until one is chosen; the sheet stays
                // open and shows a prompt.
                if (price1.getUseSku() == 1 && TextUtils.isEmpty(price1.getSkuName())) {
                    MyToast.showDialog((Activity) context, "请选择一个服务规格");
                    return;
                }
                final int minNum = price1.getMinBuyNum();
                // Raises the quantity to the minimum purchase before handing it on, even if the
                // count view showed less.
                if (price1.getQuantity() < minNum) {
                    price1.setQuantity(minNum);
                }
                if (null != onButtonClickListener) {
                    onButtonClickListener.onClick(price1);
                }
                mAddCartDialog.dismiss();
            });

            acIvPic = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_iv_pic);
            acTvSkuName = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_sku_name);
            acTvSkuHint = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_sku_hint);
            acTvPrice = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_price);
            acTvPriceUnit = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_price_unit);
            acTvServiceTime = mAddCartDialog.findViewById(R.id.f_sp_details_text_price_service_time);
            acTheirLayout = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_coupon_their_price_layout);
            acTvTheirText = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_coupon_their_text);
            acTvTheirPrice = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_coupon_their_price);
            acTvTheirUnit = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_coupon_their_price_unit);
            acPriceLayout = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_price_layout);

            acSkuLayout = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_sku_layout);
            acMTVG_sku = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_mtvg_sku);

            final MyMaxHeightScrollView scrollView = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_scrollview);
            acTvMinNum = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_min_num);
            acTvCount = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_count);
            MyTextUtil.setViewBackgroundDrawable(acTvCount, 0xffefefef, 3);
            acBtnMinus = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_iv_count_reduce);
            acBtnAdd = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_iv_count_increase);
            if (isShowCountView) {
                acBtnMinus.setOnClickListener(view -> {
                    // The count text is always an integer, because only refreshQuantity writes it.
                    final int currentQuantity = Integer.parseInt(acTvCount.getText().toString());
                    // Taps at a count of 1 or less do nothing. Above that, the new count goes
                    // through refreshQuantity, so it can still be raised to the minimum purchase.
                    if (currentQuantity <= 1) {
                    } else {
                        refreshQuantity(currentQuantity - 1);
                        loadAfterCoupon(selectSkuName);
                    }
                });
                acBtnAdd.setOnClickListener(view -> {
                    final int currentQuantity = Integer.parseInt(acTvCount.getText().toString());
                    // A fixed ceiling of 999 on the plus button; refreshQuantity may cap the count
                    // lower through the item's own purchase limit.
                    if (currentQuantity >= 999) {
                        MyToast.showToast("最多购买999份哦～");
                        return;
                    }
                    refreshQuantity(currentQuantity + 1);
                    loadAfterCoupon(selectSkuName);
                });
                acTvCount.setOnClickListener(view -> {
                    int currentQuantity = Integer.parseInt(acTvCount.getText().toString());
                    // Opens an editor with the tagged Price and the current count. The entered
                    // quantity is clamped the same way as the buttons and the coupon price is
                    // fetched again.
                    new EditPriceQuantityDialog(context, (Price) acTvCount.getTag(), currentQuantity, quantity -> {
                        refreshQuantity(quantity);
                        loadAfterCoupon(selectSkuName);
                    });
                });
            } else {
                // With the count view turned off, the whole plus/minus row is hidden, and the
                // count keeps whatever refreshQuantity sets.
                final View v = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_iv_count_layout);
                v.setVisibility(View.GONE);
            }

            // Caps the scroll area at 76.5% of the screen minus 200dp. For example, on a 2000px
            // screen where 200dp is 600px, the cap is 1530 - 600 = 930px.
            final int bottom = DisplayUtil.dip2px(context, 200);
            scrollView.setHeightMeasureSpec((int) (Util.getScreenHeight(context) * 0.765 - bottom));

        }
        // The main price row is always hidden each time the sheet is shown.
        acPriceLayout.setVisibility(View.GONE);
        refreshSkuLayout(price);
        mAddCartDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void refreshQuantity(final int quantity) {
        Price price =  (Price)acTvCount.getTag();
        int minNum = price.getMinBuyNum();
        if (minNum < 1) {
            minNum = 1;
        }

        int maxNum = price.getLimitNum();
        if (maxNum < 1) {
            maxNum = Integer.MAX_VALUE;
        }
        int temp = quantity;
        //全局限购
        if (temp > maxNum) {
            temp = maxNum;
            final MyAlertDialog alertDialog = new MyAlertDialog(context);
            alertDialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", maxNum));
            alertDialog.setMessage("如需购买更多，请分成多次下单");
            alertDialog.setPositiveButton("我知道了", null);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        //起购数量
        if (temp > minNum) {
        } else {
            temp = minNum;
        }
        price.setQuantity(temp);
        acTvCount.setText(String.valueOf(temp));
    }

    /**
     * 刷新规格
     */
    private void refreshSkuLayout(final Price price) {
        // The spec section shows only when the item uses specs and has at least one tariff;
        // otherwise no spec name is sent.
        if (price.getUseSku() == 1 && price.getTariffs().size() > 0) {
            acSkuLayout.setVisibility(View.VISIBLE);
            // 初始化规格布局
            final ArrayList<SkuPrice> tariffs = price.getTariffs();
            final ArrayList<String> skuList = new ArrayList<>(price.getTariffs().size());
            int defaultIndex = -1;
            for (int i = 0; i < tariffs.size(); i++) {
                final SkuPrice skuPrice = tariffs.get(i);
                // With no saved name, the first tariff matches and its name becomes the saved one,
                // so only later tariffs with that same name can still match. For example, with
                // tariffs A, B, C and saved name B, index 1 is selected. With saved name D,
                // nothing matches, the saved name is cleared and the "choose a spec" hint appears.
                if (TextUtils.isEmpty(selectSkuName) || TextUtils.equals(skuPrice.getName(), selectSkuName)) {
                    selectSkuName = skuPrice.getName();
                    price.setSkuName(skuPrice.getName());
                    price.setSkuPrice(skuPrice.getSourcePrice());
                    price.setSkuVipPrice(skuPrice.getVipPrice());
                    price.setSkuUnit(skuPrice.getUnit());
                    defaultIndex = i;
                }
                skuList.add(skuPrice.getName());
            }
            if (defaultIndex == -1) {
                selectSkuName = null;
                acTvSkuHint.setVisibility(View.VISIBLE);
            } else {
                acTvSkuHint.setVisibility(View.GONE);
            }
            acMTVG_sku.setTextViews(skuList);
            acMTVG_sku.setOnMultipleTVItemClickListener((view, position) -> {
                // Tapping the chip that is already selected is ignored, so no repeat coupon
                // request is sent.
                if (acMTVG_sku.getSelectedIndex() == position) {
                    return;
                }
                acTvSkuHint.setVisibility(View.GONE);
                acMTVG_sku.setSelectedIndex(position);
                final SkuPrice skuPrice = tariffs.get(position);

                selectSkuName = skuPrice.getName();
                price.setSkuName(skuPrice.getName());
                price.setSkuPrice(skuPrice.getSourcePrice());
                price.setSkuVipPrice(skuPrice.getVipPrice());
                price.setSkuUnit(skuPrice.getUnit());
                setTopPriceInfo(price);
                loadAfterCoupon(selectSkuName);
            });
            // An index of -1 is passed through when nothing matched, leaving no chip selected.
            acMTVG_sku.setSelectedIndex(defaultIndex);
        } else {
            selectSkuName = null;
            acSkuLayout.setVisibility(View.GONE);
        }
        setTopPriceInfo(price);
        loadAfterCoupon(selectSkuName);
    }

    // 设置顶部价格信息
    @SuppressLint("DefaultLocale")
    private void setTopPriceInfo(final Price price) {
        MyImageLoader.getInstance().loadRoundImagePH(context, price.getPicUrl(), R.mipmap.img_pic_default, 5, acIvPic);
        final String skuName = price.getSkuName();
        if (TextUtils.isEmpty(skuName)) {
            acTvSkuName.setText(String.format("已选:%s", price.getName()));
        } else {
            acTvSkuName.setText(String.format("已选:%s,%s", price.getName(), skuName));
        }
        final String unit = MyTextUtil.getStringDefaultEmpty(price.getSkuUnit());
        acTvPriceUnit.setText(unit);
        // 起售数量
        if (price.getMinBuyNum() > 1 && unit.contains("/")) {
            final String name = unit.substring(unit.indexOf("/") + 1);
            if (Util.textHasDigits(name)) {
                acTvMinNum.setText(String.format(Locale.CHINA, "%d份起购", price.getMinBuyNum()));
            } else {
                acTvMinNum.setText(String.format(Locale.CHINA, "%d%s起购", price.getMinBuyNum(), name));
            }
        } else {
            acTvMinNum.setText("");
        }
        // The displayed price is whatever getSkuPriceCheck returns for the selected spec.
        final double skuPrice = price.getSkuPriceCheck();
        acTvPrice.setText(df.format(skuPrice));

        //判断预约金余额是否可用
        if (mPrice.getSupportAppointment() == 1 && ArithTool.round(mPrice.getPrice() - mPrice.getAppointmentMinBill()) >= 0) {
            //可用
            acTvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_1));
            acTvPriceUnit.setTextColor(ContextCompat.getColor(context, R.color.text_1));
            acTvPriceUnit.setCompoundDrawables(null, null, null, null);
        } else {
            //不可用，预约金标注
            acTvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_5));
            acTvPriceUnit.setTextColor(ContextCompat.getColor(context, R.color.text_5));
            acTvPriceUnit.setCompoundDrawables(null, null, null, null);
        }

        final String serviceTime = price.getServiceTime();
        // A literal "null" string is treated the same as an empty service time.
        if (!TextUtils.isEmpty(serviceTime) && !"null".equals(serviceTime)) {
            acTvServiceTime.setVisibility(View.VISIBLE);
            acTvServiceTime.setText(String.format("%s分钟", serviceTime));
        } else {
            acTvServiceTime.setVisibility(View.GONE);
        }
        // Must run before refreshQuantity, which reads the Price from this tag.
        acTvCount.setTag(price);
        refreshQuantity(price.getQuantity());
    }

    /**
     * Shows or hides the secondary price strip from the after-coupon price. It may be called
     * before the sheet exists, in which case it returns without doing anything. Any exception
     * inside is caught and printed.
     */
    public void refreshTheirPriceView(final double theirPrice) {
        try {
            if (null == acTheirLayout) {
                return;
            }
            // A coupon price above 0.009 is shown unless the appointment balance is usable, in
            // which case the strip is hidden. Its style follows the tagged Price's VIP flag.
            if (theirPrice > 0.009) {
                //判断预约金余额是否可用
                if (mPrice.getSupportAppointment() == 1 && ArithTool.round(mPrice.getPrice() - mPrice.getAppointmentMinBill()) >= 0) {
                    acTheirLayout.setVisibility(View.GONE);
                } else {
                    acTheirLayout.setVisibility(View.VISIBLE);
                    MyTextUtil.setTheirViewPriceStr(acTvTheirPrice, 11, df.format(theirPrice));
                    // Reuses the unit text that setTopPriceInfo already set on the main price.
                    acTvTheirUnit.setText(acTvPriceUnit.getText());
                    final Price price =  (Price)acTvCount.getTag();
                    if (price.isCheckShowVip()) {
                        acTvTheirText.setText("VIP会员券后约");
                        acTheirLayout.setBackgroundResource(R.drawable.view_shape_r9_vip_price_bg);
                        acTvTheirText.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
                        acTvTheirPrice.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
                        acTvTheirUnit.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
                        acTheirLayout.setPadding(DisplayUtil.dip2px(context, 2), 0, DisplayUtil.dip2px(context, 5), 0);
                        final Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.img_price_details_vip_price);
                        if (null != drawableLeft) {
                            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        }
                        acTvTheirText.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        acTvTheirText.setText("券后预计");
                        acTheirLayout.setBackgroundResource(R.drawable.view_shape_r2_fce5e4_bg);
                        acTvTheirText.setTextColor(ContextCompat.getColor(context, R.color.text_5));
                        acTvTheirPrice.setTextColor(ContextCompat.getColor(context, R.color.text_5));
                        acTvTheirUnit.setTextColor(ContextCompat.getColor(context, R.color.text_5));
                        acTheirLayout.setPadding(DisplayUtil.dip2px(context, 3), 0, DisplayUtil.dip2px(context, 3), 0);
                        acTvTheirText.setCompoundDrawables(null, null, null, null);
                    }
                }
            } else {
                // With no usable coupon price, the strip shows the VIP price for VIP display and
                // is hidden otherwise.
                final Price price =  (Price)acTvCount.getTag();
                if (price.isCheckShowVip()) {
                    acTheirLayout.setVisibility(View.VISIBLE);
                    acTvTheirText.setText("VIP会员价");
                    acTheirLayout.setBackgroundResource(R.drawable.view_shape_r9_vip_price_bg);
                    acTvTheirText.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
                    acTvTheirPrice.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
                    acTvTheirUnit.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
                    acTheirLayout.setPadding(DisplayUtil.dip2px(context, 2), 0, DisplayUtil.dip2px(context, 5), 0);
                    final Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.img_price_details_vip_price);
                    if (null != drawableLeft) {
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    }
                    acTvTheirText.setCompoundDrawables(drawableLeft, null, null, null);
                    // The spec's VIP price and unit are used only when the item uses specs and one
                    // is selected; otherwise the item-level VIP price and unit are used.
                    if (price.isHasUseSku() && !TextUtils.isEmpty(price.getSkuName())) {
                        MyTextUtil.setTheirViewPriceStr(acTvTheirPrice, 11, df.format(price.getSkuVipPrice()));
                        acTvTheirUnit.setText(price.getSkuUnit());
                    } else {
                        MyTextUtil.setTheirViewPriceStr(acTvTheirPrice, 11, df.format(price.getVipPrice()));
                        acTvTheirUnit.setText(price.getUnit());
                    }
                } else {
                    acTheirLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the tagged Price when buy is pressed, with its quantity raised to at least the
     * minimum purchase; the sheet is dismissed after the call.
     */
    public interface OnButtonClickListener {
        public void onClick(final Price price);
    }

}
