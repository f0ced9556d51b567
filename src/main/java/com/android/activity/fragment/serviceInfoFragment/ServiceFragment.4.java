package com.android.activity.fragment.serviceInfoFragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.activity.BaseFragment;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Fees;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.Service1;
import com.android.bean.SkuPrice;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyMarkdownParserUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CommentAdapter;
import com.android.view.MyRecyclerView;
import com.android.view.MyToast;
import com.android.view.imageviewtool.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Fills the service detail page from mService and mPrice and fetches the after-coupon price. The
 * host context must be a ServicePriceDetailsActivity, since it is cast to one.
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private Service1 mService;
    private Price mPrice;

    private View loadingView, noDataLayout, topLayout, commentView, noticeLayout, shopNameLayout,
            cp_layout, serviceNameTimeLayout, descLayout;

    private View btnDescCheck, ivDescShade, serviceSkuLayout, tvEarliestTimeLayout;
    private LinearLayout commentItemView, couponTvLayout;

    private TextView tvCommentCount, tvDesc, tvShopName, tvShopStar, tvShopCommentRate,
            tvShopOrderRate, tvAfterPayText, textServiceShopDesc;
    private ImageView ivShopPic, ivShopPicBG;

    private MyRecyclerView skuRecyclerView;
    private MySkuAdapter mSkuAdapter;
    private MyGroupItemAdapter mGroupItemAdapter;

    private ArrayList<Fees> feesList;
    private ArrayList<Price> slavePricesList;

    private DecimalFormat df;

    private boolean isFirstLoadSlavePrice = true;
    private double theirVipPrice = -1, theirPrice = -1;
    /**
     * Appended to the request URL as is, without URL encoding.
     */
    private String mPriceId;//暂存起来，重新加载最终价时用

    /**
     * Requests the after-coupon price for mPriceId at the given quantity. The user, service and
     * SKU are added to the query only when present.
     */
    private void loadAfterCoupon(int quantity, String skuName) {
        Community community = CommunityManager.getInstance(getActivity()).getCommunity();
        User user = UserManager.getInstance(getActivity()).getUser();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL);
        urlBuilder.append("/daoway/rest/servicePrice/after/coupon");
        try {
            urlBuilder.append("?manualCity=");
            urlBuilder.append(Util.getStringByURLEncode(community.getCity()));
            urlBuilder.append("&city=");
            urlBuilder.append(Util.getStringByURLEncode(community.getCity()));
            urlBuilder.append("&priceId=");
            urlBuilder.append(mPriceId);
            urlBuilder.append("&quantity=");
            urlBuilder.append(quantity);
            if (user != null) {
                urlBuilder.append("&userId=");
                urlBuilder.append(user.getUserId());
            }
            if (mService != null) {
                urlBuilder.append("&serviceId=");
                urlBuilder.append(mService.getId());
            }
            if (!TextUtils.isEmpty(skuName)) {
                urlBuilder.append("&skuName=");
                urlBuilder.append(Util.getStringByURLEncode(skuName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "getafterCoupon";
        // The task id includes the SKU name, so requests for different SKUs get different ids.
        task.mId = "getafterCoupon" + skuName;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(getActivity()).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject object) {
                // A missing field leaves -1, the same value the fields start with.
                theirPrice = object.optDouble("money", -1.0);
                theirVipPrice = object.optDouble("vipMoney", -1.0);
                // The activity gets both prices before the price view is refreshed with the one
                // matching the VIP display.
                syncActivityTheirPrice();
                ((ServicePriceDetailsActivity) mContext)
                        .refreshTheirPriceView(mPrice.isCheckShowVip() ? theirVipPrice : theirPrice);
                // A grouped price with no slave prices yet asks the activity to load them instead
                // of refreshing the price layout here.
                if (!TextUtils.isEmpty(mPrice.getGroupId())
                        && (slavePricesList == null || slavePricesList.size() == 0)) {
                    ((ServicePriceDetailsActivity) mContext).loadSlavePrices(false);
                } else {
                    refreshPriceLayout(mPrice.getGroupId());
                }
                if (mGroupItemAdapter != null) {
                    mGroupItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean flag) {
                MyToast.showToast(mContext, msg);
                if (!TextUtils.isEmpty(mPrice.getGroupId())
                        && (slavePricesList == null || slavePricesList.size() == 0)) {
                    ((ServicePriceDetailsActivity) mContext).loadSlavePrices(false);
                    return;
                }
                refreshPriceLayout(mPrice.getGroupId());
            }
        });
    }

    /**
     * Public so the activity can be given the current after-coupon prices again.
     */
    public void syncActivityTheirPrice() {
        ((ServicePriceDetailsActivity) mContext).setTheirPrice(theirPrice, theirVipPrice);
    }

    private void setCouponData(ArrayList<Coupon> couponList) {
        // Without a context nothing is laid out.
        if (mContext == null) {
            return;
        }
        try {
            // For services with appointment support that have a minimum bill, the coupon row stays
            // hidden whatever coupons are passed.
            if (mService.getSupportAppointment() == 1) {
                boolean hasMinBill = getPriceMinBill();
                if (hasMinBill) {
                    cp_layout.setVisibility(View.GONE);
                    return;
                }
            }

            if (couponList != null && couponList.size() > 0) {
                cp_layout.setVisibility(View.VISIBLE);
                couponTvLayout.removeAllViews();
                int dp20 = DisplayUtil.dip2px(mContext, 20);
                int mWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(getActivity(), 90);
                int textWidth = 0;
                for (Coupon coupon : couponList) {
                    View itemView = View.inflate(mContext, R.layout.textview_bg_service_coupon, null);
                    TextView tvName = itemView.findViewById(R.id.tv_service_coupon);
                    tvName.setTextColor(0xffe94840);
                    tvName.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);

                    double minBill = coupon.getMinBill();
                    double bill = coupon.getBill();

                    String itemText;
                    if (TextUtils.equals(coupon.getPromotionType(), "FIRST_REDUCE")) {
                        itemText = String.format("新用户立减%s", df.format(bill));
                    } else {
                        // When the threshold is not above the amount, only the reduction is shown.
                        // For example, minBill 0 and bill 5 give "立减5"; minBill 50 and bill 5 give
                        // "满50减5".
                        if (minBill <= bill) {
                            itemText = String.format("立减%s", df.format(bill));
                        } else {
                            itemText = String.format("满%s减%s", df.format(minBill), df.format(bill));
                        }
                    }
                    tvName.setText(itemText);
                    // Each chip adds its text width plus 20dp. The loop stops before adding the
                    // first chip that would go past the screen width minus 90dp. For example, a
                    // 1080px screen at density 3 leaves 810px.
                    textWidth += MyTextUtil.getStringWidth(itemText, tvName) + dp20;
                    if (textWidth > mWidth) {
                        break;
                    }
                    couponTvLayout.addView(itemView);
                }
            } else {
                cp_layout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setPromotionData(JSONObject jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // The parsed promotion is stored on the service before any text is built.
        Promotion promotion = GsonFactory.getSingletonGson().fromJson(jsonArray.toString(), Promotion.class);
        if (promotion == null) {
            return;
        }
        mService.setPromotion(promotion);
        //加载活动
        List<Promotion.TotalReduceEntity> full_reduceEntities = promotion.getTotal_reduce();
        if (full_reduceEntities != null && full_reduceEntities.size() > 0) {
            for (Promotion.TotalReduceEntity reduceEntity : full_reduceEntities) {
                String itemText;
                if (TextUtils.isEmpty(reduceEntity.getPriceId())) {
                    itemText = String.format("满%s减%s", df.format(reduceEntity.getTotal()),
                            df.format(reduceEntity.getReduce()));
                } else {
                    itemText = String.format("满%s减%s", df.format(reduceEntity.getTotal()),
                            df.format(reduceEntity.getReduce()));
                }
            }
        }

        //首次下单
        List<Promotion.TotalReduceEntity> first_reduce_list = promotion.getFirst_reduction();
        if (first_reduce_list != null && first_reduce_list.size() > 0) {
            for (Promotion.TotalReduceEntity reduceEntity : first_reduce_list) {
                // The plain price is used when there is no SKU name, the SKU price otherwise.
                double myPrice = MyTextUtil.isEmptyString(mPrice.getSkuName()) ? mPrice.getPrice() : mPrice.getSkuPrice();
                double skuPrice = reduceEntity.getTotal();
                String itemText;
                // The threshold text is used only when the total is above both the reduction and
                // the current price. For example, total 100, reduce 20 and price 80 give
                // "新用户满100减20"; a price of 120 gives "新用户立减20".
                if (ArithTool.round(skuPrice - reduceEntity.getReduce()) > 0 && ArithTool.round(skuPrice - myPrice) > 0) {
                    if (TextUtils.isEmpty(reduceEntity.getPriceId())) {
                        itemText = String.format("新用户满%s减%s", df.format(reduceEntity.getTotal()),
                                df.format(reduceEntity.getReduce()));
                    } else {
                        itemText = String.format("新用户满%s减%s", df.format(reduceEntity.getTotal()),
                                df.format(reduceEntity.getReduce()));
                    }
                } else {
                    if (TextUtils.isEmpty(reduceEntity.getPriceId())) {
                        itemText = String.format("新用户立减%s", df.format(reduceEntity.getReduce()));
                    } else {
                        itemText = String.format("新用户立减%s", df.format(reduceEntity.getReduce()));
                    }
                }
            }
        }
    }


    private void preSetContent(Price myPrice) {
        mPrice = myPrice;
        topLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshImageViewPager();
        //商品介绍
        String strDesc = mPrice.getDescription();
        if (MyTextUtil.isEmptyString(strDesc)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
            setTextDescription(strDesc);
            // Runs after layout so the line count is known. Past 15 lines the text is cut to 15
            // and the expand button and shade are shown.
            tvDesc.post(() -> {
                if (tvDesc.getLineCount() > 15) {
                    tvDesc.setMaxLines(15);
                    btnDescCheck.setVisibility(View.VISIBLE);
                    ivDescShade.setVisibility(View.VISIBLE);

                    String myStr = mPrice.getDescription();
                    //根据行计算位置,通过最后字符是不是\n来判断是不是会出现异常
                    int lineStart = tvDesc.getLayout().getLineStart(14);
                    char end = tvDesc.getText().charAt(lineStart);
                    if (TextUtils.equals("\n", String.valueOf(end))) {//最后一个字符是回车比纠正,然后，要再次减一位
                        myStr = myStr.substring(0, lineStart - 1);
                    }
                    setTextDescription(myStr);
                } else {
                    ivDescShade.setVisibility(View.GONE);
                    btnDescCheck.setVisibility(View.GONE);
                }
            });
        }

        String proDesc = mPrice.getPromotionMsg();
        String proUrlName = mPrice.getPromotionLinkTitle();
        String proUrl = mPrice.getPromotionLinkUrl();
        setPromotionLink(proDesc, proUrlName, proUrl);
        tvEarliestTimeLayout.setVisibility(View.VISIBLE);

        refreshFavoriteStatus();
        //sku列表
        if (mPrice.isHasUseSku()) {
            serviceSkuLayout.setVisibility(View.VISIBLE);
            skuRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<SkuPrice> skuPriceList = mPrice.getTariffs();
            // Rows are the SKU count divided by two, rounded up. For example, 5 SKUs give 3 rows,
            // so the list is 3 × 48dp tall.
            int skuH = skuPriceList.size() / 2 + skuPriceList.size() % 2;
            skuRecyclerView.getLayoutParams().height = skuH * DisplayUtil.dip2px(mContext, 48);
            if (mSkuAdapter == null) {
                mSkuAdapter = new MySkuAdapter(skuPriceList);
                skuRecyclerView.setAdapter(mSkuAdapter);
            } else {
                mSkuAdapter.setSkuLists(mPrice.getTariffs());
                mSkuAdapter.notifyDataSetChanged();
            }
        } else {
            serviceSkuLayout.setVisibility(View.GONE);
            skuRecyclerView.setVisibility(View.GONE);
        }

        // Shown when either child is visible. tvEarliestTimeLayout is always set visible above, so
        // this always ends visible.
        serviceNameTimeLayout.setVisibility(serviceSkuLayout.getVisibility() == View.VISIBLE || tvEarliestTimeLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        tvAfterPayText.setVisibility(mPrice.isZhimaCredit() ? View.VISIBLE : View.GONE);
    }

    private void setContentData() {
        // Without a pspid, fees from an earlier price are cleared so the tariff layout does not
        // show them.
        if (!MyTextUtil.isEmptyString(mPrice.getPspid())) {
            loadTariffsList(mPrice.getPspid());
        } else {
            if (feesList != null) {
                feesList.clear();
            }
            refreshTariffsLayout();
        }
        loadPriceGuaranteeList();
        preSetContent(mPrice);
        String notice = mService.getOrderingNotice();
        // A notice that is empty or only whitespace hides the notice section.
        if (!MyTextUtil.isEmptyString(notice) && !TextUtils.isEmpty(notice.trim())) {
            noticeLayout.setVisibility(View.VISIBLE);

            textServiceShopDesc.setText(notice);
            textServiceShopDesc.setMaxLines(500);
            textServiceShopDesc.invalidate();
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // The activity is only told about the new data when it is a ServicePriceDetailsActivity.
        if (getActivity() instanceof ServicePriceDetailsActivity) {
            ((ServicePriceDetailsActivity) getActivity()).setData(mService, mPrice, isFirstLoadSlavePrice);
        }
        refreshBuyState();

        shopNameLayout.setVisibility(View.GONE);
        loadSimilar(mPrice.getId());
        //评论
        Comment comment = mService.getLastComment();
        if (comment != null && mService.isAllowShow22Comment()) {
            commentItemView.removeAllViews();
            if (!MyTextUtil.isEmptyString(mPrice.getCommentCountView())) {
                tvCommentCount.setText(String.format(Locale.CHINA, "%s条评论", mPrice.getCommentCountView()));
            } else {
                tvCommentCount.setText("");
            }

            ArrayList<Comment> mLists = new ArrayList<>();
            mLists.add(comment);
            CommentAdapter mAdapter = new CommentAdapter(getActivity(), mLists, 4, null);
            // Builds a single comment row from the adapter outside any list. Tapping it switches
            // the activity to tab 2.
            View itemVu = mAdapter.getView(0, null, null);
            commentItemView.addView(itemVu);
            itemVu.setOnClickListener(view -> {
                if (getActivity() instanceof ServicePriceDetailsActivity) {
                    ((ServicePriceDetailsActivity) getActivity()).changeTab(2);
                }
            });
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }
        // A grouped price needs its slave prices first. Without them the activity loads them, and
        // the after-coupon request runs only when slave prices are already present.
        if (!TextUtils.isEmpty(mPrice.getGroupId())) {
            //套餐则取从价格，其他服务组件价格
            ArrayList<Price> slavePriceList = slavePricesList;
            if (slavePriceList == null || slavePriceList.size() == 0) {
                ((ServicePriceDetailsActivity) mContext).loadSlavePrices(false);
            } else {
                loadAfterCoupon(mPrice.getQuantity(), mPrice.getSkuName());
            }
        } else {
            loadAfterCoupon(mPrice.getQuantity(), mPrice.getSkuName());
        }
        //是否提示超出距离范围
        final Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            if (!mService.isInDistanceScope()) {
                final Community defCommunity = CommunityManager.getInstance(getActivity()).getCommunity();
                if (defCommunity != null) {
                    String strTip = String.format("抱歉！您的地址“%s”已超出该商家设定的服务范围。该商家可能暂时无法为您提供服务。", defCommunity.getName());
                    MyToast.showToast(getActivity(), strTip, Toast.LENGTH_LONG);
                }
            }
        }, 500);
    }

    /**
     * If markdown parsing throws, the raw text is shown instead.
     */
    private void setTextDescription(String strDesc) {
        try {
            tvDesc.setText(MyMarkdownParserUtil.getInstance().getSpanDesc(strDesc));
        } catch (Exception e) {
            e.printStackTrace();
            tvDesc.setText(strDesc);
        }
    }

    private void showShopOtherLayout() {
        shopNameLayout.setVisibility(View.VISIBLE);
        String imgUrl = mService.getImgUrl();
        // Without a shop image URL, the first service image is used. With neither, the URL stays
        // empty.
        if (MyTextUtil.isEmptyString(imgUrl)) {
            ArrayList<Img> imgLists = mService.getImgs();
            if (imgLists != null && imgLists.size() > 0) {
                Img img = imgLists.get(0);
                imgUrl = img.getUrl();
            }
        }

        try {
            // Only the top two corners are rounded, since the bottom radii are 0.
            int dpRadius = DisplayUtil.dip2px(mContext, 5);
            Glide.with(mContext).load(imgUrl)
                    .transform(new CenterCrop(), new BlurTransformation(mContext, 8),
                            new GranularRoundedCorners(dpRadius, dpRadius, 0, 0))
                    .into(ivShopPicBG);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //店铺图标
        MyImageLoader.getInstance().loadRoundImagePH(mContext, imgUrl, R.mipmap.img_pic_default, 3, ivShopPic);
        tvShopName.setText(mService.getTitle());

        String score = mService.getServiceScore();
        if (!TextUtils.isEmpty(score)) {
            try {
                // A numeric score is shown with one decimal, for example "4.66" becomes "4.7分". A
                // score that does not parse is shown as given, followed by 分.
                double scoreD = Double.parseDouble(score);
                DecimalFormat mDf = Util.getDecimalFormat("#0.0");
                score = String.format("%s分", mDf.format(scoreD));
            } catch (Exception e) {
                score = String.format("%s分", score);
            }
            tvShopStar.setText(score);
            tvShopStar.setVisibility(View.VISIBLE);
        } else {
            tvShopStar.setVisibility(View.GONE);
        }

        String shopOrderRate = mPrice.getOrderTakingRate();
        // Empty or "--" counts as no data and is shown in regular weight.
        if (!MyTextUtil.isEmptyString(shopOrderRate) && !"--".equals(shopOrderRate)) {
            tvShopOrderRate.getPaint().setFakeBoldText(true);
        } else {
            shopOrderRate = "暂无订单";
            tvShopOrderRate.getPaint().setFakeBoldText(false);
        }
        tvShopOrderRate.setText(shopOrderRate);

        String commentRate = mPrice.getPositiveCommentRate();
        if (!MyTextUtil.isEmptyString(commentRate) && !"--".equals(commentRate)) {
            commentRate = String.format("%s", commentRate);
            tvShopCommentRate.getPaint().setFakeBoldText(true);
        } else {
            commentRate = "暂无评价";
            tvShopCommentRate.getPaint().setFakeBoldText(false);
        }
        tvShopCommentRate.setText(commentRate);
    }
}
