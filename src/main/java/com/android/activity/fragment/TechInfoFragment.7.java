package com.android.activity.fragment;
import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.android.activity.BaseFragment;
import com.android.activity.TechnicianInfosActivity;
import com.android.bean.Category;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.TechScore;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.TechInfoDrawerLayout;
import com.android.view.TechInfoDrawerRecyclerView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TechInfoFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;
    private View rootView;
    private Technician mTechnician;
    private ArrayList<Price> filterPriceList;
    private TechInfoDrawerLayout drawerLayout;
    private TechInfoDrawerRecyclerView techRecyclerView;
    private DecimalFormat df;

    private ArrayList<String> couponList;
    private ArrayList<Category> categoryList;
    private TechScore techScore;

    /**
     * Binds the header rows of the technician page: the category strip, the coupon strip and each
     * price row. The drawer and its list both get the same hit-test values, so they always stay in
     * step.
     */
    private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The strip scrolls horizontally. Its adapter is only attached on the first bind that has
         * data.
         */
        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView mCategoryRecyclerView;
            private MyCategoryAdapter mCategoryAdapter;

            public CategoryViewHolder(View view) {
                super(view);
                mCategoryRecyclerView = (RecyclerView) view.findViewById(R.id.technician_info_category_recyclerview);
                mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            }
        }

        private class CouponViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView mCouponRecyclerView;
            private MyCouponAdapter mCouponAdapter;

            public CouponViewHolder(View view) {
                super(view);
                mCouponRecyclerView = (RecyclerView) view.findViewById(R.id.technician_info_coupon_recyclerview);
                mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvDistance, tvInScope, tvTaxiBill;
            private final View tipRootView;
            // info
            private final TextView tvDesc, tvShopName, tvName, tvPageCount, tvActive;
            private final View ivMLF, descLine;
            private final LinearLayout infoLayout_1;
            private final View rzLayout, ivXindao;
            private final LinearLayout rzItemLayout;
            private final View shopLayout2;
            private final View btnAiRestore;
            private final TextView tvGender, tvAge, tvLevel, tvAppointTime, tvDwid;
            // info manual
            private final View infoManualReviewTag;
            // rank
            private final View rankingsLayout;
            private final RecyclerView rankingsRecyclerView;
            private MyRankingsAdapter rankingsAdapter;
            // photo 2
            private final TextView tvSimilarity;
            private final ImageView ivPhoto_2;
            private final TextView tvPhotoTime;
            private final ImageView btnPhotoFrame;
            // live photo
            private final TextView tvLivePhoto;
            private final ImageView ivDrawerBar2;
            private final ImageView ivLivePhotoVolume;
        }

        /**
         * Works out the left x of the AI restore button and passes it to the drawer and the list.
         * Example at 3x density on a 1080px screen with the review tag hidden: 15dp = 45px and
         * 72dp = 216px, so leftX = 1080 - 45 - 216 = 819.
         */
        private void setAiRestoreViewRightMargin(TextView tvManualReview) {
            // This does nothing until both the drawer and the list exist, so it has to be called
            // again once they are set.
            if (drawerLayout == null || techRecyclerView == null) return;
            int rightMargin;
            // When the review tag shows, the button moves left by the tag's text width plus 45dp
            // of padding.
            if (tvManualReview.getVisibility() == View.VISIBLE) {
                int nameWidth = MyTextUtil.getStringWidth(tvManualReview);
                nameWidth += DisplayUtil.dip2px(mContext, 20);
                rightMargin = nameWidth + DisplayUtil.dip2px(mContext, 25);
            } else {
                rightMargin = DisplayUtil.dip2px(mContext, 15);
            }
            int leftX = Util.getScreenWidth(mContext) - rightMargin - DisplayUtil.dip2px(mContext, 72);
            drawerLayout.setAiRestoreLeftX(leftX);
            techRecyclerView.setAiRestoreLeftX(leftX);
        }

        /**
         * The same value goes to both views, so their touch areas never drift apart.
         */
        private void setPhotoFrameViewBottomMargin(int bottomMargin) {
            if (drawerLayout == null || techRecyclerView == null) return;
            drawerLayout.setPhotoFrameBottomY(bottomMargin);
            techRecyclerView.setPhotoFrameBottomY(bottomMargin);
        }

        private void setLivePhotoViewBottomMargin(int bottomMargin) {
            if (drawerLayout == null || techRecyclerView == null) return;
            drawerLayout.setLivePhotoBottomY(bottomMargin);
            techRecyclerView.setLivePhotoBottomY(bottomMargin);
        }

        /**
         * Builds a new list on every call, so a hidden icon yields an empty list that clears any
         * earlier area. The bounds come from getLeft and getTop, so they are relative to the
         * icon's parent, not to the screen.
         */
        private void setDrawerBottomClickArea(ViewHolder viewHolder) {
            if (drawerLayout == null || techRecyclerView == null) return;
            ArrayList<RectF> rectArrayList = new ArrayList<>();
            if (viewHolder.ivXindao.getVisibility() == View.VISIBLE) {
                RectF rect = new RectF();
                rect.left = viewHolder.ivXindao.getLeft();
                rect.top = viewHolder.ivXindao.getTop();
                rect.right = viewHolder.ivXindao.getRight();
                rect.bottom = viewHolder.ivXindao.getBottom();
                rectArrayList.add(rect);
            }
            drawerLayout.setRectList(rectArrayList);
            techRecyclerView.setRectList(rectArrayList);
        }

        /**
         * The flag is the state before the tap. An open volume gets muted and a muted one is
         * restored to full on both channels.
         */
        public void refreshVolumeStatus(ImageView ivVolume, boolean isVolumeOpen) {
            try {
                if (isVolumeOpen) {
                    // 现在已经是开了，则应该关闭
                    ivVolume.setImageResource(R.mipmap.img_tech_info_live_photo_volume_close);
                    Jzvd.CURRENT_JZVD.mediaInterface.setVolume(0f, 0f);
                } else {
                    ivVolume.setImageResource(R.mipmap.img_tech_info_live_photo_volume_open);
                    Jzvd.CURRENT_JZVD.mediaInterface.setVolume(1f, 1f);
                }
            } catch (Exception e) {
                // ignored when no player is active
            }
        }

        /**
         * Needs at least six score entries. With fewer, or with none, the whole block and its
         * switch are hidden. Only the first six entries are shown and any extra are ignored.
         */
        private void refreshTechScoreView(ViewHolder viewHolder) {
            if (techScore == null || techScore.getScoreList() == null || techScore.getScoreList().size() < 6) {
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.commentIvSwitch.setVisibility(View.GONE);
            } else {
                viewHolder.commentIvSwitch.setVisibility(View.VISIBLE);
                refreshTechScoreViewShowStatus(viewHolder);
                ArrayList<TechScore.TechScoreSub> scoreSubList = techScore.getScoreList();
                viewHolder.tvScoreName_1.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(0).getName()));
                // A missing score shows as "0分" rather than an empty label.
                viewHolder.tvScore_1.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(0).getScore(), "0")));
                viewHolder.tvScoreName_2.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(1).getName()));
                viewHolder.tvScore_2.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(1).getScore(), "0")));
                viewHolder.tvScoreName_3.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(2).getName()));
                viewHolder.tvScore_3.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(2).getScore(), "0")));
                viewHolder.tvScoreName_4.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(3).getName()));
                viewHolder.tvScore_4.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(3).getScore(), "0")));
                viewHolder.tvScoreName_5.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(4).getName()));
                viewHolder.tvScore_5.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(4).getScore(), "0")));
                viewHolder.tvScoreName_6.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(5).getName()));
                viewHolder.tvScore_6.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(5).getScore(), "0")));
                viewHolder.scoreAibilityView.setData(techScore.getDatas());
                // A missing count reads as 0 people.
                viewHolder.tvScoreSM.setText(String.format("上述数据源自下单用户匿名评分，近期共%s人参与", MyTextUtil.getStringDefaultEmpty(techScore.getCount(), "0")));
            }
        }

        /**
         * With no activity attached the block defaults to shown. If the activity is not a
         * TechnicianInfosActivity, the cast fails and the stored preference from DB decides
         * instead.
         */
        private void refreshTechScoreViewShowStatus(ViewHolder viewHolder) {
            boolean isShowTechInfoCommentScoreView;
            try {
                if (getActivity() == null) {
                    isShowTechInfoCommentScoreView = true;
                } else {
                    isShowTechInfoCommentScoreView = ((TechnicianInfosActivity) getActivity()).isOpenCommentScore();
                }
            } catch (Exception e) {
                isShowTechInfoCommentScoreView = DB.getIsShowTechInfoCommentScoreView(mContext);
            }
            if (isShowTechInfoCommentScoreView) {
                viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                // The switch icon shows the action a tap will take, so a visible block gets the
                // close icon.
                viewHolder.commentIvSwitch.setImageResource(R.mipmap.img_tech_info_score_view_close);
            } else {
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.commentIvSwitch.setImageResource(R.mipmap.img_tech_info_score_view_open);
            }
        }

        private View getRZItemView(String rzName) {
            TextView textView = new TextView(mContext);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.view_bg_tech_info_rz_tv));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 2));
            MyTextUtil.setTextViewLeftDrawable(mContext, textView, R.mipmap.img_tech_info_qc_icon);
            textView.setText(rzName);
            return textView;
        }

        /**
         * A spacer with weight 1. Placed between item views in a horizontal LinearLayout, it
         * spreads the items evenly across the row.
         */
        private View getRZItemDivView() {
            View divView = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            divView.setLayoutParams(params);
            return divView;
        }

        private void onBindCategoryViewHolder(CategoryViewHolder categoryViewHolder) {
            // The strip only shows when there are both categories and prices. Either list being
            // null or empty hides it.
            if (categoryList != null && categoryList.size() > 0 && filterPriceList != null && filterPriceList.size() > 0) {
                categoryViewHolder.mCategoryRecyclerView.setVisibility(View.VISIBLE);
                // Creates the adapter once. Later binds only refresh it, so it must read the
                // fields at bind time.
                if (categoryViewHolder.mCategoryAdapter == null) {
                    categoryViewHolder.mCategoryAdapter = new MyCategoryAdapter();
                    categoryViewHolder.mCategoryRecyclerView.setAdapter(categoryViewHolder.mCategoryAdapter);
                } else {
                    categoryViewHolder.mCategoryAdapter.notifyDataSetChanged();
                }
            } else {
                categoryViewHolder.mCategoryRecyclerView.setVisibility(View.GONE);
            }
        }

        private void onBindCouponViewHolder(CouponViewHolder couponViewHolder) {
            // Coupons are hidden when there are no prices, even if coupons exist.
            if (couponList != null && couponList.size() > 0 && filterPriceList != null && filterPriceList.size() > 0) {
                // The cast requires the coupon list's parent to be a FrameLayout. With no category
                // strip above it, the list gets a 5dp top gap, and it sits flush otherwise.
                if (categoryList != null && categoryList.size() > 0) {
                    ((FrameLayout.LayoutParams) couponViewHolder.mCouponRecyclerView.getLayoutParams()).topMargin = 0;
                } else {
                    ((FrameLayout.LayoutParams) couponViewHolder.mCouponRecyclerView.getLayoutParams()).topMargin = DisplayUtil.dip2px(getContext(), 5);
                }
                couponViewHolder.mCouponRecyclerView.setVisibility(View.VISIBLE);
                if (couponViewHolder.mCouponAdapter == null) {
                    couponViewHolder.mCouponAdapter = new MyCouponAdapter();
                    couponViewHolder.mCouponRecyclerView.setAdapter(couponViewHolder.mCouponAdapter);
                } else {
                    couponViewHolder.mCouponAdapter.notifyDataSetChanged();
                }
            } else {
                couponViewHolder.mCouponRecyclerView.setVisibility(View.GONE);
            }
        }

        private View createInfoItem(String key, String value) {
            View view = View.inflate(mContext, R.layout.item_technician_info_attribute, null);
            TextView itemKeyTV = view.findViewById(R.id.item_technician_info_tv_name);
            TextView itemValueTV = view.findViewById(R.id.item_technician_info_tv_value);
            itemKeyTV.setText(key);
            itemValueTV.setText(value);
            // Three items fit per row within 30dp of side space. Example at 3x density on 1080px:
            // (1080 - 90) / 3 = 330px each.
            int width = (int) ((Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30)) / 3.0f);
            view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        private void onBindPriceViewHolder(PriceViewHolder priceViewHolder, int position) {
            // An out-of-range position leaves the row as it was bound last time.
            if (position < 0 || position >= filterPriceList.size()) return;
            Price price = filterPriceList.get(position);
            // Every clickable part carries its position so the fragment's shared click handler can
            // find the price.
            priceViewHolder.rootView.setTag(position);
            priceViewHolder.btnBuy.setTag(position);
            priceViewHolder.ivIcon.setTag(position);
            priceViewHolder.nameLayout.setTag(position);
            // Buying is offered only when the technician is in scope and the confirm type is 0.
            if (mTechnician.isInScope() && mTechnician.getTechConfirmType() == 0) {
                priceViewHolder.btnBuy.setVisibility(View.VISIBLE);
            } else {
                priceViewHolder.btnBuy.setVisibility(View.GONE);
            }
            priceViewHolder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            priceViewHolder.tvName.setText(price.getName());
            priceViewHolder.mIvZY.setVisibility(price.isQuick() ? View.VISIBLE : View.GONE);
            // Prices below one cent count as free. This threshold stops a stored zero with
            // rounding noise from showing as a tiny amount.
            if (price.getPrice() < 0.009) {
                priceViewHolder.tvPri.setText("免费");
                priceViewHolder.mTextUnit.setVisibility(View.GONE);
                priceViewHolder.mTvVipPrice.setVisibility(View.GONE);
                priceViewHolder.mTheirLayout.setVisibility(View.GONE);
            } else {
                priceViewHolder.mTextUnit.setVisibility(View.VISIBLE);
                priceViewHolder.mTextUnit.setText(MyTextUtil.getStringDefaultEmpty(price.getPriceUnit(), "起"));
                priceViewHolder.tvPri.setText(df.format(price.getPrice()));
                // A negative after-coupon price means there is no coupon price, and 0 is still
                // shown.
                if (price.getAfterCouponPrice() >= 0) {
                    priceViewHolder.mTvVipPrice.setVisibility(View.GONE);
                    priceViewHolder.mTheirLayout.setVisibility(View.VISIBLE);
                    priceViewHolder.mTheirPrice.setText(df.format(price.getAfterCouponPrice()));
                } else {
                    priceViewHolder.mTheirLayout.setVisibility(View.GONE);
                    priceViewHolder.mTvVipPrice.setVisibility(View.GONE);
                }
            }
            // tags: price type with sales count, visiting fee, examine level
            String priceTypeView = price.getPriceTypeView();
            if (!MyTextUtil.isEmptyString(priceTypeView)) {
                priceViewHolder.tvTag_1.setVisibility(View.VISIBLE);
                String salesNumView = price.getSalesNumView();
                if (!MyTextUtil.isEmptyString(salesNumView)) {
                    priceViewHolder.tvTag_1.setText(String.format("%s%s次", priceTypeView, salesNumView));
                } else {
                    priceViewHolder.tvTag_1.setText(priceTypeView);
                }
            } else {
                priceViewHolder.tvTag_1.setVisibility(View.GONE);
            }
            // The visiting fee uses the same one-cent threshold as the free price.
            double fixFee = price.getFixFee();
            if (fixFee > 0.009) {
                // The separator before tag 2 shows only if tag 1 is visible. That is why tag 1's
                // visibility must be set first.
                priceViewHolder.tagLine_1.setVisibility(priceViewHolder.tvTag_1.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                priceViewHolder.tvTag_2.setVisibility(View.VISIBLE);
                priceViewHolder.tvTag_2.setText(String.format(Locale.CHINA, "上门费¥%s", df.format(fixFee)));
            } else {
                priceViewHolder.tagLine_1.setVisibility(View.GONE);
                priceViewHolder.tvTag_2.setVisibility(View.GONE);
            }
            int examineNum = price.getExamineNum();
            // Below 3 there is no badge. 3 and 4 get the level-3 image, and 5 or more gets the
            // level-5 image.
            if (examineNum >= 3) {
                // The separator shows if either earlier tag is visible, so tags 1 and 2 have to be
                // settled before this line.
                priceViewHolder.tagLine_2.setVisibility(priceViewHolder.tvTag_1.getVisibility() != View.VISIBLE
                        && priceViewHolder.tvTag_2.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
                priceViewHolder.ivTag_3.setVisibility(View.VISIBLE);
                priceViewHolder.ivTag_3.setImageResource(examineNum >= 5 ? R.mipmap.img_tech_info_examine_5 : R.mipmap.img_tech_info_examine_3);
            } else {
                priceViewHolder.tagLine_2.setVisibility(View.GONE);
                priceViewHolder.ivTag_3.setVisibility(View.GONE);
            }
            // promotions: the min-bill mark hides the total / first-order reductions
            boolean showPromotion;
            if (price.isSatisfyAppointmentMinBill()) {
                priceViewHolder.mIvXYHF.setVisibility(View.VISIBLE);
                showPromotion = true;
            } else {
                priceViewHolder.mIvXYHF.setVisibility(View.GONE);
                showPromotion = false;
            }
            if (!showPromotion) {
                List<Promotion.TotalReduceEntity> totalPromotions = price.getTotalPromotions();
                if (totalPromotions != null && totalPromotions.size() > 0) {
                    Promotion.TotalReduceEntity reduceEntity = ArithTool.getReduceEntity(price, totalPromotions);
                    priceViewHolder.mTvTR.setVisibility(View.VISIBLE);
                    priceViewHolder.mTvTR.setText(String.format("满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
                    showPromotion = true;
                } else {
                    priceViewHolder.mTvTR.setVisibility(View.GONE);
                }
                List<Promotion.TotalReduceEntity> firstPromotions = price.getFirstPromotions();
                if (firstPromotions != null && firstPromotions.size() > 0) {
                    priceViewHolder.mTvFR.setVisibility(View.VISIBLE);
                    Promotion.TotalReduceEntity reduceEntity = ArithTool.getReduceEntity(price, firstPromotions);
                    // The "spend X, save Y" form is used only when the reduction is below the
                    // threshold and the threshold exceeds the price check value. Example:
                    // threshold 100, reduction 20, check value 80 gives "首单满100减20". With a check
                    // value of 120 it gives "首单立减20", since the price already passes the
                    // threshold.
                    if (ArithTool.round(reduceEntity.getTotal() - reduceEntity.getReduce()) > 0
                            && ArithTool.round(reduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                        priceViewHolder.mTvFR.setText(String.format("首单满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
                    } else {
                        priceViewHolder.mTvFR.setText(String.format("首单立减%s", df.format(reduceEntity.getReduce())));
                    }
                    showPromotion = true;
                } else {
                    priceViewHolder.mTvFR.setVisibility(View.GONE);
                }
            } else {
                priceViewHolder.mTvTR.setVisibility(View.GONE);
                priceViewHolder.mTvFR.setVisibility(View.GONE);
            }
            // The promotion row shows if any one of the min-bill mark, the total reduction or the
            // first-order reduction is visible.
            priceViewHolder.promotionLayout.setVisibility(showPromotion ? View.VISIBLE : View.GONE);
            priceViewHolder.tvDes.setText(price.getDescriptionParser());
            MyImageLoader.getInstance().loadRoundImageE(mContext, price.getPicUrl(), R.mipmap.img_pic_default, 5, priceViewHolder.ivIcon);
        }
    }
}
