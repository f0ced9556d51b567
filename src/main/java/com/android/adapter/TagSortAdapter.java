/*
 * Binds text tags into RecyclerView rows, where a selected tag shows the selected state and a
 * check-mark drawable. Each row's button carries its position as a tag and shares one click
 * listener supplied by the caller, which reads the tag to tell which tag was tapped; changing the
 * selection is left to that listener.
 */
package com.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.TextTag;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;

import java.util.ArrayList;

public class TagSortAdapter extends RecyclerView.Adapter<TagSortAdapter.ViewHolder> {

    /**
     * The caller's list; selection flags are read from it on every bind.
     */
    private final ArrayList<TextTag> lists;
    private final View.OnClickListener mOnClickListener;

    public TagSortAdapter(ArrayList<TextTag> lists, View.OnClickListener listener) {
        this.lists = lists;
        this.mOnClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_tag_sort_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextTag tag = lists.get(position);
        holder.tv.setText(tag.getText());
        holder.tv.setSelected(tag.isSelected());
        // The drawable is cleared for unselected tags because a recycled holder keeps the previous
        // one.
        if (tag.isSelected()) {
            MyTextUtil.setTextViewRightDrawable(holder.tv, R.mipmap.img_sub_category_select_gou);
        } else {
            MyTextUtil.clearTextViewDrawable(holder.tv);
        }
        // The listener reads this position tag to find the tapped tag.
        holder.btn.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (lists == null) {
            return 0;
        }
        return lists.size();
    }

    /**
     * Click listener for the sort tags that hands the tapped button to onItemClick.
     */
    public abstract static class OnTagItemClickListener implements View.OnClickListener {
        public abstract void onItemClick(View view);

        @Override
        public void onClick(View v) {
            onItemClick(v);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View btn;
        private final TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btn = itemView.findViewById(R.id.category_details_tag_btn_sort_layout);
            tv = itemView.findViewById(R.id.category_details_tag_tv_sort);
            // The same listener instance serves every row.
            btn.setOnClickListener(mOnClickListener);
        }
    }
}
