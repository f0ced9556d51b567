/*
 * Lets a user apply for a refund on one order. It reads the order's details from the launching
 * intent, asks the server for the paid and refundable amounts to prefill the amount field, and
 * collects a service status, a reason and an optional no-show compensation choice. The status
 * picker decides whether the compensation panel is visible, and refreshSMView numbers its
 * instruction list by that visibility, so it is re-run after every status pick. Submit validates
 * the inputs and builds a confirmation dialog whose wording depends on the compensation choice and
 * on the time left before the appointment; its confirm button sends the request through
 * OrderManager, and on success the activity returns result 200 and closes.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyMoneyTextWatcher;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class OrderRefundActivity extends MyBaseActivity {

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves each field under the same key as the matching intent extra read in onCreate, so
        // both sources share one naming.
        outState.putString("mOrderId", mOrderId);
        outState.putString("note", note);
        outState.putDouble("bill", bill);
        outState.putLong("time", time);
        outState.putBoolean("isModify", isModify);
        outState.putBoolean("needCompensate", isShowSYPF);
        outState.putBoolean("breakAppointment", isChecked);
        outState.putString("techState", techState);
        outState.putString("refundReasons", refundReasons);
        super.onSaveInstanceState(outState);
    }

    private EditText et_money, et_reason;
    private String mOrderId, note, techState, refundReasons;
    /**
     * Appointment time in epoch milliseconds; it stays 0 when the intent carries none, and submit
     * compares it with the current clock.
     */
    private long time;
    /**
     * Amount from an earlier application; -1 when absent, which makes loadRefundBill prefill the
     * refundable amount instead.
     */
    private double bill;
    private boolean isModify;
    private boolean isShowSYPF;//是否要赔付,需要赔付就显示赔付说明。
    /**
     * Initial compensation choice from the intent; it preselects the checkbox only when isShowSYPF
     * is also true.
     */
    private boolean isChecked;
    private ImageView checkBox;//是否勾选赔付
    private MyProgressBarDialog mProgressDialog;

    private View pLayout;
    private TextView tvSelectStatus, tvSelectReason, tvMoneyInfo, tvSM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);

        // Both branches read the same values from the launching intent.
        if (savedInstanceState != null) {
            mOrderId = getIntent().getStringExtra("mOrderId");
            note = getIntent().getStringExtra("note");
            bill = getIntent().getDoubleExtra("bill", -1);
            time = getIntent().getLongExtra("time", 0);
            isModify = getIntent().getBooleanExtra("isModify", false);
            isShowSYPF = getIntent().getBooleanExtra("needCompensate", false);
            isChecked = getIntent().getBooleanExtra("breakAppointment", false);
            techState = getIntent().getStringExtra("techState");
            refundReasons = getIntent().getStringExtra("refundReasons");
        } else {
            mOrderId = getIntent().getStringExtra("mOrderId");
            note = getIntent().getStringExtra("note");
            bill = getIntent().getDoubleExtra("bill", -1);
            time = getIntent().getLongExtra("time", 0);
            isModify = getIntent().getBooleanExtra("isModify", false);
            isShowSYPF = getIntent().getBooleanExtra("needCompensate", false);
            isChecked = getIntent().getBooleanExtra("breakAppointment", false);
            techState = getIntent().getStringExtra("techState");
            refundReasons = getIntent().getStringExtra("refundReasons");
        }

        tvSelectStatus = findViewById(R.id.order_refund_btn_select_status);
        tvSelectReason = findViewById(R.id.order_refund_btn_select_reason);
        et_money = findViewById(R.id.order_refund_et_money);
        et_reason = findViewById(R.id.order_refund_et_reason);
        tvMoneyInfo = findViewById(R.id.order_refund_tv_money_info);
        tvSM = findViewById(R.id.order_refund_tv_sm);
        tvSelectStatus.setOnClickListener(this);
        tvSelectReason.setOnClickListener(this);
        // Must be set before loadRefundBill runs, because its success callback formats both
        // amounts with df.
        df = Util.getDecimalFormat();

        et_money.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Bold only while the field holds text, so an empty field shows its hint in normal
                // weight.
                et_money.getPaint().setFakeBoldText(!TextUtils.isEmpty(s));
            }
        });
        pLayout = findViewById(R.id.order_refund_p_layout);
        View pCheckBoxLayout = findViewById(R.id.order_refund_p_checkbox_layout);
        pCheckBoxLayout.setOnClickListener(this);
        checkBox = findViewById(R.id.order_refund_checkbox);

        // Opening with a compensation request preselects the checkbox, shows the panel and sets
        // the status to the only one that allows compensation; a non-empty techState below then
        // overwrites this status text.
        if (isChecked && isShowSYPF) {
            checkBox.setSelected(true);
            pLayout.setVisibility(View.VISIBLE);
            tvSelectStatus.setText("技师未上门");
        }

        TextView title_icon_help = findViewById(R.id.order_refund_tv_pfgz);
        title_icon_help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        title_icon_help.getPaint().setAntiAlias(true);//抗锯齿
        title_icon_help.setOnClickListener(this);
        findViewById(R.id.order_refund_back).setOnClickListener(this);
        findViewById(R.id.order_refund_btn_submit).setOnClickListener(this);

        mProgressDialog = new MyProgressBarDialog(this);
        et_money.addTextChangedListener(new MyMoneyTextWatcher(this, et_money));

        if (!MyTextUtil.isEmptyString(techState)) {
            tvSelectStatus.setText(techState);
            // The compensation panel appears only for the "not visited" status and only when the
            // order allows compensation, matching the rule in showSelectStatusDialog.
            if (TextUtils.equals(techState, "技师未上门") && isShowSYPF) {
                pLayout.setVisibility(View.VISIBLE);
            }
        }
        if (!MyTextUtil.isEmptyString(refundReasons)) {
            tvSelectReason.setText(refundReasons);
        }
        if (!MyTextUtil.isEmptyString(note)) {
            et_reason.setText(note);
        }
        // Must run after the panel's visibility is settled above, since the numbering of the list
        // depends on it.
        refreshSMView();
        loadRefundBill();
    }

    /**
     * Builds the refund instructions as a numbered list and shows it in tvSM.
     */
    private void refreshSMView() {
        StringBuilder builder = new StringBuilder();
        String msg1 = "1. 如需变更时间/地址，可直接联系商家修改，无需申请退款；\n";
        builder.append(msg1);
        String msg2 = "2. 服务开始前超2小时可申请全额退款，不足2小时，将根据服务人员出发状态扣除空单费。若服务人员已出发，" +
                "将按30元/人＋远程/ 夜间交通费(如有)扣取；若已到达，将按50元/人＋远程/ 夜间交通费(如有)扣取；\n";
        builder.append(msg2);
        // Items 1 and 2 are fixed; later items are numbered from base. Without compensation, base
        // stays 2 and the rest are 3, 4, 5; with the panel shown, base becomes 3, the compensation
        // line is 3 and the rest are 4, 5, 6.
        int base = 2;
        if (isShowSYPF && pLayout.getVisibility() == View.VISIBLE) {
            base += 1;
            String msg22 = base + ". 如商家在接单后爽约，将全额退款并向您赔付30元；\n";
            builder.append(msg22);
        }
        String msg3 = base + 1 + ". 如申请全额退款，退款时将取消订单，商家不再承担履约义务；\n";
        builder.append(msg3);
        String msg4 = base + 2 + ". 如申请部分退款，退款时订单将确认完成，视为交易完成；\n";
        builder.append(msg4);
        String msg5 = base + 3 + ". 如商家同意退款，将原路退回到您的账户；" +
                "如商家不同意，将提交到位客服仲裁，进行协商处理。";
        builder.append(msg5);

        String tip = builder.toString();
        SpannableString value = new SpannableString(tip);
        // 高亮第2条中的已出发、已到达扣费标准
        value.setSpan(new ForegroundColorSpan(0xFFE94840), 85, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These fixed character offsets fall inside item 2; they stay valid only because items 1
        // and 2 never change and the optional item is inserted after them, so editing msg1 or msg2
        // means recounting them.
        value.setSpan(new ForegroundColorSpan(0xFFE94840), 114, 133, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSM.setText(value);
    }

    /**
     * Refundable amount from the last successful fetch; it prefills the amount field.
     */
    private double refundableAmount;
    private DecimalFormat df;

    /**
     * Fetches the order's paid and refundable amounts with a POST carrying the user id, shows them
     * in tvMoneyInfo and prefills the amount field. With no logged-in user it returns before
     * showing the progress dialog.
     */
    private void loadRefundBill() {
        User user = UserManager.getInstance(this).getUser();
        if (user == null)
            return;
        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("userId", user.getUserId());
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.requestParams = params;
        task.cookiePath = "linjiacookie";
        // The order id is part of the path, so mOrderId must be set before this call.
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/order/" + mOrderId + "/refundable_amount";
        task.mTag = "loadPriceFeesList";
        task.mId = "loadPriceFeesList";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                JSONObject dataObject = obj.optJSONObject("data");
                // If the response has no data object, the labels and field stay as they were, but
                // the progress dialog is still cancelled below.
                if (dataObject != null) {
                    try {
                        double paidAmount = dataObject.optDouble("paidAmount", 0);
                        refundableAmount = dataObject.optDouble("refundableAmount", 0);
                        tvMoneyInfo.setText(String.format("本单实付%s元，可申请退款%s元", df.format(paidAmount), df.format(refundableAmount)));
                        // When editing an earlier application with a saved amount (bill >= 0),
                        // that amount is kept; otherwise, e.g. bill = -1, the field is filled with
                        // the full refundable amount.
                        if (isModify) {
                            if (bill >= 0) {
                                et_money.setText(df.format(bill));
                            } else {
                                et_money.setText(df.format(refundableAmount));
                            }
                        } else {
                            et_money.setText(df.format(refundableAmount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String failMsg, int status, boolean isError) {
                // Shows the failure text and leaves the amount field empty for the user to fill.
                MyToast.showToast(OrderRefundActivity.this, failMsg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.order_refund_back) {
            finish();
        } else if (id == R.id.order_refund_btn_submit) {
            submit();
        } else if (id == R.id.order_refund_p_checkbox_layout) {
            // Toggles the compensation request; submit reads this selected state to decide which
            // confirmation to build and what to send.
            checkBox.setSelected(!checkBox.isSelected());
        } else if (id == R.id.order_refund_tv_pfgz) {
            Intent webPage = new Intent(OrderRefundActivity.this, BannerWebviewActivity.class);
            webPage.putExtra("url", "https://www.company.example/app/xuzhi.html");
            startActivity(webPage);
        } else if (id == R.id.order_refund_btn_select_status) {
            showSelectStatusDialog();
        } else if (id == R.id.order_refund_btn_select_reason) {
            showSelectReasonDialog();
        }
    }

    /**
     * Offers three fixed service statuses. The index is mapped back to the same texts, so the
     * order here and in otherName must match.
     */
    private void showSelectStatusDialog() {
        ActionSheetDialog.createBuilder(this).setCancelButtonTitle("取消")
                .setOtherButtonTitles("技师未上门", "技师已完成服务", "技师上门但未服务")
                .setListener(index -> {
                    if (isShowSYPF && index == 0) {
                        pLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Any status other than "not visited", or an order without compensation,
                        // hides the panel and clears the checkbox so compensation cannot be sent
                        // by mistake.
                        pLayout.setVisibility(View.GONE);
                        checkBox.setSelected(false);
                    }
                    String otherName = index == 0 ? "技师未上门" : index == 1 ? "技师已完成服务" : "技师上门但未服务";
                    tvSelectStatus.setText(otherName);
                    tvSelectStatus.getPaint().setFakeBoldText(true);
                    // The panel may have changed, so the list is renumbered.
                    refreshSMView();
                })
                .show();
    }

    /**
     * Uses the reason list from the server config when it is present and non-empty, otherwise the
     * built-in list of five.
     */
    private void showSelectReasonDialog() {
        String[] reasons = null;
        Config config = UserManager.getInstance(OrderRefundActivity.this).getConfig();
        if (config != null) {
            // The cast assumes the config getter returns an ArrayList; another List type would
            // throw ClassCastException here.
            ArrayList<String> reason_v2 = (ArrayList<String>) config.getRefund_apply_reasons_v2();
            if (reason_v2 != null && !reason_v2.isEmpty()) {
                reasons = reason_v2.toArray(new String[]{});
            }
        }

        if (reasons == null) {
            reasons = new String[]{"与商家协商一致", "不想要了/买多了", "商家不能提供服务", "部分项目未服务", "地址/时间填写错误"};
        }
        // A final copy is needed because reasons is reassigned above and the lambda can capture
        // only effectively final locals.
        final String[] reasonsCopy = reasons;

        ActionSheetDialog.createBuilder(this).setCancelButtonTitle("取消").setOtherButtonTitles(reasons)
                .setListener(index -> {
                    try {
                        // An index outside the array throws here, which the empty catch drops,
                        // leaving the previous reason shown.
                        tvSelectReason.setText(reasonsCopy[index]);
                        tvSelectReason.getPaint().setFakeBoldText(true);
                    } catch (Exception ignored) {

                    }
                }).show();
    }

    /**
     * Checks in order that a status, a reason and a numeric amount were entered, stopping at the
     * first missing one with a dialog, then builds the confirmation that leads to the network
     * submit.
     */
    private void submit() {
        String status = tvSelectStatus.getText().toString();
        if (MyTextUtil.isEmptyString(status)) {
            MyToast.showDialog(this, "请选择服务状态");
            return;
        }
        String reason = tvSelectReason.getText().toString();
        if (MyTextUtil.isEmptyString(reason)) {
            MyToast.showDialog(this, "请选择退款原因");
            return;
        }
        String inputMoney = et_money.getText().toString().trim();
        if (TextUtils.isEmpty(inputMoney)) {
            MyToast.showDialog(this, "请输入退款金额");
            return;
        }
        double money = 0;
        try {
            // Input such as "12.5" parses; text that is not a number ends here with an error
            // dialog.
            money = Double.parseDouble(inputMoney);
        } catch (NumberFormatException e) {
            MyToast.showDialog(this, "输入的金额不正确");
            return;
        }
        final double refundMoney = ArithTool.round(money);
        final String refundRemark = et_reason.getText().toString().trim();

        // A compensation request gets its own warning that the merchant may reject the refund if
        // there was no no-show.
        if (checkBox.isSelected()) {
            final MyConfirmDialog myConfirmDialog = new MyConfirmDialog(OrderRefundActivity.this);
            myConfirmDialog.setTitle("确定申请退款及赔付？");
            myConfirmDialog.setMessage("您的退款申请要求商家在退款的同时额外向您赔付30元爽约金，如果商家没有爽约，可能会驳回您的退款申请。您确定要申请退款并要求爽约赔付吗？");
            myConfirmDialog.setNegativeButton("我再想想", null);
            myConfirmDialog.setPositiveButton("确定提交", v -> {
                myConfirmDialog.dismiss();
                submit(refundMoney, refundRemark, status, reason);
            });
        } else {
            // For an appointment 90 minutes away, ds = 5,400,000, which is between 0 and 7,200,000
            // (two hours), so the empty-order fee warning is chosen; a past time, or time = 0,
            // gives ds <= 0 and the general wording.
            long ds = time - System.currentTimeMillis();//离预约时间的毫秒数
            if (ds > 0 && ds < 7200000L) {
                final MyConfirmDialog myConfirmDialog = new MyConfirmDialog(OrderRefundActivity.this);
                myConfirmDialog.setTitle("确定要申请退款吗？");
                myConfirmDialog.setMessage("该订单商家已接单并安排服务人员，且现在离预约时间不足2小时，退款时商家可能会扣取空单费。" +
                        "如需修改订单信息，可尝试直接联系商家修改。确定要申请退款吗？");
                myConfirmDialog.setNegativeButton("我再想想", null);
                myConfirmDialog.setPositiveButton("确定提交", v -> {
                    myConfirmDialog.dismiss();
                    submit(refundMoney, refundRemark, status, reason);
                });
            } else {
                final MyConfirmDialog myConfirmDialog = new MyConfirmDialog(OrderRefundActivity.this);
                myConfirmDialog.setTitle("确定要申请退款吗？");
                myConfirmDialog.setMessage("该订单商家已接单并安排服务人员，需要由商家同意后才能退款。" +
                        "如需修改订单信息，可尝试直接联系商家修改。确定要申请退款吗？");
                myConfirmDialog.setNegativeButton("我再想想", null);
                myConfirmDialog.setPositiveButton("确定提交", v -> {
                    myConfirmDialog.dismiss();
                    submit(refundMoney, refundRemark, status, reason);
                });
            }
        }
    }

    /**
     * Sends the refund application with the compensation flag read from the checkbox at this
     * moment and isModify marking an edit of an earlier application.
     */
    public void submit(double refundMoney, String refundRemark, String status, String reason) {
        mProgressDialog.show();
        OrderManager.getInstance(this).requestCancelOrder(mOrderId, refundRemark, status, reason, refundMoney
                , checkBox.isSelected(), isModify, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Stops if the activity is already closing, so no toast or result is set
                        // on a finishing screen.
                        if (isFinishing()) {
                            return;
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        MyToast.showToast(OrderRefundActivity.this, "已提交");
                        // Result code 200 tells the calling screen that the refund was submitted;
                        // the activity then closes after a one-second delay.
                        setResult(200);
                        new Handler().postDelayed(() -> OrderRefundActivity.this.finish(), 1000);
                    }

                    @Override
                    public void onFail(String failMsg, int status, boolean isError) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        // A refusal by the server (isError) shows as a dialog, any other failure
                        // as a toast.
                        MyToast.showToast(OrderRefundActivity.this, failMsg, isError);
                    }
                });
    }


    @Override
    protected String currentActivityName() {
        return "OrderRefundActivity";
    }

}
