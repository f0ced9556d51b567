/*
 * Binds the dialog_price_share_0_price layout to typed fields, so callers reach its twenty child
 * views without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each child by ID in a fixed order and builds the binding only when every
 * one is found. The first missing child stops the lookups and becomes a NullPointerException that
 * names that ID. The root must be a RelativeLayout; it stays private behind getRoot, while each
 * child is a public final field set once in the constructor.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of a live
 * binding holds a view that was found.
 */
public final class DialogPriceShare0PriceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, stored with its concrete RelativeLayout type so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogMemberShareQrBottomLayout;

  @NonNull
  public final ImageView dialogPriceShareBtnClose;

  @NonNull
  public final TextView dialogPriceShareBtnColse2;

  @NonNull
  public final LinearLayout dialogPriceShareColse2Layout;

  @NonNull
  public final ImageView dialogPriceShareIvPic;

  @NonNull
  public final ImageView dialogPriceShareIvQrCode;

  /**
   * Typed as TextView despite the iv in its ID, so callers get TextView methods, not ImageView
   * ones.
   */
  @NonNull
  public final TextView dialogPriceShareIvXyhf;

  @NonNull
  public final RelativeLayout dialogPriceShareLayoutBg;

  @NonNull
  public final TextView dialogPriceShareTvFirstReduce;

  @NonNull
  public final TextView dialogPriceShareTvPrice;

  @NonNull
  public final TextView dialogPriceShareTvPriceUnit;

  @NonNull
  public final TextView dialogPriceShareTvShopName;

  @NonNull
  public final TextView dialogPriceShareTvTitle;

  @NonNull
  public final TextView dialogPriceShareTvTotalReduce;

  @NonNull
  public final TextView dialogPriceShareTvVipPrice;

  /**
   * Held as a plain View, so only View methods such as listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View dialogPriceShareViewClose;

  @NonNull
  public final TextView shareBtnPyq;

  @NonNull
  public final TextView shareBtnQq;

  @NonNull
  public final TextView shareBtnSaveLoc;

  @NonNull
  public final TextView shareBtnWx;

  /**
   * Only stores its arguments; bind has already checked each one against null before calling it.
   */
  private DialogPriceShare0PriceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogMemberShareQrBottomLayout,
      @NonNull ImageView dialogPriceShareBtnClose, @NonNull TextView dialogPriceShareBtnColse2,
      @NonNull LinearLayout dialogPriceShareColse2Layout, @NonNull ImageView dialogPriceShareIvPic,
      @NonNull ImageView dialogPriceShareIvQrCode, @NonNull TextView dialogPriceShareIvXyhf,
      @NonNull RelativeLayout dialogPriceShareLayoutBg,
      @NonNull TextView dialogPriceShareTvFirstReduce, @NonNull TextView dialogPriceShareTvPrice,
      @NonNull TextView dialogPriceShareTvPriceUnit, @NonNull TextView dialogPriceShareTvShopName,
      @NonNull TextView dialogPriceShareTvTitle, @NonNull TextView dialogPriceShareTvTotalReduce,
      @NonNull TextView dialogPriceShareTvVipPrice, @NonNull View dialogPriceShareViewClose,
      @NonNull TextView shareBtnPyq, @NonNull TextView shareBtnQq, @NonNull TextView shareBtnSaveLoc,
      @NonNull TextView shareBtnWx) {
    this.rootView = rootView;
    this.dialogMemberShareQrBottomLayout = dialogMemberShareQrBottomLayout;
    this.dialogPriceShareBtnClose = dialogPriceShareBtnClose;
    this.dialogPriceShareBtnColse2 = dialogPriceShareBtnColse2;
    this.dialogPriceShareColse2Layout = dialogPriceShareColse2Layout;
    this.dialogPriceShareIvPic = dialogPriceShareIvPic;
    this.dialogPriceShareIvQrCode = dialogPriceShareIvQrCode;
    this.dialogPriceShareIvXyhf = dialogPriceShareIvXyhf;
    this.dialogPriceShareLayoutBg = dialogPriceShareLayoutBg;
    this.dialogPriceShareTvFirstReduce = dialogPriceShareTvFirstReduce;
    this.dialogPriceShareTvPrice = dialogPriceShareTvPrice;
    this.dialogPriceShareTvPriceUnit = dialogPriceShareTvPriceUnit;
    this.dialogPriceShareTvShopName = dialogPriceShareTvShopName;
    this.dialogPriceShareTvTitle = dialogPriceShareTvTitle;
    this.dialogPriceShareTvTotalReduce = dialogPriceShareTvTotalReduce;
    this.dialogPriceShareTvVipPrice = dialogPriceShareTvVipPrice;
    this.dialogPriceShareViewClose = dialogPriceShareViewClose;
    this.shareBtnPyq = shareBtnPyq;
    this.shareBtnQq = shareBtnQq;
    this.shareBtnSaveLoc = shareBtnSaveLoc;
    this.shareBtnWx = shareBtnWx;
  }

  /**
   * Returns the same object bind received, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static DialogPriceShare0PriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static DialogPriceShare0PriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root even when a parent
    // is given. The parent, if any, only supplies layout params. With true, inflate would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_price_share_0_price, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, whether it was inflated here or elsewhere, and
   * fails fast rather than returning a partly filled binding.
   */
  @NonNull
  public static DialogPriceShare0PriceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the error below then names its ID.
    int id;
    // Lookups run in field order, and id is assigned before each one, so a break leaves the block
    // with the ID that failed. Example: if the first eight views exist but
    // dialog_price_share_tv_first_reduce does not, the ninth check breaks with id set to that ID,
    // and the remaining eleven lookups never run.
    missingId: {
      id = R.id.dialog_member_share_qr_bottom_layout;
      // findChildViewById searches beneath the root, not the root itself, and returns null when
      // the root is not a ViewGroup.
      LinearLayout dialogMemberShareQrBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMemberShareQrBottomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_btn_close;
      ImageView dialogPriceShareBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_btn_colse2;
      TextView dialogPriceShareBtnColse2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareBtnColse2 == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_colse2_layout;
      LinearLayout dialogPriceShareColse2Layout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareColse2Layout == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_iv_pic;
      ImageView dialogPriceShareIvPic = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareIvPic == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_iv_qr_code;
      ImageView dialogPriceShareIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareIvQrCode == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_iv_xyhf;
      TextView dialogPriceShareIvXyhf = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareIvXyhf == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_layout_bg;
      RelativeLayout dialogPriceShareLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareLayoutBg == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_tv_first_reduce;
      TextView dialogPriceShareTvFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareTvFirstReduce == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_tv_price;
      TextView dialogPriceShareTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareTvPrice == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_tv_price_unit;
      TextView dialogPriceShareTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_tv_shop_name;
      TextView dialogPriceShareTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareTvShopName == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_tv_title;
      TextView dialogPriceShareTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_tv_total_reduce;
      TextView dialogPriceShareTvTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareTvTotalReduce == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_tv_vip_price;
      TextView dialogPriceShareTvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareTvVipPrice == null) {
        break missingId;
      }

      id = R.id.dialog_price_share_view_close;
      View dialogPriceShareViewClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceShareViewClose == null) {
        break missingId;
      }

      id = R.id.share_btn_pyq;
      TextView shareBtnPyq = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnPyq == null) {
        break missingId;
      }

      id = R.id.share_btn_qq;
      TextView shareBtnQq = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnQq == null) {
        break missingId;
      }

      id = R.id.share_btn_save_loc;
      TextView shareBtnSaveLoc = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnSaveLoc == null) {
        break missingId;
      }

      id = R.id.share_btn_wx;
      TextView shareBtnWx = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnWx == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong class shows up as
      // a ClassCastException here, not as a missing-ID error.
      return new DialogPriceShare0PriceBinding((RelativeLayout) rootView,
          dialogMemberShareQrBottomLayout, dialogPriceShareBtnClose, dialogPriceShareBtnColse2,
          dialogPriceShareColse2Layout, dialogPriceShareIvPic, dialogPriceShareIvQrCode,
          dialogPriceShareIvXyhf, dialogPriceShareLayoutBg, dialogPriceShareTvFirstReduce,
          dialogPriceShareTvPrice, dialogPriceShareTvPriceUnit, dialogPriceShareTvShopName,
          dialogPriceShareTvTitle, dialogPriceShareTvTotalReduce, dialogPriceShareTvVipPrice,
          dialogPriceShareViewClose, shareBtnPyq, shareBtnQq, shareBtnSaveLoc, shareBtnWx);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
