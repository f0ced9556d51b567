/*
 * Bottom sheet form that collects a name and an ID card number, posts them to the user's
 * idCardCheck endpoint, and opens the returned verification page in CertFaceWebviewActivity. The
 * constructor builds the sheet and shows it right away. While the sheet is showing it is
 * registered on the EventBus. An "onRefresh" MessageEvent makes it query the same endpoint for the
 * status, call the listener's onBack on PASS, and close. Submit is enabled only while both fields
 * are non-empty, which two flags track from text watchers.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.android.activity.CertFaceWebviewActivity;
import com.android.application.DaowayApplication;
import com.android.bean.MessageEvent;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.fentalix.controler.tools.extend.ApkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CertificationDialog implements View.OnClickListener {

    private Activity activity;
    private MyBottomSheetDialog mDialog;

    private View btnSubmit;
    private EditText etName;
    private EditText etIdcard;

    private String defName, defIdcard;
    private UserManager.MyCallBackListener mListener;

    private MyProgressBarDialog mProgressDialog;

    /**
     * Both flags start false and are updated by the text watchers. Prefilled defaults set in
     * initView fire those watchers, so a dialog opened with both values already has an enabled
     * button.
     */
    private boolean hasInputName, hasInputIdcard;

    public CertificationDialog(Activity activity, String name, String idCard, UserManager.MyCallBackListener mListener) {
        // A null or finishing activity leaves the sheet unbuilt and unshown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.defName = name;
        this.defIdcard = idCard;
        this.mListener = mListener;
        mDialog = new MyBottomSheetDialog(activity);
        mDialog.setContentView(R.layout.dialog_certification_layout);

        initView();

        // Callers never call show: constructing the dialog displays it.
        showDialog();
    }

    private void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Delivered on the main thread, and only between show and dismiss, because registration is
     * tied to those two events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && TextUtils.equals(event.getMessage(), "onRefresh")) {
            // The status query is asynchronous while the dismiss is immediate, so onBack can fire
            // after the sheet has closed.
            loadCertifyInfo();
            closeDialog();
        }
    }

    private void initView() {
        mDialog.findViewById(R.id.certity_btn_close).setOnClickListener(this);

        // 根据屏幕高度确定页面高度
        View mContentLayout = mDialog.findViewById(R.id.bs_dialog_content_layout);
        View view = mDialog.findViewById(R.id.buy_dialog_rootview_0);
        // Height equals screen height minus 0.338 times screen width. For a 2340×1080 screen that
        // is 2340 - 365.04, which is cast to 1974. The outer root is made 15dp taller than the
        // content.
        int mContentHeight = (int) (Util.getScreenHeight(activity) - Util.getScreenWidth(activity) * 0.338);
        mContentLayout.getLayoutParams().height = mContentHeight;
        view.getLayoutParams().height = mContentHeight + DisplayUtil.dip2px(activity, 15);

        etName = mDialog.findViewById(R.id.certity_et_name);
        etIdcard = mDialog.findViewById(R.id.certity_et_idcard);

        etName.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasInputName = !TextUtils.isEmpty(s);
                refreshBtnViewStatus();
            }
        });

        etIdcard.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasInputIdcard = !TextUtils.isEmpty(s);
                refreshBtnViewStatus();
            }
        });

        btnSubmit = mDialog.findViewById(R.id.certity_btn_submit);
        btnSubmit.setOnClickListener(this);

        // Registering on show and unregistering on dismiss pairs each registration with exactly
        // one removal.
        mDialog.setOnShowListener(dialogInterface -> EventBus.getDefault().register(CertificationDialog.this));

        mDialog.setOnDismissListener(dialogInterface -> EventBus.getDefault().unregister(CertificationDialog.this));

        // This must come after btnSubmit is looked up, because the watchers fired by setText call
        // refreshBtnViewStatus, which uses the button.
        etName.setText(MyTextUtil.getStringDefaultEmpty(defName));
        etIdcard.setText(MyTextUtil.getStringDefaultEmpty(defIdcard));

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.view_bg_2));
            View root = window.getDecorView().getRootView();
            // The hidden height is the root height minus the visible frame height. For example, a
            // 2340px root with a 1500px visible frame gives 840px, which counts as keyboard open.
            // Anything under 150dp counts as closed, and then the name field loses focus; the ID
            // card field keeps its focus.
            root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                int screenHeight = root.getRootView().getHeight();
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int softInputHeight = screenHeight - (r.bottom - r.top);
                if (softInputHeight < DisplayUtil.dip2px(activity, 150)) {
                    // 软键盘关闭
                    if (etName != null) {
                        etName.clearFocus();
                    }
                }
            });
        }

        mProgressDialog = new MyProgressBarDialog(activity);
    }

    private void refreshBtnViewStatus() {
        if (hasInputName && hasInputIdcard) {
            btnSubmit.setEnabled(true);
            btnSubmit.setAlpha(1f);
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.certity_btn_close) {
            closeDialog();
        } else if (id == R.id.certity_btn_submit) {
            // Values are trimmed here. Input that is only spaces passes the watchers and enables
            // the button, but it is caught below with a prompt that refocuses the field.
            String name = etName.getText().toString().trim();
            String idCard = etIdcard.getText().toString().trim();
            if (MyTextUtil.isEmptyString(name)) {
                MyToast.showDialog(activity, "请输入您的姓名", b -> {
                    etName.requestFocus();
                });
                return;
            }
            if (MyTextUtil.isEmptyString(idCard)) {
                MyToast.showDialog(activity, "请输入您的身份证号", b -> {
                    etIdcard.requestFocus();
                });
                return;
            }
            submitData(name, idCard);
        }
    }

    /**
     * Returns silently with no progress dialog when no user is logged in.
     */
    private void submitData(String name, String idCard) {
        User user = UserManager.getInstance(activity).getUser();
        if (user == null) {
            return;
        }
        mProgressDialog.show();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.setPost(true);
        mRequestParams.addBodyParameter("name", name);
        mRequestParams.addBodyParameter("idCard", idCard);
        // faceauthMode and callbackUrl depend on whether one particular app package is installed
        // on the device.
        if (ApkUtil.isInstall(activity, "com.eg.android.AlipayGphone")) {
            mRequestParams.addBodyParameter("faceauthMode", "ZHIMACREDIT");
            mRequestParams.addBodyParameter("callbackUrl", "appscheme://callback.example/callback");
        } else {
            mRequestParams.addBodyParameter("faceauthMode", "ESIGN");
            mRequestParams.addBodyParameter("callbackUrl", "https://www.callback.example/callback");
        }

        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = mRequestParams;
        task.mTag = "submitidCardCheck";
        task.mId = "submitidCardCheck";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // The page opens only when originalUrl is non-empty; otherwise the progress dialog
                // just disappears. The result for request code 7230 arrives in the host activity's
                // onActivityResult, not in this class.
                String originalUrl = obj.optString("originalUrl");
                if (!MyTextUtil.isEmptyString(originalUrl)) {
                    Intent intent = new Intent(activity, CertFaceWebviewActivity.class);
                    intent.putExtra("url", originalUrl);
                    activity.startActivityForResult(intent, 7230);
                }
            }

            @Override
            public void onFail(String error, int errorType, boolean isBusiness) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(activity, error, isBusiness);
            }
        });
    }

    /**
     * Sends a request with no parameters to the same URL. Only status "PASS" triggers onBack, and
     * any other status only hides the progress dialog.
     */
    private void loadCertifyInfo() {
        User user = UserManager.getInstance(activity).getUser();
        if (user == null) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfod";
        task.mId = "loadCertifyInfod";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                JSONObject data = obj.optJSONObject("data");
                if (data != null) {
                    String status = data.optString("status");
                    if (TextUtils.equals(status, "PASS") && mListener != null) {
                        mListener.onBack();
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int errorType, boolean isBusiness) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(activity, error, isBusiness);
            }
        });
    }

    /**
     * Dismissing also unregisters from the EventBus, and MyBottomSheetDialog.dismiss hides the
     * keyboard.
     */
    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
