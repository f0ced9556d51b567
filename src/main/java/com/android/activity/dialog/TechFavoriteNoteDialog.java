/*
 * Bottom sheet for editing the remark stored against a favorited technician identified by dwid.
 * The constructor builds the sheet and fills the text field, and showDialog opens it and raises
 * the keyboard. The submit button posts the trimmed text to the modifyRemark endpoint through
 * DownloadCenter. On success the remark field takes the new text and the sheet closes. The dismiss
 * listener then passes the remark to the caller only when it differs from the one the sheet opened
 * with.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import org.json.JSONObject;

public class TechFavoriteNoteDialog implements View.OnClickListener {
    private String dwid;
    /**
     * Starts as the remark passed in and is replaced only after a successful save; the dismiss
     * listener compares it with the original.
     */
    private String remark;
    private EditText etNote;
    private View btnSubmit;
    private Activity activity;
    private MyBottomSheetDialog mDialog;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Picks between the add and set wording for the title and the success toast.
     */
    private boolean isAdd;

    /**
     * Nothing is built when the activity is null or finishing. showDialog then skips showing, and
     * its delayed step finds etNote null and does nothing.
     */
    public TechFavoriteNoteDialog(Activity activity, String dwid, String remark, boolean isAdd, UserManager.MyOnCallBackStringListener listener) {
        if (activity != null && !activity.isFinishing()) {
            this.activity = activity;
            this.dwid = dwid;
            this.isAdd = isAdd;
            this.remark = remark;
            this.mDialog = new MyBottomSheetDialog(activity);
            this.mDialog.setContentView(R.layout.dialog_tech_favorite_note_layout);
            mDialog.setOnDismissListener(dialog -> {
                // this.remark is the field, while the bare remark is the constructor argument
                // captured by the lambda. Closing without a successful save, or saving identical
                // text, therefore calls no listener.
                if (listener != null && !TextUtils.equals(this.remark, remark)) {
                    listener.onBack(this.remark);
                }
            });

            initView();
            etNote.setText(MyTextUtil.getStringDefaultEmpty(remark));

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.view_bg_2));
            }
        }
    }

    /**
     * The focus, keyboard and cursor-to-end step is posted 200 ms later to the current thread's
     * Looper through new Handler(). showDialog must therefore be called on a thread that has a
     * Looper, normally the main thread.
     */
    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        new Handler().postDelayed(() -> {
            if (etNote != null) {
                etNote.requestFocus();
                showSoftInput(etNote);
                etNote.setSelection(etNote.getText().length());
            }
        }, 200);
    }

    private void initView() {
        this.mDialog.findViewById(R.id.tfn_btn_close).setOnClickListener(this);
        this.btnSubmit = mDialog.findViewById(R.id.tfn_btn_submit);
        this.btnSubmit.setOnClickListener(this);

        TextView tvTitle = mDialog.findViewById(R.id.tfn_tv_title);
        this.etNote = mDialog.findViewById(R.id.tfn_et_note);
        // The keyboard's Done action drops focus and hides the keyboard; returning true consumes
        // the action so the default Done handling does not run.
        etNote.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus();
                hideSoftInput(v);
                return true;
            }
            return false;
        });

        // Only ever called with true here, so submit always starts enabled; false would disable it
        // and dim it to half opacity.
        refreshSubmitViewStatus(true);
        tvTitle.setText(isAdd ? "添加备注" : "设置备注");
    }

    private void refreshSubmitViewStatus(boolean status) {
        if (status) {
            btnSubmit.setEnabled(true);
            btnSubmit.setAlpha(1f);
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setAlpha(0.5f);
        }
    }


    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.tfn_btn_close) {
            closeDialog();

        } else if (i == R.id.tfn_btn_submit) {
            // An empty note after trimming is still submitted, so the remark can be cleared.
            String note = etNote.getText().toString().trim();
            modifyNotifyDistance(note);

        }
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 唤起软键盘
     */
    protected void showSoftInput(final EditText mEtInput) {
        if (mEtInput != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Requests the keyboard for the field and also toggles the input method.
            imm.showSoftInput(mEtInput, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideSoftInput(View view) {
        if (view != null) {
            try {
                InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the view's window token; any exception from the input method manager is
                // ignored.
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Returns without a request when DaowayApplication has no user. The progress dialog is created
     * on first use and reused for later submits. remark and dwid go in the POST body, and the URL
     * path holds the user id.
     */
    private void modifyNotifyDistance(final String note) {
        User mUser = DaowayApplication.getUser_2();
        if (mUser == null) {
            return;
        }

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(activity);
        }
        mProgressDialog.show();

        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("remark", note);
        params.addBodyParameter("dwid", dwid);

        String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/technician/" + mUser.getUserId()
                + "/modifyRemark";

        DownloadTask commandTask = new DownloadTask();
        commandTask.mUrl = url;
        commandTask.requestParams = params;
        commandTask.mTag = "modifyNotifyDistance";
        commandTask.mId = "modifyNotifyDistance";
        DownloadCenter.getInstance(activity).start(commandTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                MyToast.showToast(isAdd ? "添加成功" : "设置成功");
                // Updating remark before closeDialog lets the dismiss listener see the new text
                // and report it.
                remark = note;
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                closeDialog();
            }

            @Override
            public void onFail(String message, int type, boolean isError) {
                // A failure keeps the sheet open with the typed text and shows the failure
                // message, so the user can submit again.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(activity, message, isError);
            }

        });
    }

}
