/*
 * Shows the status timeline of one order, fetched from the server by order id, and lets the user
 * send a reminder for it. onCreate reads the order id from the launching intent or saved state,
 * wires click handlers and calls loadOrderTrack, whose response refills mLists, the list MyAdapter
 * draws from; the first entry's state enables or disables the reminder button. Both network calls
 * first need a logged-in user, retrying after a local login or opening the splash screen if that
 * fails. Row clicks come back through myOnClick, and phone-like text in express traces becomes
 * clickable spans leading to the same dial sheet.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.OrderExpressItem;
import com.android.bean.OrderStatusItem;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyAlertDialog;
import com.android.view.MyFlexibleListView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views register this activity as their click listener, so taps on the back button, the reminder
 * button and the per-row ext views all arrive in myOnClick.
 */
public class OrderStatusListActivity extends MyBaseActivity {

    private MyFlexibleListView mListView;
    private MyAdapter mAdapter;
    /**
     * Stays null until the first successful track load; later loads clear and refill this same
     * instance, so the adapter keeps seeing the current data.
     */
    private ArrayList<OrderStatusItem> mLists;
    /**
     * Taken from the intent extra or saved state in onCreate and used in both request URLs and in
     * the express screen intent.
     */
    private String orderId;
    /**
     * Latitude and longitude are only saved and restored here, defaulting to 0.0 when absent.
     */
    private double orderLat;
    private double orderLng;
    /**
     * Formats each status row's creation time as full date and time; Locale.CHINA fixes the
     * formatting locale regardless of device settings.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Created in onCreate; the request callbacks only cancel it.
     */
    private MyProgressBarDialog mProgressDialog;
    private TextView mBtnOrderReminder;

    /**
     * With no current user, tries a local login and calls itself again on success, or opens the
     * splash screen on failure, so the request only goes out with a user id.
     */
    private void loadOrderTrack() {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    loadOrderTrack();
                }

                @Override
                public void onFail(String errorMessage, int errorCode, boolean realFail) {
                    openSplash();
                }
            });
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/buyer_by/" + orderId + "/track?user_id=" + user.getUserId();
        DownloadTask downloadTask = new DownloadTask();
        // Same cookie settings as the reminder request; the tag and id differ from the reminder's
        // by the trailing 1 and include the order id.
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadOrderTrack1";
        downloadTask.mId = "loadOrderTrack1" + orderId;
        DownloadCenter.getInstance(OrderStatusListActivity.this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // A missing data array leaves arrayList empty, which still clears any rows shown
                // before.
                JSONArray datas = response.optJSONArray("data");
                ArrayList<OrderStatusItem> arrayList = new ArrayList<OrderStatusItem>();
                if (datas != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < datas.length(); i++) {
                        OrderStatusItem item = gson.fromJson(datas.opt(i).toString(), OrderStatusItem.class);
                        arrayList.add(item);
                        // Only the first entry, which the adapter draws highlighted at the top,
                        // decides whether the reminder button is active.
                        if (i == 0) {
                            showOrderTrackView(item.getState());
                        }
                    }
                }
                // The list is cleared rather than replaced so the existing adapter, which reads
                // mLists directly, needs only a notify.
                if (mLists == null) {
                    mLists = new ArrayList<OrderStatusItem>();
                } else {
                    mLists.clear();
                }
                mLists.addAll(arrayList);
                // The adapter is created lazily on the first successful response and set on the
                // list view once; later responses just notify it.
                if (mAdapter == null) {
                    mAdapter = new MyAdapter();
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int statusCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderStatusListActivity.this, error);
            }
        });
    }

    /**
     * States 0 and 1 enable the reminder button in the normal color; any other state, for example
     * 2, greys it out and disables clicks.
     */
    protected void showOrderTrackView(int state) {
        if (state == 0 || state == 1) {
            mBtnOrderReminder.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            mBtnOrderReminder.setEnabled(true);
        } else {
            mBtnOrderReminder.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            mBtnOrderReminder.setEnabled(false);
        }

    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.order_status_back) {
            finish();
        } else if (id == R.id.item_order_status_tv_ext) {
            // The tag is the row's OrderStatusItem, set in getView for every row, so a recycled
            // view still points at its current item.
            OrderStatusItem item = (OrderStatusItem) v.getTag();
            if (item == null)
                return;
            int type = item.getExtType();
            // ext type 1 treats ext as a phone number and opens the dial sheet; type 2 passes ext
            // as express_code with the order id to OrderExpressActivity; other types do nothing.
            if (type == 1) {
                showPhoneDialog(item.getExt());
            } else if (type == 2) {
                Intent intent = new Intent(this, OrderExpressActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("express_code", item.getExt());
                startActivity(intent);
            }
        } else if (id == R.id.item_order_status_tv_ext_btn) {
            // The button's selected flag records whether the trace list is expanded; each tap
            // flips it and swaps the label and arrow icon.
            TextView textView = (TextView) v;
            if (textView.isSelected()) {
                textView.setText("查看详细物流");
                textView.setSelected(false);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.img_category_arrow_down);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the arrow would have no size.
                if (drawable != null)
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            } else {
                textView.setText("收起详细物流");
                textView.setSelected(true);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.img_category_arrow_up);
                if (drawable != null)
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            }
            // Rebinding reruns getView, which reads the button's selected flag to choose between 4
            // and 500 trace rows.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        } else if (id == R.id.order_status_btn_order_reminder) {
            requestOrderReminder();
        }

    }

    /**
     * Uses the same login-then-retry pattern as loadOrderTrack; the order id goes both in the path
     * and in the POST body with the user id.
     */
    private void requestOrderReminder() {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    requestOrderReminder();
                }

                @Override
                public void onFail(String errorMessage, int errorCode, boolean realFail) {
                    openSplash();
                }
            });
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/reminder";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userId", user.getUserId());
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.setPost(true);
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.requestParams = requestParams;
        downloadTask.cookieStatus = 2;
        downloadTask.cookiePath = "linjiacookie";
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadOrderTrack";
        downloadTask.mId = "loadOrderTrack" + orderId;
        DownloadCenter.getInstance(OrderStatusListActivity.this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Success builds a confirmation dialog titled with a success message and an OK
                // button.
                MyAlertDialog dialog = new MyAlertDialog(OrderStatusListActivity.this);
                dialog.setTitle("催单成功");
                dialog.setPositiveButton("确定", null);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int statusCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Failure builds a dialog carrying the server's error text as its message.
                MyAlertDialog dialog = new MyAlertDialog(OrderStatusListActivity.this);
                dialog.setTitle("催单失败");
                dialog.setMessage(error);
                dialog.setPositiveButton("确定", null);
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return "OrderStatusListActivity";
    }

    /**
     * The keys here must match those read back in onCreate, so a recreated activity reloads the
     * same order.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("order_id", orderId);
        outState.putDouble("lat", orderLat);
        outState.putDouble("lng", orderLng);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status_list);

        // A fresh launch reads intent extras; a recreated activity reads the bundle written in
        // onSaveInstanceState; both default coordinates to 0.0.
        if (savedInstanceState == null) {
            orderId = getIntent().getStringExtra("order_id");
            orderLat = getIntent().getDoubleExtra("lat", 0.0d);
            orderLng = getIntent().getDoubleExtra("lng", 0.0d);
        } else {
            orderId = savedInstanceState.getString("order_id");
            orderLat = savedInstanceState.getDouble("lat", 0.0d);
            orderLng = savedInstanceState.getDouble("lng", 0.0d);
        }
        mListView = findViewById(R.id.order_status_listview);
        findViewById(R.id.order_status_back).setOnClickListener(this);
        mBtnOrderReminder = findViewById(R.id.order_status_btn_order_reminder);
        mBtnOrderReminder.setOnClickListener(this);
        // The progress dialog and the views are set up before the load starts because its
        // callbacks use mListView, mBtnOrderReminder and mProgressDialog.
        mProgressDialog = new MyProgressBarDialog(this);
        loadOrderTrack();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads mLists from the activity directly, so its contents change whenever loadOrderTrack
     * refills that list.
     */
    private class MyAdapter extends BaseAdapter {

        /**
         * Pixel heights for the upper connector line, 20dp on the first row and 23dp on the
         * others, converted once for this adapter.
         */
        private final int dp20;
        private final int dp23;

        public MyAdapter() {
            dp20 = DisplayUtil.dip2px(OrderStatusListActivity.this, 20.0F);
            dp23 = DisplayUtil.dip2px(OrderStatusListActivity.this, 23.0F);
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, so getView is never asked for a position before data
            // arrives.
            if (mLists == null)
                return 0;
            return mLists.size();
        }

        @Override
        public Object getItem(int position) {
            if (mLists == null)
                return null;
            return mLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A new row view gets a ViewHolder with its child views and click listeners; a
            // recycled view reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(OrderStatusListActivity.this, R.layout.item_order_status, null);
                holder.tvTitle = view.findViewById(R.id.item_order_status_tv_title);
                holder.tvTime = view.findViewById(R.id.item_order_status_tv_time);
                holder.tvDesc = view.findViewById(R.id.item_order_status_tv_desc);
                holder.tvExt = view.findViewById(R.id.item_order_status_tv_ext);
                holder.tvExtBtn = view.findViewById(R.id.item_order_status_tv_ext_btn);
                holder.lineUp = view.findViewById(R.id.item_order_status_line_up);
                holder.lineDown = view.findViewById(R.id.item_order_status_line_down);
                holder.ivPoint = view.findViewById(R.id.item_order_status_point);
                holder.extListLayout = view.findViewById(R.id.item_order_status_ext_list_layout);
                holder.extListItemLayout = view.findViewById(R.id.item_order_status_ext_list_item_layout);
                holder.tvExt.setOnClickListener(OrderStatusListActivity.this);
                holder.tvExtBtn.setOnClickListener(OrderStatusListActivity.this);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Both branches set every style and the line height, so a recycled row never keeps the
            // look of the position it showed before; the top row hides its upper line and is
            // highlighted, the others are grey.
            if (position == 0) {
                holder.lineUp.setVisibility(View.INVISIBLE);
                holder.lineUp.getLayoutParams().height = dp20;
                holder.ivPoint.setImageResource(R.mipmap.order_status_point_shape_1);
                holder.tvTitle.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.style_red));
                holder.tvDesc.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_1));
                holder.tvExt.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_1));
                holder.tvTime.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_1));
            } else {
                holder.lineUp.setVisibility(View.VISIBLE);
                holder.lineUp.getLayoutParams().height = dp23;
                holder.ivPoint.setImageResource(R.drawable.order_status_point_shape_0);
                holder.tvTitle.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_hui));
                holder.tvDesc.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_hui));
                holder.tvExt.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_hui));
                holder.tvTime.setTextColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_hui));
            }
            // The last row hides its lower line so the timeline ends at its dot.
            if (position == mLists.size() - 1) {
                holder.lineDown.setVisibility(View.GONE);
            } else {
                holder.lineDown.setVisibility(View.VISIBLE);
            }
            OrderStatusItem item = mLists.get(position);
            holder.tvTitle.setText(item.getBuyerTitle());
            String note = item.getNote();
            if (MyTextUtil.isEmptyString(note)) {
                holder.tvDesc.setVisibility(View.GONE);
            } else {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(note);
            }
            // The trace list is hidden by default and shown again only for type 2 items that have
            // traces.
            holder.extListLayout.setVisibility(View.GONE);
            int type = item.getExtType();
            holder.tvExt.setTag(item);
            // ext shows only for types 1 and 2 with non-empty text; otherwise the ext view is
            // hidden.
            if (type == 1 && !MyTextUtil.isEmptyString(item.getExt())) {
                holder.tvExt.setText(item.getExt());
                holder.tvExt.setVisibility(View.VISIBLE);
            } else if (type == 2 && !MyTextUtil.isEmptyString(item.getExt())) {
                holder.tvExt.setText(item.getExt());
                holder.tvExt.setVisibility(View.VISIBLE);
                OrderExpressItem orderExpressItem = item.getExpress();
                if (orderExpressItem != null) {
                    ArrayList<OrderExpressItem.TracesEntity> list = orderExpressItem.getTraces();
                    if (list != null && list.size() > 0) {
                        holder.extListLayout.setVisibility(View.VISIBLE);
                        // The expand button appears only with more than 4 traces. For example, 7
                        // traces draw 4 rows while collapsed and all 7 when expanded, since the
                        // limit rises to 500.
                        holder.tvExtBtn.setVisibility(list.size() > 4 ? View.VISIBLE : View.GONE);
                        int size = 4;
                        if (holder.tvExtBtn.isSelected())
                            size = 500;
                        setExtItem(list, holder.extListItemLayout, size, orderExpressItem.getState());
                    }
                }
            } else {
                holder.tvExt.setVisibility(View.GONE);
            }
            // Times are formatted with the activity's shared full date-time format.
            holder.tvTime.setText(sdf.format(new Date(item.getCreatetime())));
            return view;
        }

        private class ViewHolder {
            private TextView tvTitle;
            private TextView tvTime;
            private TextView tvDesc;
            private TextView tvExt;
            private TextView tvExtBtn;
            private View lineUp;
            private View lineDown;
            private ImageView ivPoint;
            private View extListLayout;
            private LinearLayout extListItemLayout;
        }
    }

    /**
     * Clears the layout and inflates one row per trace, stopping at the end of the list or at size
     * rows. The first row shows wlmemo as a status label, highlighted colors and no upper line;
     * the last row drawn hides its lower line. Example: 7 traces with size 4 draw rows 0 to 3, and
     * row 3 hides its lower line because i equals size minus 1.
     */
    public void setExtItem(ArrayList<OrderExpressItem.TracesEntity> list, LinearLayout extListItemLayout, int size, String wlmemo) {
        if (list != null) {
            extListItemLayout.removeAllViews();
            // This local format shadows the field and puts the time above the month and day on two
            // lines.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm\nMM-dd", Locale.CHINA);
            for (int i = 0; i < list.size() && i < size; i++) {
                OrderExpressItem.TracesEntity entity = list.get(i);
                View view = View.inflate(this, R.layout.item_order_express, null);

                TextView tvStatus = view.findViewById(R.id.item_order_express_tv_title_status);
                TextView tvTitle = view.findViewById(R.id.item_order_express_tv_title);
                TextView tvTime = view.findViewById(R.id.item_order_express_tv_time);
                View lineUp = view.findViewById(R.id.item_order_express_line_up);
                View lineDown = view.findViewById(R.id.item_order_express_line_down);
                ImageView ivPoint = view.findViewById(R.id.item_order_express_point);

                if (i == 0) {
                    tvStatus.setText(wlmemo);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_4));
                    tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_4));
                    lineUp.setVisibility(View.INVISIBLE);
                    ivPoint.setImageResource(R.drawable.order_status_point_shape_0_2);
                } else {
                    tvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_hui_1));
                    tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_hui_1));
                    tvStatus.setVisibility(View.GONE);
                    lineUp.setVisibility(View.VISIBLE);
                    ivPoint.setImageResource(R.drawable.order_status_point_shape_0_1);
                }
                if (i == list.size() - 1 || i == size - 1) {
                    lineDown.setVisibility(View.GONE);
                } else {
                    lineDown.setVisibility(View.VISIBLE);
                }
                // Station text goes through setPhoneLink so any phone numbers in it become
                // tappable.
                setPhoneLink(tvTitle, entity.getStation());
                tvTime.setText(sdf.format(new Date(entity.getCreatetime())));

                extListItemLayout.addView(view);
            }
        }
    }

    private void setPhoneLink(TextView textView, final String text) {
        // Alternatives are tried left to right at each position: 1 or 861 followed by ten digits,
        // 4 followed by nine digits, a three- or four-digit area code with a hyphen and seven or
        // eight digits, or seven or eight bare digits. find resumes after each match, so spans
        // never overlap.
        SpannableString spannableString = new SpannableString(text);
        // Mobile, 400 service and landline numbers become clickable spans
        String regUrl = "(((1|861)\\d{10}$*|((4)\\d{9})|(\\d{4}|\\d{3})-(\\d{7,8}))|(\\d{7,8}))";
        Pattern pattern = Pattern.compile(regUrl);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String tmpUrl = matcher.group();
            // Each span keeps the matched text, which becomes the number offered in the dial
            // sheet.
            MyURLSpan myURLSpan = new MyURLSpan(tmpUrl);
            spannableString.setSpan(myURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * A clickable span that opens the dial sheet for its number and draws underlined in the text_4
     * color.
     */
    public class MyURLSpan extends ClickableSpan implements UpdateAppearance {
        private final String mURL;

        private MyURLSpan(String url) {
            this.mURL = url;
        }

        @Override
        public void onClick(View widget) {
            showPhoneDialog(mURL);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link styling first; the color set after it
            // overrides the default link color.
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(OrderStatusListActivity.this, R.color.text_4));
        }
    }

    private void showPhoneDialog(final String phone) {
        // Null or empty numbers are ignored, so no sheet appears for an empty ext.
        if (TextUtils.isEmpty(phone))
            return;
        // The number is the sheet's only button besides cancel, so the listener ignores which and
        // dials whenever it is called.
        ActionSheetDialog.createBuilder(OrderStatusListActivity.this)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(phone)
                .setListener(which -> {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                })
                .show();
    }
}
