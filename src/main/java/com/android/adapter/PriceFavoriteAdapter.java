/*
 * Shows favorited prices as cards and handles taps on them. The full bind fills each card from a
 * Price: image, corner label, promotion badges, price, shop and sales. Partial binds with the
 * "selected" or "more" payload refresh only the selection label or the long-press overlay. A
 * single adapter instance listens to every card, shop row, overlay and delete button; it
 * dispatches on view id and reads the list index or price id from tags written during bind. State
 * shared across rows is currLongClickPosition, which card shows its overlay, and isSelectedMode,
 * which turns taps into check toggles reported through MyOnRefreshListener. Deletion runs a
 * confirm dialog, then a ServiceManager request, then onRefresh with the price id; the list itself
 * is never edited here.
 */
package com.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//单个的价格收藏数据适配器
public class PriceFavoriteAdapter extends RecyclerView.Adapter<PriceFavoriteAdapter.ViewHolder> implements View.OnClickListener {
    private final Context mContext;
    /**
     * May be null; every use checks it first, so callbacks are then dropped silently.
     */
    private final MyOnRefreshListener mListener;
    private ArrayList<Price> list;
    private final String orderClick;//下单点击来源
    private boolean isSelectedMode;//是否为选择模式

    /**
     * Holds -1 when no card shows its overlay. Only one card at a time can show it, because a long
     * press on another card refreshes the old one as well.
     */
    private int currLongClickPosition = -1;//当前长按的布局索引（长按可以执行删除手势）
    private final DecimalFormat df;//价格格式化工具
    /**
     * The long-press overlay is offered only while this is 0.
     */
    private int pageType = 0;//页面类型，为0时支持长按
    /**
     * One dialog is reused for every delete request; it is shown before each request and cancelled
     * in both callbacks.
     */
    private final MyProgressBarDialog mProgressDialog;//加载中的进度弹框（删除加载中）

    /**
     * Half the screen width minus 30dp. For example, a 1080px screen where 30dp converts to 90px
     * gives 540 - 90 = 450px. Badge widths are summed against this limit.
     */
    private final int cardPromotionWidth;//营销卡可用的最大宽度

    public PriceFavoriteAdapter(Context context, ArrayList<Price> list, String priceOrderClick, MyOnRefreshListener listener) {
        // Delegates with selection mode off.
        this(context, list, priceOrderClick, false, listener);
    }

    public PriceFavoriteAdapter(Context context, ArrayList<Price> list, String priceOrderClick, boolean isSelectedMode, MyOnRefreshListener listener) {
        mContext = context;
        this.list = list;
        orderClick = priceOrderClick;
        this.isSelectedMode = isSelectedMode;
        mListener = listener;
        //计算营销卡可显示的最大宽度
        cardPromotionWidth = (int) (Util.getScreenWidth(context) / 2f - DisplayUtil.dip2px(context, 30));
        // One shared format is used for every amount shown on the cards.
        df = Util.getDecimalFormat();
        mProgressDialog = new MyProgressBarDialog(context);
    }

    /**
     * Only swaps the reference and does not notify, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setList(ArrayList<Price> list) {
        this.list = list;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSelectedMode(boolean selectedMode) {
        // Does not rebind anything; rows pick up the new mode on their next full bind.
        isSelectedMode = selectedMode;
    }

    /**
     * Does nothing when no card is marked. Otherwise it refreshes only the previously marked row
     * with the "more" payload, so that row just hides its overlay instead of rebinding fully.
     */
    public void resetCurrLongClickPosition() {
        if (currLongClickPosition != -1) {
            int lastIndex = currLongClickPosition;
            currLongClickPosition = -1;
            //刷新更多布局
            notifyItemChanged(lastIndex + 1, "more");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_price_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the superclass forwards to the two-argument bind. With payloads, each
        // String payload is applied in turn and other payload types are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    String key = (String) payload;
                    if (TextUtils.equals(key, "selected")) {
                        //选择模式"已选""选择"切换
                        Price price = list.get(position);
                        refreshSelectModeStatus(holder.tvSelectStatus, price.isChecked());
                    } else if (TextUtils.equals(key, "more")) {
                        // 只刷新更多布局
                        if (currLongClickPosition == position) {
                            //长按
                            holder.itemMore.setVisibility(View.VISIBLE);
                        } else {
                            //取消长按
                            holder.itemMore.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every view touched here is set in both branches, because a recycled holder still carries
        // the previous row's visibility, text and colors.
        Price price = list.get(position);

        // The same height goes to the image, the off-shelf shade and the overlay, so the shade and
        // the overlay cover exactly the picture.
        int picHeight = Util.getScreenWidth(mContext) / 2 - DisplayUtil.dip2px(mContext, 20);//item缩略图的高度
        holder.mImgPic.getLayoutParams().height = picHeight;
        holder.itemShade.getLayoutParams().height = picHeight;
        holder.itemMore.getLayoutParams().height = picHeight;

        //顶部分割线
        holder.topLine.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);

        // 给 Button 设置当前 item 的 position
        holder.itemLayout.setTag(position);//下标的二次校验
        // The delete buttons carry the price id rather than the position, and
        // showDeleteFaveriteDialog receives that id.
        holder.mBtnDel.setTag(price.getId());//价格id，删除时使用
        holder.mBtnDel2.setTag(price.getId());//价格id，删除时使用
        holder.shopLayout.setTag(position);
        setSelectedModeViewStatus(holder, price.isChecked());

        //未上架时显示遮罩
        if (price.getInService() != 1) {
            //已下架
            holder.itemShade.setVisibility(View.VISIBLE);
        } else {
            //已上架
            holder.itemShade.setVisibility(View.GONE);
        }
        // Keeps the overlay on the marked row when a full bind runs, and clears it from recycled
        // holders.
        if (currLongClickPosition == position) {
            //长按
            holder.itemMore.setVisibility(View.VISIBLE);
        } else {
            //取消长按
            holder.itemMore.setVisibility(View.GONE);
        }
        // Quick services skip the ad/recommend label entirely, so it is hidden here as well.
        if (price.isQuick()) {
            //快捷服务显示自营标志，隐藏店铺
            holder.shopLayout.setVisibility(View.GONE);
            holder.mIvZY.setVisibility(View.VISIBLE);
            holder.mTvTuiguang.setVisibility(View.GONE);
        } else {
            holder.shopLayout.setVisibility(View.VISIBLE);
            holder.mIvZY.setVisibility(View.GONE);

            //判断左上角显示的标志
            if (price.getIsPopu() == 1) {
                //广告
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("广告");
                holder.mTvTuiguang.setTextColor(0xffcecece);
            } else if (price.isRecommend()) {
                //系统推广
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("推广");
                holder.mTvTuiguang.setTextColor(0xff6fcaff);
            } else {
                holder.mTvTuiguang.setVisibility(View.GONE);
            }
        }

        //处理缩略图
        String picUrl = price.getPicUrl();
        MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, picUrl, R.mipmap.img_pic_default, 8, holder.mImgPic);
        //显示标签
        String notice = price.getNotice();
        if (TextUtils.isEmpty(notice)) {
            holder.mTvTag.setVisibility(View.GONE);
        } else {
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(notice);
            // The background is picked by notice length: up to 2 characters, exactly 3, exactly 4,
            // or 5 and more. A four-character notice, for example, gets text_cct_shape1.
            if (notice.length() <= 2) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape0);
            } else {
                if (notice.length() == 3) {
                    holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1_0);
                } else if (notice.length() == 4) {
                    holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1);
                } else {
                    holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape2);
                }
            }
        }

        //处理价格标题
        String goodsName = price.getName();
        holder.mTextTitle.setText(goodsName);

        //营销卡判断
        //是否拥有分期优惠
        final boolean isHasXYHF = price.getInstallment() == 1 && price.getFixFee() > 0;
        //是否支持免支付预约，且价格满足最低预约金额
        double appointmentMinBill = price.getAppointmentMinBill();
        // The rounded difference between the VIP check price and the minimum bill must not be
        // negative. With 120 against 100 the difference is 20, so the row qualifies; with 80
        // against 100 it does not.
        final boolean isHasMZFYJ = price.getSupportAppointment() == 1 && ArithTool.round(price.getVipPriceCheck() - appointmentMinBill) >= 0;
        int roomWidth = 0;
        if (isHasMZFYJ) {
            //支持免支付预约时显示标志
            holder.mIvMZFYY.setVisibility(View.VISIBLE);
        } else {
            holder.mIvMZFYY.setVisibility(View.GONE);
        }
        //判断满减活动、首单立减卡、领券减 卡片显示
        Promotion promotion = price.getPromotion();
        // When the appointment badge is shown, all three reduction badges are hidden whatever the
        // promotion holds.
        if (!isHasMZFYJ && promotion != null) {
            List<Promotion.TotalReduceEntity> total_reduce = promotion.getTotal_reduce();
            if (total_reduce != null && total_reduce.size() > 0) {
                //判断满减活动，优先取小于当前价格的最大优惠额
                Promotion.TotalReduceEntity totalReduceCurrEntity = getReduceEntity(price, total_reduce);
                holder.mTvTR.setVisibility(View.VISIBLE);
                // This badge is shown without a width check, and its width is always added to
                // roomWidth.
                holder.mTvTR.setText(String.format("满%s减%s", df.format(totalReduceCurrEntity.getTotal()), df.format(totalReduceCurrEntity.getReduce())));
                roomWidth += MyTextUtil.getStringWidth(holder.mTvTR);
            } else {
                holder.mTvTR.setVisibility(View.GONE);
            }

            List<Promotion.TotalReduceEntity> first_reduction = promotion.getFirst_reduction();
            if (first_reduction != null && first_reduction.size() > 0) {
                //首单立减券
                Promotion.TotalReduceEntity first_reduction_entity = getReduceEntity(price, first_reduction);
                holder.mTvFR.setVisibility(View.VISIBLE);
                // The threshold form is used only when total exceeds reduce and total exceeds the
                // VIP check price. With total 100 and reduce 20, a VIP price of 80 shows the
                // 100/20 threshold text, while a VIP price of 150 shows the flat 20 reduction.
                if (ArithTool.round(first_reduction_entity.getTotal() - first_reduction_entity.getReduce()) > 0 && ArithTool.round(first_reduction_entity.getTotal() - price.getVipPriceCheck()) > 0) {
                    //显示首单满x减y
                    holder.mTvFR.setText(String.format("首单满%s减%s", df.format(first_reduction_entity.getTotal()), df.format(first_reduction_entity.getReduce())));
                } else {
                    //显示首单立减
                    holder.mTvFR.setText(String.format("首单立减%s", df.format(first_reduction_entity.getReduce())));
                }
                roomWidth += MyTextUtil.getStringWidth(holder.mTvFR);
            } else {
                holder.mTvFR.setVisibility(View.GONE);
            }

            List<Promotion.TotalReduceEntity> coupon_reduction = promotion.getCoupon_reduction();
            if (coupon_reduction != null && coupon_reduction.size() > 0) {
                //领券减
                Promotion.TotalReduceEntity coupon_reduction_entity = getReduceEntity(price, coupon_reduction);
                // The threshold form is shown only while the VIP check price is below the coupon
                // total.
                if (ArithTool.round(coupon_reduction_entity.getTotal() - price.getVipPriceCheck()) > 0) {
                    //显示满xx减yy
                    holder.mTvCR.setText(String.format("领券%s减%s", df.format(coupon_reduction_entity.getTotal()), df.format(coupon_reduction_entity.getReduce())));
                } else {
                    //显示领券减yy
                    holder.mTvCR.setText(String.format("领券减%s", df.format(coupon_reduction_entity.getReduce())));
                }
                // Shown only if it still fits under cardPromotionWidth. With roomWidth 300 and a
                // 180px coupon, 480 is not below 450, so the badge is hidden and roomWidth stays
                // at 300.
                int couponWidth = roomWidth + MyTextUtil.getStringWidth(holder.mTvCR);
                if (couponWidth < cardPromotionWidth) {
                    holder.mTvCR.setVisibility(View.VISIBLE);
                    roomWidth = couponWidth;
                } else {
                    holder.mTvCR.setVisibility(View.GONE);
                }
            } else {
                holder.mTvCR.setVisibility(View.GONE);
            }
        } else {
            holder.mTvTR.setVisibility(View.GONE);
            holder.mTvFR.setVisibility(View.GONE);
            holder.mTvCR.setVisibility(View.GONE);
        }

        //按剩余宽度判断分期卡能否显示，超出则不显示
        if (isHasXYHF) {
            // Checked after the coupon badge, so the installment badge only gets the width the
            // earlier badges left.
            int xyhfWidth = roomWidth + MyTextUtil.getStringWidth(holder.mIvXYHF);
            if (xyhfWidth < cardPromotionWidth) {
                //设置显示
                holder.mIvXYHF.setVisibility(View.VISIBLE);
                roomWidth = xyhfWidth;
            } else {
                holder.mIvXYHF.setVisibility(View.GONE);
            }
        } else {
            holder.mIvXYHF.setVisibility(View.GONE);
        }
        // The badge row is hidden only when neither the appointment badge nor any width-counted
        // badge is visible.
        if (!isHasMZFYJ && roomWidth <= 0) {
            holder.hdLayout.setVisibility(View.GONE);
        } else {
            holder.hdLayout.setVisibility(View.VISIBLE);
        }

        //显示价格
        if (isHasMZFYJ || price.getPrice() < 0.009) {
            holder.mTextPrice.setVisibility(View.GONE);
            holder.mTextPriceUnit.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
        } else {
            String moneyStr = df.format(price.getPrice());
            // Colors and margin are set on every bind because holders are recycled.
            holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
            layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 5);
            holder.mTextPrice.setText(moneyStr);
            holder.mTextPriceUnit.setText(price.getPriceUnit());
            holder.mTextPrice.setVisibility(View.VISIBLE);
            holder.mTextPriceUnit.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.VISIBLE);
        }

        //显示商店名称
        String shopName = MyTextUtil.getStringDefaultEmpty(price.getServiceTitle());
        holder.mTextShopName.setText(shopName);

        //显示销量、好评率
        String mSales = price.getSalesNumView();
        // The separator is turned on here and turned off again at 342 when the rating is missing.
        // It therefore stays visible only when both sales and rating are shown.
        if (!MyTextUtil.isEmptyString(mSales)) {
            holder.mTextSales.setText(String.format("已售%s", mSales));
            holder.mTextSales.setVisibility(View.VISIBLE);
            holder.mTextSalesLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTextSales.setVisibility(View.GONE);
            holder.mTextSalesLine.setVisibility(View.GONE);
        }

        String mSales2 = price.getPositiveCommentRate();
        // A "--" rating is treated the same as no rating.
        if (MyTextUtil.isEmptyString(mSales2) || "--".equals(mSales2)) {
            holder.mTextSales2.setVisibility(View.GONE);
            holder.mTextSalesLine.setVisibility(View.GONE);
        } else {
            String show2 = String.format("好评%s", mSales2);
            holder.mTextSales2.setText(show2);
            holder.mTextSales2.setVisibility(View.VISIBLE);
        }

        //销量与好评都不显示时隐藏整体
        holder.mSalesLayout.setVisibility(holder.mTextSales.getVisibility() == View.VISIBLE || holder.mTextSales2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置选择模式的整体载体
     */
    private void setSelectedModeViewStatus(ViewHolder holder, boolean isChecked) {
        // The arrow becomes INVISIBLE rather than GONE, so the shop row keeps its width while the
        // status label is shown.
        if (isSelectedMode) {
            holder.tvSelectStatus.setVisibility(View.VISIBLE);
            holder.shopArrow.setVisibility(View.INVISIBLE);
            refreshSelectModeStatus(holder.tvSelectStatus, isChecked);
        } else {
            holder.tvSelectStatus.setVisibility(View.GONE);
            holder.shopArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新选择模式状态
     */
    private void refreshSelectModeStatus(TextView btnSelect, boolean isChecked) {
        // Checked rows get an opaque red background and unchecked rows a half-transparent grey
        // one, each with its own left icon.
        if (isChecked) {
            btnSelect.setText("已选");
            MyTextUtil.setViewBackgroundDrawable(btnSelect, 0xffe94840, new float[]{8, 0, 8, 0});
            MyTextUtil.setTextViewLeftDrawable(btnSelect, R.mipmap.img_preview_history_item_selected);
        } else {
            btnSelect.setText("选择");
            MyTextUtil.setViewBackgroundDrawable(btnSelect, 0x7f666666, new float[]{8, 0, 8, 0});
            MyTextUtil.setTextViewLeftDrawable(btnSelect, R.mipmap.img_preview_history_item_unselected);
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    //获取最合适的满减卡
    private Promotion.TotalReduceEntity getReduceEntity(Price price, List<Promotion.TotalReduceEntity> total_reduce) {
        // Candidates are split by whether their threshold is within getPrice(), the regular price,
        // not the VIP check price used elsewhere.
        Promotion.TotalReduceEntity totalReduceL = null;//临界值偏小的
        Promotion.TotalReduceEntity totalReduceR = null;//临界值偏大的
        for (Promotion.TotalReduceEntity totalReduce : total_reduce) {
            if (totalReduce.getTotal() <= price.getPrice()) {
                // Among reachable thresholds, keeps the largest reduction, and on a tie the lower
                // threshold.
                if (totalReduceL == null || totalReduceL.getReduce() < totalReduce.getReduce() || (totalReduceL.getReduce() == totalReduce.getReduce() && totalReduceL.getTotal() > totalReduce.getTotal())) {
                    totalReduceL = totalReduce;
                }
            } else {
                // Among unreachable thresholds, keeps the lowest threshold, and on a tie the
                // larger reduction.
                if (totalReduceR == null || totalReduceR.getTotal() > totalReduce.getTotal() || (totalReduceR.getTotal() == totalReduce.getTotal() && totalReduceR.getReduce() < totalReduce.getReduce())) {
                    totalReduceR = totalReduce;
                }
            }
        }
        // Returns the best reachable entry, else the nearest unreachable one; it is null only for
        // an empty list. With tiers (100,10), (200,30) and (300,50): price 250 returns (200,30),
        // and price 50 returns (100,10).
        return totalReduceL != null ? totalReduceL : totalReduceR;
    }


    @Override
    public void onClick(View view) {
        // Every click is recorded through CrashHandler before it is dispatched.
        CrashHandler.addTouchAction(mContext, getClass().getSimpleName(), view.getId());
        switch (view.getId()) {
            case R.id.item_price_favorite_item_layout:
                int index = (int) view.getTag();
                // In selection mode a tap toggles the check right away, before the
                // fast-double-click guard.
                if (isSelectedMode) {
                    clickSelectedIndex(index);
                    return;
                }
                // 点击更多列表恢复隐藏
                if (Util.isFastDoubleClick()) {
                    return;
                }
                if (index >= 0 && index < list.size()) {
                    Price price = list.get(index);
                    // Off-shelf taps return before the reset below, so an open overlay stays
                    // visible.
                    if (price.getInService() != 1/*未上架*/) {
                        //已下架
                        return;
                    }
                    openPriceDetailsActivity(price);
                }
                // Runs after opening details, and also when the index was out of bounds.
                resetCurrLongClickPosition();
                break;
            case R.id.item_service_shop_layout:
                int shopIndex = (int) view.getTag();
                if (isSelectedMode) {
                    clickSelectedIndex(shopIndex);
                    return;
                }
                // 点击店铺跳转服务
                if (Util.isFastDoubleClick()) {
                    return;
                }
                // Bounds and shelf checks happen inside openServiceDetailsActivity.
                openServiceDetailsActivity(shopIndex);
                break;
            case R.id.item_price_favorite_btn_more:
                //将更多列表恢复隐藏
                if (Util.isFastDoubleClick()) {
                    return;
                }
                // A tap on the overlay itself closes it.
                resetCurrLongClickPosition();
                break;
            //删除按钮//取消关注
            case R.id.item_price_favorite_btn_delete:
            // Both delete buttons share one path and read the price id from their tag.
            case R.id.item_price_favorite_btn_delete_2:
                if (Util.isFastDoubleClick()) {
                    return;
                }
                String id = (String) view.getTag();
                showDeleteFaveriteDialog(id);
                break;
        }
    }

    //点击选择模式的选中、未选中状态
    private void clickSelectedIndex(int index) {
        // Any exception, such as a stale index, is printed and the tap is ignored. The checked
        // flag is flipped on the Price object held in the list.
        try {
            Price price = list.get(index);
            price.setChecked(!price.isChecked());
            // Refreshes only the selection label through the "selected" payload, then tells the
            // listener so the caller can recount its selection.
            notifyItemChanged(index + 1, "selected");
            if (mListener != null) {
                mListener.onChangeCartStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示删除关注的弹框
    private void showDeleteFaveriteDialog(final String id) {
        final MyConfirmDialog dialog = new MyConfirmDialog(mContext);
        dialog.setTitle("确认要取消关注？");
        dialog.setNegativeButton("取消", null);
        // Closes the dialog first, then starts the request that shows the progress dialog.
        dialog.setPositiveButton("确定", view -> {
            dialog.dismiss();
            deleteFaverite(id);
        });
    }

    //取消关注的请求
    private void deleteFaverite(final String id) {
        mProgressDialog.show();
        // The response body is not inspected. Any success callback counts as deleted.
        ServiceManager.getInstance(mContext).loadDelCollectionPrices(id, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject res) {
                // Clears the overlay, since the deleted card was probably the marked one. The
                // listener then receives the id so it can drop the row.
                resetCurrLongClickPosition();
                if (mListener != null) {
                    mListener.onRefresh(id);
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                // Failures are shown as a dialog when the context is an Activity and as a toast
                // otherwise. The overlay and the list are left as they were.
                if (mContext instanceof Activity) {
                    MyToast.showDialog((Activity) mContext, msg);
                } else {
                    MyToast.showToast(mContext, msg);
                }
                mProgressDialog.cancel();
            }
        });
    }

    //跳转价格详情
    private void openPriceDetailsActivity(final Price price) {
        // The whole Price is stored in ServiceManager before the activity starts, and the activity
        // also gets the id through the "id" extra.
        ServiceManager.getInstance(mContext).setTempPriceInfo(price);
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, ServicePriceDetailsActivity.class);
        mIntent.putExtra("id", price.getId());
        mContext.startActivity(mIntent);
        // The order-click source is recorded only when one was given to the constructor.
        if (orderClick != null) {
            DaowayApplication.setOrderClickAction(orderClick);
        }
    }

    //跳转店铺详情
    private void openServiceDetailsActivity(final int index) {
        // Out-of-range and off-shelf rows are ignored without any feedback.
        if (index < 0 || index >= list.size()) {
            return;
        }
        Price price = list.get(index);
        if (price.getInService() != 1/*未上架*/) {
            //已下架
            return;
        }
        Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
        intent.putExtra("service_id", price.getServiceId());
        mContext.startActivity(intent);
    }

    /**
     * 创建ViewHolder，RecyclerView 必须的。
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvZY;
        public TextView mTextTitle;
        private final TextView mTextPrice;
        private final TextView mTextPriceUnit;
        private final TextView mTextShopName;
        private final TextView mTextSales;
        private final View mTextSalesLine;
        private final TextView mTextSales2;
        private final TextView mTvZhimaCredit;//先享后付
        private final TextView mIvXYHF;//分期标志
        private final View mIvMZFYY;//免支付预约
        private final TextView mTvTR;//满减活动
        private final TextView mTvFR;//首单立减卡
        private final TextView mTvCR;//领券减

        private final TextView mTvTag;//角标
        private final TextView mTvTuiguang;//广告，推广

        private final View mSalesLayout;//销量好评整体

        private final View topLine;//每行的顶部的分割线
        private final View priceLayout;//有关于价格的整体
        /**
         * Container for the promotion and appointment badges, hidden by the full bind when none of
         * them applies.
         */
        private final View hdLayout;
        private final View shopLayout;

        //数据部分
        private final MyImageView mImgPic;//缩略图
        private final View itemLayout;//内容布局
        private final View itemShade;//阴影
        private final View itemMore;//长按显示的更多操作布局
        private final TextView mBtnDel;//删除这条关注
        private final TextView mBtnDel2;//删除这条关注
        private final TextView tvSelectStatus;//选中状态
        private final View shopArrow;//店铺箭头

        /**
         * Views are looked up once per holder. The adapter itself is registered as the click
         * listener, so onClick dispatches on exactly these view ids.
         */
        public ViewHolder(View view) {
            super(view);

            mIvZY = view.findViewById(R.id.item_service_iv_direct_electeion);
            mTextTitle = view.findViewById(R.id.item_service_text_title);
            mTextPrice = view.findViewById(R.id.item_service_text_price);
            mTextPriceUnit = view.findViewById(R.id.item_service_text_price_unit);
            mTextShopName = view.findViewById(R.id.item_service_text_shop_name);

            mSalesLayout = view.findViewById(R.id.item_service_sales_layout);
            mTextSales = view.findViewById(R.id.item_service_text_sales);
            mTextSalesLine = view.findViewById(R.id.item_service_text_sales_line);
            mTextSales2 = view.findViewById(R.id.item_service_text_comment_rate);

            mTvZhimaCredit = view.findViewById(R.id.item_service_tv_after_pay);
            mIvXYHF = view.findViewById(R.id.item_service_iv_xyhf);
            mIvMZFYY = view.findViewById(R.id.item_service_iv_mzfyy);
            mTvTR = view.findViewById(R.id.item_service_text_total_reduce);
            mTvFR = view.findViewById(R.id.item_service_text_first_reduce);
            mTvCR = view.findViewById(R.id.item_service_text_coupon_reduce);
            mTvTag = view.findViewById(R.id.item_service_tv_tag);
            mTvTuiguang = view.findViewById(R.id.item_service_text_tuiguang);

            topLine = view.findViewById(R.id.item_service_top_line);
            priceLayout = view.findViewById(R.id.item_service_price_layout);
            hdLayout = view.findViewById(R.id.item_service_hd_layout);
            shopLayout = view.findViewById(R.id.item_service_shop_layout);

            mImgPic = view.findViewById(R.id.item_price_favorite_pic);
            itemLayout = view.findViewById(R.id.item_price_favorite_item_layout);
            itemShade = view.findViewById(R.id.item_price_favorite_btn_shade);
            itemMore = view.findViewById(R.id.item_price_favorite_btn_more);
            mBtnDel = view.findViewById(R.id.item_price_favorite_btn_delete);
            mBtnDel2 = view.findViewById(R.id.item_price_favorite_btn_delete_2);
            tvSelectStatus = view.findViewById(R.id.item_price_favorite_tv_select_status);
            shopArrow = view.findViewById(R.id.item_service_shop_arrow);

            itemLayout.setOnClickListener(PriceFavoriteAdapter.this);
            mBtnDel.setOnClickListener(PriceFavoriteAdapter.this);
            mBtnDel2.setOnClickListener(PriceFavoriteAdapter.this);
            itemMore.setOnClickListener(PriceFavoriteAdapter.this);
            shopLayout.setOnClickListener(PriceFavoriteAdapter.this);
            // Works only when pageType is 0. It always returns true, so the long press is consumed
            // and the normal click does not also fire.
            itemLayout.setOnLongClickListener(view12 -> {
                //长按显示更多操作
                if (pageType == 0) {
                    int index = (int) view12.getTag();
                    if (index >= 0 && index < list.size()) {
                        //老的索引
                        int lastIndex = currLongClickPosition;
                        //重新赋值索引
                        currLongClickPosition = index;
                        //刷新更多布局
                        if (lastIndex != -1) {
                            // The old row is refreshed first so its overlay hides, then the new
                            // row shows its own. Long-pressing the same row twice refreshes it
                            // twice.
                            notifyItemChanged(lastIndex + 1, "more");
                        }
                        notifyItemChanged(index + 1, "more");
                    }
                }
                return true;
            });
        }
    }

    /**
     * onRefresh is called with the price id after a successful delete. onChangeCartStatus is
     * called after each selection toggle.
     */
    public interface MyOnRefreshListener {
        void onRefresh(String id);

        //刷新购物车状态
        void onChangeCartStatus();
    }
}
