/*
 * Shows an order's invoice either as an application form or as a progress view, depending on
 * whether the invoice has a status. onCreate reads the order id and an optional Invoice from the
 * intent, and fetches one from the server through loadInvoiceInfo only when none was passed.
 * refreshInvoiceView picks the layout. On the form, myOnClick validates the fields and
 * submitInvoiceInfo posts the application. A successful post reloads the invoice, and the view
 * re-renders from the server's reply. mInvoice and headerType are shared state that the rendering
 * and submit paths both read.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.Invoice;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityOrderInvoicingBinding;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class OrderInvoicingActivity extends MyBaseActivity {

    private String orderId;
    private ActivityOrderInvoicingBinding mBinding;

    /**
     * Stays null until it is passed in the intent or loaded from the server; the rendering methods
     * return early while it is null.
     */
    private Invoice mInvoice;

    //0：个人，1：单位
    private int headerType;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        statusbarStyle = STATUS_BAR_STYLE_TYPE_GRAY;

        super.onCreate(savedInstanceState);

        mBinding = ActivityOrderInvoicingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        orderId = getIntent().getStringExtra("myOrderId");

        // On API 33 and later the typed getSerializableExtra overload is used. Older versions use
        // the untyped overload with a cast, which is why the method suppresses deprecation
        // warnings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mInvoice = getIntent().getSerializableExtra("invoice_data", Invoice.class);
        } else {
            mInvoice = (Invoice) getIntent().getSerializableExtra("invoice_data");
        }

        // All six buttons register this activity as their listener, and the id checks in myOnClick
        // branch on each of them.
        mBinding.oiBtnBack.setOnClickListener(this);
        mBinding.oiBtnSpecialInvoice.setOnClickListener(this);
        mBinding.oiBtnHeaderPerson.setOnClickListener(this);
        mBinding.oiBtnHeaderCompany.setOnClickListener(this);
        mBinding.oiBtnInvoiceFile.setOnClickListener(this);
        mBinding.oiBtnSubmit.setOnClickListener(this);

        // An invoice passed in the intent is rendered directly with no request; without one, the
        // view is filled in only after the load callback runs.
        if (mInvoice == null) {
            loadInvoiceInfo();
        } else {
            refreshInvoiceView();
        }

    }

    @Override
    protected void myOnClick(View v) {
        int vId = v.getId();
        if (vId == R.id.oi_btn_back) {
            finish();
        } else if (vId == R.id.oi_btn_special_invoice) {//专票功能描述
            showToast("依据《中华人民共和国增值税暂行条例》第二十一条，该服务不可开具增值税专用发票");
        } else if (vId == R.id.oi_btn_header_person) {//个人
            changeHeaderType(0);
        } else if (vId == R.id.oi_btn_header_company) {//单位
            changeHeaderType(1);
        } else if (vId == R.id.oi_btn_invoice_file) {//预览
            // Does nothing before an invoice is available; the progress view shows this row only
            // when the PDF URL is non-empty.
            if (mInvoice != null) {
                Intent intent = new Intent(this, PDFPreviewActivity.class);
                intent.putExtra("title_text", "发票预览");
                intent.putExtra("url", mInvoice.getPdfUrl());
                startActivity(intent);
            }
        } else if (vId == R.id.oi_btn_submit) {//提交
            // Fields are checked in order: header name, then the taxpayer number (only for a
            // company header, headerType 1), then email. The first empty one shows a dialog and
            // returns without submitting. For a person header, taxpayerNum stays null.
            String headerName = mBinding.oiEtHeaderName.getText().toString().trim();
            if (MyTextUtil.isEmptyString(headerName)) {
                MyToast.showDialog(this, "请填写抬头名称");
                return;
            }
            String taxpayerNum = null;//纳税人识别号
            if (headerType == 1) {
                taxpayerNum = mBinding.oiEtTaxNumber.getText().toString().trim();
                if (MyTextUtil.isEmptyString(taxpayerNum)) {
                    MyToast.showDialog(this, "请填写纳税人识别号");
                    return;
                }
            }
            String email = mBinding.oiEtEmail.getText().toString().trim();
            if (MyTextUtil.isEmptyString(email)) {
                MyToast.showDialog(this, "请填写接收发票的邮箱");
                return;
            }

            submitInvoiceInfo(headerName, taxpayerNum, email);
        }
    }

    /**
     * Highlights the chosen header button, greys the other and hides the keyboard. The tax number
     * input is shown only for a company header, and switching to company clears any number typed
     * earlier.
     */
    private void changeHeaderType(int type) {
        this.headerType = type;
        if (type == 0) {//个人
            mBinding.oiBtnHeaderPerson.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            mBinding.oiBtnHeaderPerson.setBackgroundResource(R.drawable.view_shape_r5_a10_fdeded);

            mBinding.oiBtnHeaderCompany.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            mBinding.oiBtnHeaderCompany.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);

            mBinding.oiInputTaxNumberLayout.setVisibility(View.GONE);

        } else {//单位
            mBinding.oiBtnHeaderCompany.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            mBinding.oiBtnHeaderCompany.setBackgroundResource(R.drawable.view_shape_r5_a10_fdeded);

            mBinding.oiBtnHeaderPerson.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            mBinding.oiBtnHeaderPerson.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);

            mBinding.oiInputTaxNumberLayout.setVisibility(View.VISIBLE);
            mBinding.oiEtTaxNumber.setText("");
        }
        hideSoftInput();
    }

    //状态为空时显示申请页，否则显示开票进度页
    private void refreshInvoiceView() {
        // A null or empty status means no application exists yet, so the form is shown; any other
        // status shows the progress view.
        if (mInvoice == null) {
            return;
        }
        String invoiceStatus = mInvoice.getStatus();
        if (MyTextUtil.isEmptyString(invoiceStatus)) {//申请页
            mBinding.oiLayout2.setVisibility(View.GONE);
            mBinding.oiLayout1.setVisibility(View.VISIBLE);
            mBinding.oiSubmitLayout.setVisibility(View.VISIBLE);

            // A missing valid-days value becomes an empty string rather than the text null.
            mBinding.oiTvTopSm.setText(String.format("订单确认完成后%s天内可申请开具发票",
                    MyTextUtil.getStringDefaultEmpty(mInvoice.getValidDays())));
            GradientDrawable gd = MyTextUtil.getGradientDrawable(0xFFFFF4E0, 8f);
            mBinding.oiTvTopSm.setBackground(gd);

            // Each render of the form resets the header choice to person, which also hides the tax
            // number input.
            changeHeaderType(0);
            mBinding.oiTvInvoiceContent.setText(MyTextUtil.getStringDefaultEmpty(mInvoice.getInvoiceName()));
            mBinding.oiTvInvoiceBill.setText(String.format("%s元",
                    Util.getDecimalFormat00().format(mInvoice.getBill())));
            mBinding.oiTvInvoiceProvider.setText(String.format("*本发票将由服务商家“%s”为您开具",
                    MyTextUtil.getStringDefaultEmpty(mInvoice.getServiceCompany())));

            // Submit button state depends on isInvoiceStatus and the invoice note, and is set
            // separately.
            refreshSubmitView();
        } else {//进度页
            mBinding.oiLayout1.setVisibility(View.GONE);
            mBinding.oiSubmitLayout.setVisibility(View.GONE);
            mBinding.oiLayout2.setVisibility(View.VISIBLE);
            // Only the exact status PASS counts as issued. Every other non-empty status is shown
            // as applied but not yet issued, with the result row hidden.
            if (TextUtils.equals(invoiceStatus, "PASS")) {
                //第二步与第三步都显示为已完成
                mBinding.oiIvStep2.setImageResource(R.mipmap.img_invoice_step_2);
                mBinding.oiIvStep3.setImageResource(R.mipmap.img_invoice_step_2);
                mBinding.oiTvStep2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                mBinding.oiTvStep3.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                //已开票
                mBinding.oiInvoiceResultLayout.setVisibility(View.VISIBLE);
                mBinding.oiTvInvoiceStatus.setText("已开票");
                mBinding.oiTvInvoiceNumber.setText(MyTextUtil.getStringDefaultEmpty(mInvoice.getInvoiceNum()));
                mBinding.oiTvInvoicingTime.setText(new SimpleDateFormat("yyyy-MM-dd",
                        Locale.CHINA).format(new Date(mInvoice.getInvoiceDate())));
            } else {
                //第二步显示为进行中，第三步显示为未开始
                mBinding.oiIvStep2.setImageResource(R.mipmap.img_invoice_step_1);
                mBinding.oiIvStep3.setImageResource(R.mipmap.img_invoice_step_0);
                mBinding.oiTvStep2.setTextColor(ContextCompat.getColor(this, R.color.style_red));
                mBinding.oiTvStep3.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                //隐藏开票结果item
                mBinding.oiInvoiceResultLayout.setVisibility(View.GONE);
                mBinding.oiTvInvoiceStatus.setText("已申请");
            }

            // TextUtils.equals accepts null, so a missing or unrecognised type is shown as an
            // ordinary invoice; only "special" is shown as special.
            String typeStr = TextUtils.equals(mInvoice.getInvoiceType(), "special") ? "专用" : "普通";

            mBinding.oiTvInvoiceType.setText(String.format("电子%s发票", typeStr));

            // The email marker is visible only when the email status equals 1.
            mBinding.oiEmailStatus.setVisibility(mInvoice.getEmailStatus() == 1 ? View.VISIBLE : View.GONE);

            mBinding.oiTvHeaderName.setText(MyTextUtil.getStringDefaultEmpty(mInvoice.getInvoiceHeader()));
            // Only the value "company" shows the unit label and the taxpayer number row; null or
            // any other value is shown as a personal header.
            if (TextUtils.equals(mInvoice.getInvoiceHeaderType(), "company")) {
                mBinding.oiTvHeaderType.setText("单位");
                mBinding.oiTaxNumberLayout2.setVisibility(View.VISIBLE);
                mBinding.oiTvTaxNumber.setText(MyTextUtil.getStringDefaultEmpty(mInvoice.getTaxpayerNum()));
            } else {
                mBinding.oiTvHeaderType.setText("个人");
                mBinding.oiTaxNumberLayout2.setVisibility(View.GONE);
            }
            mBinding.oiTvEmail.setText(MyTextUtil.getStringDefaultEmpty(mInvoice.getEmail()));
            mBinding.oiTvInvoiceContent2.setText(MyTextUtil.getStringDefaultEmpty(mInvoice.getInvoiceName()));
            mBinding.oiTvInvoiceBill2.setText(String.format("%s元",
                    Util.getDecimalFormat00().format(mInvoice.getBill())));
            mBinding.oiTvCreateTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA).format(new Date(mInvoice.getCreateTime())));

            // Without a PDF URL the preview row is hidden, so the preview button cannot be reached
            // from this view.
            mBinding.oiInvoiceFileLayout.setVisibility(MyTextUtil.isEmptyString(mInvoice.getPdfUrl())
                    ? View.GONE : View.VISIBLE);

        }

    }

    /**
     * When invoicing is allowed, the button is enabled at full opacity, and a non-empty note is
     * added as a second line. Otherwise the button is disabled at half opacity, and the note
     * replaces its label, with 申请发票 passed as the fallback text.
     */
    private void refreshSubmitView() {
        if (mInvoice == null) {
            return;
        }
        if (mInvoice.isInvoiceStatus()) {//可开票
            if (!MyTextUtil.isEmptyString(mInvoice.getInvoiceNote())) {
                String textStr = String.format("提交开票申请\n%s", mInvoice.getInvoiceNote());
                SpannableString spannableString = new SpannableString(textStr);

                AbsoluteSizeSpan span = new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13));
                // Index 7 skips the six label characters plus the newline, so only the note is
                // drawn at 13sp. For a note of "abc", the text length is 10 and the span covers
                // indices 7 to 10.
                spannableString.setSpan(span, 7, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.oiBtnSubmit.setText(spannableString);
            } else {
                mBinding.oiBtnSubmit.setText("提交开票申请");
            }
            mBinding.oiBtnSubmit.setEnabled(true);
            mBinding.oiBtnSubmit.setAlpha(1);
        } else {
            mBinding.oiBtnSubmit.setText(MyTextUtil.getStringDefaultEmpty(mInvoice.getInvoiceNote(), "申请发票"));
            mBinding.oiBtnSubmit.setEnabled(false);
            mBinding.oiBtnSubmit.setAlpha(0.5f);
        }
    }

    //加载发票信息
    private void loadInvoiceInfo() {
        // Also used after a successful submit, which opens the progress dialog a second time; both
        // callbacks close it.
        showProgressDialog();
        OrderManager.getInstance(this).loadOrderInvoiceInfo(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                // mInvoice is replaced only when the response has a data object. Otherwise the
                // previous value is kept, and refreshInvoiceView does nothing if it is still null.
                JSONObject data = obj.optJSONObject("data");
                if (data != null) {
                    mInvoice = GsonFactory.getSingletonGson().fromJson(data.toString(), Invoice.class);
                }
                refreshInvoiceView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                cancelProgressDialog();
                MyToast.showToast(OrderInvoicingActivity.this, msg, isError);
            }
        });
    }

    //提交发票申请
    private void submitInvoiceInfo(String headerName, String taxpayerNum, String email) {
        // With no signed-in user, nothing is sent and no message is shown.
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("orderId", orderId);
        // Every request asks for an ordinary invoice; the special-invoice button only shows a
        // toast.
        params.addBodyParameter("invoiceType", "common");//special：专用发票, common：普通发票
        params.addBodyParameter("invoiceHeader", headerName);//发票抬头
        if (headerType == 1) {//单位
            params.addBodyParameter("invoiceHeaderType", "company");//个人：person, 单位：company
            params.addBodyParameter("taxpayerNum", taxpayerNum);//纳税人识别号
        } else {
            params.addBodyParameter("invoiceHeaderType", "person");//个人：person, 单位：company
        }
        params.addBodyParameter("email", email);

        // The user id is part of the request path, which is why a user is required before posting.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/invoice/" + user.getUserId() + "/user/add";
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "loadInvoiceInfo";
        task.mId = task.mTag;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject obj) {
                // The dialog is left open here; the reload that follows closes it when its own
                // callback runs.
                loadInvoiceInfo();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                cancelProgressDialog();
                MyToast.showToast(OrderInvoicingActivity.this, msg, isError);
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return "OrderInvoicingActivity";
    }
}
