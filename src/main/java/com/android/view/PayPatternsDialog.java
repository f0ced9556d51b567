/*
 * Shows an order's payment records in a bottom sheet. Each row holds one payment's purpose,
 * method, transaction id, time, amount and a colored status label, with a nested list of that
 * payment's refund records beneath it. show() takes the list, attaches or refreshes the adapter
 * and displays the sheet; the adapter reads that list through the shared field. Each outer row
 * owns its own sub-adapter for refunds, and both adapters format times with one shared date
 * formatter. The transaction id can be copied to the clipboard from its row.
 */
package com.android.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.bean.PayPatterns;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The sheet is built once in the constructor and reused; each show() replaces the data and redraws
 * it.
 */
public class PayPatternsDialog {
    /**
     * Shared by the payment rows and the refund rows; turns epoch milliseconds into year-month-day
     * hour:minute text in the China locale.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private Activity activity;
    /**
     * Replaced by every show() call and read by MyAdapter; a null value gives an empty list.
     */
    private ArrayList<PayPatterns> lists;

    private MyBottomSheetDialog mDialog;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;

    public PayPatternsDialog(Activity activity) {
        // For a null or finishing activity nothing is built, and show() then returns early because
        // mRecyclerView stays null.
        if (activity != null && !activity.isFinishing()) {
            this.activity = activity;

            mDialog = new MyBottomSheetDialog(activity);
            mDialog.setCanceledOnTouchOutside(true);

            mDialog.setContentView(R.layout.dialog_pay_patterns);
            View closeBtn = mDialog.findViewById(R.id.dialog_pp_btn_close);
            closeBtn.setOnClickListener(view -> mDialog.dismiss());

            mRecyclerView = mDialog.findViewById(R.id.dialog_pp_recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        }
    }


    /**
     * The list is stored before the null check, so it is kept even when the sheet was never built.
     * The first call creates and attaches the adapter; later calls reuse it and ask it to redraw
     * the new list.
     */
    public void show(ArrayList<PayPatterns> payPatternsList) {

        this.lists = payPatternsList;
        if (mRecyclerView == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }


        // Showing again while already visible is skipped, so calling show() on an open sheet only
        // refreshes its rows.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_patterns_layout, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            PayPatterns patterns = lists.get(position);

            viewHolder.tvName.setText(MyTextUtil.getStringDefaultEmpty(patterns.getPurpose()));

            viewHolder.tvType.setText(String.format("支付方式：%s", MyTextUtil.getStringDefaultEmpty(patterns.getPayType())));

            // Without a transaction id, the whole id row, copy button included, is hidden.
            // Otherwise the id goes into the text and also into the copy button's tag, where the
            // click listener reads it.
            if (MyTextUtil.isEmptyString(patterns.getTransactionId())) {
                viewHolder.payIdLayout.setVisibility(View.GONE);
            } else {
                viewHolder.payIdLayout.setVisibility(View.VISIBLE);
                viewHolder.tvCopy.setTag(patterns.getTransactionId());
                viewHolder.tvPayId.setText(patterns.getTransactionId());
            }
            viewHolder.tvTime.setText(String.format("支付时间：%s", sdf.format(new Date(patterns.getPayTime()))));

            String stateStr = patterns.getStateStr();
            // For a partial refund, tvBill shows the amount kept and tvBill_2 shows the original
            // amount next to a line view, each formatted by Util.getDecimalFormat00(): paid 100
            // with 30 refunded shows 70 and 100. Every other state hides the second amount and its
            // line, which recycled holders need.
            if (TextUtils.equals(stateStr, "PART_RETURN")) {//部分退款
                viewHolder.tvBill.setText(String.format("¥%s", Util.getDecimalFormat00().format(patterns.getPaidBill() - patterns.getRefundBill())));
                viewHolder.tvBill_2.setText(String.format("¥%s", Util.getDecimalFormat00().format(patterns.getPaidBill())));
                viewHolder.tvBill_2.setVisibility(View.VISIBLE);
                viewHolder.bill2Line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvBill_2.setVisibility(View.GONE);
                viewHolder.bill2Line.setVisibility(View.GONE);
                viewHolder.tvBill.setText(String.format("¥%s", Util.getDecimalFormat00().format(patterns.getPaidBill())));
            }

            // The label text comes from getState(), while the color choice below keys on the
            // separate code from getStateStr().
            viewHolder.tvStatus.setText(MyTextUtil.getStringDefaultEmpty(patterns.getState()));

            //设置状态背景
            if (TextUtils.equals(stateStr, "PAID") ||//已支付
                    TextUtils.equals(stateStr, "TRADE_FINISHED")) {//完成
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                MyTextUtil.setViewBackgroundDrawable(viewHolder.tvStatus, 0xFF31AC36, 2);
            } else if (TextUtils.equals(stateStr, "RETURNED") || // 已退款
                    TextUtils.equals(stateStr, "TRADE_CLOSED")) {//关闭
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                MyTextUtil.setViewBackgroundDrawable(viewHolder.tvStatus, 0xFFE94840, 2);
            } else if (TextUtils.equals(stateStr, "INIT") ||//待支付
                    TextUtils.equals(stateStr, "PART_RETURN")) {//部分退款
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                // PART_RETURN shares this orange color with INIT, on top of the two-amount display
                // above.
                MyTextUtil.setViewBackgroundDrawable(viewHolder.tvStatus, 0xFFFF7F1F, 2);
            } else if (TextUtils.equals(stateStr, "NEW")) {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                MyTextUtil.setViewBackgroundDrawable(viewHolder.tvStatus, 0xFFAD5ACE, 2);
            } else if (TextUtils.equals(stateStr, "ERROR")) {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                MyTextUtil.setViewBackgroundDrawable(viewHolder.tvStatus, 0xFF3B5480, 2);
            } else {
                // Any unrecognized or null code hides the label; each branch sets visibility
                // explicitly so a recycled row never keeps a previous row's state.
                viewHolder.tvStatus.setVisibility(View.GONE);
            }

            // Each outer row keeps its own refund sub-adapter. It is built on the first bind and
            // then given the new row's refund list whenever the holder is rebound, so refunds from
            // one payment never show under another.
            ArrayList<PayPatterns.ReturnViewBean> returnViewList = patterns.getTuikuanView();
            if (viewHolder.mSubAdapter == null) {
                viewHolder.mSubAdapter = new MySubAdapter(returnViewList);
                viewHolder.refundSubRecyclerView.setAdapter(viewHolder.mSubAdapter);
            } else {
                viewHolder.mSubAdapter.setDataAndRefresh(returnViewList);
            }
        }

        @Override
        public int getItemCount() {
            // A null list, for example from show(null), gives an empty sheet.
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvBill;
            private final TextView tvBill_2;
            private final View bill2Line;
            private final TextView tvType;
            private final TextView tvStatus;
            private final View payIdLayout;
            private final TextView tvPayId;
            private final TextView tvCopy;
            private final TextView tvTime;
            private final RecyclerView refundSubRecyclerView;

            /**
             * Not final, because onBindViewHolder sets it lazily so the sub-adapter survives
             * holder recycling.
             */
            private MySubAdapter mSubAdapter;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.item_pp_tv_name);
                tvBill = itemView.findViewById(R.id.item_pp_tv_bill);
                tvBill_2 = itemView.findViewById(R.id.item_pp_tv_bill_2);
                bill2Line = itemView.findViewById(R.id.item_pp_tv_bill_2_line);
                tvType = itemView.findViewById(R.id.item_pp_tv_type);
                tvStatus = itemView.findViewById(R.id.item_pp_tv_status);
                payIdLayout = itemView.findViewById(R.id.item_pp_pay_id_layout);
                tvPayId = itemView.findViewById(R.id.item_pp_tv_pay_id);
                tvCopy = itemView.findViewById(R.id.item_pp_copy_pay_id);
                tvTime = itemView.findViewById(R.id.item_pp_tv_time);

                // The copy button's bordered background is set once at creation, since it is the
                // same for every row.
                tvCopy.setBackground(MyTextUtil.getGradientDrawable(0, 2f, 0xFF979797, 0.5f));

                refundSubRecyclerView = itemView.findViewById(R.id.item_pp_sub_item_recyclerview);
                refundSubRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

                // Reads the transaction id from the tag set during binding. An empty or missing id
                // does nothing, and any clipboard failure is caught and only printed, so no toast
                // appears.
                tvCopy.setOnClickListener(view -> {
                    String value = (String) view.getTag();
                    if (!MyTextUtil.isEmptyString(value)) {
                        try {
                            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("daoway", value));
                            MyToast.showToast(activity, "已复制");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * Lists one payment's refund records; setDataAndRefresh swaps the list when the outer
         * holder is rebound.
         */
        private class MySubAdapter extends RecyclerView.Adapter<MySubAdapter.ViewHolder> {
            private ArrayList<PayPatterns.ReturnViewBean> lists;

            public MySubAdapter(ArrayList<PayPatterns.ReturnViewBean> lists) {
                this.lists = lists;
            }

            /**
             * Replaces the list and redraws every row; a null list gives zero rows.
             */
            public void setDataAndRefresh(ArrayList<PayPatterns.ReturnViewBean> lists) {
                this.lists = lists;
                notifyDataSetChanged();
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_patterns_sub_item_layout, parent, false);
                ViewHolder viewHolder = new ViewHolder(v);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                PayPatterns.ReturnViewBean returnBean = lists.get(position);
                // The refund amount is shown only when it is positive; zero or a negative value
                // hides the amount line. It uses Util.getDecimalFormat(), not the 00 variant used
                // for the payment amounts.
                if (returnBean.getRefundBill() > 0) {
                    holder.tvBill.setVisibility(View.VISIBLE);
                    holder.tvBill.setText(String.format("退款金额：%s元", Util.getDecimalFormat().format(returnBean.getRefundBill())));
                } else {
                    holder.tvBill.setVisibility(View.GONE);
                }

                // Uses the outer dialog's shared formatter, so refund times match the payment time
                // format.
                holder.tvTime.setText(String.format("退款时间：%s", sdf.format(new Date(returnBean.getRefundTime()))));

                String userReceivedType = returnBean.getUserReceivedType();
                // The line showing where the money went appears only when that text is non-empty.
                if (!MyTextUtil.isEmptyString(userReceivedType)) {
                    holder.tvDesc.setVisibility(View.VISIBLE);
                    holder.tvDesc.setText(String.format("钱款去向：%s", userReceivedType));
                } else {
                    holder.tvDesc.setVisibility(View.GONE);
                }

            }

            @Override
            public int getItemCount() {
                if (lists == null) {
                    return 0;
                }
                return lists.size();
            }

            private class ViewHolder extends RecyclerView.ViewHolder {
                private final TextView tvBill;
                private final TextView tvTime;
                private final TextView tvDesc;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    tvBill = itemView.findViewById(R.id.item_sub_pp_tv_bill);
                    tvTime = itemView.findViewById(R.id.item_sub_pp_tv_time);
                    tvDesc = itemView.findViewById(R.id.item_sub_pp_tv_desc);
                }
            }
        }
    }
}
