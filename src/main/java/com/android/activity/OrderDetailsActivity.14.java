package com.android.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.android.bean.OrderButton;
import com.android.bean.OrderDetails;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.CircleImageView;
import com.android.view.DialogFactory;
import com.android.view.MyCountDownTimer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    private BaiduMap mBaiduMap;
    private String mOrderId;
    private PopupWindow morePopWindow;
    private OrderDetails orderDetails;
    private boolean showCar;
    private final Handler mWaitCommentHandler;
    private final Handler mRefreshHandler;

    private void createMeMarkerView(Bitmap headBmp) {
        // The map or order may not be ready yet. In that case no marker is added.
        if (orderDetails == null || mBaiduMap == null) {//为空时，返回，不作处理
            return;
        }
        View meView = View.inflate(this, R.layout.view_order_status_map_me_layout, null);
        CircleImageView iv_cli_head = (CircleImageView) meView.findViewById(R.id.os_map_iv_tech_icon);
        if (headBmp != null) {
            iv_cli_head.setImageBitmap(headBmp);
        } else {
            iv_cli_head.setImageResource(R.mipmap.icon_head_comment);
        }
        View iv_house = meView.findViewById(R.id.os_map_iv_house);
        iv_house.setVisibility(View.VISIBLE);
        // The order's own lat/lot places the home marker.
        LatLng meLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());                                       //定位我的位置
        BitmapDescriptor bInfoDesc = BitmapDescriptorFactory.fromView(meView);
        // The view is turned into a bitmap here, so later changes to meView do not reach the
        // marker. The anchor sets which point of the icon sits on the order's coordinate.
        MarkerOptions bInfoOp = new MarkerOptions().position(meLatLng).icon(bInfoDesc).perspective(false).zIndex(5).anchor(0.59f, 0.70f);  //自定 指定点 图标

        Overlay bOverlay = mBaiduMap.addOverlay(bInfoOp);
        if (bOverlay != null) {
            bOverlay.setVisible(true);
        }
    }

    private void createMarkerView(Technician technician, double ditance, Bitmap headBmp) {
        View meView = View.inflate(this, R.layout.view_order_status_map_tech_layout, null);
        CircleImageView iv_cli_head = (CircleImageView) meView.findViewById(R.id.os_map_iv_tech_icon);
        TextView os_tv_time = (TextView) meView.findViewById(R.id.os_map_tv_time);
        TextView os_tv_distance = (TextView) meView.findViewById(R.id.os_map_tv_distance);
        View iv_car = meView.findViewById(R.id.os_map_iv_car);
        // The car icon is shown only when showCar is set.
        iv_car.setVisibility(showCar ? View.VISIBLE : View.GONE);
        SimpleDateFormat sdfMdHm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date date = new Date(technician.getLastTime());
        // Yesterday and today get a day prefix with only the time. Older fixes show month-day and
        // time.
        if (TimeUtil.isYesterday(date)) {
            os_tv_time.setText("昨天 " + sdfMdHm.format(date));
        } else if (TimeUtil.isToday(date)) {
            os_tv_time.setText("今天 " + sdfMdHm.format(date));
        } else {
            SimpleDateFormat sdfHm = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            os_tv_time.setText(sdfHm.format(date));
        }
        // The distance arrives in metres and is shown in km with at most one decimal. For example,
        // 2000 becomes "2km" and 1234 becomes "1.2km".
        os_tv_distance.setText(Util.getDecimalFormat("###0.#").format(ditance / 1000.0) + "km");
        if (headBmp != null) {
            iv_cli_head.setImageBitmap(headBmp);
        } else {
            iv_cli_head.setImageResource(R.mipmap.icon_head_comment);
        }
        String dwid = technician.getDwid();
        LatLng meLatLng = new LatLng(technician.getLastLat(), technician.getLastLng());
        BitmapDescriptor bInfoDesc = BitmapDescriptorFactory.fromView(meView);
        Bundle infoBundle = new Bundle();
        infoBundle.putString("dwid", dwid);
        // The marker carries the technician's dwid in its extra info.
        MarkerOptions bInfoOp = new MarkerOptions().position(meLatLng).icon(bInfoDesc).perspective(false).zIndex(5).anchor(0.245f, 0.80f)  //自定 指定点 图标
                .extraInfo(infoBundle);
        Overlay bOverlay = mBaiduMap.addOverlay(bInfoOp);
        if (bOverlay != null) {
            bOverlay.setVisible(true);
        }
    }

    /**
     * 释放适配器中的倒计时
     */
    private void releaseAdapterTimer() {
        try {
            // A null adapter throws here and is caught. findViewHolderForAdapterPosition returns
            // null for positions that have no laid-out holder, and those are skipped.
            int itemCount = btnRecyclerView.getAdapter().getItemCount();
            for (int i = 0; i < itemCount; i++) {
                BtnAdapter.ViewHolder holderForAdapterPosition = (BtnAdapter.ViewHolder) btnRecyclerView.findViewHolderForAdapterPosition(i);
                if (holderForAdapterPosition != null && holderForAdapterPosition.mCountDownTimer != null) {
                    holderForAdapterPosition.mCountDownTimer.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> noteList;
    private RecyclerView btnRecyclerView;
    private Dialog mWaitDialog;
    private ArrayList<ShareData> noteImgList;

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is scheduled once the activity is finishing.
            if (!isFinishing()) {
                String action = intent.getAction();
                if ("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH".equals(action)) {
                    final String oId = intent.getStringExtra("orderId");
                    // Broadcasts for other orders are ignored. A null id only matches when
                    // mOrderId is also null.
                    if (!TextUtils.equals(oId, mOrderId)) {
                        return;
                    }
                    // Dropping any pending message before posting a new one collapses a burst of
                    // broadcasts into a single refresh, one second after the last of them. Code 0
                    // is the details refresh.
                    if (mRefreshHandler.hasMessages(0)) {
                        mRefreshHandler.removeMessages(0);
                    }
                    mRefreshHandler.sendEmptyMessageDelayed(0, 1000);
                } else if ("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH_Track".equals(action)) {
                    final String oId = intent.getStringExtra("orderId");
                    if (!TextUtils.equals(oId, mOrderId)) {
                        return;
                    }
                    // Same debounce as above, using message code 1 for the track refresh.
                    if (mRefreshHandler.hasMessages(1)) {
                        mRefreshHandler.removeMessages(1);
                    }
                    mRefreshHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }

    /**
     * 更多按钮适配器
     */
    private class BtnMoreAdapter extends RecyclerView.Adapter<BtnMoreAdapter.ViewHolder> {
        private final ArrayList<OrderButton> list;

        public BtnMoreAdapter(ArrayList<OrderButton> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_more_button_layout, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            final OrderButton btnModel = list.get(position);
            // The click listener is attached once per holder and reads the position from this tag,
            // so it always acts on the currently bound row.
            holder.tvName.setTag(position);
            btnModel.setInfoViewStyle(holder.tvName);
            // The divider line is hidden above the first row only.
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.item_omb_top_line);
                tvName = (TextView) itemView.findViewById(R.id.item_omb_tv_name);
                tvName.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (Integer) v.getTag();
                    OrderButton btn = list.get(position);
                    Bundle bundle = btn.getBundle();
                    checkClickAction(bundle);
                    // The popup is closed after the chosen action has been handled.
                    if (morePopWindow != null) {
                        morePopWindow.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 按钮适配器
     */
    private class BtnAdapter extends RecyclerView.Adapter<BtnAdapter.ViewHolder> {
        private ArrayList<OrderButton> list;

        public BtnAdapter(ArrayList<OrderButton> list) {
            setList(list);
        }

        public void setList(ArrayList<OrderButton> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_button_layout, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final OrderButton btnModel = list.get(position);
            holder.tvName.setTag(position);
            btnModel.setInfoViewStyle(holder.tvName);
            // Holders are recycled, so a timer left over from an earlier bind must stop here.
            // Otherwise it would keep restyling this reused view and writing into another button's
            // bundle.
            if (holder.mCountDownTimer != null) {
                holder.mCountDownTimer.cancel();
            }
            Bundle bundle = btnModel.getBundle();
            if (bundle != null) {
                // An action 41 button with a positive delay_time is shown in style 2 while
                // counting down. When the timer finishes it turns into an action 4, style 4
                // button, so later clicks go through checkClickAction as action 4.
                if (bundle.getInt("action") == 41) {
                    long seconds = bundle.getLong("delay_time");
                    if (seconds > 0) {
                        btnModel.setStyle(2);
                        btnModel.setInfoViewStyle(holder.tvName);
                        // The extra 500 ms keeps the first ticks reading the full count after
                        // integer division. For example, a delay_time of 30 gives 30500 ms, and
                        // 30499 ms left still shows 30 rather than 29.
                        holder.mCountDownTimer = new MyCountDownTimer(seconds * 1000 + 500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                int ss = (int) (millisUntilFinished / 1000);
                                try {
                                    // Writing the remaining seconds back into the button's bundle
                                    // means a later rebind restarts the countdown from what is
                                    // left, not from the original delay.
                                    bundle.putLong("delay_time", ss);
                                    orderDetails.setDelayTimeComment(ss);
                                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                        // The wait handler gets the remaining seconds as the
                                        // message code, and only while the wait dialog is showing.
                                        // A code of 0 means the countdown is over.
                                        mWaitCommentHandler.sendEmptyMessage(ss);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    btnModel.setStyle(4);
                                    btnModel.setInfoViewStyle(holder.tvName);
                                    bundle.putInt("action", 4);
                                    orderDetails.setDelayTimeComment(0);
                                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                        mWaitCommentHandler.sendEmptyMessage(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        // With no delay left, the showing wait dialog is told right away that the
                        // countdown is over.
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitCommentHandler.sendEmptyMessage(0);
                        }
                    }
                } else if (bundle.getInt("action") == 4) {
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitCommentHandler.sendEmptyMessage(0);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private MyCountDownTimer mCountDownTimer;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.item_ob_tv_name);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                // The layout's top margin is cleared for buttons in this row.
                layoutParams.topMargin = 0;
                tvName.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (Integer) v.getTag();
                    OrderButton btn = list.get(position);
                    Bundle bundle = btn.getBundle();
                    checkClickAction(bundle);
                });
            }
        }
    }

    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {
        private boolean isEnabled = false;
        private final int dp40 = DisplayUtil.dip2px(OrderDetailsActivity.this, 40);

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyNoteImgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_note_img, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyNoteImgAdapter.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                holder.iv_pic.setImageResource(R.mipmap.img_add_pic);
                holder.tv_sm.setVisibility(View.GONE);
            } else {
                holder.tv_sm.setVisibility(View.GONE);
                String imgUrl = noteImgList.get(position).getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(OrderDetailsActivity.this, imgUrl, R.mipmap.img_pic_default, 3, holder.iv_pic);
            }
            // Only positions 0 to 2 show a picture. An add cell at position 3 or later is hidden
            // too.
            holder.iv_pic.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.startDiv.setVisibility(View.GONE);
            holder.iv_pic.setTag(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the trailing "add picture" cell at index size, or every cell when the list
            // is null.
            return noteImgList == null || (position == noteImgList.size()) ? 1 : super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // When editing is enabled, one extra add cell is appended after the pictures.
            if (isEnabled) {
                return noteImgList == null ? 1 : noteImgList.size() + 1;
            }
            return noteImgList == null ? 0 : noteImgList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_sm;
            private final ImageView iv_pic;
            private final View startDiv;

            private ViewHolder(View itemView) {
                super(itemView);
                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = (TextView) itemView.findViewById(R.id.item_order_note_img_tv);
                iv_pic = (ImageView) itemView.findViewById(R.id.item_order_note_img_iv_pic);
                // Each picture is forced to 40dp square, whatever the layout says.
                iv_pic.getLayoutParams().width = dp40;
                iv_pic.getLayoutParams().height = dp40;
                iv_pic.setOnClickListener(v -> {
                    // The double-click guard applies only when editing is disabled.
                    if (!isEnabled && Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) v.getTag();
                    // Tapping the add cell opens the picture picker instead of the viewer.
                    if (position == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(OrderDetailsActivity.this);
                        return;
                    }
                    Intent intent = new Intent(OrderDetailsActivity.this, TouchImageActivity.class);
                    intent.putExtra("imageData", noteImgList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                });
            }
        }
    }

    private class NoteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (noteList == null) {
                return 0;
            }
            return noteList.size();
        }

        @Override
        public Object getItem(int position) {
            return noteList == null ? null : noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(OrderDetailsActivity.this, R.layout.listview_item, null);
                holder = new ViewHolder();
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_listview_item_number);// 地址
                holder.ibDelete = (ImageButton) convertView.findViewById(R.id.ib_listview_item_delete);// 删除按钮
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The delete button is always hidden, so this list is read-only.
            holder.ibDelete.setVisibility(View.GONE);
            // 设置地址
            holder.tvAddress.setText(noteList.get(position));
            return convertView;
        }

        private class ViewHolder {
            private TextView tvAddress;
            private ImageButton ibDelete;
        }
    }
}
