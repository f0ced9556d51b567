/*
 * Shows the signed-in user's chat conversations, fetched from the server a page at a time. The
 * user can tap a row to open that chat, or swipe a row to delete the conversation. onStart
 * registers a receiver for new-message broadcasts and does a full reload, logging in from local
 * data first if needed; onStop unregisters the receiver. loadServerMessageList makes sure the chat
 * SDK is initialised and logged in, then sends a paged request. refresh merges the result into
 * mConversations, the list the adapter draws. The title menu button opens WeChat customer service
 * when the installed WeChat supports it, and otherwise opens an in-app system chat.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.ChatMsgItem;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.service.EMChatLoginService;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.easemob.chatuidemo.EaseUI;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.easemob.chatuidemo.adapter.ChatAllHistoryAdapter;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.chat.EMClient;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息界面
 *
 */
public class MsgListActivity extends MyBaseActivity implements View.OnClickListener {
    private User mUser;
    /**
     * Backing list handed to the adapter in initFooterView. It is changed in place (clear, addAll,
     * remove) so the adapter always sees the same instance.
     */
    private List<ChatMsgItem> mConversations;
    private SwipeMenuListView mListConversation;
    private ChatAllHistoryAdapter mAdapterConversation;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Made visible whenever mConversations is empty after a load or a delete, and hidden
     * otherwise.
     */
    private View nodataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(false, R.color.style_red);
        setContentView(R.layout.activity_msg_list);
        mProgressDialog = new MyProgressBarDialog(this);
        mProgressDialog.setCancelable(true);
        mListConversation = findViewById(R.id.msg_list_conversation);
        // Pull-to-refresh is turned off and only the load-more footer is used; reloads come from
        // onStart and the broadcast receiver instead.
        mListConversation.initFooterView();
        mListConversation.setAllowRefresh(false);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("消息");
        nodataView = findViewById(R.id.layout_no_data_linearlayout);
        findViewById(R.id.btn_title_back).setOnClickListener(this);
        findViewById(R.id.btn_title_menu).setOnClickListener(this);
        mListConversation.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMoreData() {
                // Appends the next page. With isRefresh false the start offset is the current
                // count, and with hasMore false the size is fixed at 20, so with 20 rows loaded
                // this requests start=20&size=20.
                loadServerMessageList(false, false);
            }
        });
        // Builds the empty list, the adapter and the swipe menu. This runs in onCreate, before
        // onStart triggers the first load that fills mConversations.
        initFooterView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initFooterView() {
        mConversations = new ArrayList<>();
        mAdapterConversation = new ChatAllHistoryAdapter(this, 1, mConversations);
        mListConversation.setAdapter(mAdapterConversation);
        // Row taps open the matching chat; see MyOnItemClickListener for how the row is found.
        mListConversation.setOnItemClickListener(new MsgListActivity.MyOnItemClickListener());
        // set creator
        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
            openItem.setBackgroundResource(R.color.style_red);
            openItem.setWidth(DisplayUtil.dip2px(MsgListActivity.this, 60));
            openItem.setTitle("删除");
            openItem.setTitleSize(14);
            openItem.setTitleColor(ContextCompat.getColor(MsgListActivity.this, R.color.text_2));
            // Each row gets a single swipe item, so menu index 0 is always this delete entry.
            menu.addMenuItem(openItem);
        };
        mListConversation.setMenuCreator(creator);
        // listener item click event
        mListConversation.setOnMenuItemClickListener((menuView, position, menu, index) -> {
            // The bounds check skips a stale position if the list shrank while the menu was open.
            if (mConversations != null && mConversations.size() > position) {
                showDeleteItemDialog(mConversations.get(position));
            }
            return false;
        });
    }

    /**
     * Builds a confirmation dialog naming the friend; confirming runs deleteItem and then
     * dismisses the dialog.
     */
    private void showDeleteItemDialog(ChatMsgItem item) {
        MyConfirmDialog dlg = new MyConfirmDialog(this);
        dlg.setTitle(String.format("确定要删除和“%s”的所有聊天记录吗？", item.getNickname()));
        dlg.setNegativeButton("取消", null);
        dlg.setPositiveButton("确定", v -> {
            deleteItem(item);
            dlg.dismiss();
        });
    }

    /**
     * 置顶之后重新刷新ui
     *
     * @param menuView
     */
    private void requestModifyChatMsgTop(SwipeMenuView menuView, int position, boolean isTop) {
        // Flips the item's top flag, renames menu entry 0 to match the new state, and redraws the
        // list.
        mConversations.get(position).setTop(isTop);
        if (isTop) {
            menuView.resetTitle(0, "取消置顶");
        } else {
            menuView.resetTitle(0, "置顶");
        }
        mAdapterConversation.notifyDataSetChanged();
    }

    protected void deleteItem(final ChatMsgItem mItem) {
        // With no second user object the call does nothing: no dialog and no request.
        if (DaowayApplication.getUser_2() == null) {
            return;
        }
        mProgressDialog.show();
        // Server-side delete of the friend link, identified by the current user id and the item's
        // friend id.
        StringBuilder url = new StringBuilder(DaowayApplication.BASE_URL);
        url.append("/im/rest/friend/delete?");
        url.append("userId=").append(DaowayApplication.getUser_2().getUserId());
        url.append("&friendId=").append(mItem.getFriend_id());
        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.mTag = "deleteItem";
        task.mId = "deleteItem" + mItem;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                try {
                    // Local cleanup happens only after the server confirms. The item is removed
                    // from the list, the SDK conversation is deleted along with its messages, and
                    // the stored last-message time is reset to 0. The try block keeps an SDK or
                    // database error from skipping the empty-view update below.
                    mConversations.remove(mItem);
                    mAdapterConversation.notifyDataSetChanged();
                    EMClient.getInstance().chatManager().deleteConversation(mItem.getFriend_id(), true);
                    DB.saveChatLastMsgTime(MsgListActivity.this, mItem.getFriend_id(), 0L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mConversations.size() == 0) {
                    nodataView.setVisibility(View.VISIBLE);
                } else {
                    nodataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // On failure the row stays in place and the server's message is shown.
                MyToast.showToast(MsgListActivity.this, message);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and unregistered in onStop, so new-message broadcasts only
        // trigger reloads while the screen is visible.
        myRegisterReceiver(this, mMsgBroadcastReceiver, new IntentFilter("com.android.daoway.new_chat_massage"));
        // Without a cached user, local login is attempted and the list loads in its success
        // callback. If login cannot be started the screen closes. The early return stops a load
        // from running before a user exists.
        mUser = UserManager.getInstance(this).getUserInfo();
        if (mUser == null) {
            boolean issucess = UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    mUser = user;
                    loadServerMessageList(true, true);
                }

                @Override
                public void onFail(String message, int code, boolean realFail) {
                }
            });
            if (!issucess) {
                finish();
            }
            return;
        }
        // Full reload: clears the list and re-requests at least as many rows as are already shown.
        loadServerMessageList(true, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(mMsgBroadcastReceiver);
    }

    private void loadServerMessageList(final boolean isRefresh, boolean hasMore) {
        // Returns silently when no user is available, so nothing is shown and no request is made.
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        // The progress dialog appears only when there is nothing to show yet, so reloads over
        // existing rows don't block the screen.
        if (mConversations == null || mConversations.isEmpty()) {
            mProgressDialog.show();
        }
        // When the chat SDK is not ready, it logs in first and then calls this method again with
        // the same arguments. On a login error only the dialog is closed; there is no retry.
        if (!EMClient.getInstance().isSdkInited() || !EMClient.getInstance().isLoggedIn()) {
            EMChatLoginService service = new EMChatLoginService();
            service.startLoginEMChat(new EMChatLoginService.MyChatLoginListener() {
                @Override
                public void onSuccess() {
                    loadServerMessageList(isRefresh, hasMore);
                }

                @Override
                public void onError(int code, String message) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
            return;
        }
        int start = 0;
        // A refresh starts at 0 and a load-more starts after the rows already held.
        if (!isRefresh && mConversations != null) {
            start = mConversations.size();
        }
        StringBuilder url = new StringBuilder(DaowayApplication.BASE_URL);
        url.append("/im/rest/friend/list?");
        url.append("userId=").append(user.getUserId());
        url.append("&start=").append(start);
        // A reload keeps everything the user has paged through: with 45 rows loaded it asks for
        // size=45 from start 0, and with 5 rows it asks for the minimum of 20.
        if (hasMore) {
            url.append("&size=").append(Math.max(mConversations != null ? mConversations.size() : 0, 20));
        } else {
            url.append("&size=").append(20);
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.mTag = "loadServerMessageList";
        task.mId = "loadServerMessageList";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Each element of the data array is converted to a ChatMsgItem with the shared
                // Gson. A missing or empty array gives an empty list, which on a refresh clears
                // the screen.
                JSONArray array = json.optJSONArray("data");
                List<ChatMsgItem> data = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        data.add(gson.fromJson(obj.toString(), ChatMsgItem.class));
                    }
                }
                refresh(isRefresh, data);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Appends nothing but still ends the footer's loading state and updates the empty
                // view.
                refresh(false, new ArrayList<>());
                MyToast.showToast(MsgListActivity.this, message);
            }
        });
    }

    /**
     * Merges a page into mConversations, replacing the contents when isRefresh is true and
     * appending otherwise.
     */
    private void refresh(boolean isRefresh, List<ChatMsgItem> data) {
        if (mConversations == null) {
            mConversations = new ArrayList<>();
        }
        if (isRefresh) {
            mConversations.clear();
        }
        mConversations.addAll(data);
        mAdapterConversation.notifyDataSetChanged();
        // Passes whether this page had any items, so an empty page reports false to the list view.
        mListConversation.onLoadFinish(data.size() > 0);

        if (mConversations.size() == 0) {
            nodataView.setVisibility(View.VISIBLE);
        } else {
            nodataView.setVisibility(View.GONE);
        }
        // Cancels the progress dialog a second time one second later, on the thread that called
        // refresh.
        new Handler().postDelayed(() -> mProgressDialog.cancel(), 1000);
    }

    @Override
    protected String currentActivityName() {
        return "MsgListActivity";
    }

    @Override
    protected void myOnClick(View v) {
        int i = v.getId();
        // Back closes the screen. The menu button needs a logged-in user and then picks WeChat
        // customer service or the in-app chat.
        if (i == R.id.btn_title_back) {
            finish();
        } else if (i == R.id.btn_title_menu) {
            if (!checkIsLogin()) {
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            // The supported API level reported by the installed WeChat decides which path below is
            // taken.
            int wxSdkVersion = api.getWXAppSupportAPI();
            // minimum WeChat version supporting customer service chat
            if (wxSdkVersion >= 671090490) {
                loadWXKFUrl(api);
            } else {
                openChatActivity();
            }
        }
    }

    /**
     * Fetches the customer-service corpId and url for the "B1" key and hands them to WeChat. If
     * the response has no data object, nothing is sent and only the dialog closes.
     */
    private void loadWXKFUrl(IWXAPI api) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        UserManager.getInstance(this).loadWXKFInfo("B1", new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    String corpId = data.optString("corpId");
                    String url = data.optString("url");
                    WXOpenCustomerServiceChat.Req wxChatReq = new WXOpenCustomerServiceChat.Req();
                    wxChatReq.corpId = corpId;
                    wxChatReq.url = url;
                    api.sendReq(wxChatReq);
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
                // Any failure falls back to the in-app system chat, so the button always leads
                // somewhere.
                openChatActivity();
            }
        });
    }

    private void openChatActivity() {
        Intent intent = new Intent(MsgListActivity.this, MyChatCheckedActivity.class);
        // The fixed id "system" opens the system conversation instead of a friend's.
        intent.putExtra("userId", "system");
        startActivity(intent);
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Indexes mConversations by the row id rather than the position, so this relies on the
            // adapter's item id equalling the list index.
            ChatMsgItem mu = mConversations.get((int) id);
            Intent intent = new Intent();
            intent.setClass(MsgListActivity.this, MyChatCheckedActivity.class);
            intent.putExtra("userId", mu.getFriend_id());
            String client = mu.getClient();
            String mType = "single";
            //检查是不是群聊：判断client前四个字符是不是DWGP
            if (!MyTextUtil.isEmptyString(client) && client.startsWith("DWGP")) {
                mType = "group";
            }
            intent.putExtra("chat_type", mType);
            startActivity(intent);
        }
    }

    /**
     * Handles the new-message broadcast while registered between onStart and onStop.
     */
    private BroadcastReceiver mMsgBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // Any other action is ignored. A matching one reloads the whole list and resets
                // the notifier, and exceptions are caught so a failed reload cannot crash the
                // receiver.
                if ("com.android.daoway.new_chat_massage".equals(action)) {
                    loadServerMessageList(true, true);
                    EaseUI.getInstance().getNotifier().reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
