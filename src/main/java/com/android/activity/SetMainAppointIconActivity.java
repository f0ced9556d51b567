/*
 * Shows four pairs of main-screen appointment icons and lets the user pick one. initData reads the
 * saved selected index from DB and builds the fixed list before the adapter is attached. Each row
 * binds both icons of its pair. A row is drawn as selected when its position equals currIndex.
 * Tapping an unselected row saves its position through DB and redraws the whole list so the
 * highlight moves.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.AppointIcon;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;
import com.android.data.DB;

import java.util.ArrayList;

public class SetMainAppointIconActivity extends MyBaseActivity {
    private ArrayList<AppointIcon> lists;
    /**
     * Position of the selected pair; a stored value outside 0 to 3 leaves every row unhighlighted.
     */
    private int currIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusbarStyle = STATUS_BAR_STYLE_TYPE_GRAY;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_main_appoint_icon);
        findViewById(R.id.sai_btn_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.sai_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Filled before setAdapter so the first layout already has the four rows.
        initData();

        recyclerView.setAdapter(new MyAdapter());
    }

    private void initData() {
        currIndex = DB.getAppointIconSelectedIndex(this);
        // Reuses an existing list and clears it, so calling initData again never duplicates
        // entries.
        if (lists == null) {
            lists = new ArrayList<>();
        }else {
            lists.clear();
        }
        // Each entry pairs two drawable ids; the order of these adds defines the index that is
        // stored in DB.
        lists.add(new AppointIcon(R.mipmap.btn_main_3_1_0, R.mipmap.btn_main_3_1_1));
        lists.add(new AppointIcon(R.mipmap.btn_main_3_2_0, R.mipmap.btn_main_3_2_1));
        lists.add(new AppointIcon(R.mipmap.btn_main_3_3_0, R.mipmap.btn_main_3_3_1));
        lists.add(new AppointIcon(R.mipmap.btn_main_3_4_0, R.mipmap.btn_main_3_4_1));
    }

    @Override
    protected void myOnClick(View v) {
        int i = v.getId();
        if (i == R.id.sai_btn_back) {
            finish();
        }
    }

    @Override
    protected String currentActivityName() {
        return "SetMainAppointIconActivity";
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appoint_icon_layout, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AppointIcon appointIcon = lists.get(position);
            // The position kept as tag is read by the row click handler in ViewHolder.
            holder.itemLayout.setTag(position);
            MyTextUtil.setTextViewTopDrawable(holder.tvIcon_0, appointIcon.getIcon_0());
            MyTextUtil.setTextViewTopDrawable(holder.tvIcon_1, appointIcon.getIcon_1());

            // The selected row gets a red border, a visible tag badge and a grey button reading
            // 已选择; every other row hides the badge and shows 使用 on a red button.
            if (currIndex == position) {
                holder.itemLayout.setBackgroundResource(R.drawable.view_border_red_r8_white_bg);
                holder.tvTag.setVisibility(View.VISIBLE);

                holder.btnSelected.setText("已选择");
                holder.btnSelected.setBackgroundResource(R.drawable.view_shape_r15_e5e5e5_bg);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.view_shape_r8_white);
                holder.tvTag.setVisibility(View.GONE);

                holder.btnSelected.setText("使用");
                holder.btnSelected.setBackgroundResource(R.drawable.view_shape_r15_red);
            }

        }

        @Override
        public int getItemCount() {
            return lists == null ? 0 : lists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View itemLayout;
            private final TextView btnSelected;
            private final TextView tvIcon_0, tvIcon_1, tvTag;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_ai_item_layout);
                tvIcon_0 = itemView.findViewById(R.id.item_ai_tv_0);
                tvIcon_1 = itemView.findViewById(R.id.item_ai_tv_1);

                btnSelected = itemView.findViewById(R.id.item_ai_btn_selected);
                tvTag = itemView.findViewById(R.id.item_ai_tv_tag);
                tvTag.setBackground(MyTextUtil.getGradientDrawable(0xFFE94840, new float[]{8, 0, 8, 0}));

                itemLayout.setOnClickListener(v -> {

                    int i = (int) v.getTag();
                    // Tapping the row that is already selected does nothing; otherwise the new
                    // index is saved and all rows are rebound, so the old highlight clears too.
                    if (currIndex != i) {
                        currIndex = i;
                        DB.saveAppointIconSelectedIndex(v.getContext(), currIndex);
                        notifyDataSetChanged();
                    }

                });
            }
        }
    }
}
