/*
 * Builds a screen for submitting feedback about a service, with an optional order number and up to
 * three pictures shown in three image slots. The ids come from the launching intent, or from saved
 * state after recreation, and picture paths collect in imgs from the picker, camera and viewer
 * results. On submit, the text is checked and each local picture is uploaded one at a time, with
 * its entry replaced by the returned address. The form is then posted to the add_seller endpoint,
 * after a local login if no user is present. The imgs list is shared by the result handlers, the
 * slot redraw, the upload chain and the request builder.
 */
package com.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.DialogFactory;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.File;
import java.util.ArrayList;

import lf.view.tools.ImageGetter;

import org.json.JSONObject;

public class FeedbackOrderNewActivity extends MyBaseActivity {


    private EditText etOrderId, etInput;
    private ImageView ivPic_1, ivPic_2, ivPic_3;
    /**
     * serviceId and userId are sent as request fields, and userNick is only displayed; orderId is
     * overwritten from the input field on each submit.
     */
    private String serviceId, orderId, userId, userNick;
    /**
     * Entry order matches slot order, so index 0 is drawn in slot 1; entries start as local paths
     * and are replaced in place by server addresses as uploads succeed.
     */
    private final ArrayList<String> imgs = new ArrayList<>(4);//图片路径（本地路径或已上传的网络地址）


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // These four strings and the image paths are stored for recreation.
        outState.putString("user_nick", userNick);
        outState.putString("user_id", userId);
        outState.putString("service_id", serviceId);
        outState.putString("order_id", orderId);
        outState.putStringArrayList("imgs", imgs);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the base class's
        // onCreate runs.
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.view_bg_6, true,R.color.view_bg_6);
        setContentView(R.layout.activity_feedback_order_new);
        // Saved state wins over intent extras, so after recreation the restored imgs, including
        // addresses already uploaded, are used rather than the intent's values.
        if (savedInstanceState != null) {
            userNick = savedInstanceState.getString("user_nick");
            userId = savedInstanceState.getString("user_id");
            serviceId = savedInstanceState.getString("service_id");
            orderId = savedInstanceState.getString("order_id");
            ArrayList<String> savedImgs = savedInstanceState.getStringArrayList("imgs");
            if (savedImgs != null) {
                imgs.addAll(savedImgs);
            }
        } else {
            userNick = getIntent().getStringExtra("user_nick");
            userId = getIntent().getStringExtra("user_id");
            serviceId = getIntent().getStringExtra("service_id");
            orderId = getIntent().getStringExtra("order_id");
        }

        findViewById(R.id.feedback_btn_back).setOnClickListener(this);
        findViewById(R.id.feedback_btn_submit).setOnClickListener(this);
        this.etOrderId = (EditText) findViewById(R.id.feedback_et_order_id);
        TextView tvTarget = (TextView) findViewById(R.id.feedback_tv_target);
        tvTarget.setOnClickListener(this);
        this.etInput = (EditText) findViewById(R.id.feedback_et_input);
        this.ivPic_1 = (ImageView) findViewById(R.id.feedback_iv_pic_1);
        this.ivPic_2 = (ImageView) findViewById(R.id.feedback_iv_pic_2);
        this.ivPic_3 = (ImageView) findViewById(R.id.feedback_iv_pic_3);
        this.ivPic_1.setOnClickListener(this);
        this.ivPic_2.setOnClickListener(this);
        this.ivPic_3.setOnClickListener(this);
        etOrderId.setEnabled(true);
        etOrderId.setHint("请输入订单号(选填)");
        // The field is prefilled with the order id passed in but stays editable; its trimmed text,
        // not the intent value, is what submit sends.
        etOrderId.setText(MyTextUtil.getStringDefaultEmpty(orderId));
        // The nickname is shown only when both the user id and the nickname are non-empty;
        // otherwise the target text is blank.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userNick)) {
            tvTarget.setText(userNick);
        } else {
            tvTarget.setText("");
        }
        // The view is disabled and its drawables are cleared, so it is display-only and the click
        // listener set above does not receive taps.
        tvTarget.setEnabled(false);
        tvTarget.setCompoundDrawables(null, null, null, null);
        // On a fresh start imgs is empty and the slots keep their layout state; after restore they
        // must be redrawn from the saved list.
        if (!imgs.isEmpty()) {
            refreshPicStatus();
        }
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.feedback_btn_back) {
            finish();

        } else if (id == R.id.feedback_btn_submit) {
            hideSoftInput();
            // Only the feedback text is required; a blank or whitespace-only entry stops here
            // before any upload begins.
            if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                MyToast.showToast(this, "请输入反馈内容");
                return;
            }
            this.orderId = this.etOrderId.getText().toString().trim();
            // isNeedUpload returns true after it starts an upload, and submission then happens
            // from that upload's callback; false means no local pictures remain, so the form is
            // posted right away.
            if (!isNeedUpload()) {
                submitFeedback();
            }

        } else if (id == R.id.feedback_iv_pic_1) {
            showPicBig(1);

        } else if (id == R.id.feedback_iv_pic_2) {
            showPicBig(2);

        } else if (id == R.id.feedback_iv_pic_3) {
            showPicBig(3);

        }
    }

    @Override
    protected String currentActivityName() {
        return "FeedbackOrderNewActivity";
    }

    /**
     * 查看大图
     *
     * @param position 1-3
     */
    private void showPicBig(int position) {
        // Position is the 1-based slot. With two images, tapping slot 2 opens the viewer at index
        // 1, while tapping slot 3 fails 2 >= 3 because it holds the add placeholder, so the picker
        // dialog opens instead.
        if (this.imgs.size() >= position) {
            ArrayList<ShareData> imageData = new ArrayList<>();
            for (String img : this.imgs) {
                ShareData data = new ShareData();
                data.setImgUrl(img);
                data.setType("0");
                imageData.add(data);
            }
            Intent intent = new Intent(this, TouchImageActivity.class);
            intent.putExtra("imageData", imageData);
            intent.putExtra("position", position - 1);
            intent.putExtra("isEdited", true);
            // Request code 101 is matched in onActivityResult, where the viewer's edited list
            // replaces imgs.
            startActivityForResult(intent, 101);

        } else {
            DialogFactory.showPicSelectDialog(this);
        }
    }


    /**
     * 刷新图片状态
     */
    private void refreshPicStatus() {
        // Visibility is reset first, and then the filled slots plus one add placeholder after them
        // are shown. For one image, slot 1 shows the photo, slot 2 the add icon and slot 3 stays
        // invisible; with three, no placeholder remains.
        setImageViewGone();
        switch (this.imgs.size()) {
            case 0:
                this.ivPic_1.setVisibility(View.VISIBLE);
                this.ivPic_1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_complaint_upload_pic_add));
                break;
            case 1:
                this.ivPic_1.setVisibility(View.VISIBLE);
                this.ivPic_2.setVisibility(View.VISIBLE);
                this.ivPic_2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_complaint_upload_pic_add));
                setImageViewPic(this.imgs.get(0), this.ivPic_1);

                break;
            case 2:
                this.ivPic_1.setVisibility(View.VISIBLE);
                this.ivPic_2.setVisibility(View.VISIBLE);
                this.ivPic_3.setVisibility(View.VISIBLE);
                this.ivPic_3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_complaint_upload_pic_add));
                setImageViewPic(this.imgs.get(0), this.ivPic_1);
                setImageViewPic(this.imgs.get(1), this.ivPic_2);
                break;
            case 3:
                this.ivPic_1.setVisibility(View.VISIBLE);
                this.ivPic_2.setVisibility(View.VISIBLE);
                this.ivPic_3.setVisibility(View.VISIBLE);
                setImageViewPic(this.imgs.get(0), this.ivPic_1);
                setImageViewPic(this.imgs.get(1), this.ivPic_2);
                setImageViewPic(this.imgs.get(2), this.ivPic_3);

                break;

            // A list longer than three lands here, so only the reset visibility applies and the
            // slot images are not redrawn.
            default:
                break;
        }
    }

    /**
     * 重置图片可见状态：第一张可见，其余不可见
     */
    private void setImageViewGone() {
        this.ivPic_1.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the hidden slots' space in the layout, so the visible
        // slots do not shift.
        this.ivPic_2.setVisibility(View.INVISIBLE);
        this.ivPic_3.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置图片
     *
     * @param url       图片路径
     * @param imageView ImageView
     */
    private void setImageViewPic(String url, ImageView imageView) {
        MyImageLoader.getInstance().loadRoundCenterImagePH(this, url, R.mipmap.img_pic_default, 5, imageView);
    }

    /**
     * 判断图片是否需要上传，需要时开始上传第一张未上传的图片
     *
     * @return 是否需要上传
     */
    private boolean isNeedUpload() {
        // Only the first entry that is not an http path is uploaded per call, and the success
        // callback calls this method again to find the next one. For [local A, http B, local C], A
        // is uploaded, the rescan skips indexes 0 and 1 and uploads C, and the next rescan finds
        // nothing and submits.
        for (int i = 0; i < this.imgs.size(); i++) {
            String img = this.imgs.get(i);
            if (Util.checkIsHttpPath(img)) {//已是网络地址，跳过
                continue;
            }
            // The index is captured as a final copy because the callback runs later and must write
            // back to the same slot.
            final int index = i;
            showProgressDialog();
            UserManager.getInstance(this).loadComplainNoteImgUpload(img, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject object) {
                    String imgPath = object.optString("data");
                    try {
                        // Swapping the local path for the returned address means a failed later
                        // upload or a retry does not resend this picture.
                        FeedbackOrderNewActivity.this.imgs.set(index, imgPath);
                        if (!isNeedUpload()) {//上传完了
                            submitFeedback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error, int errorCode, boolean isError) {
                    // On failure the chain stops, but addresses already stored in imgs stay, so
                    // the next submit uploads only the remaining local paths.
                    MyToast.showToast(FeedbackOrderNewActivity.this, error);
                    cancelProgressDialog();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        showProgressDialog();
        // With no current user, a login from local data is attempted and this method re-enters on
        // success, when the user check should pass and the request is sent; on failure the dialog
        // is dismissed with the error.
        if (DaowayApplication.getUser_2() == null)//如果当前用户未登录，登录
        {
            UserManager.getInstance(FeedbackOrderNewActivity.this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    submitFeedback();
                }

                @Override
                public void onFail(String error, int errorCode, boolean realFail) {
                    MyToast.showToast(FeedbackOrderNewActivity.this, error);
                    cancelProgressDialog();
                }
            });
        } else {
            String content = this.etInput.getText().toString().trim();
            String imgUrls = "";
            // Entries are joined with commas and the trailing comma is cut off, so [u1, u2] gives
            // "u1,u2,", then "u1,u2". With no pictures an empty imgUrls is still sent.
            if (this.imgs.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (String img : this.imgs) {
                    sb.append(img);
                    sb.append(",");
                }
                imgUrls = sb.toString();
                imgUrls = imgUrls.substring(0, imgUrls.length() - 1);
            }
            String url = DaowayApplication.BASE_URL + "/daoway/rest/tipoff/add_seller";
            RequestParams params = new RequestParams();
            params.setPost(true);
            params.addBodyParameter("serviceId", this.serviceId);
            // The order id is optional, and an empty value omits the field entirely.
            if (!TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("orderId", this.orderId);
            }
            params.addBodyParameter("imgUrls", imgUrls);
            params.addBodyParameter("content", content);
            params.addBodyParameter("userId", userId);
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.requestParams = params;
            task.mTag = "submitFeedback";
            task.mId = "submitFeedback";
            task.cookieStatus = 2;
            DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject object) {
                    cancelProgressDialog();
                    // The progress dialog is dismissed before the success message so it does not
                    // remain over the closing screen.
                    showSubmitSuccessDialog();
                }

                @Override
                public void onFail(String error, int errorCode, boolean isError) {
                    // Failures flagged as isError are shown in a dialog, all others as a toast.
                    if (isError) {
                        MyToast.showDialog(FeedbackOrderNewActivity.this, error);
                    } else {
                        MyToast.showToast(FeedbackOrderNewActivity.this, error);
                    }
                    cancelProgressDialog();
                }
            });
        }
    }

    /**
     * 显示提交成功
     */
    private void showSubmitSuccessDialog() {
        MyToast.showToast(this, "提交成功");
        // The screen finishes 1000 ms after the success toast is shown.
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        // Request 107 launches the camera through ImageGetter only when every requested permission
        // was granted, and otherwise shows a dialog pointing the user to the settings; request 106
        // is handed to the base class helper.
        if (requestCode == 107) {
            // 相机权限
            boolean hasAllPermissionsGranted = hasAllPermissionsGranted(grantResults);
            if (hasAllPermissionsGranted) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机权限", "点击“去开启” -> 权限管理 -> 允许使用相机");
            }

        } else if (requestCode == 106) {
            onResultImagePermissions(this, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image's URI is resolved to a file path and appended; a missing intent, URI or
        // path adds nothing and leaves the slots as they are.
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (data != null) {
                Uri mImageUri = data.getData();
                if (mImageUri != null) {
                    String path = BitmapUtil.getRealPathFromURI(this, mImageUri);
                    if (!MyTextUtil.isEmptyString(path)) {
                        this.imgs.add(path);
                        refreshPicStatus();
                    }
                }
            }
        } else if (requestCode == ImageGetter.TYPE_IMAGE) {
            // The camera result is checked 10 ms later at ImageGetter's current cut-image path,
            // whatever the resultCode. Only an existing, non-empty file is accepted, and anything
            // else is reported as a cancelled photo.
            new Handler().postDelayed(() -> {
                String curCutImagePath = ImageGetter.getCurCutImagePath(this);
                File file = new File(curCutImagePath);
                if (file.exists() && file.length() > 0) {
                    this.imgs.add(curCutImagePath);
                    refreshPicStatus();
                } else {
                    MyToast.showToast(this, "取消拍照");
                }
            }, 10);
        } else if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            try {
                ArrayList<ShareData> resultimages = (ArrayList<ShareData>) data.getSerializableExtra("images");
                if (resultimages != null) {
                    this.imgs.clear();
                    for (ShareData resultimage : resultimages) {
                        this.imgs.add(resultimage.getImgUrl());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshPicStatus();

        }
    }

}
