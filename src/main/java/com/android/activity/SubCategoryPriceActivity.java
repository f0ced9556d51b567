/*
 * Shows a list of Price entries that arrive as intent extras or come back from saved state. The
 * user can view them in their original order, sorted by sales count, or sorted by price, where
 * each tap on the price tab flips the direction. A toggle switches between a one-column list and a
 * two-column grid. `prices` keeps the original order, and `sortPrices` is a working copy that is
 * rebuilt from it before every sort and read by the adapter. Tapping an item stores that Price in
 * ServiceManager and opens ServicePriceDetailsActivity with its id.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubCategoryPriceActivity extends MyBaseActivity {
    /**
     * View types returned by getItemViewType; list items use 0 and grid items use 0x04, so list
     * and grid holders never share a type.
     */
    private static final int LIST_TYPE_HEADER = 0x01;
    private static final int LIST_TYPE_FOOTER = 0x02;
    // listview
    private RecyclerView mListView;
    private MyBaseAdapter mAdapter;
    // 顶部tab
    private TextView tvTab1;
    private TextView tvTab3;
    private ImageView ivTab4DownArrow;
    private ImageView ivTab4UpArrow;
    private TextView tvTab4;
    private ImageView tvTabListChange;
    // 数据
    private ArrayList<Price> prices;
    /**
     * Always refilled from `prices` before sorting, so it holds the same elements in display order
     * and has the same size.
     */
    private ArrayList<Price> sortPrices;
    // 配置
    private int supportAppointment;
    private double appointmentMinBill;
    // 标题
    private String title;
    // 图片宽高
    private int imgWH;
    /**
     * Formats both the price and the promotion reduce amounts.
     */
    private DecimalFormat df;
    /**
     * Direction of the next price sort. Tabs 1 and 3 reset it to false, so the next tap on the
     * price tab sorts ascending.
     */
    private boolean isDESC;

    /**
     * Set in onCreate from the item count and flipped by the toggle tab.
     */
    private boolean isListMode = true;// true 普通列表模式， false 宫格式列表模式

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the intent extras, so onCreate reads either source with identical
        // names.
        outState.putInt("supportAppointment", supportAppointment);
        outState.putDouble("appointmentMinBill", appointmentMinBill);
        outState.putSerializable("lists", prices);
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, and the saved values take
        // precedence over the intent.
        if (savedInstanceState != null) {
            supportAppointment = savedInstanceState.getInt("supportAppointment", 0);
            appointmentMinBill = savedInstanceState.getDouble("appointmentMinBill", 0);
            prices = (ArrayList<Price>) savedInstanceState.getSerializable("lists");
            title = savedInstanceState.getString("title");
        } else {
            supportAppointment = getIntent().getIntExtra("supportAppointment", 0);
            appointmentMinBill = getIntent().getDoubleExtra("appointmentMinBill", 0);
            prices = (ArrayList<Price>) getIntent().getSerializableExtra("lists");
            title = getIntent().getStringExtra("title");
        }
        setContentView(R.layout.activity_sub_category_price);

        ((TextView) findViewById(R.id.sub_category_price_tv_title)).setText(title);

        mListView = (RecyclerView) findViewById(R.id.layout_listview);
        // tab
        tvTab1 = (TextView) findViewById(R.id.pl_btn_tab_1);
        tvTab3 = (TextView) findViewById(R.id.pl_btn_tab_3);
        tvTab4 = (TextView) findViewById(R.id.pl_tv_tab4);
        tvTabListChange = (ImageView) findViewById(R.id.pl_btn_tab_listview_change);
        ivTab4UpArrow = (ImageView) findViewById(R.id.pl_iv_tab4_up_arrow);
        ivTab4DownArrow = (ImageView) findViewById(R.id.pl_iv_tab4_down_arrow);

        tvTab1.setOnClickListener(this);
        tvTab3.setOnClickListener(this);
        tvTabListChange.setOnClickListener(this);
        findViewById(R.id.pl_btn_tab_4).setOnClickListener(this);

        findViewById(R.id.sub_category_price_back).setOnClickListener(this);

        // `prices` must be non-null here, because addAll(null) throws NullPointerException.
        if (sortPrices == null)
            sortPrices = new ArrayList<>();
        else
            sortPrices.clear();
        sortPrices.addAll(prices);

        df = Util.getDecimalFormat();
        imgWH = (Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 32)) / 2;
        // Four or fewer items open in list mode; five or more open in grid mode.
        isListMode = sortPrices.size() <= 4;
        setListViewLayoutManager();
    }

    /**
     * Installs a linear or two-column grid layout manager according to isListMode. It sets the
     * toggle icon and the side padding, then attaches or refreshes the adapter.
     */
    private void setListViewLayoutManager() {
        if (isListMode) {
            mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            tvTabListChange.setImageResource(R.mipmap.img_shop_list_style_2);
            mListView.setPadding(0, 0, 0, 0);
        } else {
            tvTabListChange.setImageResource(R.mipmap.img_shop_list_style_1);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header at position 0 and the footer after the last item span both
                    // columns. With 5 items, positions 0 and 6 span 2 and positions 1 to 5 span 1.
                    if (position == 0 || position == sortPrices.size() + 1)
                        return 2;
                    else
                        return 1;
                }
            });
            mListView.setLayoutManager(mLayoutManager);
            int padding = DisplayUtil.dip2px(this, 8);
            mListView.setPadding(padding, 0, padding, 0);
        }

        // The adapter is created once. Later calls only notify it; because view types differ
        // between modes, holders inflated for the other mode are not reused for items.
        if (mAdapter == null) {
            mAdapter = new MyBaseAdapter();
            mListView.setAdapter(mAdapter);
        } else
            mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void myOnClick(View v) {
        // Handles the clicks registered in onCreate. Each sort tab resets colours, rebuilds
        // sortPrices from prices, refreshes the adapter and scrolls to the top.
        switch (v.getId()) {
            case R.id.sub_category_price_back:
                finish();
                break;
            // Restores the original order by copying prices without sorting.
            case R.id.pl_btn_tab_1:
                isDESC = false;
                resetTextViewColor();
                tvTab1.setTextColor(ContextCompat.getColor(SubCategoryPriceActivity.this, R.color.style_red));
                sortPrices.clear();
                sortPrices.addAll(prices);
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                // Any exception from the scroll is caught and printed, so the tab switch still
                // completes.
                try {
                    mListView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pl_btn_tab_3:
                isDESC = false;
                resetTextViewColor();
                tvTab3.setTextColor(ContextCompat.getColor(SubCategoryPriceActivity.this, R.color.style_red));
                sortPrices.clear();
                sortPrices.addAll(prices);
                // Sorts by sales count, highest first. For sales of 30 and 12, 12 − 30 is
                // negative, so 30 goes first. Collections.sort is stable, so ties keep their
                // original order.
                Collections.sort(sortPrices, (o1, o2) -> o2.getSalesNum() - o1.getSalesNum());
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                try {
                    mListView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pl_btn_tab_4:
                resetTextViewColor();
                tvTab4.setTextColor(ContextCompat.getColor(SubCategoryPriceActivity.this, R.color.style_red));
                sortPrices.clear();
                sortPrices.addAll(prices);
                // isDESC is read before it is flipped at the end of this branch. The first tap
                // sorts ascending with the up arrow red, the second sorts descending with the down
                // arrow red, and so on.
                if (isDESC) {
                    Collections.sort(sortPrices, (o1, o2) -> Double.compare(o2.getPrice(), o1.getPrice()));
                    ivTab4UpArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
                    ivTab4DownArrow.setImageResource(R.mipmap.img_service_list_arrow_red);
                } else {
                    Collections.sort(sortPrices, (o1, o2) -> Double.compare(o1.getPrice(), o2.getPrice()));
                    ivTab4UpArrow.setImageResource(R.mipmap.img_service_list_arrow_red);
                    ivTab4DownArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                // Flipped after sorting, so the next tap reverses the order just shown.
                isDESC = !isDESC;
                try {
                    mListView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Flips between list and grid and rebuilds the layout; the sort order in sortPrices is
            // kept.
            case R.id.pl_btn_tab_listview_change:
                isListMode = !isListMode;
                setListViewLayoutManager();
                break;
        }
    }

    /**
     * Greys all three tab labels and both arrows so only the tab highlighted afterwards appears
     * red.
     */
    private void resetTextViewColor() {
        tvTab1.setTextColor(ContextCompat.getColor(SubCategoryPriceActivity.this, R.color.text_hui));
        tvTab3.setTextColor(ContextCompat.getColor(SubCategoryPriceActivity.this, R.color.text_hui));
        tvTab4.setTextColor(ContextCompat.getColor(SubCategoryPriceActivity.this, R.color.text_hui));
        ivTab4UpArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
        ivTab4DownArrow.setImageResource(R.mipmap.img_service_list_arrow_gray);
    }


    @Override
    protected String currentActivityName() {
        return "SubCategoryPriceActivity";
    }

    /**
     * Maps adapter positions to rows. List mode has items 0..n−1 followed by a footer at n. Grid
     * mode has a header at 0, items 1..n and a footer at n+1.
     */
    private class MyBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Compares against prices.size(), which matches sortPrices.size() because sortPrices
            // is always a full copy.
            if (!isListMode) { // 宫格式
                if (position == 0)
                    return LIST_TYPE_HEADER;
                if (position == prices.size() + 1)
                    return LIST_TYPE_FOOTER;
                else
                    return 0x04;
            }

            if (position == prices.size())
                return LIST_TYPE_FOOTER;
            return 0;
        }

        @Override
        public int getItemCount() {
            // For 3 items, list mode has 4 rows (items plus footer) and grid mode has 5 (header,
            // items, footer).
            return isListMode ? sortPrices.size() + 1 : sortPrices.size() + 2;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Header and footer positions bind nothing; their content is set once in their holder
            // constructors.
            if (isListMode) {
                if (position < sortPrices.size()) {
                    mBindCenterViewHolder((CenterViewHolder) holder, position);
                }
            } else {
                if (position != 0 && position < sortPrices.size() + 1) {
                    // Subtracts 1 to skip the grid header, so position 1 binds sortPrices item 0.
                    mBindCenterViewHolder((CenterViewHolder) holder, position - 1);
                }
            }
        }

        /**
         * Fills one item row from sortPrices.get(truePosition). List and grid take different image
         * and description paths; name, type, sales, price and promotion handling are shared.
         */
        private void mBindCenterViewHolder(CenterViewHolder holder, final int truePosition) {
            final Price item = sortPrices.get(truePosition);
            String imageUrl = item.getPicUrl();

            if (isListMode) {
                // Hides the top divider on the first row. The last row gets the rounded-bottom
                // background and every other row plain white.
                holder.mTopLine.setVisibility(truePosition == 0 ? View.GONE : View.VISIBLE);
                int bgResId;
                if (truePosition == sortPrices.size() - 1)
                    bgResId = R.drawable.view_shape_r6_bottom_white_bg;
                else
                    bgResId = R.color.style_white;
                holder.subRootView.setBackgroundResource(bgResId);

                // 图片
                MyImageLoader.getInstance().loadRoundImagePH(SubCategoryPriceActivity.this, imageUrl,
                        R.mipmap.img_pic_default, 6, holder.ivIcon);
                // 描述
                String customTags = item.getCustomTags();
                if (TextUtils.isEmpty(customTags)) {
                    holder.mTags.setVisibility(View.GONE);
                    holder.tvDesc.setVisibility(View.VISIBLE);

                    String description = item.getDescriptionParser();
                    // The literal string "null" is treated the same as a missing description.
                    if (description == null || "null".equals(description))
                        description = "";
                    description = description.trim();
                    holder.tvDesc.setText(description);

                } else {
                    holder.tvDesc.setVisibility(View.GONE);
                    holder.mTags.setVisibility(View.VISIBLE);
                    // Clears tags left by the item previously bound to this recycled holder before
                    // adding new ones.
                    holder.mTags.removeAllViews();
                    // Each comma-separated piece becomes its own tag view; "a,b" produces two
                    // tags.
                    String[] strings = customTags.split(",");
                    for (String string : strings) {
                        final View view = View.inflate(SubCategoryPriceActivity.this, R.layout.textview_custom_tag_view, null);
                        TextView tvTag = (TextView) view.findViewById(R.id.service_sub_item_tv_service_time);
                        tvTag.setText(string);
                        holder.mTags.addView(view);
                    }
                }

            } else {
                // Square grid image whose side is half of the screen width minus 32dp, one image
                // per column.
                int imageWidth = (Util.getScreenWidth(SubCategoryPriceActivity.this) - DisplayUtil.dip2px(SubCategoryPriceActivity.this, 32)) / 2;
                holder.ivIcon.getLayoutParams().width = imageWidth;
                holder.ivIcon.getLayoutParams().height = imageWidth;
                holder.mTags.setVisibility(View.GONE);
                holder.tvDesc.setVisibility(View.GONE);
                MyImageLoader.getInstance().loadGranularRoundTopImagePH(SubCategoryPriceActivity.this, imageUrl,
                        R.mipmap.img_pic_default, 8, holder.ivIcon);
            }

            // Stores the sortPrices index for the click listener. Re-sorting calls
            // notifyDataSetChanged, so every tag is rebound to the new order.
            holder.subRootView.setTag(truePosition);
            holder.tvName.setText(item.getName());
            // findViewById returns null when the inflated layout lacks this id, so the type label
            // is only set when it exists.
            if (holder.tvType != null) {
                String priceTypeView = item.getPriceTypeView();
                if (!MyTextUtil.isEmptyString(priceTypeView)) {
                    holder.tvType.setVisibility(View.VISIBLE);
                    holder.tvType.setText(priceTypeView);
                } else {
                    holder.tvType.setVisibility(View.GONE);
                }
            }
            String salesNumView = item.getSalesNumView();
            if (!MyTextUtil.isEmptyString(salesNumView)) {
                holder.mTextSales.setText(String.format("已售%s", salesNumView));
            } else {
                holder.mTextSales.setText("");
            }
            // Records whether the appointment badge was shown, so the promotion block below is
            // skipped and mTvFR stays hidden.
            boolean xyf = false;
            // The appointment badge appears only in list mode, and only when the check price is at
            // least the minimum bill. When it is shown, the promotion label below is hidden.
            if (isListMode && supportAppointment == 1 && ArithTool.round(item.getVipPriceCheck() - appointmentMinBill) >= 0) {
                holder.mIvXYHF.setVisibility(View.VISIBLE);
                holder.mTvFR.setVisibility(View.GONE);
                xyf = true;
            } else
                holder.mIvXYHF.setVisibility(View.GONE);
            // Prices below 0.009 count as zero. List mode shows an empty price and grid mode shows
            // "免费"; the unit is hidden in both. For example, 0.005 is treated as free.
            if (item.getPrice() < 0.009) {
                String priceStr = "";
                if (!isListMode)
                    priceStr = "免费";
                holder.tvPri.setText(priceStr);
                holder.mTextUnit.setVisibility(View.GONE);

            } else {
                String price = df.format(item.getPrice());
                holder.tvPri.setText(price);

                String priceUnitDesc = item.getPriceUnit();
                // A literal "null" unit is replaced with "起"; any other value, including an empty
                // one, is shown as is.
                if ("null".equals(priceUnitDesc))
                    holder.mTextUnit.setText("起");
                else
                    holder.mTextUnit.setText(priceUnitDesc);

                holder.tvPri.setVisibility(View.VISIBLE);
                holder.mTextUnit.setVisibility(View.VISIBLE);
            }

            // Only one promotion label is shown, and a first-reduce list that is present and
            // non-empty takes priority over a total-reduce list.
            if (!xyf) {
                List<Promotion.TotalReduceEntity> totalReduces = item.getTotalPromotions();
                List<Promotion.TotalReduceEntity> firstReduces = item.getFirstPromotions();
                // 有首减，优先显示首减
                if (firstReduces != null && firstReduces.size() > 0) {
                    Promotion.TotalReduceEntity temp = ArithTool.getReduceEntity(item, firstReduces);
                    holder.mTvFR.setVisibility(View.VISIBLE);
                    holder.mTvFR.setText(String.format("首减%s", df.format(temp.getReduce())));
                } else if (totalReduces != null && totalReduces.size() > 0) {
                    // 有满减，显示满减
                    Promotion.TotalReduceEntity temp = ArithTool.getReduceEntity(item, totalReduces);
                    holder.mTvFR.setVisibility(View.VISIBLE);
                    holder.mTvFR.setText(String.format("满减%s", df.format(temp.getReduce())));
                } else {
                    // Hidden when neither promotion list has entries, so a recycled holder does
                    // not keep an old label.
                    holder.mTvFR.setVisibility(View.GONE);
                }
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Headers exist only in grid mode and footers in both modes. Item rows use a different
            // layout per mode but share the CenterViewHolder class.
            if (viewType == LIST_TYPE_HEADER) {
                View root = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.listview_div_space, parent, false);
                return new HeaderViewHolder(root);
            }

            if (viewType == LIST_TYPE_FOOTER) {
                View root = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.listview_footer, parent, false);
                return new FooterViewHolder(root);
            }
            if (isListMode) {
                View root = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.service_details_sub_item, parent, false);
                return new CenterViewHolder(root);
            } else {
                View root = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.service_details_sub_item2, parent, false);
                return new CenterViewHolder(root);
            }
        }

        /**
         * A spacer row whose inner view is set to 4dp tall across the full width.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            private HeaderViewHolder(View itemView) {
                super(itemView);

                int height = DisplayUtil.dip2px(SubCategoryPriceActivity.this, 4);
                View divSpace = itemView.findViewById(R.id.listview_space);
                divSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }

        /**
         * End-of-list row with the text fixed at 31dp tall, the progress bar hidden, and the
         * load_bottom_text string shown.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            private FooterViewHolder(View itemView) {
                super(itemView);
                TextView text = (TextView) itemView.findViewById(R.id.listview_footer_textview);
                View bar = itemView.findViewById(R.id.listview_footer_progressbar);
                text.setHeight(DisplayUtil.dip2px(SubCategoryPriceActivity.this, 31));
                bar.setVisibility(View.GONE);
                text.setText(getResources().getString(R.string.load_bottom_text));
            }
        }


        /**
         * Holds the views of one item row. It works with both item layouts; views that a layout
         * lacks come back as null from findViewById.
         */
        public class CenterViewHolder extends RecyclerView.ViewHolder {
            private View subRootView;
            // listMode
            private View mTopLine;
            public ImageView ivIcon;
            public TextView tvName;
            public TextView tvType;
            private LinearLayout mTags;
            public TextView tvDesc;
            private TextView tvPri;
            // 首减
            public TextView mTvFR;
            private View mIvXYHF;
            private TextView mTextUnit;
            private TextView mTextSales;

            private CenterViewHolder(View itemView) {
                super(itemView);
                subRootView = itemView.findViewById(R.id.service_sub_item_rootview);

                mTopLine = itemView.findViewById(R.id.line_top);
                ivIcon = (ImageView) itemView.findViewById(R.id.service_sub_item_image);
                tvName = (TextView) itemView.findViewById(R.id.service_sub_item_name);
                tvName.getPaint().setFakeBoldText(true);
                tvType = (TextView) itemView.findViewById(R.id.service_sub_item_tv_type);
                mTags = (LinearLayout) itemView.findViewById(R.id.service_sub_item_tags);
                tvDesc = (TextView) itemView.findViewById(R.id.service_sub_item_describe);
                tvPri = (TextView) itemView.findViewById(R.id.service_sub_item_text_price);
                mTvFR = (TextView) itemView.findViewById(R.id.service_sub_item_text_first_reduce);
                mIvXYHF = itemView.findViewById(R.id.service_sub_item_service_iv_xyhf);
                mTextUnit = (TextView) itemView.findViewById(R.id.item_service_text_price_unit_item);
                mTextSales = (TextView) itemView.findViewById(R.id.service_sub_item_text_sales);
                tvPri.getPaint().setFakeBoldText(true);

                // Reads the index stored by the bind step and looks up the Price in sortPrices. It
                // hands the Price to ServiceManager before starting the details screen with the
                // item id.
                subRootView.setOnClickListener(v -> {
                    int truePosition = (int) v.getTag();
                    Price item = sortPrices.get(truePosition);
                    ServiceManager.getInstance(SubCategoryPriceActivity.this).setTempPriceInfo(item);
                    Intent intent = new Intent(SubCategoryPriceActivity.this, ServicePriceDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                });
                // isListMode is read when the holder is created. Because view types differ per
                // mode, this holder only serves list rows, which get full-width, wrap-height
                // parameters.
                if (isListMode)
                    subRootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

}
