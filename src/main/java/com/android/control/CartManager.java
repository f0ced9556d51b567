/*
 * Keeps the signed-in user's cart as an in-memory map from service id to a map from price id to
 * CartPrice. It persists that map as Gson JSON in SharedPreferences and sends cart requests to the
 * server through DownloadCenter. The one shared instance builds the map when it is constructed,
 * either by reading the v2 JSON or by migrating the older per-service array, and every query and
 * update method then works on that same map. Most mutators change memory only, so a caller must
 * call saveGoodsMap to keep their changes; updateGoodsPriceAppend, clearAndSave and
 * parserCartServicePriceData write storage themselves. Server data reaches the cache through
 * loadCartServicePrice, whose default listener passes the returned data array to
 * parserCartServicePriceData and sets loadingStatus.
 */
package com.android.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.bean.CartPrice;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：Cart商品管理类
 */

public class CartManager {
    public static final String TAG = "CartManager";
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep whatever Context was passed to the first getInstance call.
     */
    private Context mContext;
    /**
     * Opened lazily on the "SP_DWS_PARAMS" file by whichever of constructGoodsMap, saveGoodsMap or
     * clearAndSave runs first, and reused after that.
     */
    private SharedPreferences sharedPreferences;

    /**
     * The outer key is a service id and the inner key is a price id. The map is built
     * access-ordered, so each get or put moves that service to the end of the iteration order,
     * while entrySet scans and containsKey do not.
     */
    private LinkedHashMap<String, LinkedHashMap<String, CartPrice>> linkedHashMap; // V2版本的数据，替代V1

    private static CartManager instance;
    /**
     * Set to 1 by setLoadingSuccess or by the default load listener, set to -1 when the default
     * load fails, and reset to 0 by clearAndSave.
     */
    private int loadingStatus;//0:未加载，1，已加载成功，-1加载失败

    /**
     * The map is filled during construction, so it already holds any stored cart before the first
     * getInstance call returns.
     */
    private CartManager(Context context) {
        this.mContext = context.getApplicationContext();
        constructGoodsMap();
    }

    /**
     * Only the context from the first call is used; later callers get the same instance whatever
     * context they pass.
     */
    public static CartManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CartManager.class) {// 加锁确保只创建一次
                if (instance == null) {
                    instance = new CartManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A non-empty local cart promotes any status to 1, so a cart restored from storage counts as
     * loaded even when the server load has not finished or has failed (-1 becomes 1).
     */
    public int getLoadingStatus() {
        if (loadingStatus != 1 && hasService()) {
            setLoadingSuccess();
        }
        return loadingStatus;
    }

    public void setLoadingSuccess() {
        loadingStatus = 1;
    }

    /**
     * 同步从Cart中更新到Service中的商品预定数量
     *
     * @param service 需要更新预定数量的Service
     */
    public void syncPricesBuyCount(Service1 service) {
        // A null service returns at once, and no price quantity is touched.
        if (service == null) {
            return;
        }
        checkLoadCartData();
        ArrayList<Price> prices = service.getPrices();
        LinkedHashMap<String, CartPrice> cartPrices = null;
        // Finds the service by scanning entries with TextUtils.equals instead of calling get, so
        // this lookup does not move the service within the access order.
        Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
        for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
            if (TextUtils.equals(service.getId(), entry.getKey())) {
                cartPrices = entry.getValue();
                break;
            }
        }
        if (cartPrices != null) {
            // Only positive cart quantities are copied over; a price that is missing from the
            // cart, or stored with quantity 0, keeps whatever quantity it already had. Example:
            // cart {p1=2}, service prices p1 (quantity 0) and p2 (quantity 4) give p1=2 and p2
            // still 4.
            for (Price price : prices) {
                if (cartPrices.containsKey(price.getId())) {
                    CartPrice cartPrice = cartPrices.get(price.getId());
                    int quantity = cartPrice.getQuantity();
                    if (quantity > 0) {// 同步更新商品的预定数量到Service价格详情中
                        price.setQuantity(quantity);
                    }
                }
            }
        } else {
            // When the service is not in the cart at all, every one of its prices is reset to 0.
            for (Price price : prices) {
                price.setQuantity(0);// 没有加入到预定清单
            }
        }
    }

    /**
     * Searches every service for the price id and copies the first match's cartId, quantity and
     * checked state. useSku becomes 1 when that entry has a non-empty SKU name. When there is no
     * match, only the quantity is set to 0. A null price throws inside the try, and the exception
     * is printed and swallowed.
     */
    public void syncPricesBuyCount(Price price) {
        checkLoadCartData();
        try {
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null && cartPrices.containsKey(price.getId())) {
                    CartPrice cartPrice = cartPrices.get(price.getId());
                    if (cartPrice != null) {
                        price.setCartId(cartPrice.getCartId());
                        price.setQuantity(cartPrice.getQuantity());
                        price.setChecked(cartPrice.isChecked());
                        price.setUseSku(!TextUtils.isEmpty(cartPrice.getSkuName()) ? 1 : 0);
                        // 设置为加入到预定清单数量
                        return;
                    }
                }
            }
            price.setQuantity(0);// 没有加入到预定清单
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the first matching entry in memory only; the checked flag is not written to storage
     * until saveGoodsMap runs.
     */
    public void setPriceChecked(String priceId, boolean check) {
        checkLoadCartData();
        try {
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null && cartPrices.containsKey(priceId)) {
                    CartPrice cartPrice = cartPrices.get(priceId);
                    if (cartPrice != null) {
                        cartPrice.setChecked(check);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeGoods(Service1 service) {
        removeGoods(service.getId());
    }

    /**
     * Does not call checkLoadCartData. It drops the service together with all of its prices from
     * memory only.
     */
    public void removeGoods(String serviceId) {
        if (linkedHashMap == null) {
            return;
        }
        linkedHashMap.remove(serviceId);
    }

    /**
     * 服务下面的价格
     *
     * @param priceId
     */
    public void removeServicePriceItem(String priceId) {
        // The search stops at the first service that contains the price id, whether or not
        // anything is removed. An entry is removed only when its quantity is above 0. If that
        // leaves the service with no prices, the service key is removed as well. The return right
        // after the removal ends the iteration, so the iterator never advances over the changed
        // map.
        checkLoadCartData();
        try {
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null && cartPrices.containsKey(priceId)) {
                    CartPrice cartPrice = cartPrices.get(priceId);
                    if (cartPrice != null && cartPrice.getQuantity() > 0) {
                        cartPrices.remove(priceId);
                        if (cartPrices.size() == 0) {
                            String key = entry.getKey();
                            linkedHashMap.remove(key);
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在原来的数量基础上累加
     *
     * @param serviceId
     * @param price
     * @param append
     */
    public void appendServicePriceCount(String serviceId, Price price, int append) {
        // A count below 1 is raised to 1. The base is getPriceCount, which treats entries without
        // a cart id as 0. Example: a stored quantity 3 with a cart id and append 0 gives 4; the
        // same entry without a cart id gives 1.
        if (append < 1) {
            append = 1;
        }
        refreshServicePriceCount(serviceId, price, getPriceCount(price.getPriceId()) + append);
    }

    /**
     * 刷新商品信息，数量
     *
     * @param serviceId
     * @param price
     * @param newCount
     * @return
     */
    public boolean refreshServicePriceCount(String serviceId, Price price, int newCount) {
        // Returns true only when an existing price under this service was updated; every other
        // path returns false. No path saves to storage.
        checkLoadCartData();
        String priceId = price.getPriceId();
        if (newCount > 0) {
            LinkedHashMap<String, CartPrice> cartPrices = linkedHashMap.get(serviceId);
            //新sku价格 > 0 表明 采用新规格价格
            double priceInner = price.getSkuPrice();
            // A SKU price below 0.009 is treated as absent. Example: skuPrice 0 and price 25 store
            // 25 as the SKU price.
            if (priceInner < 0.009) {
                //为不采用新的规格价格时，默认走老价格
                priceInner = price.getPrice();
            }
            if (cartPrices != null) {
                CartPrice cartPrice = cartPrices.get(priceId);
                if (cartPrice != null) {
                    // A non-empty cart id on the price overwrites the stored one; otherwise the
                    // price takes the stored id, so both end up holding the same id.
                    if (!MyTextUtil.isEmptyString(price.getCartId())) {
                        cartPrice.setCartId(price.getCartId());
                    } else {
                        price.setCartId(cartPrice.getCartId());
                    }
                    cartPrice.setQuantity(newCount);
                    cartPrice.setSkuName(price.getSkuName());
                    cartPrice.setSkuPrice(priceInner);
                    cartPrice.setSkuVipPrice(price.getSkuVipPrice());
                    cartPrice.setSkuUnit(price.getSkuUnit());
                    // True only when an existing entry was updated; adding a new entry or removing
                    // one returns false. This branch stores priceInner, like new entries below.
                    return true;
                } else {
                    cartPrice = new CartPrice(price.getCartId(), newCount, price.getSkuName(), price.getSkuUnit(), priceInner, price.getSkuVipPrice());
                    cartPrices.put(priceId, cartPrice);
                }
            } else {
                // A service not yet in the cart gets a new inner map. The put places it at the end
                // of the access order, which makes it first in getServiceIds.
                LinkedHashMap<String, CartPrice> cartPrices2 = new LinkedHashMap<String, CartPrice>();
                CartPrice cartPrice = new CartPrice(price.getCartId(), newCount, price.getSkuName(), price.getSkuUnit(), priceInner, price.getSkuVipPrice());
                cartPrices2.put(priceId, cartPrice);
                linkedHashMap.put(serviceId, cartPrices2);
            }
        } else {
            // A count of 0 or less goes to removeServicePriceItem, which searches all services by
            // price id, not just serviceId.
            removeServicePriceItem(priceId);
        }
        return false;
    }

    /**
     * 直接从内存中查询商品
     *
     * @param priceId
     * @return
     */
    public int getPriceCount(String priceId) {
        // Entries without a cart id are skipped and the search goes on to later services. The
        // result is 0 when no service holds the price with a cart id, or when anything throws.
        try {
            checkLoadCartData();
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null && cartPrices.containsKey(priceId)) {
                    CartPrice cartPrice = cartPrices.get(priceId);
                    if (cartPrice != null && !MyTextUtil.isEmptyString(cartPrice.getCartId())) {
                        return cartPrice.getQuantity();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 得到规格名称
     *
     * @param priceId
     * @return
     */
    public String getPriceSkuName(String priceId) {
        // Unlike getPriceCount, this returns the first match's SKU name even when that entry has
        // no cart id, and returns null when the price is absent.
        try {
            checkLoadCartData();
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null && cartPrices.containsKey(priceId)) {
                    CartPrice cartPrice = cartPrices.get(priceId);
                    if (cartPrice != null) {
                        return cartPrice.getSkuName();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first non-empty cart id stored for this price in any service, or null if there
     * is none.
     */
    public String getPriceCartId(String priceId) {
        try {
            checkLoadCartData();
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null && cartPrices.containsKey(priceId)) {
                    CartPrice cartPrice = cartPrices.get(priceId);
                    if (cartPrice != null && !MyTextUtil.isEmptyString(cartPrice.getCartId())) {
                        return cartPrice.getCartId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否有规格属性的商品，默认为null
     *
     * @param priceId
     * @return
     */
    public CartPrice getPriceSku(String priceId) {
        // Returns the stored CartPrice itself, so changes a caller makes to it change the cache.
        // Entries with an empty SKU name are passed over, giving null.
        try {
            checkLoadCartData();
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null && cartPrices.containsKey(priceId)) {
                    CartPrice cartPrice = cartPrices.get(priceId);
                    if (cartPrice != null && !TextUtils.isEmpty(cartPrice.getSkuName())) {
                        return cartPrice;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds up quantities across all services, counting only entries that have a cart id. Example:
     * p1=2 and p2=3 with cart ids plus p3=5 without one give 5.
     */
    public int getGoodsTotalCount() {
        int count = 0;
        try {
            checkLoadCartData();
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null) {
                    Set<String> keySet = cartPrices.keySet();
                    for (Iterator<String> iterator2 = keySet.iterator(); iterator2.hasNext(); ) {
                        String priceId = iterator2.next();
                        CartPrice cartPrice = cartPrices.get(priceId);
                        if (cartPrice != null && !MyTextUtil.isEmptyString(cartPrice.getCartId())) {
                            count += cartPrice.getQuantity();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * The service's map and entry are created when missing. An existing entry has its quantity
     * replaced by cartPrice's quantity, not added to it, and its checked flag is left as it was. A
     * new entry stores the caller's object itself.
     */
    public void updateGoodsPriceAppend(String serviceId, CartPrice cartPrice) {
        checkLoadCartData();
        try {
            // A null cartPrice throws here; the exception is printed and the whole map is still
            // saved below.
            String priceId = cartPrice.getPriceId();
            LinkedHashMap<String, CartPrice> cartPrices = linkedHashMap.get(serviceId);
            if (cartPrices == null) {
                cartPrices = new LinkedHashMap<String, CartPrice>();
                cartPrices.put(priceId, cartPrice);
                linkedHashMap.put(serviceId, cartPrices);
            } else {
                CartPrice cartPriceInner = cartPrices.get(priceId);
                if (cartPriceInner == null) {
                    cartPrices.put(priceId, cartPrice);
                } else {
                    cartPriceInner.setCartId(cartPrice.getCartId());
                    cartPriceInner.setQuantity(cartPrice.getQuantity());
                    cartPriceInner.setSkuName(cartPrice.getSkuName());
                    cartPriceInner.setSkuPrice(cartPrice.getSkuPrice());
                    cartPriceInner.setSkuVipPrice(cartPrice.getSkuVipPrice());
                    cartPriceInner.setSkuUnit(cartPrice.getSkuUnit());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveGoodsMap();
    }

    /**
     * 得到所有商品的ID，以逗号分隔
     *
     * @return
     */
    public String getGoodsTotalPriceId() {
        // Joins every stored price id, including those without a cart id, in map order. Example:
        // {s1={p1,p2}} gives "p1,p2". An empty cart gives "".
        checkLoadCartData();
        StringBuilder sb = new StringBuilder();
        try {
            Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
            for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
                LinkedHashMap<String, CartPrice> cartPrices = entry.getValue();
                if (cartPrices != null) {
                    Set<String> keySet = cartPrices.keySet();
                    for (Iterator<String> iterator2 = keySet.iterator(); iterator2.hasNext(); ) {
                        String priceId = iterator2.next();
                        sb.append(priceId).append(",");
                    }
                }
            }
            String string = sb.toString();
            // Removes the trailing comma left by the loop; an empty builder is left as it is.
            if (string.length() > 0)
                sb.deleteCharAt(string.length() - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * True as soon as any service key exists, whatever the quantities stored under it.
     */
    public boolean hasService() {
        checkLoadCartData();
        if (linkedHashMap.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Scans the entries instead of calling get, so the access order does not change. The live
     * inner map is returned when the service exists, so edits reach the cache; otherwise a new
     * empty map that is not linked to the cache is returned.
     */
    public LinkedHashMap<String, CartPrice> getCartService(String serviceId) {
        checkLoadCartData();
        LinkedHashMap<String, CartPrice> cartPrices = null;
        Set<Entry<String, LinkedHashMap<String, CartPrice>>> entrySet = linkedHashMap.entrySet();
        for (Iterator<Entry<String, LinkedHashMap<String, CartPrice>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Entry<String, LinkedHashMap<String, CartPrice>> entry = iterator.next();
            if (TextUtils.equals(serviceId, entry.getKey())) {
                cartPrices = entry.getValue();
            }
        }
        if (cartPrices == null) {
            cartPrices = new LinkedHashMap<String, CartPrice>();
        }
        return cartPrices;
    }

    /**
     * Because the map is access-ordered, a service read with get (for example in
     * refreshServicePriceCount or requestAddToCart) also moves to the front of this list, not only
     * a newly added one.
     */
    public ArrayList<String> getServiceIds() {
        checkLoadCartData();
        ArrayList<String> serviceIds = new ArrayList<String>();
        try {
            serviceIds.addAll(linkedHashMap.keySet());
            Collections.reverse(serviceIds);// 顺序调换，新添加的在最上面
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceIds;
    }

    /**
     * 计算选择商品的总价格
     *
     * @return
     */
    public double getTotalPrice(Service1 service) {
        // Reads the service's own Price objects rather than the cache and uses the base price, not
        // the SKU price. Example: checked 2 × 30 plus unchecked 1 × 50 gives 60.
        double total = 0;
        ArrayList<Price> prices = service.getPrices();
        for (Price price : prices) {
            if (price != null && price.isChecked()) {
                total += price.getPrice() * price.getQuantity();
            }
        }
        return total;
    }

    /**
     * Empties memory only; the stored JSON stays until saveGoodsMap or clearAndSave runs.
     */
    public void clear() {
        if (linkedHashMap == null)
            return;
        linkedHashMap.clear();
    }

    /**
     * Removes only the v2 key. Resetting loadingStatus to 0 makes getLoadingStatus report 0 while
     * the cart stays empty.
     */
    public void clearAndSave() {
        clear();
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SP_DWS_PARAMS", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().remove("cart_goods_map_v2").apply();
        loadingStatus = 0;
    }

    /**
     * Serializes the whole map on every call, so an empty map is stored as "{}". apply() writes
     * the data asynchronously.
     */
    public void saveGoodsMap() {
        checkLoadCartData();
        try {
            String linkedHashMapJson = GsonFactory.getSingletonGson().toJson(linkedHashMap);
            if (sharedPreferences == null) {
                sharedPreferences = mContext.getSharedPreferences("SP_DWS_PARAMS", Context.MODE_PRIVATE);
            }
            sharedPreferences.edit().putString("cart_goods_map_v2", linkedHashMapJson).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor always builds the map and no code here sets the field back to null, so after
     * construction this call reloads nothing, and a later sign-in does not read storage again
     * through this path.
     */
    public void checkLoadCartData() {
        if (linkedHashMap == null)
            constructGoodsMap();
    }

    /**
     * 构造HashMap
     */
    private void constructGoodsMap() {
        if (linkedHashMap == null) {
            // Capacity 10 and load factor 0.75; the true flag selects access order instead of
            // insertion order.
            linkedHashMap = new LinkedHashMap<String, LinkedHashMap<String, CartPrice>>(10, 0.75f, true);
        } else {
            linkedHashMap.clear();
        }
        // With no signed-in user, the cart stays empty and storage is left untouched.
        if (UserManager.getInstance(mContext).getUser() == null) {
            return;
        }
        LinkedHashMap<String, LinkedHashMap<String, CartPrice>> linkedHashMap2 = null;
        Gson gson = GsonFactory.getSingletonGson();
        if (sharedPreferences == null)
            sharedPreferences = mContext.getSharedPreferences("SP_DWS_PARAMS", Context.MODE_PRIVATE);
        // The old key is checked first. When it exists, the migration runs and the method returns
        // without reading the v2 key.
        String linkedHashMapJson = sharedPreferences.getString("cart_goods_map", null);
        if (linkedHashMapJson != null) {//还存在旧版本的数据，迁移数据后，删除旧数据
            try {
                JSONArray jsonArray = new JSONArray(linkedHashMapJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each array element carries its service JSON under "property". Only prices
                    // with a quantity above 0 are kept, but a service with none of them still gets
                    // an empty inner map.
                    Object obj = jsonObject.get("property");
                    Service1 service = gson.fromJson(String.valueOf(obj), Service1.class);
                    LinkedHashMap<String, CartPrice> cartPrices = new LinkedHashMap<String, CartPrice>();
                    ArrayList<Price> prices = service.getPrices();
                    for (Price price : prices) {
                        int quantity = price.getQuantity();
                        if (quantity > 0) {
                            double priceInner = price.getSkuPrice();
                            // Uses the same 0.009 threshold as refreshServicePriceCount to fall
                            // back to the base price.
                            if (priceInner < 0.009) {
                                priceInner = price.getPrice();
                            }
                            CartPrice cartPrice = new CartPrice(price.getCartId(), price.getQuantity(), price.getSkuName(), price.getSkuUnit(), priceInner, price.getSkuVipPrice());
                            cartPrices.put(price.getId(), cartPrice);
                        }
                    }
                    linkedHashMap.put(service.getId(), cartPrices);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This removes cart_goods_map and writes the migrated entries under cart_goods_map_v2
            // in the same edit. If the old JSON fails to parse, the services read so far are kept
            // and the old data is still removed.
            sharedPreferences.edit().remove("cart_goods_map").putString("cart_goods_map_v2", gson.toJson(linkedHashMap)).apply();
            return;
        }
        // 得到HashMap的数据
        linkedHashMapJson = sharedPreferences.getString("cart_goods_map_v2", null);
        // Skips an empty value and the literal "null", which is what Gson writes for a null map.
        if (!TextUtils.isEmpty(linkedHashMapJson) && !"null".equalsIgnoreCase(linkedHashMapJson)) {
            try {
                Type type = new TypeToken<LinkedHashMap<String, LinkedHashMap<String, CartPrice>>>() {}.getType();
                linkedHashMap2 = gson.fromJson(linkedHashMapJson, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (linkedHashMap2 != null) {
                // putAll inserts the services in their JSON order, and that becomes the starting
                // access order.
                linkedHashMap.putAll(linkedHashMap2);
            }
        }
    }

    /************************************* 服务器请求相关代码**********************************************************/

    /**
     * @param serviceId
     * @param price
     * @param quantity  目标数量
     * @param listener
     */
    public void requestAddToCartOrRefresh(String serviceId, Price price, int quantity, MyDownloadListener listener) {
        // Without a signed-in user, the listener gets onFail("", false) and no request is sent.
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            if (listener != null) {
                listener.onFail("", false);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.setPost(true);
        // 如果有最小起拍数，不能低于最小起拍数
        int minBuyNum = price.getMinBuyNum();
        // Raises the quantity to the minimum purchase count when the minimum is above 1. Example:
        // minBuyNum 3 and quantity 1 send 3; minBuyNum 0 or 1 never changes the quantity.
        if (minBuyNum > 1 && quantity < minBuyNum) {// 不能低于最小起拍数
            quantity = minBuyNum;
        }
        params.addBodyParameter("skuName", MyTextUtil.getStringDefaultEmpty(price.getSkuName()));
        params.addBodyParameter("serviceId", serviceId);
        params.addBodyParameter("priceId", price.getId());
        params.addBodyParameter("quantity", quantity);

        // The user id is part of the path; serviceId, priceId, skuName and quantity go in the POST
        // body.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/" + user.getUserId() + "/add_to_cart";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "requestAddToCart";
        // The task id uses the price's own quantity, not the possibly clamped quantity that is
        // sent.
        task.mId = "requestAddToCart" + price.getId() + price.getQuantity();
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * Chooses between update_cart and add_to_cart from the local cache: a cached entry with a cart
     * id means update, anything else means add. The local cache is not changed here.
     */
    public void requestAddToCart(String serviceId, Price price, MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            if (listener != null) {
                listener.onFail("", false);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.setPost(true);
        String skuName = MyTextUtil.getStringDefaultEmpty(price.getSkuName());
        params.addBodyParameter("skuName", skuName);
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/servicePrice/");
        sb.append(user.getUserId());
        String cartId = null;
        checkLoadCartData();
        // This get on the access-ordered map moves the service to the end, so it comes first in
        // getServiceIds.
        LinkedHashMap<String, CartPrice> cartService = linkedHashMap.get(serviceId);
        if (cartService != null) {
            CartPrice cartPrice = cartService.get(price.getPriceId());
            //不为空的情况下，走更新数量的逻辑
            if (cartPrice != null && !MyTextUtil.isEmptyString(cartPrice.getCartId())) {
                cartId = cartPrice.getCartId();
                //当前没有规格或者是相同的规格，更新数量，加新数量进去；否则重新加
                int cartQuantity;
                // With no SKU name or the same SKU, the new total is the cached quantity plus the
                // price's quantity (cached 2, adding 1, sends 3). A different SKU sends
                // getCheckedQuantity instead.
                if (MyTextUtil.isEmptyString(skuName) || TextUtils.equals(skuName, cartPrice.getSkuName())) {
                    int quantity = price.getQuantity();
                    cartQuantity = cartPrice.getQuantity() + quantity;
                } else {
                    cartQuantity = price.getCheckedQuantity();
                }
                params.addBodyParameter("quantity", cartQuantity);
                params.addBodyParameter("id", cartId);
                sb.append("/update_cart");
            }
        }
        // Only the add path applies the minimum purchase count; the update path sends its total
        // without clamping.
        if (MyTextUtil.isEmptyString(cartId)) {
            params.addBodyParameter("serviceId", serviceId);
            params.addBodyParameter("priceId", price.getId());
            int quantity = price.getQuantity();
            int minBuyNum = price.getMinBuyNum();
            if (minBuyNum > 1 && quantity < minBuyNum) {// 不能低于最小起拍数
                quantity = minBuyNum;
            }
            params.addBodyParameter("quantity", quantity);
            sb.append("/add_to_cart");
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.requestParams = params;
        task.mTag = "requestAddToCart";
        // When there is no cart id, the literal "null" is appended to the task id.
        task.mId = "requestAddToCart" + price.getId() + price.getQuantity() + cartId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * Sends the price's cart id with the given quantity, without a minimum clamp, and leaves the
     * local cache unchanged.
     */
    public void requestUpdateCart(Price price, int quantity, MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            if (listener != null) {
                listener.onFail("", false);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("id", price.getCartId());
        params.addBodyParameter("quantity", quantity);
        params.addBodyParameter("skuName", MyTextUtil.getStringDefaultEmpty(price.getSkuName()));
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/" + user.getUserId() + "/update_cart";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "requestUpdateCart";
        task.mId = "requestUpdateCart" + price.getPriceId() + price.getQuantity();
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * Has no user check: the caller supplies the user id, and the serviceIds string is sent
     * exactly as given. The local cache is not changed.
     */
    public void requestDeleteFromCart(String userId, String serviceIds, MyDownloadListener listener) {
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("serviceIds", serviceIds);

        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/" + userId + "/delete_from_cart";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "requestDeleteFromCart";
        task.mId = "requestDeleteFromCart" + serviceIds;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * 从服务器端加载购物车数据
     *
     * @param userId
     * @param listener 为空时使用默认监听，解析数据并更新加载状态
     */
    public void loadCartServicePrice(String userId, MyDownloadListener listener) {
        // A GET request with no parameters; the user id is part of the path.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/" + userId + "/shoppingcart";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCartServicePrice";
        task.mId = "loadCartServicePrice";
        task.cookieStatus = 2;
        // When the caller passes a listener, neither the cache nor loadingStatus is updated here;
        // that listener has to call parserCartServicePriceData or setLoadingSuccess itself.
        DownloadCenter.getInstance(mContext).start(task, listener == null ? new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A missing "data" array gives null, and the parser then empties the cart and
                // saves the empty map.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                parserCartServicePriceData(jsonArray);
                loadingStatus = 1;
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                // A failed load keeps the current cache and only marks the status -1.
                loadingStatus = -1;
            }
        } : listener);
    }

    /**
     * 服务器数据返回Json序列化后，扔进服务器返回构建缓存
     *
     * @param jsonArray 服务器的数据
     */
    public void parserCartServicePriceData(JSONArray jsonArray) {
        // All server entries are collected first, before the clear below wipes the old entries
        // that getPriceSku still needs.
        ArrayList<CartPrice> servicePriceList = new ArrayList<CartPrice>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jSONObject = jsonArray.optJSONObject(i);
                // Missing string fields come back from optString as "", and a missing quantity as
                // 0.
                String serviceId = jSONObject.optString("serviceId");
                String priceId = jSONObject.optString("priceId");
                int quantity = jSONObject.optInt("quantity");
                String cartId = jSONObject.optString("cartId");
                String skuName = jSONObject.optString("skuName");
                String priceUnit = jSONObject.optString("priceUnit");
                double skuPrice = jSONObject.optDouble("skuPrice", 0.0);
                double skuVipPrice = jSONObject.optDouble("skuVipPrice", 0.0);
                // A SKU price below 0.009 falls back to the "price" field, matching the fallback
                // used for local entries.
                if (skuPrice < 0.009) {
                    skuPrice = jSONObject.optDouble("price", 0.0);
                }

                // The checked state is carried over only when the old entry has a non-empty SKU
                // name, because getPriceSku returns null otherwise.
                CartPrice cartPrice = getPriceSku(priceId);
                CartPrice servicePrice = new CartPrice(cartId, quantity, skuName, priceUnit, skuPrice, skuVipPrice);
                servicePrice.setPriceId(priceId);
                servicePrice.setServiceId(serviceId);
                if (cartPrice != null) {//之前怎么加进去的，还怎么样加进去，因此要保存选中状态
                    servicePrice.setChecked(cartPrice.isChecked());
                }
                servicePriceList.add(servicePrice);
            }
        }
        // The old entries must be read by getPriceSku above before this clear. Each
        // updateGoodsPriceAppend saves the whole map, so n items cause n saves. When the array is
        // null or empty the emptied map is saved once.
        checkLoadCartData();
        clear();// 先删除，然后服务器重新构建缓存
        if (servicePriceList.isEmpty()) {
            saveGoodsMap();
        }
        // Each entry is put under its own service id and the map is saved after each one, so the
        // final save holds the full server cart.
        for (Iterator<CartPrice> iterator = servicePriceList.iterator(); iterator.hasNext(); ) {
            CartPrice service = iterator.next();
            updateGoodsPriceAppend(service.getServiceId(), service);
        }
    }
}
