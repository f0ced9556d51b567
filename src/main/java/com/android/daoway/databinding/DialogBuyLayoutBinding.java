/*
 * Connects the views of the dialog_buy_layout resource to typed public fields, so callers can use
 * them without looking each one up. Callers get an instance through inflate, which builds the
 * layout and can attach it to a parent, or through bind, when the view tree already exists. Both
 * paths end in bind. bind searches the root's descendants for each required id in a fixed order.
 * At the first miss it stops and throws a NullPointerException that names that id; otherwise it
 * passes every view to the private constructor. The root must be a FrameLayout, and it is exposed
 * through both getRoot and the buyDialogRootview0 field. An instance only holds references and
 * sets no listeners or view state.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyBoldTextView;
import com.android.view.ScrollEditTextView;

/**
 * Implements ViewBinding, whose one required method is getRoot. Every view field is public and
 * final and is set once in the constructor, so a binding always points at the view tree it was
 * built from and cannot be moved to another tree.
 */
public final class DialogBuyLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout bsDialogContentLayout;
    @NonNull
    public final MyBoldTextView buyAddressTvSelected;
    @NonNull
    public final MyBoldTextView buyBtnBuy;
    @NonNull
    public final ImageView buyBtnClose;
    @NonNull
    public final TextView buyBtnInstruc;
    @NonNull
    public final LinearLayout buyCenterLayout;
    @NonNull
    public final TextView buyContactGender;
    @NonNull
    public final LinearLayout buyContactLayout;
    @NonNull
    public final TextView buyContactName;
    @NonNull
    public final TextView buyContactPhone;
    @NonNull
    public final TextView buyContactPhoneTag;
    /**
     * Typed as plain View, so any view class under buy_dialog_pay_line satisfies bind, and callers
     * get only View methods on it.
     */
    @NonNull
    public final View buyDialogPayLine;
    /**
     * Not looked up by id. bind stores the root itself here, cast to FrameLayout, so this field
     * holds the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout buyDialogRootview0;
    @NonNull
    public final TextView buyDstAddress;
    @NonNull
    public final LinearLayout buyDstAddressLayout;
    @NonNull
    public final TextView buyDstAddressRemove;
    @NonNull
    public final TextView buyDstAddressSm;
    @NonNull
    public final TextView buyDstContact;
    @NonNull
    public final FrameLayout buyDwvipCheckedLayout;
    @NonNull
    public final ImageView buyDwvipIvCheckbox;
    @NonNull
    public final ImageView buyDwvipIvSm;
    @NonNull
    public final FrameLayout buyDwvipLayout;
    @NonNull
    public final MyBoldTextView buyDwvipTvBill;
    @NonNull
    public final TextView buyDwvipTvContent;
    @NonNull
    public final TextView buyDwvipTvDiscountBill;
    @NonNull
    public final TextView buyDwvipTvTitle;
    @NonNull
    public final MyBoldTextView buyDwvipTvUnit;
    @NonNull
    public final MyBoldTextView buyEditDetailsAddress;
    @NonNull
    public final MyBoldTextView buyEditDetailsAddressSm;
    /**
     * Typed as ScrollEditTextView, so the view inflated under buy_edit_remark must be that class
     * or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final ScrollEditTextView buyEditRemark;
    /**
     * One of three MultipleTextViewGroup fields, with buyRemarkMtvg and buySkuMtvg. The binding
     * only holds them and adds no children or listeners to any of them.
     */
    @NonNull
    public final MultipleTextViewGroup buyFirstTimeMtvg;
    @NonNull
    public final ImageView buyIvWaitlistBg;
    @NonNull
    public final FrameLayout buyLayoutAddressView;
    /**
     * bind checks only that this RecyclerView exists. Nothing in this class sets an adapter or
     * layout manager on it, so whoever uses the binding must supply both before the list can show
     * items.
     */
    @NonNull
    public final RecyclerView buyNoteImgRecyclerview;
    @NonNull
    public final LinearLayout buyPriceBillAllLayout;
    @NonNull
    public final LinearLayout buyPriceExtrafeeLayout;
    @NonNull
    public final ImageView buyPriceItemBuyAppend;
    @NonNull
    public final ImageView buyPriceItemBuyReduce;
    @NonNull
    public final ImageView buyPriceItemIvIcon;
    @NonNull
    public final TextView buyPriceItemTvBuyNum;
    @NonNull
    public final MyBoldTextView buyPriceItemTvName;
    @NonNull
    public final MyBoldTextView buyPriceItemTvPrice;
    @NonNull
    public final MyBoldTextView buyPriceItemTvPriceUnit;
    @NonNull
    public final TextView buyPriceItemTvSku;
    @NonNull
    public final MyBoldTextView buyPriceShangmenfei;
    @NonNull
    public final LinearLayout buyPriceShangmenfeiLayout;
    @NonNull
    public final TextView buyPriceShangmenfeiName;
    @NonNull
    public final TextView buyPriceShangmenfeiSm;
    @NonNull
    public final MyBoldTextView buyPriceVipBill;
    @NonNull
    public final LinearLayout buyPriceVipLayout;
    @NonNull
    public final MultipleTextViewGroup buyRemarkMtvg;
    /**
     * A NestedScrollView found by the same descendant search as the other views. The binding does
     * not change its scroll position.
     */
    @NonNull
    public final NestedScrollView buyScrollview;
    @NonNull
    public final LinearLayout buySelectCoupons;
    @NonNull
    public final LinearLayout buySelectServiceExtra;
    @NonNull
    public final LinearLayout buySelectServiceShop;
    @NonNull
    public final LinearLayout buySelectServiceTechnician;
    @NonNull
    public final TextView buySelectShopBtnReset;
    @NonNull
    public final ImageView buySelectShopIcon;
    /**
     * buySelectShopSelectedTechLayout and buySelectTechinicanSelectedTechLayout are separate
     * FrameLayouts with separate ids. Each has its own field and lookup, and a change to one does
     * not affect the other.
     */
    @NonNull
    public final FrameLayout buySelectShopSelectedTechLayout;
    @NonNull
    public final TextView buySelectShopServiceTvComment;
    @NonNull
    public final TextView buySelectShopServiceTvOrderNum;
    @NonNull
    public final TextView buySelectShopServiceTvScore;
    @NonNull
    public final TextView buySelectShopTechTvAge;
    @NonNull
    public final TextView buySelectShopTechTvNative;
    @NonNull
    public final TextView buySelectShopTechTvShop;
    @NonNull
    public final TextView buySelectShopTvName;
    /**
     * buySelectTechinicanSelectedLayout and buySelectTechinicanUnselectedLayout are both required.
     * Removing either id from the layout makes bind throw, whichever of the two a caller actually
     * uses.
     */
    @NonNull
    public final LinearLayout buySelectTechinicanSelectedLayout;
    @NonNull
    public final FrameLayout buySelectTechinicanSelectedTechLayout;
    @NonNull
    public final LinearLayout buySelectTechinicanUnselectedLayout;
    @NonNull
    public final ImageView buySelectTechnicianIcon;
    @NonNull
    public final MyBoldTextView buySelectTechnicianTv;
    @NonNull
    public final LinearLayout buySelectTime;
    @NonNull
    public final LinearLayout buySelectTimeTechLayout;
    @NonNull
    public final MyBoldTextView buySelectTimeTv;
    @NonNull
    public final LinearLayout buySkuLayout;
    @NonNull
    public final MultipleTextViewGroup buySkuMtvg;
    @NonNull
    public final TextView buyTechBtnReset;
    @NonNull
    public final TextView buyTechTvAge;
    @NonNull
    public final TextView buyTechTvName;
    @NonNull
    public final TextView buyTechTvNative;
    @NonNull
    public final TextView buyTechTvShop;
    @NonNull
    public final TextView buyTvSelectExtraDesc;
    @NonNull
    public final MyBoldTextView buyTvSelectExtraTitle;
    @NonNull
    public final LinearLayout buyVipPriceLayout;
    @NonNull
    public final MyBoldTextView buyVipPriceTvBill;
    @NonNull
    public final ImageView selectBuyCouponsImageArrow;
    @NonNull
    public final MyBoldTextView selectBuyCouponsTvBill;
    @NonNull
    public final TextView selectBuyCouponsTvManual;
    @NonNull
    public final TextView selectBuyCouponsTvText;
    @NonNull
    public final TextView selectBuyCouponsTvTextSm;
    @NonNull
    public final TextView selectBuyTechTextTime;
    /**
     * Last view field. Adding a view to the binding needs a field, a constructor parameter, an
     * assignment, a lookup in bind and an argument in the constructor call. The parameter list and
     * the call must keep the same order, because the arguments are positional.
     */
    @NonNull
    public final TextView selectBuyTimeTextTime;

    /**
     * Private, so bind is the only way to create a binding. It stores each argument in the field
     * of the same name and does no lookups or null checks of its own. Swapping two arguments of
     * the same type in the call from bind would still compile but bind the wrong view to a field.
     */
    private DialogBuyLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout bsDialogContentLayout, @NonNull MyBoldTextView buyAddressTvSelected,
            @NonNull MyBoldTextView buyBtnBuy, @NonNull ImageView buyBtnClose,
            @NonNull TextView buyBtnInstruc, @NonNull LinearLayout buyCenterLayout,
            @NonNull TextView buyContactGender, @NonNull LinearLayout buyContactLayout,
            @NonNull TextView buyContactName, @NonNull TextView buyContactPhone,
            @NonNull TextView buyContactPhoneTag, @NonNull View buyDialogPayLine,
            @NonNull FrameLayout buyDialogRootview0, @NonNull TextView buyDstAddress,
            @NonNull LinearLayout buyDstAddressLayout, @NonNull TextView buyDstAddressRemove,
            @NonNull TextView buyDstAddressSm, @NonNull TextView buyDstContact,
            @NonNull FrameLayout buyDwvipCheckedLayout, @NonNull ImageView buyDwvipIvCheckbox,
            @NonNull ImageView buyDwvipIvSm, @NonNull FrameLayout buyDwvipLayout,
            @NonNull MyBoldTextView buyDwvipTvBill, @NonNull TextView buyDwvipTvContent,
            @NonNull TextView buyDwvipTvDiscountBill, @NonNull TextView buyDwvipTvTitle,
            @NonNull MyBoldTextView buyDwvipTvUnit, @NonNull MyBoldTextView buyEditDetailsAddress,
            @NonNull MyBoldTextView buyEditDetailsAddressSm, @NonNull ScrollEditTextView buyEditRemark,
            @NonNull MultipleTextViewGroup buyFirstTimeMtvg, @NonNull ImageView buyIvWaitlistBg,
            @NonNull FrameLayout buyLayoutAddressView, @NonNull RecyclerView buyNoteImgRecyclerview,
            @NonNull LinearLayout buyPriceBillAllLayout, @NonNull LinearLayout buyPriceExtrafeeLayout,
            @NonNull ImageView buyPriceItemBuyAppend, @NonNull ImageView buyPriceItemBuyReduce,
            @NonNull ImageView buyPriceItemIvIcon, @NonNull TextView buyPriceItemTvBuyNum,
            @NonNull MyBoldTextView buyPriceItemTvName, @NonNull MyBoldTextView buyPriceItemTvPrice,
            @NonNull MyBoldTextView buyPriceItemTvPriceUnit, @NonNull TextView buyPriceItemTvSku,
            @NonNull MyBoldTextView buyPriceShangmenfei, @NonNull LinearLayout buyPriceShangmenfeiLayout,
            @NonNull TextView buyPriceShangmenfeiName, @NonNull TextView buyPriceShangmenfeiSm,
            @NonNull MyBoldTextView buyPriceVipBill, @NonNull LinearLayout buyPriceVipLayout,
            @NonNull MultipleTextViewGroup buyRemarkMtvg, @NonNull NestedScrollView buyScrollview,
            @NonNull LinearLayout buySelectCoupons, @NonNull LinearLayout buySelectServiceExtra,
            @NonNull LinearLayout buySelectServiceShop, @NonNull LinearLayout buySelectServiceTechnician,
            @NonNull TextView buySelectShopBtnReset, @NonNull ImageView buySelectShopIcon,
            @NonNull FrameLayout buySelectShopSelectedTechLayout, @NonNull TextView buySelectShopServiceTvComment,
            @NonNull TextView buySelectShopServiceTvOrderNum, @NonNull TextView buySelectShopServiceTvScore,
            @NonNull TextView buySelectShopTechTvAge, @NonNull TextView buySelectShopTechTvNative,
            @NonNull TextView buySelectShopTechTvShop, @NonNull TextView buySelectShopTvName,
            @NonNull LinearLayout buySelectTechinicanSelectedLayout,
            @NonNull FrameLayout buySelectTechinicanSelectedTechLayout,
            @NonNull LinearLayout buySelectTechinicanUnselectedLayout,
            @NonNull ImageView buySelectTechnicianIcon, @NonNull MyBoldTextView buySelectTechnicianTv,
            @NonNull LinearLayout buySelectTime, @NonNull LinearLayout buySelectTimeTechLayout,
            @NonNull MyBoldTextView buySelectTimeTv, @NonNull LinearLayout buySkuLayout,
            @NonNull MultipleTextViewGroup buySkuMtvg, @NonNull TextView buyTechBtnReset,
            @NonNull TextView buyTechTvAge, @NonNull TextView buyTechTvName, @NonNull TextView buyTechTvNative,
            @NonNull TextView buyTechTvShop, @NonNull TextView buyTvSelectExtraDesc,
            @NonNull MyBoldTextView buyTvSelectExtraTitle, @NonNull LinearLayout buyVipPriceLayout,
            @NonNull MyBoldTextView buyVipPriceTvBill, @NonNull ImageView selectBuyCouponsImageArrow,
            @NonNull MyBoldTextView selectBuyCouponsTvBill, @NonNull TextView selectBuyCouponsTvManual,
            @NonNull TextView selectBuyCouponsTvText, @NonNull TextView selectBuyCouponsTvTextSm,
            @NonNull TextView selectBuyTechTextTime, @NonNull TextView selectBuyTimeTextTime) {
        // rootView is kept in its own private field so that getRoot can return it with the
        // FrameLayout type. buyDialogRootview0 receives the same reference a few lines below.
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.buyAddressTvSelected = buyAddressTvSelected;
        this.buyBtnBuy = buyBtnBuy;
        this.buyBtnClose = buyBtnClose;
        this.buyBtnInstruc = buyBtnInstruc;
        this.buyCenterLayout = buyCenterLayout;
        this.buyContactGender = buyContactGender;
        this.buyContactLayout = buyContactLayout;
        this.buyContactName = buyContactName;
        this.buyContactPhone = buyContactPhone;
        this.buyContactPhoneTag = buyContactPhoneTag;
        this.buyDialogPayLine = buyDialogPayLine;
        // bind passes (FrameLayout) rootView both here and as the first argument, so
        // buyDialogRootview0 == getRoot() holds for every instance bind creates.
        this.buyDialogRootview0 = buyDialogRootview0;
        this.buyDstAddress = buyDstAddress;
        this.buyDstAddressLayout = buyDstAddressLayout;
        this.buyDstAddressRemove = buyDstAddressRemove;
        this.buyDstAddressSm = buyDstAddressSm;
        this.buyDstContact = buyDstContact;
        this.buyDwvipCheckedLayout = buyDwvipCheckedLayout;
        this.buyDwvipIvCheckbox = buyDwvipIvCheckbox;
        this.buyDwvipIvSm = buyDwvipIvSm;
        this.buyDwvipLayout = buyDwvipLayout;
        this.buyDwvipTvBill = buyDwvipTvBill;
        this.buyDwvipTvContent = buyDwvipTvContent;
        this.buyDwvipTvDiscountBill = buyDwvipTvDiscountBill;
        this.buyDwvipTvTitle = buyDwvipTvTitle;
        this.buyDwvipTvUnit = buyDwvipTvUnit;
        this.buyEditDetailsAddress = buyEditDetailsAddress;
        this.buyEditDetailsAddressSm = buyEditDetailsAddressSm;
        this.buyEditRemark = buyEditRemark;
        this.buyFirstTimeMtvg = buyFirstTimeMtvg;
        this.buyIvWaitlistBg = buyIvWaitlistBg;
        this.buyLayoutAddressView = buyLayoutAddressView;
        this.buyNoteImgRecyclerview = buyNoteImgRecyclerview;
        this.buyPriceBillAllLayout = buyPriceBillAllLayout;
        this.buyPriceExtrafeeLayout = buyPriceExtrafeeLayout;
        this.buyPriceItemBuyAppend = buyPriceItemBuyAppend;
        this.buyPriceItemBuyReduce = buyPriceItemBuyReduce;
        this.buyPriceItemIvIcon = buyPriceItemIvIcon;
        this.buyPriceItemTvBuyNum = buyPriceItemTvBuyNum;
        // These stores run in declaration order but are independent plain assignments with no side
        // effects, so their order does not change the result.
        this.buyPriceItemTvName = buyPriceItemTvName;
        this.buyPriceItemTvPrice = buyPriceItemTvPrice;
        this.buyPriceItemTvPriceUnit = buyPriceItemTvPriceUnit;
        this.buyPriceItemTvSku = buyPriceItemTvSku;
        this.buyPriceShangmenfei = buyPriceShangmenfei;
        this.buyPriceShangmenfeiLayout = buyPriceShangmenfeiLayout;
        this.buyPriceShangmenfeiName = buyPriceShangmenfeiName;
        this.buyPriceShangmenfeiSm = buyPriceShangmenfeiSm;
        this.buyPriceVipBill = buyPriceVipBill;
        this.buyPriceVipLayout = buyPriceVipLayout;
        this.buyRemarkMtvg = buyRemarkMtvg;
        this.buyScrollview = buyScrollview;
        this.buySelectCoupons = buySelectCoupons;
        this.buySelectServiceExtra = buySelectServiceExtra;
        this.buySelectServiceShop = buySelectServiceShop;
        this.buySelectServiceTechnician = buySelectServiceTechnician;
        this.buySelectShopBtnReset = buySelectShopBtnReset;
        this.buySelectShopIcon = buySelectShopIcon;
        this.buySelectShopSelectedTechLayout = buySelectShopSelectedTechLayout;
        this.buySelectShopServiceTvComment = buySelectShopServiceTvComment;
        this.buySelectShopServiceTvOrderNum = buySelectShopServiceTvOrderNum;
        this.buySelectShopServiceTvScore = buySelectShopServiceTvScore;
        this.buySelectShopTechTvAge = buySelectShopTechTvAge;
        this.buySelectShopTechTvNative = buySelectShopTechTvNative;
        this.buySelectShopTechTvShop = buySelectShopTechTvShop;
        this.buySelectShopTvName = buySelectShopTvName;
        this.buySelectTechinicanSelectedLayout = buySelectTechinicanSelectedLayout;
        this.buySelectTechinicanSelectedTechLayout = buySelectTechinicanSelectedTechLayout;
        this.buySelectTechinicanUnselectedLayout = buySelectTechinicanUnselectedLayout;
        this.buySelectTechnicianIcon = buySelectTechnicianIcon;
        this.buySelectTechnicianTv = buySelectTechnicianTv;
        this.buySelectTime = buySelectTime;
        this.buySelectTimeTechLayout = buySelectTimeTechLayout;
        this.buySelectTimeTv = buySelectTimeTv;
        this.buySkuLayout = buySkuLayout;
        this.buySkuMtvg = buySkuMtvg;
        this.buyTechBtnReset = buyTechBtnReset;
        this.buyTechTvAge = buyTechTvAge;
        this.buyTechTvName = buyTechTvName;
        this.buyTechTvNative = buyTechTvNative;
        this.buyTechTvShop = buyTechTvShop;
        this.buyTvSelectExtraDesc = buyTvSelectExtraDesc;
        this.buyTvSelectExtraTitle = buyTvSelectExtraTitle;
        this.buyVipPriceLayout = buyVipPriceLayout;
        this.buyVipPriceTvBill = buyVipPriceTvBill;
        this.selectBuyCouponsImageArrow = selectBuyCouponsImageArrow;
        this.selectBuyCouponsTvBill = selectBuyCouponsTvBill;
        this.selectBuyCouponsTvManual = selectBuyCouponsTvManual;
        this.selectBuyCouponsTvText = selectBuyCouponsTvText;
        this.selectBuyCouponsTvTextSm = selectBuyCouponsTvTextSm;
        this.selectBuyTechTextTime = selectBuyTechTextTime;
        // After this line every public field refers to a view found under its id, or to the root,
        // and none is reassigned later.
        this.selectBuyTimeTextTime = selectBuyTimeTextTime;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, which Java allows
     * for an override. Callers that need FrameLayout methods therefore do not have to cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the object bind received. When the binding comes from inflate, this is the
        // top-level view inflated from dialog_buy_layout, not the parent it may have been attached
        // to.
        return rootView;
    }

    /**
     * Declared after the methods that use it. The position of a field declaration does not affect
     * access to it, and the constructor assigns it first.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Inflates with no parent and no attachment. With no parent, the inflater creates no
     * LayoutParams from the root's layout_width and layout_height attributes, so they take effect
     * only once the caller adds the root to a container.
     */
    @NonNull
    public static DialogBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, the only combination of the
        // three-argument form that needs no parent.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, because parent.addView
     * is called on it directly. When attachToParent is false, parent may be null and is used only
     * during inflation.
     */
    @NonNull
    public static DialogBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, even when attachment is requested. With a non-null
        // parent the inflater still builds LayoutParams from the root's attributes. With false, it
        // also returns the layout's own root rather than parent, and bind needs that root in order
        // to cast it to FrameLayout.
        View root = inflater.inflate(R.layout.dialog_buy_layout, parent, false);
        if (attachToParent) {
            // Attaches after inflation, using the LayoutParams generated above. This runs before
            // bind, so if bind then throws for a missing view, the inflated root is already in
            // parent.
            parent.addView(root);
        }
        // Binds the inflated root, not parent, so the lookups search only this layout's subtree.
        // Ids with the same name elsewhere in parent cannot be matched.
        return bind(root);
    }

    /**
     * Works on any view tree already inflated from this layout, as long as rootView is a
     * FrameLayout and every id below is found among its descendants. Lookups run in the order
     * written, so when several views are missing, only the first one in this sequence is reported
     * per call.
     */
    @NonNull
    public static DialogBuyLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        // The block ends in a return, so the code after it runs only after a break. At that point
        // id still holds the resource id whose lookup just failed.
        missingId: {
            // id is assigned before each lookup instead of being passed inline, so that its value
            // survives the break and can be named in the exception.
            id = R.id.bs_dialog_content_layout;
            // findChildViewById searches the children of rootView and their descendants in child
            // order, not rootView itself, and returns the first match or null. If rootView is not
            // a ViewGroup it returns null at once, so such a root is reported as missing
            // bs_dialog_content_layout.
            LinearLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (bsDialogContentLayout == null) {
                break missingId;
            }

            // The result is cast to the variable's declared type. A view found under this id but
            // of another class therefore throws ClassCastException, which escapes bind instead of
            // producing the missing-view message. The same holds for each typed lookup below.
            id = R.id.buy_address_tv_selected;
            MyBoldTextView buyAddressTvSelected = ViewBindings.findChildViewById(rootView, id);
            if (buyAddressTvSelected == null) {
                break missingId;
            }

            id = R.id.buy_btn_buy;
            MyBoldTextView buyBtnBuy = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnBuy == null) {
                break missingId;
            }

            id = R.id.buy_btn_close;
            ImageView buyBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnClose == null) {
                break missingId;
            }

            id = R.id.buy_btn_instruc;
            TextView buyBtnInstruc = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnInstruc == null) {
                break missingId;
            }

            id = R.id.buy_center_layout;
            LinearLayout buyCenterLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyCenterLayout == null) {
                break missingId;
            }

            id = R.id.buy_contact_gender;
            TextView buyContactGender = ViewBindings.findChildViewById(rootView, id);
            if (buyContactGender == null) {
                break missingId;
            }

            id = R.id.buy_contact_layout;
            LinearLayout buyContactLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyContactLayout == null) {
                break missingId;
            }

            id = R.id.buy_contact_name;
            TextView buyContactName = ViewBindings.findChildViewById(rootView, id);
            if (buyContactName == null) {
                break missingId;
            }

            id = R.id.buy_contact_phone;
            TextView buyContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (buyContactPhone == null) {
                break missingId;
            }

            id = R.id.buy_contact_phone_tag;
            TextView buyContactPhoneTag = ViewBindings.findChildViewById(rootView, id);
            if (buyContactPhoneTag == null) {
                break missingId;
            }

            // The variable is a plain View, so no cast can fail at this step; only a missing id
            // stops bind here.
            id = R.id.buy_dialog_pay_line;
            View buyDialogPayLine = ViewBindings.findChildViewById(rootView, id);
            if (buyDialogPayLine == null) {
                break missingId;
            }

            // The root is taken directly, because the descendant search never matches rootView
            // itself. The cast throws ClassCastException when rootView is not a FrameLayout. It
            // comes after twelve lookups, so a non-FrameLayout ViewGroup that lacks one of those
            // twelve ids is reported as a missing view instead.
            FrameLayout buyDialogRootview0 = (FrameLayout) rootView;

            // From here on, each lookup still searches from rootView, so a view nested deep inside
            // any container above is found as long as its id is unique enough to be matched first.
            id = R.id.buy_dst_address;
            TextView buyDstAddress = ViewBindings.findChildViewById(rootView, id);
            if (buyDstAddress == null) {
                break missingId;
            }

            id = R.id.buy_dst_address_layout;
            LinearLayout buyDstAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyDstAddressLayout == null) {
                break missingId;
            }

            id = R.id.buy_dst_address_remove;
            TextView buyDstAddressRemove = ViewBindings.findChildViewById(rootView, id);
            if (buyDstAddressRemove == null) {
                break missingId;
            }

            id = R.id.buy_dst_address_sm;
            TextView buyDstAddressSm = ViewBindings.findChildViewById(rootView, id);
            if (buyDstAddressSm == null) {
                break missingId;
            }

            id = R.id.buy_dst_contact;
            TextView buyDstContact = ViewBindings.findChildViewById(rootView, id);
            if (buyDstContact == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_checked_layout;
            FrameLayout buyDwvipCheckedLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipCheckedLayout == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_iv_checkbox;
            ImageView buyDwvipIvCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipIvCheckbox == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_iv_sm;
            ImageView buyDwvipIvSm = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipIvSm == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_layout;
            FrameLayout buyDwvipLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipLayout == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_tv_bill;
            MyBoldTextView buyDwvipTvBill = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipTvBill == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_tv_content;
            TextView buyDwvipTvContent = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipTvContent == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_tv_discount_bill;
            TextView buyDwvipTvDiscountBill = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipTvDiscountBill == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_tv_title;
            TextView buyDwvipTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipTvTitle == null) {
                break missingId;
            }

            id = R.id.buy_dwvip_tv_unit;
            MyBoldTextView buyDwvipTvUnit = ViewBindings.findChildViewById(rootView, id);
            if (buyDwvipTvUnit == null) {
                break missingId;
            }

            id = R.id.buy_edit_details_address;
            MyBoldTextView buyEditDetailsAddress = ViewBindings.findChildViewById(rootView, id);
            if (buyEditDetailsAddress == null) {
                break missingId;
            }

            id = R.id.buy_edit_details_address_sm;
            MyBoldTextView buyEditDetailsAddressSm = ViewBindings.findChildViewById(rootView, id);
            if (buyEditDetailsAddressSm == null) {
                break missingId;
            }

            // Requires a ScrollEditTextView, or a subclass, under buy_edit_remark. A plain
            // EditText with this id would pass the null check but fail the cast.
            id = R.id.buy_edit_remark;
            ScrollEditTextView buyEditRemark = ViewBindings.findChildViewById(rootView, id);
            if (buyEditRemark == null) {
                break missingId;
            }

            id = R.id.buy_first_time_mtvg;
            MultipleTextViewGroup buyFirstTimeMtvg = ViewBindings.findChildViewById(rootView, id);
            if (buyFirstTimeMtvg == null) {
                break missingId;
            }

            id = R.id.buy_iv_waitlist_bg;
            ImageView buyIvWaitlistBg = ViewBindings.findChildViewById(rootView, id);
            if (buyIvWaitlistBg == null) {
                break missingId;
            }

            id = R.id.buy_layout_address_view;
            FrameLayout buyLayoutAddressView = ViewBindings.findChildViewById(rootView, id);
            if (buyLayoutAddressView == null) {
                break missingId;
            }

            id = R.id.buy_note_img_recyclerview;
            RecyclerView buyNoteImgRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (buyNoteImgRecyclerview == null) {
                break missingId;
            }

            id = R.id.buy_price_bill_all_layout;
            LinearLayout buyPriceBillAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceBillAllLayout == null) {
                break missingId;
            }

            id = R.id.buy_price_extrafee_layout;
            LinearLayout buyPriceExtrafeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceExtrafeeLayout == null) {
                break missingId;
            }

            id = R.id.buy_price_item_buy_append;
            ImageView buyPriceItemBuyAppend = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemBuyAppend == null) {
                break missingId;
            }

            id = R.id.buy_price_item_buy_reduce;
            ImageView buyPriceItemBuyReduce = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemBuyReduce == null) {
                break missingId;
            }

            id = R.id.buy_price_item_iv_icon;
            ImageView buyPriceItemIvIcon = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemIvIcon == null) {
                break missingId;
            }

            id = R.id.buy_price_item_tv_buy_num;
            TextView buyPriceItemTvBuyNum = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemTvBuyNum == null) {
                break missingId;
            }

            id = R.id.buy_price_item_tv_name;
            MyBoldTextView buyPriceItemTvName = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemTvName == null) {
                break missingId;
            }

            id = R.id.buy_price_item_tv_price;
            MyBoldTextView buyPriceItemTvPrice = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemTvPrice == null) {
                break missingId;
            }

            id = R.id.buy_price_item_tv_price_unit;
            MyBoldTextView buyPriceItemTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemTvPriceUnit == null) {
                break missingId;
            }

            id = R.id.buy_price_item_tv_sku;
            TextView buyPriceItemTvSku = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceItemTvSku == null) {
                break missingId;
            }

            id = R.id.buy_price_shangmenfei;
            MyBoldTextView buyPriceShangmenfei = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceShangmenfei == null) {
                break missingId;
            }

            id = R.id.buy_price_shangmenfei_layout;
            LinearLayout buyPriceShangmenfeiLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceShangmenfeiLayout == null) {
                break missingId;
            }

            id = R.id.buy_price_shangmenfei_name;
            TextView buyPriceShangmenfeiName = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceShangmenfeiName == null) {
                break missingId;
            }

            id = R.id.buy_price_shangmenfei_sm;
            TextView buyPriceShangmenfeiSm = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceShangmenfeiSm == null) {
                break missingId;
            }

            id = R.id.buy_price_vip_bill;
            MyBoldTextView buyPriceVipBill = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceVipBill == null) {
                break missingId;
            }

            id = R.id.buy_price_vip_layout;
            LinearLayout buyPriceVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyPriceVipLayout == null) {
                break missingId;
            }

            id = R.id.buy_remark_mtvg;
            MultipleTextViewGroup buyRemarkMtvg = ViewBindings.findChildViewById(rootView, id);
            if (buyRemarkMtvg == null) {
                break missingId;
            }

            id = R.id.buy_scrollview;
            NestedScrollView buyScrollview = ViewBindings.findChildViewById(rootView, id);
            if (buyScrollview == null) {
                break missingId;
            }

            id = R.id.buy_select_coupons;
            LinearLayout buySelectCoupons = ViewBindings.findChildViewById(rootView, id);
            if (buySelectCoupons == null) {
                break missingId;
            }

            id = R.id.buy_select_service_extra;
            LinearLayout buySelectServiceExtra = ViewBindings.findChildViewById(rootView, id);
            if (buySelectServiceExtra == null) {
                break missingId;
            }

            id = R.id.buy_select_service_shop;
            LinearLayout buySelectServiceShop = ViewBindings.findChildViewById(rootView, id);
            if (buySelectServiceShop == null) {
                break missingId;
            }

            id = R.id.buy_select_service_technician;
            LinearLayout buySelectServiceTechnician = ViewBindings.findChildViewById(rootView, id);
            if (buySelectServiceTechnician == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_btn_reset;
            TextView buySelectShopBtnReset = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopBtnReset == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_icon;
            ImageView buySelectShopIcon = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopIcon == null) {
                break missingId;
            }

            // Like buy_select_techinican_selected_tech_layout further down, this id must resolve
            // to a FrameLayout. The two are looked up independently, and one can be missing while
            // the other is present.
            id = R.id.buy_select_shop_selected_tech_layout;
            FrameLayout buySelectShopSelectedTechLayout = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopSelectedTechLayout == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_service_tv_comment;
            TextView buySelectShopServiceTvComment = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopServiceTvComment == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_service_tv_order_num;
            TextView buySelectShopServiceTvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopServiceTvOrderNum == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_service_tv_score;
            TextView buySelectShopServiceTvScore = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopServiceTvScore == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_tech_tv_age;
            TextView buySelectShopTechTvAge = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopTechTvAge == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_tech_tv_native;
            TextView buySelectShopTechTvNative = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopTechTvNative == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_tech_tv_shop;
            TextView buySelectShopTechTvShop = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopTechTvShop == null) {
                break missingId;
            }

            id = R.id.buy_select_shop_tv_name;
            TextView buySelectShopTvName = ViewBindings.findChildViewById(rootView, id);
            if (buySelectShopTvName == null) {
                break missingId;
            }

            // buy_select_techinican_selected_layout and buy_select_techinican_selected_tech_layout
            // differ only by the tech part and have different types, LinearLayout and FrameLayout.
            // A rename in the layout must keep each id's type matching its variable.
            id = R.id.buy_select_techinican_selected_layout;
            LinearLayout buySelectTechinicanSelectedLayout = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTechinicanSelectedLayout == null) {
                break missingId;
            }

            id = R.id.buy_select_techinican_selected_tech_layout;
            FrameLayout buySelectTechinicanSelectedTechLayout = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTechinicanSelectedTechLayout == null) {
                break missingId;
            }

            id = R.id.buy_select_techinican_unselected_layout;
            LinearLayout buySelectTechinicanUnselectedLayout = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTechinicanUnselectedLayout == null) {
                break missingId;
            }

            id = R.id.buy_select_technician_icon;
            ImageView buySelectTechnicianIcon = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTechnicianIcon == null) {
                break missingId;
            }

            id = R.id.buy_select_technician_tv;
            MyBoldTextView buySelectTechnicianTv = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTechnicianTv == null) {
                break missingId;
            }

            id = R.id.buy_select_time;
            LinearLayout buySelectTime = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTime == null) {
                break missingId;
            }

            id = R.id.buy_select_time_tech_layout;
            LinearLayout buySelectTimeTechLayout = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTimeTechLayout == null) {
                break missingId;
            }

            id = R.id.buy_select_time_tv;
            MyBoldTextView buySelectTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (buySelectTimeTv == null) {
                break missingId;
            }

            id = R.id.buy_sku_layout;
            LinearLayout buySkuLayout = ViewBindings.findChildViewById(rootView, id);
            if (buySkuLayout == null) {
                break missingId;
            }

            // The third MultipleTextViewGroup lookup. Like buy_first_time_mtvg and
            // buy_remark_mtvg, it needs that class or a subclass under the id.
            id = R.id.buy_sku_mtvg;
            MultipleTextViewGroup buySkuMtvg = ViewBindings.findChildViewById(rootView, id);
            if (buySkuMtvg == null) {
                break missingId;
            }

            id = R.id.buy_tech_btn_reset;
            TextView buyTechBtnReset = ViewBindings.findChildViewById(rootView, id);
            if (buyTechBtnReset == null) {
                break missingId;
            }

            id = R.id.buy_tech_tv_age;
            TextView buyTechTvAge = ViewBindings.findChildViewById(rootView, id);
            if (buyTechTvAge == null) {
                break missingId;
            }

            id = R.id.buy_tech_tv_name;
            TextView buyTechTvName = ViewBindings.findChildViewById(rootView, id);
            if (buyTechTvName == null) {
                break missingId;
            }

            id = R.id.buy_tech_tv_native;
            TextView buyTechTvNative = ViewBindings.findChildViewById(rootView, id);
            if (buyTechTvNative == null) {
                break missingId;
            }

            id = R.id.buy_tech_tv_shop;
            TextView buyTechTvShop = ViewBindings.findChildViewById(rootView, id);
            if (buyTechTvShop == null) {
                break missingId;
            }

            id = R.id.buy_tv_select_extra_desc;
            TextView buyTvSelectExtraDesc = ViewBindings.findChildViewById(rootView, id);
            if (buyTvSelectExtraDesc == null) {
                break missingId;
            }

            id = R.id.buy_tv_select_extra_title;
            MyBoldTextView buyTvSelectExtraTitle = ViewBindings.findChildViewById(rootView, id);
            if (buyTvSelectExtraTitle == null) {
                break missingId;
            }

            id = R.id.buy_vip_price_layout;
            LinearLayout buyVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyVipPriceLayout == null) {
                break missingId;
            }

            id = R.id.buy_vip_price_tv_bill;
            MyBoldTextView buyVipPriceTvBill = ViewBindings.findChildViewById(rootView, id);
            if (buyVipPriceTvBill == null) {
                break missingId;
            }

            id = R.id.select_buy_coupons_image_arrow;
            ImageView selectBuyCouponsImageArrow = ViewBindings.findChildViewById(rootView, id);
            if (selectBuyCouponsImageArrow == null) {
                break missingId;
            }

            id = R.id.select_buy_coupons_tv_bill;
            MyBoldTextView selectBuyCouponsTvBill = ViewBindings.findChildViewById(rootView, id);
            if (selectBuyCouponsTvBill == null) {
                break missingId;
            }

            id = R.id.select_buy_coupons_tv_manual;
            TextView selectBuyCouponsTvManual = ViewBindings.findChildViewById(rootView, id);
            if (selectBuyCouponsTvManual == null) {
                break missingId;
            }

            id = R.id.select_buy_coupons_tv_text;
            TextView selectBuyCouponsTvText = ViewBindings.findChildViewById(rootView, id);
            if (selectBuyCouponsTvText == null) {
                break missingId;
            }

            id = R.id.select_buy_coupons_tv_text_sm;
            TextView selectBuyCouponsTvTextSm = ViewBindings.findChildViewById(rootView, id);
            if (selectBuyCouponsTvTextSm == null) {
                break missingId;
            }

            id = R.id.select_buy_tech_text_time;
            TextView selectBuyTechTextTime = ViewBindings.findChildViewById(rootView, id);
            if (selectBuyTechTextTime == null) {
                break missingId;
            }

            // Last lookup. If it succeeds, every local above is non-null and control falls through
            // to the return.
            id = R.id.select_buy_time_text_time;
            TextView selectBuyTimeTextTime = ViewBindings.findChildViewById(rootView, id);
            if (selectBuyTimeTextTime == null) {
                break missingId;
            }

            // Reached only after all lookups succeeded. The second cast of rootView cannot fail
            // here, because the same cast already ran when buyDialogRootview0 was set.
            return new DialogBuyLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
                    buyAddressTvSelected, buyBtnBuy, buyBtnClose, buyBtnInstruc, buyCenterLayout,
                    buyContactGender, buyContactLayout, buyContactName, buyContactPhone,
                    buyContactPhoneTag, buyDialogPayLine, buyDialogRootview0, buyDstAddress,
                    buyDstAddressLayout, buyDstAddressRemove, buyDstAddressSm, buyDstContact,
                    buyDwvipCheckedLayout, buyDwvipIvCheckbox, buyDwvipIvSm, buyDwvipLayout,
                    buyDwvipTvBill, buyDwvipTvContent, buyDwvipTvDiscountBill, buyDwvipTvTitle,
                    buyDwvipTvUnit, buyEditDetailsAddress, buyEditDetailsAddressSm, buyEditRemark,
                    buyFirstTimeMtvg, buyIvWaitlistBg, buyLayoutAddressView, buyNoteImgRecyclerview,
                    buyPriceBillAllLayout, buyPriceExtrafeeLayout, buyPriceItemBuyAppend,
                    buyPriceItemBuyReduce, buyPriceItemIvIcon, buyPriceItemTvBuyNum,
                    buyPriceItemTvName, buyPriceItemTvPrice, buyPriceItemTvPriceUnit,
                    buyPriceItemTvSku, buyPriceShangmenfei, buyPriceShangmenfeiLayout,
                    buyPriceShangmenfeiName, buyPriceShangmenfeiSm, buyPriceVipBill,
                    buyPriceVipLayout, buyRemarkMtvg, buyScrollview, buySelectCoupons,
                    buySelectServiceExtra, buySelectServiceShop, buySelectServiceTechnician,
                    buySelectShopBtnReset, buySelectShopIcon, buySelectShopSelectedTechLayout,
                    buySelectShopServiceTvComment, buySelectShopServiceTvOrderNum,
                    buySelectShopServiceTvScore, buySelectShopTechTvAge, buySelectShopTechTvNative,
                    buySelectShopTechTvShop, buySelectShopTvName, buySelectTechinicanSelectedLayout,
                    buySelectTechinicanSelectedTechLayout, buySelectTechinicanUnselectedLayout,
                    buySelectTechnicianIcon, buySelectTechnicianTv, buySelectTime,
                    buySelectTimeTechLayout, buySelectTimeTv, buySkuLayout, buySkuMtvg,
                    buyTechBtnReset, buyTechTvAge, buyTechTvName, buyTechTvNative, buyTechTvShop,
                    buyTvSelectExtraDesc, buyTvSelectExtraTitle, buyVipPriceLayout,
                    buyVipPriceTvBill, selectBuyCouponsImageArrow, selectBuyCouponsTvBill,
                    selectBuyCouponsTvManual, selectBuyCouponsTvText, selectBuyCouponsTvTextSm,
                    selectBuyTechTextTime, selectBuyTimeTextTime);
        }
        // Turns the numeric id into a resource name in package:type/entry form. For example, a
        // failed lookup of R.id.buy_sku_layout yields a name ending in id/buy_sku_layout, which
        // points directly at the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so that a layout missing a required view fails here, at
        // bind time, rather than leaving a null field. concat appends the resource name directly
        // after the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
