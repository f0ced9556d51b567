/*
 * Shows the shipment tracking timeline for one order. The order id and express code come from the
 * launch intent or from saved state, and loadOrderExpress requests the tracking data once a user
 * is available. The response fills the shared fields mLists and expressState, which the inner
 * adapter reads to draw one row per trace. Station texts that contain a mobile number get a
 * clickable span that opens a dial action sheet. If no user is in memory, a local login runs first
 * and the load is retried after it succeeds.
 */
package com.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.OrderExpressItem;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyFlexibleListView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class OrderExpressActivity extends MyBaseActivity {

    private MyFlexibleListView mListView;
    private TextView tvStatus;
    private TextView tvName;
    private TextView tvOrderNum;

    private MyAdapter mAdapter;
    private ArrayList<OrderExpressItem.TracesEntity> mLists;
    private String expressState;
    private String orderId;
    private String expressCode;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Trace times show as time over date on two lines, for example "14:05\n03-21". The value is
     * passed to Date(long), so it is read as epoch milliseconds.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm\nMM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_express);
        // On a fresh launch the ids come from the intent. After recreation they come from the
        // bundle written in onSaveInstanceState, so the same order reloads.
        if (savedInstanceState == null) {
            orderId = getIntent().getStringExtra("order_id");
            expressCode = getIntent().getStringExtra("express_code");
        } else {
            orderId = savedInstanceState.getString("order_id");
            expressCode = savedInstanceState.getString("express_code");
        }

        mListView = findViewById(R.id.order_express_listview);

        findViewById(R.id.order_express_back).setOnClickListener(this);

        tvStatus = findViewById(R.id.order_express_tv_status);
        tvName = findViewById(R.id.order_express_tv_name);
        tvOrderNum = findViewById(R.id.order_express_tv_ordernum);
        mProgressDialog = new MyProgressBarDialog(this);
        loadOrderExpress();
    }

    /**
     * Shows the progress dialog, makes sure a user exists, then starts the tracking request. The
     * callbacks fill mLists and the header views and close the dialog.
     */
    private void loadOrderExpress() {
        mProgressDialog.show();
        User mUser = UserManager.getInstance(this).getUser();
        // With no user in memory, a local login is attempted. On success this method runs again,
        // showing the dialog again. On failure the splash screen is opened.
        if (mUser == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    loadOrderExpress();
                }

                @Override
                public void onFail(String err_msg, int statusCode, boolean realFail) {
                    openSplash();
                }
            });
            return;
        }
        String baseUrl = DaowayApplication.BASE_URL;
        String orderId = this.orderId;
        String userId = mUser.getUserId();
        String express_code = this.expressCode;
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        // Parameters are concatenated as-is, so a null order id or express code becomes the text
        // "null" in the URL.
        task.mUrl = baseUrl + "/daoway/rest/order/" + orderId + "/express_tracking?user_id=" + userId + "&express_code=" + express_code;
        task.mTag = "loadOrderExpress";
        // The id is the tag followed by the express code, for example "loadOrderExpress" +
        // "SF123".
        task.mId = task.mTag + this.expressCode;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject output) {
                JSONObject jResult = output.optJSONObject("data");
                // The same list instance is reused and cleared, so the adapter keeps reading one
                // reference and repeated loads do not duplicate traces.
                if (mLists == null) {
                    mLists = new ArrayList<>();
                } else {
                    mLists.clear();
                }
                if (jResult != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    OrderExpressItem mContent = gson.fromJson(jResult.toString(), OrderExpressItem.class);
                    // Any exception here, such as an unparsable body, leaves the
                    // header texts as they were; the list is still refreshed below, possibly
                    // empty.
                    try {
                        if (mContent.getTraces() != null) {
                            mLists.addAll(mContent.getTraces());
                        }
                        expressState = MyTextUtil.getStringDefaultEmpty(mContent.getState());

                        String title = String.format("物流状态：%s", expressState);
                        SpannableString mSpannableString = new SpannableString(title);
                        // Index 5 is the length of the prefix "物流状态：" (four characters plus a
                        // full-width colon), so only the state value is colored green. An empty
                        // state gives an empty span from 5 to 5.
                        mSpannableString.setSpan(new ForegroundColorSpan(0xff4cb25a), 5, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvStatus.setText(mSpannableString);
                        tvName.setText(String.format("物流公司：%s", mContent.getShipper()));
                        tvOrderNum.setText(String.format("单号：%s", mContent.getExpressCode()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is created on the first successful load and only notified on later
                // ones. It also shows an empty list when "data" was missing.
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
            public void onFail(String err_msg, int statusCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderExpressActivity.this, err_msg);
            }
        });
    }

    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.order_express_back) {
            finish();
        }
    }

    /**
     * Binds mLists directly from the enclosing activity, with no copy. The newest-first order of
     * rows is whatever order the server returns.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mLists == null ? 0 : mLists.size();
        }

        @Override
        public Object getItem(int position) {
            return mLists == null ? null : mLists.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = View.inflate(OrderExpressActivity.this, R.layout.item_order_express, null);
                holder = new Holder();
                holder.tvTitle = view.findViewById(R.id.item_order_express_tv_title);
                holder.tvTime = view.findViewById(R.id.item_order_express_tv_time);
                holder.tvTitleStatus = view.findViewById(R.id.item_order_express_tv_title_status);
                holder.lineUp = view.findViewById(R.id.item_order_express_line_up);
                holder.lineDown = view.findViewById(R.id.item_order_express_line_down);
                holder.ivPoint = view.findViewById(R.id.item_order_express_point);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // The row at position 0 is the head of the timeline. It shows the overall state label
            // and the highlighted dot, and hides the line above it.
            OrderExpressItem.TracesEntity mContent = mLists.get(i);
            if (i == 0) {
                holder.tvTitleStatus.setText(MyTextUtil.getStringDefaultEmpty(expressState));
                holder.tvTitleStatus.setVisibility(View.VISIBLE);
                holder.lineUp.setVisibility(View.INVISIBLE);
                holder.ivPoint.setImageResource(R.drawable.order_status_point_shape_0_2);
            } else {
                holder.lineUp.setVisibility(View.VISIBLE);
                holder.ivPoint.setImageResource(R.drawable.order_status_point_shape_0_1);
                holder.tvTitleStatus.setVisibility(View.GONE);
            }
            // The last row hides the line below it. With a single trace, that one row hides both
            // lines.
            holder.lineDown.setVisibility(i == mLists.size() - 1 ? View.GONE : View.VISIBLE);
            setPhoneLink(holder.tvTitle, mContent.getStation());
            holder.tvTime.setText(sdf.format(new Date(mContent.getCreatetime())));
            return view;
        }

        /**
         * Links the first 11-character phone match in the text. For "派送员13812345678" the match
         * 13812345678 is spanned at its index 3. Any other text, including null, is set plain.
         */
        private void setPhoneLink(TextView tv, String text) {
            String telphone = getTelnum(text);
            // The length check keeps only matches of 11 characters. A match found through the
            // "861" branch is 13 characters, so that text stays unlinked.
            if (!TextUtils.isEmpty(telphone) && telphone.length() == 11) {
                SpannableString mSpannableString = new SpannableString(text);
                try {
                    int indexStart = text.indexOf(telphone);
                    MyURLSpan myURLSpan = new MyURLSpan(telphone);
                    mSpannableString.setSpan(myURLSpan, indexStart, indexStart + telphone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The movement method is needed for the ClickableSpan to receive taps. It stays on
                // the TextView when the view is recycled for a plain row.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(mSpannableString, TextView.BufferType.SPANNABLE);
            } else {
                tv.setText(text);
            }
        }

        private class Holder {
            private View lineUp, lineDown;
            private ImageView ivPoint;
            private TextView tvTitle, tvTime, tvTitleStatus;
        }

        /**
         * Draws the number in the text_4 color without an underline. A tap opens the dial action
         * sheet for the stored number.
         */
        public class MyURLSpan extends ClickableSpan implements UpdateAppearance {

            private final String mURL;

            private MyURLSpan(String url) {
                mURL = url;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderExpressActivity.this, R.color.text_4));
            }

            @Override
            public void onClick(View widget) {
                showPhoneDialog(mURL);
            }
        }
    }

    /**
     * Offers a sheet with a cancel button and one button labeled with the number. Choosing the
     * number opens the dialer prefilled with a tel: URI. ACTION_DIAL does not place the call
     * itself. An empty number shows nothing.
     */
    private void showPhoneDialog(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        ActionSheetDialog.createBuilder(this)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(phone)
                .setListener(i -> {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                })
                .show();
    }

    /**
     * Returns the first regex match in the text, or null when the text is empty or nothing
     * matches. Alternation tries "1" before "861" at each position, so "13812345678" matches
     * through the first branch.
     */
    public String getTelnum(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Pattern pattern = Pattern.compile("(1|861)\\d{10}$*");     //手机
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * Stores the ids under the same keys that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("order_id", orderId);
        outState.putString("express_code", expressCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String currentActivityName() {
        return "OrderExpressActivity";
    }
}
