package com.android.bean;

/**
 * Where a shop page was opened from. Passed as the "shopFromPath" extra; the shop page reports
 * the lower-cased name as its analytics event.
 */
public enum ShopPathFrom {
    SHOP_HOME,
    SHOP_BANNER,
    SHOP_DISCOUNT,
    SHOP_COLLECT,
    SHOP_COLLECTION,
    SHOP_CART,
    SHOP_INDENT,
    SHOP_PURCHASE_AGAIN
}
