/*
 * Shows a bottom-sheet dialog that lists technicians similar to a given title and opens a
 * technician's detail screen when a row is tapped. The constructor sets the content layout and
 * wires the views through initView; showDialog then opens the sheet and binds the list through the
 * inner adapter. The adapter reads the caller's technician list, held by reference in a field, at
 * each bind, and the row click handler passes that same list to the application object. If the
 * constructor gets a null or finishing activity it sets no fields, so later calls do nothing.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.TechnicianInfosActivity;
import com.android.application.DaowayApplication;
import com.android.bean.CategoryTags;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ItemSearchPictureResuleLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 搜索【与“xxx”相似的技师】底部弹窗
 */
public class MyTechInfoSearchResultDialog {
    /**
     * Host activity, used as the context for views, image loading, colours, the login check and
     * starting the detail screen; stays null when the constructor returns early.
     */
    private Activity activity;
    private MyBottomSheetDialog mDialog;
    private View noDataLayout;
    private RecyclerView mRecyclerView;
    private MyTechAdapter mAdapter;
    /**
     * Caller's list, kept by reference and read by the adapter on every bind; may be null, in
     * which case the adapter reports zero rows.
     */
    private ArrayList<Technician> techList;

    public MyTechInfoSearchResultDialog(Activity activity, String title, ArrayList<Technician> techList) {
        // Returning here leaves mDialog null, so showDialog returns at once and isShowing returns
        // false instead of touching a dialog that was never built.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.techList = techList;
        mDialog = new MyBottomSheetDialog(activity);
        // Must run before initView, because initView finds every view by id inside this content
        // layout.
        mDialog.setContentView(R.layout.dialog_tech_info_search_result_layout);
        initView(title);
    }

    public void showDialog() {
        if (mDialog == null) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        // Runs on every showDialog that has a dialog, even if it is already open. The first call creates the
        // adapter; later calls only notify it. The caller's list is kept by reference, so changes
        // to it appear on the next showDialog.
        refreshRecyclerView();
    }

    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyTechAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The empty-state layout appears only when there are no rows, e.g. a null or empty
        // techList, and is hidden as soon as at least one technician exists.
        noDataLayout.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Called once from the constructor; sets the title text, the empty-state text and icon, the
     * list's layout manager, the sheet height and the navigation bar colour.
     */
    private void initView(String title) {
        MyOnClickListener mClickListener = new MyOnClickListener();
        mDialog.findViewById(R.id.dtisr_btn_close).setOnClickListener(mClickListener);
        ((TextView) mDialog.findViewById(R.id.dtisr_tv_title)).setText(String.format("与“%s”相似的技师", MyTextUtil.getStringDefaultEmpty(title)));
        noDataLayout = mDialog.findViewById(R.id.nodata_layout);
        ((TextView) mDialog.findViewById(R.id.nodata_tv_msg)).setText("暂无相似技师");

        // 初始化 RecyclerView
        mRecyclerView = mDialog.findViewById(R.id.dtisr_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Looks up the same empty-message view again to give it a top icon alongside the text set
        // just above.
        TextView noDataTextView = mDialog.findViewById(R.id.nodata_tv_msg);
        MyTextUtil.setTextViewTopDrawable(activity, noDataTextView, R.mipmap.img_nodata_search_icon);

        // 设置弹窗内容高度为屏幕高度的 85%
        ViewGroup.LayoutParams layoutParams = mDialog.findViewById(R.id.bs_dialog_content_layout).getLayoutParams();
        // Changes the height on the existing LayoutParams object to 85% of the screen height, e.g.
        // a 2000 px screen gives (int)(2000 × 0.85) = 1700 px.
        layoutParams.height = (int) (Util.getScreenHeight(activity) * 0.85f);

        Window mWindow = mDialog.getWindow();
        if (mWindow != null) {
            mWindow.setNavigationBarColor(ContextCompat.getColor(activity, R.color.view_bg_6));
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        public MyOnClickListener() {
            super();
        }

        @Override
        public void onClick(View v) {
            // Taps that Util.isFastDoubleClick rejects are ignored, so a quick double tap on close
            // only dismisses once.
            if (Util.isFastDoubleClick()) {
                return;
            }
            if (v.getId() == R.id.dtisr_btn_close) {
                closeDialog();
            }
        }
    }

    /**
     * Returns true at once when user info is present; otherwise it opens the login dialog and
     * returns false, and the caller's work then continues only through the listener's onSuccess.
     */
    private boolean checkIsLogin(UserManager.LoginListener loginListener) {
        User user = UserManager.getInstance(activity).getUserInfo();
        if (user == null) {
            // 未登录，展示登录弹窗，登录结果通过 loginListener 回调
            LoginDialog.getInstance().setInfo(activity, loginListener);
            return false;
        } else {
            // 已经登录
            return true;
        }
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Binds each technician into a ViewBinding row; it holds no copy of the data and always reads
     * the outer techList, so notifyDataSetChanged after the list changes is enough to update it.
     */
    private class MyTechAdapter extends RecyclerView.Adapter<MyTechAdapter.TechViewHolder> {
        public MyTechAdapter() {
            super();
        }

        @NonNull
        @Override
        public TechViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 使用 ViewBinding 加载布局
            ItemSearchPictureResuleLayoutBinding binding = ItemSearchPictureResuleLayoutBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new TechViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull TechViewHolder holder, int position) {
            onBindTechViewHolder(holder.itemBinding, position);
        }

        private void onBindTechViewHolder(ItemSearchPictureResuleLayoutBinding binding, int position) {
            // position comes from RecyclerView and is within getItemCount, so it indexes techList
            // directly.
            Technician technician = techList.get(position);
            // 判断是否启用自动缩放
            boolean isAutoScale = !Util.isScreenWidth600(activity)
                    && Util.isScreenWHMaximumRate(activity, 1.5f);
            // 设置自动缩放
            binding.isprItemLayout.setAutoScaleEnable(isAutoScale);

            // 设置Tag
            binding.isprItemLayout.setTag(technician.getDwid());

            // 设置图片
            MyImageLoader.getInstance().loadRoundImagePH(activity, technician.getPhotoURL(),
                    R.mipmap.img_pic_default, 5, binding.isprIvPic);

            // 设置姓名
            binding.isprTvName.setText(MyTextUtil.getStringDefaultEmpty(technician.getName()));

            // 设置时间
            long nextAppointTime = technician.getNextAppointTime();
            // nextAppointTime is epoch milliseconds; today and tomorrow show only the hour and
            // minute, any other case shows month and day, each with a matching label.
            Date date = new Date(nextAppointTime);
            if (technician.isTodayCanAppointment()) {
                binding.isprAheadHoursTextview.setText("今日可约");
                binding.isprAheadHours.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
            } else if (technician.isTomorrowCanAppointment()) {
                binding.isprAheadHoursTextview.setText("明日可约");
                binding.isprAheadHours.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
            } else {
                binding.isprAheadHoursTextview.setText("最近可约");
                binding.isprAheadHours.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
            }

            // Colour rule: in scope with status 1 and a next slot later than four hours from now
            // gives the orange style, e.g. now 10:00 and next slot 15:00 is past 14:00; in scope
            // with status 1 and an earlier slot gives red; anything else is grey.
            if (technician.isInScope() && technician.getStatus() == 1) {
                if (nextAppointTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
                    binding.isprAheadHoursLayout.setBackground(MyTextUtil.getGradientDrawable(0xFFF39A00, 2.0f));
                    binding.isprAheadHours.setTextColor(0xFFF39A00);
                    binding.isprAheadHours.setBackground(MyTextUtil.getGradientDrawable(
                            ContextCompat.getColor(activity, R.color.style_white), new float[]{0, 2, 2, 0}, 0xFFF39A00, 0.5f));
                } else {
                    binding.isprAheadHoursLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                    binding.isprAheadHours.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
                    binding.isprAheadHours.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_red);
                }
            } else {
                binding.isprAheadHoursLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
                binding.isprAheadHours.setTextColor(0xFFC0C0C0);
                binding.isprAheadHours.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
            }

            // 设置编号
            binding.isprTvDwid.setText(technician.getDwid());

            String age = technician.getAge();
            // Age is shown with a "岁" suffix only when present; the view is hidden otherwise, so a
            // recycled row never shows a previous technician's age.
            if (!MyTextUtil.isEmptyString(age)) {
                binding.isprTvAge.setVisibility(View.VISIBLE);
                binding.isprTvAge.setText(String.format("%s岁", age));
            } else {
                binding.isprTvAge.setVisibility(View.GONE);
            }

            String tags = technician.getTags();
            if (!MyTextUtil.isEmptyString(tags)) {
                binding.isprTvTag.setVisibility(View.VISIBLE);
                binding.isprTvTag.setText(tags);
            } else {
                binding.isprTvTag.setVisibility(View.GONE);
            }

            // 设置技师描述
            if (technician.getTopRankingView() == null || MyTextUtil.isEmptyString(technician.getTopRankingView().getDesc())) {
                // No ranking text: the ranking layout is hidden and the plain description is shown
                // instead.
                binding.isprTvReason.setVisibility(View.GONE);
                binding.isprRankingLayout.setVisibility(View.GONE);
                binding.isprAttrTvDesc.setVisibility(View.VISIBLE);
                binding.isprAttrTvDesc.setText(MyTextUtil.getStringDefaultEmpty(technician.getDescription()));

            } else {
                // With ranking text the description view is hidden, so only one of the two is
                // visible; the ranking colours follow dark mode at bind time.
                binding.isprTvReason.setVisibility(View.GONE);
                // 展示顶部排行
                binding.isprRankingLayout.setVisibility(View.VISIBLE);
                boolean isDarkModel = DarkModeUtils.isDarkMode(activity);
                binding.isprTvRanking.setTextColor(isDarkModel ? 0xFFD68AF9 : 0xFF58067E);
                binding.isprRankingLayout.setBackground(MyTextUtil.getGradientDrawable(isDarkModel ? 0xFF333333 : 0xFFF8EBFE, 3.0f));
                binding.isprTvRanking.setText(technician.getTopRankingView().getDesc());
                // 隐藏属性描述
                binding.isprAttrTvDesc.setVisibility(View.GONE);
            }

            // 获取并展示属性标签
            binding.isprAttrLayout1.setVisibility(View.INVISIBLE);
            // All four attribute slots are reset first because rows are recycled; INVISIBLE keeps
            // their space, so rows with fewer attributes keep the same height.
            binding.isprAttrLayout2.setVisibility(View.INVISIBLE);
            binding.isprAttrLayout3.setVisibility(View.INVISIBLE);
            binding.isprAttrLayout4.setVisibility(View.INVISIBLE);

            // 获取属性标签集合
            ArrayList<CategoryTags> searchTechAttrList = new ArrayList<>();
            // Fills the empty list with the technician's attributes; each entry's id is shown as
            // the key and its name as the value.
            Util.resetSearchTechAttributes(searchTechAttrList, technician);
            if (!searchTechAttrList.isEmpty()) {
                // Entry i goes to slot i+1 and the loop stops after the fourth, so a technician
                // with six attributes shows only the first four.
                for (int i = 0; i < searchTechAttrList.size(); i++) {
                    CategoryTags categoryTags = searchTechAttrList.get(i);
                    if (i == 0) {
                        binding.isprAttrLayout1.setVisibility(View.VISIBLE);
                        binding.isprAttrTvKey1.setText(categoryTags.getId());
                        binding.isprAttrTvValue1.setText(categoryTags.getName());
                    } else if (i == 1) {
                        binding.isprAttrLayout2.setVisibility(View.VISIBLE);
                        binding.isprAttrTvKey2.setText(categoryTags.getId());
                        binding.isprAttrTvValue2.setText(categoryTags.getName());
                    } else if (i == 2) {
                        binding.isprAttrLayout3.setVisibility(View.VISIBLE);
                        binding.isprAttrTvKey3.setText(categoryTags.getId());
                        binding.isprAttrTvValue3.setText(categoryTags.getName());
                    } else if (i == 3) {
                        binding.isprAttrLayout4.setVisibility(View.VISIBLE);
                        binding.isprAttrTvKey4.setText(categoryTags.getId());
                        binding.isprAttrTvValue4.setText(categoryTags.getName());
                        // 最多展示4个，直接结束循环
                        break;
                    }
                }
            }

            // 设置店铺
            if (technician.isServiceIdSpecifyShop() || MyTextUtil.isEmptyString(technician.getServiceTitle())) {
                // The shop is hidden when the technician's service is tied to a specified shop or
                // has no title; the text is also cleared so a recycled row does not keep an old
                // shop name.
                binding.isprIvShop.setVisibility(View.GONE);
                binding.isprTvShop.setText("");
            } else {
                binding.isprIvShop.setVisibility(View.VISIBLE);
                binding.isprTvShop.setText(technician.getServiceTitle());
            }

            // The out-of-scope label shows only when the technician is not in scope.
            binding.isprTvInScope.setVisibility(technician.isInScope() ? View.GONE : View.VISIBLE);

            // 设置距离
            String distanceView = technician.getDistanceView();
            // Distance is shown with a "km" suffix, e.g. "3.2" becomes "3.2km"; both the icon and
            // text are hidden when it is empty.
            if (!MyTextUtil.isEmptyString(distanceView)) {
                binding.isprIvDistance.setVisibility(View.VISIBLE);
                binding.isprTvDistance.setVisibility(View.VISIBLE);
                binding.isprTvDistance.setText(String.format("%skm", distanceView));
            } else {
                binding.isprIvDistance.setVisibility(View.GONE);
                binding.isprTvDistance.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Guards against a null list so the adapter and the empty-state check see zero rows.
            return techList == null ? 0 : techList.size();
        }

        // ViewHolder 使用 ViewBinding
        private class TechViewHolder extends RecyclerView.ViewHolder {
            private final ItemSearchPictureResuleLayoutBinding itemBinding;

            public TechViewHolder(ItemSearchPictureResuleLayoutBinding binding) {
                // The click listener is attached once per holder, not per bind, so it reads the
                // technician id from the row's tag, which each bind sets to the current
                // technician's dwid.
                super(binding.getRoot());
                this.itemBinding = binding;
                binding.isprItemLayout.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    // Records the click source before the login check, so it is set even if login
                    // is later cancelled.
                    DaowayApplication.setOrderClickAction("similar_tech");
                    String dwid = (String) v.getTag();
                    ((DaowayApplication) activity.getApplication()).setTechnicianList(techList);
                    // When already logged in the detail screen starts right away; otherwise the
                    // same intent, with the list flag and the tapped technician's id, is started
                    // from onSuccess after login.
                    if (checkIsLogin(new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            Intent intent = new Intent(v.getContext(), TechnicianInfosActivity.class);
                            intent.putExtra("isExtraListData", true);
                            intent.putExtra("technicianId", dwid);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onFail(String errMsg, int code, boolean realFail) {
                            ((DaowayApplication) activity.getApplication()).setTechnicianList(null);
                        }
                    })) {
                        Intent intent = new Intent(v.getContext(), TechnicianInfosActivity.class);
                        intent.putExtra("isExtraListData", true);
                        intent.putExtra("technicianId", dwid);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }
}
