/*
 * Holds typed references to the views of the fragment_service layout, so callers can reach each
 * one without their own lookups and casts. An instance comes either from inflate, which inflates
 * R.layout.fragment_service, optionally attaches it to a parent and passes the root to bind, or
 * from bind called directly on a view tree inflated elsewhere. bind looks up every ID in a fixed
 * order and stops at the first one absent from the tree, throwing a NullPointerException that
 * names that resource. Only when every lookup succeeds does it cast the root to FrameLayout and
 * hand all views to the private constructor. The resulting object never changes afterwards: every
 * field is final and assigned exactly once.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyBoldTextView;
import com.android.view.MyRecyclerView;
import com.android.view.PullPushLayout;
import com.android.view.PullToLeftViewGroup;
import com.android.view.SlidingChangeScrollView;
import com.android.view.simpletouchimageview.MyViewPager;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

/**
 * Implements ViewBinding, whose only required method is getRoot; everything else is the public
 * final fields and the static factories below. Instances are created only through bind, so holding
 * one means every field refers to a view found in the tree under getRoot().
 */
public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view handed to bind, narrowed to
   * FrameLayout by the cast at the end of bind, and it is the ancestor of every other field's
   * view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.f_sp_details_btn_agreement, the first ID bind checks. A root that contains
   * none of these views therefore fails with this ID in the message. Declared as TextView, so any
   * TextView subclass in the layout passes the implicit cast in bind, while any other class throws
   * ClassCastException there.
   */
  @NonNull
  public final TextView fSpDetailsBtnAgreement;

  /**
   * An ImageView; the layout element at f_sp_details_btn_favorite must be ImageView or a subclass,
   * or bind throws ClassCastException at the assignment rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ImageView fSpDetailsBtnFavorite;

  /**
   * The only Button field in the class. If the element at f_sp_details_btn_reload is a plain
   * TextView or another non-Button view, the assignment in bind throws ClassCastException, even
   * though the view was found.
   */
  @NonNull
  public final Button fSpDetailsBtnReload;

  /**
   * A LinearLayout found anywhere below the root; bind does not check which parent it sits in,
   * only that some descendant carries f_sp_details_btn_shop with a compatible class.
   */
  @NonNull
  public final LinearLayout fSpDetailsBtnShop;

  @NonNull
  public final LinearLayout fSpDetailsBtnToInfo;

  /**
   * Related to fSpDetailsBtnToInfo and fSpDetailsBtnToInfoTv only by ID prefix; the binding never
   * checks that these views are nested in one another, since each is searched for independently
   * from the root.
   */
  @NonNull
  public final ImageView fSpDetailsBtnToInfoIvArrow;

  @NonNull
  public final TextView fSpDetailsBtnToInfoTv;

  @NonNull
  public final LinearLayout fSpDetailsCommentBtnLayout;

  @NonNull
  public final LinearLayout fSpDetailsCommentItemLayout;

  @NonNull
  public final LinearLayout fSpDetailsCommentLayout;

  @NonNull
  public final TextView fSpDetailsCommentTvCount;

  @NonNull
  public final LinearLayout fSpDetailsCouponPromotionLayout;

  @NonNull
  public final LinearLayout fSpDetailsCouponTvView;

  @NonNull
  public final LinearLayout fSpDetailsDescCheckBtn;

  @NonNull
  public final LinearLayout fSpDetailsDescLayout;

  /**
   * An ImageView, while some other shade fields, such as fSpDetailsTariffsShade1, are plain Views;
   * the declared type follows each layout element, so changing the element's class in
   * fragment_service means this declaration and its cast in bind must change too.
   */
  @NonNull
  public final ImageView fSpDetailsDescShade;

  @NonNull
  public final TextView fSpDetailsDescriptionBtnSm;

  @NonNull
  public final LinearLayout fSpDetailsDescriptionLayout;

  @NonNull
  public final LinearLayout fSpDetailsEarliestTimeLayout1;

  @NonNull
  public final LinearLayout fSpDetailsEarliestTimeLayout2;

  /**
   * Typed as MyRecyclerView from com.android.view, so the element at
   * f_sp_details_group_item_recyclerview must be that class or a subclass; a framework
   * RecyclerView in the layout would fail the cast in bind.
   */
  @NonNull
  public final MyRecyclerView fSpDetailsGroupItemRecyclerview;

  @NonNull
  public final ImageView fSpDetailsGroupItemRecyclerviewShade;

  @NonNull
  public final ImageView fSpDetailsGuaranteeBigIv1;

  @NonNull
  public final ImageView fSpDetailsGuaranteeBigIv2;

  @NonNull
  public final ImageView fSpDetailsGuaranteeBigIv3;

  /**
   * One of three FrameLayouts at f_sp_details_guarantee_big_layout_1 to _3. Each is found
   * separately, so reordering them in the layout does not affect the binding as long as the IDs
   * stay on the same elements.
   */
  @NonNull
  public final FrameLayout fSpDetailsGuaranteeBigLayout1;

  @NonNull
  public final FrameLayout fSpDetailsGuaranteeBigLayout2;

  @NonNull
  public final FrameLayout fSpDetailsGuaranteeBigLayout3;

  @NonNull
  public final TextView fSpDetailsGuaranteeBigTv1;

  /**
   * Bound from f_sp_details_guarantee_big_tv_2. That ID is distinct from
   * f_sp_details_guarantee_big_tv2_1, which fills fSpDetailsGuaranteeBigTv21; the underscore
   * placement is the only difference between them.
   */
  @NonNull
  public final TextView fSpDetailsGuaranteeBigTv2;

  /**
   * Bound from f_sp_details_guarantee_big_tv2_1, not from an ID spelled like the field name.
   * Renaming either this ID or f_sp_details_guarantee_big_tv_2 in the layout must keep them
   * distinct, or both lookups would return the same view.
   */
  @NonNull
  public final TextView fSpDetailsGuaranteeBigTv21;

  @NonNull
  public final TextView fSpDetailsGuaranteeBigTv22;

  @NonNull
  public final TextView fSpDetailsGuaranteeBigTv23;

  @NonNull
  public final TextView fSpDetailsGuaranteeBigTv3;

  /**
   * Typed as plain View, so the layout may place any view class at f_sp_details_guarantee_div_1
   * and the cast in bind always succeeds. Callers get only View methods without casting it
   * themselves.
   */
  @NonNull
  public final View fSpDetailsGuaranteeDiv1;

  @NonNull
  public final View fSpDetailsGuaranteeDiv2;

  @NonNull
  public final View fSpDetailsGuaranteeDiv3;

  @NonNull
  public final ImageView fSpDetailsGuaranteeIv1;

  @NonNull
  public final ImageView fSpDetailsGuaranteeIv2;

  @NonNull
  public final ImageView fSpDetailsGuaranteeIv3;

  @NonNull
  public final ImageView fSpDetailsGuaranteeIv4;

  /**
   * Typed as ASLinearLayout from me.dreamheart.autoscalinglayout, the only field whose class comes
   * from that package. The layout element must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final ASLinearLayout fSpDetailsGuaranteeLayout;

  @NonNull
  public final View fSpDetailsGuaranteeLayoutLine;

  @NonNull
  public final TextView fSpDetailsGuaranteeTv1;

  @NonNull
  public final TextView fSpDetailsGuaranteeTv2;

  @NonNull
  public final TextView fSpDetailsGuaranteeTv3;

  @NonNull
  public final TextView fSpDetailsGuaranteeTv4;

  /**
   * MyBoldTextView is the declared type, so TextView methods are reachable only if that class
   * extends TextView; the binding itself calls no methods on it.
   */
  @NonNull
  public final MyBoldTextView fSpDetailsGuaranteeTvTitle;

  @NonNull
  public final ImageView fSpDetailsIvShopPic;

  @NonNull
  public final ImageView fSpDetailsIvShopPicBg;

  @NonNull
  public final ImageView fSpDetailsIvTechPhoto;

  /**
   * Declared as View; whatever class sits at f_sp_details_load_view, callers reach it only through
   * View methods unless they cast it, and such a cast is outside the binding's type guarantee.
   */
  @NonNull
  public final View fSpDetailsLoadView;

  @NonNull
  public final LinearLayout fSpDetailsNodataLayout;

  @NonNull
  public final LinearLayout fSpDetailsOtherBtnMore;

  /**
   * A framework GridView. The binding only stores the reference: it sets no adapter, listener or
   * content on this or any other field.
   */
  @NonNull
  public final GridView fSpDetailsOtherGridview;

  @NonNull
  public final LinearLayout fSpDetailsOtherLinearlayout;

  /**
   * Typed as SlidingChangeScrollView from com.android.view; both this and fSpDetailsScrollview are
   * found independently, so the binding does not require one to contain the other.
   */
  @NonNull
  public final SlidingChangeScrollView fSpDetailsParentScrollview;

  /**
   * Typed as MyViewPager from com.android.view.simpletouchimageview, the one field drawn from that
   * subpackage.
   */
  @NonNull
  public final MyViewPager fSpDetailsPicViewpager;

  @NonNull
  public final LinearLayout fSpDetailsPriceLayout;

  @NonNull
  public final LinearLayout fSpDetailsPriceNameLayout;

  @NonNull
  public final MyBoldTextView fSpDetailsPriceTextview;

  /**
   * A PullPushLayout bound from f_sp_details_scrollview; the field name matches the ID, not the
   * class, so code using it gets PullPushLayout methods, not those of a scroll view.
   */
  @NonNull
  public final PullPushLayout fSpDetailsScrollview;

  @NonNull
  public final LinearLayout fSpDetailsServiceNameTimeLayout;

  @NonNull
  public final LinearLayout fSpDetailsServiceSkuLayout;

  /**
   * Another MyRecyclerView, like fSpDetailsGroupItemRecyclerview and fSpDetailsTechRecyclerview;
   * the three are distinguished only by ID, so the binding cannot catch a layout that swaps their
   * IDs.
   */
  @NonNull
  public final MyRecyclerView fSpDetailsSkuRecyclerview;

  @NonNull
  public final MyBoldTextView fSpDetailsSkuTvTitle;

  /**
   * A FrameLayout found below the root and distinct from rootView, even though both are
   * FrameLayouts. getRoot returns the outer one; this field holds the descendant at
   * f_sp_details_sv_rootview, because the lookup never matches the root itself.
   */
  @NonNull
  public final FrameLayout fSpDetailsSvRootview;

  @NonNull
  public final TextView fSpDetailsTariffsCheckBtn;

  /**
   * Bound from f_sp_details_tariffs_check_btn_2; it is a TextView like fSpDetailsTariffsCheckBtn,
   * so the constructor cannot tell the two apart by type if arguments are swapped.
   */
  @NonNull
  public final TextView fSpDetailsTariffsCheckBtn2;

  @NonNull
  public final ImageView fSpDetailsTariffsIcon;

  @NonNull
  public final LinearLayout fSpDetailsTariffsItemLayout;

  @NonNull
  public final LinearLayout fSpDetailsTariffsLayout;

  /**
   * Typed as MultipleTextViewGroup from com.android.view; its children are not bound individually,
   * only the group itself.
   */
  @NonNull
  public final MultipleTextViewGroup fSpDetailsTariffsMtvg;

  /**
   * An ImageView at f_sp_details_tariffs_shade, while fSpDetailsTariffsShade1 at
   * f_sp_details_tariffs_shade_1 is a plain View. Moving the ImageView to the _1 ID in the layout
   * would still bind, but swapping a non-ImageView onto this ID fails the cast.
   */
  @NonNull
  public final ImageView fSpDetailsTariffsShade;

  @NonNull
  public final View fSpDetailsTariffsShade1;

  @NonNull
  public final MyBoldTextView fSpDetailsTariffsTitle;

  @NonNull
  public final LinearLayout fSpDetailsTechLayout;

  @NonNull
  public final View fSpDetailsTechLine;

  @NonNull
  public final LinearLayout fSpDetailsTechMoreView;

  @NonNull
  public final TextView fSpDetailsTechName;

  /**
   * Typed as PullToLeftViewGroup from com.android.view; like every field, it is located by ID
   * alone, wherever it sits in the tree.
   */
  @NonNull
  public final PullToLeftViewGroup fSpDetailsTechPullGroup;

  @NonNull
  public final MyRecyclerView fSpDetailsTechRecyclerview;

  @NonNull
  public final MyBoldTextView fSpDetailsTechTitle;

  @NonNull
  public final TextView fSpDetailsTextDescription;

  @NonNull
  public final TextView fSpDetailsTextEarliestTime;

  @NonNull
  public final TextView fSpDetailsTextEarliestTime2;

  @NonNull
  public final TextView fSpDetailsTextPriceServiceFixfee;

  @NonNull
  public final TextView fSpDetailsTextPriceServiceMinBuy;

  @NonNull
  public final TextView fSpDetailsTextPriceServiceMinNum;

  @NonNull
  public final TextView fSpDetailsTextPriceServiceTime;

  /**
   * A MyBoldTextView at f_sp_details_text_time, inside or outside fSpDetailsTextTimeLayout; the
   * binding records no parent relation between them.
   */
  @NonNull
  public final MyBoldTextView fSpDetailsTextTime;

  @NonNull
  public final LinearLayout fSpDetailsTextTimeLayout;

  /**
   * Bound from f_sp_details_text_zjky. fSpDetailsTextZjky2 comes from f_sp_details_text_zjky_2;
   * both are TextViews, so only the argument order in bind keeps them in the right fields.
   */
  @NonNull
  public final TextView fSpDetailsTextZjky;

  @NonNull
  public final TextView fSpDetailsTextZjky2;

  @NonNull
  public final LinearLayout fSpDetailsTopLayout;

  @NonNull
  public final TextView fSpDetailsTvAfterPayText;

  @NonNull
  public final MyBoldTextView fSpDetailsTvCouponTheirPrice;

  @NonNull
  public final LinearLayout fSpDetailsTvCouponTheirPriceLayout;

  @NonNull
  public final TextView fSpDetailsTvDesc;

  @NonNull
  public final TextView fSpDetailsTvGroupName;

  @NonNull
  public final TextView fSpDetailsTvLink;

  @NonNull
  public final MyBoldTextView fSpDetailsTvPriceName;

  /**
   * A FrameLayout despite the Tv in its name. The type follows the layout element, not the name,
   * so TextView methods called on it do not compile.
   */
  @NonNull
  public final FrameLayout fSpDetailsTvPriceReferredTag;

  @NonNull
  public final MyBoldTextView fSpDetailsTvPriceUnit;

  @NonNull
  public final TextView fSpDetailsTvSales;

  @NonNull
  public final TextView fSpDetailsTvShopCommentRate;

  @NonNull
  public final TextView fSpDetailsTvShopName;

  @NonNull
  public final TextView fSpDetailsTvShopOrderRate;

  /**
   * A MyBoldTextView, like the price and coupon fields near it; each is looked up by its own ID,
   * and the shared type means no cast catches an ID mix-up among them.
   */
  @NonNull
  public final MyBoldTextView fSpDetailsTvShopStar;

  @NonNull
  public final MyBoldTextView fSpDetailsTvVipAfterPrice;

  @NonNull
  public final LinearLayout fSpDetailsTvVipAfterPriceLayout;

  @NonNull
  public final TextView fSpDetailsTvVipAfterPriceUnit;

  @NonNull
  public final TextView fSpDetailsTvVipAfterText;

  @NonNull
  public final LinearLayout fSpPicCountLayout;

  @NonNull
  public final TextView fSpPicTvFullCount;

  @NonNull
  public final TextView fSpPicTvIndex;

  /**
   * Bound from f_sp_pic_tv_total; the f_sp_pic group of IDs is looked up after every f_sp_details
   * ID, so a layout missing one of them fails only once all details views are found.
   */
  @NonNull
  public final TextView fSpPicTvTotal;

  /**
   * This and the next two IDs lack the f_sp prefix but are looked up the same way. They are the
   * last three checked, so a missing one is reported only after every earlier lookup has
   * succeeded.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * An ImageView at video_btn_back, the final lookup in bind; if it alone is absent, every other
   * view has already been found and is discarded when the exception is thrown.
   */
  @NonNull
  public final ImageView videoBtnBack;

  /**
   * Private, so bind is the only way to create an instance, and it passes views already checked
   * for null and type. Many neighbouring parameters share a type, such as the long TextView runs,
   * so the argument order in bind must match this list exactly; a swap compiles and puts views in
   * the wrong fields.
   */
  private FragmentServiceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fSpDetailsBtnAgreement, @NonNull ImageView fSpDetailsBtnFavorite,
      @NonNull Button fSpDetailsBtnReload, @NonNull LinearLayout fSpDetailsBtnShop,
      @NonNull LinearLayout fSpDetailsBtnToInfo, @NonNull ImageView fSpDetailsBtnToInfoIvArrow,
      @NonNull TextView fSpDetailsBtnToInfoTv,
      @NonNull LinearLayout fSpDetailsCommentBtnLayout,
      @NonNull LinearLayout fSpDetailsCommentItemLayout,
      @NonNull LinearLayout fSpDetailsCommentLayout, @NonNull TextView fSpDetailsCommentTvCount,
      @NonNull LinearLayout fSpDetailsCouponPromotionLayout,
      @NonNull LinearLayout fSpDetailsCouponTvView, @NonNull LinearLayout fSpDetailsDescCheckBtn,
      @NonNull LinearLayout fSpDetailsDescLayout, @NonNull ImageView fSpDetailsDescShade,
      @NonNull TextView fSpDetailsDescriptionBtnSm,
      @NonNull LinearLayout fSpDetailsDescriptionLayout,
      @NonNull LinearLayout fSpDetailsEarliestTimeLayout1,
      @NonNull LinearLayout fSpDetailsEarliestTimeLayout2,
      @NonNull MyRecyclerView fSpDetailsGroupItemRecyclerview,
      @NonNull ImageView fSpDetailsGroupItemRecyclerviewShade,
      @NonNull ImageView fSpDetailsGuaranteeBigIv1, @NonNull ImageView fSpDetailsGuaranteeBigIv2,
      @NonNull ImageView fSpDetailsGuaranteeBigIv3,
      @NonNull FrameLayout fSpDetailsGuaranteeBigLayout1,
      @NonNull FrameLayout fSpDetailsGuaranteeBigLayout2,
      @NonNull FrameLayout fSpDetailsGuaranteeBigLayout3,
      @NonNull TextView fSpDetailsGuaranteeBigTv1, @NonNull TextView fSpDetailsGuaranteeBigTv2,
      @NonNull TextView fSpDetailsGuaranteeBigTv21, @NonNull TextView fSpDetailsGuaranteeBigTv22,
      @NonNull TextView fSpDetailsGuaranteeBigTv23, @NonNull TextView fSpDetailsGuaranteeBigTv3,
      @NonNull View fSpDetailsGuaranteeDiv1, @NonNull View fSpDetailsGuaranteeDiv2,
      @NonNull View fSpDetailsGuaranteeDiv3, @NonNull ImageView fSpDetailsGuaranteeIv1,
      @NonNull ImageView fSpDetailsGuaranteeIv2, @NonNull ImageView fSpDetailsGuaranteeIv3,
      @NonNull ImageView fSpDetailsGuaranteeIv4,
      @NonNull ASLinearLayout fSpDetailsGuaranteeLayout,
      @NonNull View fSpDetailsGuaranteeLayoutLine, @NonNull TextView fSpDetailsGuaranteeTv1,
      @NonNull TextView fSpDetailsGuaranteeTv2, @NonNull TextView fSpDetailsGuaranteeTv3,
      @NonNull TextView fSpDetailsGuaranteeTv4,
      @NonNull MyBoldTextView fSpDetailsGuaranteeTvTitle, @NonNull ImageView fSpDetailsIvShopPic,
      @NonNull ImageView fSpDetailsIvShopPicBg, @NonNull ImageView fSpDetailsIvTechPhoto,
      @NonNull View fSpDetailsLoadView, @NonNull LinearLayout fSpDetailsNodataLayout,
      @NonNull LinearLayout fSpDetailsOtherBtnMore, @NonNull GridView fSpDetailsOtherGridview,
      @NonNull LinearLayout fSpDetailsOtherLinearlayout,
      @NonNull SlidingChangeScrollView fSpDetailsParentScrollview,
      @NonNull MyViewPager fSpDetailsPicViewpager, @NonNull LinearLayout fSpDetailsPriceLayout,
      @NonNull LinearLayout fSpDetailsPriceNameLayout,
      @NonNull MyBoldTextView fSpDetailsPriceTextview,
      @NonNull PullPushLayout fSpDetailsScrollview,
      @NonNull LinearLayout fSpDetailsServiceNameTimeLayout,
      @NonNull LinearLayout fSpDetailsServiceSkuLayout,
      @NonNull MyRecyclerView fSpDetailsSkuRecyclerview,
      @NonNull MyBoldTextView fSpDetailsSkuTvTitle, @NonNull FrameLayout fSpDetailsSvRootview,
      @NonNull TextView fSpDetailsTariffsCheckBtn, @NonNull TextView fSpDetailsTariffsCheckBtn2,
      @NonNull ImageView fSpDetailsTariffsIcon,
      @NonNull LinearLayout fSpDetailsTariffsItemLayout,
      @NonNull LinearLayout fSpDetailsTariffsLayout,
      @NonNull MultipleTextViewGroup fSpDetailsTariffsMtvg,
      @NonNull ImageView fSpDetailsTariffsShade, @NonNull View fSpDetailsTariffsShade1,
      @NonNull MyBoldTextView fSpDetailsTariffsTitle,
      @NonNull LinearLayout fSpDetailsTechLayout, @NonNull View fSpDetailsTechLine,
      @NonNull LinearLayout fSpDetailsTechMoreView, @NonNull TextView fSpDetailsTechName,
      @NonNull PullToLeftViewGroup fSpDetailsTechPullGroup,
      @NonNull MyRecyclerView fSpDetailsTechRecyclerview,
      @NonNull MyBoldTextView fSpDetailsTechTitle, @NonNull TextView fSpDetailsTextDescription,
      @NonNull TextView fSpDetailsTextEarliestTime,
      @NonNull TextView fSpDetailsTextEarliestTime2,
      @NonNull TextView fSpDetailsTextPriceServiceFixfee,
      @NonNull TextView fSpDetailsTextPriceServiceMinBuy,
      @NonNull TextView fSpDetailsTextPriceServiceMinNum,
      @NonNull TextView fSpDetailsTextPriceServiceTime,
      @NonNull MyBoldTextView fSpDetailsTextTime,
      @NonNull LinearLayout fSpDetailsTextTimeLayout, @NonNull TextView fSpDetailsTextZjky,
      @NonNull TextView fSpDetailsTextZjky2, @NonNull LinearLayout fSpDetailsTopLayout,
      @NonNull TextView fSpDetailsTvAfterPayText,
      @NonNull MyBoldTextView fSpDetailsTvCouponTheirPrice,
      @NonNull LinearLayout fSpDetailsTvCouponTheirPriceLayout,
      @NonNull TextView fSpDetailsTvDesc, @NonNull TextView fSpDetailsTvGroupName,
      @NonNull TextView fSpDetailsTvLink, @NonNull MyBoldTextView fSpDetailsTvPriceName,
      @NonNull FrameLayout fSpDetailsTvPriceReferredTag,
      @NonNull MyBoldTextView fSpDetailsTvPriceUnit, @NonNull TextView fSpDetailsTvSales,
      @NonNull TextView fSpDetailsTvShopCommentRate, @NonNull TextView fSpDetailsTvShopName,
      @NonNull TextView fSpDetailsTvShopOrderRate, @NonNull MyBoldTextView fSpDetailsTvShopStar,
      @NonNull MyBoldTextView fSpDetailsTvVipAfterPrice,
      @NonNull LinearLayout fSpDetailsTvVipAfterPriceLayout,
      @NonNull TextView fSpDetailsTvVipAfterPriceUnit, @NonNull TextView fSpDetailsTvVipAfterText,
      @NonNull LinearLayout fSpPicCountLayout, @NonNull TextView fSpPicTvFullCount,
      @NonNull TextView fSpPicTvIndex, @NonNull TextView fSpPicTvTotal,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlTop,
      @NonNull ImageView videoBtnBack) {
    // Plain assignments with no checks of their own. The null and type guarantees come entirely
    // from bind, which is why the constructor is private.
    this.rootView = rootView;
    this.fSpDetailsBtnAgreement = fSpDetailsBtnAgreement;
    this.fSpDetailsBtnFavorite = fSpDetailsBtnFavorite;
    this.fSpDetailsBtnReload = fSpDetailsBtnReload;
    this.fSpDetailsBtnShop = fSpDetailsBtnShop;
    this.fSpDetailsBtnToInfo = fSpDetailsBtnToInfo;
    this.fSpDetailsBtnToInfoIvArrow = fSpDetailsBtnToInfoIvArrow;
    this.fSpDetailsBtnToInfoTv = fSpDetailsBtnToInfoTv;
    this.fSpDetailsCommentBtnLayout = fSpDetailsCommentBtnLayout;
    this.fSpDetailsCommentItemLayout = fSpDetailsCommentItemLayout;
    this.fSpDetailsCommentLayout = fSpDetailsCommentLayout;
    this.fSpDetailsCommentTvCount = fSpDetailsCommentTvCount;
    this.fSpDetailsCouponPromotionLayout = fSpDetailsCouponPromotionLayout;
    this.fSpDetailsCouponTvView = fSpDetailsCouponTvView;
    this.fSpDetailsDescCheckBtn = fSpDetailsDescCheckBtn;
    this.fSpDetailsDescLayout = fSpDetailsDescLayout;
    this.fSpDetailsDescShade = fSpDetailsDescShade;
    this.fSpDetailsDescriptionBtnSm = fSpDetailsDescriptionBtnSm;
    this.fSpDetailsDescriptionLayout = fSpDetailsDescriptionLayout;
    this.fSpDetailsEarliestTimeLayout1 = fSpDetailsEarliestTimeLayout1;
    this.fSpDetailsEarliestTimeLayout2 = fSpDetailsEarliestTimeLayout2;
    this.fSpDetailsGroupItemRecyclerview = fSpDetailsGroupItemRecyclerview;
    this.fSpDetailsGroupItemRecyclerviewShade = fSpDetailsGroupItemRecyclerviewShade;
    this.fSpDetailsGuaranteeBigIv1 = fSpDetailsGuaranteeBigIv1;
    this.fSpDetailsGuaranteeBigIv2 = fSpDetailsGuaranteeBigIv2;
    this.fSpDetailsGuaranteeBigIv3 = fSpDetailsGuaranteeBigIv3;
    this.fSpDetailsGuaranteeBigLayout1 = fSpDetailsGuaranteeBigLayout1;
    this.fSpDetailsGuaranteeBigLayout2 = fSpDetailsGuaranteeBigLayout2;
    this.fSpDetailsGuaranteeBigLayout3 = fSpDetailsGuaranteeBigLayout3;
    this.fSpDetailsGuaranteeBigTv1 = fSpDetailsGuaranteeBigTv1;
    this.fSpDetailsGuaranteeBigTv2 = fSpDetailsGuaranteeBigTv2;
    this.fSpDetailsGuaranteeBigTv21 = fSpDetailsGuaranteeBigTv21;
    this.fSpDetailsGuaranteeBigTv22 = fSpDetailsGuaranteeBigTv22;
    this.fSpDetailsGuaranteeBigTv23 = fSpDetailsGuaranteeBigTv23;
    this.fSpDetailsGuaranteeBigTv3 = fSpDetailsGuaranteeBigTv3;
    this.fSpDetailsGuaranteeDiv1 = fSpDetailsGuaranteeDiv1;
    this.fSpDetailsGuaranteeDiv2 = fSpDetailsGuaranteeDiv2;
    this.fSpDetailsGuaranteeDiv3 = fSpDetailsGuaranteeDiv3;
    this.fSpDetailsGuaranteeIv1 = fSpDetailsGuaranteeIv1;
    this.fSpDetailsGuaranteeIv2 = fSpDetailsGuaranteeIv2;
    this.fSpDetailsGuaranteeIv3 = fSpDetailsGuaranteeIv3;
    this.fSpDetailsGuaranteeIv4 = fSpDetailsGuaranteeIv4;
    this.fSpDetailsGuaranteeLayout = fSpDetailsGuaranteeLayout;
    this.fSpDetailsGuaranteeLayoutLine = fSpDetailsGuaranteeLayoutLine;
    this.fSpDetailsGuaranteeTv1 = fSpDetailsGuaranteeTv1;
    this.fSpDetailsGuaranteeTv2 = fSpDetailsGuaranteeTv2;
    this.fSpDetailsGuaranteeTv3 = fSpDetailsGuaranteeTv3;
    this.fSpDetailsGuaranteeTv4 = fSpDetailsGuaranteeTv4;
    this.fSpDetailsGuaranteeTvTitle = fSpDetailsGuaranteeTvTitle;
    this.fSpDetailsIvShopPic = fSpDetailsIvShopPic;
    this.fSpDetailsIvShopPicBg = fSpDetailsIvShopPicBg;
    this.fSpDetailsIvTechPhoto = fSpDetailsIvTechPhoto;
    this.fSpDetailsLoadView = fSpDetailsLoadView;
    this.fSpDetailsNodataLayout = fSpDetailsNodataLayout;
    this.fSpDetailsOtherBtnMore = fSpDetailsOtherBtnMore;
    this.fSpDetailsOtherGridview = fSpDetailsOtherGridview;
    this.fSpDetailsOtherLinearlayout = fSpDetailsOtherLinearlayout;
    this.fSpDetailsParentScrollview = fSpDetailsParentScrollview;
    this.fSpDetailsPicViewpager = fSpDetailsPicViewpager;
    this.fSpDetailsPriceLayout = fSpDetailsPriceLayout;
    this.fSpDetailsPriceNameLayout = fSpDetailsPriceNameLayout;
    this.fSpDetailsPriceTextview = fSpDetailsPriceTextview;
    this.fSpDetailsScrollview = fSpDetailsScrollview;
    this.fSpDetailsServiceNameTimeLayout = fSpDetailsServiceNameTimeLayout;
    this.fSpDetailsServiceSkuLayout = fSpDetailsServiceSkuLayout;
    this.fSpDetailsSkuRecyclerview = fSpDetailsSkuRecyclerview;
    this.fSpDetailsSkuTvTitle = fSpDetailsSkuTvTitle;
    this.fSpDetailsSvRootview = fSpDetailsSvRootview;
    this.fSpDetailsTariffsCheckBtn = fSpDetailsTariffsCheckBtn;
    this.fSpDetailsTariffsCheckBtn2 = fSpDetailsTariffsCheckBtn2;
    this.fSpDetailsTariffsIcon = fSpDetailsTariffsIcon;
    this.fSpDetailsTariffsItemLayout = fSpDetailsTariffsItemLayout;
    this.fSpDetailsTariffsLayout = fSpDetailsTariffsLayout;
    this.fSpDetailsTariffsMtvg = fSpDetailsTariffsMtvg;
    this.fSpDetailsTariffsShade = fSpDetailsTariffsShade;
    this.fSpDetailsTariffsShade1 = fSpDetailsTariffsShade1;
    this.fSpDetailsTariffsTitle = fSpDetailsTariffsTitle;
    this.fSpDetailsTechLayout = fSpDetailsTechLayout;
    this.fSpDetailsTechLine = fSpDetailsTechLine;
    this.fSpDetailsTechMoreView = fSpDetailsTechMoreView;
    this.fSpDetailsTechName = fSpDetailsTechName;
    this.fSpDetailsTechPullGroup = fSpDetailsTechPullGroup;
    this.fSpDetailsTechRecyclerview = fSpDetailsTechRecyclerview;
    this.fSpDetailsTechTitle = fSpDetailsTechTitle;
    this.fSpDetailsTextDescription = fSpDetailsTextDescription;
    this.fSpDetailsTextEarliestTime = fSpDetailsTextEarliestTime;
    this.fSpDetailsTextEarliestTime2 = fSpDetailsTextEarliestTime2;
    this.fSpDetailsTextPriceServiceFixfee = fSpDetailsTextPriceServiceFixfee;
    this.fSpDetailsTextPriceServiceMinBuy = fSpDetailsTextPriceServiceMinBuy;
    this.fSpDetailsTextPriceServiceMinNum = fSpDetailsTextPriceServiceMinNum;
    this.fSpDetailsTextPriceServiceTime = fSpDetailsTextPriceServiceTime;
    this.fSpDetailsTextTime = fSpDetailsTextTime;
    this.fSpDetailsTextTimeLayout = fSpDetailsTextTimeLayout;
    this.fSpDetailsTextZjky = fSpDetailsTextZjky;
    this.fSpDetailsTextZjky2 = fSpDetailsTextZjky2;
    this.fSpDetailsTopLayout = fSpDetailsTopLayout;
    this.fSpDetailsTvAfterPayText = fSpDetailsTvAfterPayText;
    this.fSpDetailsTvCouponTheirPrice = fSpDetailsTvCouponTheirPrice;
    this.fSpDetailsTvCouponTheirPriceLayout = fSpDetailsTvCouponTheirPriceLayout;
    this.fSpDetailsTvDesc = fSpDetailsTvDesc;
    this.fSpDetailsTvGroupName = fSpDetailsTvGroupName;
    this.fSpDetailsTvLink = fSpDetailsTvLink;
    this.fSpDetailsTvPriceName = fSpDetailsTvPriceName;
    this.fSpDetailsTvPriceReferredTag = fSpDetailsTvPriceReferredTag;
    this.fSpDetailsTvPriceUnit = fSpDetailsTvPriceUnit;
    this.fSpDetailsTvSales = fSpDetailsTvSales;
    this.fSpDetailsTvShopCommentRate = fSpDetailsTvShopCommentRate;
    this.fSpDetailsTvShopName = fSpDetailsTvShopName;
    this.fSpDetailsTvShopOrderRate = fSpDetailsTvShopOrderRate;
    this.fSpDetailsTvShopStar = fSpDetailsTvShopStar;
    this.fSpDetailsTvVipAfterPrice = fSpDetailsTvVipAfterPrice;
    this.fSpDetailsTvVipAfterPriceLayout = fSpDetailsTvVipAfterPriceLayout;
    this.fSpDetailsTvVipAfterPriceUnit = fSpDetailsTvVipAfterPriceUnit;
    this.fSpDetailsTvVipAfterText = fSpDetailsTvVipAfterText;
    this.fSpPicCountLayout = fSpPicCountLayout;
    this.fSpPicTvFullCount = fSpPicTvFullCount;
    this.fSpPicTvIndex = fSpPicTvIndex;
    this.fSpPicTvTotal = fSpPicTvTotal;
    this.llContent = llContent;
    this.rlTop = rlTop;
    // After this assignment every field refers to a view under rootView. The binding keeps no
    // reference to the inflater, the parent or the resources used during the lookups.
    this.videoBtnBack = videoBtnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call. When inflate attached it, this is also the child
    // added to the parent, so removing it from the parent detaches the whole bound tree at once.
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. With no parent, the root's layout_
    // attributes have no parent type to become LayoutParams for, and the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag, even when attachToParent is true, so the
    // inflater returns the inflated root rather than the parent. The parent is still passed so the
    // root's layout_ attributes are turned into LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // Attachment happens here, after inflation and before bind. parent must be non-null whenever
    // attachToParent is true, because a null parent reaches addView and throws
    // NullPointerException.
    if (attachToParent) {
      // addView appends the root as the parent's last child. If bind then throws for a missing
      // view, the root is already attached and stays attached, since nothing here removes it.
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so either inflate overload fails with the same
    // NullPointerException or ClassCastException as bind when fragment_service lacks a view or
    // uses an incompatible class.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID, which is reported below.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with break. The
    // block ends in a return, so control reaches the code after it only through a break, that is,
    // only when a view was missing.
    missingId: {
      // id is written before each lookup so that, at a break, it still holds the ID that failed.
      // Moving an assignment below its lookup would make the error name the previous ID instead.
      id = R.id.f_sp_details_btn_agreement;
      // findChildViewById searches the children of rootView in order and returns the first match
      // from each child's subtree, so the root itself is never matched. With duplicate IDs the
      // earliest one in child order wins. Its generic return type makes the assignment an implicit
      // cast, which throws ClassCastException if the view is not a TextView.
      TextView fSpDetailsBtnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsBtnAgreement == null) {
        // Breaking here skips every later lookup. With f_sp_details_btn_agreement absent, no other
        // ID is examined, and the message names this one even if others are missing too.
        break missingId;
      }

      id = R.id.f_sp_details_btn_favorite;
      ImageView fSpDetailsBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsBtnFavorite == null) {
        break missingId;
      }

      // Example: if the agreement and favorite views exist but f_sp_details_btn_reload does not,
      // two lookups pass, id is set to the reload ID here, the null check below breaks, and the
      // thrown message ends with id/f_sp_details_btn_reload.
      id = R.id.f_sp_details_btn_reload;
      // The implicit cast to Button happens before the null check. A view found with the wrong
      // class therefore throws ClassCastException here and never reaches the missing-view path.
      Button fSpDetailsBtnReload = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsBtnReload == null) {
        break missingId;
      }

      id = R.id.f_sp_details_btn_shop;
      LinearLayout fSpDetailsBtnShop = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsBtnShop == null) {
        break missingId;
      }

      id = R.id.f_sp_details_btn_to_info;
      LinearLayout fSpDetailsBtnToInfo = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsBtnToInfo == null) {
        break missingId;
      }

      id = R.id.f_sp_details_btn_to_info_iv_arrow;
      ImageView fSpDetailsBtnToInfoIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsBtnToInfoIvArrow == null) {
        break missingId;
      }

      id = R.id.f_sp_details_btn_to_info_tv;
      TextView fSpDetailsBtnToInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsBtnToInfoTv == null) {
        break missingId;
      }

      id = R.id.f_sp_details_comment_btn_layout;
      LinearLayout fSpDetailsCommentBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsCommentBtnLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_comment_item_layout;
      LinearLayout fSpDetailsCommentItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsCommentItemLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_comment_layout;
      LinearLayout fSpDetailsCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsCommentLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_comment_tv_count;
      TextView fSpDetailsCommentTvCount = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsCommentTvCount == null) {
        break missingId;
      }

      id = R.id.f_sp_details_coupon_promotion_layout;
      LinearLayout fSpDetailsCouponPromotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsCouponPromotionLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_coupon_tv_view;
      LinearLayout fSpDetailsCouponTvView = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsCouponTvView == null) {
        break missingId;
      }

      id = R.id.f_sp_details_desc_check_btn;
      LinearLayout fSpDetailsDescCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsDescCheckBtn == null) {
        break missingId;
      }

      id = R.id.f_sp_details_desc_layout;
      LinearLayout fSpDetailsDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsDescLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_desc_shade;
      ImageView fSpDetailsDescShade = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsDescShade == null) {
        break missingId;
      }

      id = R.id.f_sp_details_description_btn_sm;
      TextView fSpDetailsDescriptionBtnSm = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsDescriptionBtnSm == null) {
        break missingId;
      }

      id = R.id.f_sp_details_description_layout;
      LinearLayout fSpDetailsDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_earliest_time_layout_1;
      LinearLayout fSpDetailsEarliestTimeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsEarliestTimeLayout1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_earliest_time_layout_2;
      LinearLayout fSpDetailsEarliestTimeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsEarliestTimeLayout2 == null) {
        break missingId;
      }

      // The target type MyRecyclerView drives the generic lookup; a found view of another class
      // fails at this assignment, not at the null check on the next line.
      id = R.id.f_sp_details_group_item_recyclerview;
      MyRecyclerView fSpDetailsGroupItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGroupItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_group_item_recyclerview_shade;
      ImageView fSpDetailsGroupItemRecyclerviewShade = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGroupItemRecyclerviewShade == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_iv_1;
      ImageView fSpDetailsGuaranteeBigIv1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigIv1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_iv_2;
      ImageView fSpDetailsGuaranteeBigIv2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigIv2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_iv_3;
      ImageView fSpDetailsGuaranteeBigIv3 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigIv3 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_layout_1;
      FrameLayout fSpDetailsGuaranteeBigLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigLayout1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_layout_2;
      FrameLayout fSpDetailsGuaranteeBigLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigLayout2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_layout_3;
      FrameLayout fSpDetailsGuaranteeBigLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigLayout3 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_tv_1;
      TextView fSpDetailsGuaranteeBigTv1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigTv1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_tv_2;
      TextView fSpDetailsGuaranteeBigTv2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigTv2 == null) {
        break missingId;
      }

      // Looks up f_sp_details_guarantee_big_tv2_1, right after f_sp_details_guarantee_big_tv_2.
      // The two IDs differ only in underscore placement, and each must exist on its own.
      id = R.id.f_sp_details_guarantee_big_tv2_1;
      TextView fSpDetailsGuaranteeBigTv21 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigTv21 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_tv2_2;
      TextView fSpDetailsGuaranteeBigTv22 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigTv22 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_big_tv2_3;
      TextView fSpDetailsGuaranteeBigTv23 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigTv23 == null) {
        break missingId;
      }

      // f_sp_details_guarantee_big_tv_3 is checked after the three tv2_ IDs, following the field
      // order rather than the numbering; the order only affects which ID the error names when
      // several are absent.
      id = R.id.f_sp_details_guarantee_big_tv_3;
      TextView fSpDetailsGuaranteeBigTv3 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeBigTv3 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_div_1;
      // Target type View accepts any class, so this lookup can fail only by returning null, never
      // by a cast.
      View fSpDetailsGuaranteeDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeDiv1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_div_2;
      View fSpDetailsGuaranteeDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeDiv2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_div_3;
      View fSpDetailsGuaranteeDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeDiv3 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_iv_1;
      ImageView fSpDetailsGuaranteeIv1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeIv1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_iv_2;
      ImageView fSpDetailsGuaranteeIv2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeIv2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_iv_3;
      ImageView fSpDetailsGuaranteeIv3 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeIv3 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_iv_4;
      ImageView fSpDetailsGuaranteeIv4 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeIv4 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_layout;
      // The found view must be an ASLinearLayout or a subclass; a plain LinearLayout at this ID
      // passes the null check's precondition but throws ClassCastException at this assignment.
      ASLinearLayout fSpDetailsGuaranteeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_layout_line;
      View fSpDetailsGuaranteeLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeLayoutLine == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_tv_1;
      TextView fSpDetailsGuaranteeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeTv1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_tv_2;
      TextView fSpDetailsGuaranteeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeTv2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_tv_3;
      TextView fSpDetailsGuaranteeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeTv3 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_tv_4;
      TextView fSpDetailsGuaranteeTv4 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeTv4 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_guarantee_tv_title;
      MyBoldTextView fSpDetailsGuaranteeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsGuaranteeTvTitle == null) {
        break missingId;
      }

      id = R.id.f_sp_details_iv_shop_pic;
      ImageView fSpDetailsIvShopPic = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsIvShopPic == null) {
        break missingId;
      }

      id = R.id.f_sp_details_iv_shop_pic_bg;
      ImageView fSpDetailsIvShopPicBg = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsIvShopPicBg == null) {
        break missingId;
      }

      id = R.id.f_sp_details_iv_tech_photo;
      ImageView fSpDetailsIvTechPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsIvTechPhoto == null) {
        break missingId;
      }

      // Another lookup typed as plain View; like the divider and line lookups, it cannot throw
      // ClassCastException, only break on null.
      id = R.id.f_sp_details_load_view;
      View fSpDetailsLoadView = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsLoadView == null) {
        break missingId;
      }

      id = R.id.f_sp_details_nodata_layout;
      LinearLayout fSpDetailsNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsNodataLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_other_btn_more;
      LinearLayout fSpDetailsOtherBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsOtherBtnMore == null) {
        break missingId;
      }

      id = R.id.f_sp_details_other_gridview;
      GridView fSpDetailsOtherGridview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsOtherGridview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_other_linearlayout;
      LinearLayout fSpDetailsOtherLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsOtherLinearlayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_parent_scrollview;
      // The lookup searches the whole tree under the root, so this view is found even if it is
      // nested inside other bound containers such as fSpDetailsSvRootview.
      SlidingChangeScrollView fSpDetailsParentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsParentScrollview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_pic_viewpager;
      MyViewPager fSpDetailsPicViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsPicViewpager == null) {
        break missingId;
      }

      id = R.id.f_sp_details_price_layout;
      LinearLayout fSpDetailsPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsPriceLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_price_name_layout;
      LinearLayout fSpDetailsPriceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsPriceNameLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_price_textview;
      MyBoldTextView fSpDetailsPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsPriceTextview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_scrollview;
      // Each lookup starts from rootView again rather than from a previously found container; a
      // view nested deep inside the scroll layout costs the same search as a top-level one.
      PullPushLayout fSpDetailsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsScrollview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_service_name_time_layout;
      LinearLayout fSpDetailsServiceNameTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsServiceNameTimeLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_service_sku_layout;
      LinearLayout fSpDetailsServiceSkuLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsServiceSkuLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_sku_recyclerview;
      MyRecyclerView fSpDetailsSkuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsSkuRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_sku_tv_title;
      MyBoldTextView fSpDetailsSkuTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsSkuTvTitle == null) {
        break missingId;
      }

      id = R.id.f_sp_details_sv_rootview;
      // Cannot return rootView itself even though both are FrameLayouts, because the search covers
      // only the root's children and their subtrees.
      FrameLayout fSpDetailsSvRootview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsSvRootview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_check_btn;
      TextView fSpDetailsTariffsCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsCheckBtn == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_check_btn_2;
      TextView fSpDetailsTariffsCheckBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsCheckBtn2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_icon;
      ImageView fSpDetailsTariffsIcon = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsIcon == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_item_layout;
      LinearLayout fSpDetailsTariffsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsItemLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_layout;
      LinearLayout fSpDetailsTariffsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_mtvg;
      // Typed as MultipleTextViewGroup; a framework ViewGroup at this ID in the layout would fail
      // the cast here.
      MultipleTextViewGroup fSpDetailsTariffsMtvg = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsMtvg == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_shade;
      ImageView fSpDetailsTariffsShade = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsShade == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_shade_1;
      // Typed as plain View, unlike f_sp_details_tariffs_shade above, which is checked as an
      // ImageView; the two IDs differ only by the _1 suffix.
      View fSpDetailsTariffsShade1 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsShade1 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tariffs_title;
      MyBoldTextView fSpDetailsTariffsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTariffsTitle == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tech_layout;
      LinearLayout fSpDetailsTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTechLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tech_line;
      View fSpDetailsTechLine = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTechLine == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tech_more_view;
      LinearLayout fSpDetailsTechMoreView = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTechMoreView == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tech_name;
      TextView fSpDetailsTechName = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTechName == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tech_pull_group;
      // The found view must be a PullToLeftViewGroup or a subclass, since the generic lookup casts
      // to this declared type.
      PullToLeftViewGroup fSpDetailsTechPullGroup = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTechPullGroup == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tech_recyclerview;
      MyRecyclerView fSpDetailsTechRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTechRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tech_title;
      MyBoldTextView fSpDetailsTechTitle = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTechTitle == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_description;
      TextView fSpDetailsTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextDescription == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_earliest_time;
      TextView fSpDetailsTextEarliestTime = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextEarliestTime == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_earliest_time_2;
      TextView fSpDetailsTextEarliestTime2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextEarliestTime2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_price_service_fixfee;
      TextView fSpDetailsTextPriceServiceFixfee = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextPriceServiceFixfee == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_price_service_min_buy;
      TextView fSpDetailsTextPriceServiceMinBuy = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextPriceServiceMinBuy == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_price_service_min_num;
      TextView fSpDetailsTextPriceServiceMinNum = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextPriceServiceMinNum == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_price_service_time;
      TextView fSpDetailsTextPriceServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextPriceServiceTime == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_time;
      MyBoldTextView fSpDetailsTextTime = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextTime == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_time_layout;
      LinearLayout fSpDetailsTextTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextTimeLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_zjky;
      // Looks up f_sp_details_text_zjky; the _2 variant follows. Both are TextViews, so if the
      // layout swaps the two IDs, bind succeeds and the fields simply hold the swapped views.
      TextView fSpDetailsTextZjky = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextZjky == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_zjky_2;
      TextView fSpDetailsTextZjky2 = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextZjky2 == null) {
        break missingId;
      }

      id = R.id.f_sp_details_top_layout;
      LinearLayout fSpDetailsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTopLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_after_pay_text;
      TextView fSpDetailsTvAfterPayText = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvAfterPayText == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_coupon_their_price;
      MyBoldTextView fSpDetailsTvCouponTheirPrice = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvCouponTheirPrice == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_coupon_their_price_layout;
      LinearLayout fSpDetailsTvCouponTheirPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvCouponTheirPriceLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_desc;
      TextView fSpDetailsTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvDesc == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_group_name;
      TextView fSpDetailsTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvGroupName == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_link;
      TextView fSpDetailsTvLink = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvLink == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_price_name;
      MyBoldTextView fSpDetailsTvPriceName = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvPriceName == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_price_referred_tag;
      // The declared FrameLayout type makes this lookup fail with ClassCastException if the layout
      // places a TextView at this ID, despite the Tv in the field name.
      FrameLayout fSpDetailsTvPriceReferredTag = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvPriceReferredTag == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_price_unit;
      MyBoldTextView fSpDetailsTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_sales;
      TextView fSpDetailsTvSales = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvSales == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_shop_comment_rate;
      TextView fSpDetailsTvShopCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvShopCommentRate == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_shop_name;
      TextView fSpDetailsTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvShopName == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_shop_order_rate;
      TextView fSpDetailsTvShopOrderRate = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvShopOrderRate == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_shop_star;
      MyBoldTextView fSpDetailsTvShopStar = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvShopStar == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_vip_after_price;
      MyBoldTextView fSpDetailsTvVipAfterPrice = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvVipAfterPrice == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_vip_after_price_layout;
      LinearLayout fSpDetailsTvVipAfterPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvVipAfterPriceLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_vip_after_price_unit;
      TextView fSpDetailsTvVipAfterPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvVipAfterPriceUnit == null) {
        break missingId;
      }

      id = R.id.f_sp_details_tv_vip_after_text;
      TextView fSpDetailsTvVipAfterText = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTvVipAfterText == null) {
        break missingId;
      }

      id = R.id.f_sp_pic_count_layout;
      // First of the f_sp_pic IDs; everything checked before it belongs to the f_sp_details group,
      // so a failure from here on means every details view was found.
      LinearLayout fSpPicCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpPicCountLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_pic_tv_full_count;
      TextView fSpPicTvFullCount = ViewBindings.findChildViewById(rootView, id);
      if (fSpPicTvFullCount == null) {
        break missingId;
      }

      id = R.id.f_sp_pic_tv_index;
      TextView fSpPicTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (fSpPicTvIndex == null) {
        break missingId;
      }

      id = R.id.f_sp_pic_tv_total;
      // If only this ID is missing, the error is reported after every earlier lookup has
      // succeeded, and the views already found are discarded with the exception.
      TextView fSpPicTvTotal = ViewBindings.findChildViewById(rootView, id);
      if (fSpPicTvTotal == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The IDs from here to the end lack the f_sp prefix, but the lookup and the null check work
      // exactly as for every earlier ID.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.video_btn_back;
      // The last lookup. If it succeeds, control falls through to the constructor call; if it
      // fails, the break leaves id holding video_btn_back for the message.
      ImageView videoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnBack == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The FrameLayout cast comes last, so a
      // non-FrameLayout root that holds all the views passes every lookup and then throws
      // ClassCastException here, not the missing-view error.
      return new FragmentServiceBinding((FrameLayout) rootView, fSpDetailsBtnAgreement,
          fSpDetailsBtnFavorite, fSpDetailsBtnReload, fSpDetailsBtnShop, fSpDetailsBtnToInfo,
          fSpDetailsBtnToInfoIvArrow, fSpDetailsBtnToInfoTv, fSpDetailsCommentBtnLayout,
          fSpDetailsCommentItemLayout, fSpDetailsCommentLayout, fSpDetailsCommentTvCount,
          fSpDetailsCouponPromotionLayout, fSpDetailsCouponTvView, fSpDetailsDescCheckBtn,
          fSpDetailsDescLayout, fSpDetailsDescShade, fSpDetailsDescriptionBtnSm,
          fSpDetailsDescriptionLayout, fSpDetailsEarliestTimeLayout1, fSpDetailsEarliestTimeLayout2,
          fSpDetailsGroupItemRecyclerview, fSpDetailsGroupItemRecyclerviewShade,
          fSpDetailsGuaranteeBigIv1, fSpDetailsGuaranteeBigIv2, fSpDetailsGuaranteeBigIv3,
          fSpDetailsGuaranteeBigLayout1, fSpDetailsGuaranteeBigLayout2,
          fSpDetailsGuaranteeBigLayout3, fSpDetailsGuaranteeBigTv1, fSpDetailsGuaranteeBigTv2,
          fSpDetailsGuaranteeBigTv21, fSpDetailsGuaranteeBigTv22, fSpDetailsGuaranteeBigTv23,
          fSpDetailsGuaranteeBigTv3, fSpDetailsGuaranteeDiv1, fSpDetailsGuaranteeDiv2,
          fSpDetailsGuaranteeDiv3, fSpDetailsGuaranteeIv1, fSpDetailsGuaranteeIv2,
          fSpDetailsGuaranteeIv3, fSpDetailsGuaranteeIv4, fSpDetailsGuaranteeLayout,
          fSpDetailsGuaranteeLayoutLine, fSpDetailsGuaranteeTv1, fSpDetailsGuaranteeTv2,
          fSpDetailsGuaranteeTv3, fSpDetailsGuaranteeTv4, fSpDetailsGuaranteeTvTitle,
          fSpDetailsIvShopPic, fSpDetailsIvShopPicBg, fSpDetailsIvTechPhoto,
          fSpDetailsLoadView, fSpDetailsNodataLayout, fSpDetailsOtherBtnMore,
          fSpDetailsOtherGridview, fSpDetailsOtherLinearlayout, fSpDetailsParentScrollview,
          fSpDetailsPicViewpager, fSpDetailsPriceLayout, fSpDetailsPriceNameLayout,
          fSpDetailsPriceTextview, fSpDetailsScrollview, fSpDetailsServiceNameTimeLayout,
          fSpDetailsServiceSkuLayout, fSpDetailsSkuRecyclerview, fSpDetailsSkuTvTitle,
          fSpDetailsSvRootview, fSpDetailsTariffsCheckBtn, fSpDetailsTariffsCheckBtn2,
          fSpDetailsTariffsIcon, fSpDetailsTariffsItemLayout, fSpDetailsTariffsLayout,
          fSpDetailsTariffsMtvg, fSpDetailsTariffsShade, fSpDetailsTariffsShade1,
          fSpDetailsTariffsTitle, fSpDetailsTechLayout, fSpDetailsTechLine,
          fSpDetailsTechMoreView, fSpDetailsTechName, fSpDetailsTechPullGroup,
          fSpDetailsTechRecyclerview, fSpDetailsTechTitle, fSpDetailsTextDescription,
          fSpDetailsTextEarliestTime, fSpDetailsTextEarliestTime2, fSpDetailsTextPriceServiceFixfee,
          fSpDetailsTextPriceServiceMinBuy, fSpDetailsTextPriceServiceMinNum,
          fSpDetailsTextPriceServiceTime, fSpDetailsTextTime, fSpDetailsTextTimeLayout,
          fSpDetailsTextZjky, fSpDetailsTextZjky2, fSpDetailsTopLayout, fSpDetailsTvAfterPayText,
          fSpDetailsTvCouponTheirPrice, fSpDetailsTvCouponTheirPriceLayout, fSpDetailsTvDesc,
          fSpDetailsTvGroupName, fSpDetailsTvLink, fSpDetailsTvPriceName,
          fSpDetailsTvPriceReferredTag, fSpDetailsTvPriceUnit, fSpDetailsTvSales,
          fSpDetailsTvShopCommentRate, fSpDetailsTvShopName, fSpDetailsTvShopOrderRate,
          fSpDetailsTvShopStar, fSpDetailsTvVipAfterPrice, fSpDetailsTvVipAfterPriceLayout,
          fSpDetailsTvVipAfterPriceUnit, fSpDetailsTvVipAfterText, fSpPicCountLayout,
          fSpPicTvFullCount, fSpPicTvIndex, fSpPicTvTotal, llContent, rlTop, videoBtnBack);
    }
    // getResourceName turns the int ID into the package:type/entry form, for example ending in
    // id/f_sp_details_tv_link, using the resources of rootView's context, so the message shows the
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any caller of bind or either inflate overload receives this unchecked exception. Nothing in
    // this class catches it, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
