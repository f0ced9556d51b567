package com.android.activity.fragment;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.TechnicianInfosActivity;
import com.android.bean.MapTrafficFee;
import com.android.bean.Photo;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.TechInfoDrawerLayout;
import com.android.view.TechInfoDrawerRecyclerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TechInfoFragment extends BaseFragment implements
        View.OnClickListener {
    private Context mContext;
    private Technician mTechnician;
    private int currPosition;

    private MapTrafficFee mMTFee;

    private ArrayList<Price> filterPriceList;
    private TechInfoDrawerLayout drawerLayout;

    private TechInfoDrawerRecyclerView techRecyclerView;

    private int screenWidthPhoto;
    private Photo aiPhoto;

    private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * With no photo, the left x in both the drawer and the recycler view is reset to 0, so
         * neither keeps a stale value from a previous bind.
         */
        private void refreshAIRestoreView(ViewHolder holder) {
            if (aiPhoto != null) {
                holder.btnAiRestore.setVisibility(View.VISIBLE);
                setAiRestoreViewRightMargin(holder.tvPageCount);
            } else {
                holder.btnAiRestore.setVisibility(View.GONE);
                drawerLayout.setAiRestoreLeftX(0);
                techRecyclerView.setAiRestoreLeftX(0);
            }
        }

        /**
         * The name's max width starts from the screen width minus a fixed inset (29dp in big photo
         * mode, 119dp otherwise). Each visible badge then subtracts its measured text width plus
         * spacing. setMaxWidth runs last so every subtraction counts.
         */
        private void refreshTechNameView(ViewHolder holder) {
            // Failures from the activity refresh are only printed, so the rest of this view is
            // still refreshed.
            try {
                if (getActivity() != null) {
                    ((TechnicianInfosActivity) getActivity()).refreshTechNameView(currPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int maxNameWidth = Util.getScreenWidth(mContext)
                    - DisplayUtil.dip2px(mContext, isBigPhotoMode() ? 29 : 119);
            String distanceLabel;
            // A non-line-type fee supplies the distance and the second pin icon. Otherwise the
            // fee's distance is used if not empty, falling back to the technician's distance view.
            if (mMTFee != null && !mMTFee.isLineType()) {
                distanceLabel = mMTFee.getDistance();
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance, R.mipmap.img_tech_info_loc_2);
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance_2, R.mipmap.img_tech_info_loc_2);

                if (mMTFee.getBill() == 0.0) {
                    holder.ivMLF.setVisibility(View.VISIBLE);
                } else {
                    holder.ivMLF.setVisibility(View.GONE);
                }

                // Posted so the position is taken after layout and stored in the fee's location
                // array.
                holder.tvDistance.post(() -> holder.tvDistance.getLocationOnScreen(mMTFee.getTvDistanceLocation()));
            } else {
                if (mMTFee != null
                        && !MyTextUtil.isEmptyString(mMTFee.getDistance())) {
                    distanceLabel = mMTFee.getDistance();
                } else {
                    distanceLabel = mTechnician.getDistanceView();
                }
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance, R.mipmap.img_tech_info_loc);
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance_2, R.mipmap.img_tech_info_loc);

                holder.ivMLF.setVisibility(View.GONE);
            }

            // Only the big photo mode label is counted against the name width; the second label is
            // laid out elsewhere.
            if (!MyTextUtil.isEmptyString(distanceLabel)) {
                if (isBigPhotoMode()) {
                    holder.tvDistance.setVisibility(View.VISIBLE);
                    holder.tvDistance_2.setVisibility(View.GONE);
                    holder.tvDistance.setText(String.format("%skm", distanceLabel));
                    maxNameWidth -= MyTextUtil.getStringWidth(holder.tvDistance)
                            + DisplayUtil.dip2px(mContext, 19);
                } else {
                    holder.tvDistance.setVisibility(View.GONE);
                    holder.tvDistance_2.setVisibility(View.VISIBLE);
                    holder.tvDistance_2.setText(String.format("%skm", distanceLabel));
                }
            } else {
                holder.tvDistance.setVisibility(View.GONE);
                holder.tvDistance_2.setVisibility(View.GONE);
            }

            if (mTechnician.isInScope()) {
                holder.tvInScope.setVisibility(View.GONE);
                holder.tvInScope_2.setVisibility(View.GONE);
            } else {

                if (isBigPhotoMode()) {
                    holder.tvInScope.setVisibility(View.VISIBLE);
                    holder.tvInScope_2.setVisibility(View.GONE);
                } else {
                    holder.tvInScope.setVisibility(View.GONE);
                    holder.tvInScope_2.setVisibility(View.VISIBLE);
                }
            }

            // Only confirm type 0 shows the appointment row. Today and tomorrow show a clock time,
            // later days a month and day.
            if (mTechnician.getTechConfirmType() == 0) {
                holder.appointTimeLayout.setVisibility(View.VISIBLE);
                long appointTime = mTechnician.getNextAppointTime();
                Date date = new Date(appointTime);
                if (mTechnician.isTodayCanAppointment()) {
                    holder.tvAppointTime.setText("今日可约");
                    holder.tvEarliestTime.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                } else if (mTechnician.isTomorrowCanAppointment()) {
                    holder.tvAppointTime.setText("明日可约");
                    holder.tvEarliestTime.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                } else {
                    holder.tvAppointTime.setText("最近可约");
                    holder.tvEarliestTime.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
                }

                // Every branch below sets the tag (2, 1 or 0), so the int cast that reads it never
                // sees null. Tag 2 means the next slot is more than four hours from now (orange),
                // 1 means within four hours (red), 0 means out of scope or status other than 1
                // (grey).
                if (mTechnician.isInScope() && mTechnician.getStatus() == 1) {

                    if (appointTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
                        holder.appointTimeLayout.setBackground(MyTextUtil.getGradientDrawable(0xFFF39A00, 2F));
                        holder.tvEarliestTime.setTextColor(0xFFF39A00);
                        holder.tvEarliestTime.setBackground(MyTextUtil.getGradientDrawable(
                                ContextCompat.getColor(mContext, R.color.style_white),
                                new float[]{0F, 2F, 2F, 0F},
                                0xFFF39A00,
                                0.5F));
                        holder.appointTimeLayout.setTag(2);

                    } else {

                        holder.appointTimeLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                        holder.tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                        holder.tvEarliestTime.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_red);
                        holder.appointTimeLayout.setTag(1);
                    }
                } else {

                    holder.appointTimeLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
                    holder.tvEarliestTime.setTextColor(0xFFC0C0C0);
                    holder.tvEarliestTime.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
                    holder.appointTimeLayout.setTag(0);
                }

                int appointTag = (int) holder.appointTimeLayout.getTag();
                // The row is clickable only for tags 1 and 2 and when there is at least one
                // filtered price. The arrow drawable this adds is why 25dp is subtracted here
                // instead of 17dp.
                if (appointTag > 0 && filterPriceList != null && !filterPriceList.isEmpty()) {
                    holder.appointTimeLayout.setEnabled(true);
                    if (appointTag == 1) {
                        MyTextUtil.setTextViewRightDrawable(holder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_1);
                    } else {
                        MyTextUtil.setTextViewRightDrawable(holder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_2);
                    }
                    maxNameWidth -= MyTextUtil.getStringWidth(holder.tvAppointTime)
                            + MyTextUtil.getStringWidth(holder.tvEarliestTime)
                            + DisplayUtil.dip2px(mContext, 25);
                } else {
                    holder.appointTimeLayout.setEnabled(false);
                    MyTextUtil.clearTextViewDrawable(holder.tvEarliestTime);
                    maxNameWidth -= MyTextUtil.getStringWidth(holder.tvAppointTime)
                            + MyTextUtil.getStringWidth(holder.tvEarliestTime)
                            + DisplayUtil.dip2px(mContext, 17);
                }
            } else {
                holder.appointTimeLayout.setVisibility(View.GONE);
            }

            // The active badge shows only when the last time falls on today.
            if (TimeUtil.isToday(new Date(mTechnician.getLastTime()))) {
                holder.tvActive.setVisibility(View.VISIBLE);
                maxNameWidth -= MyTextUtil.getStringWidth(holder.tvActive)
                        + DisplayUtil.dip2px(mContext, 9);
            } else {
                holder.tvActive.setVisibility(View.GONE);
            }

            String workYear = mTechnician.getWorkLength();
            if (TextUtils.equals("new", workYear)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新人");
                holder.tvLevel.setTextColor(0xFFFFFFFF);
                MyTextUtil.setViewBackgroundDrawable(holder.tvLevel, 0xFF3CC36E, 2);
                maxNameWidth -= MyTextUtil.getStringWidth(holder.tvLevel)
                        + DisplayUtil.dip2px(mContext, 11);
                holder.ivXindao.setVisibility(View.GONE);
            } else if (TextUtils.equals("airborne", workYear)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新到");
                holder.tvLevel.setTextColor(0xFFFFFFFF);
                MyTextUtil.setViewBackgroundDrawable(holder.tvLevel, 0xFF3B82F6, 2);
                maxNameWidth -= MyTextUtil.getStringWidth(holder.tvLevel)
                        + DisplayUtil.dip2px(mContext, 11);
                // Every width subtraction is done by now, so the icon sits just after the name as
                // it will be clipped: min(name width, max width) plus 11dp. It is placed 32dp
                // above the bottom of the square photo.
                if (isShowXindaoFlag()) {
                    holder.ivXindao.setVisibility(View.VISIBLE);
                    int leftMargin = Math.min(MyTextUtil.getStringWidth(holder.tvName), maxNameWidth)
                            + DisplayUtil.dip2px(mContext, 11);
                    int topMargin = screenWidthPhoto
                            - DisplayUtil.dip2px(mContext, 32);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.ivXindao.getLayoutParams();
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    holder.ivXindao.setLayoutParams(layoutParams);
                    setDrawerBottomClickArea(holder);
                } else {
                    holder.ivXindao.setVisibility(View.GONE);
                }
            } else {
                holder.tvLevel.setVisibility(View.GONE);
                holder.ivXindao.setVisibility(View.GONE);
            }

            holder.tvName.setMaxWidth(maxNameWidth);
        }

        /**
         * Shown when either the bill or the preferential bill is non-zero. The red span covers the
         * amount and "元", starting after the three-character prefix "交通费". For bill "12.5" and
         * all-bill 20 the text is "交通费12.5元(¥20)": red spans 3..8 ("12.5元"), the small
         * sub-coloured part spans 8..13 ("(¥20)"), and the strikethrough spans 9..12 ("¥20",
         * leaving the closing parenthesis unstruck). These offsets depend on the exact format
         * strings, so change them together.
         */
        private void refreshTaxiBillView(TextView tvTaxiBill) {
            if (mMTFee != null) {
                double bill = mMTFee.getBill();
                if (bill == 0 && mMTFee.getPreferentialBill() == 0) {
                    tvTaxiBill.setVisibility(View.GONE);
                } else {
                    tvTaxiBill.setVisibility(View.VISIBLE);
                    int subTextColor;
                    if (DarkModeUtils.isDarkMode(tvTaxiBill.getContext())) {
                        subTextColor = 0xFF668FFF;
                        MyTextUtil.setViewBackgroundDrawable(tvTaxiBill, 0xFF333333, 2);
                    } else {
                        subTextColor = 0xFF001B66;
                        MyTextUtil.setViewBackgroundDrawable(tvTaxiBill, 0xFFF0F4FF, 2);
                    }
                    tvTaxiBill.setTextColor(subTextColor);
                    String billStr = Util.getDecimalFormat().format(bill);
                    double allBill = mMTFee.getAllBill();
                    // The 0.009 margin keeps floating-point noise below one cent from showing a
                    // struck-through original price equal to the bill.
                    boolean hasPreferential = allBill - bill > 0.009d;
                    String finalText = hasPreferential ?
                            String.format("交通费%s元(¥%s)",
                                    billStr,
                                    Util.getDecimalFormat().format(allBill))
                            : String.format("交通费%s元", billStr);
                    SpannableString spannableString = new SpannableString(finalText);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.style_red)),
                            3,
                            4 + billStr.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (hasPreferential) {
                        spannableString.setSpan(new ForegroundColorSpan(subTextColor),
                                4 + billStr.length(),
                                finalText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)),
                                4 + billStr.length(),
                                finalText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StrikethroughSpan(),
                                5 + billStr.length(),
                                finalText.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvTaxiBill.setText(spannableString);
                    // Posted so the on-screen position is read after layout; the result is written
                    // into the fee's own location array.
                    tvTaxiBill.post(() -> tvTaxiBill.getLocationOnScreen(mMTFee.getTvTaxiBillLocation()));
                }

            } else {
                tvTaxiBill.setVisibility(View.GONE);
            }
        }

        /**
         * Items are rebuilt from scratch on each bind, so removeAllViews keeps repeated binds from
         * stacking duplicates. A divider precedes every item after the first.
         */
        private void refreshTechQCLayout(ViewHolder holder) {
            if (mTechnician.getIdCardStatus() == 1) {
                holder.rzItemLayout.removeAllViews();
                holder.rzItemLayout.addView(getRZItemView("营业执照"));

                // rzCount counts the licence, health and qualification items. The deposit item is
                // added without counting. Insurance and certificate are counted before the filler
                // items are decided.
                int rzCount = 1;
                if (mTechnician.getHealthVerify() == 1) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("健康证"));
                    rzCount = 2;
                }

                String qualifyVerify = mTechnician.getQualifyVerify();
                if (!TextUtils.isEmpty(qualifyVerify)) {
                    rzCount += 1;
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView(qualifyVerify));
                }

                if ((rzCount < 3)
                        && !TextUtils.equals(
                        mTechnician.getTags(),
                        "保健理疗师")
                        && mTechnician.isDeposit()) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("保证金"));
                }

                if (mTechnician.isServiceInsurance()) {
                    rzCount += 1;
                }
                if (mTechnician.isCertificate()) {
                    rzCount += 1;
                }
                // When two or fewer are counted, face verification is added, and real-name too
                // when only the licence counted. With health, qualification, insurance and
                // certificate all present, rzCount reaches 5 and the certificate item is left out.
                if (rzCount <= 2) {
                    if (rzCount == 1) {
                        holder.rzItemLayout.addView(getRZItemDivView());
                        holder.rzItemLayout.addView(getRZItemView("实名认证"));
                    }
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("刷脸验证"));
                }

                if (mTechnician.isServiceInsurance()) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("服务保险"));
                }

                if (mTechnician.isCertificate() && (rzCount <= 4)) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("手法考核"));
                }
                holder.rzLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rzLayout.setVisibility(View.GONE);
            }
        }

        private void refreshTechRankingsLayout(ViewHolder holder) {
            Technician.TopRankingView topRankingView = mTechnician.getTopRankingView();
            if (topRankingView != null) {
                // Gender and dwid are copied onto the ranking view before the adapter is created
                // or refreshed.
                topRankingView.setGender(mTechnician.getGender());
                topRankingView.setDwid(mTechnician.getDwid());
                holder.rankingsLayout.setVisibility(View.VISIBLE);
                // One adapter per holder. Later binds reset its list and notify it instead of
                // replacing it.
                if (holder.rankingsAdapter == null) {
                    holder.rankingsAdapter = new MyRankingsAdapter();
                    holder.rankingsRecyclerView.setAdapter(holder.rankingsAdapter);
                } else {
                    holder.rankingsAdapter.resetTopRankingsList();
                    holder.rankingsAdapter.notifyDataSetChanged();
                }
            } else {
                holder.rankingsLayout.setVisibility(View.GONE);
            }
        }
    }
}
