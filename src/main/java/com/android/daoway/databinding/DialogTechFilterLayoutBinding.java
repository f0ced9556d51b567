/*
 * Binds the views of the dialog_tech_filter_layout resource to typed, final fields so callers can
 * reach each widget without their own findViewById calls. The inflate overloads build the view
 * tree from that layout and pass its root to bind. bind looks up every required child by resource
 * ID in a fixed order and passes them all to the private constructor. If an ID is missing, bind
 * throws instead of returning, so no binding object exists with a missing view. The root must be a
 * FrameLayout, exposed both through getRoot and as bsDialogContentLayout, and the object holds
 * only these view references.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.DoubleSlideSeekBar;
import com.android.view.MyBoldTextView;

/**
 * Implements ViewBinding, so getRoot is the one method generic binding helpers call; every other
 * member is a view reference fixed at construction.
 */
public final class DialogTechFilterLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; it is private, while the public
   * bsDialogContentLayout points at the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself to FrameLayout and stores it here, so this
   * field and rootView hold one and the same view.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final TextView dtfBtnAge1;

  @NonNull
  public final TextView dtfBtnAge2;

  @NonNull
  public final TextView dtfBtnAge3;

  /**
   * Declared as LinearLayout, not Button. The field type must match the layout's tag for this ID,
   * because bind's generic lookup casts the found view to this type and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final LinearLayout dtfBtnConfirm;

  @NonNull
  public final TextView dtfBtnHeight1;

  @NonNull
  public final TextView dtfBtnHeight2;

  @NonNull
  public final TextView dtfBtnHeight3;

  /**
   * The only Button among these fields; a change of its tag in the layout needs a matching change
   * here and in bind.
   */
  @NonNull
  public final Button dtfBtnReset;

  @NonNull
  public final TextView dtfCheckedSaveFilter;

  @NonNull
  public final TextView dtfDistanceChecked;

  /**
   * A view class from com.android.view, outside the framework; bind casts the view under
   * dtf_distance_seekbar to it, so the layout must declare this class or a subclass of it.
   */
  @NonNull
  public final DoubleSlideSeekBar dtfDistanceSeekbar;

  /**
   * The age, height and weight EditTexts come in min and max pairs, and each of these six, plus
   * tech name and tech shop, has a same-named clear ImageView field; the binding itself ties no
   * EditText to its clear view.
   */
  @NonNull
  public final EditText dtfEtAgeMax;

  @NonNull
  public final EditText dtfEtAgeMin;

  @NonNull
  public final EditText dtfEtHeightMax;

  @NonNull
  public final EditText dtfEtHeightMin;

  @NonNull
  public final EditText dtfEtTechName;

  @NonNull
  public final EditText dtfEtTechShop;

  @NonNull
  public final EditText dtfEtWeightMax;

  @NonNull
  public final EditText dtfEtWeightMin;

  /**
   * Looked up under dtf_filter_recyclerview_3; the binding sets no adapter or layout manager on
   * this or any other RecyclerView, so callers must do that before items can show.
   */
  @NonNull
  public final RecyclerView dtfFilterRecyclerview3;

  @NonNull
  public final TextView dtfHeightRzTag;

  @NonNull
  public final FrameLayout dtfInputShopLayout;

  @NonNull
  public final ImageView dtfIvAgeMaxClear;

  @NonNull
  public final ImageView dtfIvAgeMinClear;

  @NonNull
  public final ImageView dtfIvHeightMaxClear;

  @NonNull
  public final ImageView dtfIvHeightMinClear;

  @NonNull
  public final ImageView dtfIvTechNameClear;

  @NonNull
  public final ImageView dtfIvTechShopClear;

  @NonNull
  public final ImageView dtfIvWeightMaxClear;

  @NonNull
  public final ImageView dtfIvWeightMinClear;

  @NonNull
  public final LinearLayout dtfNativePlaceLayout;

  @NonNull
  public final RecyclerView dtfNativePlaceRecyclerview;

  @NonNull
  public final TextView dtfPriceFilterChecked;

  @NonNull
  public final LinearLayout dtfPriceLayout;

  @NonNull
  public final RecyclerView dtfPriceRecyclerview;

  /**
   * Fetched by ID like any other child even if other bound views sit inside it, since the lookup
   * in bind searches the whole tree below the root, not only its direct children.
   */
  @NonNull
  public final NestedScrollView dtfScrollview;

  @NonNull
  public final TextView dtfSelectedTvNativePlace;

  @NonNull
  public final TextView dtfSelectedTvPrice;

  @NonNull
  public final TextView dtfSelectedTvShop;

  @NonNull
  public final LinearLayout dtfShopLayout;

  @NonNull
  public final RecyclerView dtfShopRecyclerview;

  /**
   * Typed as plain View, so any widget under dtf_status_bar is accepted and callers get only View
   * methods.
   */
  @NonNull
  public final View dtfStatusBar;

  @NonNull
  public final LinearLayout dtfTechniqueLayout;

  @NonNull
  public final DoubleSlideSeekBar dtfTechniqueSeekbar;

  @NonNull
  public final TextView dtfTvConfirmCount;

  @NonNull
  public final TextView dtfTvCustomerMan;

  @NonNull
  public final TextView dtfTvCustomerUnlimited;

  @NonNull
  public final TextView dtfTvCustomerWoman;

  /**
   * Comes from com.android.view like DoubleSlideSeekBar; the three title fields use this class
   * while the other text fields use TextView.
   */
  @NonNull
  public final MyBoldTextView dtfTvDistanceTitle;

  @NonNull
  public final TextView dtfTvGenderMan;

  @NonNull
  public final TextView dtfTvGenderUnlimited;

  @NonNull
  public final TextView dtfTvGenderWoman;

  @NonNull
  public final TextView dtfTvNativePlaceChecked;

  @NonNull
  public final TextView dtfTvPriceChecked;

  @NonNull
  public final TextView dtfTvShopChecked;

  @NonNull
  public final MyBoldTextView dtfTvShopTitle;

  @NonNull
  public final MyBoldTextView dtfTvTechniqueTitle;

  @NonNull
  public final TextView dtfWeightRzTag;

  /**
   * Last field and last lookup in bind; its position at the end of the constructor's parameter
   * list must stay in step with the call in bind.
   */
  @NonNull
  public final LinearLayout techFilterLayout;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow the field order and
   * many share a type, so swapping two TextView arguments in the call from bind still compiles yet
   * wires those fields to the wrong views.
   */
  private DialogTechFilterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull TextView dtfBtnAge1,
      @NonNull TextView dtfBtnAge2, @NonNull TextView dtfBtnAge3, @NonNull LinearLayout dtfBtnConfirm,
      @NonNull TextView dtfBtnHeight1, @NonNull TextView dtfBtnHeight2,
      @NonNull TextView dtfBtnHeight3, @NonNull Button dtfBtnReset,
      @NonNull TextView dtfCheckedSaveFilter, @NonNull TextView dtfDistanceChecked,
      @NonNull DoubleSlideSeekBar dtfDistanceSeekbar, @NonNull EditText dtfEtAgeMax,
      @NonNull EditText dtfEtAgeMin, @NonNull EditText dtfEtHeightMax,
      @NonNull EditText dtfEtHeightMin, @NonNull EditText dtfEtTechName,
      @NonNull EditText dtfEtTechShop, @NonNull EditText dtfEtWeightMax,
      @NonNull EditText dtfEtWeightMin, @NonNull RecyclerView dtfFilterRecyclerview3,
      @NonNull TextView dtfHeightRzTag, @NonNull FrameLayout dtfInputShopLayout,
      @NonNull ImageView dtfIvAgeMaxClear, @NonNull ImageView dtfIvAgeMinClear,
      @NonNull ImageView dtfIvHeightMaxClear, @NonNull ImageView dtfIvHeightMinClear,
      @NonNull ImageView dtfIvTechNameClear, @NonNull ImageView dtfIvTechShopClear,
      @NonNull ImageView dtfIvWeightMaxClear, @NonNull ImageView dtfIvWeightMinClear,
      @NonNull LinearLayout dtfNativePlaceLayout, @NonNull RecyclerView dtfNativePlaceRecyclerview,
      @NonNull TextView dtfPriceFilterChecked, @NonNull LinearLayout dtfPriceLayout,
      @NonNull RecyclerView dtfPriceRecyclerview, @NonNull NestedScrollView dtfScrollview,
      @NonNull TextView dtfSelectedTvNativePlace, @NonNull TextView dtfSelectedTvPrice,
      @NonNull TextView dtfSelectedTvShop, @NonNull LinearLayout dtfShopLayout,
      @NonNull RecyclerView dtfShopRecyclerview, @NonNull View dtfStatusBar,
      @NonNull LinearLayout dtfTechniqueLayout, @NonNull DoubleSlideSeekBar dtfTechniqueSeekbar,
      @NonNull TextView dtfTvConfirmCount, @NonNull TextView dtfTvCustomerMan,
      @NonNull TextView dtfTvCustomerUnlimited, @NonNull TextView dtfTvCustomerWoman,
      @NonNull MyBoldTextView dtfTvDistanceTitle, @NonNull TextView dtfTvGenderMan,
      @NonNull TextView dtfTvGenderUnlimited, @NonNull TextView dtfTvGenderWoman,
      @NonNull TextView dtfTvNativePlaceChecked, @NonNull TextView dtfTvPriceChecked,
      @NonNull TextView dtfTvShopChecked, @NonNull MyBoldTextView dtfTvShopTitle,
      @NonNull MyBoldTextView dtfTvTechniqueTitle, @NonNull TextView dtfWeightRzTag,
      @NonNull LinearLayout techFilterLayout) {
    // No null checks here: bind has already confirmed every argument is non-null before calling.
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dtfBtnAge1 = dtfBtnAge1;
    this.dtfBtnAge2 = dtfBtnAge2;
    this.dtfBtnAge3 = dtfBtnAge3;
    this.dtfBtnConfirm = dtfBtnConfirm;
    this.dtfBtnHeight1 = dtfBtnHeight1;
    this.dtfBtnHeight2 = dtfBtnHeight2;
    this.dtfBtnHeight3 = dtfBtnHeight3;
    this.dtfBtnReset = dtfBtnReset;
    this.dtfCheckedSaveFilter = dtfCheckedSaveFilter;
    this.dtfDistanceChecked = dtfDistanceChecked;
    this.dtfDistanceSeekbar = dtfDistanceSeekbar;
    this.dtfEtAgeMax = dtfEtAgeMax;
    this.dtfEtAgeMin = dtfEtAgeMin;
    this.dtfEtHeightMax = dtfEtHeightMax;
    this.dtfEtHeightMin = dtfEtHeightMin;
    this.dtfEtTechName = dtfEtTechName;
    this.dtfEtTechShop = dtfEtTechShop;
    this.dtfEtWeightMax = dtfEtWeightMax;
    this.dtfEtWeightMin = dtfEtWeightMin;
    this.dtfFilterRecyclerview3 = dtfFilterRecyclerview3;
    this.dtfHeightRzTag = dtfHeightRzTag;
    this.dtfInputShopLayout = dtfInputShopLayout;
    this.dtfIvAgeMaxClear = dtfIvAgeMaxClear;
    this.dtfIvAgeMinClear = dtfIvAgeMinClear;
    this.dtfIvHeightMaxClear = dtfIvHeightMaxClear;
    this.dtfIvHeightMinClear = dtfIvHeightMinClear;
    this.dtfIvTechNameClear = dtfIvTechNameClear;
    this.dtfIvTechShopClear = dtfIvTechShopClear;
    this.dtfIvWeightMaxClear = dtfIvWeightMaxClear;
    this.dtfIvWeightMinClear = dtfIvWeightMinClear;
    this.dtfNativePlaceLayout = dtfNativePlaceLayout;
    this.dtfNativePlaceRecyclerview = dtfNativePlaceRecyclerview;
    this.dtfPriceFilterChecked = dtfPriceFilterChecked;
    this.dtfPriceLayout = dtfPriceLayout;
    this.dtfPriceRecyclerview = dtfPriceRecyclerview;
    this.dtfScrollview = dtfScrollview;
    this.dtfSelectedTvNativePlace = dtfSelectedTvNativePlace;
    this.dtfSelectedTvPrice = dtfSelectedTvPrice;
    this.dtfSelectedTvShop = dtfSelectedTvShop;
    this.dtfShopLayout = dtfShopLayout;
    this.dtfShopRecyclerview = dtfShopRecyclerview;
    this.dtfStatusBar = dtfStatusBar;
    this.dtfTechniqueLayout = dtfTechniqueLayout;
    this.dtfTechniqueSeekbar = dtfTechniqueSeekbar;
    this.dtfTvConfirmCount = dtfTvConfirmCount;
    this.dtfTvCustomerMan = dtfTvCustomerMan;
    this.dtfTvCustomerUnlimited = dtfTvCustomerUnlimited;
    this.dtfTvCustomerWoman = dtfTvCustomerWoman;
    this.dtfTvDistanceTitle = dtfTvDistanceTitle;
    this.dtfTvGenderMan = dtfTvGenderMan;
    this.dtfTvGenderUnlimited = dtfTvGenderUnlimited;
    this.dtfTvGenderWoman = dtfTvGenderWoman;
    this.dtfTvNativePlaceChecked = dtfTvNativePlaceChecked;
    this.dtfTvPriceChecked = dtfTvPriceChecked;
    this.dtfTvShopChecked = dtfTvShopChecked;
    this.dtfTvShopTitle = dtfTvShopTitle;
    this.dtfTvTechniqueTitle = dtfTvTechniqueTitle;
    this.dtfWeightRzTag = dtfWeightRzTag;
    this.techFilterLayout = techFilterLayout;
  }

  /**
   * Returns the FrameLayout root, the same object as bsDialogContentLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no
   * ViewGroup to build LayoutParams from the root's layout_ attributes, so whoever adds the view
   * later supplies its own params.
   */
  @NonNull
  public static DialogTechFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly; with
   * false, parent may be null and only serves to shape the inflated root's layout params.
   */
  @NonNull
  public static DialogTechFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true: with true the inflater
    // returns the parent rather than the layout root, and bind needs the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.dialog_tech_filter_layout, parent, false);
    // Attaching by hand after inflating gives the same tree as letting the inflater attach, while
    // root still refers to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached to it.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout; the tree must have a FrameLayout
   * root and contain every ID checked below, with views of the expected classes.
   */
  @NonNull
  public static DialogTechFilterLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the exception after the block, so reaching the return means all lookups
    // succeeded.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      // id is assigned before each lookup and is not changed on failure, so after a break it still
      // holds the ID that was not found. Example: with dtf_btn_age_1 and dtf_btn_age_2 both
      // absent, the first break leaves id at dtf_btn_age_1.
      id = R.id.dtf_btn_age_1;
      // findChildViewById returns null when no view has the ID; a non-null view of another class
      // is cast on assignment and throws ClassCastException instead of breaking.
      TextView dtfBtnAge1 = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnAge1 == null) {
        break missingId;
      }

      id = R.id.dtf_btn_age_2;
      TextView dtfBtnAge2 = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnAge2 == null) {
        break missingId;
      }

      id = R.id.dtf_btn_age_3;
      TextView dtfBtnAge3 = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnAge3 == null) {
        break missingId;
      }

      id = R.id.dtf_btn_confirm;
      LinearLayout dtfBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dtf_btn_height_1;
      TextView dtfBtnHeight1 = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnHeight1 == null) {
        break missingId;
      }

      id = R.id.dtf_btn_height_2;
      TextView dtfBtnHeight2 = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnHeight2 == null) {
        break missingId;
      }

      id = R.id.dtf_btn_height_3;
      TextView dtfBtnHeight3 = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnHeight3 == null) {
        break missingId;
      }

      // dtf_btn_reset must be a Button or subclass; a plain TextView under this ID would fail the
      // cast.
      id = R.id.dtf_btn_reset;
      Button dtfBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (dtfBtnReset == null) {
        break missingId;
      }

      id = R.id.dtf_checked_save_filter;
      TextView dtfCheckedSaveFilter = ViewBindings.findChildViewById(rootView, id);
      if (dtfCheckedSaveFilter == null) {
        break missingId;
      }

      id = R.id.dtf_distance_checked;
      TextView dtfDistanceChecked = ViewBindings.findChildViewById(rootView, id);
      if (dtfDistanceChecked == null) {
        break missingId;
      }

      // A framework SeekBar under this ID would not pass the cast, because the variable's type is
      // the custom seek bar class.
      id = R.id.dtf_distance_seekbar;
      DoubleSlideSeekBar dtfDistanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dtfDistanceSeekbar == null) {
        break missingId;
      }

      id = R.id.dtf_et_age_max;
      EditText dtfEtAgeMax = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtAgeMax == null) {
        break missingId;
      }

      id = R.id.dtf_et_age_min;
      EditText dtfEtAgeMin = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtAgeMin == null) {
        break missingId;
      }

      id = R.id.dtf_et_height_max;
      EditText dtfEtHeightMax = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtHeightMax == null) {
        break missingId;
      }

      id = R.id.dtf_et_height_min;
      EditText dtfEtHeightMin = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtHeightMin == null) {
        break missingId;
      }

      id = R.id.dtf_et_tech_name;
      EditText dtfEtTechName = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtTechName == null) {
        break missingId;
      }

      id = R.id.dtf_et_tech_shop;
      EditText dtfEtTechShop = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtTechShop == null) {
        break missingId;
      }

      id = R.id.dtf_et_weight_max;
      EditText dtfEtWeightMax = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtWeightMax == null) {
        break missingId;
      }

      id = R.id.dtf_et_weight_min;
      EditText dtfEtWeightMin = ViewBindings.findChildViewById(rootView, id);
      if (dtfEtWeightMin == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the IDs, which is also the field and parameter order;
      // so when several are missing, the error names the alphabetically first one.
      id = R.id.dtf_filter_recyclerview_3;
      RecyclerView dtfFilterRecyclerview3 = ViewBindings.findChildViewById(rootView, id);
      if (dtfFilterRecyclerview3 == null) {
        break missingId;
      }

      id = R.id.dtf_height_rz_tag;
      TextView dtfHeightRzTag = ViewBindings.findChildViewById(rootView, id);
      if (dtfHeightRzTag == null) {
        break missingId;
      }

      // A second FrameLayout besides the root; a different container type under this ID fails the
      // cast.
      id = R.id.dtf_input_shop_layout;
      FrameLayout dtfInputShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtfInputShopLayout == null) {
        break missingId;
      }

      id = R.id.dtf_iv_age_max_clear;
      ImageView dtfIvAgeMaxClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvAgeMaxClear == null) {
        break missingId;
      }

      id = R.id.dtf_iv_age_min_clear;
      ImageView dtfIvAgeMinClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvAgeMinClear == null) {
        break missingId;
      }

      id = R.id.dtf_iv_height_max_clear;
      ImageView dtfIvHeightMaxClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvHeightMaxClear == null) {
        break missingId;
      }

      id = R.id.dtf_iv_height_min_clear;
      ImageView dtfIvHeightMinClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvHeightMinClear == null) {
        break missingId;
      }

      id = R.id.dtf_iv_tech_name_clear;
      ImageView dtfIvTechNameClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvTechNameClear == null) {
        break missingId;
      }

      id = R.id.dtf_iv_tech_shop_clear;
      ImageView dtfIvTechShopClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvTechShopClear == null) {
        break missingId;
      }

      id = R.id.dtf_iv_weight_max_clear;
      ImageView dtfIvWeightMaxClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvWeightMaxClear == null) {
        break missingId;
      }

      id = R.id.dtf_iv_weight_min_clear;
      ImageView dtfIvWeightMinClear = ViewBindings.findChildViewById(rootView, id);
      if (dtfIvWeightMinClear == null) {
        break missingId;
      }

      id = R.id.dtf_native_place_layout;
      LinearLayout dtfNativePlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtfNativePlaceLayout == null) {
        break missingId;
      }

      id = R.id.dtf_native_place_recyclerview;
      RecyclerView dtfNativePlaceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dtfNativePlaceRecyclerview == null) {
        break missingId;
      }

      id = R.id.dtf_price_filter_checked;
      TextView dtfPriceFilterChecked = ViewBindings.findChildViewById(rootView, id);
      if (dtfPriceFilterChecked == null) {
        break missingId;
      }

      id = R.id.dtf_price_layout;
      LinearLayout dtfPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtfPriceLayout == null) {
        break missingId;
      }

      id = R.id.dtf_price_recyclerview;
      RecyclerView dtfPriceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dtfPriceRecyclerview == null) {
        break missingId;
      }

      // Must be an androidx NestedScrollView; a framework ScrollView under dtf_scrollview fails
      // the cast.
      id = R.id.dtf_scrollview;
      NestedScrollView dtfScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dtfScrollview == null) {
        break missingId;
      }

      id = R.id.dtf_selected_tv_native_place;
      TextView dtfSelectedTvNativePlace = ViewBindings.findChildViewById(rootView, id);
      if (dtfSelectedTvNativePlace == null) {
        break missingId;
      }

      id = R.id.dtf_selected_tv_price;
      TextView dtfSelectedTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (dtfSelectedTvPrice == null) {
        break missingId;
      }

      id = R.id.dtf_selected_tv_shop;
      TextView dtfSelectedTvShop = ViewBindings.findChildViewById(rootView, id);
      if (dtfSelectedTvShop == null) {
        break missingId;
      }

      id = R.id.dtf_shop_layout;
      LinearLayout dtfShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtfShopLayout == null) {
        break missingId;
      }

      id = R.id.dtf_shop_recyclerview;
      RecyclerView dtfShopRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dtfShopRecyclerview == null) {
        break missingId;
      }

      // Because the variable is typed View, this cast cannot fail; only an absent ID breaks out
      // here.
      id = R.id.dtf_status_bar;
      View dtfStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (dtfStatusBar == null) {
        break missingId;
      }

      id = R.id.dtf_technique_layout;
      LinearLayout dtfTechniqueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtfTechniqueLayout == null) {
        break missingId;
      }

      id = R.id.dtf_technique_seekbar;
      DoubleSlideSeekBar dtfTechniqueSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dtfTechniqueSeekbar == null) {
        break missingId;
      }

      id = R.id.dtf_tv_confirm_count;
      TextView dtfTvConfirmCount = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvConfirmCount == null) {
        break missingId;
      }

      id = R.id.dtf_tv_customer_man;
      TextView dtfTvCustomerMan = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvCustomerMan == null) {
        break missingId;
      }

      id = R.id.dtf_tv_customer_unlimited;
      TextView dtfTvCustomerUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvCustomerUnlimited == null) {
        break missingId;
      }

      id = R.id.dtf_tv_customer_woman;
      TextView dtfTvCustomerWoman = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvCustomerWoman == null) {
        break missingId;
      }

      // MyBoldTextView is checked the same way, so a plain TextView under dtf_tv_distance_title
      // would throw.
      id = R.id.dtf_tv_distance_title;
      MyBoldTextView dtfTvDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.dtf_tv_gender_man;
      TextView dtfTvGenderMan = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvGenderMan == null) {
        break missingId;
      }

      id = R.id.dtf_tv_gender_unlimited;
      TextView dtfTvGenderUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvGenderUnlimited == null) {
        break missingId;
      }

      id = R.id.dtf_tv_gender_woman;
      TextView dtfTvGenderWoman = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvGenderWoman == null) {
        break missingId;
      }

      id = R.id.dtf_tv_native_place_checked;
      TextView dtfTvNativePlaceChecked = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvNativePlaceChecked == null) {
        break missingId;
      }

      id = R.id.dtf_tv_price_checked;
      TextView dtfTvPriceChecked = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvPriceChecked == null) {
        break missingId;
      }

      id = R.id.dtf_tv_shop_checked;
      TextView dtfTvShopChecked = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvShopChecked == null) {
        break missingId;
      }

      id = R.id.dtf_tv_shop_title;
      MyBoldTextView dtfTvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvShopTitle == null) {
        break missingId;
      }

      id = R.id.dtf_tv_technique_title;
      MyBoldTextView dtfTvTechniqueTitle = ViewBindings.findChildViewById(rootView, id);
      if (dtfTvTechniqueTitle == null) {
        break missingId;
      }

      id = R.id.dtf_weight_rz_tag;
      TextView dtfWeightRzTag = ViewBindings.findChildViewById(rootView, id);
      if (dtfWeightRzTag == null) {
        break missingId;
      }

      // The only ID without the dtf_ prefix; it is searched under the same root and is the last
      // check before the constructor runs.
      id = R.id.tech_filter_layout;
      LinearLayout techFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (techFilterLayout == null) {
        break missingId;
      }

      // Only reached after all lookups succeed, so every argument is non-null; the root is cast
      // again for the first parameter and passed a second time, already cast, as
      // bsDialogContentLayout.
      return new DialogTechFilterLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
          dtfBtnAge1, dtfBtnAge2, dtfBtnAge3, dtfBtnConfirm, dtfBtnHeight1, dtfBtnHeight2,
          dtfBtnHeight3, dtfBtnReset, dtfCheckedSaveFilter, dtfDistanceChecked, dtfDistanceSeekbar,
          dtfEtAgeMax, dtfEtAgeMin, dtfEtHeightMax, dtfEtHeightMin, dtfEtTechName, dtfEtTechShop,
          dtfEtWeightMax, dtfEtWeightMin, dtfFilterRecyclerview3, dtfHeightRzTag, dtfInputShopLayout,
          dtfIvAgeMaxClear, dtfIvAgeMinClear, dtfIvHeightMaxClear, dtfIvHeightMinClear,
          dtfIvTechNameClear, dtfIvTechShopClear, dtfIvWeightMaxClear, dtfIvWeightMinClear,
          dtfNativePlaceLayout, dtfNativePlaceRecyclerview, dtfPriceFilterChecked, dtfPriceLayout,
          dtfPriceRecyclerview, dtfScrollview, dtfSelectedTvNativePlace, dtfSelectedTvPrice,
          dtfSelectedTvShop, dtfShopLayout, dtfShopRecyclerview, dtfStatusBar, dtfTechniqueLayout,
          dtfTechniqueSeekbar, dtfTvConfirmCount, dtfTvCustomerMan, dtfTvCustomerUnlimited,
          dtfTvCustomerWoman, dtfTvDistanceTitle, dtfTvGenderMan, dtfTvGenderUnlimited,
          dtfTvGenderWoman, dtfTvNativePlaceChecked, dtfTvPriceChecked, dtfTvShopChecked,
          dtfTvShopTitle, dtfTvTechniqueTitle, dtfWeightRzTag, techFilterLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, so the message names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so inflate and bind never return null and callers need no
    // null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
