package com.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import com.android.activity.dialog.MyWebViewDialog;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.ScrollEditTextView;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checkout screen for one price item of a service. It validates the order before login, opens the
 * time, technician, shop, coupon and extra-info screens, and manages the payment choice.
 */
public class BuyFastActivity extends MyBaseActivity {

    //立即购买后的订单号
    private String orderId;

    private TextView tvAppendDstAddr;//添加目的地按钮
    private View dstAddressLayout;//目的地
    private ScrollEditTextView mRemarkEdit;

    private Price mPrice;
    private Service1 mService;
    private Community dstAddr;
    private String priceType;

    //服务时间
    private String appointTime;
    private Technician mTechnician;
    /**
     * Extra-info JSON. While it is empty, ordering is blocked for services that show the extra
     * section; jsonParamTemp is its fallback when the extra-info page opens.
     */
    private String jsonParam;
    private String jsonParamTemp;

    /**
     * Item total, fixed fee and extra fee. The coupon screen gets their rounded sum, and extraFee
     * alone goes to the extra-info page as money.
     */
    private double totalMoney;
    private double fixFee;
    private double extraFee;

    /**
     * Index into selectShopList of the shop in use.
     */
    private int selectShopPosition;
    private ArrayList<SelectShop> selectShopList;

    //已选择的地址
    private Community ca;
    private ASLinearLayout btnPayOpen;
    private ASLinearLayout payOtherLayout;
    private View payOtherLine;
    private View btnPayAlipay;
    private View btnPayWX;
    private View btnPayAlipay_2;
    private View btnPayWX_2;
    private View btnPayZhima;
    private View btnPayWallet;
    private View payWalletLine;
    private View payZhimaLine;
    private NestedScrollView mScrollView;
    private boolean hasAllZhimaCredit;//是否包含所有的芝麻信用参数

    private View dwvipCheckboxLayout;
    private ImageView ivDwvipCheckbox;
    private TextView tvDwvipTitle;
    //是否勾选购买会员
    private boolean isCheckedBuyVipLayout;



    @Override
    protected void myOnClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.buy_btn_buy) {

            if (this.mService != null) {

                if (!TextUtils.equals(priceType, "ONLINE")
                        && !TextUtils.equals(priceType, "OFFLINE")) {
                    //非线上到店服务，才需要判断地址
                    if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {
                        //地址为空，弹出地址选择对话框
                        showChangeAddressDialog(null, true);
                        return;

                    } else if (!ca.isVerify()) {
                        //地址是审核中状态
                        showChangeAddressDialog(ca.getUserAddressId(), false);
                        return;
                    }

                }

                //服务项目具备目的地
                if (this.mService.isHasDstAddr()) {

                    // Reads mPrice without a null check; only mService is checked above, so mPrice
                    // must be set whenever mService is.
                    if (TextUtils.equals(mPrice.getPriceType(), "HOME_GET")) {
                        if (dstAddressLayout.getVisibility() == View.VISIBLE) {
                            if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                                this.showAlertDialog("请选择配送地址");
                                return;
                            }
                        } else {
                            // With the destination form hidden, home pickup uses the service
                            // address as the destination too. The remove button clears dstAddr
                            // back to null.
                            dstAddr = ca;
                        }
                    } else {
                        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                            this.showAlertDialog("请选择目标地址");
                            return;
                        }
                    }
                }

                if (this.mService.getNeedAppointTime() == 1) {
                    //需要预约时间的服务项
                    if (MyTextUtil.isEmptyString(appointTime)
                            && mPrice.getPresale() != 1) {//预售项目可不选时间下单
                        this.showAlertDialog("请选择服务时间");
                        return;
                    }
                }

                if (canLoadShopList()) {
                    //商户待选列表已加载，这里需要判断用户是否选择了商户
                    if (selectShopList == null || selectShopList.isEmpty()) {
                        this.showAlertDialog("请选择服务商家");
                        return;

                    }
                }

                if (this.mService.isShowExtraLayout()) {
                    //需要额外信息的订单
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        this.showAlertDialog(String.format("请设置%s！", this.mService.getExtraLabel()));
                        return;
                    }
                }

                double minMoney;//最低起订消费金额
                double selectedMount;//已选总消费金额
                int minQuantity;//最低起订数量
                int selectedQuantity;//已选总数量

                minMoney = this.mService.getMinBuyPrice();
                minQuantity = mPrice.getMinBuyNum();
                //计算总金额
                selectedQuantity = mPrice.getQuantity();
                selectedMount = 0;
                // Only the quantity times getVipPriceCheck() counts toward the minimum; fixFee and
                // extraFee do not. For example, 2 × 39.9 gives 79.8.
                selectedMount += selectedQuantity * mPrice.getVipPriceCheck();

                // Quantity 0 skips this check. The amount is then 0 and the minimum-money check
                // below decides. With a minimum of 3 and 1 chosen, the message asks for 2 more.
                if (selectedQuantity > 0 && minQuantity > selectedQuantity) {
                    //起订数量大于已选数量
                    this.showAlertDialog("该项目" + minQuantity + "个起购，还需增加"
                            + (minQuantity - selectedQuantity) + "个即可下单");
                    return;
                }

                // Both amounts go through ArithTool.round, so they are compared at the same
                // precision. A minimum of 100 with 79.8 selected fails the check below.
                minMoney = ArithTool.round(minMoney);
                selectedMount = ArithTool.round(selectedMount);

                if (minMoney > selectedMount) {

                    this.showAlertDialog("该店铺" + minMoney + "元起购，请添加"
                            + ArithTool.sub(minMoney, selectedMount) + "元服务即可下单");
                    return;
                }
            } else {
                // With no service loaded, the tap is ignored without a message.
                return;
            }


            // Reached only when every check above passed; each failure returns before login is
            // checked.
            checkUserLoginStatus();

        } else if (viewId == R.id.buy_btn_instruc) {

            MyWebViewDialog dialog = new MyWebViewDialog(this, "https://www.homeservice.example/app/xuzhi.html", this::setBuyDialogStatus);
            dialog.show();

        } else if (viewId == R.id.buy_btn_append_dst_address) {

            tvAppendDstAddr.setVisibility(View.GONE);
            dstAddressLayout.setVisibility(View.VISIBLE);

        } else if (viewId == R.id.buy_dst_address_remove) {

            dstAddr = null;
            tvAppendDstAddr.setVisibility(View.VISIBLE);
            dstAddressLayout.setVisibility(View.GONE);

        } else if (viewId == R.id.select_buy_time_text_time) {

            if (this.mService != null) {
                String technicianRequestData = getTechnicianRequestData();
                //技师列表的请求参数
                if (MyTextUtil.isEmptyString(technicianRequestData)) {
                    // Empty technician request data stops the picker from opening, with no
                    // message.
                    return;
                }

                Intent intent = new Intent(this, SelectBuyTimeActivity.class);

                intent.putExtra("appointmentTips", this.mService.getAppointmentTips());
                intent.putExtra("technician_request_data", technicianRequestData);
                intent.putExtra("time_request_data", getTimeRequestData());

                if (this.mTechnician != null) {
                    intent.putExtra("technician", mTechnician);
                    intent.putExtra("technician_id", mTechnician.getDwid());
                    intent.putExtra("isTechTime", mTechnician.isSelected());
                }

                intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
                intent.putExtra("isDynamicPricing", this.mService.isDynamicPricing());
                intent.putExtra("service_id", this.mService.getId());
                intent.putExtra("appointTime", appointTime);
                intent.putExtra("serviceName", this.mService.getTitle());
                intent.putExtra("priceIds", this.mPrice.getPriceId());
                intent.putExtra("price_total_item", totalMoney);
                intent.putExtra("price_fixfee", fixFee);
                // Presale items may clear the time, matching the buy check that lets presale
                // orders go without one.
                intent.putExtra("isCanCancelTime", this.mPrice.getPresale() == 1);
                // Request codes 1, 331, 101 and 11092 tell apart the screens started here, so keep
                // them distinct.
                startActivityForResult(intent, 1);

            }

        } else if (viewId == R.id.buy_tech_btn_reset || viewId == R.id.select_buy_tech_text_time) {

            if (this.mService != null && this.mService.isCanChooseTechnician()) {
                //只有后台服务设置了用户可以选择技师，才能选择技师
                loadAvalibleTechnician();

            }
        } else if (viewId == R.id.buy_select_shop_btn_reset) {
            // Shop selection needs a time first, because its params take the first 16 characters
            // of appointTime.
            if (!MyTextUtil.isEmptyString(this.appointTime)) {
                String requestParam = getSelectShopRequestParams();
                Intent intent = new Intent(this, SelectServiceShopActivity.class);
                intent.putExtra("requestParams", requestParam);
                if (this.ca != null) {
                    intent.putExtra("city", this.ca.getCity());
                }

                startActivityForResult(intent, 331);
            }

        } else if (viewId == R.id.buy_select_technician_tv) {

            //指派技师提示
            MyAlertDialog alertDialog = new MyAlertDialog(this);
            alertDialog.setTitle("优先指派");
            alertDialog.setMessage("商家将优先安排您所选的技师为您服务，若该技师行程已满，商家将会为您指派其他服务人员或与您协商修改服务时间。");
            alertDialog.setPositiveButton("我知道了", null);
        } else if (viewId == R.id.buy_tv_select_extra_desc) {
            //设置额外信息
            if (this.mService != null) {
                if (MyTextUtil.isEmptyString(this.appointTime)) {
                    this.showAlertDialog("请先选择预约时间");
                    return;
                }

                String url = this.mService.getExtraUrl();

                if (url != null) {
                    StringBuilder param = new StringBuilder();

                    param.append(url);
                    // money always comes right after the url, so it starts with "?" or "&"
                    // depending on whether the url already has a query: "p?a=1" becomes
                    // "p?a=1&money=5.0". Every later parameter can then start with "&".
                    if (url.contains("?")) {
                        param.append("&money=");
                        param.append(extraFee);
                    } else {
                        param.append("?money=");
                        param.append(extraFee);
                    }

                    // Falls back to jsonParamTemp and stores it in jsonParam. From then on, the
                    // extra-info check in the buy handler sees a value.
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        jsonParam = jsonParamTemp;
                    }

                    //自定义参数部分
                    if (!MyTextUtil.isEmptyString(jsonParam)) {
                        try {
                            param.append("&");

                            param.append("param=");
                            // Form encoding sends the whole JSON as one query value, with spaces
                            // as "+".
                            param.append(URLEncoder.encode(jsonParam, "UTF-8"));

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }

                    //当前订单的关联数据
                    try {
                        JSONObject obj = new JSONObject();
                        if (ca != null) {
                            obj.put("lat", ca.getLat());
                            obj.put("lng", ca.getLot());
                            obj.put("contact_person", ca.getContactPerson());
                            obj.put("gender", ca.getGender());
                            obj.put("phone", ca.getPhone());
                            // The format is "city area+name door": city A, area B, name C, door 5
                            // gives "A BC 5". These fields are not defaulted, so a null one prints
                            // as "null".
                            obj.put("address", String.format("%s %s%s %s",
                                                             ca.getCity(),
                                                             ca.getArea(),
                                                             ca.getName(),
                                                             ca.getDoorNum()));
                        }

                        if (dstAddr != null) {
                            // City, area and street default to empty, so a missing one prints
                            // nothing in dst_address. The door number is passed unchanged.
                            String dstCity = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
                            String dstArea = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
                            String dstStreet = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());

                            obj.put("dst_city", dstCity);
                            obj.put("dst_street", dstStreet);
                            obj.put("dst_house", dstAddr.getDoorNum());
                            obj.put("dst_address", String.format("%s %s%s %s",
                                                                 dstCity,
                                                                 dstArea,
                                                                 dstStreet,
                                                                 dstAddr.getDoorNum()));
                            obj.put("dst_communityId", dstAddr.getCommunityId());
                            obj.put("dst_contactPerson", dstAddr.getContactPerson());
                            obj.put("dst_phone", dstAddr.getPhone());
                            obj.put("dst_lat", dstAddr.getLat());
                            obj.put("dst_lng", dstAddr.getLot());

                        }

                        if (mTechnician != null) {
                            //有指派技师
                            if (mTechnician.isSelected()) {
                                //已选取了技师
                                obj.put("technician_id", mTechnician.getTechnicianId());
                            }

                        }

                        String remark = mRemarkEdit.getText().toString().trim();
                        if (!MyTextUtil.isEmptyString(remark)) {
                            obj.put("note", remark);

                        }
                        // Drops the last four characters of appointTime. The check above only
                        // makes sure it is non-empty. With fewer than four characters substring
                        // throws, the catch below swallows it, and the page opens without
                        // daoway_params.
                        obj.put("appoint_time", appointTime.substring(0, appointTime.length() - 4));

                        // Only this one price item is sent. With quantity 0, order_item is an
                        // empty array.
                        JSONArray orderItemArray = new JSONArray();
                        //项目列表参数
                        if (mPrice.getQuantity() > 0) {

                            JSONObject item = new JSONObject();
                            item.put("item_picUrl", mPrice.getPicUrl());
                            item.put("item_name", mPrice.getName());
                            item.put("item_count", mPrice.getQuantity());
                            item.put("item_price", mPrice.getVipPriceCheck());
                            item.put("item_unit", mPrice.getPriceUnit());
                            item.put("item_id", mPrice.getPriceId());
                            if (!MyTextUtil.isEmptyString(mPrice.getThirdId())) {
                                //第三方的id
                                item.put("third_id", mPrice.getThirdId());
                            }

                            orderItemArray.put(item);

                        }

                        obj.put("order_item", orderItemArray);

                        String joinParams = obj.toString();

                        param.append("&daoway_params=");
                        param.append(URLEncoder.encode(joinParams, "UTF-8"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String finalUrl = param.toString();

                    //打开到网页界面
                    Intent intent = new Intent(this, BannerWebviewActivity.class);
                    intent.putExtra("url", finalUrl);

                    startActivityForResult(intent, 101);
                }
            }
        } else if (viewId == R.id.buy_btn_back) {

            // Once an order exists, back goes to the order list instead of just closing.
            if (!MyTextUtil.isEmptyString(orderId)) {
                //已经生成了订单
                toOrderListPage();
            } else {
                finish();

            }
        } else if (viewId == R.id.buy_layout_address_view) {

            if (ca != null && !MyTextUtil.isEmptyString(ca.getCommunityId())) {
                //已经选择了地址
                if (!ca.isVerify()) {
                    //未审核的地址，显示审核中的状态
                    showChangeAddressDialog(ca.getUserAddressId(), false);

                } else {
                    showChangeAddressDialog(null, false);
                }
            } else {
                showChangeAddressDialog(null, true);
            }
        } else if (viewId != R.id.buy_dst_address_layout) {
            if (viewId == R.id.buy_select_coupons) {

                if (this.mService != null) {
                    //显示可用优惠券列表
                    Intent intent = new Intent(this, MyCouponsActivity.class);
                    intent.putExtra("fromActivity", "SelectBuyPaymentActivity");


                    // Coupons are matched against all three parts added together, for example 80 +
                    // 10 + 5.5 = 95.5.
                    intent.putExtra("money", ArithTool.round(totalMoney + fixFee + extraFee));
                    //服务id
                    intent.putExtra("serviceId", this.mService.getId());
                    intent.putExtra("ignoreMinBill", true);
                    intent.putExtra("priceIds", mPrice.getPriceId());
                    intent.putExtra("techId", getToBuyTechId());
                    intent.putExtra("referer", "create_order");
                    startActivityForResult(intent, 11092);

                } else {
                    //不具备服务项，不让选择优惠券
                    return;
                }

            } else if (viewId == R.id.buy_select_pay_btn_open) {

                btnPayOpen.setVisibility(View.GONE);
                payOtherLayout.setVisibility(View.VISIBLE);
                payOtherLine.setVisibility(View.VISIBLE);

                // Posted so the scroll runs after the newly shown payment rows are laid out.
                // Scrolling right away would stop at the old bottom.
                new Handler().post(() -> {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                });

            } else if (viewId == R.id.buy_select_pay_btn_alipay || viewId == R.id.buy_select_pay_btn_alipay_2) {
                //选择支付宝
                setPaySelected(btnPayAlipay, false);
            } else if (viewId == R.id.buy_select_pay_btn_wx || viewId == R.id.buy_select_pay_btn_wx_2) {
                //微信支付
                setPaySelected(btnPayWX, false);
            } else if (viewId == R.id.buy_select_pay_btn_zhima) {
                //芝麻信用支付
                setPaySelected(btnPayZhima, false);
            } else if (viewId == R.id.buy_select_pay_btn_wallet) {
                setPaySelected(btnPayWallet, false);
            } else if (viewId == R.id.buy_dwvip_iv_checkbox) {
                //点击会员选择框
                view.setSelected(!view.isSelected());
                // The checkbox state was flipped just above, so this passes the new state. The
                // flag is set before refreshTotalMoneyStatus runs.
                setDwvipLayoutCheckedStatus(view.isSelected());
                refreshTotalMoneyStatus(true);

            } else if (viewId == R.id.buy_dwvip_iv_sm) {
                Dialog dialog = new Dialog(this, R.style.dialog_no_title);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout contentLayout = new LinearLayout(this);
                contentLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                final ImageView imageView = new ImageView(BuyFastActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
                // Image width is the screen width less 70dp, capped at 344dp. A 1080px screen at
                // density 3 gives min(870, 1032) = 870px.
                int imageWidth = Math.min(Util.getScreenWidth(BuyFastActivity.this) - DisplayUtil.dip2px(BuyFastActivity.this, 70),
                                          DisplayUtil.dip2px(BuyFastActivity.this, 344));
                lp.weight = imageWidth;
                imageView.setLayoutParams(lp);

                MyImageLoader.getInstance().loadBitmap(BuyFastActivity.this, tvDwvipTitle.getTag(), b -> {
                    if (b != null) {
                        int bW = b.getWidth();
                        int bH = b.getHeight();
                        if (bW > 0 && bH > 0) {
                            // Zero-sized bitmaps are skipped so the division never sees zero.
                            // Height follows the bitmap's aspect: 800×1200 at width 870 gives
                            // 1305.
                            float scale = bH / (float) bW;
                            imageView.getLayoutParams().height = (int) (scale * imageWidth);//按图片宽高比设置图片的高度
                            imageView.setImageBitmap(b);
                        }
                    }
                });

                contentLayout.addView(imageView);

                ImageView ivClose = new ImageView(BuyFastActivity.this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT);
                lp1.topMargin = DisplayUtil.dip2px(BuyFastActivity.this, 20);
                ivClose.setLayoutParams(lp1);
                ivClose.setImageResource(R.mipmap.img_buy_dwvip_sm_dialog_close);

                ivClose.setOnClickListener(v -> dialog.dismiss());

                contentLayout.addView(ivClose);

                dialog.setContentView(contentLayout);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Set after setContentView, so the dialog window spans the full screen width.
                    window.getAttributes().width = Util.getScreenWidth(BuyFastActivity.this);
                }
                dialog.show();
            }
        }
    }

    /**
     * Stores the membership choice and restyles the box. Checking it with neither Alipay nor
     * WeChat selected moves the selection to Alipay, first calling setPaySelected on the wallet
     * when that was selected.
     */
    private void setDwvipLayoutCheckedStatus(boolean checked) {

        isCheckedBuyVipLayout = checked;

        if (checked) {
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color._FDF6E9_171002),
                                                 8,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color._F7D9A1),
                                                 0.5F);

            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_checked);

            // Only the primary Alipay and WeChat views are read here. Clicks on the "_2" buttons
            // also select these primary views, so this works whichever pair is showing.
            if (!btnPayAlipay.isSelected()
                && !btnPayWX.isSelected()) {
                if (btnPayWallet.isSelected()) {
                    setPaySelected(btnPayWallet, false);
                }
                setPaySelected(btnPayAlipay, false);
            }

        } else {
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color.translucent),
                                                 8,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color._F7D9A1),
                                                 0.5F);
            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_unchecked);
        }
    }

    private String getSelectShopRequestParams() {
        StringBuilder requestParams = new StringBuilder();

        try {
            String priceId = mPrice.getPriceId();//项目id

            int quantity = mPrice.getQuantity();//数量
            // Keeps the first 16 characters of appointTime, but the button handler only checks
            // that it is non-empty. A shorter value throws before anything is appended, so the
            // catch makes this method return an empty string.
            String appointmentTime = appointTime.substring(0, 16);
            requestParams.append("priceId=").append(priceId);
            requestParams.append("&quantity=").append(quantity);
            requestParams.append("&appointTime=").append(appointmentTime);

            //查询的地址信息
            if (ca != null) {
                requestParams.append("&manualCity=").append(ca.getCity());
                requestParams.append("&lng=").append(ca.getLot());//经度
                requestParams.append("&lot=").append(ca.getLot());
                requestParams.append("&lat=").append(ca.getLat());//纬度
                if (ca.getCommunityId() != null) {
                    requestParams.append("&communityId=").append(ca.getCommunityId());
                }
            }

            if (this.selectShopList != null && !this.selectShopList.isEmpty()) {
                // selectShopPosition must be a valid index into selectShopList. An out-of-range
                // value throws here, and the catch returns only the params appended so far.
                SelectShop shop = this.selectShopList.get(this.selectShopPosition);

                Technician technician = shop.getSelectedTechnician();

                // A technician chosen inside the selected shop wins over the shop's id. Without a
                // shop list, the technician picked on this screen supplies dwid instead.
                if (technician != null) {
                    requestParams.append("&dwid=").append(technician.getDwid());
                } else {
                    requestParams.append("&serviceId=").append(shop.getId());
                }
            } else if (mTechnician != null) {

                requestParams.append("&dwid=").append(mTechnician.getDwid());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams.toString();
    }

    /**
     * Shows one of the two Alipay/WeChat pairs, plus the divider and expand rows that depend on
     * them, then selects Alipay. Until remote settings load, the primary pair is always shown.
     */
    private void refreshPayLayoutShowinStatus(boolean didLoadRemoteSetting) {

        int payment = DB.getPayment(BuyFastActivity.this);
        // Payment mode 2 moves Alipay and WeChat into the folded section, but only after remote
        // settings have loaded.
        if (payment == 2 && didLoadRemoteSetting) {
            btnPayAlipay.setVisibility(View.GONE);
            btnPayWX.setVisibility(View.GONE);
            btnPayAlipay_2.setVisibility(View.VISIBLE);
            btnPayWX_2.setVisibility(View.VISIBLE);
        } else {
            btnPayAlipay.setVisibility(View.VISIBLE);
            btnPayWX.setVisibility(View.VISIBLE);
            btnPayAlipay_2.setVisibility(View.GONE);
            btnPayWX_2.setVisibility(View.GONE);
        }
        // 芝麻支付开关
        if (hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE) {
            // The Zhima divider shows only when all Zhima credit params are present and the folded
            // WeChat row is visible.
            payZhimaLine.setVisibility(View.VISIBLE);
        } else {
            payZhimaLine.setVisibility(View.GONE);
        }
        // The wallet divider shows only when the wallet and another folded row (Zhima or WeChat)
        // are both visible.
        if (btnPayWallet.getVisibility() == View.VISIBLE
            && (btnPayZhima.getVisibility() == View.VISIBLE
                || btnPayWX_2.getVisibility() == View.VISIBLE)) {
            payWalletLine.setVisibility(View.VISIBLE);
        } else {
            payWalletLine.setVisibility(View.GONE);
        }
        // 展开更多支付布局的按钮
        if (payOtherLayout.getVisibility() != View.VISIBLE
            && (btnPayWallet.getVisibility() == View.VISIBLE
                || btnPayZhima.getVisibility() == View.VISIBLE
                || btnPayWX_2.getVisibility() == View.VISIBLE)) {
            // The expand button shows only while the folded section is closed and it holds at
            // least one visible row.
            btnPayOpen.setVisibility(View.VISIBLE);
        } else {
            btnPayOpen.setVisibility(View.GONE);
        }


        //默认选中支付宝支付
        setPaySelected(btnPayAlipay, false);
    }
}
