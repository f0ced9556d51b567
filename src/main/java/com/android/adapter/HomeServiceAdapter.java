/*
 * Adapts a feed of service prices or technicians to a RecyclerView in one of five row styles.
 * Prices show as a list, as cards or as a second list layout, and technicians show as cards or a
 * list. The plain price list can also hold one extra row of hot tags. The fields set through
 * setListMode, setTechMap, setTechList and setHotTaglist drive getItemCount and getItemViewType,
 * and onBindViewHolder sends each holder to its own bind method, shifting price indexes past the
 * tag row. Each bind sizes views from the screen width, fills the texts and fits the promotion
 * labels into a pixel budget that init computes. Clicks end in the adapter's onClick, in lambdas
 * on the holders or in OnTagClickListener; the setters do not notify, so callers refresh
 * afterwards.
 */
package com.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.TechListTag;
import com.android.bean.Technician;
import com.android.bean.TextTag;
import com.android.bean.User;
import com.android.control.ChildTouchListener;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for the itemLayout of every price row and for the ten hot-tag views,
 * so onClick below tells them apart by view id. Shop-name, shop-layout and technician clicks use
 * lambdas instead.
 */
public class HomeServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate tag chips, to turn dp into pixels, to read the screen width and to start
     * activities. The login-dialog and toast paths cast it to Activity, so those paths need an
     * Activity here.
     */
    private final Context mContext;

    //热门标签
    private ArrayList<TextTag> mHotTaglist;
    //热门标签插入数组中的索引， 默认是-1
    private int mHotTagListIndex = -1;

    /**
     * Price rows for the three price styles; may be null. The price binds check it for null and
     * size, and the two launchers check the index against its size. setList swaps the reference
     * without notifying the view.
     */
    private ArrayList<Price> list;
    /**
     * Technician rows, read only when category22Mode is 2. The technician binds index it directly,
     * so it must be set before mode-2 rows are bound.
     */
    private ArrayList<Technician> mTechList;
    /**
     * Loaded lazily from UserManager on the first list-style bind and then kept. While it stays
     * null, every bind asks again. Only its fix-fee name map is read here.
     */
    private Config config;

    //0表示普通价格列表,1表示22订价列表,2表示自聘技师列表
    private int category22Mode;

    /**
     * Pixel budget for the promotion labels in the list style (type 0); init shows how it is
     * derived.
     */
    private int listPromotionWidth;
    /**
     * Budget for the second list style (type 3). Each row reduces it by the width of its ad or
     * promotion label when that label shows.
     */
    private int list22PromotionWidth;
    /**
     * Budget for the card style (type 2): half the screen less 30 dp.
     */
    private int cardPromotionWidth;

    /**
     * true selects the row styles (types 0, 1, 3, 5) and false selects the card styles (2, 4) in
     * getItemViewType. The hot-tag row is counted only when this is true.
     */
    private boolean isListMode = true;

    //-1表示未设置,1表示从会员价格列表进来,0表示不是
    private int isFromVipPriceList = -1;
    /**
     * Created on first use by requestFavoritesTechnician and reused by later requests. It is shown
     * before the request and cancelled on both success and failure.
     */
    private MyProgressBarDialog mProgressDialog;
    /**
     * Final and possibly null. Every call through it is guarded, so with a null listener tag and
     * technician clicks do nothing.
     */
    private final OnTagClickListener onTagClickListener;
    /**
     * Shared number format for prices, fees and promotion amounts, obtained once in init.
     */
    private DecimalFormat df;

    /**
     * Leaves isFromVipPriceList at -1, the only value for which any price bind shows the Zhima
     * credit label. Each constructor must call init, because every bind uses the widths and df.
     */
    public HomeServiceAdapter(Context mContext, ArrayList<Price> list, OnTagClickListener onTagClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.onTagClickListener = onTagClickListener;
        init();
    }

    /**
     * Sets isFromVipPriceList to 1 or 0. With 1 the two list styles use the VIP price display.
     * With either value the Zhima credit label stays hidden.
     */
    public HomeServiceAdapter(Context mContext, ArrayList<Price> list, boolean isFromVipPriceList, OnTagClickListener onTagClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.isFromVipPriceList = isFromVipPriceList ? 1 : 0;
        this.onTagClickListener = onTagClickListener;
        init();
    }

    /**
     * Replaces the price list reference only; counts and bound rows change once the caller
     * notifies the adapter.
     */
    public void setList(ArrayList<Price> list) {
        this.list = list;
    }

    /**
     * Computes the promotion budgets from the current screen width, so a later width change needs
     * another call. Example at 1080 px wide, with 30 dp as 90 px: listPromotionWidth = (int)(1080
     * - 339.12 - 90) = 650, and cardPromotionWidth = (int)(540 - 90) = 450. The 0.314 share
     * matches the image box width that onBindViewPrice_1 uses on screens that are not 600-wide.
     */
    public void init() {
        listPromotionWidth = (int) (Util.getScreenWidth(mContext) - Util.getScreenWidth(mContext) * 0.314
                - DisplayUtil.dip2px(mContext, 30));
        list22PromotionWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 152);
        cardPromotionWidth = (int) (Util.getScreenWidth(mContext) / 2f - DisplayUtil.dip2px(mContext, 30));
        df = Util.getDecimalFormat();
    }

    /**
     * A null list, or a list of one tag or none, disables the tag row by resetting the index to
     * -1. This removes the extra row from getItemCount and drops the index shift in
     * onBindViewHolder. Otherwise the given index is kept as the adapter position where the row
     * sits, and the caller must refresh.
     */
    public void setHotTaglist(ArrayList<TextTag> hotTaglist, int hotTagListIndex) {
        this.mHotTaglist = hotTaglist;
        if (hotTaglist == null || hotTaglist.size() <= 1) {
            this.mHotTagListIndex = -1;
        } else {
            this.mHotTagListIndex = hotTagListIndex;
        }
    }

    /**
     * Sets the mode directly: 0 for plain prices, 1 for the 22 price list, 2 for technicians.
     * Passing 2 without calling setTechList leaves mTechList as it was.
     */
    public void setTechMap(int category22Mode) {
        this.category22Mode = category22Mode;
    }

    /**
     * Stores the technicians and forces mode 2, so getItemCount and getItemViewType switch to the
     * technician styles. The price list is kept but no longer shown.
     */
    public void setTechList(ArrayList<Technician> list) {
        this.mTechList = list;
        this.category22Mode = 2;
    }

    /**
     * Only flips the style flag. View types and the tag-row count depend on it, so the caller must
     * refresh all rows afterwards.
     */
    public void setListMode(boolean listMode) {
        isListMode = listMode;
    }

    public boolean isListMode() {
        return isListMode;
    }

    /**
     * Gates only the price-row click in onClick. Shop-name, shop-layout and hot-tag clicks still
     * work when it is false.
     */
    private boolean isCanItemClick = true;

    public void setCanItemClick(boolean canItemClick) {
        isCanItemClick = canItemClick;
    }

    /**
     * Callback to the owner. onClick receives the tapped hot tag's text and the index that
     * setTextAndTag stored on it. onTechClick receives the technician's position in mTechList from
     * either technician style.
     */
    public interface OnTagClickListener {
        void onClick(String content, int position);

        void onTechClick(int position);
    }

    /**
     * In mode 2 the count is the technician count even when a price list is set. Example: 10
     * prices in list mode, mode 0 and tag index 3 give 11 rows. In card mode the same data gives
     * 10, since the tag row is counted only in the plain list.
     */
    @Override
    public int getItemCount() {
        if (category22Mode == 2) {
            return mTechList == null ? 0 : mTechList.size();
        }

        if (list == null) return 0;
        if (isListMode && category22Mode == 0 && mHotTagListIndex != -1) {
            return list.size() + 1;
        }

        return list.size();
    }

    /**
     * Maps view types to layouts: 0 price list, 2 price card, 3 second price list, 4 technician
     * card, 5 technician list. Type 1 and any other value fall to default and get the hot-tag
     * layout. The default label sits before case 2, but Java still matches the later cases by
     * value.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_home_service, parent, false);
                return new ViewHolder1(view1);

            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_service_hot_tag, parent, false);
                return new TagViewHolder(view);

            case 2:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_category_service, parent, false);
                return new ViewHolder2(view2);

            case 3:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_home_service_22, parent, false);
                return new ViewHolder3(view3);

            case 4:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_category_tech, parent, false);
                return new ViewHolder4(view4);

            case 5:
                View view5 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_category_technician, parent, false);
                return new ViewHolder5(view5);
        }
    }


    /**
     * With a non-empty payload nothing is bound here, so a notifyItemChanged call that carries a
     * payload leaves that row's views as they were. With no payload, the superclass routes to the
     * two-argument bind below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Dispatches on the holder class rather than on the view type. Each bind method receives
     * either a price index or a technician index.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder1) {
            int priceIndex = position;
            // Example with tag index 3: positions 0 to 2 bind prices 0 to 2, position 3 is the tag
            // row, and position 4 binds price 3.
            if (mHotTagListIndex != -1 && position > mHotTagListIndex) {
                //综合列表插入热门标签。导致价格列表后面的索引不正确。所以这里需要-1
                priceIndex = position - 1;
            }
            onBindViewPrice_1((ViewHolder1) holder, priceIndex);

        } else if (holder instanceof ViewHolder2) {
            onBindViewPrice_2((ViewHolder2) holder, position);

        } else if (holder instanceof ViewHolder3) {
            onBindViewPrice_3((ViewHolder3) holder, position);

        } else if (holder instanceof ViewHolder4) {
            onBindViewTech_4((ViewHolder4) holder, position);

        } else if (holder instanceof ViewHolder5) {
            onBindViewTech_5((ViewHolder5) holder, position);

        } else if (holder instanceof TagViewHolder) {
            // The tag row uses the white style only when it sits at adapter position 10. Any other
            // position gets the gray style, which also shows the divider.
            boolean isWhiteStyle = position == 10;
            onBindViewHotTag((TagViewHolder) holder, isWhiteStyle);

        }
    }

    /**
     * Modes 1 and 2 ignore the tag index entirely, so a tag row can be type 1 only in mode 0 with
     * list mode on. For every other plain-list row the superclass returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        //22订价
        if (category22Mode == 1) {
            return isListMode ? 3 : 2;
        }

        //自聘
        if (category22Mode == 2) {
            return isListMode ? 5 : 4;
        }

        if (!isListMode) {
            return 2;
        }

        // Example: tag index 3 makes position 3 type 1 and every other position type 0.
        return mHotTagListIndex == position ? 1 : super.getItemViewType(position);
    }

    /**
     * Called with the price index, not the adapter position. With tag index 3, the line shows for
     * price 0 and for price 3, the row right below the tag row at adapter position 4.
     */
    private boolean checkShowLine(int position) {
        return position == 0 || position == mHotTagListIndex;
    }

    /**********************************************************************************************************************
     * 综合列表样式
     **********************************************************************************************************************/
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        private final ImageView mIvZY;
        private final TextView mTextTitle;
        private final TextView mTextDesc;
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
        private final LinearLayout mTags;
        private final View priceLayout;
        private final View promotionLayout;
        private final TextView mTvTR;
        private final TextView mTvFR;
        private final TextView mTvCR;
        private final TextView mTvTag;
        private final TextView mTvTuiguang;

        private final View topLine;
        private final View itemLayout;
        private final View itemShade;

        /**
         * Holders are created once and rebound many times. The listeners set here therefore read
         * the position from the view tag that each bind writes instead of capturing one.
         */
        public ViewHolder1(View view) {
            super(view);
            mIvZY = view.findViewById(R.id.item_service_iv_direct_electeion);
            mTextTitle = view.findViewById(R.id.item_service_text_title);
            mTextDesc = view.findViewById(R.id.item_service_text_desc);
            mTags = view.findViewById(R.id.item_service_sub_item_tags);
            mIvPricePlay = view.findViewById(R.id.item_service_img_play);
            mTextPrice = view.findViewById(R.id.item_service_text_price);
            mTextPriceUnit = view.findViewById(R.id.item_service_text_price_unit);
            mTextVipPrice = view.findViewById(R.id.item_service_text_vip_price);
            mTextShopName = view.findViewById(R.id.item_service_text_shop_name);
            mTextSales = view.findViewById(R.id.item_service_text_sales);

            mImgPic = view.findViewById(R.id.item_service_img_img);
            mImgLayout = view.findViewById(R.id.item_service_img_layout);

            mTvZhimaCredit = view.findViewById(R.id.item_service_tv_after_pay);
            mIvXYHF = view.findViewById(R.id.item_service_iv_xyhf);
            mIvMZFYY = view.findViewById(R.id.item_service_iv_mzfyy);
            mTvFixFee = view.findViewById(R.id.item_service_tv_fixfee);
            mFixFeeLine = view.findViewById(R.id.item_service_fixfee_line);
            mTvAH = view.findViewById(R.id.item_service_ahead_hours_textview);
            mTvTR = view.findViewById(R.id.item_service_text_total_reduce);
            mTvFR = view.findViewById(R.id.item_service_text_first_reduce);
            mTvCR = view.findViewById(R.id.item_service_text_coupon_reduce);

            mTvTag = view.findViewById(R.id.item_service_tv_tag);
            mTvTuiguang = view.findViewById(R.id.item_service_text_tuiguang);
            topLine = view.findViewById(R.id.item_service_top_line);
            priceLayout = view.findViewById(R.id.item_service_price_layout);
            promotionLayout = view.findViewById(R.id.item_service_promotion_layout);
            itemLayout = view.findViewById(R.id.item_service_layout);
            itemShade = view.findViewById(R.id.item_service_btn_shade);


            // The item click reaches the adapter's onClick, which matches item_service_layout and
            // opens the price detail page for the tagged index.
            itemLayout.setOnClickListener(HomeServiceAdapter.this);

            // The tag is the price index set by onBindViewPrice_1. openServiceDetailsActivity
            // checks it against the list size before reading.
            mTextShopName.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                openServiceDetailsActivity(pos);
            });
        }
    }

    /**
     * Fills one list-style price row in a fixed order: image size, top line, shade, labels, title,
     * description or tags, arrival time, promotion strip, price, fee, shop, then sales. The
     * promotion labels share one pixel budget, so their order decides which ones are dropped when
     * space runs out.
     */
    private void onBindViewPrice_1(ViewHolder1 holder, int position) {
        if (list == null || position >= list.size()) {
            return;
        }
        // Screens reported as 600-wide get a fixed 130 dp square. Others get 31.4 percent of the
        // screen width, for example (int)(1080 * 0.314) = 339 px.
        if (Util.isScreenWidth600(mContext)) {
            int p = DisplayUtil.dip2px(mContext, 130);
            holder.mImgLayout.getLayoutParams().height = p;
            holder.mImgLayout.getLayoutParams().width = p;
        } else {
            int width = (int) (Util.getScreenWidth(mContext) * 0.314);
            holder.mImgLayout.getLayoutParams().height = width;
            holder.mImgLayout.getLayoutParams().width = width;
        }

        Price price = list.get(position);

        holder.topLine.setVisibility(checkShowLine(position) ? View.VISIBLE : View.GONE);

        // onClick reads this stored price index back to pick the price, so it must be written on
        // every bind of a reused holder.
        holder.itemLayout.setTag(position);

        // Prices for which isInDistanceScope is false are covered by the shade view; others have
        // it hidden.
        if (price.isInDistanceScope()) {
            holder.itemShade.setVisibility(View.GONE);
        } else {
            holder.itemShade.setVisibility(View.VISIBLE);
        }

        // The play icon is always hidden in this style.
        holder.mIvPricePlay.setVisibility(View.GONE);
        holder.mTextShopName.setTag(position);

        // Quick prices show the mIvZY icon and never the ad or promotion label. Other prices show
        // the ad label when getIsPopu is 1, else the promotion label when isRecommend is true,
        // else neither, each label in its own text color.
        if (price.isQuick()) {
            holder.mIvZY.setVisibility(View.VISIBLE);
            holder.mTvTuiguang.setVisibility(View.GONE);
        } else {
            holder.mIvZY.setVisibility(View.GONE);
            if (price.getIsPopu() == 1) {
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("广告");
                holder.mTvTuiguang.setTextColor(0xFFCECECE);
            } else if (price.isRecommend()) {
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("推广");
                holder.mTvTuiguang.setTextColor(0xFF6FCAFF);
            } else {
                holder.mTvTuiguang.setVisibility(View.GONE);
            }
        }

        MyImageLoader.getInstance().loadRoundImageE(mContext, price.getPicUrl(),
                R.mipmap.img_pic_default, 6, holder.mImgPic);
        String noticeStr = price.getNotice();
        if (TextUtils.isEmpty(noticeStr)) {
            holder.mTvTag.setVisibility(View.GONE);
        } else {
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(noticeStr);
            // The notice badge background is picked by text length: two characters or fewer,
            // exactly three, exactly four, or five and more. Example: a three-character notice
            // gets text_cct_shape1_0.
            if (noticeStr.length() <= 2) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape0);
            } else if (noticeStr.length() == 3) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1_0);
            } else if (noticeStr.length() == 4) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1);
            } else {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape2);
            }
        }
        String title = price.getName();
        holder.mTextTitle.setText(title);
        holder.mTextTitle.getPaint().setFakeBoldText(true);

        // Custom tags replace the description line, and each comma-separated piece becomes its own
        // chip. String.split drops trailing empty pieces, so "A,B," yields two chips, while "A,,B"
        // yields three with an empty middle one. With no tags, getDescriptionParser must return
        // non-null, since trim is called on it.
        String customTags = price.getCustomTags();
        if (TextUtils.isEmpty(customTags)) {
            holder.mTags.setVisibility(View.GONE);
            holder.mTextDesc.setVisibility(View.VISIBLE);
            holder.mTextDesc.setText(price.getDescriptionParser().trim());
        } else {
            holder.mTextDesc.setVisibility(View.GONE);
            holder.mTags.setVisibility(View.VISIBLE);

            // A reused holder still carries the previous price's chips, so they are removed before
            // new ones are inflated. Without this the chips would pile up across binds.
            holder.mTags.removeAllViews();
            String[] tags = customTags.split(",");
            for (String tag : tags) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View childView = inflater.inflate(R.layout.textview_custom_tag_view, null);
                TextView textView = childView.findViewById(R.id.service_sub_item_tv_service_time);
                textView.setText(tag);
                holder.mTags.addView(childView);
            }
        }

        // A non-empty fastestDay text wins over aheadHours. Otherwise an aheadHours of exactly 0
        // or exactly 0.5 gets a fixed text, and any other value is formatted with df into the
        // hours text. The comparisons are exact, so 0.49 takes the formatted branch.
        String fastestDay = price.getFastestDay();
        if (TextUtils.isEmpty(fastestDay)) {
            double aheadHours = price.getAheadHours();
            if (aheadHours == 0) {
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

        //是否支持分期
        boolean isAhd = price.getInstallment() == 1 && price.getFixFee() > 0;
        //面值覆盖预约
        double appointmentMinBill = price.getAppointmentMinBill();
        // Example: with appointments supported, a VIP check price of 120 and a minimum bill of 100
        // leave 20, which is at least 0, so the badge shows; a 150 minimum would hide it. In this
        // style, prices that qualify for installments (isAhd) never get the appointment badge.
        boolean isAppointment = !isAhd && price.getSupportAppointment() == 1 && ArithTool.round(price.getVipPriceCheck() - appointmentMinBill) >= 0;
        if (isAppointment) {
            holder.mIvMZFYY.setVisibility(View.VISIBLE);
        } else {
            holder.mIvMZFYY.setVisibility(View.GONE);
        }
        Promotion promotion = price.getPromotion();
        int promotionWidth = 0;
        // The credit label can show only with the first constructor and no appointment badge. Its
        // measured width becomes the starting value of the budget sum.
        if (isFromVipPriceList == -1 && !isAppointment && price.isZhimaCredit()) {
            holder.mTvZhimaCredit.setVisibility(View.VISIBLE);
            promotionWidth = MyTextUtil.getStringWidth(holder.mTvZhimaCredit);
        } else {
            holder.mTvZhimaCredit.setVisibility(View.GONE);
        }
        // An appointment hides all three promotion labels, so the strip then holds only the
        // appointment badge.
        if (!isAppointment && promotion != null) {
            List<Promotion.TotalReduceEntity> total_reduce = promotion.getTotal_reduce();
            if (null != total_reduce && total_reduce.size() > 0) {
                // The total-reduce and first-order labels show whenever their lists are non-empty,
                // whatever the budget. Only the coupon label and the installment label below are
                // checked against listPromotionWidth.
                Promotion.TotalReduceEntity totalReduceEntity = getReduceEntity(price, total_reduce);
                holder.mTvTR.setVisibility(View.VISIBLE);
                holder.mTvTR.setText(String.format("满%s减%s", df.format(totalReduceEntity.getTotal()), df.format(totalReduceEntity.getReduce())));
                promotionWidth += MyTextUtil.getStringWidth(holder.mTvTR);
            } else {
                holder.mTvTR.setVisibility(View.GONE);
            }
            List<Promotion.TotalReduceEntity> first_reduce = promotion.getFirst_reduction();
            if (null != first_reduce && first_reduce.size() > 0) {
                Promotion.TotalReduceEntity firstReduceEntity = getReduceEntity(price, first_reduce);
                holder.mTvFR.setVisibility(View.VISIBLE);
                // Example: a first-order tier with total 200 and reduce 20, and a VIP check price
                // of 150. Since 200 - 20 > 0 and 200 - 150 > 0, the text names the threshold. With
                // a check price of 250 the second test fails, so only the amount is shown.
                if (ArithTool.round(firstReduceEntity.getTotal() - firstReduceEntity.getReduce()) > 0
                        && ArithTool.round(firstReduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                    holder.mTvFR.setText(String.format("首单满%s减%s", df.format(firstReduceEntity.getTotal()), df.format(firstReduceEntity.getReduce())));
                } else {
                    holder.mTvFR.setText(String.format("首单立减%s", df.format(firstReduceEntity.getReduce())));
                }
                promotionWidth += MyTextUtil.getStringWidth(holder.mTvFR);
            } else {
                holder.mTvFR.setVisibility(View.GONE);
            }
            List<Promotion.TotalReduceEntity> coupon_reduction = promotion.getCoupon_reduction();
            if (null != coupon_reduction && coupon_reduction.size() > 0) {
                Promotion.TotalReduceEntity couponReduceEntity = getReduceEntity(price, coupon_reduction);
                // The threshold is named only when the coupon tier's total is above the VIP check
                // price; otherwise only the reduction is shown.
                if (ArithTool.round(couponReduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                    holder.mTvCR.setText(String.format("领券%s减%s", df.format(couponReduceEntity.getTotal()), df.format(couponReduceEntity.getReduce())));
                } else {
                    holder.mTvCR.setText(String.format("领券减%s", df.format(couponReduceEntity.getReduce())));
                }

                // The text is set before measuring, so the width reflects the chosen wording.
                // Example: budget 650, credit 80 + total-reduce 200 + first-order 250 = 530. A 150
                // px coupon label makes 680, which is at least 650, so it hides and the sum stays
                // 530.
                int newWidth = MyTextUtil.getStringWidth(holder.mTvCR) + promotionWidth;

                if (newWidth >= listPromotionWidth) {
                    holder.mTvCR.setVisibility(View.GONE);
                } else {
                    holder.mTvCR.setVisibility(View.VISIBLE);
                    promotionWidth = newWidth;
                }
            } else {
                holder.mTvCR.setVisibility(View.GONE);
            }
        } else {
            holder.mTvTR.setVisibility(View.GONE);
            holder.mTvFR.setVisibility(View.GONE);
            holder.mTvCR.setVisibility(View.GONE);
        }

        // Checked after the coupon label, so it competes for what is left. Continuing the example,
        // a 100 px installment label makes 630, which is under 650, so it shows.
        if (isAhd) {
            int newWidth = MyTextUtil.getStringWidth(holder.mIvXYHF) + promotionWidth;
            if (newWidth >= listPromotionWidth) {
                holder.mIvXYHF.setVisibility(View.GONE);
            } else {
                holder.mIvXYHF.setVisibility(View.VISIBLE);
                promotionWidth = newWidth;
            }
        } else {
            holder.mIvXYHF.setVisibility(View.GONE);
        }

        // The strip stays visible when any label added to the width sum. This relies on every
        // shown label measuring wider than 0.
        if (isAppointment || promotionWidth > 0) {
            holder.promotionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.promotionLayout.setVisibility(View.GONE);
        }


        // Prices below 0.009 count as no price, so the price, unit, VIP text and fee text are
        // hidden here. The fee block further down sets the fee text visible again when the fee is
        // above 0.009.
        if (price.getPrice() < 0.009) {
            holder.mTextPrice.setVisibility(View.GONE);
            holder.mTextPriceUnit.setVisibility(View.GONE);
            holder.mTextVipPrice.setVisibility(View.GONE);
            holder.mTvFixFee.setVisibility(View.GONE);
        } else {
            // From the VIP price list, when isCheckShowVip is true, the VIP price becomes the main
            // price in the VIP color, with an empty VIP text and no gap after the unit. Otherwise
            // the normal price shows, with the VIP price and 元 beside it. Every branch resets the
            // colors and the unit margin, because holders are reused.
            if (isFromVipPriceList == 1) {
                if (price.isCheckShowVip()) {
                    holder.mTextPrice.setText(df.format(price.getVipPrice()));
                    holder.mTextVipPrice.setText("");
                    holder.mTextVipPrice.setVisibility(View.VISIBLE);
                    holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_vip_list));
                    holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_vip_list));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
                    layoutParams.rightMargin = 0;
                } else {
                    holder.mTextPrice.setText(df.format(price.getPrice()));
                    holder.mTextVipPrice.setVisibility(View.VISIBLE);
                    String vipPrice = df.format(price.getVipPrice()) + "元";
                    holder.mTextVipPrice.setText(vipPrice);
                    holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
                    layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 5);
                }
            } else {
                String p = df.format(price.getPrice());
                holder.mTextVipPrice.setVisibility(View.GONE);
                holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
                layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 5);
                holder.mTextPrice.setText(p);
            }
            holder.mTextPriceUnit.setText(price.getPriceUnit());
            holder.mTextPrice.setVisibility(View.VISIBLE);
            holder.mTextPriceUnit.setVisibility(View.VISIBLE);
        }
        // The fee label comes from the config's fixFeeName map, keyed by root category id. When
        // the root id is empty the key falls back to the category id, and when the map has no
        // entry the label falls back to the default.
        double fixFee = price.getFixFee();
        String rootcategoryid = price.getRootcategoryid();
        if (TextUtils.isEmpty(rootcategoryid)) {
            rootcategoryid = price.getCatId();
        }

        if (config == null) {
            config = UserManager.getInstance(mContext).getConfig();
        }
        Config config1 = this.config;
        String fixFeeStr = null;
        if (config1 != null) {
            Map<String, String> fixFeeName = config1.getFixFeeName();
            if (fixFeeName != null) {
                fixFeeStr = fixFeeName.get(rootcategoryid);
            }
        }
        // Example: a fee of 15 with no configured name shows the default label, then ¥, then df's
        // formatting of 15.
        if (fixFee > 0.009) {
            if (TextUtils.isEmpty(fixFeeStr)) {
                fixFeeStr = "上门费";
            }
            holder.mFixFeeLine.setVisibility(View.VISIBLE);
            holder.mTvFixFee.setVisibility(View.VISIBLE);
            holder.mTvFixFee.setText(String.format(Locale.CHINA, "%s¥%s", fixFeeStr, df.format(fixFee)));
        } else {
            holder.mFixFeeLine.setVisibility(View.GONE);
            holder.mTvFixFee.setVisibility(View.GONE);
        }
        holder.mTextShopName.setText(MyTextUtil.getStringDefaultEmpty(price.getServiceTitle()));

        String salesNumView = price.getSalesNumView();
        String positiveCommentRate = price.getPositiveCommentRate();
        String rateStr = "";
        // An empty, "--" or "null" comment rate produces the no-rating text.
        if (TextUtils.isEmpty(positiveCommentRate) || "--".equals(positiveCommentRate) || "null".equals(positiveCommentRate)) {
            rateStr = "暂无评价";
        } else {
            rateStr = String.format("好评%s", positiveCommentRate);
        }
        // Sales and rating are joined by two spaces; with no sales count the first part is an
        // empty string.
        String format = String.format("%s  %s",
                !MyTextUtil.isEmptyString(salesNumView) ? String.format("已售%s", salesNumView) : "",
                rateStr);
        holder.mTextSales.setText(format);
    }


    /**********************************************************************************************************************
     * 卡片样式
     **********************************************************************************************************************/
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        private final ImageView mIvZY;
        public TextView mTextTitle;
        private LinearLayout mTags;
        private final ImageView mIvPricePlay;
        private final TextView mTextPrice;
        private final TextView mTextPriceUnit;
        private final TextView mTextShopName;
        private final View mSalesLayout;
        private final TextView mTextSales;
        private final View mTextSalesLine;
        private final TextView mTextSales2;
        private final MyImageView mImgPic;
        private final TextView mTvZhimaCredit;
        private final TextView mIvXYHF;
        private final View mIvMZFYY;
        private final TextView mTvTR;
        private final TextView mTvFR;
        private final TextView mTvCR;
        private final TextView mTvTag;
        private final TextView mTvTuiguang;

        private final View topLine;
        private final View priceLayout;
        private final View hdLayout;
        private final View shopLayout;
        private final View itemLayout;
        private final View itemShade;

        /**
         * Wired like ViewHolder1, except that the shop click sits on shopLayout, which the bind
         * hides for quick prices.
         */
        public ViewHolder2(View view) {
            super(view);
            mIvZY = view.findViewById(R.id.item_service_iv_direct_electeion);
            mTextTitle = view.findViewById(R.id.item_service_text_title);
            mTags = view.findViewById(R.id.item_service_sub_item_tags);
            mIvPricePlay = view.findViewById(R.id.item_service_img_play);
            mTextPrice = view.findViewById(R.id.item_service_text_price);
            mTextPriceUnit = view.findViewById(R.id.item_service_text_price_unit);
            mTextShopName = view.findViewById(R.id.item_service_text_shop_name);

            mSalesLayout = view.findViewById(R.id.item_service_sales_layout);
            mTextSales = view.findViewById(R.id.item_service_text_sales);
            mTextSalesLine = view.findViewById(R.id.item_service_text_sales_line);
            mTextSales2 = view.findViewById(R.id.item_service_text_comment_rate);
            mImgPic = view.findViewById(R.id.item_service_img_img);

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
            itemLayout = view.findViewById(R.id.item_service_layout);
            itemShade = view.findViewById(R.id.item_service_btn_shade);


            itemLayout.setOnClickListener(HomeServiceAdapter.this);
            shopLayout.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                openServiceDetailsActivity(pos);
            });
        }
    }

    /**
     * Card-style price bind. It differs from the list style in three rules. An installment price
     * can also show the appointment badge. The appointment badge hides the whole price area. Sales
     * and rating get separate views joined by a separator.
     */
    private void onBindViewPrice_2(ViewHolder2 holder, int position) {
        if (list == null || position >= list.size()) {
            return;
        }

        // The image and shade heights equal half of (screen - 30 dp), for example (1080 - 90) / 2
        // = 495 px at 3 px per dp. The width comes from the layout.
        int width = (Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30)) / 2;
        holder.mImgPic.getLayoutParams().height = width;
        holder.itemShade.getLayoutParams().height = width;


        Price price = list.get(position);
        // Positions 0 and 1 get the top line, so both cards of the first pair show it.
        holder.topLine.setVisibility((position == 0 || position == 1) ? View.VISIBLE : View.GONE);
        holder.itemLayout.setTag(position);
        if (price.isInDistanceScope()) {
            holder.itemShade.setVisibility(View.GONE);
        } else {
            holder.itemShade.setVisibility(View.VISIBLE);
        }

        holder.mIvPricePlay.setVisibility(View.GONE);
        holder.shopLayout.setTag(position);

        // Quick prices hide the whole shop area as well as the ad and promotion labels.
        if (price.isQuick()) {
            holder.shopLayout.setVisibility(View.GONE);
            holder.mIvZY.setVisibility(View.VISIBLE);
            holder.mTvTuiguang.setVisibility(View.GONE);
        } else {
            holder.shopLayout.setVisibility(View.VISIBLE);
            holder.mIvZY.setVisibility(View.GONE);
            if (price.getIsPopu() == 1) {
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("广告");
                holder.mTvTuiguang.setTextColor(0xFFCECECE);
            } else if (price.isRecommend()) {
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("推广");
                holder.mTvTuiguang.setTextColor(0xFF6FCAFF);
            } else {
                holder.mTvTuiguang.setVisibility(View.GONE);
            }
        }
        MyImageLoader.getInstance().loadGranularRoundTopImageE(mContext, price.getPicUrl(),
                R.mipmap.img_pic_default, 8, holder.mImgPic);
        String noticeStr = price.getNotice();
        if (TextUtils.isEmpty(noticeStr)) {
            holder.mTvTag.setVisibility(View.GONE);
        } else {
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(noticeStr);
            if (noticeStr.length() <= 2) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape0);
            } else if (noticeStr.length() == 3) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1_0);
            } else if (noticeStr.length() == 4) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1);
            } else {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape2);
            }
        }

        String title = price.getName();
        holder.mTextTitle.setText(title);
        //是否支持分期
        boolean isAhd = price.getInstallment() == 1 && price.getFixFee() > 0;
        //面值覆盖预约
        double appointmentMinBill = price.getAppointmentMinBill();
        // There is no isAhd check here. On a card, an installment price can carry both the
        // appointment badge and, if the budget allows, the installment label.
        boolean isAppointment = price.getSupportAppointment() == 1 && ArithTool.round(price.getVipPriceCheck() - appointmentMinBill) >= 0;
        if (isAppointment) {
            holder.mIvMZFYY.setVisibility(View.VISIBLE);
        } else {
            holder.mIvMZFYY.setVisibility(View.GONE);
        }
        Promotion promotion = price.getPromotion();
        int promotionWidth = 0;
        if (isFromVipPriceList == -1 && !isAppointment && price.isZhimaCredit()) {
            holder.mTvZhimaCredit.setVisibility(View.VISIBLE);
            promotionWidth = MyTextUtil.getStringWidth(holder.mTvZhimaCredit);
        } else {
            holder.mTvZhimaCredit.setVisibility(View.GONE);
        }
        if (!isAppointment && promotion != null) {
            List<Promotion.TotalReduceEntity> total_reduce = promotion.getTotal_reduce();
            if (null != total_reduce && total_reduce.size() > 0) {
                Promotion.TotalReduceEntity totalReduceEntity = getReduceEntity(price, total_reduce);
                holder.mTvTR.setVisibility(View.VISIBLE);
                holder.mTvTR.setText(String.format("满%s减%s", df.format(totalReduceEntity.getTotal()), df.format(totalReduceEntity.getReduce())));
                promotionWidth += MyTextUtil.getStringWidth(holder.mTvTR);
            } else {
                holder.mTvTR.setVisibility(View.GONE);
            }
            List<Promotion.TotalReduceEntity> first_reduce = promotion.getFirst_reduction();
            if (null != first_reduce && first_reduce.size() > 0) {
                Promotion.TotalReduceEntity firstReduceEntity = getReduceEntity(price, first_reduce);
                holder.mTvFR.setVisibility(View.VISIBLE);
                if (ArithTool.round(firstReduceEntity.getTotal() - firstReduceEntity.getReduce()) > 0
                        && ArithTool.round(firstReduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                    holder.mTvFR.setText(String.format("首单满%s减%s", df.format(firstReduceEntity.getTotal()), df.format(firstReduceEntity.getReduce())));
                } else {
                    holder.mTvFR.setText(String.format("首单立减%s", df.format(firstReduceEntity.getReduce())));
                }

                promotionWidth = promotionWidth + MyTextUtil.getStringWidth(holder.mTvFR);
            } else {
                holder.mTvFR.setVisibility(View.GONE);
            }
            List<Promotion.TotalReduceEntity> coupon_reduction = promotion.getCoupon_reduction();
            if (null != coupon_reduction && coupon_reduction.size() > 0) {
                Promotion.TotalReduceEntity couponReduceEntity = getReduceEntity(price, coupon_reduction);
                if (ArithTool.round(couponReduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                    holder.mTvCR.setText(String.format("领券%s减%s", df.format(couponReduceEntity.getTotal()), df.format(couponReduceEntity.getReduce())));
                } else {
                    holder.mTvCR.setText(String.format("领券减%s", df.format(couponReduceEntity.getReduce())));
                }

                int newWidth = promotionWidth + MyTextUtil.getStringWidth(holder.mTvCR);
                // The same greedy rule as the list style, but against cardPromotionWidth. In both
                // styles a sum exactly equal to the budget hides the label.
                if (newWidth < cardPromotionWidth) {
                    holder.mTvCR.setVisibility(View.VISIBLE);
                    promotionWidth = newWidth;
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

        if (isAhd) {
            int newWidth = promotionWidth + MyTextUtil.getStringWidth(holder.mIvXYHF);
            if (newWidth < cardPromotionWidth) {
                holder.mIvXYHF.setVisibility(View.VISIBLE);
                promotionWidth = newWidth;
            } else {
                holder.mIvXYHF.setVisibility(View.GONE);
            }
        } else {
            holder.mIvXYHF.setVisibility(View.GONE);
        }

        if (isAppointment || promotionWidth > 0) {
            holder.hdLayout.setVisibility(View.VISIBLE);
        } else {
            holder.hdLayout.setVisibility(View.GONE);
        }

        // On cards, appointment prices hide the price area, and so do prices below 0.009.
        if (isAppointment || price.getPrice() < 0.009) {
            holder.mTextPrice.setVisibility(View.GONE);
            holder.mTextPriceUnit.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
        } else {
            String p = df.format(price.getPrice());
            holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
            layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 5);
            holder.mTextPrice.setText(p);

            holder.mTextPriceUnit.setText(price.getPriceUnit());
            holder.mTextPrice.setVisibility(View.VISIBLE);
            holder.mTextPriceUnit.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.VISIBLE);
        }

        holder.mTextShopName.setText(MyTextUtil.getStringDefaultEmpty(price.getServiceTitle()));
        // The separator is shown with the sales text, then hidden again by the rating branch when
        // there is no rating. It therefore stays only when both parts show, so this order must be
        // kept.
        String sales = price.getSalesNumView();
        if (!MyTextUtil.isEmptyString(sales)) {
            holder.mTextSales.setText(String.format("已售%s", sales));
            holder.mTextSales.setVisibility(View.VISIBLE);
            holder.mTextSalesLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTextSales.setVisibility(View.GONE);
            holder.mTextSalesLine.setVisibility(View.GONE);
        }
        String positiveCommentRate = price.getPositiveCommentRate();
        if (TextUtils.isEmpty(positiveCommentRate) || "--".equals(positiveCommentRate)
                || "null".equals(positiveCommentRate)) {
            holder.mTextSales2.setVisibility(View.GONE);
            holder.mTextSalesLine.setVisibility(View.GONE);
        } else {
            String rate = String.format("好评%s", positiveCommentRate);
            holder.mTextSales2.setText(rate);
            holder.mTextSales2.setVisibility(View.VISIBLE);
        }

        // Reads the visibilities set just above, so it must run last. The sales layout hides when
        // both texts are hidden.
        holder.mSalesLayout.setVisibility(holder.mTextSales.getVisibility() == View.VISIBLE ||
                holder.mTextSales2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }


    /**********************************************************************************************************************
     * 22订价列表样式
     **********************************************************************************************************************/
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        private final ImageView mIvZY;
        private final TextView mTextTitle;
        private final TextView mTextDesc;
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
        private final TextView mTvTag;
        private final TextView mTvTuiguang;
        private final TextView mTvAHText;
        private final TextView mTvAH;
        private final TextView mTvTR;
        private final TextView mTvFR;
        private final TextView mTvCR;
        private final LinearLayout mTags;
        private final View priceLayout;
        private final View topLine;
        private final View itemLayout;
        private final View itemShade;

        /**
         * Binds the same ids as ViewHolder1, plus a separate value view for the arrival time.
         */
        public ViewHolder3(View view) {
            super(view);
            mIvZY = view.findViewById(R.id.item_service_iv_direct_electeion);
            mTextTitle = view.findViewById(R.id.item_service_text_title);
            mTextDesc = view.findViewById(R.id.item_service_text_desc);
            mTags = view.findViewById(R.id.item_service_sub_item_tags);
            mTextPrice = view.findViewById(R.id.item_service_text_price);
            mTextPriceUnit = view.findViewById(R.id.item_service_text_price_unit);
            mTextVipPrice = view.findViewById(R.id.item_service_text_vip_price);
            mTextShopName = view.findViewById(R.id.item_service_text_shop_name);
            mTextSales = view.findViewById(R.id.item_service_text_sales);
            mImgPic = view.findViewById(R.id.item_service_img_img);
            mImgLayout = view.findViewById(R.id.item_service_img_layout);
            mTvZhimaCredit = view.findViewById(R.id.item_service_tv_after_pay);
            mIvXYHF = view.findViewById(R.id.item_service_iv_xyhf);
            mIvMZFYY = view.findViewById(R.id.item_service_iv_mzfyy);
            mTvAHText = view.findViewById(R.id.item_service_ahead_hours_textview);
            mTvAH = view.findViewById(R.id.item_service_ahead_hours);
            mTvTR = view.findViewById(R.id.item_service_text_total_reduce);
            mTvFR = view.findViewById(R.id.item_service_text_first_reduce);
            mTvCR = view.findViewById(R.id.item_service_text_coupon_reduce);
            mTvTag = view.findViewById(R.id.item_service_tv_tag);
            mTvTuiguang = view.findViewById(R.id.item_service_text_tuiguang);
            topLine = view.findViewById(R.id.item_service_top_line);
            priceLayout = view.findViewById(R.id.item_service_price_layout);
            itemLayout = view.findViewById(R.id.item_service_layout);
            itemShade = view.findViewById(R.id.item_service_btn_shade);

            itemLayout.setOnClickListener(HomeServiceAdapter.this);

            mTextShopName.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                openServiceDetailsActivity(pos);
            });
        }
    }

    /**
     * Second price-list style (type 3). Compared with the list style, it uses a fixed 115 dp
     * image, never shows the mIvZY icon and has no fix-fee text. It also sizes the promotion
     * budget per row after the ad label.
     */
    private void onBindViewPrice_3(ViewHolder3 holder, int position) {
        if (list == null || position >= list.size()) {
            return;
        }

        Price price = list.get(position);
        holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.itemLayout.setTag(position);
        int width = DisplayUtil.dip2px(mContext, 115);
        holder.mImgLayout.getLayoutParams().height = width;
        holder.mImgLayout.getLayoutParams().width = width;

        if (price.isInDistanceScope()) {
            holder.itemShade.setVisibility(View.GONE);
        } else {
            holder.itemShade.setVisibility(View.VISIBLE);
        }

        holder.mTextShopName.setTag(position);

        // Both branches hide mIvZY; the quick branch also hides the ad label.
        if (price.isQuick()) {
            holder.mIvZY.setVisibility(View.GONE);
            holder.mTvTuiguang.setVisibility(View.GONE);
        } else {
            holder.mIvZY.setVisibility(View.GONE);
            if (price.getIsPopu() == 1) {
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("广告");
                holder.mTvTuiguang.setTextColor(0xFFCECECE);
            } else if (price.isRecommend()) {
                holder.mTvTuiguang.setVisibility(View.VISIBLE);
                holder.mTvTuiguang.setText("推广");
                holder.mTvTuiguang.setTextColor(0xFF6FCAFF);
            } else {
                holder.mTvTuiguang.setVisibility(View.GONE);
            }
        }
        MyImageLoader.getInstance().loadRoundImageE(mContext, price.getPicUrl(),
                R.mipmap.img_pic_default, 6, holder.mImgPic);
        String noticeStr = price.getNotice();
        if (TextUtils.isEmpty(noticeStr)) {
            holder.mTvTag.setVisibility(View.GONE);
        } else {
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(noticeStr);
            if (noticeStr.length() <= 2) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape0);
            } else if (noticeStr.length() == 3) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1_0);
            } else if (noticeStr.length() == 4) {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1);
            } else {
                holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape2);
            }
        }
        String title = price.getName();
        holder.mTextTitle.setText(title);
        holder.mTextTitle.getPaint().setFakeBoldText(true);

        String customTags = price.getCustomTags();
        if (TextUtils.isEmpty(customTags)) {
            holder.mTags.setVisibility(View.GONE);
            holder.mTextDesc.setVisibility(View.VISIBLE);
            holder.mTextDesc.setText(price.getDescriptionParser().trim());
        } else {
            holder.mTextDesc.setVisibility(View.GONE);
            holder.mTags.setVisibility(View.VISIBLE);

            holder.mTags.removeAllViews();
            String[] tags = customTags.split(",");
            for (String tag : tags) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View childView = inflater.inflate(R.layout.textview_custom_tag_view, null);
                TextView textView = childView.findViewById(R.id.service_sub_item_tv_service_time);
                textView.setText(tag);
                holder.mTags.addView(childView);
            }
        }

        // The arrival text is split into a label and a value view. An aheadHours of exactly 0
        // hides the value view. Otherwise the value shows 30 minutes, the df-formatted hours, or
        // the fastestDay text.
        String fastestDay = price.getFastestDay();
        if (TextUtils.isEmpty(fastestDay)) {
            double aheadHours = price.getAheadHours();
            if (aheadHours == 0) {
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

        if (price.getPrice() < 0.009) {
            holder.mTextPrice.setVisibility(View.GONE);
            holder.mTextPriceUnit.setVisibility(View.GONE);
            holder.mTextVipPrice.setVisibility(View.GONE);
        } else {
            if (isFromVipPriceList == 1) {
                if (price.isCheckShowVip()) {
                    holder.mTextPrice.setText(df.format(price.getVipPrice()));
                    holder.mTextVipPrice.setText("");
                    holder.mTextVipPrice.setVisibility(View.VISIBLE);
                    holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_vip_list));
                    holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_vip_list));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
                    layoutParams.rightMargin = 0;
                } else {
                    holder.mTextPrice.setText(df.format(price.getPrice()));
                    holder.mTextVipPrice.setVisibility(View.VISIBLE);
                    String vipPrice = df.format(price.getVipPrice()) + "元";
                    holder.mTextVipPrice.setText(vipPrice);
                    holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
                    layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 5);
                }
            } else {
                String p = df.format(price.getPrice());
                holder.mTextVipPrice.setVisibility(View.GONE);
                holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTextPriceUnit.getLayoutParams();
                layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 5);
                holder.mTextPrice.setText(p);
            }
            holder.mTextPriceUnit.setText(price.getPriceUnit());
            holder.mTextPrice.setVisibility(View.VISIBLE);
            holder.mTextPriceUnit.setVisibility(View.VISIBLE);
        }


        // The row budget is list22PromotionWidth minus the ad or promotion label's width when that
        // label is visible, so this must run after the label branch above. Example: 1080 - 456
        // (152 dp at 3 px per dp) = 624, less 60 for a visible label = 564.
        int mWidth = list22PromotionWidth - (holder.mTvTuiguang.getVisibility() == View.VISIBLE
                ? MyTextUtil.getStringWidth(holder.mTvTuiguang) : 0);

        //是否支持分期
        boolean isAhd = price.getInstallment() == 1 && price.getFixFee() > 0;
        //面值覆盖预约
        double appointmentMinBill = price.getAppointmentMinBill();
        // Same appointment rule as the list style: installment prices never get the badge.
        boolean isAppointment = !isAhd && price.getSupportAppointment() == 1 && ArithTool.round(price.getVipPriceCheck() - appointmentMinBill) >= 0;
        if (isAppointment) {
            holder.mIvMZFYY.setVisibility(View.VISIBLE);
        } else {
            holder.mIvMZFYY.setVisibility(View.GONE);
        }
        Promotion promotion = price.getPromotion();
        int promotionWidth = 0;
        if (isFromVipPriceList == -1 && !isAppointment && price.isZhimaCredit()) {
            holder.mTvZhimaCredit.setVisibility(View.VISIBLE);
            promotionWidth = MyTextUtil.getStringWidth(holder.mTvZhimaCredit);
        } else {
            holder.mTvZhimaCredit.setVisibility(View.GONE);
        }
        if (!isAppointment && promotion != null) {
            List<Promotion.TotalReduceEntity> total_reduce = promotion.getTotal_reduce();
            if (null != total_reduce && total_reduce.size() > 0) {
                Promotion.TotalReduceEntity totalReduceEntity = getReduceEntity(price, total_reduce);
                holder.mTvTR.setVisibility(View.VISIBLE);
                holder.mTvTR.setText(String.format("满%s减%s", df.format(totalReduceEntity.getTotal()), df.format(totalReduceEntity.getReduce())));
                promotionWidth += MyTextUtil.getStringWidth(holder.mTvTR);
            } else {
                holder.mTvTR.setVisibility(View.GONE);
            }
            List<Promotion.TotalReduceEntity> first_reduce = promotion.getFirst_reduction();
            if (null != first_reduce && first_reduce.size() > 0) {
                Promotion.TotalReduceEntity firstReduceEntity = getReduceEntity(price, first_reduce);
                holder.mTvFR.setVisibility(View.VISIBLE);
                if (ArithTool.round(firstReduceEntity.getTotal() - firstReduceEntity.getReduce()) > 0
                        && ArithTool.round(firstReduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                    holder.mTvFR.setText(String.format("首单满%s减%s", df.format(firstReduceEntity.getTotal()), df.format(firstReduceEntity.getReduce())));
                } else {
                    holder.mTvFR.setText(String.format("首单立减%s", df.format(firstReduceEntity.getReduce())));
                }
                promotionWidth = promotionWidth + MyTextUtil.getStringWidth(holder.mTvFR);
            } else {
                holder.mTvFR.setVisibility(View.GONE);
            }
            List<Promotion.TotalReduceEntity> coupon_reduction = promotion.getCoupon_reduction();
            if (null != coupon_reduction && coupon_reduction.size() > 0) {
                Promotion.TotalReduceEntity couponReduceEntity = getReduceEntity(price, coupon_reduction);
                if (ArithTool.round(couponReduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                    holder.mTvCR.setText(String.format("领券%s减%s", df.format(couponReduceEntity.getTotal()), df.format(couponReduceEntity.getReduce())));
                } else {
                    holder.mTvCR.setText(String.format("领券减%s", df.format(couponReduceEntity.getReduce())));
                }
                int newWidth = promotionWidth + MyTextUtil.getStringWidth(holder.mTvCR);
                // Only the coupon label is tested against mWidth here; the total-reduce and
                // first-order widths are always added.
                if (newWidth < mWidth) {
                    holder.mTvCR.setVisibility(View.VISIBLE);
                    promotionWidth = newWidth;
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
        // Here the installment width is added to the sum before the test, so the sum grows even
        // when the label hides. Nothing later reads the sum.
        if (isAhd) {
            promotionWidth += MyTextUtil.getStringWidth(holder.mIvXYHF);
            if (promotionWidth < mWidth) {
                holder.mIvXYHF.setVisibility(View.VISIBLE);
            } else {
                holder.mIvXYHF.setVisibility(View.GONE);
            }
        } else {
            holder.mIvXYHF.setVisibility(View.GONE);
        }

        holder.mTextShopName.setText(MyTextUtil.getStringDefaultEmpty(price.getServiceTitle()));

        String positiveCommentRate = price.getPositiveCommentRate();
        String rateStr = "";
        if (TextUtils.isEmpty(positiveCommentRate) || "--".equals(positiveCommentRate) || "null".equals(positiveCommentRate)) {
            rateStr = "暂无评价";
        } else {
            rateStr = String.format("好评%s", positiveCommentRate);
        }
        String format = String.format("%s  %s",
                !MyTextUtil.isEmptyString(price.getSalesNumView()) ? String.format("已售%s", price.getSalesNumView()) : "",
                rateStr);
        holder.mTextSales.setText(format);
    }

    /**********************************************************************************************************************
     * 22自聘列表样式
     **********************************************************************************************************************/
    private class ViewHolder4 extends RecyclerView.ViewHolder {
        private final ImageView ivPic;
        private final TextView tvName;
        private final TextView tvShop;
        private final TextView tvAHText;
        private final TextView tvAH;
        private final TextView tvAge;
        private final TextView tvDistance;
        private final View itemLayout;
        private final View bottomLine;

        /**
         * The top line is shown once at creation and the bind never changes it; only the bottom
         * line depends on the position.
         */
        public ViewHolder4(@NonNull View itemView) {
            super(itemView);
            View topLine = itemView.findViewById(R.id.item_tech_top_line);
            topLine.setVisibility(View.VISIBLE);
            bottomLine = itemView.findViewById(R.id.item_tech_bottom_line);
            ivPic = itemView.findViewById(R.id.item_tech_iv_pic);
            tvAge = itemView.findViewById(R.id.item_tech_tv_age);
            tvDistance = itemView.findViewById(R.id.item_tech_tv_distance);
            tvName = itemView.findViewById(R.id.item_tech_tv_name);
            tvAHText = itemView.findViewById(R.id.item_tech_ahead_hours_textview);
            tvAH = itemView.findViewById(R.id.item_tech_ahead_hours);
            tvShop = itemView.findViewById(R.id.item_tech_tv_shop_name);
            itemLayout = itemView.findViewById(R.id.item_tech_layout);


            // Reads the technician position from the tag set in onBindViewTech_4 and hands it to
            // the owner.
            itemLayout.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                if (onTagClickListener != null) {
                    onTagClickListener.onTechClick(pos);
                }
            });

            // Opens the service details for the technician's own service id, taken from mTechList
            // at the tagged position.
            tvShop.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                Technician technician = mTechList.get(pos);
                Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
                intent.putExtra("service_id", technician.getServiceId());
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * Technician card bind. Positions index mTechList directly, since mode 2 has no tag row.
     */
    private void onBindViewTech_4(ViewHolder4 holder, int position) {
        Technician technician = mTechList.get(position);

        // A square photo half of (screen - 30 dp) wide, the same size as the price card image.
        int width = (Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30)) / 2;
        holder.ivPic.getLayoutParams().width = width;
        holder.ivPic.getLayoutParams().height = width;

        holder.itemLayout.setTag(position);
        holder.tvShop.setTag(position);

        // Shows the bottom line on the last pair of cards. Example: 5 technicians (odd) give
        // offset 1, so only position 4 shows it. With 6, offset 2 gives positions 4 and 5.
        int offset = mTechList.size() % 2 != 0 ? 1 : 2;
        holder.bottomLine.setVisibility(position >= mTechList.size() - offset ? View.VISIBLE : View.GONE);

        MyImageLoader.getInstance().loadGranularRoundTopImageE(mContext, technician.getWorkPhoto(),
                R.mipmap.img_tech_big_photo_default, 8, holder.ivPic);

        String distanceView = technician.getDistanceView();
        if (!MyTextUtil.isEmptyString(distanceView)) {
            holder.tvDistance.setText(String.format("%skm", distanceView));
            holder.tvDistance.setVisibility(View.VISIBLE);
        } else {
            holder.tvDistance.setVisibility(View.GONE);
        }
        holder.tvName.setText(technician.getName());
        String ageView = technician.getAgeView();
        if (MyTextUtil.isEmptyString(ageView)) {
            holder.tvAge.setVisibility(View.GONE);
        } else {
            holder.tvAge.setVisibility(View.VISIBLE);
            holder.tvAge.setText(ageView);
        }

        // Today and tomorrow show the next slot as hours and minutes; any other day shows month
        // and day. Each SimpleDateFormat is created per call and uses the device time zone.
        long nextAppointTime = technician.getNextAppointTime();
        Date date = new Date(nextAppointTime);
        if (technician.isTodayCanAppointment()) {
            holder.tvAHText.setText("今日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
        } else if (technician.isTomorrowCanAppointment()) {
            holder.tvAHText.setText("明日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
        } else {
            holder.tvAHText.setText("最近可约");
            holder.tvAH.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
        }

        // When isServiceIdSpecifyShop is true the shop name is hidden; otherwise it shows the
        // service name or an empty default.
        boolean serviceIdSpecifyShop = technician.isServiceIdSpecifyShop();
        if (serviceIdSpecifyShop) {
            holder.tvShop.setVisibility(View.GONE);
        } else {
            holder.tvShop.setVisibility(View.VISIBLE);
            holder.tvShop.setText(MyTextUtil.getStringDefaultEmpty(technician.getServiceName()));
        }
    }


    private class ViewHolder5 extends RecyclerView.ViewHolder {
        private final ImageView ivPic;
        private final ImageView ivDecorate;
        private final TextView tvName;
        private final TextView tvLevel;
        private final TextView tvStar;
        private final TextView tvPrice;
        private final TextView tvOrderNum;
        private final TextView tvCommentRate;
        private final TextView tvInScope;
        private final TextView tvInScope_1;
        private final TextView tvDesc;
        private final View shopLayout;
        private final TextView tvShop;
        private final TextView tvDistance;
        private final TextView tvDistance_1;
        private final View itemLayout;
        private final View bottomLine;
        private final View ahLayout;
        private final TextView tvAHText;
        private final TextView tvAH;
        private final View starLayout;
        private final RecyclerView tagRecyclerView;

        /**
         * The layout manager, the nested-scrolling flag and the touch listener are set once here;
         * binds only swap data.
         */
        public ViewHolder5(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.item_appoint_technician_icon);
            ivDecorate = itemView.findViewById(R.id.item_appoint_technician_decorate);
            tvName = itemView.findViewById(R.id.item_appoint_technician_tv_name);
            tvLevel = itemView.findViewById(R.id.item_appoint_technician_tv_level);
            tagRecyclerView = itemView.findViewById(R.id.item_appoint_technician_tag_recyclerview);
            // The tag chips scroll horizontally inside the row.
            tagRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            tvStar = itemView.findViewById(R.id.item_appoint_technician_text_rating);
            tvPrice = itemView.findViewById(R.id.item_appoint_technician_text_price);
            tvOrderNum = itemView.findViewById(R.id.item_appoint_technician_text_order_num);
            tvCommentRate = itemView.findViewById(R.id.item_appoint_technician_text_comment_rate);
            tvInScope = itemView.findViewById(R.id.item_appoint_technician_text_in_scope);
            tvInScope_1 = itemView.findViewById(R.id.item_appoint_technician_text_in_scope_1);
            tvDesc = itemView.findViewById(R.id.item_appoint_technician_text_desc);
            shopLayout = itemView.findViewById(R.id.item_appoint_technician_shop_layout);
            tvShop = itemView.findViewById(R.id.item_appoint_technician_text_shop);
            tvDistance = itemView.findViewById(R.id.item_appoint_technician_text_distance);
            tvDistance_1 = itemView.findViewById(R.id.item_appoint_technician_text_distance_1);
            View topLine = itemView.findViewById(R.id.item_tech_top_line);
            topLine.setVisibility(View.VISIBLE);
            bottomLine = itemView.findViewById(R.id.item_tech_bottom_line);
            // Set visible here, but the bind then sets it per position, so only the last row keeps
            // it.
            bottomLine.setVisibility(View.VISIBLE);
            ahLayout = itemView.findViewById(R.id.item_tech_ahead_hours_layout);
            tvAHText = itemView.findViewById(R.id.item_tech_ahead_hours_textview);
            tvAH = itemView.findViewById(R.id.item_tech_ahead_hours);
            itemLayout = itemView.findViewById(R.id.item_tech_layout);
            starLayout = itemView.findViewById(R.id.item_appoint_technician_rating_layout);
            starLayout.setNestedScrollingEnabled(false);


            itemLayout.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                if (onTagClickListener != null) {
                    onTagClickListener.onTechClick(pos);
                }
            });
            // The rating area forwards the same position as the whole row, read from the tag the
            // bind sets on it.
            starLayout.setOnClickListener(v -> {
                int pos = (int) v.getTag();
                if (onTagClickListener != null) {
                    onTagClickListener.onTechClick(pos);
                }
            });

            // Touches on the tag list go through ChildTouchListener, which is given itemLayout.
            tagRecyclerView.setOnTouchListener(new ChildTouchListener(itemLayout));
        }

        /**
         * Created on the first bind that has tags, then reused by later binds of this holder.
         */
        private MyTechListTagAdapter tagAdapter;
    }

    /**
     * Technician list bind. The name's max width starts from the screen width, then loses the
     * level badge and, once those texts are set, the appointment texts. The rating area's minimum
     * width is computed last, from the scope label.
     */
    private void onBindViewTech_5(ViewHolder5 holder, int position) {
        Technician technician = mTechList.get(position);

        //技师图片尺寸
        int w = (Util.isScreenWidth600(mContext)) ? DisplayUtil.dip2px(mContext, 100) : (int) (Util.getScreenWidth(mContext) / 4.14);
        // The photo is 100 dp on 600-wide screens and screen / 4.14 otherwise, for example
        // (int)(1080 / 4.14) = 260 px. The decorate view is 14 dp larger in each dimension, for
        // example 260 + 42 = 302 px at 3 px per dp.
        holder.ivPic.getLayoutParams().width = w;
        holder.ivPic.getLayoutParams().height = w;
        int w0 = DisplayUtil.dip2px(mContext, 14) + w;
        holder.ivDecorate.getLayoutParams().width = w0;
        holder.ivDecorate.getLayoutParams().height = w0;

        holder.itemLayout.setTag(position);
        holder.starLayout.setTag(position);

        // Only the last technician shows the bottom line.
        holder.bottomLine.setVisibility(position == mTechList.size() - 1 ? View.VISIBLE : View.GONE);
        MyImageLoader.getInstance().loadRoundImageE(mContext, technician.getWorkPhoto(),
                R.mipmap.img_tech_big_photo_default, 6, holder.ivPic);
        MyImageLoader.getInstance().loadImage(mContext, technician.getHeadPhoto(), holder.ivDecorate);
        holder.tvName.setText(technician.getName());

        // Example at 1080 px and 3 px per dp: 1080 - 156 - 260 = 664 px before badges.
        int nameMaxWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 52) - w;


        // Only the workLength values "new" and "airborne" show a level badge, each with its own
        // background. The badge's measured width plus 15 dp comes off the name width, for example
        // 664 - (60 + 45) = 559.
        String workLength = technician.getWorkLength();
        if (TextUtils.equals("new", workLength)) {
            holder.tvLevel.setVisibility(View.VISIBLE);
            holder.tvLevel.setText("新人");
            holder.tvLevel.setTextColor(0xFFFFFFFF);
            holder.tvLevel.setBackgroundResource(R.drawable.view_tech_list_level_new_bg);

            int levelWidth = MyTextUtil.getStringWidth(holder.tvLevel);
            int p = DisplayUtil.dip2px(mContext, 15);
            nameMaxWidth = nameMaxWidth - (levelWidth + p);
        } else if (TextUtils.equals("airborne", workLength)) {
            holder.tvLevel.setVisibility(View.VISIBLE);
            holder.tvLevel.setText("新到");
            holder.tvLevel.setTextColor(0xFFFFFFFF);
            holder.tvLevel.setBackgroundResource(R.drawable.view_tech_list_level_old_bg);

            int levelWidth = MyTextUtil.getStringWidth(holder.tvLevel);
            int p = DisplayUtil.dip2px(mContext, 15);
            nameMaxWidth = nameMaxWidth - (levelWidth + p);
        } else {
            holder.tvLevel.setVisibility(View.GONE);
        }

        // Same date rule as the card style. These texts must be set before the next step measures
        // them.
        long nextAppointTime = technician.getNextAppointTime();
        Date date = new Date(nextAppointTime);
        if (technician.isTodayCanAppointment()) {
            holder.tvAHText.setText("今日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
        } else if (technician.isTomorrowCanAppointment()) {
            holder.tvAHText.setText("明日可约");
            holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
        } else {
            holder.tvAHText.setText("最近可约");
            holder.tvAH.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
        }

        // Continuing the example, texts of 120 and 90 px plus 13 dp (39 px) leave 559 - 249 = 310
        // px for the name.
        nameMaxWidth = nameMaxWidth - (MyTextUtil.getStringWidth(holder.tvAHText) + MyTextUtil.getStringWidth(holder.tvAH)
                + DisplayUtil.dip2px(mContext, 13));
        holder.tvName.setMaxWidth(nameMaxWidth);
        // The service title decides which distance view carries the distance: tvDistance with a
        // title, tvDistance_1 without one.
        String distanceView = technician.getDistanceView();
        if (!MyTextUtil.isEmptyString(distanceView)) {
            if (MyTextUtil.isEmptyString(technician.getServiceTitle())) {
                holder.tvDistance.setVisibility(View.GONE);
                holder.tvDistance_1.setVisibility(View.VISIBLE);
                holder.tvDistance_1.setText(String.format("%skm", distanceView));
            } else {
                holder.tvDistance_1.setVisibility(View.GONE);
                holder.tvDistance.setVisibility(View.VISIBLE);
                holder.tvDistance.setText(String.format("%skm", distanceView));
            }
        } else {
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvDistance_1.setVisibility(View.GONE);
        }

        // getMyTagList must return non-null, since isEmpty is called on it. The first bind with
        // tags creates and attaches the adapter; later binds replace its data and refresh it.
        ArrayList<TechListTag> tagList = technician.getMyTagList();
        if (!tagList.isEmpty()) {
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            if (holder.tagAdapter == null) {
                holder.tagAdapter = new MyTechListTagAdapter(mContext, tagList);
                holder.tagRecyclerView.setAdapter(holder.tagAdapter);
            } else {
                holder.tagAdapter.setDatas(tagList);
                holder.tagAdapter.notifyDataSetChanged();
            }
        } else {
            holder.tagRecyclerView.setVisibility(View.GONE);
        }


        // The default of 3 stands whenever the level string does not parse as a float, including
        // null. The parse error is swallowed.
        float level = 3;
        boolean isShowTechnique = !MyTextUtil.isEmptyString(technician.getTechnique());
        // A technique value switches to the technique icon and shows the technique number with up
        // to two decimals. Otherwise the star icon shows the level with one decimal.
        if (isShowTechnique) {
            MyTextUtil.setTextViewLeftDrawable(holder.tvStar, R.mipmap.img_tech_list_technique);
            holder.tvStar.setText(Util.getDecimalFormat("####0.0#").format(technician.getTechniqueNum()));
        } else {
            String techLevel = technician.getLevel();
            try {
                level = Float.parseFloat(techLevel);
            } catch (Exception ignored) {
            }
            MyTextUtil.setTextViewLeftDrawable(holder.tvStar, R.mipmap.img_select_tech_list_star_1);
            holder.tvStar.setText(Util.getDecimalFormat("####0.0").format(level));
        }


        // Only a positive minimum price shows the starting-price text.
        if (technician.getMinPrice() > 0) {
            holder.tvPrice.setText(String.format("¥%s起", Util.getDecimalFormat().format(technician.getMinPrice())));
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // With no comment count, both the rating view and the count view hide. The order-count
        // block below can show the count view again.
        if (MyTextUtil.isEmptyString(technician.getCommentNumView())) {
            holder.tvCommentRate.setVisibility(View.GONE);
            holder.tvOrderNum.setVisibility(View.GONE);
        } else {
            // The comment count goes into tvOrderNum only when neither order count exists, since
            // the block below would otherwise overwrite it.
            if (MyTextUtil.isEmptyString(technician.getFormatNewOrderMonthCount())
                    && MyTextUtil.isEmptyString(technician.getFormatNewOrderCount())) {
                holder.tvOrderNum.setText(String.format(Locale.CHINA, "评论%s", technician.getCommentNumView()));
                holder.tvOrderNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvOrderNum.setVisibility(View.GONE);
            }
            // The rate times 100 from ArithTool.mul is cast to int, which drops the fraction: a
            // product of 98.7 becomes 98 and prints as 好评98%, since %% prints one percent sign. A
            // result of 0 hides the view.
            int commentRate = (int) ArithTool.mul(technician.getPositiveCommentRate(), 100);
            if (commentRate > 0) {
                holder.tvCommentRate.setText(String.format(Locale.CHINA, "好评%d%%", commentRate));
                holder.tvCommentRate.setVisibility(View.VISIBLE);
            } else {
                holder.tvCommentRate.setVisibility(View.GONE);
            }
        }
        // Order counts take precedence over the comment count: the three-month count first, then
        // the total count.
        if (!MyTextUtil.isEmptyString(technician.getFormatNewOrderMonthCount())) {
            holder.tvOrderNum.setVisibility(View.VISIBLE);
            holder.tvOrderNum.setText(String.format(Locale.CHINA, "近3月服务%s", technician.getFormatNewOrderMonthCount()));
        } else if (!MyTextUtil.isEmptyString(technician.getFormatNewOrderCount())) {
            holder.tvOrderNum.setVisibility(View.VISIBLE);
            holder.tvOrderNum.setText(String.format(Locale.CHINA, "服务%s", technician.getFormatNewOrderCount()));
            // A total count containing + gets no unit suffix. For example, "99+" stays as it is,
            // while "12" gets 单 appended.
            boolean b2 = technician.getFormatNewOrderCount().contains("+");
            if (!b2) {
                holder.tvOrderNum.append("单");
            }
        }


        String desc = technician.getDescription();
        if (!MyTextUtil.isEmptyString(desc)) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(desc);
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }

        // The scope block below reads the shopLayout visibility set here, so this block must come
        // first.
        String serviceTitle = technician.getServiceTitle();
        if (MyTextUtil.isEmptyString(serviceTitle)) {
            holder.shopLayout.setVisibility(View.GONE);
        } else {
            holder.shopLayout.setVisibility(View.VISIBLE);
            holder.tvShop.setText(technician.getServiceTitle());
        }

        // In scope, both out-of-scope labels hide, and the appointment box is colored by how late
        // the next slot is.
        boolean inScope = technician.isInScope();
        if (inScope) {
            holder.tvInScope.setVisibility(View.GONE);
            holder.tvInScope_1.setVisibility(View.GONE);
            // A slot later than the time returned by TimeUtil.getHourAfterTime(4) gets an orange
            // outline with a white value cell; earlier slots get the red drawables.
            if (nextAppointTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
                holder.ahLayout.setBackground(MyTextUtil.getGradientDrawable(0xFFF39A00, 2));
                holder.tvAH.setTextColor(0xFFF39A00);
                holder.tvAH.setBackground(MyTextUtil.getGradientDrawable(
                        ContextCompat.getColor(mContext, R.color.style_white),
                        new float[]{0, 2, 2, 0}, 0xFFF39A00, 0.5f));
            } else {
                holder.ahLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                holder.tvAH.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.tvAH.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_red);
            }
        } else {
            // Out of scope, tvInScope_1 shows when the shop area is hidden and tvInScope shows
            // otherwise; the appointment box turns grey.
            if (holder.shopLayout.getVisibility() != View.VISIBLE) {
                holder.tvInScope.setVisibility(View.GONE);
                holder.tvInScope_1.setVisibility(View.VISIBLE);
            } else {
                holder.tvInScope.setVisibility(View.VISIBLE);
                holder.tvInScope_1.setVisibility(View.GONE);
            }

            holder.ahLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
            holder.tvAH.setTextColor(0xFFC0C0C0);
            holder.tvAH.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
        }


        // Runs after the scope block, because it subtracts the width of tvInScope_1 plus 9 dp when
        // that label is visible. Example: 1080 - 165 - 260 = 655 px, less 80 + 27 for a visible
        // label = 548.
        int starLayoutMinWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 55) - w;
        if (holder.tvInScope_1.getVisibility() == View.VISIBLE) {
            starLayoutMinWidth = starLayoutMinWidth - (MyTextUtil.getStringWidth(holder.tvInScope_1) + DisplayUtil.dip2px(mContext, 9));
        }

        holder.starLayout.setMinimumWidth(starLayoutMinWidth);
    }

    /**********************************************************************************************************************
     * 热门标签
     **********************************************************************************************************************/
    public class TagViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvHotTag_1_1;
        private final TextView mTvHotTag_1_2;
        private final TextView mTvHotTag_1_3;
        private final TextView mTvHotTag_1_4;
        private final TextView mTvHotTag_1_5;
        private final TextView mTvHotTag_2_1;
        private final TextView mTvHotTag_2_2;
        private final TextView mTvHotTag_2_3;
        private final TextView mTvHotTag_2_4;
        private final TextView mTvHotTag_2_5;
        private final View mHotTagLayout_2;
        private final View mHotTagRootViewLayout;
        private final View mHotTagDiv;

        /**
         * Ten tag views in two rows of five. Each click goes to the adapter's onClick, which reads
         * the text and the index stored on the view.
         */
        public TagViewHolder(View view) {
            super(view);
            mTvHotTag_1_1 = view.findViewById(R.id.service_hot_tag_tv_1_1);
            mTvHotTag_1_2 = view.findViewById(R.id.service_hot_tag_tv_1_2);
            mTvHotTag_1_3 = view.findViewById(R.id.service_hot_tag_tv_1_3);
            mTvHotTag_1_4 = view.findViewById(R.id.service_hot_tag_tv_1_4);
            mTvHotTag_1_5 = view.findViewById(R.id.service_hot_tag_tv_1_5);
            mTvHotTag_2_1 = view.findViewById(R.id.service_hot_tag_tv_2_1);
            mTvHotTag_2_2 = view.findViewById(R.id.service_hot_tag_tv_2_2);
            mTvHotTag_2_3 = view.findViewById(R.id.service_hot_tag_tv_2_3);
            mTvHotTag_2_4 = view.findViewById(R.id.service_hot_tag_tv_2_4);
            mTvHotTag_2_5 = view.findViewById(R.id.service_hot_tag_tv_2_5);
            mHotTagLayout_2 = view.findViewById(R.id.service_hot_tag_layout_2);
            mHotTagRootViewLayout = view.findViewById(R.id.service_hot_tag_rootview);
            mHotTagDiv = view.findViewById(R.id.service_hot_tag_line);

            mTvHotTag_1_1.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_1_2.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_1_3.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_1_4.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_1_5.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_2_1.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_2_2.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_2_3.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_2_4.setOnClickListener(HomeServiceAdapter.this);
            mTvHotTag_2_5.setOnClickListener(HomeServiceAdapter.this);
        }
    }

    /**
     * Lays out 2 to 8 tags: 8 as 4+4, 7 as 4+3, 6 as 3+3, 5 as one row of five with 5 dp gaps, and
     * 4, 3 and 2 in one row. Sizes above 8 match no case and leave the other views as they were.
     * mHotTaglist is non-null here, because the row exists only when setHotTaglist kept an index.
     */
    private void onBindViewHotTag(TagViewHolder holder, boolean isWhiteStyle) {
        // Case 2 hides tag 1_3, so it is shown again first for reused holders; every case from 3
        // up needs it.
        holder.mTvHotTag_1_3.setVisibility(View.VISIBLE);
        switch (mHotTaglist.size()) {
            // Eight tags: four per row with 7.5 dp gaps and no margin on each row's outer edges.
            // The fifth slot of row one is hidden.
            case 8:
                holder.mHotTagLayout_2.setVisibility(View.VISIBLE);
                int hotTag8 = DisplayUtil.dip2px(mContext, 7.5f);
                setTextAndTag(holder.mTvHotTag_1_1, mHotTaglist.get(0), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_2, mHotTaglist.get(1), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_3, mHotTaglist.get(2), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_4, mHotTaglist.get(3), isWhiteStyle);

                setTextAndTag(holder.mTvHotTag_2_1, mHotTaglist.get(4), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_2_2, mHotTaglist.get(5), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_2_3, mHotTaglist.get(6), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_2_4, mHotTaglist.get(7), isWhiteStyle);
                setTextViewMargins(holder.mTvHotTag_1_1, 0, hotTag8);
                setTextViewMargins(holder.mTvHotTag_1_2, hotTag8, hotTag8);
                setTextViewMargins(holder.mTvHotTag_1_3, hotTag8, hotTag8);
                setTextViewMargins(holder.mTvHotTag_1_4, hotTag8, 0);

                setTextViewMargins(holder.mTvHotTag_2_1, 0, hotTag8);
                setTextViewMargins(holder.mTvHotTag_2_2, hotTag8, hotTag8);
                setTextViewMargins(holder.mTvHotTag_2_3, hotTag8, hotTag8);
                setTextViewMargins(holder.mTvHotTag_2_4, hotTag8, 0);
                holder.mTvHotTag_1_4.setVisibility(View.VISIBLE);
                holder.mTvHotTag_1_5.setVisibility(View.GONE);
                holder.mTvHotTag_2_4.setVisibility(View.VISIBLE);
                break;
            // Seven tags: four on the first row and three on the second, whose fourth slot hides.
            case 7:
                holder.mHotTagLayout_2.setVisibility(View.VISIBLE);
                int hotTag1_1 = DisplayUtil.dip2px(mContext, 7.5f);
                setTextAndTag(holder.mTvHotTag_1_1, mHotTaglist.get(0), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_2, mHotTaglist.get(1), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_3, mHotTaglist.get(2), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_4, mHotTaglist.get(3), isWhiteStyle);

                setTextAndTag(holder.mTvHotTag_2_1, mHotTaglist.get(4), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_2_2, mHotTaglist.get(5), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_2_3, mHotTaglist.get(6), isWhiteStyle);
                setTextViewMargins(holder.mTvHotTag_1_1, 0, hotTag1_1);
                setTextViewMargins(holder.mTvHotTag_1_2, hotTag1_1, hotTag1_1);
                setTextViewMargins(holder.mTvHotTag_1_3, hotTag1_1, hotTag1_1);
                setTextViewMargins(holder.mTvHotTag_1_4, hotTag1_1, 0);

                setTextViewMargins(holder.mTvHotTag_2_1, 0, hotTag1_1);
                setTextViewMargins(holder.mTvHotTag_2_2, hotTag1_1, hotTag1_1);
                setTextViewMargins(holder.mTvHotTag_2_3, hotTag1_1, 0);
                holder.mTvHotTag_1_4.setVisibility(View.VISIBLE);
                holder.mTvHotTag_1_5.setVisibility(View.GONE);
                holder.mTvHotTag_2_4.setVisibility(View.GONE);
                break;
            // Six tags: three per row. The fourth and fifth slots of row one and the fourth slot
            // of row two hide.
            case 6:
                holder.mHotTagLayout_2.setVisibility(View.VISIBLE);
                int hotTag2 = DisplayUtil.dip2px(mContext, 7.5f);
                setTextAndTag(holder.mTvHotTag_1_1, mHotTaglist.get(0), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_2, mHotTaglist.get(1), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_3, mHotTaglist.get(2), isWhiteStyle);

                setTextAndTag(holder.mTvHotTag_2_1, mHotTaglist.get(3), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_2_2, mHotTaglist.get(4), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_2_3, mHotTaglist.get(5), isWhiteStyle);

                setTextViewMargins(holder.mTvHotTag_1_1, 0, hotTag2);
                setTextViewMargins(holder.mTvHotTag_1_2, hotTag2, hotTag2);
                setTextViewMargins(holder.mTvHotTag_1_3, hotTag2, 0);

                setTextViewMargins(holder.mTvHotTag_2_1, 0, hotTag2);
                setTextViewMargins(holder.mTvHotTag_2_2, hotTag2, hotTag2);
                setTextViewMargins(holder.mTvHotTag_2_3, hotTag2, 0);
                holder.mTvHotTag_1_4.setVisibility(View.GONE);
                holder.mTvHotTag_1_5.setVisibility(View.GONE);
                holder.mTvHotTag_2_4.setVisibility(View.GONE);
                break;
            // Five tags in one row use 5 dp gaps instead of 7.5 dp, and the second row hides.
            case 5:
                holder.mHotTagLayout_2.setVisibility(View.GONE);
                int hotTag = DisplayUtil.dip2px(mContext, 5f);
                setTextAndTag(holder.mTvHotTag_1_1, mHotTaglist.get(0), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_2, mHotTaglist.get(1), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_3, mHotTaglist.get(2), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_4, mHotTaglist.get(3), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_5, mHotTaglist.get(4), isWhiteStyle);

                setTextViewMargins(holder.mTvHotTag_1_1, 0, hotTag);
                setTextViewMargins(holder.mTvHotTag_1_2, hotTag, hotTag);
                setTextViewMargins(holder.mTvHotTag_1_3, hotTag, hotTag);
                setTextViewMargins(holder.mTvHotTag_1_4, hotTag, hotTag);
                setTextViewMargins(holder.mTvHotTag_1_5, hotTag, 0);

                holder.mTvHotTag_1_4.setVisibility(View.VISIBLE);
                holder.mTvHotTag_1_5.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mHotTagLayout_2.setVisibility(View.GONE);
                int hotTag3 = DisplayUtil.dip2px(mContext, 7.5f);
                setTextAndTag(holder.mTvHotTag_1_1, mHotTaglist.get(0), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_2, mHotTaglist.get(1), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_3, mHotTaglist.get(2), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_4, mHotTaglist.get(3), isWhiteStyle);
                setTextViewMargins(holder.mTvHotTag_1_1, 0, hotTag3);
                setTextViewMargins(holder.mTvHotTag_1_2, hotTag3, hotTag3);
                setTextViewMargins(holder.mTvHotTag_1_3, hotTag3, hotTag3);
                setTextViewMargins(holder.mTvHotTag_1_4, hotTag3, 0);
                holder.mTvHotTag_1_4.setVisibility(View.VISIBLE);
                holder.mTvHotTag_1_5.setVisibility(View.GONE);
                break;

            // Three tags fill one row and hide the second row and the last two slots of row one.
            case 3:
                int hotTag4 = DisplayUtil.dip2px(mContext, 7.5f);
                setTextAndTag(holder.mTvHotTag_1_1, mHotTaglist.get(0), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_2, mHotTaglist.get(1), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_3, mHotTaglist.get(2), isWhiteStyle);
                setTextViewMargins(holder.mTvHotTag_1_1, 0, hotTag4);
                setTextViewMargins(holder.mTvHotTag_1_2, hotTag4, hotTag4);
                setTextViewMargins(holder.mTvHotTag_1_3, hotTag4, 0);
                holder.mTvHotTag_1_4.setVisibility(View.GONE);
                holder.mTvHotTag_1_5.setVisibility(View.GONE);
                holder.mHotTagLayout_2.setVisibility(View.GONE);
                break;
            // Two tags also hide slot 1_3, so only the first two slots of row one remain.
            case 2:
                int hotTag5 = DisplayUtil.dip2px(mContext, 7.5f);
                setTextAndTag(holder.mTvHotTag_1_1, mHotTaglist.get(0), isWhiteStyle);
                setTextAndTag(holder.mTvHotTag_1_2, mHotTaglist.get(1), isWhiteStyle);
                setTextViewMargins(holder.mTvHotTag_1_1, 0, hotTag5);
                setTextViewMargins(holder.mTvHotTag_1_2, hotTag5, 0);
                holder.mTvHotTag_1_3.setVisibility(View.GONE);
                holder.mTvHotTag_1_4.setVisibility(View.GONE);
                holder.mTvHotTag_1_5.setVisibility(View.GONE);
                holder.mHotTagLayout_2.setVisibility(View.GONE);
                break;
        }
        // The background and divider follow the style chosen in onBindViewHolder.
        if (isWhiteStyle) {
            holder.mHotTagRootViewLayout.setBackgroundResource(R.color.view_bg_6);
            holder.mHotTagDiv.setVisibility(View.GONE);
        } else {
            holder.mHotTagRootViewLayout.setBackgroundResource(R.color.view_bg_2);
            holder.mHotTagDiv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the tag's index on the view. onClick casts it back to int and passes it to the
     * listener, so getIndex must box to Integer.
     */
    private void setTextAndTag(TextView textView, TextTag textTag, boolean isWhiteStyle) {
        textView.setText(textTag.getText());
        textView.setTag(textTag.getIndex());
        if (isWhiteStyle) {
            textView.setBackgroundResource(R.drawable.btn_border_r30_white_shape);
        } else {
            textView.setBackgroundResource(R.drawable.btn_border_r30_gray_shape);
        }
    }

    /**
     * Replaces all four margins, with top and bottom set to 0. The cast requires the view to sit
     * in a LinearLayout.
     */
    private void setTextViewMargins(TextView textView, int left, int right) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(left, 0, right, 0);
    }

    /**
     * Picks one tier to display. Tiers whose total is at most the VIP check price are met; among
     * them the biggest reduction wins, and ties go to the smaller total. If no tier is met, the
     * unmet tier with the smallest total wins, and ties go to the bigger reduction. Example with
     * check price 100 and tiers (50,5), (80,10), (150,30): the result is (80,10). With check price
     * 40 it is (50,5). Only an empty list gives null, and the callers pass non-empty lists.
     */
    private Promotion.TotalReduceEntity getReduceEntity(Price price, List<Promotion.TotalReduceEntity> reductionList) {
        Promotion.TotalReduceEntity entity = null;
        Promotion.TotalReduceEntity entity1 = null;
        for (Promotion.TotalReduceEntity reduceEntity : reductionList) {
            if (reduceEntity.getTotal() <= price.getVipPriceCheck()) {
                if (entity == null) {
                    entity = reduceEntity;
                } else {
                    if (entity.getReduce() < reduceEntity.getReduce()) {
                        entity = reduceEntity;
                    } else if (entity.getReduce() == reduceEntity.getReduce() && entity.getTotal() > reduceEntity.getTotal()) {
                        entity = reduceEntity;
                    }
                }
            } else {
                if (entity1 == null) {
                    entity1 = reduceEntity;
                } else {
                    if (entity1.getTotal() > reduceEntity.getTotal()) {
                        entity1 = reduceEntity;
                    } else if (entity1.getTotal() == reduceEntity.getTotal() && entity1.getReduce() < reduceEntity.getReduce()) {
                        entity1 = reduceEntity;
                    }
                }
            }
        }
        if (entity != null) {
            return entity;
        } else {
            return entity1;
        }
    }

    /**
     * Price rows and hot tags share this handler and are told apart by view id; any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        // Fast repeat taps are dropped before anything else, including the touch record.
        if (Util.isFastDoubleClick()) {
            return;
        }
        // Records the adapter's class name and the view id through CrashHandler before handling
        // the click.
        CrashHandler.addTouchAction(mContext, getClass().getSimpleName(), view.getId());
        int id = view.getId();
        if (id == R.id.item_service_layout) {
            //规格列表
            if (isCanItemClick) {
                // The tag is the price index written by the price binds; in the list style it is
                // already shifted past the tag row.
                int index = (int) view.getTag();
                openServiceItemDetailsActivity(index);
            }
        } else if (id == R.id.service_hot_tag_tv_1_1
                || id == R.id.service_hot_tag_tv_1_2
                || id == R.id.service_hot_tag_tv_1_3
                || id == R.id.service_hot_tag_tv_1_4
                || id == R.id.service_hot_tag_tv_1_5
                || id == R.id.service_hot_tag_tv_2_1
                || id == R.id.service_hot_tag_tv_2_2
                || id == R.id.service_hot_tag_tv_2_3
                || id == R.id.service_hot_tag_tv_2_4
                || id == R.id.service_hot_tag_tv_2_5) {
            if (onTagClickListener != null) {
                TextView tagTextView = (TextView) view;
                String tagTxt = tagTextView.getText().toString();
                // The value is the TextTag index set in setTextAndTag, not a list position.
                int level = (int) tagTextView.getTag();
                onTagClickListener.onClick(tagTxt, level);
            }
        }
    }

    //打开服务详情页
    private void openServiceDetailsActivity(int index) {
        // Indexes outside list are ignored. Otherwise this opens the service page for the price's
        // service id.
        if (index < 0 || index >= list.size()) return;
        Price price = list.get(index);
        Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
        intent.putExtra("service_id", price.getServiceId());
        mContext.startActivity(intent);
    }

    //打开服务价格详情页
    private void openServiceItemDetailsActivity(int index) {
        // Out-of-range indexes are ignored before the price is stored or any page is opened.
        if (index < 0 || index >= list.size()) {
            return;
        }
        Price price = list.get(index);
        //保存价格列表的详情数据
        ServiceManager.getInstance(mContext).setTempPriceInfo(price);
        String groupIdSpecification = null;
        // group_id is sent only for a main price whose name equals its group id; otherwise the
        // extra is left out.
        if (price.getIsMain() == 1 && TextUtils.equals(price.getName(), price.getGroupId())) {
            groupIdSpecification = price.getGroupId();
        }
        //跳转到项目价格详情页
        Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
        // The detail page also gets the price id and the quick flag. The whole price object was
        // stored in ServiceManager just before.
        intent.putExtra("id", price.getId());
        if (!TextUtils.isEmpty(groupIdSpecification)) {
            intent.putExtra("group_id", groupIdSpecification);
        }
        intent.putExtra("isQuick", price.isQuick());
        mContext.startActivity(intent);
    }

    //请求收藏技师
    private void requestFavoritesTechnician(int position) {
        // position indexes mTechList. The null check covers a null entry, not an out-of-range
        // index.
        Technician clickTech = mTechList.get(position);
        if (clickTech == null) return;
        User user = UserManager.getInstance(mContext).getUser();
        // With no user, a local login is tried first. Success calls this method again with the
        // same position; failure shows the login dialog, which needs mContext to be an Activity.
        if (user == null) {
            UserManager.getInstance(mContext).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    requestFavoritesTechnician(position);
                }

                @Override
                public void onFail(String errorViewInfo, int errorType, boolean realFail) {
                    LoginDialog.getInstance().setInfo((Activity) mContext);
                }
            });
            return;
        }

        // The dialog is created once and reused.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(mContext);
        }
        mProgressDialog.show();
        // isFavorite becomes the target state: a technician who is not yet a favorite yields true.
        // The vibration and the add/del choice below read the unchanged flag from the technician.
        boolean isFavorite = clickTech.isFavorite();
        //此时状态还没改变，所以需要取反
        isFavorite = !isFavorite;

        if (!clickTech.isFavorite()) {
            try {
                // Adding a favorite vibrates for 100 ms. Any error from the vibrator service is
                // caught and printed.
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Copied to a final local so the listener below can read it.
        final boolean finalIsFavorite = isFavorite;
        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL).append("/daoway/rest/favorites/technician/");
        url.append(user.getUserId());
        // The path ends in /add? when the technician is not yet a favorite and /del? otherwise. It
        // is followed by techId, then optional lat and lot from the current community, phone and
        // serviceId.
        if (!clickTech.isFavorite()) {
            url.append("/add?");
        } else {
            url.append("/del?");
        }
        url.append("techId=");
        url.append(clickTech.getDwid());

        Community location = CommunityManager.getInstance(mContext).getCommunity();
        if (location != null) {
            url.append("&lat=").append(location.getLat()).append("&lot=");
            url.append(location.getLot());
        }

        String phone = clickTech.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            url.append("&phone=").append(phone);
        }

        String serviceId = clickTech.getServiceId();
        if (!TextUtils.isEmpty(serviceId)) {
            url.append("&serviceId=").append(serviceId);
        }

        // The task id joins the tag with the technician id, giving one id per technician. The
        // cookie fields are passed to DownloadTask as shown.
        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.mTag = "requestFavoritesTechnician";
        task.mId = task.mTag + clickTech.getDwid();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject object) {
                // An add response carries the count as data.favoriteNum, a delete response as the
                // data string itself, and an empty value sets 0. A non-numeric value makes
                // parseInt throw; the catch prints it and the favorite flag is left unchanged.
                try {
                    String num = "";
                    if (finalIsFavorite) {
                        JSONObject dataObj = object.optJSONObject("data");
                        if (dataObj != null) {
                            num = dataObj.optString("favoriteNum");
                        }
                    } else {
                        num = object.optString("data");
                    }
                    Technician tech = mTechList.get(position);
                    if (MyTextUtil.isEmptyString(num)) {
                        tech.setFavoriteNum(0);
                    } else {
                        tech.setFavoriteNum(Integer.parseInt(num));
                    }
                    tech.setFavorite(finalIsFavorite);
                    // Notifies position + 1 with the payload 0.
                    notifyItemChanged(position + 1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is cancelled after the try block, so it closes whether or not parsing
                // succeeded.
                if (mProgressDialog != null) mProgressDialog.cancel();
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                // Shows the error as a toast, which casts mContext to Activity, then closes the
                // dialog.
                MyToast.showToast((Activity) mContext, error, isError);
                if (mProgressDialog != null) mProgressDialog.cancel();
            }
        });
    }

    /**
     * Plays list_tech_favorite_1 on the given view; the start and repeat callbacks do nothing.
     */
    private void startFavoriteAnimation(final ImageView mIvFavorite) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.list_tech_favorite_1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation when it ends detaches it from the view.
                mIvFavorite.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvFavorite.startAnimation(animation);
    }

    /**
     * The id is just the position, so a row's id changes whenever rows before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
