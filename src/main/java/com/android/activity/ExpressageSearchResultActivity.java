/*
 * Shows the shipment tracking history for one Express parcel passed in through the launching
 * Intent or restored from saved state. onCreate fills the header from that object, then
 * loadExpressTracking requests the tracking record with DownloadCenter. The success callback
 * decrypts and parses the payload into expressList and currentState, sorts the traces newest first
 * and refreshes the header. refreshRecyclerView then hands those shared fields to MyAdapter, which
 * draws a vertical timeline and sizes each row from the measured height of its text.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Express;
import com.android.bean.OrderExpressItem;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DESUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ExpressageSearchResultActivity extends MyBaseActivity {

    private Express express;
    private MyProgressBarDialog mProgressDialog;
    private ImageView ivPic;
    private TextView tvName,tvDesc,tvSM;
    private RecyclerView mRecyclerView;
    /**
     * Filled only by the success callback and sorted by descending createtime, so index 0 is
     * always the latest event; null until then.
     */
    private ArrayList<OrderExpressItem.TracesEntity> expressList;
    /**
     * State text of the parcel from the response, shown above the station of the first row only.
     */
    private String currentState;
    private View listLayout;

    @Override
    protected String currentActivityName() {
        return null;
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.express_result_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存数据
        outState.putSerializable("express", express);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expressage_search_result);

        // A recreated activity takes the parcel from the bundle that onSaveInstanceState wrote
        // under the same "express" key; a fresh start takes the Intent extra.
        if (savedInstanceState != null) {
            // 取出数据
            express = (Express) savedInstanceState.getSerializable("express");
        } else {
            express = (Express) getIntent().getSerializableExtra("express");
        }
        // With no parcel there is nothing to query, and the code below dereferences express, so
        // the activity closes before any view is bound.
        if (express == null){
            finish();
            return;
        }
        findViewById(R.id.express_result_btn_back).setOnClickListener(this);
        ivPic = (ImageView) findViewById(R.id.express_result_iv_pic);
        tvName = (TextView) findViewById(R.id.express_result_tv_name);
        tvDesc = (TextView) findViewById(R.id.express_result_tv_desc);
        tvSM = (TextView) findViewById(R.id.express_result_tv_sm);
        listLayout = findViewById(R.id.express_result_list_layout);

        mRecyclerView = (RecyclerView) findViewById(R.id.express_result_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The header starts from the passed Express; the success callback later overwrites image,
        // name and code when the response carries non-empty values.
        MyImageLoader.getInstance().loadRoundImagePH(this, express.getOrderId(), R.mipmap.img_pic_default, 6, ivPic);
        tvName.setText(express.getShipperName());
        tvDesc.setText(String.format(Locale.CHINA, "订单号：%s", express.getExpressCode()));
        mProgressDialog = new MyProgressBarDialog(this);
        loadExpressTracking(express);
    }

    /**
     * Shows the list area only for a non-empty expressList and builds a new adapter each time; a
     * null or empty list hides it.
     */
    private void refreshRecyclerView() {
        if (expressList!=null&&expressList.size()>0){
            listLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(new MyAdapter());
        }else {
            listLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载某个快递品牌下的运单
     */
    private void loadExpressTracking(Express express) {
        // The userId parameter is appended only when a user is logged in; otherwise the query
        // carries just the two codes.
        User user = UserManager.getInstance(this).getUser();
        String userparam = "";
        if (user != null) {
            userparam = "&userId=" + user.getUserId();
        }
        
        // The dialog is cancelled in both onSuccess and onFail.
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/Kuaidi/express_tracking" +
                "?expressCode=" + express.getExpressCode() +
                "&shipperCode=" + express.getShipperCode() +
                userparam;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderExpressshippers";
        task.mId = "loadOrderExpressshippers";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject content) {
                String data = content.optString("data");
                // An empty "data" field skips parsing, but the list is still refreshed and the
                // dialog still closed below.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // 返回的快递信息是DES加密的
                        String deString = DESUtil.desDecrypt(data, "DES_KEY_PLACEHOLDER");
                        OrderExpressItem express = GsonFactory.getSingletonGson().fromJson(deString, OrderExpressItem.class);
                        expressList = express.getTraces();
                        currentState = express.getState();
                        if (expressList != null) {
                            // Descending order, e.g. createtimes 100, 300, 200 become 300, 200,
                            // 100, so the adapter's position 0 is the current state.
                            Collections.sort(expressList, (o1, o2) -> Long.compare(o2.getCreatetime(), o1.getCreatetime()));
                        }
                        String logo = express.getLogo();
                        if (!TextUtils.isEmpty(logo)){
                            MyImageLoader.getInstance().loadRoundImagePH(ExpressageSearchResultActivity.this, logo, R.mipmap.img_pic_default, 6, ivPic);
                        }
                        String shipper = express.getShipper();
                        String expressCode = express.getExpressCode();
                        // The footer line names the shipper only when the response gives one;
                        // otherwise it is cleared.
                        if (!TextUtils.isEmpty(shipper)){
                            tvName.setText(shipper);
                            tvSM.setText(String.format("本页信息及服务由%s提供", shipper));
                        }else {
                            tvSM.setText("");
                        }
                        if (!TextUtils.isEmpty(expressCode)){
                            tvDesc.setText(String.format(Locale.CHINA, "订单号：%s", expressCode));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.showToast(ExpressageSearchResultActivity.this, "物流信息获取失败");
                    }
                }
                refreshRecyclerView();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String fail, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(ExpressageSearchResultActivity.this, fail);
            }
        });
    }

    /**
     * Reads expressList and currentState from the enclosing activity; it is created only after
     * both are set.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * Both formatters use the device time zone and default locale, and since binding runs on
         * the UI thread one shared instance per adapter suffices.
         */
        private final SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        private final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

        /**
         * Text width used to measure each row: screen width minus 157dp, e.g. a 1080px screen at
         * density 3 gives 1080 - 471 = 609px.
         */
        private int textViewWidth = Util.getScreenWidth(ExpressageSearchResultActivity.this)
                - DisplayUtil.dip2px(ExpressageSearchResultActivity.this, 157);

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvTime;
            private final TextView tvDate;
            private final TextView tvName;
            private final View leftLayout;
            private final View line1;
            private final View line2;
            private final View point;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTime = (TextView) itemView.findViewById(R.id.item_esr_tv_time);
                tvDate = (TextView) itemView.findViewById(R.id.item_esr_tv_date);
                tvName = (TextView) itemView.findViewById(R.id.item_esr_tv_name);
                leftLayout = itemView.findViewById(R.id.item_esr_left_layout);
                line1 = itemView.findViewById(R.id.item_esr_line_1);
                line2 = itemView.findViewById(R.id.item_esr_line_2);
                point = itemView.findViewById(R.id.item_esr_point);
            }
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_search_result, parent, false);
            return new ViewHolder(inflate);

        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {

            OrderExpressItem.TracesEntity item = expressList.get(position);
            long createtime = item.getCreatetime();

            holder.tvTime.setText(sdfTime.format(new Date(createtime)));
            holder.tvDate.setText(sdfDate.format(new Date(createtime)));
            // The first (newest) row shows the current state plus its station in highlight colour,
            // hides the upper connector and uses the red dot.
            if (position == 0){
                //当前状态
                if (!TextUtils.isEmpty(currentState)){
                    String name2 = String.format(Locale.CHINA, "%s\n%s", currentState, item.getStation());
                    holder.tvName.setText(name2);
                }else {
                    holder.tvName.setText(item.getStation());
                }
                int color = ContextCompat.getColor(ExpressageSearchResultActivity.this, R.color.text_5);
                holder.tvTime.setTextColor(color);
                holder.tvDate.setTextColor(color);
                holder.tvName.setTextColor(color);

                holder.line1.setVisibility(View.GONE);
                holder.point.setBackgroundResource(R.drawable.view_shape_r4_red_bg);
            }else {
                // Every other row uses grey text and a grey dot and shows its upper connector, so
                // rows recycled from position 0 are reset.
                holder.tvName.setText(item.getStation());
                int color = ContextCompat.getColor(ExpressageSearchResultActivity.this, R.color.text_hui);
                holder.tvTime.setTextColor(color);
                holder.tvDate.setTextColor(color);
                holder.tvName.setTextColor(color);

                holder.point.setBackgroundResource(R.drawable.view_shape_r4_gray_bg);
                holder.line1.setVisibility(View.VISIBLE);
            }
            // The lower connector is hidden only on the oldest row, which ends the timeline.
            if (position == expressList.size()-1){
                holder.line2.setVisibility(View.GONE);
            }else {
                holder.line2.setVisibility(View.VISIBLE);
            }
            //LinearLayout的高度要自己算
            StaticLayout staticLayout = new StaticLayout(holder.tvName.getText(), holder.tvName.getPaint(), textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            // Despite its name this holds the pixel height of the wrapped text, not a count of
            // lines.
            int lineCount = staticLayout.getHeight();
            if (lineCount>0){
                // The row height is the text height plus 20dp, but at least 60dp; e.g. if 20dp is
                // 40px and the text is 50px, 90 < 120 so the row is 120px and each connector 60px,
                // while text of 100px gives 140px and connectors of 70px.
                int height = DisplayUtil.dip2px(ExpressageSearchResultActivity.this, 20);
                int height1 = height+lineCount;
                int height3 = height*3;
                int height2 = 0;
                if (height1<height3) {
                    height2 = height3;
                }else {
                    height2 = height1;
                }
                holder.leftLayout.getLayoutParams().height = height2;
                height2 = height2/2;
                holder.line1.getLayoutParams().height = height2;
                holder.line2.getLayoutParams().height = height2;
                holder.leftLayout.invalidate();
            }

        }

        @Override
        public int getItemCount() {
            // Returns zero while no response has been parsed.
            return expressList == null ? 0 : expressList.size();
        }
    }
}
