package com.android.activity;

import com.android.view.ActionSheet;

/**
 * The contact sheet of SupermarketDetailsActivity: "在线咨询" (0) opens the chat with the shop
 * owner, the phone number (1) calls the shop.
 */
public class ShopCallSheetListener implements ActionSheet.ActionSheetListener {

    private final SupermarketDetailsActivity activity;

    public ShopCallSheetListener(SupermarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            activity.chatWithOwner();
        } else if (index == 1) {
            activity.callShop();
        }
    }
}
