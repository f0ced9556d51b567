/*
 * A RecyclerView adapter that shows filter tags from TechListFilter.getFilterSubList and mirrors
 * six fields of a TechListFilter into their selected states by fixed index. resetFilterTagsList
 * reads the filter into the tags, a click changes the tags so at most one stays selected, and
 * resetTechListFilter writes the tags back into a filter. The tag list is created once and then
 * shared by binding, clicks and both conversion methods. Indexes 0 to 5 are tied to particular
 * filter fields, so the list must hold at least six entries in that order.
 */
package com.android.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.control.tool.DisplayUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;

import java.util.ArrayList;

public class MyTechPFAdapter extends RecyclerView.Adapter<MyTechPFAdapter.ViewHolder> {

    /**
     * Index 0 new tech, 1 airborne, 2 coupon, 3 FirstYierba, 4 Suiyuantehui, 5 repurchase count;
     * both conversion methods rely on this order.
     */
    private ArrayList<TechListFilter.Sub> filterTagsList;
    private UserManager.MyCallBackListener mListener;

    public MyTechPFAdapter(TechListFilter filter) {
        resetFilterTagsList(filter);
    }

    public void setItemClickListener(UserManager.MyCallBackListener listener) {
        mListener = listener;
    }

    /**
     * The list is fetched only on the first call; later calls keep the same Sub objects and just
     * overwrite their selection. Index 5 counts as selected only when the repurchase count is
     * exactly 30.
     */
    public void resetFilterTagsList(TechListFilter filter) {
        if (filterTagsList == null) {
            this.filterTagsList = TechListFilter.getFilterSubList();
        }
        filterTagsList.get(0).setSelected(filter.getIsNewTech() == 1);
        filterTagsList.get(1).setSelected(filter.getIsAirborne() == 1);
        filterTagsList.get(2).setSelected(filter.getHasCoupon() == 1);
        filterTagsList.get(3).setSelected(filter.getFirstYierba() == 1);
        filterTagsList.get(4).setSelected(filter.getSuiyuantehui() == 1);
        filterTagsList.get(5).setSelected(filter.getRepurchaseUserCount() == 30);
    }

    /**
     * Inverse of resetFilterTagsList: selected tags become 1, or 30 for index 5, and the rest 0.
     * An exception is only printed, so fields set before the failure stay changed.
     */
    public void resetTechListFilter(TechListFilter filter) {
        try {
            filter.setIsNewTech(filterTagsList.get(0).isSelected() ? 1 : 0);
            filter.setIsAirborne(filterTagsList.get(1).isSelected() ? 1 : 0);
            filter.setHasCoupon(filterTagsList.get(2).isSelected() ? 1 : 0);
            filter.setFirstYierba(filterTagsList.get(3).isSelected() ? 1 : 0);
            filter.setSuiyuantehui(filterTagsList.get(4).isSelected() ? 1 : 0);
            filter.setRepurchaseUserCount(filterTagsList.get(5).isSelected() ? 30 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<TechListFilter.Sub> getFilterTagsList() {
        return filterTagsList;
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.category_sub_tag_tv);
            // Fixed 28 dp tag height converted to pixels for the device density.
            tvName.getLayoutParams().height = DisplayUtil.dip2px(DaowayApplication.getContext(), 28);
            tvName.setBackgroundResource(R.drawable.btn_r14_gray_red_a10_selector);
            // The view tag holds the adapter position written in onBindViewHolder. All other tags
            // are cleared before toggling, so clicking an unselected tag selects only it and
            // clicking the selected one leaves none selected.
            tvName.setOnClickListener(v -> {
                int position = (int) v.getTag();
                TechListFilter.Sub sub = filterTagsList.get(position);

                for (int i = 0; i < filterTagsList.size(); i++) {
                    if (i != position) {
                        filterTagsList.get(i).setSelected(false);
                    }
                }

                sub.setSelected(!sub.isSelected());
                // Rebinds every row so cleared tags lose their selected look too.
                notifyDataSetChanged();

                if (mListener != null) {
                    // Runs after the selection has changed, so the listener sees the new state.
                    mListener.onBack();
                }
            });
        }
    }

    @Override
    public MyTechPFAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tech_filter_category_tag, parent, false);
        return new MyTechPFAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyTechPFAdapter.ViewHolder holder, int position) {
        TechListFilter.Sub sub = filterTagsList.get(position);
        // Stores the position the click handler reads back to find this row's Sub.
        holder.tvName.setTag(position);
        holder.tvName.setText(sub.getName());
        holder.tvName.setSelected(sub.isSelected());
    }

    @Override
    public int getItemCount() {
        // Null guard for calls made before the list exists.
        return filterTagsList == null ? 0 : filterTagsList.size();
    }
}
