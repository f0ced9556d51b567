/*
 * Shows a list of price groups passed in under the "prices" key, either from the launching Intent
 * or from saved state. Each group becomes one RecyclerView row: its name, then a bold header row,
 * then one line per SkuPrice tariff. The inner adapter reads the activity's lists field directly,
 * so that field must be set before refreshRecyclerView attaches the adapter. onSaveInstanceState
 * writes the same list back, so the rows survive recreation.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.Price;
import com.android.bean.SkuPrice;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * describe: 计价标准
 */
public class TariffInfoActivity extends MyBaseActivity {

    private ArrayList<Price> lists;

    private MyAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.tariff_info_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected String currentActivityName() {
        return "TariffInfoActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved-state key matches the Intent extra key, so onCreate reads the list the same
        // way from either source.
        outState.putSerializable("prices", lists);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_info);

        // Saved state wins over the Intent, so a recreated activity shows the list it saved rather
        // than re-reading the extra.
        if (savedInstanceState != null) {
            lists = (ArrayList<Price>) savedInstanceState.getSerializable("prices");
        } else {
            lists = (ArrayList<Price>) getIntent().getSerializableExtra("prices");
        }

        findViewById(R.id.tariff_info_btn_back).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.tariff_info_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView();

    }

    /**
     * describe: 刷新列表
     */
    private void refreshRecyclerView() {
        // The first call creates and attaches the adapter. Any later call only notifies it,
        // because the adapter reads lists live and keeps no copy.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        /**
         * One formatter is created per adapter and reused for every tariff price it binds.
         */
        private final DecimalFormat df = Util.getDecimalFormat();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tariff_info_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Price price = lists.get(position);

            // The top line shows only on the first row, so the separator appears once above the
            // whole list.
            holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            holder.tvName.setText(price.getName());

            ArrayList<SkuPrice> tariffList = price.getTariffs();
            // Holders are recycled, so the tariff rows from a previously bound Price must be
            // cleared here, or they would pile up under the new one.
            holder.itemLayout.removeAllViews();
            // A null or empty tariff list leaves the block empty, with no header row either.
            if (tariffList != null && tariffList.size() > 0) {
                holder.itemLayout.addView(createItemView(true, null));
                for (SkuPrice sku : tariffList)
                    holder.itemLayout.addView(createItemView(false, sku));
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final TextView tvName;
            private final LinearLayout itemLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.tariff_info_top_line);
                tvName = itemView.findViewById(R.id.tariff_info_tv_name);
                itemLayout = itemView.findViewById(R.id.tariff_info_tariffs_item_layout);
            }
        }

        /**
         * With isFirst true this builds the column header and ignores price, which callers pass as
         * null. Otherwise it builds one tariff line from price.
         */
        private View createItemView(boolean isFirst, SkuPrice price) {
            View newView = View.inflate(TariffInfoActivity.this, R.layout.item_price_info_tariffs_item2, null);
            final TextView tvName = newView.findViewById(R.id.item_tariffs_tv_name);
            final TextView tvPrice = newView.findViewById(R.id.item_tariffs_tv_price);

            if (isFirst) {
                LinearLayout itemLayout = newView.findViewById(R.id.item_tariffs_layout);
                tvName.setPadding(0, 0, 0, 0);
                tvPrice.setPadding(0, 0, 0, 0);

                tvName.setText("收费项目");
                tvPrice.setText("价格");

                tvName.getPaint().setFakeBoldText(true);
                tvPrice.getPaint().setFakeBoldText(true);

                // The header height is 35dp, converted to pixels for this device.
                itemLayout.getLayoutParams().height = DisplayUtil.dip2px(TariffInfoActivity.this, 35.0F);
                itemLayout.setBackgroundResource(R.drawable.view_shape_r3_top_white_bg);
                return newView;
            }

            tvName.setText(price.getName());

            String priceText = df.format(price.getSourcePrice());
            // The unit follows the number directly. For example, priceText "30" and unit "/h" give
            // "30/h".
            String priceTextFinal = String.format("%s%s", priceText, price.getUnit());

            SpannableString spannableString = new SpannableString(priceTextFinal);
            // The span runs from the end of the number to the end of the text. In "30/h" that is
            // indices 2 to 4, so only the unit is drawn at 12sp.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(TariffInfoActivity.this, 12.0F)),
                    priceText.length(), priceTextFinal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvPrice.setText(spannableString);

            return newView;
        }

        @Override
        public int getItemCount() {
            // A null list, such as a missing extra, yields zero rows instead of a crash.
            return lists == null ? 0 : lists.size();
        }
    }

}
