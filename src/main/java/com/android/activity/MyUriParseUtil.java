/*
 * Turns link strings into navigation inside the app. parserUri sends http and https links to the
 * in-app web view. For other links it strips one of several known scheme and host prefixes, then
 * matches the remainder against a chain of path prefixes and exact paths. Each matching branch
 * builds an Intent, calls a MainActivity method, or sends an in-app broadcast. Many branches go
 * through checkIsLogin or openActivity, which navigate at once when a user is cached and otherwise
 * try a local login and then a login dialog. The referer and orderEntry given at construction are
 * forwarded as extras to some target screens.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.ShopPathFrom;
import com.android.bean.User;
import com.android.control.ShareManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * 解析Uri，打开Activity
 */
public class MyUriParseUtil {

    /**
     * Used to start every screen and to send every broadcast. Several branches also cast it to
     * Activity or test it against MainActivity, so the context passed in decides which branches
     * can do anything.
     */
    private Context mContext;
    /**
     * Put on the category, service detail, price detail, coupon and activity center intents. Most
     * of those branches add it only when it is non-null.
     */
    private String referer;// 上一个页面的referer
    /**
     * Forwarded only to the category details screen and to MainActivity's map fragment call, and
     * only when non-null.
     */
    private String orderEntry;// 订单上一个的入口

    /**
     * With this constructor referer and orderEntry stay null, so the branches that forward them
     * add no such extras.
     */
    public MyUriParseUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Leaves orderEntry null, so category and map navigation carry no orderEntry value.
     */
    public MyUriParseUtil(Context context, String referer) {
        this.mContext = context;
        this.referer = referer;
    }

    /**
     * Sets all three fields. Only some branches of parserUri read referer and orderEntry.
     */
    public MyUriParseUtil(Context context, String referer, String orderEntry) {
        this.mContext = context;
        this.referer = referer;
        this.orderEntry = orderEntry;
    }

    /**
     * Being private, this leaves no outside way to create an instance without a Context.
     */
    private MyUriParseUtil() {
    }

    /**
     * Returns true when the link was handled in the app: the web view was opened, or a recognized
     * sub path matched. A matched branch can still end up opening nothing, for example when the
     * context is not a MainActivity. It returns false for an empty string, an unknown scheme, the
     * external schemes and an unknown sub path. A decode failure in the search/openService branch
     * propagates out, which is why the method declares throws Exception.
     */
    public boolean parserUri(String uri) throws Exception {
        // Null and "" both return false before any prefix test runs.
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        // Only these two schemes go to the in-app web view, with the whole link passed as the url
        // extra.
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            Intent intent = new Intent(mContext, BannerWebviewActivity.class);
            intent.putExtra("url", uri);
            mContext.startActivity(intent);
            return true;
        } else {
            // It is assigned once in each branch that falls through, and every other branch
            // returns. That makes it effectively final, so the login lambdas below can capture it.
            String subSchemeUri; // 去除scheme、host后的uri
            if (uri.startsWith("app://")) {
                subSchemeUri = uri.substring("app://".length());
            } else if (uri.startsWith("daoway://shop.example?click_url=daoway://")) {
                subSchemeUri = uri.substring("daoway://shop.example?click_url=daoway://".length());
            } else if (uri.startsWith("daoway://home.example?")) {
                subSchemeUri = uri.substring("daoway://home.example?".length());
            } else if (uri.startsWith("daoway://shop.example?")) {
                subSchemeUri = uri.substring("daoway://shop.example?".length());
            } else if (uri.startsWith("daoway://shop.example")) {
                subSchemeUri = uri.substring("daoway://shop.example".length());
            } else if (uri.startsWith("daoway://")) {
                subSchemeUri = uri.substring("daoway://".length());
            } else if (uri.startsWith("shangdan://shop.example") || uri.startsWith("daoways://shop.example")) {
                // 交给能处理该地址的应用打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // The link is handed to whatever outside app resolves it. The method still reports
                // false because nothing was handled in this app.
                mContext.startActivity(intent);
                // Returning false here lets a caller tell external handling apart from in-app
                // navigation.
                return false;
            } else {
                // Any other scheme is not recognized, and nothing is started.
                return false;
            }

            // The branches below run in order, so a path that satisfies an earlier startsWith test
            // never reaches a later one. Exact paths use TextUtils.equals, which means a trailing
            // slash or query makes them fall through.
            if (subSchemeUri.startsWith("chatlist/openChat")) {
                //打开单聊界面
                checkIsLogin(() -> {
                    // The peer id is the text after the last "/". For example,
                    // "chatlist/openChat/abc" opens a chat with "abc".
                    String userId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                    Intent intent = new Intent(mContext, MyChatCheckedActivity.class);
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);

                });

            } else if (subSchemeUri.startsWith("entrance/chat")) {
                //打开指定商家的聊天界面
                checkIsLogin(() -> {
                    // Reads sender, receiver and type from the query string. A missing key yields
                    // null.
                    HashMap<String, String> params = Util.parserUrlParams(subSchemeUri);
                    String sender = params.get("sender");
                    String receiver = params.get("receiver");
                    String type = params.get("type");

                    // With no user cached at this point, the lambda silently does nothing.
                    User user = UserManager.getInstance(mContext).getUserInfo();
                    if (user != null) {
                        String userId = null;
                        // Chooses the other party of the conversation. For sender "u1", receiver
                        // "s9" and current user "u1", the chat opens with "s9". If the user is
                        // neither side, the lambda returns and no chat opens.
                        if (TextUtils.equals(sender, user.getUserId())) {
                            userId = receiver;
                        } else if (TextUtils.equals(receiver, user.getUserId())) {
                            userId = sender;
                        } else {
                            return;
                        }
                        Intent intent = new Intent(mContext, MyChatCheckedActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("chat_type", type);
                        // NEW_TASK lets startActivity succeed even when mContext is not an
                        // Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                    }

                });

            } else if (subSchemeUri.startsWith("category/openService")) { //打开指定分类
                // The category id is the last path segment, percent-decoded as UTF-8. If decoding
                // throws, the raw segment is kept.
                String categoryId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                try {
                    categoryId = URLDecoder.decode(categoryId, "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.putExtra("categoryId", categoryId);
                // Only a MainActivity context can switch to the category view. Any other context
                // opens nothing, yet parserUri still returns true.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).openCategoryService(intent);
                }

            } else if (subSchemeUri.startsWith("entrance/openService")) { // 跳转到指定的分类
                String categoryId;
                // The id is cut between the last "/" and the last "?". For example,
                // "entrance/openService/abc?tag=x" gives "abc" and tag "x".
                if (subSchemeUri.contains("?")) {
                    categoryId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1, subSchemeUri.lastIndexOf("?"));
                } else {
                    categoryId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                }
                HashMap<String, String> param = Util.parserUrlParams(subSchemeUri);
                String categoryTag = param.get("tag");
                // Any decode failure is only printed. The id and tag then keep their raw,
                // still-encoded text.
                try {
                    categoryId = URLDecoder.decode(categoryId, "UTF-8");
                    if (categoryTag != null) {
                        categoryTag = URLDecoder.decode(categoryTag, "UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(mContext, CategoryDetailsActivity.class);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("sub_name", categoryTag);
                // true only when the query carries show=tech; any other value or a missing show
                // gives false.
                intent.putExtra("isTechTab", TextUtils.equals(param.get("show"), "tech"));

                if (referer != null) {
                    intent.putExtra("referer", referer);
                }

                if (orderEntry != null) {
                    intent.putExtra("orderEntry", orderEntry);
                }

                // When launched from MainActivity, the result returns to MainActivity's
                // onActivityResult under request code 32112. Other contexts start the screen
                // without expecting a result.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).startActivityForResult(intent, 32112);
                } else {
                    mContext.startActivity(intent);
                }

            } else if (subSchemeUri.startsWith("search/openSearch")) { //打开搜索页面
                Intent intent = new Intent(mContext, SearchActivity.class);
                mContext.startActivity(intent);

            } else if (subSchemeUri.startsWith("search/imageSearch")) { //打开图片搜索页面
                checkIsLogin(() -> {
                    Intent intent = new Intent(mContext, SearchPictureActivity.class);
                    mContext.startActivity(intent);
                });


            } else if (subSchemeUri.startsWith("search/openSuper")) { //服务、技师分类标签搜索
                // The search text is the last path segment, decoded. For example,
                // "search/openSuper/hair%20cut" searches "hair cut".
                String superContent = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                try {
                    superContent = URLDecoder.decode(superContent, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(mContext, SearchHotHistoryActivity.class);
                intent.putExtra("action", 0);
                intent.putExtra("content", superContent);
                mContext.startActivity(intent);

            } else if (subSchemeUri.startsWith("search/openService")) { //服务/技师 标签搜索
                String superContent = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                // Unlike the sibling branches, this decode has no try, so a failure here leaves
                // parserUri with an exception.
                superContent = URLDecoder.decode(superContent, "utf-8");
                // A path that ends in "/" gives empty content. In that case the order click action
                // is recorded as "hotlist" before the search screen opens.
                if (TextUtils.isEmpty(superContent)) {
                    DaowayApplication.setOrderClickAction("hotlist");
                }
                Intent intent = new Intent(mContext, SearchHotHistoryActivity.class);
                intent.putExtra("action", 0);
                intent.putExtra("content", superContent);
                mContext.startActivity(intent);

            } else if (subSchemeUri.startsWith("detail/openService") || subSchemeUri.startsWith("detail/shop")) { //打开服务详情页面
                // The service id is the last path segment, so "detail/shop/77" opens service "77".
                String serviceId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                Intent intent = new Intent();
                intent.setClass(mContext, ServiceDetailsActivity.class);
                intent.putExtra("service_id", serviceId);
                if (referer != null) {
                    intent.putExtra("referer", referer);
                }
                // Always SHOP_HOME, whichever of the two prefixes matched.
                intent.putExtra("shopFromPath", ShopPathFrom.SHOP_HOME);
                mContext.startActivity(intent);

            } else if (subSchemeUri.startsWith("detail/openSuper") || subSchemeUri.startsWith("detail/item")) { //打开服务详情页面
                String serviceId;
                // Cutting at the first "?" keeps any "/" inside the query from affecting the id.
                // For example, "detail/item/55?from=a/b" gives pathTemp "detail/item/55" and
                // serviceId "55". This works because pathTemp is a prefix of subSchemeUri, so its
                // indexes are valid there.
                if (subSchemeUri.contains("?")) {
                    String pathTemp = subSchemeUri.substring(0, subSchemeUri.indexOf("?"));
                    serviceId = subSchemeUri.substring(pathTemp.lastIndexOf("/") + 1, pathTemp.length());
                } else {
                    serviceId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                }
                Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
                if (referer != null) {
                    intent.putExtra("referer", referer);
                }
                intent.putExtra("id", serviceId);
                mContext.startActivity(intent);
            } else if (subSchemeUri.startsWith("order/openCategory")) {
                // The last segment must spell an OrderState constant exactly, case included, for
                // the tab to switch.
                String name = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                // 切换到指定状态的订单列表
                if (mContext instanceof MainActivity) {
                    OrderManager.OrderState state = null;
                    try {
                        // For an unknown name, Enum.valueOf throws IllegalArgumentException. The
                        // catch leaves state null, so no tab changes.
                        state = Enum.valueOf(OrderManager.OrderState.class, name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (state != null) {
                        ((MainActivity) mContext).orderFragmentCheckTab(state);
                    }
                }
            } else if (subSchemeUri.startsWith("order/openDetail")) { //打开订单详情
                checkIsLogin(() -> {
                    //打开订单详情
                    String orderId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("myOrderId", orderId);
                    // Marks the order as a purchase the user made when the details screen opens.
                    intent.putExtra("isBuyOrder", true);
                    mContext.startActivity(intent);

                });
            }
            // 我的收藏
            else if (TextUtils.equals(subSchemeUri, "me/openFavorites")) {
                checkIsLogin(() -> {
                    Intent intent = new Intent(mContext, MyCollectionActivity.class);
                    // Opens the collection screen on tab index 1 instead of its default tab.
                    intent.putExtra("tabSelectedIndex", 1);
                    openActivity(intent, true);
                });
            }
            // 地址管理
            else if (TextUtils.equals(subSchemeUri, "me/openAddress")) {
                // Runs the login check twice, once in checkIsLogin and again in openActivity. With
                // a cached user, both pass straight through.
                checkIsLogin(() -> openActivity(AddressListActivity.class));
            }
            // 我的钱包
            else if (TextUtils.equals(subSchemeUri, "me/openWallet")) {
                checkIsLogin(() -> openActivity(MeWalletActivity.class));
            }
            // 余额充值
            else if (TextUtils.equals(subSchemeUri, "me/openWallet/recharge")) {
                // Recharge opens the same wallet screen as me/openWallet, with no extra to select
                // recharging.
                checkIsLogin(() -> openActivity(MeWalletActivity.class));
            }
            // 我的优惠券
            else if (TextUtils.equals(subSchemeUri, "me/openCoupon")) {
                checkIsLogin(() -> {
                    Intent intent = new Intent(mContext, MyCouponsActivity.class);
                    if (referer != null) {
                        intent.putExtra("referer", referer);
                    }
                    mContext.startActivity(intent);
                });
            }
            // 我的优惠券，兑换优惠券
            else if (subSchemeUri.startsWith("me/openCoupon/exchange")) {
                checkIsLogin(() -> {
                    Intent intent = new Intent(mContext, MyGetCouponActivity.class);
                    if (referer != null) {
                        intent.putExtra("referer", referer);
                    }
                    mContext.startActivity(intent);
                });
            }
            // 我的店铺
            else if (TextUtils.equals(subSchemeUri, "me/openMyStore")) {
                // Only MainActivity can open the store. Other contexts do nothing, and parserUri
                // still returns true.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).goToPlayShop();
                }
            }
            // 入驻信息
            else if (TextUtils.equals(subSchemeUri, "me/openInfo")) {
                checkIsLogin(() -> {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShopkeeperInfoActivity.class);
                    intent.putExtra("fromActivity", "meActivity");
                    mContext.startActivity(intent);
                });
            }
            // 分享
            else if (TextUtils.equals(subSchemeUri, "action/shareApp")) {
                MobclickAgent.onEvent(mContext, "share_app");
                // Casting mContext to Activity requires the caller's context to be an Activity
                // here. Any other context throws ClassCastException.
                ShareManager.getInstance().shareOfficialApp((Activity) mContext, R.mipmap.ic_launcher);
            }
            // 应用市场评价
            else if (TextUtils.equals(subSchemeUri, "action/judge")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                // Starting the market intent only after it resolves avoids the
                // ActivityNotFoundException that startActivity throws when no store app is
                // installed.
                if (this.checkHasApp(intent)) {
                    mContext.startActivity(intent);
                }
            }
            // 打开服务快送页面
            else if (TextUtils.equals(subSchemeUri, "entrance/openExpress")
                    || TextUtils.equals(subSchemeUri, "entrance/express")) {
                openActivity(ExpressActivity.class);
            }
            // 打开服务评价页面
            else if (subSchemeUri.startsWith("detail/openComment")) {
                String serviceId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                Intent intent = new Intent(mContext, CommentActivity.class);
                intent.putExtra("service_id", serviceId);
                mContext.startActivity(intent);
            }
            // 打开服务分类
            else if (subSchemeUri.startsWith("service/openCategory")) {
                String categoryId = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                try {
                    categoryId = URLDecoder.decode(categoryId, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (mContext instanceof MainActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("categoryId", categoryId);
                    ((MainActivity) mContext).openCategoryService(intent);
                }
            }
            // 打开服务，技师地图
            else if (subSchemeUri.startsWith("technician/nearby/map")) {
                String cateId = null;
                // The category id is read only when the query holds exactly one "=". For example,
                // "?cateId=7" gives "7", while "?a=1&b=2" splits into three parts and leaves
                // cateId null.
                int idx = subSchemeUri.indexOf("?");
                if (idx != -1) {
                    String[] params = subSchemeUri.substring(idx + 1).split("=");
                    if (params.length == 2) {
                        cateId = params[1];
                    }
                }
                // false asks MainActivity for the map view; the list branch below passes true.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).openFragmentMap(false, cateId, null, orderEntry);
                } else {
                    // Outside MainActivity, the main screen is brought up with NEW_TASK and then
                    // told by broadcast which view and category to show.
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, MainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(mIntent);

                    Intent changeIntent = new Intent("com.android.daoway.broadcast.change_map_fragment");
                    changeIntent.putExtra("cateId", cateId);
                    changeIntent.putExtra("isList", false);
                    // setPackage limits delivery of the broadcast to receivers inside this app.
                    changeIntent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(changeIntent);
                }
            }
            // 打开服务，技师列表
            else if (subSchemeUri.startsWith("technician/nearby/list")) {
                String cateId = null;
                int idx = subSchemeUri.indexOf("?");
                if (idx != -1) {
                    String[] params = subSchemeUri.substring(idx + 1).split("=");
                    if (params.length == 2) {
                        cateId = params[1];
                    }
                }
                // Same parsing as the map branch; true selects the list view.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).openFragmentMap(true, cateId, null, orderEntry);
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, MainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(mIntent);

                    Intent changeIntent = new Intent("com.android.daoway.broadcast.change_map_fragment");
                    changeIntent.putExtra("cateId", cateId);
                    changeIntent.putExtra("isList", true);
                    changeIntent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(changeIntent);
                }
            }
            // 更多推荐服务
            else if (subSchemeUri.startsWith("entrance/recommend/service")) {
                // The sort value is everything after the last "=". For example,
                // "entrance/recommend/service?sort=price" gives "price", and a path without "="
                // sends an empty string.
                String sort = "";
                if (subSchemeUri.contains("=")) {
                    sort = subSchemeUri.substring(subSchemeUri.lastIndexOf("=") + 1);
                }
                Intent intent = new Intent(mContext, MoreServiceActivity.class);
                intent.putExtra("sort", sort);
                mContext.startActivity(intent);
            }
            // 推荐商家，推荐技师
            else if (subSchemeUri.startsWith("entrance/recommend/technician")) {
                Intent intent = new Intent(mContext, TechInfoCardActivity.class);
                intent.putExtra("isShowMenu", true);
                intent.putExtra("load_recommend", true);
                mContext.startActivity(intent);
            }
            //我的收入
            else if (subSchemeUri.startsWith("me/openAccount")) {
                // Like the other openActivity(Class) calls, this shows the login dialog if both
                // the cached user and the local login are missing.
                openActivity(MyIncomeActivity.class);

            }
            //推广员列表
            else if (subSchemeUri.startsWith("me/openSpreader")) {
                openActivity(MyGeneralizeActivity.class);

            }
            //司机-出租车
            else if (subSchemeUri.startsWith("entrance/taxi")) {

                Intent intent = new Intent(mContext, DriverTaxiActivity.class);
                // The type extra is the only thing that separates the taxi entrance from the
                // chauffeur entrance below; both open DriverTaxiActivity.
                intent.putExtra("type", MapDriverBaseActivity.TAXI_TYPE);
                openActivity(intent, true);

            }
            //司机-专车
            else if (subSchemeUri.startsWith("entrance/chauffeur")) {
                Intent intent = new Intent(mContext, DriverTaxiActivity.class);
                intent.putExtra("type", MapDriverBaseActivity.DRIVER_TYPE);
                openActivity(intent, true);
            }
            //我的会员
            else if (subSchemeUri.startsWith("me/openMember")) {
                checkIsLogin(() -> {
                    // The user is read again inside the callback. If it is still null, a second
                    // login dialog decides the screen once it succeeds.
                    User userInfo = UserManager.getInstance(mContext).getUserInfo();
                    if (userInfo != null) {
                        // A non-empty level other than "VIP0" counts as a member and opens the
                        // member screen. An empty or "VIP0" level opens the screen for joining.
                        if (!TextUtils.isEmpty(userInfo.getDwVip()) && !TextUtils.equals(userInfo.getDwVip(), "VIP0")) {
                            mContext.startActivity(new Intent(mContext, MyMemberActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, MyOpenMemberActivity.class));
                        }
                    } else {
                        LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                            @Override
                            public void onSuccess(User user) {
                                if (!TextUtils.isEmpty(user.getDwVip()) && !TextUtils.equals(user.getDwVip(), "VIP0")) {
                                    mContext.startActivity(new Intent(mContext, MyMemberActivity.class));
                                } else {
                                    mContext.startActivity(new Intent(mContext, MyOpenMemberActivity.class));
                                }
                            }

                            @Override
                            public void onFail(String msg, int code, boolean realFail) {

                            }
                        });
                    }
                });

            }
            //服务活动，技师活动列表
            else if (subSchemeUri.startsWith("promotion/activity")) {
                String name = "";
                String activityType = null;
                // With a query, the name is cut between the last "/" and the last "?", and the
                // type comes from after the last "=". For example,
                // "promotion/activity/spring?type=serCard" gives name "spring" and type "serCard".
                if (subSchemeUri.contains("?")) {
                    name = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1, subSchemeUri.lastIndexOf("?"));
                    activityType = subSchemeUri.substring(subSchemeUri.lastIndexOf("=") + 1);
                } else {
                    name = subSchemeUri.substring(subSchemeUri.lastIndexOf("/") + 1);
                }
                // TextUtils.equals is null-safe, so a link without a query keeps activityType null
                // and goes to the activity center.
                if (TextUtils.equals(activityType, "serCard")) {
                    Intent intent = new Intent(mContext, MyActivityPriceCardActivity.class);
                    intent.putExtra("promotion_id", name);
                    mContext.startActivity(intent);

                } else if (TextUtils.equals(activityType, "techCard")) {
                    Intent intent = new Intent(mContext, MyActivityTechCardActivity.class);
                    // For tech cards, the same name value is sent as tags rather than as a
                    // promotion id.
                    intent.putExtra("tags", name);
                    mContext.startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, MyActivityCenterActivity.class);
                    intent.putExtra("groupName", name);
                    intent.putExtra("referer", referer);
                    intent.putExtra("activityType", activityType);
                    mContext.startActivity(intent);
                }

            }
            // 技师详情
            else if (subSchemeUri.startsWith("detail/technician")) {
                // Without a query string no screen opens, yet parserUri still returns true.
                if (subSchemeUri.contains("?")) {
                    HashMap<String, String> params = Util.parserUrlParams(subSchemeUri);
                    String techId = params.get("id");
                    checkIsLogin(() -> {
                        if (UserManager.getInstance(mContext).getUserInfo() == null) {
                            // If the user is still missing inside the callback, the technician
                            // screen waits for the login dialog's success. A failed login opens
                            // nothing.
                            LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                                @Override
                                public void onSuccess(User user) {
                                    Intent intent9 = new Intent(mContext, TechnicianInfosActivity.class);
                                    intent9.putExtra("technicianId", techId);
                                    mContext.startActivity(intent9);
                                }

                                @Override
                                public void onFail(String msg, int code, boolean realFail) {

                                }
                            });

                            return;
                        }
                        Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
                        intent.putExtra("technicianId", techId);
                        mContext.startActivity(intent);


                    });


                }
            }
            // 打开web页面
            else if (subSchemeUri.startsWith("action/openUrl")) {
                String url = "";
                if (subSchemeUri.contains("=")) {
                    // Takes everything after the last "=". The target URL therefore needs its own
                    // "=" percent-encoded, and it is decoded afterwards. Without any "=", the web
                    // view opens with an empty url.
                    url = subSchemeUri.substring(subSchemeUri.lastIndexOf("=") + 1);
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(mContext, BannerWebviewActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
            // 服务，技师预订提交订单
            else if (subSchemeUri.startsWith("entrance/submit/order")) {
                String path = "";
                // Without a "?", this branch starts nothing but still returns true.
                if (subSchemeUri.contains("?")) {
                    HashMap<String, String> param = new HashMap<>();
                    path = subSchemeUri.substring(subSchemeUri.indexOf("?") + 1);
                    // Each "&"-separated pair is split at its first "=". Pairs that have no "="
                    // are dropped.
                    if (path.contains("&")) {
                        String[] wholeParams = path.split("&");
                        for (String strs : wholeParams) {
                            if (strs.contains("=")) {
                                int index = strs.indexOf("=");
                                param.put(strs.substring(0, index), strs.substring(index + 1));
                            }
                        }
                    } else {
                        // A limit of 2 keeps any further "=" inside the value. For example,
                        // "items=a=b" stores key "items" with value "a=b".
                        String[] params = path.split("=", 2);
                        param.put(params[0], params[1]);
                    }

                    Intent mIntent = new Intent(mContext, BuyActivity.class);
                    // Any exception from decoding is caught. BuyActivity still opens, just without
                    // items_params.
                    try {
                        String items = URLDecoder.decode(param.get("items"), "UTF-8");
                        mIntent.putExtra("items_params", items);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String service_id = param.get("serviceId");
                    mIntent.putExtra("service_id", service_id);
                    mContext.startActivity(mIntent);

                }
            }
            // 打开订单列表页面
            else if (subSchemeUri.startsWith("entrance/order_list")) {
                checkIsLogin(() -> {
                    // Stays 0 (all orders) when there is no query or the status matches none of
                    // the four known values.
                    int changeActivitySubId = 0;
                    if (subSchemeUri.contains("?")) {
                        HashMap<String, String> params = Util.parserUrlParams(subSchemeUri);
                        String status = params.get("status");
                        // [pending_pay, in_progress, in_check, pending_comment]
                        // 待付款  进行中  等待验货  待评价
                        // 0,全部；1；待付款；2，进行中；3，待验货；4，待评价
                        if (TextUtils.equals("pending_pay", status)) {
                            changeActivitySubId = 1;
                        } else if (TextUtils.equals("in_progress", status)) {
                            changeActivitySubId = 2;
                        } else if (TextUtils.equals("in_check", status)) {
                            changeActivitySubId = 3;
                        } else if (TextUtils.equals("pending_comment", status)) {
                            changeActivitySubId = 4;
                        }
                    }

                    Intent mainActivityIntent = new Intent(mContext, MainActivity.class);
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // MainActivity is started first and then told by the broadcast below which
                    // page and sub tab to show.
                    mContext.startActivity(mainActivityIntent);

                    // 通知主页切换页面
                    Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
                    // 前往订单页面
                    intent.putExtra("changeActivityId", 3);
                    // 0,全部；1；待付款；2，进行中；3，待验货；4，待评价
                    intent.putExtra("changeActivitySubId", changeActivitySubId);
                    // Restricting the broadcast to this package keeps other apps from receiving
                    // it.
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                });
            }
            // 查询微信支持的API版本
            else if (subSchemeUri.startsWith("app://openWechat?corpId=xxx&url=xxx")) {
                WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID").getWXAppSupportAPI();
            } else {
                // An unrecognized sub path returns false and starts nothing, so the caller can
                // fall back to other handling.
                return false;
            }
            // Reached by every matched branch, including those that started nothing or handed work
            // to a login callback.
            return true;
        }
    }

    // 检查登陆状态，如果已登陆直接执行mListener
    private void checkIsLogin(UserManager.MyCallBackListener mListener) {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            UserManager.getInstance(mContext).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    mListener.onBack();
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                    LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            mListener.onBack();
                        }

                        @Override
                        public void onFail(String msg, int code, boolean realFail) {
                        }
                    });
                }
            });
        } else {
            // The cached-user path runs the callback synchronously, before parserUri returns.
            mListener.onBack();
        }
    }

    /**
     * Always requires login: it forwards isLogin as true.
     */
    private void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, true);
    }

    private void openActivity(Class<? extends Activity> clazz, boolean isLogin) {
        openActivity(new Intent(mContext, clazz), isLogin);
    }

    /**
     * Starts the intent at once for a cached user or after a successful local login. When the
     * local login fails, isLogin chooses between showing the login dialog and starting the screen
     * anyway.
     */
    private void openActivity(final Intent intent, final boolean isLogin) {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            UserManager.getInstance(mContext).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    mContext.startActivity(intent);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                    // With isLogin true, the screen opens only if the dialog login succeeds. A
                    // dialog failure leaves the user where they are.
                    if (isLogin) {
                        LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                            @Override
                            public void onSuccess(User user) {
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFail(String msg, int code, boolean realFail) {
                            }
                        });
                    } else {
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Asks the PackageManager which activities can handle the intent. It returns true when at
     * least one matches, and parserUri uses it to guard the market link.
     */
    private boolean checkHasApp(Intent intent) {
        PackageManager pckManager = mContext.getPackageManager();
        List<ResolveInfo> resolveInfo = pckManager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }

}
