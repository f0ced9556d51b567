package com.android.activity.fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.TechQualificationsActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Technician;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.AibilitysView;
import com.android.view.CustomRecyclerView;
import com.android.view.LinearTopSmoothScroller;
import com.android.view.MyToast;
import com.android.view.TechInfoDrawerLayout;
import com.android.view.TechInfoDrawerRecyclerView;

/**
 * Several header views (distance, taxi bill, second distance, score switch, comment button,
 * description, shop name) share this fragment as their click listener. onClick must tell them
 * apart by view id.
 */
public class TechInfoFragment extends BaseFragment implements View.OnClickListener {

    private Technician mTechnician;
    private Context mContext;
    private TechInfoDrawerRecyclerView techRecyclerView;
    private CustomRecyclerView mHeadRecyclerView;
    private TechInfoDrawerLayout drawerLayout;
    /**
     * Adapter position in mHeadRecyclerView of the photo item that the live-photo button plays. It
     * must match a position in that list's adapter.
     */
    private int photoTargetPos;

    /**
     * Adapter for the top section. Its holder wires up profile, shop, comment score, ranking and
     * live-photo views.
     */
    private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * All child views are looked up and all listeners are set once, when the holder is
         * created. Binding data can then reuse them without adding listeners again.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View headLayout;
            private final TextView tvScore_1;
            private final TextView tvScore_3;
            private final TextView tvScore_4;
            private final TextView tvScore_5;
            private final TextView tvScore_6;
            private final TextView tvDistance;
            private final TextView tvScore_2;

            private final TextView tvScoreSM;
            private final TextView tvScoreName_1;
            private final TextView tvScoreName_2;
            private final TextView tvScoreName_3;
            private final TextView tvScoreName_4;
            private final TextView tvScoreName_5;
            private final TextView tvScoreName_6;
            private final AibilitysView scoreAibilityView;

            private final TextView tvAppointTime;
            private final View appointTimeLayout;
            private final TextView tvEarliestTime;

            private final TextView tvShopName;
            private final TextView tvName;
            private final TextView tvAge;
            private final TextView tvDesc;
            private final View descLine;
            private final View contentLayout;
            private final TextView tvInScope;
            private final TextView tvGender;
            private final TextView tvDwid;
            private final View rankingsLayout;
            private final RecyclerView rankingsRecyclerView;
            private final TextView tvActive;
            private final LinearLayout infoLayout_1;
            private final View rzLayout;
            private final LinearLayout rzItemLayout;
            private final View infoManualReviewTag;
            private final View ivMLF;
            private final ImageView ivPhoto_2;
            private final View shopLayout2;
            private final TextView tvShopName_2;
            private final TextView tvInScope_2;
            private final TextView tvDistance_2;
            private final View commentLine;
            private final View commentLayout;
            private final ImageView commentIvSwitch;
            private final TextView tvCommentCount;
            private final View commentRateLayout;
            private final TextView tvCommentRate;
            private final View repurchaseLayout;
            private final TextView tvRepurchaseCount;
            private final TextView tvLevel;
            private final View scoreLayout;
            private final View btnAiRestore;
            private final TextView tvTaxiBill;
            private final View tipRootView;
            private final TextView tvLivePhoto;
            private final ImageView ivLivePhotoVolume;
            private final ImageView btnPhotoFrame;
            private final TextView tvSimilarity;
            private final TextView tvPhotoTime;
            private final ImageView ivDrawerBar2;
            private final View ivXindao;
            private final View btnComment;
            private final TextView tvPageCount;
            private final View commentArrow;

            public ViewHolder(View itemView) {
                super(itemView);

                ivMLF = itemView.findViewById(R.id.technician_info_iv_mlf);
                // 距离
                tvDistance = (TextView) itemView.findViewById(R.id.technician_info_text_distance);
                // Handled by the fragment's shared onClick, like tvDistance_2 and tvTaxiBill.
                tvDistance.setOnClickListener(TechInfoFragment.this);
                tvTaxiBill = (TextView) itemView.findViewById(R.id.technician_info_tv_taxi_bill);
                tvTaxiBill.setOnClickListener(TechInfoFragment.this);
                // 可服务
                tvInScope = (TextView) itemView.findViewById(R.id.technician_info_text_in_scope);

                // 实况照片
                tipRootView = itemView.findViewById(R.id.tip_rootview);
                tvLivePhoto = (TextView) itemView.findViewById(R.id.technician_info_tv_live_photo);
                ivLivePhotoVolume = (ImageView) itemView.findViewById(R.id.technician_info_tv_live_photo_volume);
                btnPhotoFrame = (ImageView) itemView.findViewById(R.id.technician_info_iv_photo_frame);
                tvSimilarity = (TextView) itemView.findViewById(R.id.technician_info_tv_photo_similarity);
                tvPhotoTime = (TextView) itemView.findViewById(R.id.technician_info_tv_photo_time);
                tvPageCount = (TextView) itemView.findViewById(R.id.technician_info_tv_page_count);
                ivDrawerBar2 = (ImageView) itemView.findViewById(R.id.technician_info_iv_drawer_bar);

                btnAiRestore = itemView.findViewById(R.id.technician_info_btn_ai_restore);
                btnAiRestore.setOnClickListener(v -> {
                    // Util.isFastDoubleClick() drops a tap that follows the previous one too
                    // closely, so the dialog is not opened twice.
                    if (Util.isFastDoubleClick()) return;
                    showAiRestoreDialog();
                });
                // 关闭 xindao 标记
                itemView.findViewById(R.id.technician_info_xindao_flag_close).setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    // getActivity() is null once the fragment is detached. The cast assumes the
                    // host is TechnicianInfosActivity, and any other host fails silently in the
                    // empty catch.
                    try {
                        if (getActivity() != null) {
                            ((TechnicianInfosActivity) getActivity()).changeShowTechXindaoFlag();
                        }
                    } catch (Exception e) {
                    }
                });

                tvName = (TextView) itemView.findViewById(R.id.technician_info_tv_name);
                // A long press copies the shown name to the system clipboard, then toasts and
                // vibrates for 100 ms.
                tvName.setOnLongClickListener(v -> {
                    try {
                        // 将ClipData内容放到系统剪贴板里。
                        ClipData cd = ClipData.newPlainText("姓名", ((TextView) v).getText());
                        // mContext is read when the press happens, so it must still be set
                        // whenever a long press can occur.
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) cm.setPrimaryClip(cd);
                        MyToast.showToast("已复制技师姓名");
                        // The vibration has its own try, so a vibrator failure cannot undo the
                        // copy or the toast that already happened.
                        try {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null) {
                                vibrator.vibrate(100);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves the long press unconsumed, so other long-press
                    // handling on the view still runs.
                    return false;
                });
                // 等级
                tvLevel = (TextView) itemView.findViewById(R.id.technician_info_tv_level);
                ivXindao = itemView.findViewById(R.id.technician_info_xindao_flag);
                // ID
                tvDwid = (TextView) itemView.findViewById(R.id.technician_info_tv_dwid);
                // Same copy flow as the name, but the clip is labelled "ID" and holds whatever
                // text tvDwid shows at press time.
                tvDwid.setOnLongClickListener(v -> {
                    try {
                        // 将ClipData内容放到系统剪贴板里。
                        ClipData cd = ClipData.newPlainText("ID", ((TextView) v).getText());
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) cm.setPrimaryClip(cd);
                        MyToast.showToast("已复制技师ID");
                        try {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null) {
                                vibrator.vibrate(100);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                });
                // 性别、年龄
                tvGender = (TextView) itemView.findViewById(R.id.technician_info_tv_gender);
                tvAge = (TextView) itemView.findViewById(R.id.technician_info_tv_age);
                // 预约时间selectTime
                tvAppointTime = (TextView) itemView.findViewById(R.id.technician_info_tv_next_appoint_time);
                // 资历
                rzLayout = itemView.findViewById(R.id.technician_info_rz_layout);
                rzItemLayout = (LinearLayout) itemView.findViewById(R.id.technician_info_rz_item_layout);
                tvActive = (TextView) itemView.findViewById(R.id.technician_info_text_active);
                tvActive.setBackground(MyTextUtil.getGradientDrawable(0, 2.0f, 0xFF3CC36E, 0.5f));
                // 店铺名
                tvShopName = (TextView) itemView.findViewById(R.id.technician_info_btn_open_shop);
                infoManualReviewTag = itemView.findViewById(R.id.technician_info_manual_review_tag); // 内容审核中标签

                infoLayout_1 = (LinearLayout) itemView.findViewById(R.id.technician_info_layout_1);
                // 技师排行
                rankingsLayout = itemView.findViewById(R.id.technician_info_rankings_layout);
                rankingsRecyclerView = (RecyclerView) itemView.findViewById(R.id.technician_info_rankings_recyclerview);
                // Rankings scroll sideways. reverseLayout is false, so the first ranking sits at
                // the left.
                rankingsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                //照片
                ivPhoto_2 = (ImageView) itemView.findViewById(R.id.technician_info_iv_photo);
                // 店铺信息
                shopLayout2 = itemView.findViewById(R.id.technician_info_shop2_layout);
                tvShopName_2 = (TextView) itemView.findViewById(R.id.technician_info_btn_open_shop_2);
                tvInScope_2 = (TextView) itemView.findViewById(R.id.technician_info_text_in_scope_2);
                tvDistance_2 = (TextView) itemView.findViewById(R.id.technician_info_text_distance_2);
                tvDistance_2.setOnClickListener(TechInfoFragment.this);
                // 客户评论
                commentLine = itemView.findViewById(R.id.technician_info_comment_line);
                commentLayout = itemView.findViewById(R.id.technician_info_comment_layout);
                commentIvSwitch = (ImageView) itemView.findViewById(R.id.technician_info_comment_score_iv_switch);
                commentIvSwitch.setOnClickListener(TechInfoFragment.this);
                tvCommentCount = (TextView) itemView.findViewById(R.id.technician_info_comment_tv_count);
                commentRateLayout = itemView.findViewById(R.id.technician_info_comment_rate_layout);
                tvCommentRate = (TextView) itemView.findViewById(R.id.technician_info_comment_tv_rate);
                repurchaseLayout = itemView.findViewById(R.id.technician_info_repurchase_count_layout);
                tvRepurchaseCount = (TextView) itemView.findViewById(R.id.technician_info_repurchase_tv_count);
                //查看更多
                btnComment = itemView.findViewById(R.id.technician_info_comment_btn_layout);
                commentArrow = itemView.findViewById(R.id.technician_info_comment_arow);
                //华为渠道隐藏箭头，且不可点击
                if (TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei")) {
                    commentArrow.setVisibility(View.GONE);
                } else {
                    btnComment.setOnClickListener(TechInfoFragment.this);
                }
                // 客户评论分数
                scoreLayout = itemView.findViewById(R.id.technician_info_comment_score_layout);
                tvScoreName_1 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_1);
                tvScore_1 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_1);
                tvScoreName_2 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_2);
                tvScore_2 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_2);
                tvScoreName_3 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_3);
                tvScore_3 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_3);
                tvScoreName_4 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_4);
                tvScore_4 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_4);
                tvScoreName_5 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_5);
                tvScore_5 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_5);
                tvScoreName_6 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_6);
                tvScore_6 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_6);
                scoreAibilityView = (AibilitysView) itemView.findViewById(R.id.technician_info_comment_score_aibility_view);
                tvScoreSM = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_sm);
                // selectTime
                appointTimeLayout = itemView.findViewById(R.id.technician_info_next_appoint_time_layout);
                tvEarliestTime = (TextView) itemView.findViewById(R.id.technician_info_text_earliest_time);
                // 内容layout
                contentLayout = itemView.findViewById(R.id.technician_info_content_layout);
                //介绍 top
                headLayout = itemView.findViewById(R.id.technician_info_head_layout);
                // 介绍信
                tvDesc = (TextView) itemView.findViewById(R.id.technician_info_tv_desc);
                descLine = itemView.findViewById(R.id.technician_info_desc_line);

                tvDesc.setOnClickListener(TechInfoFragment.this);
                tvShopName.setOnClickListener(TechInfoFragment.this);

                // 点击资历layout进入资历页面
                rzLayout.setOnClickListener(v -> {
                    // Fast double clicks are dropped so the qualifications page is not started
                    // twice.
                    if (Util.isFastDoubleClick()) return;
                    // Until the technician is loaded, a tap does nothing. The extras are read from
                    // mTechnician at tap time, not at bind time.
                    if (mTechnician != null) {
                        Intent intent = new Intent(mContext, TechQualificationsActivity.class);
                        intent.putExtra("dwid", mTechnician.getDwid());
                        intent.putExtra("name", mTechnician.getName());
                        intent.putExtra("gender", mTechnician.getGender());
                        startActivity(intent);
                    }
                });
                // 点击选择预约时间
                appointTimeLayout.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    openSelectTimeActivity();
                });
                // 点击查看大图
                ivPhoto_2.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    // "large" is the mode name passed to changePhotoMode, and tapping the photo
                    // switches to it.
                    changePhotoMode("large");
                });

                tvLivePhoto.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    try {
                        // This returns null when the item at photoTargetPos is not laid out. In
                        // that case playback is skipped and only the vibration runs. The cast
                        // assumes that item belongs to MyPhotoAdapter, and a ClassCastException is
                        // swallowed by the catch below.
                        MyPhotoAdapter.ViewHolder viewHolder = (MyPhotoAdapter.ViewHolder) mHeadRecyclerView.findViewHolderForAdapterPosition(photoTargetPos);
                        if (viewHolder != null) {
                            viewHolder.playVideo(false);
                        }
                        // The vibration runs whether or not a view holder was found.
                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(100);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

                ivLivePhotoVolume.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    // The volume icon follows the status this call returns, so the two stay in
                    // step only if the call's result is the state now in effect.
                    boolean isLiveVolume = getLivePhotoVolumeStatusReverse(true);
                    refreshVolumeStatus(ivLivePhotoVolume, isLiveVolume);
                });
                btnPhotoFrame.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    try {
                        // Same host assumption as the close button above. A detached fragment or a
                        // different host activity makes this a silent no-op.
                        if (getActivity() != null) {
                            ((TechnicianInfosActivity) getActivity()).changeShowTechFramePhoto();
                        }
                    } catch (Exception e) {
                    }
                });

                // drawer bar
                ivDrawerBar2.setOnClickListener(v -> new Handler().postDelayed(() -> {
                    // 首先滚回顶部，然后处理按钮方向
                    RecyclerView.LayoutManager layoutManagerTop = techRecyclerView.getLayoutManager();
                    // If the list has no layout manager yet, the scroll is skipped, but the drawer
                    // still switches below.
                    if (layoutManagerTop != null) {
                        LinearTopSmoothScroller reLinearTopSmoothScroller = new LinearTopSmoothScroller(mContext, false);
                        // Position 0 is the first item, so the list smooth-scrolls back to the top
                        // before the bar direction changes.
                        reLinearTopSmoothScroller.setTargetPosition(0);
                        layoutManagerTop.startSmoothScroll(reLinearTopSmoothScroller);
                    }
                    // 处理bar按钮方向
                    drawerLayout.switchDrawer();
                }, 50));
            }
        }
    }
}
