/*
 * Collects feedback text with up to three pictures and posts it to the suggestion endpoint. A
 * submit click checks the text, makes sure a user is loaded (logging in from local data if
 * needed), then isNeedUploadPic uploads local picture paths one at a time, swapping each for the
 * returned URL, and calls submitFeedback once none remain. Pictures come from the album picker
 * after a storage permission check and are appended in onActivityResult, and the horizontal list
 * redraws from the shared picLists. An optional paramsStr from the launching intent or saved state
 * is shown as a hint and prefixed to the sent content.
 */
package com.android.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;

import lf.view.tools.ImageGetter;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends MyBaseActivity {
    private EditText etInput;
    /**
     * Trimmed input captured on submit; submitFeedback reads it later, possibly after asynchronous
     * login and uploads.
     */
    private String content;
    private RecyclerView picRecyclerView;
    /**
     * Null until the first picture is picked; entries start as local file paths and are replaced
     * in place by uploaded URLs.
     */
    private ArrayList<String> picLists;
    private MyAdapter mAdapter;
    /**
     * Optional context text from the "params_str" extra; when non-empty it is shown above the
     * input and prefixed to the submitted content.
     */
    private String paramsStr;
    /**
     * Created lazily and shared by the upload and submit steps, so either may show or cancel the
     * same dialog.
     */
    private MyProgressBarDialog mProgressBarDialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Kept across recreation so the hint and content prefix survive; onCreate prefers this
        // saved value over the intent extra.
        outState.putString("params_str", paramsStr);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        if (savedInstanceState != null) {
            paramsStr = savedInstanceState.getString("params_str");
        } else {
            paramsStr = getIntent().getStringExtra("params_str");
        }

        findViewById(R.id.feedback_btn_back).setOnClickListener(this);
        findViewById(R.id.feedback_btn_submit).setOnClickListener(this);
        etInput = findViewById(R.id.feedback_et_input);
        // With no paramsStr the hint view keeps its layout visibility.
        if (!MyTextUtil.isEmptyString(paramsStr)) {
            TextView tvHint = findViewById(R.id.feedback_tv_hint);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(paramsStr);
        }

        picRecyclerView = findViewById(R.id.feedback_pic_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        picRecyclerView.setLayoutManager(layoutManager);

        refreshRecyclerView();
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.feedback_btn_back) {
            finish();
        } else if (id == R.id.feedback_btn_submit) {
            content = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                MyToast.showToast(this, "请输入反馈内容");
                return;
            }
            // Without a loaded user, submission waits for a local login; on failure the toast
            // shows the error and nothing is sent.
            if (UserManager.getInstance(this).getUserInfo() == null) {
                UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        // A true result means an upload has started and its callback will submit,
                        // so submitting here too would post twice.
                        if (!isNeedUploadPic()) {
                            submitFeedback();
                        }
                    }

                    @Override
                    public void onFail(String err, int code, boolean realFail) {
                        MyToast.showToast(FeedbackActivity.this, err);
                        if (mProgressBarDialog != null) {
                            mProgressBarDialog.cancel();
                        }
                    }
                });
            } else {
                if (!isNeedUploadPic()) {
                    submitFeedback();
                }
            }
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls only redraw.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            picRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows one cell per picture plus a trailing add cell, with the total capped at three cells.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_pic, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            // Positions are stored as tags so the click listeners set once in the holder can find
            // the current item after rebinding.
            holder.ivPic.setTag(position);
            holder.ivDel.setTag(position);
            // The cell at index picLists.size() is the add cell; with a null list, position 0 is
            // the add cell.
            if (picLists != null && position != picLists.size()) {
                String imageUrl = picLists.get(position);
                MyImageLoader.getInstance().loadRoundCenterImageE(FeedbackActivity.this, imageUrl, R.mipmap.img_pic_default, 5, holder.ivPic);
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivPic.setImageResource(R.mipmap.img_complaint_upload_pic_add);
                holder.ivDel.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (picLists == null) {
                return 1;
            }
            // With 0, 1 or 2 pictures this gives 1, 2 or 3 cells, the last being the add cell;
            // with 3 pictures min(4, 3) = 3, so all cells are pictures and no add cell remains.
            return Math.min(picLists.size() + 1, 3);
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivPic;
            private final ImageView ivDel;

            public ViewHolder(View itemView) {
                super(itemView);

                ivPic = itemView.findViewById(R.id.ifp_iv_pic);
                ivDel = itemView.findViewById(R.id.ifp_iv_delete);

                ivPic.setOnClickListener((v) -> {
                    // The tag is unboxed to int, so remove below picks List.remove(int index)
                    // rather than remove(Object).
                    int position = (int) v.getTag();
                    if (picLists == null || position == picLists.size()) {
                        // Request id 1 is also the permission request code handled in
                        // onRequestPermissionsResult.
                        selectedMeida(1);
                    } else {
                        showPicBig(position);
                    }
                });
                ivDel.setOnClickListener((v) -> {
                    try {
                        int position = (int) v.getTag();
                        // The delete icon is hidden on the add cell, so only picture positions
                        // reach here; any exception is only printed.
                        picLists.remove(position);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Called only once no local paths remain in picLists, so every img entry is a URL from the
     * upload step.
     */
    private void submitFeedback() {
        if (mProgressBarDialog == null) {
            mProgressBarDialog = new MyProgressBarDialog(this);
        }
        mProgressBarDialog.show();
        // Both callers reach here only when getUserInfo is non-null or login has succeeded.
        User user = UserManager.getInstance(this).getUserInfo();

        String feedbackUrl = DaowayApplication.BASE_URL + "/daoway/rest/suggestion";
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.addBodyParameter("phone", user.getPhone());
        requestParams.addBodyParameter("userId", user.getUserId());
        if (!MyTextUtil.isEmptyString(paramsStr)) {
            // Example: paramsStr "Order 12" and content "late" send "Order 12\n投诉原因：late".
            requestParams.addBodyParameter("content", paramsStr + "\n投诉原因：" + content);
        } else {
            requestParams.addBodyParameter("content", content);
        }
        // Example: ["u1", "u2"] becomes "u1,u2"; with no pictures the img field is omitted.
        if (picLists != null && !picLists.isEmpty()) {
            StringBuilder imgs = new StringBuilder();
            for (String url : picLists) {
                if (imgs.length() > 0) {
                    imgs.append(",");
                }
                imgs.append(url);
            }
            requestParams.addBodyParameter("img", imgs.toString());
        }
        DownloadTask feedbackTask = new DownloadTask();
        feedbackTask.mUrl = feedbackUrl;
        feedbackTask.requestParams = requestParams;
        feedbackTask.mTag = "submitFeedback";
        feedbackTask.mId = "submitFeedback";
        feedbackTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(feedbackTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonBean) {
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                MyToast.showToast(FeedbackActivity.this, "提交成功");
                // The delay lets the success toast show before the screen closes.
                new Handler().postDelayed(() -> {
                    finish();
                }, 1000);
            }

            @Override
            public void onFail(String err, int code, boolean isError) {
                MyToast.showToast(FeedbackActivity.this, err, isError);
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
            }
        });
    }

    /**
     * Starts uploading the first non-empty entry that Util.checkIsHttpPath rejects and returns
     * true at once; returns false when there is none.
     */
    private boolean isNeedUploadPic() {
        if (picLists == null) {
            return false;
        }
        for (int i = 0; i < picLists.size(); i++) {
            String picUrl = picLists.get(i);
            if (!MyTextUtil.isEmptyString(picUrl) && !Util.checkIsHttpPath(picUrl)) {
                if (mProgressBarDialog == null) {
                    mProgressBarDialog = new MyProgressBarDialog(FeedbackActivity.this);
                }
                mProgressBarDialog.show();
                // Captured copy of the loop index so the callback replaces the matching entry.
                int index = i;
                UserManager.getInstance(FeedbackActivity.this).loadComplainNoteImgUpload(picUrl, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonBean) {
                        String url = jsonBean.optString("data");
                        try {
                            // Replacing the path with the URL stops the next check from picking
                            // this entry again.
                            picLists.set(index, url);
                            // Recursion uploads the remaining local paths one after another and
                            // submits after the last.
                            if (!isNeedUploadPic()) {
                                submitFeedback();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String err, int code, boolean isError) {
                        MyToast.showToast(FeedbackActivity.this, err);
                        // A failed upload stops the chain; the path stays local, so the next
                        // submit retries it.
                        cancelProgressDialog();
                    }
                });
                return true;
            }
        }
        return false;
    }

    private void selectedMeida(int requestId) {
        String[] permissions;
        // From API 33, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE; from API 34 the partial
        // selected-media permission is requested as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= 34) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
            } else {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        if (PermissionsChecker.lacksPermissions(this, permissions)) {
            // The explanation window shows at the same time the system permission request starts.
            showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
            requestPermissions(permissions, requestId);
        } else {
            startSelectMediaActivity(requestId);
        }
    }

    private void startSelectMediaActivity(int requestId) {
        // Only request id 1 opens the album; other ids do nothing.
        if (requestId == 1) {
            ImageGetter.getImageFromAlbums(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The album opens only if every requested permission is granted; otherwise a dialog
            // gives the steps to enable it.
            if (hasAllPermissionsGranted(grantResults)) {
                startSelectMediaActivity(requestCode);
            } else {
                showMissingPermissionDialog("您未开启存储权限", "点击“去开启” -> 权限 -> 开启存储即可");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, as are empty data, a null URI or an
        // unresolved path.
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The URI is turned into a file path, which isNeedUploadPic later treats as a
                    // local picture to upload.
                    String path = BitmapUtil.getRealPathFromURI(this, uri);
                    if (!MyTextUtil.isEmptyString(path)) {
                        if (picLists == null) {
                            picLists = new ArrayList<>();
                        }
                        // The list is created on the first pick; the adapter may still be null
                        // before onCreate finishes.
                        picLists.add(path);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps each entry, local path or uploaded URL, as type "0" ShareData and opens the viewer at
     * the tapped index in read-only mode.
     */
    private void showPicBig(int index) {
        ArrayList<ShareData> datas = new ArrayList<>();
        for (String picList : picLists) {
            ShareData shareData = new ShareData();
            shareData.setImgUrl(picList);
            shareData.setType("0");
            datas.add(shareData);
        }
        Intent intent = new Intent(this, TouchImageActivity.class);
        intent.putExtra("imageData", datas);
        intent.putExtra("position", index);
        intent.putExtra("isEdited", false);// 是否是可编辑模式
        intent.putExtra("isAllowLongClick", false);//是否可长按
        startActivity(intent);
    }

    @Override
    protected String currentActivityName() {
        // Fixed name returned for this screen, matching the class name.
        return "FeedbackActivity";
    }
}
