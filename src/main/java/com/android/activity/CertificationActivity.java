/*
 * Collects a name and ID card number, keeps the submit button disabled until both fields have
 * text, and posts them to the logged-in user's idCardCheck endpoint. A successful reply carrying
 * an originalUrl opens CertFaceWebviewActivity with request code 221. An OK result from it is
 * passed back to this screen's caller, and this screen then closes. The progress dialog is shared
 * by submit, the network callbacks and onDestroy. onDestroy sets it to null, which tells late
 * callbacks that the screen is gone and they should do nothing.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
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

import org.json.JSONObject;

public class CertificationActivity extends MyBaseActivity {

    private EditText etName,etIdcard;

    private View btnSubmit;

    /**
     * Each flag records whether its field is currently non-empty, and only both being true enables
     * submit.
     */
    private boolean hasInputName,hasInputIdcard;

    private MyProgressBarDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        findViewById(R.id.certity_btn_back).setOnClickListener(this);

        etName = (EditText) findViewById(R.id.certity_et_name);
        etIdcard = (EditText) findViewById(R.id.certity_et_idcard);

        // The watchers update the flags on every change, so the button follows typed, pasted and
        // programmatic text alike.
        etName.addTextChangedListener(new MySimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasInputName = ! TextUtils.isEmpty(s);
                refreshBtnViewStatus();
            }
        });
        etIdcard.addTextChangedListener(new MySimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasInputIdcard = ! TextUtils.isEmpty(s);
                refreshBtnViewStatus();
            }
        });

        btnSubmit = findViewById(R.id.certity_btn_submit);
        btnSubmit.setOnClickListener(this);

        // Prefills from the launching intent only on a fresh start, because after recreation the
        // fields keep their own restored text. A missing extra becomes an empty string, which
        // leaves submit disabled.
        if(savedInstanceState  == null){
            String name = getIntent().getStringExtra("def_name");
            String idcard = getIntent().getStringExtra("def_idcard");

            etName.setText(MyTextUtil.getStringDefaultEmpty(name));
            etIdcard.setText(MyTextUtil.getStringDefaultEmpty(idcard));
        }

        mProgressDialog = new MyProgressBarDialog(this);

    }

    /**
     * An enabled button is drawn at full opacity and a disabled one at half. For example, a typed
     * name with an empty ID field gives alpha 0.5.
     */
    private void refreshBtnViewStatus(){
        if(hasInputName && hasInputIdcard ){
            btnSubmit.setEnabled(true);
            btnSubmit.setAlpha(1f);
        }else{
            btnSubmit.setEnabled(false);
            btnSubmit.setAlpha(0.5f);
        }
    }

    @Override
    protected String currentActivityName() {
        return "CertificationActivity";
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if(id == R.id.certity_btn_back){
            finish();
        }else if(id == R.id.certity_btn_submit){
            // Trimming rejects whitespace-only input here, even though the watcher counted it as
            // input and enabled the button.
            String name = etName.getText().toString().trim();
            String idcard =  etIdcard.getText().toString().trim();
            if(MyTextUtil.isEmptyString(name)){
                // Dismissing the dialog moves focus to the field that still needs filling.
                MyToast.showDialog(this, "请输入您的姓名", view -> etName.requestFocus());
                return;
            }
            if(MyTextUtil.isEmptyString(idcard)){
                MyToast.showDialog(this, "请输入您的身份证号", view -> etIdcard.requestFocus());
                return;
            }

            submitData(name, idcard);
        }
    }

    private void submitData(String name, String idcard){
        User user =  UserManager.getInstance(this).getUser();
        // Without a logged-in user the submit stops here, before the dialog shows or any request
        // is made.
        if(user == null){
            return;
        }

        mProgressDialog.show();

        RequestParams params = new RequestParams();
        params.setPost(true);
        params.setNeedURLEncode(false);

        params.addBodyParameter("name", name);
        params.addBodyParameter("idCard", idcard);
        //检测是否有支付宝，设置不同的验证模式
        if(ApkUtil.isInstall(this, "com.eg.android.AlipayGphone")){
            params.addBodyParameter("faceauthMode", "ZHIMACREDIT");
            params.addBodyParameter("callbackUrl", CertFaceWebviewActivity.SCHEMA_REAL);
        }else{
            params.addBodyParameter("faceauthMode", "ESIGN");
            params.addBodyParameter("callbackUrl", CertFaceWebviewActivity.SCHEMA_REAL_H5);
        }


        // The user id is part of the path: user 42, for example, posts to
        // BASE_URL/daoway/rest/user/42/idCardCheck.
        String url = DaowayApplication.BASE_URL+"/daoway/rest/user/"+user.getUserId()+"/idCardCheck";
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.requestParams = params;
        downloadTask.mTag = "submitidCardCheck";
        downloadTask.mId = "submitidCardCheck";
        downloadTask.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null dialog means onDestroy has already run, so the reply is ignored rather
                // than starting an activity from a finished screen.
                if(mProgressDialog == null){
                    return;
                }
                String sUrl = jsonObject.optString("originalUrl");
                // An empty or absent originalUrl only closes the dialog and leaves the user on
                // this form.
                if(! MyTextUtil.isEmptyString(sUrl)){
                    Intent i = new Intent(CertificationActivity.this, CertFaceWebviewActivity.class);
                    i.putExtra("url", sUrl);
                    startActivityForResult(i, 221);
                }

                if(mProgressDialog != null){
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                // As in onSuccess, a null dialog means the screen is gone and the error toast is
                // skipped.
                if(mProgressDialog == null){
                    return;
                }
                mProgressDialog.cancel();
                MyToast.showToast(CertificationActivity.this, error, isError);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 221 is the face-verification launch above, and only RESULT_OK is passed on to
        // the caller; any other result keeps the form open. Any result for request 200 closes this
        // screen.
        if(requestCode == 221){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }else if(requestCode == 200){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing here releases the dialog's window, and clearing the field is what the pending
        // network callbacks check before acting.
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }
}
