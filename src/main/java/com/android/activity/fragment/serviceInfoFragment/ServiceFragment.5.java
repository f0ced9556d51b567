package com.android.activity.fragment.serviceInfoFragment;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.android.activity.BaseFragment;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.bean.Fees;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Video;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.simpletouchimageview.MyViewPager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private RelativeLayout svRootView;
    private FrameLayout videoRootView;

    private DecimalFormat df;

    private Context mContext;

    private Price mPrice;

    // album data
    private ArrayList<Img> albumsList;

    private ArrayList<Fragment> fragmentList; //存放Fragment
    private FragmentServiceListAdapter picViewAdapter;
    private boolean isFullScreen;
    private TextView tvCountIndex;
    private TextView tvCountTotal;
    private View picCountLayout;
    private MyOnVideoViewFullScreenListener mVideoFullScreenListener;
    private MyViewPager picViewPager;
    private TextView tvFullCount;
    private View btnVideoBack;

    private View tariffsLayout;
    private LinearLayout tariffsItemLayout;
    private View btnTariffsCheck;
    private View btnTariffsCheck2;
    private View ivTariffsShade;
    private View ivTariffsShade1;
    private MultipleTextViewGroup tariffsMTVG;
    private View tariffsIcon;
    private ArrayList<Fees> feesList;

    private void refreshImageViewPager() {
        if (getActivity() == null) {
            return;
        }

        if (mVideoFullScreenListener == null) {
            mVideoFullScreenListener = screenState -> {
                // 0: normal, non-zero: full screen; 2 also stops paging and hides the full screen counter
                picViewPager.setCanScroll(screenState != 2);

                // The full-screen flag changes only when the state moves between 0 and non-zero,
                // so a change between two full-screen states (for example 1 to 2) ends here. Only
                // the full-screen counter is touched: it is hidden through alpha, which leaves its
                // visibility and layout as they are.
                if (isFullScreen == (screenState != 0)) {
                    tvFullCount.setAlpha(screenState == 2? 0: 1);
                    return;
                }

                isFullScreen = screenState != 0;

                if (isFullScreen) {
                    // move the video view into the activity's full screen container
                    ViewGroup videoParent = (ViewGroup) videoRootView.getParent();
                    if (videoParent == null) return;

                    ViewGroup.LayoutParams lp = videoRootView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // A view that still has a parent cannot be added to another container, so it
                    // has to be detached first. This call clears every child of the old parent,
                    // not only the video view.
                    videoParent.removeAllViews();

                    ((ServicePriceDetailsActivity)getActivity()).addVideoView(videoRootView);

                    btnVideoBack.setVisibility(View.VISIBLE);
                    // The selected state of the counters is set at the end of
                    // refreshImageViewPager and means there is more than one page. It decides
                    // which counter comes back when the video switches between full screen and
                    // normal.
                    if (tvFullCount.isSelected()) {
                        tvFullCount.setVisibility(View.VISIBLE);
                    }
                    picCountLayout.setVisibility(View.GONE);
                } else {
                    // move the video view back into this fragment
                    ViewGroup videoParent = (ViewGroup) videoRootView.getParent();
                    if (videoParent == null) return;
                    videoParent.removeAllViews();
                    ViewGroup.LayoutParams lp = videoRootView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    svRootView.addView(videoRootView);

                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity)getActivity()).hideFullVideoView();
                    }

                    btnVideoBack.setVisibility(View.GONE);
                    tvFullCount.setVisibility(View.GONE);
                    if (picCountLayout.isSelected()) {
                        picCountLayout.setVisibility(View.VISIBLE);
                    }
                }
                // This runs for both directions, and only after the video view has been moved and
                // the counters have been updated.
                refreshVideoFullScreenStatus();
            };
        }

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Page order is the video (when the price has one), then the cover picture, then the album
        // pictures. The cover is always added, so there is always at least one page.
        ArrayList<Video> videoList = new ArrayList<>();
        // 添加视频
        if (mPrice.isHasVideoUrl()) {
            Video video = new Video();
            video.setMediaType(1);
            video.setImg(mPrice.getPicUrl());
            video.setUrl(mPrice.getVdUrl());
            videoList.add(video);
        }
        // 添加封面图
        Video video = new Video();
        video.setImg(mPrice.getPicUrl());
        videoList.add(video);

        if (albumsList != null) {
            for (Img img : albumsList) {
                video = new Video();
                video.setImg(img.getUrl());
                videoList.add(video);
            }
        }

        for (int i = 0; i < videoList.size(); i++) {
            Video video1 = videoList.get(i);

            // Fragments that already exist are reused by position and given new data. This assumes
            // every entry is a VideoPlayFragment.
            if (fragmentList.size() > i) {
                VideoPlayFragment localFragment = ((VideoPlayFragment)fragmentList.get(i));
                localFragment.setData(video1.getImg(), video1.getMediaType() == 1? video1.getUrl(): null);
            } else {
                VideoPlayFragment localFragment = new VideoPlayFragment(mVideoFullScreenListener);
                localFragment.setData(video1.getImg(), video1.getMediaType() == 1? video1.getUrl(): null);
                fragmentList.add(localFragment);
            }
        }
        //remove extra fragment
        while (fragmentList.size() - videoList.size() > 0) {
            // Removes from the end one item at a time, using the index form of remove. For
            // example, 5 fragments and 3 items removes index 3 twice.
            fragmentList.remove(videoList.size());
        }

        if (picViewAdapter == null) {
            picViewAdapter = new FragmentServiceListAdapter(requireActivity().getSupportFragmentManager(), fragmentList);
            picViewPager.setAdapter(picViewAdapter);
            //预加载视频量
            picViewPager.setOffscreenPageLimit(fragmentList.size());
        } else {
            picViewAdapter.notifyDataSetChanged();
        }
        for (Fragment fragment : fragmentList) {
            ((VideoPlayFragment)fragment).refreshVideoViewStatus();
        }
        picViewPager.setCurrentItem(0);

        final int size = fragmentList.size();
        if (size > 1) {
            picCountLayout.setVisibility(View.VISIBLE);
            tvCountTotal.setText(String.valueOf(size));
            tvCountIndex.setText(String.valueOf(1));
            // The counter shown in full screen, for example "1/3" when there are 3 pages.
            tvFullCount.setText(String.format(Locale.CHINA, "1/%d", size));
            tvFullCount.setSelected(true);
            picCountLayout.setSelected(true);
        } else {
            picCountLayout.setVisibility(View.GONE);
            tvFullCount.setSelected(false);
            picCountLayout.setSelected(false);
        }
    }

    private void refreshTariffsLayout() {
        // mContext is null when the fragment is not attached, and the views below would not be
        // usable then.
        if (mContext == null) return;

        // Fees take priority: the plain price list is shown only when there are no fees.
        if (feesList != null && feesList.size() > 0) {

            tariffsLayout.setVisibility(View.VISIBLE);

            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < feesList.size(); i++) {

                stringList.add(feesList.get(i).getName());
            }
            // With a single fee there is nothing to switch between, so the tab row is hidden.
            if (stringList.size() == 1) {
                tariffsMTVG.setVisibility(View.GONE);
            } else {
                tariffsMTVG.setVisibility(View.VISIBLE);
                tariffsMTVG.setTextViews(stringList, true);
                tariffsMTVG.setSelectedIndex(0);
            }
            btnTariffsCheck.setVisibility(View.VISIBLE);
            tariffsIcon.setVisibility(View.VISIBLE);
            btnTariffsCheck2.setVisibility(View.GONE);
            ivTariffsShade.setVisibility(View.GONE);
            ivTariffsShade1.setVisibility(View.GONE);

            refreshTariffsItemLayout(0);
        } else if (mPrice.getPriceList() != null && mPrice.getPriceList().size() > 0) {
            ArrayList<Price> priceList = mPrice.getPriceList();

            tariffsLayout.setVisibility(View.VISIBLE);
            btnTariffsCheck.setVisibility(View.GONE);
            tariffsMTVG.setVisibility(View.GONE);
            tariffsIcon.setVisibility(View.GONE);

            refreshTariffsItemLayout2(priceList);
        } else {
            tariffsLayout.setVisibility(View.GONE);
        }
    }

    private void refreshTariffsItemLayout(int selectedIndex) {
        // The container is refilled on every call. Reset the background and padding here because
        // refreshTariffsItemLayout2 sets a border and a 0.5dp inset on the same view.
        tariffsItemLayout.removeAllViews();

        tariffsItemLayout.setBackgroundResource(R.color.translucent);
        tariffsItemLayout.setPadding(0, 0, 0, 0);

        if (feesList != null && feesList.size() > selectedIndex) {
            ArrayList<Fees.FeesTags> feesTagsList = feesList.get(selectedIndex).getParentTags();

            int padding = DisplayUtil.dip2px(mContext, 0.5f);
            // Counts the rows that were added, one header per group plus every tag row in all
            // groups. It decides whether the list is cut off.
            int itemIndex = 0;
            for (int i = 0; i < feesTagsList.size(); i++) {
                LinearLayout containerLayout = new LinearLayout(mContext);
                containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                containerLayout.setOrientation(LinearLayout.VERTICAL);
                containerLayout.setBackgroundResource(R.drawable.view_border_r5_gray);
                // The 0.5dp inset keeps the child rows from covering the gray rounded border.
                containerLayout.setPadding(padding, padding, padding, padding);

                Fees.FeesTags feesTags = feesTagsList.get(i);

                View view = View.inflate(mContext, R.layout.item_price_info_tariffs_item2, null);
                view.findViewById(R.id.item_tariffs_top_line).setVisibility(View.GONE);

                LinearLayout itemLayout1 = view.findViewById(R.id.item_tariffs_layout);
                TextView nameTV = view.findViewById(R.id.item_tariffs_tv_name);
                TextView priceTV = view.findViewById(R.id.item_tariffs_tv_price);
                priceTV.setPadding(0, 0, 0, 0);

                nameTV.setText(feesTags.getName());
                priceTV.setText("价格(元)");

                nameTV.setGravity(Gravity.CENTER_VERTICAL);
                nameTV.getPaint().setFakeBoldText(true);
                priceTV.getPaint().setFakeBoldText(true);
                nameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                priceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nameTV.getLayoutParams();
                // With weights 294 to 80, the name column gets about 79% of the row width and the
                // price column about 21%.
                lp.weight = 294;
                lp = (LinearLayout.LayoutParams) priceTV.getLayoutParams();
                lp.weight = 80;
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) itemLayout1.getLayoutParams();
                lp2.height = DisplayUtil.dip2px(getActivity(), 40);
                itemLayout1.setLayoutParams(lp2);

                itemLayout1.setBackgroundResource(R.drawable.view_shape_r5_top_gray_bg);
                containerLayout.addView(view);
                itemIndex++;

                for (Fees.FeesTags.FeesTagsItem feesTagsItem : feesTags.getTags()) {
                    View view1 = View.inflate(mContext, R.layout.item_fees_info_item_sub_view_item, null);

                    TextView nameTV1 = view1.findViewById(R.id.fisi_tv_name);
                    TextView billTV1 = view1.findViewById(R.id.fisi_tv_bill);
                    view1.findViewById(R.id.fisi_top_line).setBackgroundResource(R.color.view_line);
                    view1.findViewById(R.id.fisi_div_line).setBackgroundResource(R.color.view_line);

                    nameTV1.setText(feesTagsItem.getName());
                    billTV1.setText(df.format(feesTagsItem.getBill()));

                    containerLayout.addView(view1);
                    itemIndex++;
                }
                // Every group except the first is separated from the one above it by 10dp.
                if (i > 0) {
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                    lp1.topMargin = DisplayUtil.dip2px(getActivity(), 10);
                }
                tariffsItemLayout.addView(containerLayout);
            }

            int showCount = 6;
            // With more than 6 rows, the shades are shown and the height is capped to the first 6
            // rows.
            if (itemIndex > showCount) {
                ivTariffsShade.setVisibility(View.VISIBLE);
                ivTariffsShade1.setVisibility(View.VISIBLE);
                // cap the height to the first rows once they have been measured
                tariffsItemLayout.post(() -> {
                    int showHeight = 0;
                    int tag = 0;
                    for (int i = 0; i < tariffsItemLayout.getChildCount(); i++) {
                        LinearLayout linearLayout = (LinearLayout) tariffsItemLayout.getChildAt(i);

                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            // The break only leaves the inner loop. After 6 rows, tag stays at 6,
                            // so later groups add nothing.
                            if (tag < showCount) {
                                showHeight += linearLayout.getChildAt(j).getMeasuredHeight();
                                tag++;
                            } else {
                                break;
                            }
                        }
                    }

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tariffsItemLayout.getLayoutParams();
                    // The extra 40dp is added on top of the heights of the first 6 rows.
                    lp.height = showHeight + DisplayUtil.dip2px(getActivity(), 40);
                    tariffsItemLayout.setLayoutParams(lp);
                });
            } else {
                ivTariffsShade.setVisibility(View.GONE);
                ivTariffsShade1.setVisibility(View.GONE);
                // Undoes a height cap that an earlier call with more rows may have set.
                tariffsItemLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    private void refreshTariffsItemLayout2(ArrayList<Price> priceList) {
        tariffsItemLayout.removeAllViews();

        tariffsItemLayout.setBackgroundResource(R.drawable.view_border_r5_gray);

        int padding = DisplayUtil.dip2px(mContext, 0.5f);
        tariffsItemLayout.setPadding(padding, padding, padding, padding);
        // 添加title:
        View view = View.inflate(mContext, R.layout.item_price_info_tariffs_item2, null);
        LinearLayout itemLayout1 = view.findViewById(R.id.item_tariffs_layout);
        TextView nameTV = view.findViewById(R.id.item_tariffs_tv_name);
        TextView priceTV = view.findViewById(R.id.item_tariffs_tv_price);
        nameTV.setPadding(0, 0, 0, 0);
        priceTV.setPadding(0, 0, 0, 0);

        nameTV.setText("收费项目");
        priceTV.setText("价格");

        nameTV.setGravity(Gravity.CENTER);
        nameTV.getPaint().setFakeBoldText(true);
        priceTV.getPaint().setFakeBoldText(true);

        itemLayout1.getLayoutParams().height = DisplayUtil.dip2px(getActivity(), 40);
        itemLayout1.setBackgroundResource(R.drawable.view_shape_r5_top_gray_bg);
        tariffsItemLayout.addView(view);

        for (Price price: priceList) {
            View view1 = View.inflate(mContext, R.layout.item_price_info_tariffs_item2, null);
            TextView nameTV1 = view1.findViewById(R.id.item_tariffs_tv_name);
            TextView priceTV1 = view1.findViewById(R.id.item_tariffs_tv_price);

            nameTV1.setText(price.getName());
            final String priceValue = df.format(price.getPrice());

            String priceString = String.format("%s%s", priceValue, MyTextUtil.getStringDefaultEmpty(price.getUnit(), "元"));
            SpannableString sp = new SpannableString(priceString);
            // The unit text after the number is drawn at 12sp. For example, "25.00元" makes only
            // "元" smaller, because the span starts at the length of the formatted price.
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 12)), priceValue.length(), priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTV1.setText(sp);
            priceTV1.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));

            tariffsItemLayout.addView(view1);
        }

        // The title row is also a child of tariffsItemLayout. The cap therefore covers the title
        // plus the first 4 prices, and it applies only when there are more than 5 prices. For
        // example, 6 prices give 7 children, and the height becomes the title plus 4 price rows
        // plus 40dp.
        int showCount = 5;
        if (priceList.size() > showCount) {
            ivTariffsShade.setVisibility(View.VISIBLE);
            ivTariffsShade1.setVisibility(View.VISIBLE);
            btnTariffsCheck2.setVisibility(View.VISIBLE);
            // cap the height to the first rows once they have been measured
            tariffsItemLayout.post(() -> {
                int showHeight = 0;
                for (int i = 0; i < tariffsItemLayout.getChildCount(); i++) {
                    if (i < showCount) {
                        showHeight += tariffsItemLayout.getChildAt(i).getMeasuredHeight();
                    } else {
                        break;
                    }
                }

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tariffsItemLayout.getLayoutParams();
                lp.height = showHeight + DisplayUtil.dip2px(getActivity(), 40);
                tariffsItemLayout.setLayoutParams(lp);
            });
        } else {
            ivTariffsShade.setVisibility(View.GONE);
            ivTariffsShade1.setVisibility(View.GONE);
            btnTariffsCheck2.setVisibility(View.GONE);
        }
    }

}
