/*
 * Shows one complaint about an order and lets the user act on it once it has been handled. The
 * Report comes either from the starting Intent or from a request keyed by the order id, and is
 * held in mReport. refreshAllViews rebuilds every section from mReport: the status timeline, the
 * complaint text and images, the handling results, and the action area whose shape depends on the
 * report status. Each action (withdraw, mark resolved, record dissatisfaction, submit a follow-up)
 * posts to the server. Every action except withdraw then calls loadReprotInfo again, so the screen
 * is always redrawn from fresh server data rather than patched locally.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.Report;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityMyComplaintInfoBinding;
import com.android.view.MyConfirmDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class MyComplaintInfoActivity extends MyBaseActivity {

    private ActivityMyComplaintInfoBinding mBinding;
    /**
     * Formats status-item timestamps, which are epoch milliseconds, as minute-precision dates.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private String orderId;
    private boolean fromOrder;
    /**
     * One-shot flag from the Intent; refreshAllViews clears it after the first use so later
     * reloads do not reopen the escalation input.
     */
    private boolean isShowEscalate;

    /**
     * The single piece of state every view is drawn from; it stays null until the Intent supplies
     * it or loadReprotInfo succeeds.
     */
    private Report mReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMyComplaintInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        orderId = getIntent().getStringExtra("myOrderId");
        isShowEscalate = getIntent().getBooleanExtra("isEscalate", false);
        fromOrder = getIntent().getBooleanExtra("fromOrder", false);

        // The typed getSerializableExtra overload exists only from API 33, so older devices fall
        // back to the untyped call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mReport = getIntent().getSerializableExtra("report", Report.class);
        } else {
            mReport = (Report) getIntent().getSerializableExtra("report");
        }

        mBinding.mriBtnBack.setOnClickListener(this);
        mBinding.mriBtnOrderInfo.setOnClickListener(this);
        mBinding.mriBtnCancel.setOnClickListener(this);
        mBinding.mriUoBtnEscalateComplaint.setOnClickListener(this);
        mBinding.mriUoBtnResolved.setOnClickListener(this);
        mBinding.mriUoBtnSubmit.setOnClickListener(this);

        // Keeps submit disabled while the trimmed input is empty, so whitespace-only text cannot
        // be sent; setComplaintEscalateStatus relies on this when it clears the field.
        mBinding.mriUoEtInput.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.mriUoBtnSubmit.setEnabled(false);
                    mBinding.mriUoBtnSubmit.setAlpha(0.5F);
                } else {
                    mBinding.mriUoBtnSubmit.setEnabled(true);
                    mBinding.mriUoBtnSubmit.setAlpha(1.0F);
                }
            }
        });

        // With no Report in the Intent the screen waits for the network; otherwise it draws
        // immediately without a request.
        if (mReport == null) {
            loadReprotInfo();
        } else {
            refreshAllViews();
        }
    }

    @Override
    protected void myOnClick(View v) {
        final int id = v.getId();
        if (id == R.id.mri_btn_back) {
            finish();

        } else if (id == R.id.mri_btn_order_info) {
            // When the caller says it came from an order, this closes the screen instead of
            // starting another OrderDetailsActivity on top.
            if (fromOrder) {
                finish();
            } else {
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("myOrderId", orderId);
                startActivity(intent);
            }

        } else if (id == R.id.mri_btn_cancel) {
            final MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("撤销投诉");
            dialog.setMessage("确定要撤销并删除本次投诉记录吗？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v1 -> {
                dialog.dismiss();
                // Status 2 is the withdraw code handled in uploadReportStatus, which closes the
                // screen on success.
                uploadReportStatus(2);
            });
            dialog.show();

        } else if (id == R.id.mri_uo_btn_escalate_complaint) {
            // With other complaints already present the dissatisfaction is posted at once as
            // status -1; otherwise the input box is opened so the user can describe the problem.
            if (mReport.isHasOther()) { // 有其他投诉时直接提交不满，无需填写详情
                uploadReportStatus(-1);
            } else {
                setComplaintEscalateStatus();
            }

        } else if (id == R.id.mri_uo_btn_resolved) {
            // The resolved look (mode 2) is shown as a preview while the dialog is open;
            // cancelling restores mode 1, and confirming posts status 1.
            setComplaintButtonStatus(2);
            final MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("问题已解决");
            dialog.setMessage("很高兴您的问题已解决！感谢您的确认，本次投诉通道即将关闭。如有任何需要，欢迎随时联系官方客服。");
            dialog.setNegativeButton("取消", v12 -> {
                dialog.dismiss();
                setComplaintButtonStatus(1);
            });
            dialog.setPositiveButton("确定", v1 -> {
                dialog.dismiss();
                uploadReportStatus(1);
            });
            dialog.show();

        } else if (id == R.id.mri_uo_btn_submit) {
            // The text is trimmed again here, matching the check that enables the button.
            submitReport(mBinding.mriUoEtInput.getText().toString().trim());
        }
    }

    /**
     * Switches the action area to escalation input: the escalate button turns red and is disabled,
     * and the resolved button is greyed but stays enabled. Clearing the text fires the watcher,
     * which disables submit until something is typed. Focus is requested before the soft keyboard
     * is shown so the keyboard attaches to the input.
     */
    private void setComplaintEscalateStatus() {
        mBinding.mriUoBtnEscalateComplaint.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnEscalateComplaint, R.mipmap.img_complaint_escalate_2);
        mBinding.mriUoBtnEscalateComplaint.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.style_red), 0.5F));

        mBinding.mriUoBtnResolved.setTextColor(ContextCompat.getColor(this, R.color.complaint_info_c0));
        MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnResolved, R.mipmap.img_complaint_resolved_0);
        mBinding.mriUoBtnResolved.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.view_line_3), 0.5F));

        mBinding.mriUoBtnEscalateComplaint.setEnabled(false);

        mBinding.mriUoEtInput.setVisibility(View.VISIBLE);
        mBinding.mriUoBtnSubmit.setVisibility(View.VISIBLE);
        mBinding.mriUoEtInput.setText("");

        mBinding.mriUoEtInput.requestFocus();
        showSoftInput(mBinding.mriUoEtInput);
    }

    // mode = 1 默认状态
    // mode = 2 问题已解决
    // mode = 3 问题未解决
    private void setComplaintButtonStatus(int mode) {
        // Mode 1 enables both buttons with neutral styling. Modes 2 and 3 disable both and paint
        // only the chosen one red. Any other value leaves the views unchanged.
        if (mode == 1) {
            mBinding.mriUoEtInput.setVisibility(View.GONE);
            mBinding.mriUoBtnSubmit.setVisibility(View.GONE);

            mBinding.mriUoBtnEscalateComplaint.setEnabled(true);
            mBinding.mriUoBtnResolved.setEnabled(true);

            mBinding.mriUoBtnEscalateComplaint.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnEscalateComplaint, R.mipmap.img_complaint_escalate_1);
            mBinding.mriUoBtnEscalateComplaint.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.text_1), 0.5F));

            mBinding.mriUoBtnResolved.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnResolved, R.mipmap.img_complaint_resolved_2);
            mBinding.mriUoBtnResolved.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.text_1), 0.5F));

        } else if (mode == 2) {
            mBinding.mriUoEtInput.setVisibility(View.GONE);
            mBinding.mriUoBtnSubmit.setVisibility(View.GONE);

            mBinding.mriUoBtnEscalateComplaint.setEnabled(false);
            mBinding.mriUoBtnResolved.setEnabled(false);

            mBinding.mriUoBtnEscalateComplaint.setTextColor(ContextCompat.getColor(this, R.color.complaint_info_c0));
            MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnEscalateComplaint, R.mipmap.img_complaint_escalate_0);
            mBinding.mriUoBtnEscalateComplaint.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.view_line_3), 0.5F));

            mBinding.mriUoBtnResolved.setTextColor(ContextCompat.getColor(this, R.color.style_red));
            MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnResolved, R.mipmap.img_complaint_resolved_2);
            mBinding.mriUoBtnResolved.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.style_red), 0.5F));

        } else if (mode == 3) {
            mBinding.mriUoEtInput.setVisibility(View.GONE);
            mBinding.mriUoBtnSubmit.setVisibility(View.GONE);

            mBinding.mriUoBtnEscalateComplaint.setEnabled(false);
            mBinding.mriUoBtnResolved.setEnabled(false);

            mBinding.mriUoBtnEscalateComplaint.setTextColor(ContextCompat.getColor(this, R.color.style_red));
            MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnEscalateComplaint, R.mipmap.img_complaint_escalate_2);
            mBinding.mriUoBtnEscalateComplaint.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.style_red), 0.5F));

            mBinding.mriUoBtnResolved.setTextColor(ContextCompat.getColor(this, R.color.complaint_info_c0));
            MyTextUtil.setTextViewLeftDrawable(this, mBinding.mriUoBtnResolved, R.mipmap.img_complaint_resolved_0);
            mBinding.mriUoBtnResolved.setBackground(MyTextUtil.getGradientDrawable(0, 5.0F, ContextCompat.getColor(this, R.color.view_line_3), 0.5F));
        }
    }

    /**
     * Fetches the report for orderId and redraws on success; it also serves as the refresh step
     * after every server action except withdraw. With no logged-in user it returns before showing
     * any progress dialog.
     */
    private void loadReprotInfo() {
        User mUser = UserManager.getInstance(this).getUser();
        if (mUser == null) {
            return;
        }
        showProgressDialog();

        String userId = mUser.getUserId();
        String requestUrl = DaowayApplication.BASE_URL + "/daoway/rest/tipoff/" + orderId + "/details?userId=" + userId;

        DownloadTask task = new DownloadTask();
        task.mUrl = requestUrl;
        task.mTag = "loadReprotInfo";
        // The order id is added to the task id so requests for different orders get different ids.
        task.mId = "loadReprotInfo" + orderId;
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Report.parserReportByJsonObject receives the "data" object, which is null if the
                // key is absent; refreshAllViews then does nothing while mReport is null.
                JSONObject data = response.optJSONObject("data");
                mReport = Report.parserReportByJsonObject(data);
                refreshAllViews();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                MyToast.showToast(MyComplaintInfoActivity.this, message, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Redraws everything from mReport; it is safe to call repeatedly because each list container
     * is cleared before it is refilled.
     */
    private void refreshAllViews() {
        if (mReport == null) {
            return;
        }
        mBinding.mriAllLayout.setVisibility(View.VISIBLE);
        refreshComplaintStatusView();

        if (!MyTextUtil.isEmptyString(mReport.getTipType())) {
            mBinding.mriTvReportType.setVisibility(View.VISIBLE);
            mBinding.mriTvReportType.setText(mReport.getTipType());
        } else {
            mBinding.mriTvReportType.setVisibility(View.GONE);
        }
        if (!MyTextUtil.isEmptyString(mReport.getContent())) {
            mBinding.mriTvReportNote.setVisibility(View.VISIBLE);
            mBinding.mriTvReportNote.setText(mReport.getContent());
        } else {
            mBinding.mriTvReportNote.setVisibility(View.GONE);
        }
        refreshImagesView();

        // This reads the image container's child count, so it must run after refreshImagesView has
        // refilled that container.
        boolean isMainShow = mBinding.mriTvReportType.getVisibility() == View.VISIBLE
                || mBinding.mriTvReportNote.getVisibility() == View.VISIBLE
                || mBinding.mriImgItemLayout.getChildCount() > 0;
        mBinding.mriReportMainLayout.setVisibility(isMainShow ? View.VISIBLE : View.GONE);

        // refreshResultView sets the cancel button's visibility, but the status switch below sets
        // it again in every branch, so the switch decides its final state.
        refreshResultView();

        switch (mReport.getStatus()) {
            case "NEW":
                mBinding.mriBtnCancel.setVisibility(View.VISIBLE);
                mBinding.mriUserOperationLayout.setVisibility(View.GONE);
                break;
            case "PENDING":
                mBinding.mriBtnCancel.setVisibility(View.VISIBLE);
                mBinding.mriUserOperationLayout.setVisibility(View.GONE);
                break;
            case "DONE":
                mBinding.mriBtnCancel.setVisibility(View.GONE);
                mBinding.mriUserOperationLayout.setVisibility(View.VISIBLE);
                mBinding.mriUoEtInput.setVisibility(View.GONE);
                mBinding.mriUoBtnSubmit.setVisibility(View.GONE);

                // A previous feedback of -1 means dissatisfaction was already recorded, so the
                // buttons open locked in mode 3; otherwise they open in mode 1 and can be used.
                int mode = mReport.getMyNewFeedback() == -1 ? 3 : 1;
                setComplaintButtonStatus(mode);

                // The button label changes with hasOther because the click handler also branches
                // on it: with other complaints the tap posts directly, and without them it asks
                // for details.
                if (mReport.isHasOther()) {
                    mBinding.mriUoBtnEscalateComplaint.setText("问题未解决");
                } else {
                    mBinding.mriUoBtnEscalateComplaint.setText("问题未解决，需要升级投诉");
                }
                break;
            case "END":
            case "APPEND_NEW":
            case "APPEND_PENDING":
            default:
                mBinding.mriBtnCancel.setVisibility(View.GONE);
                mBinding.mriUserOperationLayout.setVisibility(View.GONE);
                break;
        }

        // This runs whatever the status is; posting it 100 ms later lets it run after the current
        // layout pass instead of inside it.
        if (isShowEscalate) { // 需要时直接显示升级投诉状态
            isShowEscalate = false;
            new Handler().postDelayed(this::setComplaintEscalateStatus, 100); // 延迟0.1秒
        }
    }

    private void refreshComplaintStatusView() {
        mBinding.mriStatusItemLayout.removeAllViews();

        ArrayList<Report.ReportStatusItem> statusItems = mReport.getStatusItems();
        if (statusItems == null || statusItems.isEmpty()) {
            return;
        }

        if (mReport.isOpenStatus()) {
            for (int i = 0; i < statusItems.size(); i++) {
                Report.ReportStatusItem item = statusItems.get(i);

                int line = 2; // 中间
                if (i == 0) {
                    line = 3; // 第一个
                } else if (i == statusItems.size() - 1) {
                    line = 1; // 最后一个
                }

                int switchMode = 0;
                if (i == statusItems.size() - 1) {
                    switchMode = 2; // 收起全部状态
                }

                boolean isNewComplaint = i == 1; // 第二项
                View view = createStatusItemView(item, line, switchMode, isNewComplaint);
                mBinding.mriStatusItemLayout.addView(view);
            }
        } else {
            Report.ReportStatusItem item = statusItems.get(0);

            int switchMode = 0;
            if (statusItems.size() > 1) {
                switchMode = 1; // 查看全部状态
            }

            int line = 0; // 仅一项
            if (statusItems.size() > 1) {
                line = 4; // 收起状态，有多项
            }

            boolean isNewComplaint = false;
            View view = createStatusItemView(item, line, switchMode, isNewComplaint);
            mBinding.mriStatusItemLayout.addView(view);
        }
    }

    /**
     * Inflates one timeline row. line picks how the connector segments are drawn, and codes 0, 3
     * and 4 also enlarge and highlight the row. switchMode 1 or 2 shows the expand or collapse
     * toggle. isNewComplaint paints the upper connector red and shows the extra segment.
     */
    private View createStatusItemView(Report.ReportStatusItem item, int line, int switchMode, boolean isNewComplaint) {
        View view = View.inflate(this, R.layout.item_complaint_info_status_layout, null);
        View line1 = view.findViewById(R.id.item_cis_line_1);
        View line2 = view.findViewById(R.id.item_cis_line_2);
        View line3 = view.findViewById(R.id.item_cis_line_3);
        View line4 = view.findViewById(R.id.item_cis_line_4);
        View point10 = view.findViewById(R.id.item_cis_point_10);
        View point16 = view.findViewById(R.id.item_cis_point_16);
        TextView tvTitle = view.findViewById(R.id.item_cis_tv_title);
        TextView tvDate = view.findViewById(R.id.item_cis_tv_date);
        TextView tvSwitch = view.findViewById(R.id.item_cis_tv_switch);

        // line = 0 : 仅一项
        // line = 1 : 最后一个
        // line = 2 : 中间
        // line = 3 : 第一个
        // line = 4 : 收起状态，有多项
        if (line == 4) {
            line3.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (line == 1) {
            line1.setBackgroundColor(0xFFC0C0C0);
        } else if (line == 2) {
            line1.setBackgroundColor(0xFFC0C0C0);
            line2.setBackgroundColor(0xFFC0C0C0);
        } else if (line == 3) {
            line2.setBackgroundResource(R.color.style_red);
        }

        // Highlighted rows are 58 dp tall, with an outlined red point, an 18 sp red title and a
        // bold 13 sp date.
        if (line == 0 || line == 3 || line == 4) {
            // 突出显示
            view.findViewById(R.id.item_cis_item_layout).getLayoutParams().height = DisplayUtil.dip2px(this, 58.0F);
            point16.setVisibility(View.VISIBLE);
            point16.setBackground(MyTextUtil.getGradientDrawable(
                    ContextCompat.getColor(this, R.color.view_bg_2), 8.0F,
                    ContextCompat.getColor(this, R.color.style_red), .5F));
            point10.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.style_red), 5.0F));

            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.style_red));

            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvDate.getPaint().setFakeBoldText(true);
        } else {
            point10.setBackground(MyTextUtil.getGradientDrawable(0xFFC0C0C0, 5.0F));
        }

        if (isNewComplaint) {
            line1.setBackgroundResource(R.color.style_red);
            line4.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(MyTextUtil.getStringDefaultEmpty(item.getTitle()));

        // A time of zero or less leaves the date view in its inflated state, so rows without a
        // timestamp get no date text.
        if (item.getTime() > 0) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(sdf.format(new Date(item.getTime())));
        }

        if (switchMode == 1) {
            tvSwitch.setVisibility(View.VISIBLE);
            tvSwitch.setText("查看全部状态");
            MyTextUtil.setTextViewRightDrawable(this, tvSwitch, R.mipmap.img_gray_arrow_8_5_down);
        } else if (switchMode == 2) {
            tvSwitch.setVisibility(View.VISIBLE);
            tvSwitch.setText("收起全部状态");
            MyTextUtil.setTextViewRightDrawable(this, tvSwitch, R.mipmap.img_gray_arrow_8_5_up);
        }

        // switchMode 1 opens the full list; any other value closes it, and only the rebuilt
        // timeline changes. Repeated fast taps are ignored, and any exception during the redraw is
        // swallowed.
        tvSwitch.setOnClickListener(v -> {
            if (!Util.isFastDoubleClick()) {
                try {
                    mReport.setOpenStatus(switchMode == 1);
                    refreshComplaintStatusView();
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    /**
     * Treats imgUrls as a comma-separated list. String.split drops trailing empty pieces, so
     * "a,b," yields two thumbnails. The index given to each thumbnail is its position in this
     * split.
     */
    private void refreshImagesView() {
        String imgUrls = mReport.getImgUrls();
        if (!MyTextUtil.isEmptyString(imgUrls)) {
            mBinding.mriImgItemLayout.setVisibility(View.VISIBLE);
            mBinding.mriImgItemLayout.removeAllViews();

            if (imgUrls.contains(",")) {
                String[] imgUrl = imgUrls.split(",");
                for (int i = 0; i < imgUrl.length; i++) {
                    View imageView = createImageView(imgUrl[i], i);
                    mBinding.mriImgItemLayout.addView(imageView);
                }
            } else {
                View imageView = createImageView(imgUrls, 0);
                mBinding.mriImgItemLayout.addView(imageView);
            }
        } else {
            mBinding.mriImgItemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Thumbnails are 40 dp squares with an end margin of one eighth of that size (5 dp), placed in
     * a horizontal row.
     */
    private View createImageView(final String imgUrl, int index) {
        int size = DisplayUtil.dip2px(this, 40.0F);
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMarginEnd((int) (size / 8F));
        imageView.setLayoutParams(lp);

        MyImageLoader.getInstance().loadRoundCenterImageE(this, imgUrl, R.mipmap.img_pic_default, 3, imageView);

        // The full image list is rebuilt from mReport on each tap, and index is the position
        // within that list, so the viewer opens on the tapped picture.
        imageView.setOnClickListener(v -> {
            ArrayList<ShareData> bigImageList = getBigImageList();
            if (!bigImageList.isEmpty()) {
                Intent intent = new Intent(this, TouchImageActivity.class);
                intent.putExtra("imageData", bigImageList);
                intent.putExtra("isAllowLongClick", false);
                intent.putExtra("position", index);
                startActivity(intent);
            }
        });
        return imageView;
    }

    /**
     * Splits imgUrls exactly as refreshImagesView does, so list positions line up with the
     * thumbnail indices.
     */
    private ArrayList<ShareData> getBigImageList() {
        ArrayList<ShareData> imageList = new ArrayList<>();

        String imgUrls = mReport.getImgUrls();
        if (imgUrls.contains(",")) {
            String[] imgUrl = imgUrls.split(",");
            for (String s : imgUrl) {
                ShareData shareData = new ShareData();
                shareData.setImgUrl(s);
                imageList.add(shareData);
            }
        } else {
            ShareData shareData = new ShareData();
            shareData.setImgUrl(imgUrls);
            imageList.add(shareData);
        }
        return imageList;
    }

    /**
     * Clears and refills the handling results; the cancel button is hidden when results exist and
     * shown when there are none.
     */
    private void refreshResultView() {
        mBinding.mriResultItemLayout.removeAllViews();
        ArrayList<Report.ReportResultItem> resultItems = mReport.getResultItems();
        if (resultItems != null && !resultItems.isEmpty()) {
            mBinding.mriBtnCancel.setVisibility(View.GONE); //有处理结果不能再撤销
            for (Report.ReportResultItem item : resultItems) {
                View view = createResultItemView(item);
                mBinding.mriResultItemLayout.addView(view);
            }
        } else {
            mBinding.mriBtnCancel.setVisibility(View.VISIBLE);
        }
    }

    private View createResultItemView(Report.ReportResultItem item) {
        View view = View.inflate(this, R.layout.item_complaint_info_result_layout, null);
        TextView tvTitle = view.findViewById(R.id.item_cir_tv_title);
        TextView tvDesc = view.findViewById(R.id.item_cir_tv_desc);

        tvTitle.setText(MyTextUtil.getStringDefaultEmpty(item.getTitle()));

        if (!MyTextUtil.isEmptyString(item.getDesc())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getDesc());
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Posts the user's feedback on the latest complaint entry (myNewId): 2 withdraws, 1 marks
     * resolved, -1 records dissatisfaction. The same id goes in both the path and the body.
     */
    private void uploadReportStatus(final int status) {
        if (mReport == null) {
            return;
        }
        String id = mReport.getMyNewId();

        showProgressDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", id);
        requestParams.addBodyParameter("status", String.valueOf(status));
        requestParams.setPost(true);
        String requestUrl = DaowayApplication.BASE_URL + "/daoway/rest/tipoff/" + id + "/feedback";

        DownloadTask task = new DownloadTask();
        task.requestParams = requestParams;
        task.mUrl = requestUrl;
        task.mTag = "uploadReportStatus";
        // The status is part of the task id, so different feedback values get different task ids.
        task.mId = "uploadReportStatus" + status;
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // RESULT_OK is set before branching so the caller sees a change for every status.
                setResult(RESULT_OK);
                if (status == 2) {
                    MyToast.showToast("撤销成功");
                    // A withdrawn complaint is not reloaded; the screen closes one second after
                    // the toast, and the progress dialog is not cancelled first.
                    new Handler().postDelayed(() -> finish(), 1000);
                    return;
                } else if (status == 1) {
                    MyToast.showToast("感谢您的反馈，本次投诉已处理完毕，若有其他问题敬请联系官方客服");
                } else if (status == -1) {
                    MyToast.showToast("您的不满我们已记录，感谢您帮助我们持续改进服务");
                }
                // The progress dialog from this upload is not cancelled here; the reload shows its
                // own and cancels it when it finishes.
                loadReprotInfo();
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                MyToast.showToast(MyComplaintInfoActivity.this, message, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Files a follow-up complaint with the typed text, copying the user, service and order ids
     * from the current report. main is 0 and contact is false. On success the report is reloaded
     * so the new entry appears in the timeline.
     */
    private void submitReport(final String content) {
        if (mReport == null) {
            return;
        }
        showProgressDialog();

        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.addBodyParameter("main", 0);
        requestParams.addBodyParameter("userId", mReport.getUserId());
        requestParams.addBodyParameter("serviceId", mReport.getServiceId());
        requestParams.addBodyParameter("orderId", mReport.getOrderId());
        requestParams.addBodyParameter("content", content);
        requestParams.addBodyParameter("contact", false);

        String requestUrl = DaowayApplication.BASE_URL + "/daoway/rest/tipoff";

        DownloadTask task = new DownloadTask();
        task.requestParams = requestParams;
        task.mUrl = requestUrl;
        task.mTag = "submitReport";
        task.mId = "submitReport";
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Like the feedback path, the progress dialog is closed by the reload's callbacks,
                // not here.
                loadReprotInfo();
                setResult(RESULT_OK);
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                MyToast.showToast(MyComplaintInfoActivity.this, message, isError);
                cancelProgressDialog();
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return "MyComplaintInfoActivity";
    }

}
