/*
 * Lets the user choose one report reason for a comment and submit it. onCreate takes the comment
 * id from saved state or the intent, and loadReportList fetches the reasons into lists, which the
 * inner adapter reads directly. Tapping a row moves the single checked flag within lists, and
 * refreshSubmitBtnStatus then enables the submit button. For the reason with id "9", a note field
 * writes its text back into that item. myOnClick sends the first checked item to submitComplaints,
 * which posts the report under the current user's id and closes the screen one second after
 * success.
 */
package com.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.ReportItem;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityCommentComplaintsBinding;
import com.android.daoway.databinding.ItemCommentCompiaintsLayoutBinding;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentComplaintsActivity extends MyBaseActivity {
    private String commentId;
    /**
     * Report reasons parsed from the server. It stays null until a load returns a data array, so
     * getItemCount and refreshSubmitBtnStatus treat null as empty. The checked flag on each item
     * is the only selection state.
     */
    private ArrayList<ReportItem> lists;
    private ActivityCommentComplaintsBinding mBinding;
    private MyAdapter mAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads this saved value in preference to the intent extra when the activity is
        // recreated.
        outState.putString("comment_id", commentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCommentComplaintsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (savedInstanceState != null) {
            commentId = savedInstanceState.getString("comment_id");
        } else {
            commentId = getIntent().getStringExtra("comment_id");
        }

        mBinding.ccBtnBack.setOnClickListener(this);
        mBinding.ccBtnSubmit.setOnClickListener(this);

        mBinding.ccRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadReportList();

        // The list has not arrived yet, so lists is null here and the button starts disabled at
        // half opacity.
        refreshSubmitBtnStatus();
    }

    /**
     * Enables the button as soon as any item is checked. Otherwise the button is disabled and its
     * alpha drops to 0.5 as a visual cue.
     */
    private void refreshSubmitBtnStatus() {
        boolean btnEnable = false;
        if (lists != null) {
            for (ReportItem item : lists) {
                if (item.isChecked()) {
                    btnEnable = true;
                    break;
                }
            }
        }
        if (btnEnable) {
            mBinding.ccBtnSubmit.setEnabled(true);
            mBinding.ccBtnSubmit.setAlpha(1);
        } else {
            mBinding.ccBtnSubmit.setEnabled(false);
            mBinding.ccBtnSubmit.setAlpha(0.5f);
        }
    }

    @Override
    protected void myOnClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cc_btn_back) {
            finish();
        } else if (viewId == R.id.cc_btn_submit) {
            // Takes the first checked item. The row click handler keeps at most one item checked,
            // so this is the user's choice. The loop relies on the button being enabled only after
            // lists has loaded.
            ReportItem pickItem = null;
            for (ReportItem item : lists) {
                if (item.isChecked()) {
                    pickItem = item;
                    break;
                }
            }
            if (pickItem == null) {
                return;
            }
            // Only the reason with id "9" requires a note. An empty note shows a dialog and stops
            // before any request is sent.
            if (TextUtils.equals(pickItem.getId(), "9")) {
                if (MyTextUtil.isEmptyString(pickItem.getNote())) {
                    MyToast.showDialog(this, "请填写举报材料");
                    return;
                }
            }
            submitComplaints(pickItem);
        }
    }

    private void loadReportList() {
        showProgressDialog();
        String requestUrl = DaowayApplication.BASE_URL + "/daoway/rest/comments/report_types";
        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = requestUrl;
        mTask.mTag = "loadReportList";
        mTask.mId = "loadReportList";
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A response without a data array leaves lists as it was, but the adapter is still
                // attached, so the list shows whatever lists holds (nothing when null).
                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    lists = gson.fromJson(array.toString(), new TypeToken<ArrayList<ReportItem>>() {
                    }.getType());
                }
                refreshRecyclerView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                MyToast.showToast(CommentComplaintsActivity.this, error, isError);
                cancelProgressDialog();
            }
        });
    }

    private void submitComplaints(ReportItem pickItem) {
        // With no logged-in user there is no id for the URL, so submitting silently does nothing
        // and no progress dialog is shown.
        User mUser = UserManager.getInstance(this).getUser();
        if (mUser == null) {
            return;
        }
        showProgressDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.addBodyParameter("commentId", commentId);
        requestParams.addBodyParameter("reportType", pickItem.getId());
        // The note is sent with every reason, not only "9". For other reasons it is whatever the
        // item holds.
        requestParams.addBodyParameter("content", pickItem.getNote());
        String requestUrl = DaowayApplication.BASE_URL + "/daoway/rest/comments/" + mUser.getUserId() + "/report";
        DownloadTask mTask = new DownloadTask();
        mTask.cookieStatus = 2;
        mTask.cookiePath = "linjiacookie";
        mTask.mUrl = requestUrl;
        mTask.requestParams = requestParams;
        mTask.mTag = "submitComplaints";
        mTask.mId = "submitComplaints";
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MyToast.showToast(CommentComplaintsActivity.this, "提交成功");
                // The result is set immediately, while finish runs 1000 ms later. The caller
                // receives RESULT_OK after the success toast has had a moment on screen.
                setResult(Activity.RESULT_OK);
                new Handler().postDelayed(() -> {
                    finish();
                }, 1000);
                cancelProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                MyToast.showToast(CommentComplaintsActivity.this, error, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Creates and attaches the adapter on the first load. Later loads only notify, because the
     * adapter reads lists directly rather than holding a copy.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mBinding.ccRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String currentActivityName() {
        return "CommentComplaintsActivity";
    }

    /**
     * Each row shows a title and a check drawable. The checked item with id "9" also shows a note
     * EditText. Listeners are set once per holder in ViewHolder, so positions travel through view
     * tags that are refreshed on every bind.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCommentCompiaintsLayoutBinding mBinding = ItemCommentCompiaintsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(mBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // With no payloads, the row is fully rebound through the two-argument
            // onBindViewHolder. The "checked" payload updates only the drawable and the note box,
            // leaving the title and divider untouched.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }

            for (Object payload : payloads) {
                if (payload instanceof String && TextUtils.equals((String) payload, "checked")) {
                    refreshCheckedStatus(holder, lists.get(position), position);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ReportItem item = lists.get(position);
            // The divider above a row is hidden only for the first row.
            holder.binding.iccTopLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // The click listener reads this tag to find the tapped item. It must be reset on every
            // bind because holders are reused for other positions.
            holder.binding.iccTvName.setTag(position);
            holder.binding.iccTvName.setText(MyTextUtil.getStringDefaultEmpty(item.getTitle()));
            refreshCheckedStatus(holder, item, position);
        }

        private void refreshCheckedStatus(ViewHolder holder, ReportItem item, int position) {
            if (item.isChecked()) {
                MyTextUtil.setTextViewRightDrawable(holder.binding.iccTvName, R.mipmap.img_comment_anonymous_checked);
            } else {
                MyTextUtil.setTextViewRightDrawable(holder.binding.iccTvName, R.mipmap.img_comment_anonymous_unchecked);
            }

            // The note box appears only when the "9" item is checked. Its tag is set to this
            // position so the text watcher writes into the right item.
            if (TextUtils.equals(item.getId(), "9")) {
                if (item.isChecked()) {
                    holder.binding.iccEtNote.setVisibility(View.VISIBLE);
                    holder.binding.iccEtNote.setTag(position);
                } else {
                    holder.binding.iccEtNote.setVisibility(View.GONE);
                }
            } else {
                holder.binding.iccEtNote.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (lists == null) {
                return 0;
            } else {
                return lists.size();
            }
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ItemCommentCompiaintsLayoutBinding binding;

            public ViewHolder(ItemCommentCompiaintsLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                // Single-choice toggle. It finds the checked index (-1 if none), and tapping the
                // already checked row does nothing. Example: item 2 is checked and the user taps
                // item 4. Item 2 is cleared and item 4 is set, positions 2 and 4 are refreshed
                // with the "checked" payload, and the submit button becomes enabled.
                binding.iccTvName.setOnClickListener(v -> {
                    int curPosition = (int) v.getTag();
                    int checkedPosition = -1;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).isChecked()) {
                            checkedPosition = i;
                            break;
                        }
                    }
                    if (curPosition == checkedPosition) {
                        return;
                    }
                    if (checkedPosition != -1) {
                        lists.get(checkedPosition).setChecked(false);
                        notifyItemChanged(checkedPosition, "checked");
                    }
                    lists.get(curPosition).setChecked(true);
                    notifyItemChanged(curPosition, "checked");
                    refreshSubmitBtnStatus();
                });

                // While a finger is down on the note box, the RecyclerView is told not to
                // intercept touches, so gestures inside the EditText stay with it. The release on
                // ACTION_UP hands them back. Returning false lets the EditText still process the
                // event.
                binding.iccEtNote.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mBinding.ccRecyclerView.requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        mBinding.ccRecyclerView.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                });

                binding.iccEtNote.addTextChangedListener(new MySimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // The catch covers a holder whose note box has no position tag yet,
                            // where casting the null tag to int would throw.
                            int curPosition = (int) binding.iccEtNote.getTag();
                            lists.get(curPosition).setNote(s.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
