/*
 * Shows a fee-explanation page made of up to six optional text rows, an order-notice block and a
 * vertical list of images stretched to screen width. The caller stores data with setTextStr,
 * setShowText and setImgList, then calls refreshData to push it into the views. refreshData does
 * nothing until onCreateView has built and cached the view tree. When the configuration changes,
 * the image list is rebuilt against the new screen width.
 */
package com.android.activity.fragment.serviceInfoFragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.BaseFragment;
import com.android.application.DaowayApplication;
import com.android.bean.Img;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyMarkdownParserUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.LargeImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 包价商品详情_费用说明fragment
 */
public class PriceInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached root view; once non-null, every view field below has been looked up and stays valid
     * for later onCreateView calls.
     */
    private View rootView;
    private LinearLayout layoutImgs;
    private View layout1, layout2, layout3, layout4, layout5, layout6;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private View tvBottom;
    private View orderNoticeLayout;
    private TextView tvOrderNotice;

    private ArrayList<Img> imgList;
    /**
     * Picks the display mode in refreshData: true shows the six text rows and hides the order
     * notice, false leaves the rows untouched and may show the notice.
     */
    private boolean isShowText = true;
    /**
     * Raw row values; an empty string, null or the literal text "null" all count as absent and
     * hide that row.
     */
    private String str1, str2, str3, str4, str5, str6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once, so returning to this fragment reuses the same views and any data
        // already shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sf_price_info, container, false);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.findViewById(R.id.sf_price_info_layout_scrollview).getLayoutParams();
            // Pushes the scroll content below a 44 dp bar plus the status bar; e.g. if dip2px
            // gives 132 px and the status bar is 72 px, the top margin is 204 px.
            layoutParams.topMargin = DisplayUtil.dip2px(getActivity(), 44.0F) + DaowayApplication.getStatusHeight();
            layoutImgs = (LinearLayout) rootView.findViewById(R.id.sf_price_info_layout_imgs);
            layout1 = rootView.findViewById(R.id.sf_price_info_layout_1);
            layout2 = rootView.findViewById(R.id.sf_price_info_layout_2);
            layout3 = rootView.findViewById(R.id.sf_price_info_layout_3);
            layout4 = rootView.findViewById(R.id.sf_price_info_layout_4);
            layout5 = rootView.findViewById(R.id.sf_price_info_layout_5);
            layout6 = rootView.findViewById(R.id.sf_price_info_layout_6);
            tv1 = (TextView) rootView.findViewById(R.id.sf_price_info_tv_1);
            tv2 = (TextView) rootView.findViewById(R.id.sf_price_info_tv_2);
            tv3 = (TextView) rootView.findViewById(R.id.sf_price_info_tv_3);
            tv4 = (TextView) rootView.findViewById(R.id.sf_price_info_tv_4);
            tv5 = (TextView) rootView.findViewById(R.id.sf_price_info_tv_5);
            tv6 = (TextView) rootView.findViewById(R.id.sf_price_info_tv_6);
            tvBottom = rootView.findViewById(R.id.sf_price_info_tv_bottom);

            orderNoticeLayout = rootView.findViewById(R.id.f_sp_info_order_notice_layout);
            tvOrderNotice = (TextView)rootView.findViewById(R.id.f_sp_info_tv_order_notice);

            // Quick repeated taps are dropped by Util.isFastDoubleClick before the web page
            // activity is opened with a fixed "url" extra.
            View.OnClickListener listener = view -> {
                if (Util.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                intent.putExtra("url", "https://www.homeservice.example/app/xuzhi.html");
                startActivity(intent);
            };
            rootView.findViewById(R.id.f_sp_info_order_notice_btn_sm).setOnClickListener(listener);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page name from currentPageName on each resume.
        UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes false so the existing image views are cleared and rebuilt with the new screen
        // width; skipped when nothing has been shown yet.
        if (imgList != null && imgList.size() > 0 && layoutImgs != null) {
            setImgsView(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 刷新数据
     */
    public void refreshData(String orderNoticeTxt) {
        // layoutImgs is null until onCreateView runs, so a call made earlier shows nothing, and
        // refreshData must be called again once the view exists.
        if (layoutImgs == null) {
            return;
        }
        if (isShowText) {
            setTextLayout();
            orderNoticeLayout.setVisibility(View.GONE);
        }else{
            // The notice appears only for non-blank text other than "null"; otherwise its
            // visibility is left as it was.
            if (!TextUtils.isEmpty(orderNoticeTxt) && !TextUtils.isEmpty(orderNoticeTxt.trim()) && !"null".equals(orderNoticeTxt)) {
                orderNoticeLayout.setVisibility(View.VISIBLE);
                tvOrderNotice.setText(orderNoticeTxt);
            }
        }
        // An empty or missing list leaves the image container in its layout default, but the
        // bottom view is still shown.
        if (imgList != null && imgList.size() > 0) {
            layoutImgs.setVisibility(View.VISIBLE);
            setImgsView(true);
        }
        tvBottom.setVisibility(View.VISIBLE);
    }

    /**
     * With isFirst true the list is built only while the container is empty, so repeated
     * refreshData calls do not add duplicates; false always clears and rebuilds.
     */
    private void setImgsView(boolean isFirst) {
        if (!isFirst || layoutImgs.getChildCount() <= 0) {
            layoutImgs.removeAllViews();
            int screenWidth = Util.getScreenWidth(getActivity());
            for (Img img : imgList) {
                // Scale is screen width over image width; e.g. a 540x2000 image on a 1080 px
                // screen gives scale 2.0 and height 4000, so setWH receives 1080x1080 (height
                // capped at width) while the layout params use 1080x4000.
                float imgScale = (float) screenWidth / img.getWidth();
                int scaleHeight = (int) (img.getHeight() * imgScale);

                LargeImageView view = new LargeImageView(getActivity());
                view.setWH(screenWidth, Math.min(scaleHeight, screenWidth));
                view.setBackgroundResource(R.color.view_bg_6);
                view.setMinScale(imgScale);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, scaleHeight));
                // Without an attached context no image is loaded, but the empty placeholder view
                // is still added.
                if (getContext() != null) {
                    Glide.with(getContext()).load(img.getImg()).into(view);
                }
                layoutImgs.addView(view);
            }
        }
    }


    /**
     * maxDp is passed to the markdown parser for row 1 only; the other rows are shown as plain
     * text.
     */
    private void setTextLayout() {
        int maxDp = 15;
        if (TextUtils.isEmpty(str1) || TextUtils.equals("null", str1)) {
            layout1.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.VISIBLE);
            // If markdown parsing throws, row 1 falls back to the raw string.
            try {
                tv1.setText(MyMarkdownParserUtil.getInstance().getSpanDesc(str1, true, maxDp));
            } catch (Exception e) {
                e.printStackTrace();
                tv1.setText(str1);
            }
        }

        if (TextUtils.isEmpty(str2) || TextUtils.equals("null", str2)) {
            layout2.setVisibility(View.GONE);
        } else {
            layout2.setVisibility(View.VISIBLE);
            // Row 2 appends the minutes unit, so "30" is shown as "30分钟".
            tv2.setText(String.format("%s分钟", str2));
        }

        if (TextUtils.isEmpty(str3) || TextUtils.equals("null", str3)) {
            layout3.setVisibility(View.GONE);
        } else {
            layout3.setVisibility(View.VISIBLE);
            tv3.setText(str3);
        }

        if (TextUtils.isEmpty(str4) || TextUtils.equals("null", str4)) {
            layout4.setVisibility(View.GONE);
        } else {
            layout4.setVisibility(View.VISIBLE);
            tv4.setText(str4);
        }

        if (TextUtils.isEmpty(str5) || TextUtils.equals("null", str5)) {
            layout5.setVisibility(View.GONE);
        } else {
            layout5.setVisibility(View.VISIBLE);
            tv5.setText(str5);
        }

        if (TextUtils.isEmpty(str6) || TextUtils.equals("null", str6)) {
            layout6.setVisibility(View.GONE);
        } else {
            layout6.setVisibility(View.VISIBLE);
            tv6.setText(str6);
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public String currentPageName() {
        return "PriceInfoFragment";
    }

    /**
     * Setters only store values; nothing appears on screen until refreshData runs.
     */
    public void setImgList(ArrayList<Img> imgList) {
        this.imgList = imgList;
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
    }

    public void setTextStr(String str1, String str2, String str3, String str4, String str5, String str6) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.str5 = str5;
        this.str6 = str6;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
