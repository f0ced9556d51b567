/*
 * Shows a row of tag chips, each a TextView built in code. The constructor stores the list and
 * converts 3dp and 5dp to pixels once. The ViewHolder applies the font size, side padding and
 * wrap-content params, and onBindViewHolder sets the text, the colors and the left gap. A flag
 * fixed at construction gives every chip a dark background; otherwise red tags get a tinted
 * background and all others a grey one.
 */
package com.android.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.TechListTag;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;

import java.util.ArrayList;

public class MyTechListTagAdapter extends RecyclerView.Adapter<MyTechListTagAdapter.ViewHolder> {
    private ArrayList<TechListTag> list;
    private final Context mContext;
    private final int dp3;
    private final int dp5;
    /**
     * Set only by the constructor; when true, the dark style is used regardless of the system
     * theme.
     */
    private boolean isForeverDrakMode;

    public MyTechListTagAdapter(Context context, ArrayList<TechListTag> data) {
        this(context, data, false);
    }

    public MyTechListTagAdapter(Context context, ArrayList<TechListTag> data, boolean isForeverDrakMode) {
        mContext = context;
        this.isForeverDrakMode = isForeverDrakMode;
        // setDatas only stores the reference and does not notify the adapter, so replacing data
        // later also needs a refresh call.
        setDatas(data);

        dp3 = DisplayUtil.dip2px(context, 3f);
        dp5 = DisplayUtil.dip2px(context, 5f);
    }

    public void setDatas(ArrayList<TechListTag> list) {
        this.list = list;
    }

    /**
     * Unlike getItemCount, this replaces a null list with a new empty one and keeps it, so items
     * added through the returned list reach the adapter.
     */
    public ArrayList<TechListTag> getDatas() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TechListTag tag = list.get(position);
        holder.tv.setText(MyTextUtil.getStringDefaultEmpty(tag.getName()));
        if (isForeverDrakMode) {
            holder.tv.setBackgroundResource(R.drawable.view_shape_r2_333333_bg);
            if (tag.isRed()) {
                holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            } else {
                holder.tv.setTextColor(0xFFEEEEEE);
            }
        } else {
            if (tag.isRed()) {
                holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                holder.tv.setBackgroundResource(R.drawable.view_shape_r2_fdeded_bg);
            } else {
                holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                holder.tv.setBackgroundResource(R.drawable.view_shape_r2_gray_bg);
            }
        }
        // The cast relies on the params set in the ViewHolder constructor. Position 0 is reset to
        // 0 because a recycled chip may still carry the 5dp gap from another position.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.tv.getLayoutParams();
        layoutParams.leftMargin = position == 0 ? 0 : dp5;
        holder.tv.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = (TextView) itemView;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            // Pads only the sides; the height follows the text because the params are
            // wrap-content.
            tv.setPadding(dp3, 0, dp3, 0);
            tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
