/*
 * Shows a shop's price items in a RecyclerView that can be ordered by original order, sales count
 * or price, and laid out either as a single-column list or a two-column grid. setPrices keeps the
 * given list as the reference order and copies it into sortPrices. The adapter reads sortPrices,
 * and the sort tabs reorder it in place. The layout manager and adapter are built only once the
 * cached root view exists, so data may arrive before or after onCreateView. Touch and scroll
 * events on the list go to an optional listener, and tapping an item opens its price details
 * screen.
 */
package com.android.activity.fragment.ShopDetailsFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.BaseFragment;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 价格表fragment：支持默认排序、销量排序、价格排序，以及列表/双列表格样式切换
 */
public class PriceListFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private RecyclerView mListView;

    private View rootView;

    private TextView tvTab1;     /* 默认排序 */
    private TextView tvTab3;     /* 销售排序 */
    private TextView tvTab4;     /* 价格排序 */
    private ImageView ivTab4UpArrow;
    private ImageView ivTab4DownArrow;
    private ImageView tvTabListChange;      /* 列表样式更换 */

    private ArrayList<Price> prices;        /* 价格表 */
    /**
     * Display order of the items. Each sort tab refills it from prices and then sorts it, so the
     * order in prices itself is never changed here.
     */
    private ArrayList<Price> sortPrices;

    private Context mContext;
    private DecimalFormat df;
    private double appointmentMinBill;          /* 最低起预约消费金额 */
    private int supportAppointment;             /* 0:不支持在线预约 1：支持在线预约 */
    /**
     * Direction for the next price-tab click. It starts false, so the first click sorts ascending.
     * It flips after each price sort, and the default and sales tabs reset it to false.
     */
    private boolean isDESC;
    private boolean isPreview;
    /* 列表样式 true是列表形式，false是双列表格形式 */
    private boolean isListMode = true;
    /**
     * View types from getItemViewType. Ordinary items use 0 in list mode and 4 in grid mode, and
     * onCreateViewHolder treats any type other than these two as an item.
     */
    private static final int LIST_TYPE_HEADER = 1;
    private static final int LIST_TYPE_FOOTER = 2;
    private boolean isDwVip;

    /**
     * Receives raw touch events and vertical scroll deltas of the list. It stays null with the
     * no-argument constructor, and every use checks for that.
     */
    private ServiceDetailsActivity.OnListScrollSlideListener mOnScrollSlideListener;

    public PriceListFragment() {
        super();
    }

    public PriceListFragment(ServiceDetailsActivity.OnListScrollSlideListener onScrollSlideListener) {
        super();
        mOnScrollSlideListener = onScrollSlideListener;
    }

    /**
     * Replaces the data and resets the displayed order to an unsorted copy of the given list,
     * which must not be null since size and addAll are called on it. Tab colours and arrows are
     * left as they were, even though the shown order is no longer sorted.
     */
    public void setPrices(ArrayList<Price> prices, int supportAppointment,
            double appointmentMinBill) {
        this.prices = prices;
        this.supportAppointment = supportAppointment;
        this.appointmentMinBill = appointmentMinBill;
        // sortPrices may still be null when this runs before onCreate.
        if (null == sortPrices){
            sortPrices = new ArrayList<>();
        }else {
            sortPrices.clear();
        }
        this.sortPrices.addAll(prices);
        // Four or fewer items show as a list, five or more as a two-column grid: 4 items give list
        // mode, 5 give grid mode.
        isListMode = sortPrices.size() <= 4;
        // tvTabListChange is only set in onCreateView, so null means there is no view yet.
        // onCreateView then applies the layout itself, because prices is now non-null.
        if (null != tvTabListChange){
            setListViewLayoutManager();
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The hosting activity; FooterViewHolder later casts it to ServiceDetailsActivity.
        mContext = getActivity();
        df = Util.getDecimalFormat();
        // onClick and the adapter read sortPrices without null checks, so it must exist even if
        // setPrices has not been called.
        if (null == sortPrices) {
            sortPrices = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The inflated view is kept and returned again on later calls, so listeners and the
        // adapter are set up once per fragment instance. onDestroyView detaches it from its old
        // parent so this reuse works.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_listview, container, false);

            mListView = (RecyclerView) rootView.findViewById(R.id.layout_listview);

            tvTab1 = (TextView) rootView.findViewById(R.id.pl_btn_tab_1);
            tvTab3 = (TextView) rootView.findViewById(R.id.pl_btn_tab_3);
            tvTab4 = (TextView) rootView.findViewById(R.id.pl_tv_tab4);
            tvTabListChange = rootView.findViewById(R.id.pl_btn_tab_listview_change);
            ivTab4UpArrow = (ImageView) rootView.findViewById(R.id.pl_iv_tab4_up_arrow);
            ivTab4DownArrow = (ImageView) rootView.findViewById(R.id.pl_iv_tab4_down_arrow);

            tvTab1.setOnClickListener(this);
            tvTab3.setOnClickListener(this);
            tvTabListChange.setOnClickListener(this);
            rootView.findViewById(R.id.pl_btn_tab_4).setOnClickListener(this);

            // Returning false lets the RecyclerView still handle each event itself after the
            // listener has seen it.
            mListView.setOnTouchListener((v, event) -> {
                if (null != mOnScrollSlideListener){
                    mOnScrollSlideListener.onEvent(event);
                }
                return false;
            });

            // Only the vertical delta dy is forwarded; dx is ignored.
            mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (null != mOnScrollSlideListener){
                        mOnScrollSlideListener.onScrolled(dy);
                    }
                }
            });
            // Without data, no layout manager or adapter is attached yet. A later setPrices
            // attaches them, because tvTabListChange is set by now.
            if (null != prices) {
                setListViewLayoutManager();
            }
        }
        return rootView;
    }

    /**
     * Created by the first setListViewLayoutManager call and kept across layout switches.
     */
    private MyBaseAdapter mAdapter;

    /**
     * Rebinding lets grid items recompute their image width from the current screen width, for
     * example after rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mAdapter){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a linear or two-column grid layout manager according to isListMode, shows the icon
     * of the other style on the toggle, and sets side padding. It needs the views from
     * onCreateView and a non-null sortPrices for the span lookup and the adapter.
     */
    private void setListViewLayoutManager() {
        if (isListMode){
            LinearLayoutManager layout = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            mListView.setLayoutManager(layout);
            tvTabListChange.setImageResource(R.mipmap.img_shop_list_style_2);
            mListView.setPadding(0, 0, 0, 0);
        }else {
            tvTabListChange.setImageResource(R.mipmap.img_shop_list_style_1);
            GridLayoutManager layout = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
            // Header and footer span both columns so items sit in pairs between them. With 3
            // items, positions 0 and 4 span 2, and positions 1 to 3 take one column each.
            layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || position == sortPrices.size() + 1) {//如果是header或footer 占据2列
                        return 2;
                    } else {//item 占据一列
                        return 1;
                    }
                }
            });
            mListView.setLayoutManager(layout);
            // The grid gets dip2px(8) padding on both sides, while the list has none.
            int padding = DisplayUtil.dip2px(mContext, 8);
            mListView.setPadding(padding, 0, padding, 0);
        }

        // An existing adapter is kept and notified, so item count and view types are recomputed
        // for the new mode.
        if (mAdapter == null) {
            mAdapter = new MyBaseAdapter();
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over sortPrices that adds a footer in list mode and a header plus footer in grid
     * mode. In grid mode, positions map to sortPrices indexes by skipping the header.
     */
    private class MyBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        /**
         * List mode puts items at 0..n-1 and the footer at n. Grid mode puts the header at 0,
         * items at 1..n and the footer at n+1. With 3 items, list mode gives types 0,0,0,2 and
         * grid mode gives 1,4,4,4,2. The size comes from prices, which holds the same items as
         * sortPrices after each copy.
         */
        @Override
        public int getItemViewType(int position) {
            if (isListMode){
                if (position == prices.size()) {//FooterType: 2
                    return LIST_TYPE_FOOTER;
                } else {//Normal Item Type 0
                    return 0;
                }
            }else {
                if (position == 0) {//HeaderType: 1
                    return LIST_TYPE_HEADER;
                } else if (position == prices.size() + 1) {//FooterType: 2
                    return LIST_TYPE_FOOTER;
                } else {// Normal Item Type 4
                    return 4;
                }
            }
        }

        /**
         * One extra slot for the footer in list mode, two for header and footer in grid mode.
         */
        @Override
        public int getItemCount() {
            if (isListMode){
                return sortPrices.size() + 1;
            }else {
                return sortPrices.size() + 2;
            }
        }

        /**
         * Only item positions are bound; header and footer holders keep what their constructors
         * set. In grid mode, position 1 maps to sortPrices index 0.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (isListMode){
                if (position < sortPrices.size()) {  // CenterViewHolder
                    mBindCenterViewHolder((CenterViewHolder) holder, position);
                }
            }else {
                if (position != 0 && position < sortPrices.size()+1) {  // CenterViewHolder
                    mBindCenterViewHolder((CenterViewHolder) holder, position - 1);
                }
            }
        }

        /**
         * Fills one item from sortPrices at an index already adjusted for the grid header. The
         * list branch loads the image and shows tags or description, while the grid branch sizes
         * the image as a square and hides both.
         */
        private void mBindCenterViewHolder(CenterViewHolder holder, int position) {
            Price price = sortPrices.get(position);
            String url = price.getPicUrl();
            //列表模式
            if (isListMode) {
                // The first list row hides its top divider, and the last row gets the background
                // with rounded bottom corners. With 3 items, index 0 has no line and index 2 gets
                // the rounded background.
                holder.mTopLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                holder.subRootView.setBackgroundResource(
                        position == sortPrices.size() - 1 ?
                                R.drawable.view_shape_r6_bottom_white_bg : R.color.style_white);
                MyImageLoader.getInstance().loadRoundImagePH(mContext, url, R.mipmap.img_pic_default, 6, holder.ivIcon);
                String customTags = price.getCustomTags();
                // Items without custom tags show their parsed description instead, and the literal
                // text "null" counts as missing.
                if (TextUtils.isEmpty(customTags)) {
                    holder.mTags.setVisibility(View.GONE);
                    holder.tvDesc.setVisibility(View.VISIBLE);
                    String descriptionParser = price.getDescriptionParser();
                    if (descriptionParser == null || "null".equals(descriptionParser)) {
                        descriptionParser = "";
                    }
                    holder.tvDesc.setText(descriptionParser.trim());
                } else {
                    holder.tvDesc.setVisibility(View.GONE);
                    holder.mTags.setVisibility(View.VISIBLE);
                    // A recycled holder may still carry tag views from another item, so they are
                    // cleared first. Then one inflated view is added per comma-separated tag, so
                    // "a,b" gives two views.
                    holder.mTags.removeAllViews();
                    String[] service_times = customTags.split(",");
                    for (String time : service_times) {
                        View item = View.inflate(getActivity(), R.layout.textview_custom_tag_view, null);
                        TextView tvServiceTime = item.findViewById(R.id.service_sub_item_tv_service_time);
                        tvServiceTime.setText(time);
                        holder.mTags.addView(item);
                    }
                }
            }
            //双列表格模式
            else {
                // Two items share the screen width less a dip2px(32) margin. For example,
                // getScreenWidth 1080 and dip2px(32) 96 give (1080-96)/2 = 492, and the image is
                // set to 492 by 492.
                int itemWidth = (Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 32)) / 2;
                ViewGroup.LayoutParams params = holder.ivIcon.getLayoutParams();
                params.width = itemWidth;
                params.height = itemWidth;
                holder.mTags.setVisibility(View.GONE);
                holder.tvDesc.setVisibility(View.GONE);
                MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, url, R.mipmap.img_pic_default, 8, holder.ivIcon);
            }
            // Stores the sortPrices index for the click handler in CenterViewHolder. It is
            // rewritten on every bind because holders are recycled.
            holder.subRootView.setTag(position);
            holder.tvName.setText(price.getName());

            // tvType comes from findViewById and may be null, so it is only filled when present.
            if (null != holder.tvType) {
                String priceType = price.getPriceTypeView();
                if (!MyTextUtil.isEmptyString(priceType)) {
                    holder.tvType.setVisibility(View.VISIBLE);
                    holder.tvType.setText(priceType);
                } else {
                    holder.tvType.setVisibility(View.GONE);
                }
            }

            String salesNumView = price.getSalesNumView();
            if (!MyTextUtil.isEmptyString(salesNumView)) {
                holder.mTextSales.setText(String.format("已售%s", salesNumView));
            } else {
                holder.mTextSales.setText("");
            }

            // Becomes 1 when the booking mark is shown. A shown mark hides the first/full
            // reduction label below.
            int isReserveFlag = 0;
            if (isListMode) {
                if (supportAppointment == 1) {
                    // The mark appears only in list mode, when supportAppointment is 1 and the
                    // rounded difference between getVipPriceCheck and the minimum booking amount
                    // is not negative. For example, 120 against 100 gives 20 and shows it, while
                    // 80 against 100 gives -20 and hides it.
                    double tempDouble = price.getVipPriceCheck() - appointmentMinBill;
                    double tempvalue = ArithTool.round(tempDouble);
                    if (tempvalue >= 0) {  // 带预约消费标识
                        holder.mIvXYHF.setVisibility(View.VISIBLE);
                        isReserveFlag = 1;
                    } else {
                        holder.mIvXYHF.setVisibility(View.GONE);
                    }
                } else {
                    holder.mIvXYHF.setVisibility(View.GONE);
                }
            } else {
                holder.mIvXYHF.setVisibility(View.GONE);
            }

            // Prices below 0.009 count as zero: list mode shows an empty price, grid mode shows
            // 免费, and both hide the unit. So 0.005 is treated as free, while 0.01 is formatted
            // with df.
            if (price.getPrice() < 0.009) {
                holder.tvPri.setText(isListMode ? "" : "免费");
                holder.mTextUnit.setVisibility(View.GONE);
            } else {
                String priceText = df.format(price.getPrice());
                holder.tvPri.setText(priceText);
                String priceUnit = price.getPriceUnit();
                // A unit equal to the text "null" is shown as 起 instead.
                if ("null".equals(priceUnit)) {
                    holder.mTextUnit.setText("起");
                } else {
                    holder.mTextUnit.setText(priceUnit);
                }
                // Visibility is restored explicitly because the holder may last have shown a free
                // item.
                holder.tvPri.setVisibility(View.VISIBLE);
                holder.mTextUnit.setVisibility(View.VISIBLE);
            }
            //未显示预约消费标识时 显示首减/满减
            if (isReserveFlag == 0){
                List<Promotion.TotalReduceEntity> totalReduces = price.getTotalPromotions();
                List<Promotion.TotalReduceEntity> firstReduces = price.getFirstPromotions();
                // A first-order reduction takes precedence over a full-amount reduction. The entry
                // returned by ArithTool.getReduceEntity supplies the amount, formatted with df.
                if (firstReduces != null && firstReduces.size() > 0) {  //有首减
                    Promotion.TotalReduceEntity reduceEntity = ArithTool.getReduceEntity(price, firstReduces);
                    holder.mTvFR.setVisibility(View.VISIBLE);
                    String reduce = String.format("首减%s", df.format(reduceEntity.getReduce()));
                    holder.mTvFR.setText(reduce);
                } else if (totalReduces != null && totalReduces.size() > 0) {  // 有满减
                    Promotion.TotalReduceEntity reduceEntity = ArithTool.getReduceEntity(price, totalReduces);
                    holder.mTvFR.setVisibility(View.VISIBLE);
                    String reduce = String.format("满减%s", df.format(reduceEntity.getReduce()));
                    holder.mTvFR.setText(reduce);
                } else {
                    holder.mTvFR.setVisibility(View.GONE);
                }
            } else {
                holder.mTvFR.setVisibility(View.GONE);
            }
        }

        /**
         * Header and footer types get their own holders. Every other type gets a CenterViewHolder
         * whose layout resource follows isListMode at the moment of creation.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == LIST_TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_div_space, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == LIST_TYPE_FOOTER) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
                return new FooterViewHolder(itemView);
            }
            if (isListMode) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_details_sub_item, parent, false);
                return new CenterViewHolder(itemView);
            }else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_details_sub_item2, parent, false);
                return new CenterViewHolder(itemView);
            }
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            /**
             * Sets the spacer to full width and dip2px(4) high, giving the grid a small gap above
             * its first row.
             */
            private HeaderViewHolder(View headerView) {
                super(headerView);
                int height = DisplayUtil.dip2px(getActivity(), 4);
                View listview_space = headerView.findViewById(R.id.listview_space);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                listview_space.setLayoutParams(param);
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            /**
             * The footer hides its progress bar and shows a fixed end-of-list text. Its height is
             * dip2px(75) when the activity reports a visible subcategory view and dip2px(31)
             * otherwise. If mContext is not a ServiceDetailsActivity, the cast throws, the
             * exception is printed, and the text keeps its layout height.
             */
            private FooterViewHolder(View itemView) {
                super(itemView);
                TextView textView = itemView.findViewById(R.id.listview_footer_textview);
                View progressBar = itemView.findViewById(R.id.listview_footer_progressbar);
                try {
                    if (((ServiceDetailsActivity) mContext).isShowSubCategoryView()) {
                        textView.setHeight(DisplayUtil.dip2px(getActivity(), 75));
                    } else {
                        textView.setHeight(DisplayUtil.dip2px(getActivity(), 31));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressBar.setVisibility(View.GONE);
                textView.setText(getResources().getString(R.string.load_bottom_text));
            }
        }

        /**
         * Holds the views of one item in either layout. They are looked up once here and refilled
         * on each bind.
         */
        public class CenterViewHolder extends RecyclerView.ViewHolder {

            private View subRootView;
            public TextView tvName;
            private TextView tvPri;
            public TextView tvDesc;


            public TextView tvType;
            private TextView mTextSales;        //已售
            public ImageView ivIcon;
            private TextView mTextUnit;         //价格单位

            public TextView mTvFR;              //首减满减
            private View mIvXYHF;              //预约消费

            private LinearLayout mTags;         //服务标签
            private View mTopLine;              //顶部线条

            private CenterViewHolder(@NonNull View itemView) {
                super(itemView);
                subRootView = itemView.findViewById(R.id.service_sub_item_rootview);
                mTopLine = itemView.findViewById(R.id.line_top);
                ivIcon = (ImageView) itemView.findViewById(R.id.service_sub_item_image);
                tvName = (TextView) itemView.findViewById(R.id.service_sub_item_name);
                tvName.getPaint().setFakeBoldText(true); //加粗
                tvType = itemView.findViewById(R.id.service_sub_item_tv_type);
                mTags = itemView.findViewById(R.id.service_sub_item_tags);
                tvDesc = (TextView) itemView.findViewById(R.id.service_sub_item_describe);
                tvPri = (TextView) itemView.findViewById(R.id.service_sub_item_text_price);
                mTvFR = (TextView) itemView.findViewById(R.id.service_sub_item_text_first_reduce);
                mIvXYHF = itemView.findViewById(R.id.service_sub_item_service_iv_xyhf);
                mTextUnit = (TextView) itemView.findViewById(R.id.item_service_text_price_unit_item);
                mTextSales = itemView.findViewById(R.id.service_sub_item_text_sales);
                tvPri.getPaint().setFakeBoldText(true); //加粗
                // Reads the sortPrices index from the tag set during binding, hands that Price to
                // ServiceManager as temporary data, and opens ServicePriceDetailsActivity with its
                // id. Because sortPrices is read at click time, the lookup follows the current
                // sort order.
                subRootView.setOnClickListener(v -> {
                    int position = (int) v.getTag();
                    Price price = sortPrices.get(position);
                    ServiceManager.getInstance(mContext).setTempPriceInfo(price);
                    Intent intent1 = new Intent(getActivity(), ServicePriceDetailsActivity.class);
                    intent1.putExtra("id", price.getId());
                    startActivity(intent1);
                });
                // List items are forced to full width with wrapped height; grid items keep the
                // size from their layout.
                if (isListMode) {
                    subRootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * Each sort tab greys all tabs and arrows, marks itself red, rebuilds sortPrices from prices,
     * refreshes the adapter and scrolls to the top. The toggle only switches layout.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pl_btn_tab_1) {
            // Resetting the direction makes the next price-tab click sort ascending again.
            isDESC = false;
            resetTextViewColor();
            tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.style_red));
            // 重置排序
            setPrices();
            // 如果Adapter 不为空 那么就刷新一下
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            // Any exception from scrolling is printed instead of ending the click handling.
            try{
                mListView.scrollToPosition(0);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (id == R.id.pl_btn_tab_3) {
            isDESC = false;
            resetTextViewColor();
            tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.style_red));

            sortPrices.clear();
            if (null != prices) {
                sortPrices.addAll(prices);
            }
            // Highest sales first, so counts 5, 20, 12 become 20, 12, 5. Collections.sort is
            // stable, so equal counts keep their order from prices.
            Collections.sort(sortPrices, (o1, o2) -> o2.getSalesNum() - o1.getSalesNum());
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            try{
                mListView.scrollToPosition(0);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (id == R.id.pl_btn_tab_4) {
            resetTextViewColor();
            tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.style_red));

            sortPrices.clear();
            if (null != prices) {
                sortPrices.addAll(prices);
            }
            // With isDESC false the order is ascending and the up arrow turns red; then isDESC
            // flips. Prices 30, 10, 20 become 10, 20, 30 on the first click and 30, 20, 10 on the
            // second.
            if (isDESC) {
                Collections.sort(sortPrices, (o1, o2) -> Double.compare(o2.getPrice(), o1.getPrice()));
                ivTab4UpArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
                ivTab4DownArrow.setImageResource(R.mipmap.img_service_list_arrow_red);
            } else {
                Collections.sort(sortPrices, (o1, o2) -> Double.compare(o1.getPrice(), o2.getPrice()));
                ivTab4UpArrow.setImageResource(R.mipmap.img_service_list_arrow_red);
                ivTab4DownArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            isDESC = !isDESC;
            try{
                mListView.scrollToPosition(0);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (id == R.id.pl_btn_tab_listview_change) {
            // Switches between list and grid while keeping the current sort order.
            isListMode = !isListMode;
            setListViewLayoutManager();
        }
    }

    /**
     * Restores the original order from prices; with no data yet, sortPrices is left unchanged.
     */
    private void setPrices() {
        if (prices == null) {
            return;
        }
        sortPrices.clear();
        sortPrices.addAll(prices);
    }

    /**
     * Greys all three tabs and both arrows, so only the tab marked afterwards appears active.
     */
    private void resetTextViewColor() {
        tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
        tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
        tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
        ivTab4UpArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
        ivTab4DownArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
    }

    @Override
    public void onStart() {
        super.onStart();
        User userInfo = UserManager.getInstance(getContext()).getUserInfo();
        // True only when a user is stored and its getDwVip value is non-empty; it is recomputed on
        // every start.
        isDwVip = userInfo != null && !TextUtils.isEmpty(userInfo.getDwVip());
    }

    @Override
    public void onResume() {
        // Reports this page under the name from currentPageName each time the fragment resumes.
        UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String currentPageName() {
        return "PriceListFragment";
    }

    @Override
    public void onDestroyView() {
        // 将缓存的rootView从父布局中移除，以便再次onCreateView()时复用
        try {
            // Detaching the cached view matters because the framework cannot add a view that still
            // has a parent when onCreateView returns it again.
            if(rootView != null){
                if (rootView.getParent() != null){
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the id argument as the sortPrices index. Unlike the adapter's click handler, it
        // also passes isPreview to the details screen.
        Price price = sortPrices.get((int) id);
        ServiceManager.getInstance(mContext).setTempPriceInfo(price);
        Intent i = new Intent(mContext, ServicePriceDetailsActivity.class);
        i.putExtra("id", price.getId());
        i.putExtra("isPreview", isPreview);
        startActivity(i);
    }
}
