/*
 * Renders the shopping cart as one row per shop, with a sub-row for each priced item whose
 * quantity is positive. Each row shows the selected subtotal, the shop's minimum-order gap or its
 * best reached full-reduction tier, any larger single-item reduction, a VIP-savings banner and the
 * visit-fee note. Taps on row controls send cart requests through CartManager. When a request
 * succeeds, the adapter edits the list it was given in place and calls notifyDataSetChanged, so
 * getView recomputes every figure from the updated Price objects. Settling runs local checks
 * first, then a server price check, then an optional ID-card verification, and finally opens
 * BuyActivity.
 */
package com.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.BuyActivity;
import com.android.activity.MainActivity;
import com.android.activity.MyCartActivity;
import com.android.activity.MyOpenMemberActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.LoginDialog;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.CartService;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Promotion.TotalReduceEntity;
import com.android.bean.ShopPathFrom;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyMultiButtonDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartGoodsAdapter extends BaseAdapter implements OnClickListener {

    /**
     * Several callbacks cast this to Activity, and the delete, move-to-favorites and VIP paths
     * cast it to MyCartActivity, so the adapter expects to be created with such an activity as its
     * context.
     */
    private final Context mContext;
    /**
     * This is the caller's own list, not a copy. Removals in the success callbacks change it
     * directly, and getView reads each row from it by position.
     */
    private final ArrayList<CartService> list;
    /**
     * Every amount displayed in the rows is formatted with this.
     */
    private final DecimalFormat df;
    /**
     * May be null. getUseVipCouponBill then finds no coupon, and the VIP banner falls back to the
     * plain VIP difference.
     */
    private ArrayList<Coupon> vipCouponList;
    /**
     * Only refreshData calls this listener; plain refresh and the other redraws skip it.
     */
    private final OnCartInteractionListener mListener;

    public CartGoodsAdapter(Context context, OnCartInteractionListener listener, ArrayList<CartService> list,
                            ArrayList<Coupon> vipCouponList) {
        this.mContext = context;
        mListener = listener;
        this.list = list;
        this.vipCouponList = vipCouponList;
        df = Util.getDecimalFormat();
    }

    /**
     * Only replaces the reference. The new coupons affect the VIP banner on the next redraw, which
     * this method does not trigger.
     */
    public void setVipCouponList(ArrayList<Coupon> vipCouponList) {
        this.vipCouponList = vipCouponList;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty cart, so the ListView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id no longer matches its shop after a row above it is
        // removed.
        return position;
    }

    /**
     * Redraws the rows from the cart, without telling the listener.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Used after a whole shop row is removed, so the host can react before the rows are redrawn.
     */
    public void refreshData() {
        mListener.onEnterSupermarket();
        notifyDataSetChanged();
    }

    /**
     * Builds or rebinds one shop row and recomputes all its totals from the Price objects on every
     * call. The click listeners are attached only when the view is first inflated. Per-row data
     * reaches those listeners through view tags set on every bind, so a recycled view always acts
     * on its current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_cart_item, null);
            holder.cbAll = convertView.findViewById(R.id.cart_item_checkbox_all);
            holder.mzLayout = convertView.findViewById(R.id.cart_item_mz_layout);
            holder.btnInshop = convertView.findViewById(R.id.cart_item_btn_inshop);
            holder.tv_mzDesc = convertView.findViewById(R.id.cart_item_tv_mz_desc);
            holder.tv_inshop = convertView.findViewById(R.id.cart_item_tv_inshop);
            holder.tvCategory = convertView.findViewById(R.id.cart_item_tv_category);
            holder.tvTitle = convertView.findViewById(R.id.cart_item_tv_title);
            holder.subItemLayout = convertView.findViewById(R.id.cart_item_goods_list_layout);
            holder.tvPrice = convertView.findViewById(R.id.cart_item_tv_price);
            holder.tvOriginalPrice = convertView.findViewById(R.id.cart_item_tv_original_price);
            holder.tvDesc = convertView.findViewById(R.id.cart_item_tv_desc);
            holder.vipLayout = convertView.findViewById(R.id.cart_item_vip_layout);
            holder.tvVipSaveMoney = convertView.findViewById(R.id.cart_item_vip_tv_save_money);
            holder.btnSettle = convertView.findViewById(R.id.cart_item_btn_settle);
            holder.btnDetele = convertView.findViewById(R.id.cart_item_btn_detele);
            holder.bottomLine = convertView.findViewById(R.id.cart_item_bottom_line);
            holder.tvTitle.setOnClickListener(this);
            holder.btnInshop.setOnClickListener(this);
            holder.btnDetele.setOnClickListener(this);
            holder.vipLayout.setOnClickListener(this);
            // Settle has its own listener. Title, shop, delete and VIP clicks all go to the
            // adapter's onClick, which dispatches on view id.
            holder.btnSettle.setOnClickListener(new MySettleOnClickListener());
            holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CartService cs = list.get(position);
        // Only the last row gets the bottom divider.
        holder.bottomLine.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
        // Settle and delete read an Integer position from their tag. Title and shop read a Bundle
        // holding the service id.
        holder.btnSettle.setTag(position);
        holder.btnDetele.setTag(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", cs.getServiceId());
        holder.tvTitle.setTag(bundle);
        holder.btnInshop.setTag(bundle);
        holder.tvTitle.setText(cs.getServiceName());
        // The select-all mark starts on and is cleared by the first shown item that is unchecked.
        // Items with zero quantity are skipped before that check, so they can never clear it.
        holder.cbAll.setSelected(true);
        // A recycled row still holds the previous shop's sub-rows, so they must be removed before
        // new ones are added.
        holder.subItemLayout.removeAllViews();
        ArrayList<Price> priceList = cs.getPrices();
        double select_amount = 0;// 选中商品总价
        double select_vipAmount = 0;// 选中商品vip总价
        for (Price price : priceList) {
            // Items with zero or negative quantity are neither shown nor counted in any total.
            if (price.getQuantity() <= 0) {
                continue;
            }
            // The child count is 0 only for the first shown item, which tells createSubItem to
            // hide that item's top divider.
            View subView = createSubItem(price, holder.subItemLayout.getChildCount() == 0);
            holder.subItemLayout.addView(subView);
            if (price.isChecked()) {
                double originPrice;
                double vipPrice;
                String skuName = price.getSkuName();
                // An item without a SKU name (empty, or the literal text "null") is priced with
                // getVipPriceCheckBuyCart. A SKU item uses the SKU VIP price when the VIP price is
                // being shown, and the SKU price otherwise.
                if (TextUtils.isEmpty(skuName) || "null".equals(skuName)) {
                    originPrice = price.getVipPriceCheckBuyCart();
                    vipPrice = price.getIsVip() == 1 ? price.getVipPrice() : 0;
                } else {
                    originPrice = price.isCheckShowVip() ? price.getSkuVipPrice() : price.getSkuPrice();
                    vipPrice = price.getIsVip() == 1 ? price.getSkuVipPrice() : 0;
                }
                // select_amount adds what the user pays now. select_vipAmount adds the VIP price
                // instead when the item has isVip 1 and a non-zero VIP price. Example: SKU price
                // 50, SKU VIP price 40, VIP not shown, isVip 1, quantity 2 adds 100 and 80.
                select_amount += originPrice * price.getQuantity();
                if (vipPrice != 0) {
                    originPrice = vipPrice;
                }
                select_vipAmount += originPrice * price.getQuantity();
            } else {
                holder.cbAll.setSelected(false);
            }
        }
        // This is the gap to the shop's minimum order. Example: minimum 100 and checked subtotal
        // 80 give 20, so the header reads "满100元起购，还差20元" and the button reads "去凑单".
        double miniBuyPrice = ArithTool.round(cs.getMinBuyPrice() - select_amount);
        // ====超市满减
        boolean show_marketReduce = false;
        double totalReduce = 0;
        StringBuilder sb = new StringBuilder();
        //标记是不是未满起购金额
        boolean fullPrice = false ;
        // While the minimum is not met, the promotion loop below is skipped entirely and no
        // reduction is applied.
        if (miniBuyPrice > 0) {// 未满足起购金额
            fullPrice = true ;
            holder.tv_inshop.setText("去凑单");
            sb.append(String.format("满%s元起购，还差%s元", df.format(cs.getMinBuyPrice()), df.format(miniBuyPrice)));
            show_marketReduce = true;
            totalReduce = 0;
        }
        if (!fullPrice) {
            for (Price price : priceList) {

                // Promotions with no priceId are shop-level. Full reductions (TOTAL_REDUCE) go to
                // totalList and every other type goes to firstList. Promotions tied to this exact
                // price go to singleList only when they are TOTAL_REDUCE, the item is checked and
                // the threshold is met. Promotions for other prices are ignored here.
                List<TotalReduceEntity> totalEntityList = price.getTotalPromotions();
                List<TotalReduceEntity> totalList = new ArrayList<>();
                List<TotalReduceEntity> firstList = new ArrayList<>();
                List<TotalReduceEntity> singleList = new ArrayList<>();
                if (totalEntityList != null) {
                    for (TotalReduceEntity bean : totalEntityList) {
                        if (TextUtils.isEmpty(bean.getPriceId())) {
                            if (TextUtils.equals(bean.getType(), "TOTAL_REDUCE")) {//满减
                                totalList.add(bean);
                            } else {
                                firstList.add(bean);//首单
                            }
                        } else {
                            if (TextUtils.equals(bean.getPriceId(), price.getPriceId())) {
                                if (TextUtils.equals(bean.getType(), "TOTAL_REDUCE")) {
                                    int quantity = price.getQuantity();//购物车每个价格的数量
                                    double vipPrice = price.getVipPriceCheckBuyCart(); //vip 价
                                    //已达到单项满减金额(取的是vip价)
                                    if (quantity > 0 && price.isChecked() && ArithTool.round(vipPrice * quantity - bean.getTotal()) >= 0) {
                                        singleList.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }

                //店铺级优惠:满减和首单立减
                if (totalList.size() > 0 || firstList.size() > 0) {
                    // Full-reduction tiers are sorted by ascending threshold. First-order entries
                    // are appended after them, so the tier scan below reaches them last.
                    Collections.sort(totalList, new MyComparator());
                    if (firstList.size() > 0) {
                        Collections.sort(firstList, new MyComparator());
                        totalList.addAll(firstList);
                    }
                    show_marketReduce = true;
                    if (totalList != null) {
                        // Thresholds are compared with the full checked subtotal, not the VIP
                        // subtotal.
                        double totalMoney =  select_amount ;
                        int currentIndex = 0;
                        // Keeps the last tier whose threshold is within the subtotal, and stops at
                        // the first higher threshold or the first first-order entry. If no tier
                        // qualifies, index 0 is kept. Example: tiers 50/5, 100/15 and 200/40 with
                        // a subtotal of 120 pick 100/15.
                        for (int i = 0; i < totalList.size(); i++) {
                            TotalReduceEntity te = totalList.get(i);
                            //取最后一个已满足的满减档位,遇到首单立减则停止
                            if (te.getTotal() > totalMoney) {
                                break;
                            }
                            if (TextUtils.equals(te.getType(), "FIRST_REDUCE")) {
                                break;
                            } else {
                                currentIndex = i;
                            }
                        }
                        TotalReduceEntity teCurrent = totalList.get(currentIndex);
                        // When the chosen tier is reached, its reduction becomes totalReduce and
                        // every later tier is listed as the next goal. Example: 120 against 100/15
                        // and 200/40 gives "已购满100元，已减15元；购满200元可减40元".
                        if (ArithTool.round(teCurrent.getTotal() - totalMoney) <= 0) {//满足当前满减,继续组合
                            sb.append(String.format("已购满%s元，已减%s元", df.format(teCurrent.getTotal()), df.format(teCurrent.getReduce())));
                            totalReduce = teCurrent.getReduce();
                            holder.tv_inshop.setText("再逛逛");
                            for (int i = currentIndex + 1; i < totalList.size(); i++) {
                            TotalReduceEntity te = totalList.get(i);
                            if (TextUtils.equals(te.getType(), "FIRST_REDUCE")) {
                                sb.append(String.format("；首单立减%s", df.format(te.getReduce())));
                            } else {
                                sb.append(String.format("；购满%s元可减%s元", df.format(te.getTotal()), df.format(te.getReduce())));
                            }
                        }
                        } else {
                            // The subtotal is below even the lowest tier, so nothing is deducted
                            // and the header lists every tier from that one upward as a goal.
                            holder.tv_inshop.setText("去凑单");
                            if (TextUtils.equals(teCurrent.getType(), "FIRST_REDUCE")) {
                                sb.append(String.format("首单立减%s", df.format(teCurrent.getReduce())));
                            } else {
                                sb.append(String.format("购满%s元可减%s元", df.format(teCurrent.getTotal()), df.format(teCurrent.getReduce())));
                            }
                            for (int i = currentIndex + 1; i < totalList.size(); i++) {
                            TotalReduceEntity te = totalList.get(i);
                            if (TextUtils.equals(te.getType(), "FIRST_REDUCE")) {
                                sb.append(String.format("；首单立减%s", df.format(te.getReduce())));
                            } else {
                                sb.append(String.format("；购满%s元可减%s元", df.format(te.getTotal()), df.format(te.getReduce())));
                            }
                        }
                        }

                    }
                }
                // Single-item reductions do not add to the shop reduction. The largest single
                // reduction replaces it only when it is bigger. Example: a shop reduction of 15
                // and a single reduction of 20 give 20.
                if (singleList.size() > 0) {
                    for (TotalReduceEntity bean : singleList) {
                       double reduce = bean.getReduce() ;
                       if (ArithTool.round(reduce - totalReduce) > 0) {
                           totalReduce = reduce ;
                       }
                    }

                }
                // 只展示第一个带店铺级优惠的价格
                if (show_marketReduce) {
                    break;
                }
            }
        }

        holder.tv_mzDesc.setText(sb.toString());
        // The payable amount is clamped at 0 so a large reduction cannot produce a negative price.
        double total = ArithTool.round(select_amount - totalReduce);// 应付款
        if (total < 0) {
            total = 0;
        }
        holder.tvPrice.setText(df.format(total));
        // The 0.009 margin treats any amount below a cent as zero when comparing doubles.
        if (totalReduce > 0.009d) {
            holder.tvOriginalPrice.setText(String.format("%s元", df.format(select_amount)));
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Shown only when VIP prices would lower the subtotal. The deduction used is the larger of
        // the shop reduction and the best VIP coupon, with ties going to the coupon. Example:
        // subtotal 100, VIP subtotal 80, no reduction and a coupon of 10 give a saving of 100 −
        // (80 − 10) = 30.
        if ((select_amount - select_vipAmount) > 0.009d) {
            double couponTotal = getUseVipCouponBill(select_vipAmount);
            double couponReduce = totalReduce - couponTotal > 0.009d ? totalReduce : couponTotal;
            // Existing VIP members, and carts whose VIP subtotal is effectively zero, never see
            // the banner.
            if (DaowayApplication.isDwVip() || select_vipAmount <= 0.009d) {
                holder.vipLayout.setVisibility(View.GONE);
            } else {
                double vipSave = total - (select_vipAmount - couponReduce);
                if (vipSave > 0.009d) {
                    holder.vipLayout.setVisibility(View.VISIBLE);
                    holder.tvVipSaveMoney.setText(String.format("%s元", df.format(vipSave)));
                } else {
                    holder.vipLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.vipLayout.setVisibility(View.GONE);
        }
        holder.mzLayout.setVisibility(show_marketReduce ? View.VISIBLE : View.GONE);
        // A new listener is bound on every call, so select-all always acts on this row's current
        // price list.
        holder.cbAll.setOnClickListener(new MySupermarketAllOnClickListener(priceList));
        // The category is the key for the visit-fee name. It comes from the first price's root
        // category, or from the service id when the shop has no prices.
        String category = "";
        if (priceList.size() > 0) {
            category = priceList.get(0).getRootcategoryid();
        } else {
            category = cs.getServiceId();
        }
        refreshBuyState(holder, select_amount, cs.getNoFixFeePrice(), cs.getFixFee(), category);
        return convertView;
    }

    /**
     * 获取可使用的VIP优惠券面额
     */
    private double getUseVipCouponBill(double mTotal) {
        // Keeps the largest bill among coupons whose minimum is strictly below mTotal. Example:
        // coupons (minimum 50, bill 5) and (minimum 100, bill 20) with a total of 80 give 5.
        double coupon = 0;// 添加VIP券
        if (vipCouponList != null) {
            for (Coupon c : vipCouponList) {
                if (mTotal - c.getMinBill() > 0.009d && c.getBill() - coupon > 0.009d) {
                    coupon = c.getBill();
                }
            }
        }
        return coupon;
    }

    /**
     * Builds the remove dialog for the shop at position. "确认删除" on a shop flagged as single-item
     * (isManyItems not 1) sets its first price to zero quantity. Otherwise it deletes the whole
     * service from the cart. "移入关注" first moves the shop to favorites through MyCartActivity, then
     * removes it the same way.
     */
    private void showDeteleDialog(final int position) {
        final MyMultiButtonDialog mDialog = new MyMultiButtonDialog(mContext);
        mDialog.setTitle("确认将该店所有项目移除吗？");
        mDialog.setMessage("您也可以将这些项目移入到“我的-关注服务”内，以便再次选择订购");
        mDialog.setCancelButton("取消", null);
        mDialog.setButton1("确认删除", v -> {
            try {
                CartService cartService = list.get(position);
                if (cartService.getIsManyItems() != 1) {
                    removeServicePrice(cartService.getServiceId(), cartService.getPrices().get(0),
                            mDialog);
                } else {
                    requestDeleteServicePrice(cartService.getServiceId(), mDialog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mDialog.setButton2("移入关注", v -> {
            try {
                if (mContext instanceof MyCartActivity) {

                    final CartService cartService = list.get(position);
                    final String serviceId = cartService.getServiceId();
                    String priceId = null;
                    // A price id is sent only for single-item shops. Null asks the server to move
                    // the whole service.
                    if (cartService.getIsManyItems() != 1) {
                        priceId = cartService.getPrices().get(0).getPriceId();
                    }

                    // The lambda needs an effectively final copy. A null value later selects the
                    // whole-service deletion.
                    final String finalPriceId = priceId;
                    ((MyCartActivity) mContext).requestMove2Favorite(serviceId, priceId, new
                            MyDownloadListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    try {
                                        if (finalPriceId != null) {
                                            removeServicePrice(cartService.getServiceId(),
                                                    cartService.getPrices().get(0), mDialog);
                                        } else {
                                            requestDeleteServicePrice(cartService.getServiceId(), mDialog);
                                        }

                                        // The server's "data" text is shown as the success
                                        // message.
                                        String msg = response.optString("data");
                                        MyToast.showToast(mContext, msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(String msg, int code, boolean isServerError) {
                                    // On failure the message is shown in a dialog and the host's
                                    // progress dialog is closed.
                                    MyToast.showDialog((MyCartActivity) mContext, msg);
                                    ((MyCartActivity) mContext).cancelProgressBarDialog();
                                }
                            });
                } else {
                    // Outside MyCartActivity the move is not attempted and the dialog only closes.
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Inflates one item sub-row and fills in its price, name, count, image and promotion badges.
     * It wires minus, plus, checkbox and detail-page listeners that capture this Price object.
     */
    private View createSubItem(final Price price, boolean isFirst) {
        View view = View.inflate(mContext, R.layout.layout_cart_sub_item, null);
        TextView tvName = view.findViewById(R.id.cart_sub_item_tv_name);
        TextView tvPrice = view.findViewById(R.id.cart_sub_item_tv_price);
        ImageView ivSUpPrice = view.findViewById(R.id.cart_sub_item_iv_vip_mark);
        TextView tvOriginalPrice = view.findViewById(R.id.cart_sub_item_tv_original_price);
        View reduceLayout = view.findViewById(R.id.cart_sub_item_reduce_layout);
        TextView tvFirstOrderReduce = view.findViewById(R.id.cart_sub_item_tv_first_reduce);
        TextView tvSubItemFullReduce = view.findViewById(R.id.cart_sub_item_tv_total_reduce);
        TextView tvCount = view.findViewById(R.id.cart_sub_item_tv_count);
        TextView tvSkuName = view.findViewById(R.id.cart_sub_item_tv_sku_name);
        ImageView ivPic = view.findViewById(R.id.cart_sub_item_iv_pic);
        ImageView btnReduce = view.findViewById(R.id.cart_sub_item_count_minus);
        ImageView btnAppend = view.findViewById(R.id.cart_sub_item_count_plus);
        ImageView cbSelect = view.findViewById(R.id.cart_sub_item_checkbox);
        View itemLayout = view.findViewById(R.id.cart_sub_item_layout);
        View topLineView = view.findViewById(R.id.cart_sub_item_top_line);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        topLineView.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        String skuName = price.getSkuName();
        double showPrice, originalPrice;
        // A SKU item shows its SKU VIP price against its SKU price. An item without a SKU shows
        // the plain VIP price against the plain price.
        if (!TextUtils.isEmpty(skuName) && !"null".equals(skuName)) {
            tvSkuName.setVisibility(View.VISIBLE);
            tvSkuName.setText(skuName);
            showPrice = price.getSkuVipPrice();
            originalPrice = price.getSkuPrice();
        } else {
            showPrice = price.getVipPrice();
            originalPrice = price.getPrice();
        }
        // In VIP display, the struck-through original price appears only when it is higher than
        // the VIP price and fits. It fits when the screen width minus 264dp minus the price text
        // width is wider than the original-price text.
        if (price.isCheckShowVip()) {
            tvPrice.setText(String.format("%s%s", df.format(showPrice), price.getPriceUnit()));
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_vip_list));
            ivSUpPrice.setVisibility(View.VISIBLE);
            if (originalPrice > showPrice) {
                int subWidth =  Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 264);
                String originPrice = String.format("%s元", df.format(originalPrice));
                int originPriceWidth = MyTextUtil.getStringWidth(originPrice, tvOriginalPrice);
                int priceWidth = MyTextUtil.getStringWidth(tvPrice);
                if ((subWidth - priceWidth) > originPriceWidth) {
                    tvOriginalPrice.setText(originPrice);
                }
            }
        } else {
            // Without VIP display, only the ordinary price and its unit are shown.
            tvPrice.setText(String.format("%s%s", df.format(originalPrice), price.getPriceUnit()));
        }
        // The detail page launched from onClick reads the price id from this tag.
        Bundle bundle = new Bundle();
        bundle.putString("id", price.getPriceId());
        itemLayout.setTag(bundle);
        cbSelect.setSelected(price.isChecked());
        tvName.setText(price.getName());
        tvCount.setText(String.valueOf(price.getQuantity()));
        boolean countReduce = false;
        List<TotalReduceEntity> totalEntityList = price.getTotalPromotions();
        if (null != totalEntityList && totalEntityList.size() > 0) {
            List<TotalReduceEntity> totalList = new ArrayList<>();
            List<TotalReduceEntity> firstList = new ArrayList<>();
            // Only promotions bound to this price id become badges here. Shop-level ones appear in
            // the row header.
            for (TotalReduceEntity bean : totalEntityList) {
                if (!TextUtils.equals(bean.getPriceId(), price.getPriceId())) {
                    continue;
                }
                if (TextUtils.equals(bean.getType(), "TOTAL_REDUCE")) {//满减
                    totalList.add(bean);
                } else if (TextUtils.equals(bean.getType(), "FIRST_REDUCE")) {//首单立减
                    firstList.add(bean);
                }
            }
            //当前有满减选项
            if (totalList.size() > 0) {
                // The list is non-empty here, so getReduceEntity returns a tier.
                TotalReduceEntity totalReduceEntity = getReduceEntity(price, totalList);
                tvSubItemFullReduce.setVisibility(View.VISIBLE);
                countReduce = true;
                tvSubItemFullReduce.setText(String.format("单项满%s减%s", df.format(totalReduceEntity.getTotal()),
                        df.format(totalReduceEntity.getReduce())));
            } else {
                tvSubItemFullReduce.setVisibility(View.GONE);
            }
            if (firstList.size() > 0) {//首单立减
                TotalReduceEntity firstReduceEntity = getReduceEntity(price, firstList);
                tvFirstOrderReduce.setVisibility(View.VISIBLE);
                // "首单满X减Y" is used when the threshold exceeds both the reduction and the current
                // unit price, and "首单立减Y" otherwise. Example: threshold 50 and reduction 10 give
                // 满50减10 at price 30, but 立减10 at price 60.
                double currPrice = price.getVipPriceCheckBuyCart();
                //不满足首单立减
                if (ArithTool.round(firstReduceEntity.getTotal() - firstReduceEntity.getReduce())>0 && ArithTool.round(firstReduceEntity.getTotal() - currPrice)>0) {
                    tvFirstOrderReduce.setText(String.format("首单满%s减%s", df.format(firstReduceEntity.getTotal()),
                            df.format(firstReduceEntity.getReduce())));
                } else {
                    tvFirstOrderReduce.setText(String.format("首单立减%s", df.format(firstReduceEntity.getReduce())));
                }
                countReduce = true;
            } else {
                tvFirstOrderReduce.setVisibility(View.GONE);
            }
        }
        // The badge container is hidden unless at least one badge was filled in.
        reduceLayout.setVisibility(countReduce ? View.VISIBLE : View.GONE);
        // The picture loads with rounded corners of radius 5 and a default placeholder.
        MyImageLoader.getInstance().loadRoundImagePH(mContext, price.getPicUrl(), R.mipmap.img_pic_default, 5, ivPic);
        btnReduce.setOnClickListener(new MySubItemReduceClickListener(price));
        btnAppend.setOnClickListener(new MySubItemAppendClickListener(tvCount, price));
        cbSelect.setOnClickListener(new MySupermarketItemOnClickListener(price));
        itemLayout.setOnClickListener(this);
        return view;
    }

    /**
     * Picks the tier to display, testing each threshold against one unit's VIP-check price, not
     * against the quantity. Among reachable tiers it takes the largest reduction, and on a tie the
     * smaller threshold. If none is reachable, it takes the lowest threshold, and on a tie the
     * larger reduction. Example: tiers 50/5, 50/8 and 100/20 give 50/8 at unit price 60, and also
     * 50/8 at unit price 40.
     */
    private TotalReduceEntity getReduceEntity(Price price, List<TotalReduceEntity> totalList) {
        TotalReduceEntity valueEntity1 = null;
        TotalReduceEntity valueEntity2 = null;
        for (TotalReduceEntity entity : totalList) {
            double currTotal = price.getVipPriceCheckBuyCart();
            if (entity.getTotal() <= currTotal) {//满减总价不大于V价
                //首次对比对  entity1 赋值
                if (valueEntity1 == null || (valueEntity1.getReduce() < entity.getReduce())) {//满足条件的做减比对
                    valueEntity1 = entity;
                } else {
                    if (valueEntity1.getReduce() == entity.getReduce()) {//当前减额等于 满足条件的减额
                        if (valueEntity1.getTotal() > entity.getTotal()) {//总额取最小的一个
                            valueEntity1 = entity;
                        }
                    }
                }
            } else {
                //首次对比对  entity2 赋值
                if (valueEntity2 == null) {
                    valueEntity2 = entity;
                } else {
                    //满足条件的做总价比对
                    if (valueEntity2.getTotal() > entity.getTotal()) {
                        //当前值小
                        valueEntity2 = entity;
                        //总价相等
                    } else if (valueEntity2.getTotal() == entity.getTotal()) {
                        //比较减额
                        if (valueEntity2.getReduce() < entity.getReduce()) {
                            valueEntity2 = entity;
                        }
                    }
                }
            }
        }

        if (valueEntity1 != null) {
            return valueEntity1;
        } else {
            return valueEntity2;
        }

    }
    /**
     * Handles the minus button. Stepping below 1, or below a minimum purchase greater than 1, asks
     * to delete the item instead of decrementing it.
     */
    private class MySubItemReduceClickListener implements OnClickListener {

        private final Price gsInfo;
        private MyConfirmDialog mDialog;

        private MySubItemReduceClickListener(Price gsInfo) {
            this.gsInfo = gsInfo;
        }

        @Override
        public void onClick(View v) {
            // Example: with a minimum of 3, quantity 3 builds the delete prompt and quantity 4
            // requests 3.
            int count = gsInfo.getQuantity();
            if (count <= 1) {
                showRemoveAlertDialog();
                return;
            }

            int mMinBuyNum = gsInfo.getMinBuyNum();
            if (mMinBuyNum > 1 && count <= mMinBuyNum) {
                showRemoveAlertDialog();
                return;
            }
            // The local quantity changes only after the server confirms, in
            // updateServicePriceCount.
            updateServicePriceCount(gsInfo.getServiceId(), gsInfo, count - 1);
        }

        /**
         * Confirming requests quantity 0, which removes the item from the list once the server
         * succeeds.
         */
        private void showRemoveAlertDialog() {
            mDialog = new MyConfirmDialog(mContext);
            mDialog.setTitle("是否删除该商品");
            mDialog.setCancelable(false);
            mDialog.setNegativeButton("取消", null);
            mDialog.setPositiveButton("确定", v -> {
                updateServicePriceCount(gsInfo.getServiceId(), gsInfo, 0);
                mDialog.dismiss();
            });
        }
    }

    /**
     * Handles the plus button. Quantities are capped at 999, a purchase limit of 0 means
     * unlimited, and the count text is updated before the server replies.
     */
    private class MySubItemAppendClickListener implements OnClickListener {

        private final Price gsInfo;
        private final TextView tvNum;

        private MySubItemAppendClickListener(TextView tvNum, Price gsInfo) {
            this.tvNum = tvNum;
            this.gsInfo = gsInfo;
        }

        @Override
        public void onClick(View v) {
            int count = gsInfo.getQuantity();
            if (count >= 999) {
                MyToast.showToast("最多购买999份哦～");
                return;
            }
            int minBuyNum = gsInfo.getMinBuyNum();
            // An item at 0 jumps straight to its minimum purchase count instead of 1.
            if (count == 0 && count < minBuyNum) {
                count = minBuyNum;
            } else {
                count++;
            }
            // Example: with a limit of 5 and quantity 5, the next count 6 exceeds the limit, so a
            // toast is shown and nothing is sent.
            if (gsInfo.getLimitNum() != 0 && count > gsInfo.getLimitNum()) {
                MyToast.showToast(mContext,
                        String.format(Locale.CHINA, "此商品仅限购%d件，看看其他商品吧~", gsInfo.getLimitNum()));
                return;
            }
            tvNum.setText(String.valueOf(count));
            updateServicePriceCount(gsInfo.getServiceId(), gsInfo, count);
        }
    }

    /**
     * Sends the new quantity. On success it updates the Price, the CartManager copy and the main
     * screen's badge, then redraws. A count of 0 also removes the price from its shop, and removes
     * the shop when no prices remain.
     */
    private void updateServicePriceCount(final String id, final Price price, final int count) {
        CartManager.getInstance(mContext).requestUpdateCart(price, count, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                price.setQuantity(count);
                CartManager.getInstance(mContext).refreshServicePriceCount(id, price, count);
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).refreshCartGoodsCount();
                }

                try {
                    if (count == 0) {
                        // The labeled break leaves both loops right after removing by index, so
                        // the shifted indices are never used again.
                        serviceLoop:
                        for (int i = 0; i < list.size(); i++) {
                            CartService cartService = list.get(i);
                            if (!TextUtils.equals(id, cartService.getServiceId())) {
                                continue;
                            }
                            ArrayList<Price> priceList = cartService.getPrices();
                            for (int j = 0; j < priceList.size(); j++) {
                                if (TextUtils.equals(priceList.get(j).getPriceId(), price.getPriceId())) {
                                    priceList.remove(j);
                                    if (priceList.size() == 0) {
                                        list.remove(i);
                                    }
                                    break serviceLoop;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg, int code, boolean isServerError) {
                MyToast.showToast((Activity) mContext, msg, isServerError);
            }
        });
    }

    /**
     * Sets the shop's single price to quantity 0 on the server. On success it drops the price from
     * CartManager, removes the shop whose first price matches, tells the listener, saves the goods
     * map, and closes both dialogs.
     */
    private void removeServicePrice(final String id, final Price price, final MyMultiButtonDialog mDialog) {
        CartManager.getInstance(mContext).requestUpdateCart(price, 0, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    CartManager.getInstance(mContext).removeServicePriceItem(price.getPriceId());

                    for (CartService cartService : list) {
                        String serviceId = cartService.getServiceId();
                        if (!TextUtils.equals(id, serviceId)) {
                            continue;
                        }
                        ArrayList<Price> prices = cartService.getPrices();
                        if (TextUtils.equals(prices.get(0).getPriceId(), price.getPriceId())) {
                            // The loop breaks immediately after the removal, so the for-each
                            // iterator never advances over the modified list.
                            list.remove(cartService);
                            break;
                        }
                    }
                    refreshData();
                    CartManager.getInstance(mContext).saveGoodsMap();
                    mDialog.dismiss();
                    ((MyCartActivity) mContext).cancelProgressBarDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isServerError) {
                MyToast.showToast((Activity) mContext, msg, isServerError);
                ((MyCartActivity) mContext).cancelProgressBarDialog();
            }
        });
    }

    /**
     * 删除店铺下的所有项目
     *
     * @param id 服务id
     * @param mDialog 删除对话框
     */
    private void requestDeleteServicePrice(final String id, final MyMultiButtonDialog mDialog) {
        // Without a logged-in user nothing is sent and the dialog stays open.
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            return;
        }
        CartManager.getInstance(mContext).requestDeleteFromCart(user.getUserId(), id, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                CartManager.getInstance(mContext).removeGoods(id);
                for (CartService cartService : list) {
                    String serviceId = cartService.getServiceId();
                    if (!TextUtils.equals(id, serviceId)) {
                        continue;
                    }
                    // As in removeServicePrice, the break right after the removal stops the
                    // for-each from touching the changed list.
                    list.remove(cartService);
                    break;
                }
                refreshData();
                CartManager.getInstance(mContext).saveGoodsMap();
                mDialog.dismiss();
                ((MyCartActivity) mContext).cancelProgressBarDialog();
            }

            @Override
            public void onFail(String msg, int code, boolean isServerError) {
                MyToast.showToast((Activity) mContext, msg, isServerError);
                ((MyCartActivity) mContext).cancelProgressBarDialog();
            }
        });
    }

    /**
     * Handles the shop's select-all mark. Every item with a positive quantity is set to the
     * opposite of the mark's current state, and each new state is stored in CartManager. Example:
     * a selected mark, meaning all items are checked, unchecks them all on tap.
     */
    private class MySupermarketAllOnClickListener implements OnClickListener {

        private final ArrayList<Price> goods;

        private MySupermarketAllOnClickListener(ArrayList<Price> goods) {
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            ImageView cb = (ImageView) v;
            for (Price gsInfo : goods) {
                if (gsInfo.getQuantity() > 0) {
                    gsInfo.setChecked(!cb.isSelected());
                    CartManager.getInstance(mContext).setPriceChecked(gsInfo.getPriceId(), gsInfo.isChecked());
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles one item's checkbox by inverting the checkbox's displayed state.
     */
    private class MySupermarketItemOnClickListener implements OnClickListener {

        private final Price gsInfo;

        private MySupermarketItemOnClickListener(Price gsInfo) {
            this.gsInfo = gsInfo;
        }

        @Override
        public void onClick(View v) {
            ImageView cb = (ImageView) v;
            gsInfo.setChecked(!cb.isSelected());
            boolean isUnChecked = gsInfo.isChecked();
            // The loop can only set isUnChecked to true when the new state is already true, so the
            // value stored always equals the item's new checked state.
            for (int i = 0; i < list.size(); i++) {
                CartService cartService = list.get(i);
                if (!TextUtils.equals(gsInfo.getServiceId(), cartService.getServiceId())) {
                    continue;
                }
                ArrayList<Price> priceList = list.get(i).getPrices();
                for (int j = 0; j < priceList.size(); j++) {
                    if (TextUtils.equals(gsInfo.getPriceId(), priceList.get(j).getPriceId()) && gsInfo.isChecked()) {
                        isUnChecked = true;
                    }
                }
                break;
            }
            CartManager.getInstance(mContext).setPriceChecked(gsInfo.getPriceId(), isUnChecked);
            notifyDataSetChanged();
        }
    }

    /**
     * 去结算按钮
     */
    private class MySettleOnClickListener implements OnClickListener {

        /**
         * Validates the tapped shop before ordering. It checks each item's minimum count, that at
         * least one item is chosen, the shop's minimum order, and the one-item rule, then requires
         * login and starts the server price check.
         */
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            CartService service = list.get(index);
            double minBuyPrice = service.getMinBuyPrice();//最小购买价格
            ArrayList<Price> priceList = service.getPrices();
            StringBuilder priceIds = new StringBuilder();
            double totalPrice = 0;// 选中价格
            JSONArray cartJsonArray = new JSONArray();
            int manyPriceCount = 0;
            // Only checked items count. Their ids are joined with commas for the server check, and
            // their VIP-check price times quantity is added up.
            for (Price price : priceList) {
                if (!price.isChecked()) {
                    continue;
                }
                if (priceIds.length() > 0) {
                    priceIds.append(",");
                }
                priceIds.append(price.getPriceId());
                int mBuyNum = price.getMinBuyNum();//每个购物项最小购买数
                int count = price.getQuantity();
                totalPrice += price.getVipPriceCheckBuyCart() * price.getQuantity();
                // Example: a minimum of 3 with quantity 1 gives "还需增加2个" and stops the settle.
                if (count > 0 && mBuyNum > count) {
                    MyToast.showToast(mContext, String.format("%s项目%d个起购，还需增加%d个即可下单", price.getName(), mBuyNum, mBuyNum - count));
                    return;
                }
                if (price.getQuantity() > 0) {
                    manyPriceCount++;
                }

                JSONObject cartJson = new JSONObject();
                try {
                    cartJson.put("priceId", price.getPriceId());
                    cartJson.put("quantity", count);
                    cartJson.put("skuName", price.getSkuName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cartJsonArray.put(cartJson);
            }

            // Every checked item had zero quantity, or nothing was checked.
            if (manyPriceCount == 0) {
                MyToast.showToast(mContext, "请至少选择一个项目");
                return;
            }
            // Both sides are rounded before comparing. Example: a minimum of 100 and a total of
            // 85.5 ask the user to add 14.5 yuan.
            if (ArithTool.round(minBuyPrice) > ArithTool.round(totalPrice)) {// 判断是否满足起购价格
                double price = ArithTool.sub(ArithTool.round(minBuyPrice), ArithTool.round(totalPrice));
                MyToast.showToast(mContext, "该店铺" + ArithTool.round(minBuyPrice) + "元起购，请添加" + price + "元服务即可下单", 1);
                return;
            }
            // 商品起购价格
            double price = ArithTool.sub(ArithTool.round(totalPrice), service.getMinBuyPrice());
            if (price < 0) {
                // 差*元起购
                String s = df.format(Math.abs(price));
                MyToast.showToast(mContext, String.format("差%s元起购", s));
                return;
            }

            // A shop with isManyItems 0 accepts only one item per order.
            if (service.getIsManyItems() == 0 && manyPriceCount > 1) {
                showManyItemsDialog();
                return;
            }
            // The price check runs and the "buy" analytics event is logged only when a user is
            // signed in.
            if (checkIsLogin()) {
                checkPriceSkuInfo(service.getServiceId(), priceIds.toString());
                MobclickAgent.onEvent(mContext, "buy");
            }
        }

        private void showManyItemsDialog() {
            MyAlertDialog dialog = new MyAlertDialog(mContext);
            dialog.setMessage("抱歉！该店每单只能预约一项服务，如需预约多项服务请分成多个订单");
            dialog.setPositiveButton("确定", null);
        }
    }

    /**
     * A signed-in user returns true. Otherwise the login dialog is prepared on the host activity
     * and false is returned.
     */
    private boolean checkIsLogin() {
        User user = UserManager.getInstance(mContext).getUserInfo();
        if (user != null) {
            return true;
        }
        LoginDialog.getInstance().setInfo((Activity) mContext);
        return false;
    }

    /**
     * Writes the visit-fee note. The fee name comes from the config map keyed by category, with
     * "上门费" as the fallback. Example: fee 10, free threshold 50, subtotal 30 give "(满50免10上门费)". A
     * threshold of 0 gives "(另需上门费10)". A reached threshold, or no fee, clears the text.
     */
    private void refreshBuyState(ViewHolder holder, Double totalPrice, Double noFixFeePrice,
                                 Double fixFee, String category) {
        // Rounding to two places keeps the threshold comparisons below from being affected by
        // floating-point noise.
        fixFee = ArithTool.round(fixFee, 2);
        noFixFeePrice = ArithTool.round(noFixFeePrice, 2);
        if (fixFee > 0) {
            String name = null;
            Config config = UserManager.getInstance(mContext).getConfig();
            if (config != null) {
                Map<String, String> nameMap = config.getFixFeeName();
                if (nameMap != null) {
                    name = nameMap.get(category);
                }
            }
            if (TextUtils.isEmpty(name)) {
                name = "上门费";
            }
            if (noFixFeePrice > totalPrice) {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(String.format("(满%s免%s%s)", Util.priceFormat(noFixFeePrice), Util.priceFormat(fixFee),name));
            } else if (noFixFeePrice == 0) {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(String.format("(另需%s%s)", name, Util.priceFormat(fixFee)));
            } else {
                holder.tvDesc.setText("");
            }
        } else {
            holder.tvDesc.setText("");
        }
    }

    /**
     * Caches one shop row's views so that recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView tvPrice;
        TextView tvCategory;
        TextView tvTitle;
        TextView tvOriginalPrice;
        TextView btnDetele;
        TextView tvDesc;
        TextView tv_mzDesc;
        TextView tvVipSaveMoney;
        TextView tv_inshop;
        Button btnSettle;
        ImageView cbAll;
        View bottomLine;
        View mzLayout;
        View btnInshop;
        LinearLayout subItemLayout;
        View vipLayout;
    }

    /**
     * Asks the server to confirm the chosen prices. Code 501 shows a price-change notice but
     * processing continues. Empty data sends the user back to the shop page. Otherwise each entry
     * with state 1 is rebuilt as a Price, and its count is synced into the local cart and sent to
     * the server without waiting for the result.
     */
    private void checkPriceSkuInfo(final String serviceId, String priceIds) {
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/" + user.getUserId() +
                "/check_shoppingcart?priceIds=" + priceIds;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mId = "check_shoppingcart";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray dataArray = response.optJSONArray("data");
                int code = response.optInt("code");
                if(code==501){
                    MyToast.showToast(mContext,"服务规格已更新，注意价格变动哦～");

                }
                if (dataArray == null || dataArray.length() <= 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ServiceDetailsActivity.class);
                    intent.putExtra("service_id", serviceId);
                    intent.putExtra("shopFromPath", ShopPathFrom.SHOP_PURCHASE_AGAIN);
                    MyToast.showToast(mContext,"店铺内容有变,请重新选择");
                    mContext.startActivity(intent);
                    return;
                }
                ArrayList<Price> priceList = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jo = dataArray.optJSONObject(i);
                    if (jo.optInt("state") != 1) {
                        continue;
                    }
                    Price priceItem = new Price();
                    priceItem.setId(jo.optString("priceId"));
                    priceItem.setServiceId(jo.optString("serviceId"));
                    priceItem.setCartId(jo.optString("cartId"));
                    priceItem.setRootcategoryid(jo.optString("category"));
                    priceItem.setName(jo.optString("name"));
                    priceItem.setPrice(jo.optDouble("price", 0.0));
                    priceItem.setPriceUnit(jo.optString("priceUnit"));
                    priceItem.setVipPrice(jo.optDouble("vipPrice", 0.0));
                    priceItem.setSkuName(jo.optString("skuName"));
                    priceItem.setSkuUnit(jo.optString("skuUnit"));
                    priceItem.setSkuPrice(jo.optDouble("skuPrice", 0.0));
                    priceItem.setSkuVipPrice(jo.optDouble("skuVipPrice", 0.0));
                    priceItem.setHasEvent(jo.optBoolean("hasEvent"));
                    priceItem.setUseSku(jo.optInt("useSku"));
                    priceItem.setLimitNum(jo.optInt("limitNum"));
                    priceItem.setStockNum(jo.optInt("stockNum"));
                    priceItem.setMinBuyNum(jo.optString("minBuyNum"));
                    priceItem.setQuantity(jo.optInt("quantity"));
                    priceItem.setPriceType(jo.optString("priceTypeStr"));
                    priceItem.setAccessionPrice(jo.optDouble("accessionPrice", 0.0));
                    CartManager.getInstance(mContext).refreshServicePriceCount(serviceId, priceItem, priceItem
                            .getQuantity());
                    CartManager.getInstance(mContext).requestUpdateCart(priceItem, priceItem.getQuantity(), new
                            MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject response) {

                        }

                        @Override
                        public void onFail(String msg, int code, boolean isServerError) {

                        }
                    });
                    priceList.add(priceItem);
                }
                // A price id is passed on only when exactly one item survives. With two or more,
                // BuyActivity receives only the service id.
                final String buyPriceId = priceList.size() == 1 ? priceList.get(0).getPriceId() : null;
                // The ID-card check runs only when the server says this order needs it, and goes
                // straight to buying otherwise.
                UserManager.getInstance(mContext).loadOrderNeedIdCardVerify(buyPriceId, need -> {
                    if (need == 1) {
                        loadCertifyInfo(serviceId, buyPriceId);
                    } else {
                        toBuyActivity(serviceId, buyPriceId);
                    }
                });
            }

            @Override
            public void onFail(String msg, int code, boolean isServerError) {
                MyToast.showToast((Activity) mContext, msg, isServerError);
            }
        });
    }

    /**
     * Loads the user's ID-card status. PASS proceeds to buying. Any other status, including a
     * missing data object, opens the certification dialog prefilled with the returned name and
     * number, and that dialog continues to buying through its callback.
     */
    private void loadCertifyInfo(final String serviceId, final String buyPriceId) {
        User user = UserManager.getInstance(mContext).getUserInfo();
        if (user == null) {
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                String name = null;
                String idCard = null;
                String status = null;
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    name = data.optString("name");
                    idCard = data.optString("idCard");
                    status = data.optString("status");
                }
                if (TextUtils.equals(status, "PASS")) {
                    toBuyActivity(serviceId, buyPriceId);
                } else {
                    new CertificationDialog((Activity) mContext, name, idCard,
                            () -> toBuyActivity(serviceId, buyPriceId));
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isServerError) {
                MyToast.showToast((Activity) mContext, msg, isServerError);
            }
        });
    }

    /**
     * Opens the order screen with request code 88, marking the launch as coming from the cart. The
     * price id is added only when it is non-empty.
     */
    private void toBuyActivity(String serviceId, String priceId) {
        Intent intent = new Intent(mContext, BuyActivity.class);
        intent.putExtra("service_id", serviceId);
        if (!MyTextUtil.isEmptyString(priceId)) {
            intent.putExtra("priceId", priceId);
        }
        intent.putExtra("from_cart", true);
        ((Activity) mContext).startActivityForResult(intent, 88);
    }

    /**
     * The host implements this to react whenever refreshData removes a shop row.
     */
    public interface OnCartInteractionListener {
        void onEnterSupermarket();
    }

    /**
     * Orders tiers by ascending threshold, using the difference plus 0.5 truncated to an int.
     * Example: thresholds 50 and 100 give −49, so 50 sorts first.
     */
    public static class MyComparator implements Comparator<TotalReduceEntity> {

        @Override
        public int compare(TotalReduceEntity object1, TotalReduceEntity object2) {

            // 升序
            return (int) (object1.getTotal() - object2.getTotal() + 0.5);
        }
    }

    /**
     * The shared click handler. It ignores rapid repeat taps and records the touch, then
     * dispatches by view id. Delete opens the dialog for the tagged position, title and shop open
     * the shop page, a sub-row opens the price detail page, and the VIP banner opens membership
     * with request code 89.
     */
    @Override
    public void onClick(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }

        //upload touch position
        CrashHandler.addTouchAction(mContext, getClass().getSimpleName(), view.getId());
        int id = view.getId();
        Bundle bundle;
        if (id == R.id.cart_item_btn_detele) {
            int position = (int) view.getTag();
            showDeteleDialog(position);
        } else if (id == R.id.cart_item_tv_title || id == R.id.cart_item_btn_inshop) {
            bundle = (Bundle) view.getTag();
            // A missing tag means no id was bound, so nothing is opened.
            if (bundle == null) {
                return;
            }
            Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
            intent.putExtra("service_id", bundle.getString("id"));
            intent.putExtra("shopFromPath", ShopPathFrom.SHOP_CART);
            mContext.startActivity(intent);
        } else if (id == R.id.cart_sub_item_layout) {
            bundle = (Bundle) view.getTag();
            if (bundle == null)
                return;
            Intent intent = new Intent();
            intent.setClass(mContext, ServicePriceDetailsActivity.class);
            intent.putExtra("id", bundle.getString("id"));
            mContext.startActivity(intent);
        } else if (id == R.id.cart_item_vip_layout) {
            Intent intent = new Intent(mContext, MyOpenMemberActivity.class);
            intent.putExtra("entry", "cart");
            ((MyCartActivity) mContext).startActivityForResult(intent, 89);
        }
    }

}
