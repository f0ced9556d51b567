/*
 * Feeds a RecyclerView of search results from a list of Price items, using either a standard row
 * or, when setTechMap passes mode 1, a compact row that can also show a horizontal strip of
 * technicians looked up by the item's price id. Binding fills the title, custom tags or
 * description, price, a set of promotion tags fitted into a pixel budget, the fee, the sales and
 * rating line, and the earliest-visit text. Row, shop-name, technician and "more" clicks read the
 * position that binding stores in the view's tag. They then start a details or select-person
 * activity with extras built from that Price.
 */
package com.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.SelectServicePersonActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate tag views, read the config and default address, and start every activity
     * opened from a click.
     */
    private final Context mContext;
    /**
     * The caller's list, held by reference; positions stored in view tags index into it, so it
     * should only change together with a notify, or a stale tag would open a different item.
     */
    private final ArrayList<Price> items;

    /**
     * Loaded lazily on the first standard-row bind that finds it null; if UserManager returns null
     * it is fetched again on the next bind.
     */
    private Config config;

    /**
     * Pixel budget for the promotion tags of a standard row, fixed at construction; the compact
     * row instead derives its budget per item from list22PromotionWidth.
     */
    private final int listPromotionWidth;
    private final int list22PromotionWidth;

    /**
     * Technicians keyed by price id, read by onBindViewTech_3 and MyTechAdapter.setParentIndex;
     * while it is null no technician strip is shown.
     */
    private HashMap<String, ArrayList<Technician>> mTechMap;
    /**
     * When 1, every row uses the compact layout; any other value keeps the standard one.
     */
    private int category22Mode;

    /**
     * Shared number format for prices, fees, hours and reduce amounts; its pattern comes from
     * Util.
     */
    private final DecimalFormat df;

    public SearchItemAdapter(Context context, ArrayList<Price> items) {
        this.mContext = context;
        this.items = items;
        // Screen width minus the 31.4% image square and 30dp of margins; e.g. a 1080px screen
        // where dip2px(30) gives 90 yields (int)(1080 - 339.12 - 90) = 650.
        this.listPromotionWidth = (int) (Util.getScreenWidth(context) - Util.getScreenWidth(context) * 0.314 - DisplayUtil.dip2px(context, 30));
        // Same idea for the compact row, whose image is 16.9% of the width; with 1080px and
        // dip2px(37) giving 111 this is (int)(1080 - 182.52 - 111) = 786.
        this.list22PromotionWidth = (int) (Util.getScreenWidth(context) - Util.getScreenWidth(context) * 0.169 - DisplayUtil.dip2px(context, 37));
        this.df = Util.getDecimalFormat();
    }

    /**
     * Only stores the map and the mode. Nothing here notifies the view, so rows already laid out
     * keep their old view type and technician strip until the adapter is refreshed.
     */
    public void setTechMap(HashMap<String, ArrayList<Technician>> mTechMap, int category22Mode) {
        this.mTechMap = mTechMap;
        this.category22Mode = category22Mode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes only from getItemViewType in mode 1; any other type gets the standard row.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_service_22, parent, false);
            return new ViewHolder3(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_home_service, parent, false);
            return new ViewHolder1(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which matches what onCreateViewHolder built for the type.
        if (holder instanceof ViewHolder1) {
            onBindViewPrice_1((ViewHolder1) holder, position);
        } else if (holder instanceof ViewHolder3) {
            onBindViewPrice_3((ViewHolder3) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the adapter-wide mode and not on the position, so all rows
        // share one layout at a time; super returns 0 otherwise.
        if (category22Mode == 1) {
            return 2;
        }

        return super.getItemViewType(position);
    }

    /**
     * Picks which tier of a promotion to show. Tiers whose total is within the item's
     * vipPriceCheck are reachable: among them the largest reduce wins, and a tie goes to the
     * smaller total. If none is reachable, the tier with the smallest total is used, and a tie
     * goes to the larger reduce. Example: vipPriceCheck 100 with tiers (50,5), (80,10) and
     * (150,30) gives (80,10); with 40 nothing is reachable and (50,5) is returned. The result is
     * null only for an empty list, which every caller excludes by checking size first.
     */
    private Promotion.TotalReduceEntity getReduceEntity(Price price, List<Promotion.TotalReduceEntity> list) {
        Promotion.TotalReduceEntity entity = null;
        Promotion.TotalReduceEntity minReduceMoneyEntity = null;
        for (Promotion.TotalReduceEntity totalReduceEntity : list) {
            if (totalReduceEntity.getTotal() <= price.getVipPriceCheck()) {
                if (entity == null
                        || entity.getReduce() < totalReduceEntity.getReduce()
                        || (entity.getReduce() == totalReduceEntity.getReduce() && entity.getTotal() > totalReduceEntity.getTotal())) {
                    entity = totalReduceEntity;
                }
            } else {
                if (minReduceMoneyEntity == null
                        || minReduceMoneyEntity.getTotal() > totalReduceEntity.getTotal()
                        || (minReduceMoneyEntity.getTotal() == totalReduceEntity.getTotal() && minReduceMoneyEntity.getReduce() < totalReduceEntity.getReduce())) {
                    minReduceMoneyEntity = totalReduceEntity;
                }
            }
        }
        // A reachable tier always beats an unreachable one, whatever their reduce amounts.
        return entity != null ? entity : minReduceMoneyEntity;
    }

    /**
     * Caches the views of the standard row. The constructor routes the row click to the adapter's
     * onClick and the shop-name click to the service page, and both handlers read the position
     * that binding puts in the view's tag.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        private final View promotionLayout;
        private final ImageView mIvZY;
        private final TextView mTextTitle;
        private final TextView mTextDesc;

        private final LinearLayout mTags;

        private final ImageView mIvPricePlay;
        private final TextView mTextPrice;
        private final TextView mTextPriceUnit;
        private final TextView mTextVipPrice;

        private final TextView mTextShopName;
        private final TextView mTextSales;

        private final MyImageView mImgPic;
        private final View mImgLayout;
        private final TextView mTvZhimaCredit;
        private final TextView mIvXYHF;
        private final TextView mIvMZFYY;

        private final TextView mTvFixFee;
        private final View mFixFeeLine;

        private final TextView mTvAH;

        private final TextView mTvTR;
        private final TextView mTvFR;
        private final TextView mTvCR;

        private final TextView mTvTag;
        private final TextView mTvTuiguang;

        private final View topLine;
        private final View priceLayout;
        private final View itemLayout;
        private final View itemShade;

        public ViewHolder1(View view) {
            super(view);
            mIvZY = (ImageView) view.findViewById(R.id.item_service_iv_direct_electeion);

            mTextTitle = (TextView) view.findViewById(R.id.item_service_text_title);
            mTextDesc = (TextView) view.findViewById(R.id.item_service_text_desc);

            mTags = (LinearLayout) view.findViewById(R.id.item_service_sub_item_tags);

            mIvPricePlay = (ImageView) view.findViewById(R.id.item_service_img_play);

            mTextPrice = (TextView) view.findViewById(R.id.item_service_text_price);
            mTextPriceUnit = (TextView) view.findViewById(R.id.item_service_text_price_unit);
            mTextVipPrice = (TextView) view.findViewById(R.id.item_service_text_vip_price);

            mTextShopName = (TextView) view.findViewById(R.id.item_service_text_shop_name);
            mTextSales = (TextView) view.findViewById(R.id.item_service_text_sales);

            mImgPic = (MyImageView) view.findViewById(R.id.item_service_img_img);
            mImgLayout = view.findViewById(R.id.item_service_img_layout);
            mTvZhimaCredit = (TextView) view.findViewById(R.id.item_service_tv_after_pay);
            mIvXYHF = (TextView) view.findViewById(R.id.item_service_iv_xyhf);
            mIvMZFYY = (TextView) view.findViewById(R.id.item_service_iv_mzfyy);

            mTvFixFee = (TextView) view.findViewById(R.id.item_service_tv_fixfee);
            mFixFeeLine = view.findViewById(R.id.item_service_fixfee_line);

            mTvAH = (TextView) view.findViewById(R.id.item_service_ahead_hours_textview);

            mTvTR = (TextView) view.findViewById(R.id.item_service_text_total_reduce);
            mTvFR = (TextView) view.findViewById(R.id.item_service_text_first_reduce);
            mTvCR = (TextView) view.findViewById(R.id.item_service_text_coupon_reduce);

            mTvTag = (TextView) view.findViewById(R.id.item_service_tv_tag);
            mTvTuiguang = (TextView) view.findViewById(R.id.item_service_text_tuiguang);
            promotionLayout = view.findViewById(R.id.item_service_promotion_layout);
            topLine = view.findViewById(R.id.item_service_top_line);
            priceLayout = view.findViewById(R.id.item_service_price_layout);
            itemLayout = view.findViewById(R.id.item_service_layout);
            itemShade = view.findViewById(R.id.item_service_btn_shade);
            // Both backgrounds are set once here; binding leaves them alone.
            topLine.setBackgroundResource(R.color.view_bg_2);
            itemLayout.setBackgroundResource(R.color.view_bg_2);
            // The adapter itself is the listener, so onClick tells rows apart by view id and tag.
            itemLayout.setOnClickListener(SearchItemAdapter.this);
            // onBindViewPrice_1 sets this tag before the row is shown, and the cast unboxes it to
            // the list index.
            mTextShopName.setOnClickListener(v -> {
                int index = (int) v.getTag();
                openServiceDetailsActivity(index);
            });
        }
    }

    /**
     * Fills a standard row. When the position is past the list, the guard skips everything and the
     * recycled views keep their previous content. Optional views get an explicit VISIBLE or GONE
     * on each branch because a recycled holder keeps whatever the previous item left.
     */
    private void onBindViewPrice_1(ViewHolder1 holder, int position) {
        if (items != null && position < items.size()) {
            // Wide screens get a fixed 130dp square image.
            if (Util.isScreenWidth600(mContext)) {
                int w = DisplayUtil.dip2px(mContext, 130);
                holder.mImgLayout.getLayoutParams().height = w;
                holder.mImgLayout.getLayoutParams().width = w;
            } else {
                // Other screens get a square 31.4% of the screen width, the same share the
                // constructor subtracts for listPromotionWidth.
                int w = (int) (Util.getScreenWidth(mContext) * 0.314);
                holder.mImgLayout.getLayoutParams().height = w;
                holder.mImgLayout.getLayoutParams().width = w;
            }

            Price item = items.get(position);
            // Only the first row shows the top divider.
            holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // onClick passes this position to openServiceItemDetailsActivity.
            holder.itemLayout.setTag(position);


            if (item.isHasVideo()) {
                holder.mIvPricePlay.setVisibility(View.VISIBLE);
            } else {
                holder.mIvPricePlay.setVisibility(View.GONE);
            }

            holder.mTextShopName.setTag(position);

            String imgPath = item.getPicUrl();
            MyImageLoader.getInstance().loadRoundImagePH(mContext, imgPath, R.mipmap.img_pic_default, 6, holder.mImgPic);
            // Quick items show the mIvZY badge and never the mTvTuiguang label. Otherwise isPopu 1
            // takes precedence over isRecommend, and with neither flag the label is hidden.
            if (item.isQuick()) {
                holder.mIvZY.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setVisibility(View.GONE);
            } else {
                holder.mIvZY.setVisibility(View.GONE);

                if (item.getIsPopu() == 1) {
                    holder.mTvTuiguang.setVisibility(View.VISIBLE);
                    holder.mTvTuiguang.setText("广告");
                    holder.mTvTuiguang.setTextColor(0xFFCECECE);
                } else {
                    if (item.isRecommend()) {
                        holder.mTvTuiguang.setVisibility(View.VISIBLE);
                        holder.mTvTuiguang.setText("推广");
                        holder.mTvTuiguang.setTextColor(0xFF6FCAFF);
                    } else {
                        holder.mTvTuiguang.setVisibility(View.GONE);
                    }
                }
            }

            // With a notice present, its background is chosen by length in four buckets: up to 2
            // characters, exactly 3, exactly 4, and 5 or more. For example, a three-character
            // notice gets text_cct_shape1_0.
            String notice = item.getNotice();
            if (TextUtils.isEmpty(notice)) {
                holder.mTvTag.setVisibility(View.GONE);
            } else {
                holder.mTvTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setText(notice);

                if (notice.length() <= 2) {
                    holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape0);
                } else if (notice.length() == 3) {
                    holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1_0);
                } else if (notice.length() == 4) {
                    holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1);
                } else {
                    holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape2);
                }
            }

            String title = item.getName();
            holder.mTextTitle.setText(title);
            holder.mTextTitle.getPaint().setFakeBoldText(true);

            //自定义标签
            String customTagStr = item.getCustomTags();
            // Custom tags replace the description. With none, the parsed and trimmed description
            // is shown; otherwise each comma-separated value gets an inflated tag view.
            // String.split drops trailing empty entries, so "a,b," gives two tags while "a,,b"
            // gives three, with an empty middle one.
            if (TextUtils.isEmpty(customTagStr)) {
                holder.mTags.setVisibility(View.GONE);

                holder.mTextDesc.setVisibility(View.VISIBLE);
                String desc = item.getDescriptionParser().trim();
                holder.mTextDesc.setText(desc);
            } else {
                holder.mTextDesc.setVisibility(View.GONE);
                holder.mTags.setVisibility(View.VISIBLE);
                // A recycled row still holds the previous item's tag views, so they are cleared
                // before adding.
                holder.mTags.removeAllViews();
                // This local array shadows the items field only inside this branch.
                String[] items = customTagStr.split(",");

                for (String value : items) {
                    View view = View.inflate(mContext, R.layout.textview_custom_tag_view, null);
                    TextView album = (TextView) view.findViewById(R.id.service_sub_item_tv_service_time);
                    album.setText(value);
                    holder.mTags.addView(view);
                }
            }

            // True when installment is 1 and the fix fee is positive; it rules out mIvMZFYY below,
            // so the two labels never appear together.
            boolean isXYHF = item.getInstallment() == 1 && item.getFixFee() > 0;//是否信用花费

            //预约付最小金额提示
            double appointmentMinBill = item.getAppointmentMinBill();

            boolean isMZFYY = false;
            // Shown only when isXYHF is false, appointments are supported and the rounded
            // vipPriceCheck is at least appointmentMinBill. For example, 100 against 100 gives 0
            // and shows it, while against 120 it gives -20 and hides it. When shown,
            // mTvZhimaCredit and all three reduce tags are hidden below.
            if (!isXYHF && item.getSupportAppointment() == 1 && ArithTool.round(item.getVipPriceCheck() - appointmentMinBill) >= 0) {
                holder.mIvMZFYY.setVisibility(View.VISIBLE);
                isMZFYY = true;
            } else {
                holder.mIvMZFYY.setVisibility(View.GONE);
            }


            Promotion promotion = item.getPromotion();
            // Sums the measured widths of the tags made visible. The sum decides whether the
            // coupon and mIvXYHF tags still fit and whether the promotion area appears at all.
            int mPromotionW = 0;
            if (!isMZFYY && item.isZhimaCredit()) {
                holder.mTvZhimaCredit.setVisibility(View.VISIBLE);
                mPromotionW = MyTextUtil.getStringWidth(holder.mTvZhimaCredit);
            } else {
                holder.mTvZhimaCredit.setVisibility(View.GONE);
            }

            // The total and first reduce tags are shown whenever their lists are non-empty, with
            // no width check; only the coupon tag and mIvXYHF are dropped when the budget runs
            // out.
            if (!isMZFYY && promotion != null) {
                List<Promotion.TotalReduceEntity> total_reduce = promotion.getTotal_reduce();// 不重复减金额
                if (total_reduce != null && total_reduce.size() > 0) {
                    Promotion.TotalReduceEntity entity = getReduceEntity(item, total_reduce);

                    holder.mTvTR.setVisibility(View.VISIBLE);
                    holder.mTvTR.setText(String.format("满%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
                    mPromotionW += MyTextUtil.getStringWidth(holder.mTvTR);
                } else {
                    holder.mTvTR.setVisibility(View.GONE);
                }

                List<Promotion.TotalReduceEntity> first_reduction = promotion.getFirst_reduction();// 首单减金额
                if (first_reduction != null && first_reduction.size() > 0) {
                    Promotion.TotalReduceEntity entity = getReduceEntity(item, first_reduction);

                    holder.mTvFR.setVisibility(View.VISIBLE);
                    // The threshold wording is used only when reduce is below total and total is
                    // above vipPriceCheck. E.g. tier (100,10) with price 80 shows 首单满100减10, while
                    // with price 120 it shows 首单立减10.
                    if (ArithTool.round(entity.getTotal() - entity.getReduce()) > 0 && ArithTool.round(entity.getTotal() - item.getVipPriceCheck()) > 0) {
                        holder.mTvFR.setText(String.format("首单满%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
                    } else {
                        holder.mTvFR.setText(String.format("首单立减%s", df.format(entity.getReduce())));
                    }
                    mPromotionW += MyTextUtil.getStringWidth(holder.mTvFR);
                } else {
                    holder.mTvFR.setVisibility(View.GONE);
                }

                List<Promotion.TotalReduceEntity> coupon_reduce = promotion.getCoupon_reduction();// 领券减金额
                if (coupon_reduce != null && coupon_reduce.size() > 0) {
                    Promotion.TotalReduceEntity entity = getReduceEntity(item, coupon_reduce);

                    holder.mTvCR.setVisibility(View.VISIBLE);
                    // The threshold appears only while the tier's total is above vipPriceCheck;
                    // tier (100,10) with price 80 shows 领券100减10, with price 100 it shows 领券减10.
                    if (ArithTool.round(entity.getTotal() - item.getVipPriceCheck()) > 0) {
                        holder.mTvCR.setText(String.format("领券%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
                    } else {
                        holder.mTvCR.setText(String.format("领券减%s", df.format(entity.getReduce())));
                    }

                    int newPromotionW = MyTextUtil.getStringWidth(holder.mTvCR) + mPromotionW;

                    // The comparison is strict: a tag that would exactly fill listPromotionWidth
                    // is dropped, and a dropped tag's width is not added.
                    if (newPromotionW < this.listPromotionWidth) {
                        holder.mTvCR.setVisibility(View.VISIBLE);
                        mPromotionW = newPromotionW;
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

            if (isXYHF) {
                // Uses the same fit rule as the coupon tag, measured after every other tag, so
                // mIvXYHF is the first to go when space is short.
                int newPromotionW = MyTextUtil.getStringWidth(holder.mIvXYHF) + mPromotionW;
                if (newPromotionW < this.listPromotionWidth) {
                    holder.mIvXYHF.setVisibility(View.VISIBLE);
                    mPromotionW = newPromotionW;
                } else {
                    holder.mIvXYHF.setVisibility(View.GONE);
                }
            } else {
                holder.mIvXYHF.setVisibility(View.GONE);
            }

            //折扣区域显示
            if (!isMZFYY && mPromotionW <= 0) {
                holder.promotionLayout.setVisibility(View.GONE);
            } else {
                holder.promotionLayout.setVisibility(View.VISIBLE);
            }


            double price = item.getPrice();
            // Prices below 0.009 count as no price and hide the price and unit; e.g. 0.005 hides
            // them and 0.01 shows them formatted by df. mTvFixFee is hidden here too, but the
            // fix-fee block below sets its visibility again, so that block decides.
            if (price < 0.009) {
                holder.mTextPrice.setVisibility(View.GONE);
                holder.mTextPriceUnit.setVisibility(View.GONE);
                holder.mTvFixFee.setVisibility(View.GONE);
            } else {
                String tempPrice = df.format(item.getPrice());

                holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                ((LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams())
                        .rightMargin = DisplayUtil.dip2px(mContext, 5);


                holder.mTextPrice.setText(tempPrice);

                holder.mTextPriceUnit.setText(item.getPriceUnit());
                holder.mTextPrice.setVisibility(View.VISIBLE);
                holder.mTextPriceUnit.setVisibility(View.VISIBLE);
            }


            double fixFee = item.getFixFee();
            String catId = item.getCatId();
            // Fetched once and reused across binds once non-null.
            if (this.config == null) {
                this.config = UserManager.getInstance(mContext).getConfig();
            }
            String sfeeName = null;
            if (this.config != null) {
                Map<String, String> fixFeeNameMap = this.config.getFixFeeName();
                if (fixFeeNameMap != null) {
                    // The fee label is looked up by the item's category id; a missing config, map
                    // or entry leaves it null.
                    sfeeName = fixFeeNameMap.get(catId);
                }
            }
            // Uses the same 0.009 cut-off as the price. The label falls back to 上门费 and is printed
            // as label, yuan sign and amount, e.g. 上门费¥30 when df renders 30.
            if (fixFee > 0.009) {
                if (TextUtils.isEmpty(sfeeName)) {
                    sfeeName = "上门费";
                }

                holder.mFixFeeLine.setVisibility(View.VISIBLE);
                holder.mTvFixFee.setVisibility(View.VISIBLE);
                holder.mTvFixFee.setText(String.format(Locale.CHINA, "%s¥%s", sfeeName, df.format(fixFee)));
            } else {
                holder.mFixFeeLine.setVisibility(View.GONE);
                holder.mTvFixFee.setVisibility(View.GONE);
            }

            // Items outside the distance scope get a shade over the row; the position tag is put
            // on the shade only in that case.
            if (item.isInDistanceScope()) {
                holder.itemShade.setVisibility(View.GONE);
            } else {
                holder.itemShade.setVisibility(View.VISIBLE);
                holder.itemShade.setTag(position);
            }

            holder.mTextShopName.setText(MyTextUtil.getStringDefaultEmpty(item.getServiceTitle()));

            // An empty rate, "--" or the literal text "null" all mean no rating and show 暂无评价; any
            // other value is prefixed with 好评率.
            String positiveCommentRate = item.getPositiveCommentRate();
            if (TextUtils.isEmpty(positiveCommentRate)
                    || "--".equals(positiveCommentRate)
                    || "null".equals(positiveCommentRate)) {
                positiveCommentRate = "暂无评价";
            } else {
                positiveCommentRate = String.format("好评率%s", positiveCommentRate);
            }
            // With no sales view, sz1 is empty, so the line starts with the three separating
            // spaces before the rating.
            String sz1 = MyTextUtil.isEmptyString(item.getSalesNumView()) ? "" : String.format("已售%s", item.getSalesNumView());

            String sz2 = String.format("%s   %s", sz1, positiveCommentRate);

            holder.mTextSales.setText(sz2);


            // A non-empty fastestDay takes precedence. Otherwise aheadHours 0 shows the
            // immediate-visit text, 0.5 shows 30 minutes, and any other value shows hours through
            // df, e.g. 2 becomes 最快2小时上门 if df prints whole numbers without decimals.
            String fastestDay = item.getFastestDay();
            if (TextUtils.isEmpty(fastestDay)) {
                double aheadHours = item.getAheadHours();//提前的小时数
                if (aheadHours == 0.0) {
                    holder.mTvAH.setText("极速上门");
                } else if (aheadHours == 0.5) {
                    holder.mTvAH.setText("最快30分钟上门");
                } else {
                    holder.mTvAH.setText(String.format(Locale.CHINA, "最快%s小时上门", df.format(aheadHours)));
                }
                holder.mTvAH.setTextColor(Color.parseColor("#F39A00"));
            } else {
                holder.mTvAH.setText(String.format(Locale.CHINA, "最快%s上门", fastestDay));
                holder.mTvAH.setTextColor(Color.parseColor("#F39A00"));
            }
        }
    }

    /**
     * Caches the views of the compact row and sizes its image, the technician strip and the "more"
     * link from the screen width once, at creation. The technician adapter is created lazily by
     * onBindViewTech_3 and then reused for every item this holder shows.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        private final ImageView mIvZY;
        private final TextView mTextTitle;
        private final TextView mTextDesc;

        private final LinearLayout mTags;

        private final TextView mTextPrice;
        private final TextView mTextPriceUnit;
        private final TextView mTextVipPrice;

        private final TextView mTextShopName;
        private final TextView mTextSales;

        private final MyImageView mImgPic;
        private final View mImgLayout;
        private final TextView mTvZhimaCredit;
        private final TextView mIvXYHF;
        private final TextView mIvMZFYY;

        private final TextView mTvAHText;
        private final TextView mTvAH;

        private final TextView mTvTR;
        private final TextView mTvFR;
        private final TextView mTvCR;

        private final TextView mTvTuiguang;

        private final View topLine;
        private final View priceLayout;
        private final View itemLayout;
        private final View itemShade;

        //技师
        private final View mTechLayout;
        private final TextView mTvMore;
        private final RecyclerView mRecyclerView;

        private MyTechAdapter mAdapter;

        public ViewHolder3(View view) {
            super(view);
            mIvZY = (ImageView) view.findViewById(R.id.item_service_iv_direct_electeion);

            mTextTitle = (TextView) view.findViewById(R.id.item_service_text_title);
            mTextDesc = (TextView) view.findViewById(R.id.item_service_text_desc);

            mTags = (LinearLayout) view.findViewById(R.id.item_service_sub_item_tags);

            mTextPrice = (TextView) view.findViewById(R.id.item_service_text_price);
            mTextPriceUnit = (TextView) view.findViewById(R.id.item_service_text_price_unit);
            mTextVipPrice = (TextView) view.findViewById(R.id.item_service_text_vip_price);

            mTextShopName = (TextView) view.findViewById(R.id.item_service_text_shop_name);
            mTextSales = (TextView) view.findViewById(R.id.item_service_text_sales);

            mImgPic = (MyImageView) view.findViewById(R.id.item_service_img_img);
            mImgLayout = view.findViewById(R.id.item_service_img_layout);
            // A square 16.9% of the screen width, the same share the constructor subtracts for
            // list22PromotionWidth.
            int width = (int) (Util.getScreenWidth(mContext) * 0.169);
            mImgLayout.getLayoutParams().height = width;
            mImgLayout.getLayoutParams().width = width;

            mTvZhimaCredit = (TextView) view.findViewById(R.id.item_service_tv_after_pay);
            mIvXYHF = (TextView) view.findViewById(R.id.item_service_iv_xyhf);
            mIvMZFYY = (TextView) view.findViewById(R.id.item_service_iv_mzfyy);

            mTvAHText = (TextView) view.findViewById(R.id.item_service_ahead_hours_textview);
            mTvAH = (TextView) view.findViewById(R.id.item_service_ahead_hours);

            mTvTR = (TextView) view.findViewById(R.id.item_service_text_total_reduce);
            mTvFR = (TextView) view.findViewById(R.id.item_service_text_first_reduce);
            mTvCR = (TextView) view.findViewById(R.id.item_service_text_coupon_reduce);

            mTvTuiguang = (TextView) view.findViewById(R.id.item_service_text_tuiguang);

            topLine = view.findViewById(R.id.item_service_top_line);
            priceLayout = view.findViewById(R.id.item_service_price_layout);
            itemLayout = view.findViewById(R.id.item_service_layout);
            itemShade = view.findViewById(R.id.item_service_btn_shade);
            itemLayout.setOnClickListener(SearchItemAdapter.this);
            mTextShopName.setOnClickListener(v -> {
                int index = (int) v.getTag();
                openServiceDetailsActivity(index);
            });

            mTechLayout = view.findViewById(R.id.item_service_tech_layout);
            ((LinearLayout.LayoutParams) mTechLayout.getLayoutParams()).leftMargin = width;
            mTvMore = (TextView) view.findViewById(R.id.item_service_tech_tv_more);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.item_service_tech_recyclerview);
            // Technicians scroll horizontally inside the row.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            mTvMore.getLayoutParams().width = (int) (Util.getScreenWidth(mContext) * 0.145);
            // Opens the select-person screen with no forced technician, for the row whose position
            // onBindViewTech_3 stores in this tag.
            mTvMore.setOnClickListener(v -> {
                int index = (int) v.getTag();
                checkBuy(null, index);
            });
        }
    }

    /**
     * Fills a compact row. Its promotion budget is worked out per item: list22PromotionWidth minus
     * the widths of the price, the unit and the mTvTuiguang label as bound for this item. Those
     * views must therefore be filled before maxPromotionW is computed. The method ends by binding
     * the technician strip.
     */
    private void onBindViewPrice_3(ViewHolder3 holder, int position) {
        if (items != null && position < items.size()) {
            Price item = items.get(position);

            // The reverse of the standard row: the first row hides the top divider and later rows
            // show it.
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.itemLayout.setTag(position);
            // Unlike the standard row, the shade here carries no position tag.
            if (item.isInDistanceScope()) {
                holder.itemShade.setVisibility(View.GONE);
            } else {
                holder.itemShade.setVisibility(View.VISIBLE);
            }

            holder.mTextShopName.setTag(position);
            if (item.isQuick()) {
                holder.mIvZY.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setVisibility(View.GONE);
            } else {
                holder.mIvZY.setVisibility(View.GONE);

                if (item.getIsPopu() == 1) {
                    holder.mTvTuiguang.setVisibility(View.VISIBLE);
                    holder.mTvTuiguang.setText("广告");
                    holder.mTvTuiguang.setTextColor(0xFFCECECE);
                } else {
                    if (item.isRecommend()) {
                        holder.mTvTuiguang.setVisibility(View.VISIBLE);
                        holder.mTvTuiguang.setText("推广");
                        holder.mTvTuiguang.setTextColor(0xFF6FCAFF);
                    } else {
                        holder.mTvTuiguang.setVisibility(View.GONE);
                    }
                }
            }

            MyImageLoader.getInstance().loadRoundImagePH(mContext, item.getPicUrl(), R.mipmap.img_pic_default, 6, holder.mImgPic);

            String title = item.getName();
            holder.mTextTitle.setText(title);
            holder.mTextTitle.getPaint().setFakeBoldText(true);

            //自定义标签
            String customTagStr = item.getCustomTags();
            if (TextUtils.isEmpty(customTagStr)) {
                holder.mTags.setVisibility(View.GONE);

                holder.mTextDesc.setVisibility(View.VISIBLE);
                String desc = item.getDescriptionParser().trim();
                holder.mTextDesc.setText(desc);
            } else {
                holder.mTextDesc.setVisibility(View.GONE);
                holder.mTags.setVisibility(View.VISIBLE);
                holder.mTags.removeAllViews();
                String[] items = customTagStr.split(",");

                for (String value : items) {
                    View view = View.inflate(mContext, R.layout.textview_custom_tag_view, null);
                    TextView album = (TextView) view.findViewById(R.id.service_sub_item_tv_service_time);
                    album.setText(value);
                    holder.mTags.addView(view);
                }
            }

            // The earliest-visit text is split into a fixed lead-in in mTvAHText and a value in
            // mTvAH. The value view is hidden only for aheadHours 0; e.g. 0.5 gives 30分钟, and 3
            // gives 3小时 when df prints it that way.
            String fastestDay = item.getFastestDay();
            if (TextUtils.isEmpty(fastestDay)) {
                double aheadHours = item.getAheadHours();//提前的小时数
                if (aheadHours == 0.0) {
                    holder.mTvAHText.setText("极速上门");
                    holder.mTvAH.setVisibility(View.GONE);
                } else if (aheadHours == 0.5) {
                    holder.mTvAHText.setText("最快上门");
                    holder.mTvAH.setText("30分钟");
                    holder.mTvAH.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvAHText.setText("最快上门");
                    holder.mTvAH.setText(String.format(Locale.CHINA, "%s小时", df.format(aheadHours)));
                    holder.mTvAH.setVisibility(View.VISIBLE);
                }
            } else {
                holder.mTvAHText.setText("最快上门");
                holder.mTvAH.setText(fastestDay);
                holder.mTvAH.setVisibility(View.VISIBLE);
            }

            double price = item.getPrice();
            if (price < 0.009) {
                holder.mTextPrice.setVisibility(View.GONE);
                holder.mTextPriceUnit.setVisibility(View.GONE);
                // The VIP price view is hidden on both branches in this layout.
                holder.mTextVipPrice.setVisibility(View.GONE);
            } else {
                String tempPrice = df.format(item.getPrice());

                holder.mTextVipPrice.setVisibility(View.GONE);
                holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                ((LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams())
                        .rightMargin = DisplayUtil.dip2px(mContext, 5);


                holder.mTextPrice.setText(tempPrice);

                holder.mTextPriceUnit.setText(item.getPriceUnit());
                holder.mTextPrice.setVisibility(View.VISIBLE);
                holder.mTextPriceUnit.setVisibility(View.VISIBLE);
            }

            int mPromotionW = 0;
            int w0 = 0;

            // The label's width counts against the budget only when the quick/popu/recommend logic
            // above made it visible.
            if (holder.mTvTuiguang.getVisibility() == View.VISIBLE) {
                w0 = MyTextUtil.getStringWidth(holder.mTvTuiguang);
            }

            // room left for promotion tags beside the price and the ad label
            int maxPromotionW = this.list22PromotionWidth - MyTextUtil.getStringWidth(holder.mTextPrice)
                    - MyTextUtil.getStringWidth(holder.mTextPriceUnit) - w0;


            //预约付最小金额提示
            double appointmentMinBill = item.getAppointmentMinBill();

            // Same rule as the standard row: an installment item with a positive fix fee, which
            // excludes mIvMZFYY.
            boolean isXYHF = item.getInstallment() == 1 && item.getFixFee() > 0;//是否信用花费

            boolean isMZFYY = false;
            // Same threshold as the standard row: rounded vipPriceCheck minus appointmentMinBill
            // must be zero or more.
            if (!isXYHF && item.getSupportAppointment() == 1 && ArithTool.round(item.getVipPriceCheck() - appointmentMinBill) >= 0) {
                holder.mIvMZFYY.setVisibility(View.VISIBLE);
                isMZFYY = true;
            } else {
                holder.mIvMZFYY.setVisibility(View.GONE);
            }


            Promotion promotion = item.getPromotion();
            if (!isMZFYY && item.isZhimaCredit()) {
                holder.mTvZhimaCredit.setVisibility(View.VISIBLE);
                mPromotionW = MyTextUtil.getStringWidth(holder.mTvZhimaCredit);
            } else {
                holder.mTvZhimaCredit.setVisibility(View.GONE);
            }


            // As in the standard row, the total and first reduce tags always show when present;
            // only the coupon tag and mIvXYHF are fitted.
            if (!isMZFYY && promotion != null) {
                List<Promotion.TotalReduceEntity> total_reduce = promotion.getTotal_reduce();// 不重复减金额
                if (total_reduce != null && total_reduce.size() > 0) {
                    Promotion.TotalReduceEntity entity = getReduceEntity(item, total_reduce);

                    holder.mTvTR.setVisibility(View.VISIBLE);
                    holder.mTvTR.setText(String.format("满%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
                    mPromotionW += MyTextUtil.getStringWidth(holder.mTvTR);
                } else {
                    holder.mTvTR.setVisibility(View.GONE);
                }

                List<Promotion.TotalReduceEntity> first_reduction = promotion.getFirst_reduction();// 首单减金额
                if (first_reduction != null && first_reduction.size() > 0) {
                    Promotion.TotalReduceEntity entity = getReduceEntity(item, first_reduction);

                    holder.mTvFR.setVisibility(View.VISIBLE);
                    if (ArithTool.round(entity.getTotal() - entity.getReduce()) > 0 && ArithTool.round(entity.getTotal() - item.getVipPriceCheck()) > 0) {
                        holder.mTvFR.setText(String.format("首单满%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
                    } else {
                        holder.mTvFR.setText(String.format("首单立减%s", df.format(entity.getReduce())));
                    }
                    mPromotionW += MyTextUtil.getStringWidth(holder.mTvFR);
                } else {
                    holder.mTvFR.setVisibility(View.GONE);
                }

                List<Promotion.TotalReduceEntity> coupon_reduce = promotion.getCoupon_reduction();// 领券减金额
                if (coupon_reduce != null && coupon_reduce.size() > 0) {
                    Promotion.TotalReduceEntity entity = getReduceEntity(item, coupon_reduce);

                    // The threshold appears only while the tier's total is above vipPriceCheck,
                    // the same rule as the standard row.
                    if (ArithTool.round(entity.getTotal() - item.getVipPriceCheck()) > 0) {
                        holder.mTvCR.setText(String.format("领券%s减%s", df.format(entity.getTotal()), df.format(entity.getReduce())));
                    } else {
                        holder.mTvCR.setText(String.format("领券减%s", df.format(entity.getReduce())));
                    }

                    int newPromotionW = MyTextUtil.getStringWidth(holder.mTvCR) + mPromotionW;

                    // Example: budget 786 minus a 100px price, 40px unit and 60px label leaves
                    // 586. With 380px already used, a 220px coupon gives 600, which is not below
                    // 586, so the coupon tag is hidden.
                    if (newPromotionW < maxPromotionW) {
                        holder.mTvCR.setVisibility(View.VISIBLE);
                        mPromotionW = newPromotionW;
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

            if (isXYHF) {
                // Only decides visibility; its width is not added because nothing after this
                // measures against the budget.
                if (mPromotionW + MyTextUtil.getStringWidth(holder.mIvXYHF) < maxPromotionW) {
                    holder.mIvXYHF.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvXYHF.setVisibility(View.GONE);
                }
            } else {
                holder.mIvXYHF.setVisibility(View.GONE);
            }

            holder.mTextShopName.setText(MyTextUtil.getStringDefaultEmpty(item.getServiceTitle()));
            String positiveCommentRate = item.getPositiveCommentRate();
            if (TextUtils.isEmpty(positiveCommentRate)
                    || "--".equals(positiveCommentRate)
                    || "null".equals(positiveCommentRate)) {
                positiveCommentRate = "暂无评价";
            } else {
                // This layout uses the shorter 好评 prefix and two separating spaces instead of
                // three.
                positiveCommentRate = String.format("好评%s", positiveCommentRate);
            }
            String sz1 = MyTextUtil.isEmptyString(item.getSalesNumView()) ? "" : String.format("已售%s", item.getSalesNumView());

            String sz2 = String.format("%s  %s", sz1, positiveCommentRate);

            holder.mTextSales.setText(sz2);


            //技师功能
            onBindViewTech_3(holder, position);
        }
    }

    /**
     * Shows the technician strip when mTechMap has a non-empty list for the item's price id; a
     * null map, missing key, null or empty list hides it. The "more" link's tag is set only when
     * the strip is shown, which is the only time it can be clicked.
     */
    private void onBindViewTech_3(ViewHolder3 holder, int position) {
        boolean isSHowTech = true;
        String sId = items.get(position).getPriceId();
        if (mTechMap != null && mTechMap.containsKey(sId)) {
            ArrayList<Technician> techs = mTechMap.get(sId);
            if (techs != null && techs.size() > 0) {
                holder.mTvMore.setTag(position);

                // The first item bound to this holder creates the adapter; after that, the same
                // adapter is re-pointed at the new row's list and redrawn.
                if (holder.mAdapter == null) {
                    holder.mAdapter = new MyTechAdapter();
                    holder.mAdapter.setParentIndex(position);
                    holder.mRecyclerView.setAdapter(holder.mAdapter);
                } else {
                    holder.mAdapter.setParentIndex(position);
                    holder.mAdapter.notifyDataSetChanged();
                }

                holder.mTechLayout.setVisibility(View.VISIBLE);
                isSHowTech = false;
            }
        }
        if (isSHowTech) {
            holder.mTechLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles clicks only from rows, identified by item_service_layout; other ids are logged and
     * ignored.
     */
    @Override
    public void onClick(View btn) {
        // Drops a click that Util reports as coming too soon after the previous one.
        if (Util.isFastDoubleClick()) {
            return;
        }

        // Records the tapped view's id under this class's simple name before acting on it.
        CrashHandler.addTouchAction(mContext, this.getClass().getSimpleName(), btn.getId());
        if (btn.getId() == R.id.item_service_layout) {
            try {
                // A missing or non-integer tag throws here and is caught, so the click then does
                // nothing.
                int index = (int) btn.getTag();
                openServiceItemDetailsActivity(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the price details screen for a row; an out-of-range index does nothing. The item is
     * first given to ServiceManager as temporary price info, and then the id and isQuick are
     * passed as extras.
     */
    private void openServiceItemDetailsActivity(int index) {
        if (index >= 0 && index < items.size()) {
            Price item = items.get(index);
            ServiceManager.getInstance(mContext).setTempPriceInfo(item);

            String sgroupId = null;
            // group_id is added only for a main item whose name equals its group id; otherwise
            // sgroupId stays null and the extra is omitted.
            if (item.getIsMain() == 1 && TextUtils.equals(item.getName(), item.getGroupId())) {
                sgroupId = item.getGroupId();
            }

            Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
            intent.putExtra("id", item.getId());
            if (!TextUtils.isEmpty(sgroupId)) {
                intent.putExtra("group_id", sgroupId);
            }
            intent.putExtra("isQuick", item.isQuick());
            mContext.startActivity(intent);
        }
    }


    /**
     * Opens the service page behind the row's shop name; an out-of-range index does nothing, and
     * any exception while starting the activity is caught and printed.
     */
    private void openServiceDetailsActivity(int index) {
        try {
            if (index >= 0 && index < items.size()) {
                Price item = items.get(index);
                Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
                intent.putExtra("service_id", item.getServiceId());
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the select-person screen for the row at index, which must be a valid position because
     * it is used without a bounds check. With a technician, that technician's id and a "name  sex"
     * label are added so the choice is preset; with null, as from the "more" link, nothing is
     * preset.
     */
    private void checkBuy(Technician tech, int index) {
        Intent intent = new Intent(mContext, SelectServicePersonActivity.class);
        Price priceInfo = items.get(index);
        String requestData = getTechnicianRequestData(priceInfo);
        intent.putExtra("technician_request_data", requestData);
        if (tech != null) {
            intent.putExtra("techId", tech.getDwid());//强制选定的技师
            intent.putExtra("selectedTech", String.format("%s  %s", tech.getName(), tech.getSex()));//选中的技师
        }

        // The whole Price object travels as an extra, along with its choose-technician flag,
        // service id and service title.
        intent.putExtra("isCanChooseTechnician", priceInfo.getIsCanChooseTechnician());
        intent.putExtra("service_id", priceInfo.getServiceId());
        intent.putExtra("serviceName", priceInfo.getServiceTitle());
        intent.putExtra("price", priceInfo);
        mContext.startActivity(intent);
    }


    /**
     * Builds a query fragment in which every parameter starts with '&'. Location parameters come
     * from the default address and are added only when its city is non-empty; city, street and
     * house are URL-encoded, while lot, lat and communityId are appended as they are. E.g. a city
     * with no street or door, price id p1 and quantity 0 gives
     * &manualCity=…&lot=…&lat=…&communityId=…&priceId=p1&quantity=1.
     */
    private String getTechnicianRequestData(Price priceInfo) {
        try {
            String priceId = priceInfo.getId();
            int quantity = priceInfo.getQuantity();
            StringBuilder builder = new StringBuilder();
            Community community = CommunityManager.getInstance(mContext).getDefaultAddress();
            // A null default address makes getCity throw, which the catch turns into a null
            // result.
            if (!TextUtils.isEmpty(community.getCity())) {
                builder.append("&manualCity=");
                builder.append(Util.getStringByURLEncode(community.getCity()));

                builder.append("&lot=");
                builder.append(community.getLot());

                builder.append("&lat=");
                builder.append(community.getLat());

                builder.append("&communityId=");
                builder.append(community.getCommunityId());

                if (!TextUtils.isEmpty(community.getName())) {
                    builder.append("&street=");
                    builder.append(Util.getStringByURLEncode(community.getName()));
                }

                if (!TextUtils.isEmpty(community.getDoorNum())) {
                    builder.append("&house=");
                    builder.append(Util.getStringByURLEncode(community.getDoorNum()));
                }
            }

            if (priceId != null) {
                builder.append("&priceId=");
                builder.append(priceId);
            }

            // A quantity of 0 is sent as 1, so the parameter is never 0.
            if (quantity == 0) {
                quantity = 1;
            }
            builder.append("&quantity=");
            builder.append(quantity);

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, so callers get a null request string.
        return null;
    }


    /**
     * Lists the technicians for one compact row, found in mTechMap by that row's price id.
     * setParentIndex must run before any bind, and it runs only from onBindViewTech_3, after that
     * method has checked that the map has a non-empty list for this id.
     */
    private class MyTechAdapter extends RecyclerView.Adapter<MyTechAdapter.ViewHolder> {
        private int parentIndex;
        private ArrayList<Technician> mTechList;

        /**
         * Each technician cell is 19.32% of the screen wide and 16.9% high, the same height as the
         * row's image.
         */
        private final int imgWidth = (int) (Util.getScreenWidth(mContext) * 0.1932);
        private final int imgHeight = (int) (Util.getScreenWidth(mContext) * 0.169);

        private final DecimalFormat df_km = Util.getDecimalFormat("###0.#");

        /**
         * Re-reads the list on every call, because a reused holder may now show a different row.
         */
        private void setParentIndex(int index) {
            this.parentIndex = index;
            mTechList = mTechMap.get(items.get(parentIndex).getPriceId());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_home_tech3_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The technician photo is loaded on each bind; the distance line appears only when
            // distanceView is non-empty, with km appended.
            Technician tech = mTechList.get(position);

            holder.itemLayout.setTag(position);

            MyImageLoader.getInstance().loadRoundCenterImagePH(mContext, tech.getWorkPhoto(), R.mipmap.img_pic_default, 5, holder.ivPic);

            String distanceView = tech.getDistanceView();
            if (!MyTextUtil.isEmptyString(distanceView)) {
                holder.tvLoc.setText(String.format("%skm", distanceView));
                holder.locLayout.setVisibility(View.VISIBLE);
            } else {
                holder.locLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mTechList == null ? 0 : mTechList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivPic;
            private final View locLayout;
            private final TextView tvLoc;

            private final View itemLayout;

            public ViewHolder(View view) {
                super(view);

                ivPic = (ImageView) view.findViewById(R.id.item_home_tech3_iv_pic);
                locLayout = view.findViewById(R.id.item_home_tech3_loc_layout);
                tvLoc = (TextView) view.findViewById(R.id.item_home_tech3_tv_loc);
                itemLayout = view.findViewById(R.id.item_home_tech3_layout);
                itemLayout.getLayoutParams().width = imgWidth;
                itemLayout.getLayoutParams().height = imgHeight;

                // Records the click source as "window", then opens the select-person screen with
                // this technician preset, for the row given by parentIndex at the moment of the
                // click.
                itemLayout.setOnClickListener(v -> {
                    DaowayApplication.setOrderClickAction("window");
                    int index = (int) v.getTag();
                    checkBuy(mTechList.get(index), parentIndex);
                });
            }
        }
    }
}
