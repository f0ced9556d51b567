/*
 * Shows one supermarket goods item of a service and lets the user change its cart quantity, buy
 * it, share it, call the shop or chat with it. onCreate reads the service id, referer and preview
 * flag and binds the views. Each onStart shows the loading dialog and a second later requests the
 * service. Its callback keeps the service and its first price as the goods, then showPromotion and
 * fillDetails render them. fillDetails ends by requesting the goods' prices, which mergeCartPrices
 * folds into the service's price list. The plus, minus and buy actions write quantities through
 * CartManager, and refreshBuyState compares the order total with the service's minimum order
 * amount.
 */
package com.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.ClickLogger;
import com.android.bean.Guarantee;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.daoway.R;
import com.android.control.CartManager;
import com.android.control.ShareManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.ReservationTimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.hjq.gson.factory.GsonFactory;
import com.android.view.ActionSheet;
import com.android.view.MyProgressBarDialog;
import com.android.view.PullPushLayout;
import com.android.view.ToastUtil;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupermarketDetailsActivity extends MyBaseActivity {

    PullPushLayout scrollLayout;
    private View backButton;
    private View menuButton;
    private LinearLayout promotionLayout;
    private LinearLayout firstPromotionLayout;
    private LinearLayout totalPromotionLayout;
    private TextView totalPromotionText;
    private TextView firstPromotionText;
    private LinearLayout guaranteeLayout;

    private Button buyButton;
    private TextView buyCountView;

    View noDataLayout;
    private View callLayout;
    private View onlineLayout;
    private ImageView picView;
    private ImageView plusButton;
    private ImageView minusButton;
    private TextView countView;
    private TextView nameView;
    private TextView descView;
    private TextView salesView;
    private TextView earliestTimeView;
    private TextView timeView;
    private TextView priceView;
    private TextView priceUnitView;
    private TextView originalPriceView;
    /**
     * Screen width in pixels, set in onCreate and used as both the width and the height of the
     * goods picture, so the picture is square.
     */
    private int imageSize;
    /**
     * Set by ServiceDetailCallback on a successful load and null until then, which is why several
     * click cases check it first.
     */
    Service1 service;
    /**
     * The first entry of service's price list; the plus and minus listeners and the buy action all
     * change this same object.
     */
    Price goods;
    private DecimalFormat priceFormat;
    private DisplayImageOptions imageOptions;
    MyProgressBarDialog progressDialog;
    private View cartIcon;
    /**
     * Sum of price times quantity over the service's prices, as last computed by refreshBuyState.
     */
    private double cartTotal;
    /**
     * When true, the buy button refuses with a toast instead of buying.
     */
    private boolean isPreview;
    /**
     * Passed along with both the service request and the price request.
     */
    private String referer;
    String serviceId;
    /**
     * Whether any installed app answers ACTION_DIAL, probed once in onCreate; it gates both the
     * phone option in the call sheet and callShop.
     */
    private boolean canDial;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onCreate reads back, so a recreated activity reloads the same
        // service with the same referer and preview flag.
        outState.putString("id", serviceId);
        outState.putString("referer", referer);
        outState.putBoolean("isPreview", isPreview);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the page becomes visible again, for example on return from
        // BuyActivity, so the service is reloaded and cart counts are resynced each time.
        progressDialog.showLoading();
        // The request starts 1000 ms later through DelayedStartRunnable; the loading dialog stays
        // up until a callback cancels it.
        new Handler().postDelayed(new DelayedStartRunnable(this), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the intent, so after recreation the values come from the
        // saved bundle.
        if (savedInstanceState != null) {
            serviceId = savedInstanceState.getString("id");
            referer = savedInstanceState.getString("referer");
            isPreview = savedInstanceState.getBoolean("isPreview", false);
        } else {
            Intent intent = getIntent();
            serviceId = intent.getStringExtra("id");
            referer = intent.getStringExtra("referer");
            isPreview = intent.getBooleanExtra("isPreview", false);
        }

        setContentView(R.layout.activity_supermarket_details);

        imageSize = Util.getScreenWidth(this);

        picView = (ImageView) findViewById(R.id.sm_details_iv_pic);
        nameView = (TextView) findViewById(R.id.sm_details_tv_name);
        salesView = (TextView) findViewById(R.id.sm_details_tv_sales);
        descView = (TextView) findViewById(R.id.sm_details_tv_desc);
        priceView = (TextView) findViewById(R.id.sm_details_price_textview);
        priceUnitView = (TextView) findViewById(R.id.sm_details_tv_price_unit);
        originalPriceView = (TextView) findViewById(R.id.sm_details_text_original_price);
        timeView = (TextView) findViewById(R.id.sm_details_text_time);
        earliestTimeView = (TextView) findViewById(R.id.sm_details_text_earliest_time);
        noDataLayout = findViewById(R.id.sm_details_nodata_layout);

        View reloadBtn = findViewById(R.id.sm_details_btn_reload);
        reloadBtn.setOnClickListener(this);
        findViewById(R.id.sm_details_btn_in_shop).setOnClickListener(this);
        findViewById(R.id.sm_details_btn_shop_call).setOnClickListener(this);

        countView = (TextView) findViewById(R.id.sm_details_count);
        minusButton = (ImageView) findViewById(R.id.sm_details_count_minus);
        plusButton = (ImageView) findViewById(R.id.sm_details_count_plus);

        scrollLayout = (PullPushLayout) findViewById(R.id.sm_details_scrollview);
        callLayout = findViewById(R.id.sm_details_layout_bottom_call);// 拨打电话
        onlineLayout = findViewById(R.id.sm_details_layout_bottom_online);// 在线购买
        View btnCall = findViewById(R.id.sm_details_btn_call);
        View btnCart = findViewById(R.id.sm_details_btn_cart);
        btnCall.setOnClickListener(this);
        btnCart.setOnClickListener(this);

        // Sizes the picture view to imageSize on both sides before any image is loaded into it.
        ViewGroup.LayoutParams picLayoutParams = picView.getLayoutParams();
        picLayoutParams.width = imageSize;
        picLayoutParams.height = imageSize;
        picView.setLayoutParams(picLayoutParams);

        cartIcon = findViewById(R.id.sm_details_iv_shopping_cart);

        promotionLayout = (LinearLayout) findViewById(R.id.sm_details_promotion_layout);
        firstPromotionLayout = (LinearLayout) findViewById(R.id.sm_details_promotion_first_layout);
        totalPromotionLayout = (LinearLayout) findViewById(R.id.sm_details_promotion_total_layout);
        totalPromotionText = (TextView) findViewById(R.id.sm_details_promotion_total_text);
        firstPromotionText = (TextView) findViewById(R.id.sm_details_promotion_first_text);
        guaranteeLayout = (LinearLayout) findViewById(R.id.sm_details_guarantee_layout);
        buyButton = (Button) findViewById(R.id.sm_details_layout_buy);
        buyCountView = (TextView) findViewById(R.id.sm_details_tv_buy_count);
        progressDialog = new MyProgressBarDialog(this);
        progressDialog.setBackCancelable(true);
        // Images show the default drawable while loading, for an empty URL and on failure; they
        // are cached on disk only, not in memory.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_pic_default)
                .showImageForEmptyUri(R.drawable.img_pic_default).showImageOnFail(R.drawable.img_pic_default).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();
        menuButton = findViewById(R.id.sm_details_btn_menu);
        backButton = findViewById(R.id.sm_details_btn_back);
        buyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        menuButton.setOnClickListener(this);

        priceFormat = Util.getDecimalFormat();

        // Probe whether any app can handle the dial intent
        Uri uri = Uri.parse("tel:123456");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        PackageManager packageManager = getPackageManager();
        // resolveActivity returns null when no activity handles the intent, so canDial is false on
        // devices without a dialer.
        canDial = intent.resolveActivity(packageManager) != null;
    }

    private void requestService(String id) {
        ServiceManager api = ServiceManager.getInstance(this);
        // The result arrives in ServiceDetailCallback, which fills the page or shows the no-data
        // view.
        api.loadServiceInfo(id, referer, new ServiceDetailCallback(this));
    }

    private void showPromotion(JSONObject promotionResp) {
        // Stays false unless a first-order reduction or a total-reduction tier is found. If it
        // stays false, the whole block is hidden at the end, including when promotionResp is null
        // or parses to null.
        boolean hasValidPromotion = false;

        if (promotionResp != null) {
            promotionLayout.setVisibility(View.VISIBLE);
            Promotion promotion = new com.google.gson.Gson().fromJson(promotionResp.toString(), Promotion.class);

            if (promotion != null) {

                // Amounts of 0.01 or less count as no first-order reduction and hide its row.
                if (promotion.getFirst_reduce() > 0.01) {
                    hasValidPromotion = true;
                    String text = String.format("新用户立减%s元", priceFormat.format(promotion.getFirst_reduce()));
                    firstPromotionText.setText(text);
                    firstPromotionLayout.setVisibility(View.VISIBLE);
                } else {
                    firstPromotionLayout.setVisibility(View.GONE);
                }

                List<Promotion.TotalReduceEntity> totalReduce = promotion.getTotal_reduce();

                if (totalReduce != null && totalReduce.size() > 0) {
                    hasValidPromotion = true;
                    totalPromotionLayout.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();

                    // Each tier is written as a sentence followed by ", ". With tiers (100, 10)
                    // and (200, 30), the text becomes "订单满100减10元, 订单满200减30元, ".
                    for (Promotion.TotalReduceEntity e : totalReduce) {
                        sb.append(String.format("订单满%s减%s元", e.getTotal(), e.getReduce())).append(", ");
                    }
                    String promotionText = sb.toString();
                    // Drops the trailing ", " after the last tier; the list is non-empty here, so
                    // the string is always at least that long.
                    promotionText = promotionText.substring(0, promotionText.length() - 2);
                    totalPromotionText.setText(promotionText);
                } else {
                    totalPromotionLayout.setVisibility(View.GONE);
                }
            }
        }

        if (!hasValidPromotion) {
            promotionLayout.setVisibility(View.GONE);
        }
    }

    private void fetchGoods(String code) {

        ServiceManager api = ServiceManager.getInstance(this);
        // GoodsPricesCallback receives the result and passes the parsed prices to mergeCartPrices.
        api.loadServicePriceInfo(code, referer, new GoodsPricesCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Renders service and goods into the views, so both must already be set, as
     * ServiceDetailCallback does before calling it. Each call replaces the plus and minus
     * listeners, so they act on the current goods object.
     */
    final void fillDetails() {

        noDataLayout.setVisibility(View.GONE);

        minusButton.setOnClickListener(new ReduceClickListener(countView, goods));
        plusButton.setOnClickListener(new AppendClickListener(minusButton, countView, goods));

        ImageLoader.getInstance().displayImage(goods.getPicUrl(), picView, imageOptions);
        nameView.setText(goods.getName());
        String extra = goods.getDescription();

        // A description that is empty or the literal text "null" is shown as blank.
        if (TextUtils.isEmpty(extra) || TextUtils.equals("null", extra)) {
            extra = "";
        }
        descView.setText(extra);

        // The strike-through is applied whether or not an original price is shown below.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // With a cart quantity, the count and the minus button show. At zero, the count is blank
        // and the minus button is hidden but keeps its space (INVISIBLE, not GONE).
        if (goods.getQuantity() > 0) {
            minusButton.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(goods.getQuantity()));
        } else {
            minusButton.setVisibility(View.INVISIBLE);
            countView.setText("");
        }

    String priceDesc = service.getTitle();
    priceView.setText(priceFormat.format(goods.getPrice()));
    priceUnitView.setText("元");

    // The original price shows only when it exceeds the price by more than 0.01. For example,
    // 12.00 against 9.90 shows "原价" plus 12 as formatted by priceFormat, while 9.905 against 9.90
    // shows nothing.
    if (goods.getOriginalPrice() - goods.getPrice() > 0.01) {
      originalPriceView.setText(String.format("原价%s元", priceFormat.format(goods.getOriginalPrice())));
    } else {
      originalPriceView.setText("");
    }

    salesView.setText(String.format("库存%d", goods.getStockNum()));

    // This page always uses the online buy bar; the call bar is hidden.
    callLayout.setVisibility(View.GONE);
    onlineLayout.setVisibility(View.VISIBLE);

    String startTime = service.getStartTime();
    String endTime = service.getEndTime();
    timeView.setText(startTime + "-" + endTime);
    ReservationTimeUtil formatter = new ReservationTimeUtil();
    // The earliest appointment is the service's next appointment time as formatted by
    // ReservationTimeUtil.getNextTime.
    String earliestTime = formatter.getNextTime(service.getNextAppointTime());
    earliestTimeView.setText(earliestTime);

    showGuarantee(service);
    // Updates the buy button and the badge from the quantities that were synced from the cart
    // before this call.
    refreshBuyState();
    // Starts the second request, for the goods' prices, keyed by the goods id.
    fetchGoods(goods.getId());
  }

  /**
   * Fills up to three guarantee slots from the service's guarantee items, and hides the block when
   * there is no guarantee or no items.
   */
  private void showGuarantee(Service1 service) {
    Guarantee guarantee = service.getGuarantee();
    if (guarantee != null) {
      List<Guarantee.ItemsEntity> items = guarantee.getItems();

      if (items != null && items.size() > 0) {
        guaranteeLayout.setVisibility(View.VISIBLE);
        ImageView iconView1 = (ImageView) findViewById(R.id.sm_details_guarantee_iv_1);
        ImageView iconView2 = (ImageView) findViewById(R.id.sm_details_guarantee_iv_2);
        ImageView iconView3 = (ImageView) findViewById(R.id.sm_details_guarantee_iv_3);
        TextView textView1 = (TextView) findViewById(R.id.sm_details_guarantee_tv_1);
        TextView textView2 = (TextView) findViewById(R.id.sm_details_guarantee_tv_2);
        TextView textView3 = (TextView) findViewById(R.id.sm_details_guarantee_tv_3);
        View btn1 = findViewById(R.id.sm_details_guarantee_btn_1);
        View btn2 = findViewById(R.id.sm_details_guarantee_btn_2);
        View btn3 = findViewById(R.id.sm_details_guarantee_btn_3);

        for (int i = 0; i < items.size(); i++) {
          Guarantee.ItemsEntity item = items.get(i);
          // Items 0 and 1 take slots one and two, and every later item goes to slot three, so with
          // four or more items slot three ends up showing the last one.
          if (i == 0) {
            ImageLoader.getInstance().displayImage(item.getIconUrl(), iconView1);
            textView1.setText(item.getLabel());
            // Each slot's button goes to myOnClick, where all three open the same guarantee URL.
            btn1.setOnClickListener(this);
            btn1.setVisibility(View.VISIBLE);
          } else if (i == 1) {
            ImageLoader.getInstance().displayImage(item.getIconUrl(), iconView2);
            textView2.setText(item.getLabel());
            btn2.setOnClickListener(this);
            btn2.setVisibility(View.VISIBLE);
          } else {
            ImageLoader.getInstance().displayImage(item.getIconUrl(), iconView3);
            textView3.setText(item.getLabel());
            btn3.setOnClickListener(this);
            btn3.setVisibility(View.VISIBLE);
          }
        }
      } else {
        guaranteeLayout.setVisibility(View.GONE);
      }
    } else {
      guaranteeLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Folds freshly loaded prices into service's price list, matching them by id.
   */
  private void mergeCartPrices(ArrayList<Price> prices2) {
    if (prices2 != null && prices2.size() > 0) {
      for (int j = 0; j < prices2.size(); j++) {
        Price price = prices2.get(j);
        boolean hasAdded = false;
        ArrayList<Price> prices = service.getPrices();

        for (int i = 0; i < prices.size(); i++) {
          Price priceTmp = prices.get(i);

          // A known id keeps the service's existing Price object: the fetched entry in prices2 is
          // replaced by it. Unknown ids are appended to the service list, so service ids [a] with
          // fetched [a, b] leave the service with [a, b], where a is still the original object.
          if (TextUtils.equals(priceTmp.getId(), price.getId())) {
            prices2.set(j, priceTmp);
            hasAdded = true;
            break;
          }
        }

        if (!hasAdded) {
          service.getPrices().add(price);
        }
      }

      // Cart quantities are copied onto the merged list, then the refresh is posted to a Handler
      // to run later.
      CartManager.getInstance(this).syncPricesBuyCount(service);
      new Handler().post(new RefreshDetailsRunnable(this));
    }
    // The dialog is cancelled even when the fetched list is empty or null and nothing else
    // happened.
    progressDialog.cancel();
  }

  /**
   * Plus button: raises the goods quantity within the limit and the stock, writes it to the cart
   * and flies a marker image to the cart icon.
   */
  private class AppendClickListener implements View.OnClickListener {

    private TextView countView;
    private ImageView minusButton;
    private Price goods;

    public AppendClickListener(ImageView minuseView, TextView countView, Price goods) {
      this.countView = countView;
      this.minusButton = minuseView;
      this.goods = goods;
    }

    @Override
    public void onClick(View v) {
      ClickLogger.log("SupermarketDetailsActivity : MySubItemAppend");

      // Adding is allowed only when checkIsLogin returns true.
      if (checkIsLogin()) {
        int count = goods.getQuantity();
        int minBuyNum = 1;
        // If reading the minimum throws NumberFormatException, the minimum stays 1.
        try {
          minBuyNum = goods.getMinBuyNum();
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

        // From zero, the first tap jumps straight to the minimum. With minBuyNum 3, quantity 0
        // becomes 3 and then 4 on the next tap; with a minimum of 0 or 1, the first tap gives 1.
        if (count == 0 && count < minBuyNum) {
          count = minBuyNum;
        } else {
          count++;
        }

        int limitNum = goods.getLimitNum();

        // A limitNum of 0 means no purchase limit. The checks run in order: limit, empty stock,
        // then stock below the new count. Any of them rejects the tap with a toast and leaves the
        // quantity unchanged.
        if (limitNum != 0 && count > limitNum) {
          ToastUtil.show(SupermarketDetailsActivity.this, String.format("此商品仅限购%d件，看看其他商品吧~", goods.getLimitNum()));
        } else if (goods.getStockNum() == 0) {
          ToastUtil.show(SupermarketDetailsActivity.this, "库存不够，去看看其他商品吧");
        } else if (count > goods.getStockNum()) {
          ToastUtil.show(SupermarketDetailsActivity.this, "库存只有这么多了~");
        } else {
          countView.setText(String.valueOf(count));

          // The new quantity is stored on the shared Price and written to CartManager under this
          // service's id.
          goods.setQuantity(count);
          CartManager.getInstance(SupermarketDetailsActivity.this).refreshServicePriceCount(service.getId(), goods, goods.getQuantity());
          minusButton.setVisibility(View.VISIBLE);
          MyAnimationUtils.startScaleAnimation(countView);
          int[] startLocations = new int[2];
          // The count view's position in the window is the starting point of the fly-to-cart
          // animation.
          countView.getLocationInWindow(startLocations);

          // 创建动画图片
          ImageView goods = new ImageView(SupermarketDetailsActivity.this);
          // From here on, the name goods refers to this ImageView and hides the listener's Price
          // field.
          goods.setImageResource(R.drawable.unread_count_bg);
          animateToCart(goods, startLocations);
        }
      }
    }
  }

  /**
   * Minus button: lowers the goods quantity, writes it to the cart and refreshes the buy state,
   * with no login check.
   */
  private class ReduceClickListener implements View.OnClickListener {

    private TextView countView;
    private Price goods;

    public ReduceClickListener(TextView countView, Price goods) {
      this.goods = goods;
      this.countView = countView;
    }

    @Override
    public void onClick(View v) {

      ClickLogger.log("SupermarketDetailsActivity : MySubItemReduce");
      int count = goods.getQuantity();

      // At zero the tap does nothing.
      if (count != 0) {
        int minBuyNum = 1;
        try {
          minBuyNum = goods.getMinBuyNum();
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

        // Dropping below a minimum larger than 1 clears the item: with minBuyNum 3, quantity 3
        // goes to 0, while 4 goes to 3.
        if (minBuyNum > 1 && count == minBuyNum) {
          count = 0;
        } else {
          count--;
        }
        goods.setQuantity(count);

        CartManager.getInstance(SupermarketDetailsActivity.this).refreshServicePriceCount(SupermarketDetailsActivity.this.service.getId(), goods, goods.getQuantity());
        countView.setText(String.valueOf(count));

        // v is the minus button itself, hidden once nothing is left.
        if (count == 0) {
          v.setVisibility(View.INVISIBLE);
          countView.setText("");
        }

        refreshBuyState();
      }
    }
  }

  /**
   * Sums price times quantity over this service's prices, whose quantities follow the cart. The
   * buy button is enabled once that total reaches the service's minimum order amount.
   */
  final void refreshBuyState() {
    double total = 0d;
    Service1 s = service;
    ArrayList<Price> prices = s.getPrices();

    for (Price price : prices) {
      int quantity = price.getQuantity();
      if (quantity > 0) {
        total += price.getPrice() * quantity;
      }
    }
    cartTotal = total;
    // The difference is rounded half up to two places, so tiny floating-point gaps do not block
    // buying. A total of 19.999 against a minimum of 20 rounds to 0.00 and enables the button.
    BigDecimal bigDecimal = new BigDecimal(total - s.getMinBuyPrice());
    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
    double minBuyPrice = bigDecimal.doubleValue();

    if (minBuyPrice >= 0) {
      buyButton.setText("立即购买");
      buyButton.setEnabled(true);
    } else {
      // Otherwise the button shows the missing amount: a total of 17 (2 × 8.5) against a minimum
      // of 20 gives "差" plus 3 as formatted by priceFormat, then "元起购".
      buyButton.setEnabled(false);
      String valueStr = priceFormat.format(s.getMinBuyPrice() - total);
      buyButton.setText(String.format("差%s元起购", valueStr));
    }

    // The badge shows the total item count from CartManager, not the count for this goods
    // alone.
    int count = CartManager.getInstance(this).getGoodsTotalCount();
    if (count > 0) {
      buyCountView.setText(String.valueOf(count));

      if (buyCountView.getVisibility() != View.VISIBLE) {
        buyCountView.setVisibility(View.VISIBLE);
      }
    } else {
      buyCountView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // UMShareAPI gets every result, whatever the request code.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    // 101 is the BuyActivity request started from the buy button; a result of 200 is passed up to
    // the caller and this page closes.
    if (requestCode == 101 && resultCode == 200) {
      setResult(resultCode);
      finish();
    } else if (requestCode == 109) {

      // Request 109 with result 0 resyncs cart counts into the loaded service and redraws the
      // count, the minus button and the buy state; without a loaded service it is ignored.
      if (resultCode == 0 && service != null) {
        CartManager.getInstance(SupermarketDetailsActivity.this).syncPricesBuyCount(service);

        if (goods.getQuantity() > 0) {
          minusButton.setVisibility(View.VISIBLE);
          countView.setText(String.valueOf(goods.getQuantity()));
        } else {
          minusButton.setVisibility(View.INVISIBLE);
          countView.setText("");
        }
        refreshBuyState();
      }
    }
  }

  /**
   * Flies mImg from startLocations to the cart icon in a 600 ms animation on an overlay layout.
   */
  private void animateToCart(View mImg, int[] startLocations) {

    // mImg is added to an overlay layout from MyAnimationUtils, and the view returned by
    // addViewToAnimLayout is the one that gets animated.
    ViewGroup parent = MyAnimationUtils.createAnimLayout(SupermarketDetailsActivity.this);
    parent.addView(mImg);

    View view = MyAnimationUtils.addViewToAnimLayout(parent, mImg, startLocations);// 入参mImg, startLoc

    int[] endLocations = new int[2];// 存储动画结束位置的X、Y坐标
    cartIcon.getLocationInWindow(endLocations); // shopping_cart

    // 计算位移
    int endX = endLocations[0] - startLocations[0];// 动画位移的X坐标
    // Offsets are relative to the start: from (100, 800) to a cart at (40, 1700) gives endX -60
    // and endY 900.
    int endY = endLocations[1] - startLocations[1];// 动画位移的y坐标

    // X moves linearly while Y accelerates, so the marker follows a curve that steepens toward the
    // cart.
    TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
    translateAnimationX.setInterpolator(new LinearInterpolator());
    translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
    translateAnimationX.setFillAfter(true);

    TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
    translateAnimationY.setInterpolator(new AccelerateInterpolator());
    translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
    translateAnimationY.setFillAfter(true);

    // 缩放
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f);
    // Shrinks the marker from 1.5 times to normal size during the flight.
    scaleAnimation.setInterpolator(new AccelerateInterpolator());
    scaleAnimation.setFillAfter(true);

    // false lets each child keep its own interpolator; the set's 600 ms duration applies to all
    // three children.
    AnimationSet set = new AnimationSet(false);

    set.setFillAfter(false);
    set.addAnimation(translateAnimationY);
    set.addAnimation(translateAnimationX);
    set.addAnimation(scaleAnimation);
    set.setDuration(600);// 动画的执行时间

    // 动画监听事件
    set.setAnimationListener(new CartAnimationListener(this, mImg));
    // 给添加到容器中的view设置动画
    view.startAnimation(set);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void myOnClick(View v) {
    switch (v.getId()) {

      case R.id.sm_details_btn_back:
        ClickLogger.log("SupermarketDetailsActivity : sm_details_btn_back");
        // Back reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED);
        finish();
        break;
      case R.id.btn_service_share:
      // The menu button shares this case with a share button id; nothing happens before the
      // service and goods are loaded.
      case R.id.sm_details_btn_menu:

        ClickLogger.log("SupermarketDetailsActivity : btn_service_share");
        if (goods != null && service != null) {
          MobclickAgent.onEvent(this, "share_shop");
          String title = String.format("%s - 优服直约上门服务 ", goods.getName());// 标题
          UMImage image = new UMImage(this, goods.getPicUrl());
          // The shared address carries the goods id, the title and the service id as query
          // parameters.
          String url = String.format("http://www.shop.example/super/goods.html?code=%s&shopName=%s&id=%s",
              goods.getId(), title, service.getId());// 分享地址
          ShareManager.getInstance().openShareView(this, title,
              "我在「优服」发现一个很有意思的服务，服务真到位，强烈推荐！", image, url);
        }
        break;
      case R.id.sm_details_guarantee_btn_1:
      case R.id.sm_details_guarantee_btn_2:
      case R.id.sm_details_guarantee_btn_3:
        // All three guarantee buttons log the first button's name. Each opens the guarantee URL in
        // BannerWebviewActivity when the URL is not empty.
        ClickLogger.log("SupermarketDetailsActivity : sm_details_guarantee_btn_1");
        if (service != null) {
          if (service.getGuarantee() != null) {
            String url = service.getGuarantee().getUrl();
            if (!TextUtils.isEmpty(url)) {
              Intent intent = new Intent(this, BannerWebviewActivity.class);
              intent.putExtra("url", url);
              startActivity(intent);
            }
          }
        }
        break;
      case R.id.sm_details_btn_in_shop:
        ClickLogger.log("SupermarketDetailsActivity : sm_details_btn_in_shop");
        // Checks service but reads goods; ServiceDetailCallback sets both together.
        if (service != null) {
          Intent intent = new Intent(this, SupermarketGoodsActivity.class);
          intent.putExtra("id", goods.getCategoryId());
          intent.putExtra("subId", goods.getCatId());
          startActivity(intent);
        }
        break;
      case R.id.sm_details_btn_shop_call:
        ClickLogger.log("SupermarketDetailsActivity : sm_details_btn_shop_call");
        if (service == null) {
          break;
        }
        // The ActionSheet theme is applied before the builder is created from this activity.
        setTheme(R.style.ActionSheetStyleiOS7);
        final String phone = service.getPhone();
        ActionSheet.Builder builder = ActionSheet.createBuilder(this, getSupportFragmentManager());
        builder.setCancelButtonTitle("取消");
        // "在线咨询" is always offered; the phone number is added as a second option only when it is
        // non-empty and a dialer exists.
        if (!TextUtils.isEmpty(phone) && canDial) {
          builder.setOtherButtonTitles("在线咨询", phone);
        } else {
          builder.setOtherButtonTitles(new String[] { "在线咨询" });
        }
        builder.setCancelableOnTouchOutside(true).setListener(new ShopCallSheetListener(this));
        builder.show();
        break;
      case R.id.sm_details_btn_cart:
        ClickLogger.log("SupermarketDetailsActivity : sm_details_btn_cart");
        if (checkIsLogin()) {
          Intent intent = new Intent(this, MyCartActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.sm_details_layout_buy:
        ClickLogger.log("SupermarketDetailsActivity : sm_details_layout_buy");
        if (checkIsLogin()) {
          // A preview page never buys.
          if (isPreview) {
            ToastUtil.show(this, "不能购买自己的服务！");
          } else {
            int minBuyNum = goods.getMinBuyNum();
            int currentBuyNum = goods.getQuantity();
            int stock = goods.getStockNum();

            // Stock must cover both the current quantity and the minimum, so stock 1 with
            // minBuyNum 2 is refused.
            if (stock < currentBuyNum || stock < minBuyNum) {
              ToastUtil.show(this, "商品库存不够了");
            } else {
              // The quantity is raised to the minimum, or to 1 when both are zero, and written to
              // the cart before BuyActivity receives the whole service. For example, minBuyNum 2
              // with quantity 0 and stock 5 buys 2.
              if (minBuyNum > currentBuyNum) {
                goods.setQuantity(minBuyNum);
              } else if (currentBuyNum == 0) {
                goods.setQuantity(1);
              }

              CartManager.getInstance(this).refreshServicePriceCount(service.getId(), goods, goods.getQuantity());

              MobclickAgent.onEvent(this, "buy");// 购买事件，统计购买量
              Intent intent = new Intent(this, BuyActivity.class);
              intent.putExtra("mService", service);
              // Request code 101 is matched in onActivityResult.
              startActivityForResult(intent, 101);
            }
          }
        }
        break;
      case R.id.sm_details_btn_call:
        ClickLogger.log("SupermarketDetailsActivity : sm_details_btn_call");
        callShop();
        break;
      case R.id.sm_details_btn_reload:
        ClickLogger.log("SupermarketDetailsActivity : sm_details_btn_reload");
        // Reload shows the dialog again and repeats the service request directly, without the
        // onStart delay.
        progressDialog.showLoading();
        requestService(serviceId);
        break;
      case R.id.btn_service_chat:
        ClickLogger.log("SupermarketDetailsActivity : btn_service_chat");
        chatWithOwner();
        break;
    }
  }

  final void callShop() {

    // Needs the CALL_PHONE permission. The ACTION_DIAL intent below opens the dialer with the
    // number filled in.
    boolean hasPermission = Util.hasPermission(this, Manifest.permission.CALL_PHONE);

    if (hasPermission) {
      String phone = service.getPhone();
      // An empty phone number does nothing and shows no message.
      if (!TextUtils.isEmpty(phone)) {

        if (canDial) {
          User user = UserManager.getInstance(this).getUser();
          // The call is recorded only for a logged-in user; dialing goes ahead either way.
          if (user != null) {
            UserManager.getInstance(this).recordCall(user.getUserId(), service.getId(), phone);
          }
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
          startActivity(intent);
        } else {
          ToastUtil.show(this, "无法调用拨号界面");
        }
      }
    } else {
      ToastUtil.show(this, "请打开手机设置选择允许优服拨打电话");
    }
  }

  final void chatWithOwner() {
    // Needs a loaded service with an owner and a logged-in user.
    if (service != null && service.getOwner() != null) {
      if (checkIsLogin()) {
        String userId = service.getOwner().getUserId();
        // Comparing the owner's id with the current user's id stops users from chatting with
        // themselves.
        User user = UserManager.getInstance(this).getUser();

        // 不能和自己聊天
        if (TextUtils.equals(userId, user.getUserId())) {
          ToastUtil.show(this, "不能和自己聊天！");
        } else {
          String content = "";
          // Any exception while reading the goods name leaves content empty, so the chat still
          // opens.
          try {
            content = goods.getName();
          } catch (Exception e) {
          }
          Intent intent = new Intent();
          intent.setClass(this, ChatActivity.class);
          intent.putExtra("userId", userId);
          intent.putExtra("easeMobId", service.getOwner().getEaseMobId());
          intent.putExtra("subItemNum", content);
          intent.putExtra("title", service.getTitle());
          startActivity(intent);
        }
      }
    }
  }

  @Override
  protected String currentActivityName() {
    // Returns "SupermarketDetailsActivity".
    return SupermarketDetailsActivity.class.getSimpleName();
  }

  /**
   * Loads the service a moment after the screen shows (posted from onStart).
   */
  class DelayedStartRunnable implements Runnable {

    DelayedStartRunnable(SupermarketDetailsActivity activity) {
    }

    @Override
    public void run() {
      // Reads serviceId when it runs, one second after onStart.
      requestService(serviceId);
    }
  }

  /**
   * The service of this page: its first price is the goods shown; its promotion fills the
   * promotion rows. Without goods, or on failure, the no-data view shows.
   */
  class ServiceDetailCallback extends MyDownloadListener {

    ServiceDetailCallback(SupermarketDetailsActivity activity) {
    }

    @Override
    public void onSuccess(JSONObject json) {
      // The dialog is cancelled before parsing, whatever the outcome.
      progressDialog.cancel();
      JSONObject data = json.optJSONObject("data");
      Service1 loaded = data == null ? null : GsonFactory.getSingletonGson().fromJson(data.toString(), Service1.class);
      // A missing data object, a failed parse or an empty price list shows the no-data view and
      // leaves service and goods as they were.
      if (loaded == null || loaded.getPrices() == null || loaded.getPrices().isEmpty()) {
        noDataLayout.setVisibility(View.VISIBLE);
        return;
      }
      service = loaded;
      goods = loaded.getPrices().get(0);
      // The service is stored in ServiceManager, and cart quantities are copied onto its prices
      // before rendering, so fillDetails shows the cart counts.
      ServiceManager.getInstance(SupermarketDetailsActivity.this).putService(loaded);
      CartManager.getInstance(SupermarketDetailsActivity.this).syncPricesBuyCount(service);
      // The promotion is read from data, next to the service fields.
      showPromotion(data.optJSONObject("promotion"));
      fillDetails();
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
      progressDialog.cancel();
      noDataLayout.setVisibility(View.VISIBLE);
      ToastUtil.show(SupermarketDetailsActivity.this, msg);
    }
  }

  /**
   * The prices of the goods shown, merged into the service (mergeCartPrices).
   */
  class GoodsPricesCallback extends MyDownloadListener {

    GoodsPricesCallback(SupermarketDetailsActivity activity) {
    }

    @Override
    public void onSuccess(JSONObject json) {
      JSONArray array = json.optJSONArray("data");
      // data is either the price array itself or an object that holds it under "prices"; anything
      // else yields an empty list.
      if (array == null && json.optJSONObject("data") != null) {
        array = json.optJSONObject("data").optJSONArray("prices");
      }
      ArrayList<Price> prices = new ArrayList<Price>();
      for (int i = 0; array != null && i < array.length(); i++) {
        JSONObject item = array.optJSONObject(i);
        // Null items are skipped.
        if (item != null) {
          prices.add(GsonFactory.getSingletonGson().fromJson(item.toString(), Price.class));
        }
      }
      mergeCartPrices(prices);
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
      // A failed price load only closes the dialog; the page keeps what fillDetails showed.
      progressDialog.cancel();
    }
  }
}
