/*
 * Builds a full-screen, top-anchored menu dialog over an activity that shows seven shortcut tiles
 * in a four-column grid and sends a tapped tile to another screen. The constructor sets up the
 * dialog window once. show() fills the shared menu list on first use, attaches or refreshes the
 * adapter, then shows the dialog. During binding, each tile stores its action type in its view
 * tag, and the holder's click listener passes that tag to clickView, which starts the matching
 * activity and dismisses the dialog. The customer-service tile first tries a WeChat
 * customer-service chat through a server lookup and falls back to the in-app chat screen.
 */
package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.MainActivity;
import com.android.activity.MsgListActivity;
import com.android.activity.MyCartActivity;
import com.android.activity.MyCollectionActivity;
import com.android.activity.SearchActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Menu;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds no menu data until show() is first called; the list, the adapter and the progress dialog
 * are all created lazily and reused by later shows.
 */
public class OrderInfoMenuDialog {
    private Activity activity;

    private Dialog mDialog;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;

    /**
     * Shared by show(), initMenuList() and the adapter; stays null until the first show().
     */
    private ArrayList<Menu> lists;
    /**
     * Created on the first customer-service lookup and reused after that; both of loadWXKFUrl's
     * callbacks cancel it.
     */
    private MyProgressBarDialog mProgressDialog;

    public OrderInfoMenuDialog(Activity activity) {
        // When the activity is null or finishing, nothing is built and every field stays null.
        if (activity != null && !activity.isFinishing()) {
            this.activity = activity;

            mDialog = new Dialog(activity, R.style.dialog_no_title);
            // The no-title feature must be requested before setContentView below, because Android
            // rejects feature requests once content has been added.
            mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.setContentView(R.layout.dialog_order_info_menu_layout);

            mRecyclerView = mDialog.findViewById(R.id.dialog_oim_recyclerview);

            // Four columns, so the seven menu entries lay out as a row of four and a row of three.
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false));

            FrameLayout.LayoutParams rParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // The window is drawn under the status bar (see the fullscreen layout flags below), so
            // the grid is pushed down by the status bar height plus 20dp to stay clear of it.
            rParams.topMargin = DaowayApplication.getStatusHeight() + DisplayUtil.dip2px(activity, 20f);

            View rootLayout = mDialog.findViewById(R.id.dialog_oim_root_layout);
            // The window is MATCH_PARENT in both directions, so there is no area outside it and
            // canceled-on-touch-outside never fires; tapping the root layout around the grid is
            // what closes the dialog.
            rootLayout.setOnClickListener(view -> mDialog.dismiss());
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });

            Window window = mDialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Drawing system bar backgrounds is needed for setStatusBarColor to take effect;
                // with the translucent flag cleared, the status bar becomes fully transparent over
                // the dialog content.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Set the content to appear under the display cutout area when the layout is in a display cutout area.
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                // In dark mode the light-status-bar flag is left off so the status icons stay
                // light; in light mode it is set so the icons draw dark over the transparent bar.
                if (DarkModeUtils.isDarkMode(activity)) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                // The width, height and cutout changes made on params only apply once they are
                // written back here.
                window.setAttributes(params);
                window.setWindowAnimations(R.style.shareTopDialogWindowAnim);
            }
        }
    }


    /**
     * Safe to call repeatedly: the menu is built only when the list is missing or empty, and the
     * dialog is shown only if it is not already visible.
     */
    public void show() {
        if (lists == null || lists.size() == 0) {
            initMenuList();
        }
        refreshRecyclerView();

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * The order of additions is the grid order; each Menu pairs a label, the action type that
     * clickView switches on, and an icon resource.
     */
    private void initMenuList() {
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            lists.clear();
        }
        lists.add(new Menu("官方客服", Menu.MenuPosition.ACTION_OFFICIAL, R.mipmap.img_order_info_menu_kefu));
        lists.add(new Menu("首页", Menu.MenuPosition.ACTION_HOME, R.mipmap.img_order_info_menu_home));
        lists.add(new Menu("搜索", Menu.MenuPosition.ACTION_SEARCH, R.mipmap.img_order_info_menu_search));
        lists.add(new Menu("购物车", Menu.MenuPosition.ACTION_CART, R.mipmap.img_order_info_menu_cart));
        lists.add(new Menu("关注技师", Menu.MenuPosition.ACTION_FAVORITE_TECH, R.mipmap.img_order_info_menu_favorite_tech));
        lists.add(new Menu("关注服务", Menu.MenuPosition.ACTION_FAVORITE_PRICE, R.mipmap.img_order_info_menu_favorite_price));
        lists.add(new Menu("消息", Menu.MenuPosition.ACTION_CHAT, R.mipmap.img_order_info_menu_chat));

    }

    /**
     * The first call attaches a new adapter, which reads lists directly; later calls only notify
     * it, so the same adapter redraws the current list.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * actionType comes from the tile's view tag set in onBindViewHolder; a value that matches no
     * branch starts nothing but still dismisses the dialog.
     */
    private void clickView(int actionType) {
        if (actionType == Menu.MenuPosition.ACTION_OFFICIAL) {
            openChatActivity();
        } else if (actionType == Menu.MenuPosition.ACTION_HOME) {// 主页
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // After MainActivity is started, a broadcast on the change_activity action is sent,
            // limited by setPackage to this app's own package, so only receivers inside the app
            // get it.
            Intent toHomeIntent = new Intent("com.android.daoway.broadcast.change_activity").setPackage(activity.getPackageName());
            activity.sendBroadcast(toHomeIntent);
        } else if (actionType == Menu.MenuPosition.ACTION_SEARCH) {// 搜索
            Intent intent = new Intent(activity, SearchActivity.class);
            activity.startActivity(intent);
        } else if (actionType == Menu.MenuPosition.ACTION_CART) {// 购物车
            Intent intent = new Intent(activity, MyCartActivity.class);
            activity.startActivity(intent);
        } else if (actionType == Menu.MenuPosition.ACTION_FAVORITE_TECH) {// 关注的技师
            Intent intent = new Intent(activity, MyCollectionActivity.class);
            // The collection screen reads tabSelectedIndex to choose a tab: 1 here for followed
            // technicians, 2 in the next branch for followed services.
            intent.putExtra("tabSelectedIndex", 1);
            activity.startActivity(intent);
        } else if (actionType == Menu.MenuPosition.ACTION_FAVORITE_PRICE) {// 关注的服务
            Intent intent = new Intent(activity, MyCollectionActivity.class);
            intent.putExtra("tabSelectedIndex", 2);
            activity.startActivity(intent);
        } else if (actionType == Menu.MenuPosition.ACTION_CHAT) {// 消息
            Intent intent = new Intent(activity, MsgListActivity.class);
            activity.startActivity(intent);
        }
        // Dismissal runs for every action, including customer service, whose lookup may still be
        // running behind its own progress dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Sends the customer-service request only when the API level reported by getWXAppSupportAPI is
     * at or above a fixed minimum; otherwise it opens the in-app chat directly.
     */
    private void openChatActivity() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        int support = api.getWXAppSupportAPI();
        if (support >= 671090490) {
            loadWXKFUrl(api);
        } else {
            toChatPage();
        }
    }

    /**
     * Fallback path shared by openChatActivity and the lookup's onFail; it opens the in-app chat
     * screen with the fixed user id "system".
     */
    private void toChatPage() {
        Intent intent = new Intent(activity, MyChatCheckedActivity.class);
        intent.putExtra("userId", "system");
        activity.startActivity(intent);
    }

    /**
     * Shows a progress dialog while UserManager fetches the customer-service corpId and url for
     * the key "B2"; the result arrives in the listener below.
     */
    private void loadWXKFUrl(IWXAPI api) {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(activity);
        }
        mProgressDialog.show();
        UserManager.getInstance(activity).loadWXKFInfo("B2", new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // Without a data object, no request is sent and, unlike onFail, no fallback chat
                // is opened, though the progress dialog is still cancelled. Missing corpId or url
                // fields become empty strings through optString.
                if (data != null) {
                    String corpId = data.optString("corpId");
                    String url = data.optString("url");
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Any load failure falls back to the in-app chat screen.
                toChatPage();
            }
        });
    }

    /**
     * Reads the outer lists field directly, so refreshRecyclerView must run after lists changes.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_info_menu_layout, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            Menu menu = lists.get(position);
            // Holders are recycled, so the tag is rewritten on every bind; the click listener, set
            // once in the ViewHolder, reads it back as an int.
            viewHolder.itemLayout.setTag(menu.getClickActionType());

            viewHolder.tvName.setText(menu.getName());
            viewHolder.ivIcon.setImageResource(menu.getIconId());
        }

        @Override
        public int getItemCount() {
            // Returns 0 before show() has built the list.
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final ImageView ivIcon;
            private final TextView tvName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_oim_item_layout);
                ivIcon = itemView.findViewById(R.id.item_oim_iv_icon);
                tvName = itemView.findViewById(R.id.item_oim_tv_name);

                // Unboxes the Integer tag stored by onBindViewHolder, so a tile can only act after
                // it has been bound.
                itemLayout.setOnClickListener(view -> {
                    int type = (int) view.getTag();
                    clickView(type);
                });
            }
        }
    }
}
