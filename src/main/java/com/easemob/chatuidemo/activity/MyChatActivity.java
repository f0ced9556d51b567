/*
 * Hosts a single or group chat screen on top of the EMClient chat SDK. The peer id comes from the
 * launch intent or saved state, and an SDK conversation is opened for it and shown through
 * MessageAdapter in a reversed RecyclerView. It then fetches peer and member info plus message
 * history from the app backend, and rebuilds any history entries the SDK lacks as local messages
 * on a worker thread. Outgoing text, location, voice, picture and video messages all pass through
 * setCommonMessageAttribute, and are appended to both the conversation and the adapter. The input
 * bar switches among keyboard, press-to-speak, emoji-panel and more-panel states, and these
 * switches share a few visibility fields. onCreate must build the adapter before onStart and
 * onResume touch it; a new-message receiver is registered in onStart and unregistered in onStop.
 */
package com.easemob.chatuidemo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.activity.FeedbackActivity;
import com.android.activity.MainActivity;
import com.android.activity.OrderSearchActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.dialog.TechFavoriteNotifySettingDialog;
import com.android.application.DaowayApplication;
import com.android.bean.ChatMsgItem;
import com.android.bean.Community;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.Path;
import com.android.control.community.CommunityManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.service.EMChatLoginService;
import com.android.view.ActionSheetDialog;
import com.android.view.MyCallDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.android.view.picture.engine.GlideEngine;
import com.android.view.picture.style.MeOnVideoThumbnailEventListener;
import com.android.view.picture.style.MyPictureSelectorStyle;
import com.easemob.chatuidemo.EaseUI;
import com.easemob.chatuidemo.adapter.ExpressionAdapter;
import com.easemob.chatuidemo.adapter.ExpressionPagerAdapter;
import com.easemob.chatuidemo.adapter.MessageAdapter;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.chatuidemo.widget.ExpandGridView;
import com.easemob.chatuidemo.widget.PasteEditText;
import com.easemob.chatuidemo.widget.SelectedAddressDialog;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VoiceRecorder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadSharedState;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lf.view.tools.ImageGetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to startActivityForResult when the dialer is opened from the customer-service confirm
     * dialog. onActivityResult has no branch of its own for it, so an OK result falls into the
     * generic refresh branch.
     */
    public static final int CALL_REQUEST_CODE = 3305;

    /**
     * Attribute key set to true on every message rebuilt from server history in
     * parserMsgJSONArray, marking it as imported rather than sent or received through the SDK.
     */
    public final static String MSG_IS_REMOTE = "MSG_IS_REMOTE";
    public static final String SHOW_SYSTEM_FLAG = "isShowSystemFlag";

    /**
     * chatType values. CHAT_TYPE_GROUP selects the GroupChat conversation and message types; any
     * other value, including null, is treated as a one-to-one Chat.
     */
    public static final String CHAT_TYPE_SINGLE = "single";
    public static final String CHAT_TYPE_GROUP = "group";

    /**
     * Request codes that onActivityResult routes on. Both the camera and video codes read their
     * output back from cameraFile rather than from the result intent.
     */
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    public static final int REQUEST_CODE_LOCAL = 19;

    public final static String COPY_IMAGE = "EASEMOBIMG";
    private View recordingContainer;
    private ImageView micImage;
    private TextView recordingHint;
    private RecyclerView mRecyclerView;
    private View sysFlag;

    private PasteEditText mEditTextContent;
    private View buttonSetModeKeyboard;
    private View btnTitleCall;
    private View btnTitleShop;
    private View btnTitleOrder;
    private View btnFavoriteNotice;
    private View buttonSetModeVoice;
    private View buttonSend;
    private ImageButton btnMore;
    private TextView buttonPressToSpeak;
    // 表情图标
    private LinearLayout emojiIconContainer;
    private LinearLayout btnContainer;
    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;
    private ProgressBar loadmorePB;
    /**
     * Paging state for ListScrollListener. isloading is checked before a page is loaded, and
     * haveMoreData flips to false for good once a page returns fewer than pagesize messages.
     */
    private boolean isloading;
    private final int pagesize = 20;
    private boolean haveMoreData = true;
    private View moreLayout;
    private MessageAdapter adapter;

    /**
     * Output file handed to the camera or video-capture intent as EXTRA_OUTPUT. onActivityResult
     * sends it only if it exists by then, so a cancelled capture sends nothing.
     */
    private File cameraFile;
    /**
     * True only between a successful recording start and the matching stop or discard. ACTION_UP
     * checks it, so a touch whose recording never started sends nothing.
     */
    private boolean isSpeakPressed;

    private MyProgressBarDialog mProgressBarDialog;

    /**
     * mServiceTitleBuy holds the "title" extra; a non-empty value arms the one-time system tag.
     * mRealUserName is the sender display name written into the "weichat" visitor attribute.
     */
    private String mServiceTitleBuy = "";
    private String mRealUserName = "";
    private String userId;
    private InputMethodManager manager;
    /**
     * Recording animation frames, indexed by the msg.what values that VoiceRecorder posts to
     * micImageHandler.
     */
    private Drawable[] micImages;
    private EMConversation conversation;
    private PopupWindow mPopup;

    /**
     * 消息体，根据聊天对象的ID来定义
     */
    private String toChatUserId;
    /**
     * Optional alternate chat id. When it is non-empty and differs from toChatUserId, onCreate
     * makes it the effective peer id and keeps the old id as trusteeshipServiceId.
     */
    private String easeMobId;

    private String subItemNum;
    /**
     * Filled from the friend-info response. A phone number that contains '*' is routed through the
     * contact-service call flow in onClick instead of being dialled directly.
     */
    private String phoneNum;
    private String toChatNickName;   // 好友昵称
    private String toChatUserPhoto;    // 好友photo url
    private String orderId;
    private String serviceId;
    /**
     * Original "userId" extra, kept only when easeMobId replaced it. It is appended as
     * serviceUserId to the contact-service request.
     */
    private String trusteeshipServiceId;

    /**
     * Member info keyed by user id, parsed from the "users" object of the friend-info response. It
     * stays null until that response arrives, so every reader checks it for null.
     */
    private HashMap<String, ChatMsgItem> usersMap;

    /**
     * Set only when the effective peer id is exactly "system". It then drives the system banner
     * and the adapter's system-flag index.
     */
    private boolean isShowSystemFlag;

    /**
     * One-shot switch: the first outgoing message of any kind clears it and sends the browsing tag
     * ahead of itself, so the tag goes out at most once per screen instance.
     */
    private boolean isNeedSendFlag;

    private String chatType;

    /**
     * Sub-id returned by the contact-service call. loadCallResult, run from onStart, polls it
     * after the user comes back from the dialer, and clears it once that result has been handled.
     */
    private String callBindSubId;

    /**
     * isShop is true when the friend-info "client" field starts with "DWS". chatCreatetime is both
     * the cutoff for deleting older local messages and the lower bound for the history request.
     */
    private boolean isShop;
    private long chatCreatetime;
    private String greeting;
    private View atLayout;
    private View layoutBottom;
    private View layoutBottom_2;
    private MyCallDialog mCallDialog;
    private Dialog mOpenExchangeDialog;
    private SelectedAddressDialog mAddressDialog;
    private TechFavoriteNotifySettingDialog favoriteNotifyDialog;
    private VoiceRecorder voiceRecorder;

    public String playMsgId;

    /**
     * Emoji resource names "ee_1" to "ee_35"; getGridChildView splits them over two pages.
     */
    private List<String> reslist;

    private TextView tvTitleName;

    public MyChatActivity() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putString("userId", toChatUserId);
        outState.putString("easeMobId", easeMobId);
        outState.putString("subItemNum", subItemNum);

        outState.putString("title", mServiceTitleBuy);
        outState.putString("orderId", orderId);
        outState.putString("chat_type", chatType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.view_bg_6_2, true, R.color.view_bg_6_2);
        setContentView(R.layout.activity_chat);
        // A null bundle means a fresh launch and the extras are read; otherwise the values saved
        // in onSaveInstanceState are used, with the same keys.
        if(savedInstanceState == null) {
            Intent intent = getIntent();
            toChatUserId = intent.getStringExtra("userId");
            easeMobId = intent.getStringExtra("easeMobId");
            subItemNum = intent.getStringExtra("subItemNum");
            mServiceTitleBuy = intent.getStringExtra("title");
            orderId = intent.getStringExtra("orderId");
            chatType = intent.getStringExtra("chat_type");
        }else {
            toChatUserId = savedInstanceState.getString("userId");
            easeMobId = savedInstanceState.getString("easeMobId");
            subItemNum = savedInstanceState.getString("subItemNum");
            mServiceTitleBuy = savedInstanceState.getString("title");
            orderId = savedInstanceState.getString("orderId");
            chatType = savedInstanceState.getString("chat_type");
        }

        // A chat with no peer id cannot open a conversation, so the screen closes; finishNow also
        // opens MainActivity if it is not running.
        if (TextUtils.isEmpty(toChatUserId)){
            finishNow();
            return;
        }

        User user = UserManager.getInstance(this).getUser();
        if (user == null){
            finishNow();
            return;
        }
        userId = user.getUserId();

        // 获取真实姓名
        List<Service1> serviceList = user.getServiceList();
        if (serviceList != null && serviceList.size() > 0) {
            String name = serviceList.get(0).getTitle();
            mRealUserName = MyTextUtil.isEmptyString(name) || "未命名".equals(name) ? user.getNick() : name;
        } else {
            mRealUserName = user.getNick();
        }

        // Starts the login service when the SDK is not initialised or not logged in, but does not
        // wait for it. Later sends call reLogin in case the connection is still down.
        if (!EMClient.getInstance().isSdkInited() || !EMClient.getInstance().isLoggedIn()) {
            EMChatLoginService emChatLoginService = new EMChatLoginService();
            emChatLoginService.startLoginEMChat();
        }

        // Example: userId "123" and easeMobId "abc" give trusteeshipServiceId "123" and
        // toChatUserId "abc". With easeMobId "system" the system flag is also set. The + "" turns
        // a null id into the text "null", although the empty-id check above has already returned
        // by then.
        if (!MyTextUtil.isEmptyString(easeMobId) && !TextUtils.equals(easeMobId, toChatUserId)) {
            trusteeshipServiceId = toChatUserId + "";
            toChatUserId = easeMobId;
            if (TextUtils.equals(toChatUserId, "system")) {
                isShowSystemFlag = true;
            }
        }

        isNeedSendFlag = !MyTextUtil.isEmptyString(mServiceTitleBuy);

        mProgressBarDialog = new MyProgressBarDialog(this);
        mProgressBarDialog.setCountEnabled(true);

        // Order matters: initView binds the views that setUpView configures, setUpView creates the
        // adapter, and loadFriendInfo fills usersMap and chat metadata later, asynchronously.
        initView();

        setUpView();

        loadFriendInfo();
    }

    @Override
    protected void onResume(){
        super.onResume();
        postEvent("MyChatActivity");
        if (null != adapter) {
            adapter.refresh();
        } else {
            finishNow();
        }

        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected void onStart() {
        super.onStart();

        EaseUI.getInstance().setToChatUsername(toChatUserId);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.new_chat_massage");
        filter.addAction("com.android.daoway.refresh_ui_massage");
        myRegisterReceiver(this, mMsgBroadcastReceiver, filter);

        if (isShowSystemFlag) {
            adapter.setSystemFlagIndex(conversation.getAllMessages().size()-1);
        }

        new Handler().postDelayed(this::loadCallResult, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (adapter != null){
            adapter.releaseMedia();
        }

        try {
            if (voiceRecorder != null && voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        setFlagKeepScreenOn(false);
    }

    /**
     * 是否保持屏幕常亮
     * @param value true 保持常亮
     */
    private void setFlagKeepScreenOn(boolean value) {
        Window window = getWindow();
        if (window != null) {
            if (value) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (adapter != null) {
            adapter.removeSystemFlag();
            adapter.releaseMedia();
        }

        EaseUI.getInstance().clearToChatUsername();
        unregisterReceiver(mMsgBroadcastReceiver);
    }

    /**
     * Reports one message as read to the backend, ignoring both the result and any failure. The
     * task id includes the message id, so each read report is its own task.
     */
    public void sendMsgRead(String msgId) {
        User mUser = DaowayApplication.getUser_2();
        if (mUser == null) {
            return;
        }

        String url = DaowayApplication.BASE_URL + "/im/rest/message/read?&id=" + msgId + "&userId=" + DaowayApplication.getUser_2().getUserId();

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "sendMsgRead";

        task.mId =  "sendMsgRead" + msgId;

        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(MyChatActivity.this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
            }
        });
    }

    // 重新登录环信
    private void reLogin() {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        if (!EMClient.getInstance().isSdkInited() ||
                EMClient.getInstance().isConnected() ||
                MyTextUtil.isEmptyString(user.getEaseMobPwd())) {
            return;
        }

        EMClient.getInstance().login(user.getUserId(), user.getEaseMobPwd(), new EMCallBack(  ) {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                loadServerMessages();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        layoutBottom = findViewById(R.id.bar_bottom);
        layoutBottom_2 = findViewById(R.id.bar_bottom_2);

        findViewById(R.id.chat_btn_back).setOnClickListener(this);
        btnTitleShop = findViewById(R.id.chat_btn_menu);
        btnTitleCall = findViewById(R.id.chat_btn_call);
        btnTitleOrder = findViewById(R.id.chat_btn_order);
        btnFavoriteNotice = findViewById(R.id.chat_btn_favorie_notice);
        btnTitleShop.setOnClickListener(this);
        btnTitleCall.setOnClickListener(this);
        btnTitleOrder.setOnClickListener(this);
        btnFavoriteNotice.setOnClickListener(this);

        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);

        mRecyclerView = findViewById(R.id.list);
        // Reverse layout puts adapter position 0 at the bottom. So "scroll to bottom" means
        // position 0, and the last adapter index is the oldest loaded message at the top of the
        // screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);

        sysFlag = findViewById(R.id.tv_system_flag);

        mEditTextContent = (PasteEditText) findViewById(R.id.et_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = (TextView) findViewById(R.id.btn_press_to_speak);
        ViewPager expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        emojiIconContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        loadmorePB = (ProgressBar) findViewById(R.id.pb_load_more);
        btnMore = (ImageButton) findViewById(R.id.btn_more);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        iv_emoticons_checked.setVisibility(View.GONE);
        moreLayout = findViewById(R.id.more_layout);

        buttonSetModeKeyboard.setOnClickListener(this);
        buttonSetModeVoice.setOnClickListener(this);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        buttonSend.setOnClickListener(this);


        atLayout = findViewById(R.id.chat_bottom_at_layout);
        TextView atUser = (TextView)findViewById(R.id.chat_tv_at_user);
        TextView atTech = (TextView)findViewById(R.id.chat_tv_at_tech);
        atUser.setText("@商家");
        atTech.setText("@技师");
        atUser.setOnClickListener(this);
        atTech.setOnClickListener(this);

        tvTitleName = (TextView) findViewById(R.id.chat_text_name);

        // A long press on the title opens the complaint picker. Returning false leaves the event
        // unconsumed.
        tvTitleName.setOnLongClickListener(view -> {
            showFeedbackDialog();
            return false;
        });

        // Fourteen frames, so VoiceRecorder must post msg.what values from 0 to 13 to
        // micImageHandler.
        micImages = new Drawable[] { ContextCompat.getDrawable(this, R.mipmap.record_animate_01),
                ContextCompat.getDrawable(this, R.mipmap.record_animate_02), ContextCompat.getDrawable(this, R.mipmap.record_animate_03),
                ContextCompat.getDrawable(this, R.mipmap.record_animate_04), ContextCompat.getDrawable(this, R.mipmap.record_animate_05),
                ContextCompat.getDrawable(this, R.mipmap.record_animate_06), ContextCompat.getDrawable(this, R.mipmap.record_animate_07),
                ContextCompat.getDrawable(this, R.mipmap.record_animate_08), ContextCompat.getDrawable(this, R.mipmap.record_animate_09),
                ContextCompat.getDrawable(this, R.mipmap.record_animate_10), ContextCompat.getDrawable(this, R.mipmap.record_animate_11),
                ContextCompat.getDrawable(this, R.mipmap.record_animate_12), ContextCompat.getDrawable(this, R.mipmap.record_animate_13),
                ContextCompat.getDrawable(this, R.mipmap.record_animate_14), };

        // 35 emoji names: page one takes indices 0–19 and page two 20–34, and each page ends with
        // an added delete key.
        reslist = getExpressionRes(35);
        List<View> lv = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        lv.add(gv1);
        lv.add(gv2);
        ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(lv);
        expressionViewpager.setAdapter(expressionPagerAdapter);

        // The recorder posts its animation-frame indexes to micImageHandler while recording.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());

        // When the text box gains focus, the keyboard is shown only if the emoji panel is not
        // open, so focusing while picking emoji keeps the panel in place.
        mEditTextContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (iv_emoticons_checked.getVisibility() != View.VISIBLE) {
                    if (moreLayout.getVisibility() == View.VISIBLE) {
                        moreLayout.setVisibility(View.GONE);
                    }
                    showSoftInput();
                    iv_emoticons_normal.setVisibility(View.VISIBLE);
                    iv_emoticons_checked.setVisibility(View.GONE);
                }
                btnMore.setImageResource(R.drawable.type_select_btn);
            }
        });
        mEditTextContent.setOnClickListener(v -> {
            moreLayout.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.GONE);
            btnMore.setImageResource(R.drawable.type_select_btn);
        });

        // Shows the send button only while there is text, and the more button otherwise.
        // showInputEditTextLayout applies the same rule when the input bar is restored.
        mEditTextContent.addTextChangedListener(new MySimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                } else {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setUpView() {
        // Gets or creates (third argument true) the SDK conversation, using chatType to pick group
        // or single. chatType may still change later in loadFriendInfo. If the SDK throws, the
        // screen closes.
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(toChatUserId, TextUtils.equals(chatType, CHAT_TYPE_GROUP) ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        }catch (Exception e) {
            finishNow();
            return;
        }
        if (conversation != null) {
        	// 把此会话的未读数置为0
            conversation.markAllMessagesAsRead();
        }

        // usersMap is still null here; refreshViewData hands the adapter the map once friend info
        // arrives.
        adapter = new MessageAdapter(this, conversation, usersMap);
        // For the system chat, an empty conversation shows the standalone banner; otherwise the
        // adapter marks the last message index as the place for the system flag.
        if(isShowSystemFlag){
            if(conversation.getAllMessages().size() == 0) {
                sysFlag.setVisibility(View.VISIBLE);
            }else {
                sysFlag.setVisibility(View.GONE);
                adapter.setSystemFlagIndex(conversation.getAllMessages().size()-1);
            }
        }

        // 设置adapter
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new ListScrollListener());
        // A shrinking bottom edge, such as when the keyboard opens, scrolls back to the newest
        // message.
        mRecyclerView.addOnLayoutChangeListener( (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom) {
                scrollToBottomPosition();
            }
        });

        // Touching the list hides the keyboard and resets the panels. The panel changes are posted
        // so they run after this touch event has been handled, and returning false still lets the
        // list scroll.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard();
                new Handler().post(() -> {
                    moreLayout.setVisibility(View.GONE);
                    iv_emoticons_normal.setVisibility(View.VISIBLE);
                    iv_emoticons_checked.setVisibility(View.GONE);
                    btnMore.setImageResource(R.drawable.type_select_btn);
                });
            }
            return false;
        });

        // Preloads one page of 20 older messages from the local database, taken before the first
        // message in memory, so the list opens with some history.
        try {
            if (conversation != null) {
                List<EMMessage> allMessages = conversation.getAllMessages();
                if (allMessages != null && !allMessages.isEmpty()) {
                    EMMessage firstMessage = allMessages.get(0);
                    conversation.loadMoreMsgFromDB(firstMessage.getMsgId(), 20);
                    adapter.refresh();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Posted so that the scroll happens after the first layout pass.
        new Handler().post(this::scrollToBottomPosition);

        // -1 means no close state is known yet. Group chats keep their bottom bars unchanged, and
        // single chats show the input bar unless the peer id starts with "notice".
        refreshBottomViewStatus(-1);
    }

    /**
     * 弹出客服投诉选择对话框
     */
    private void showFeedbackDialog(){
        if (usersMap == null) {
            return;
        }
        String[] names=null;
        ArrayList<ChatMsgItem> datas = new ArrayList<>();
        ArrayList<String> feedbackNames=new ArrayList<>();
        for(ChatMsgItem entity:usersMap.values()){
            if(!TextUtils.equals(entity.getUser_id(),userId)&&entity.getFriend_state()==0){
                datas.add(entity);
                feedbackNames.add(String.format("投诉“%s”",entity.getNickname()));
            }
        }

        names=feedbackNames.toArray(new String[]{});

        ActionSheetDialog
                .createBuilder(this)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(names)
                .setCancelableOnTouchOutside(true).setListener(index -> {
                    if (usersMap==null){
                        return;
                    }

                    ChatMsgItem entity=datas.get(index);
                    Intent intent=new Intent(this,FeedbackActivity.class);
                    intent.putExtra("params_str",String.format("投诉账号：%s",entity.getNickname()));
                    startActivity(intent);
                }).show()
        ;
    }

    // 非店铺时不显示店铺和点单
    private boolean isShopDisabled(){
        return TextUtils.isEmpty(serviceId) ||  !isShop;
    }

    /**
     * Fetches member and chat info, then fills usersMap, the title, group or shop status, greeting
     * and bottom-bar state, and finally loads server history. A response with no "data" returns
     * early and skips the history load.
     */
    private void loadFriendInfo() {
        User mUser = DaowayApplication.getUser_2();
        if (mUser == null) {
            return;
        }

        mProgressBarDialog.show();

        String url = DaowayApplication.BASE_URL + "/im/rest/friend/info?friendId=" + toChatUserId + "&userId=" + DaowayApplication.getUser_2().getUserId();

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadFriendInfo";

        task.mId =  "loadFriendInfo";

        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(MyChatActivity.this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
                if (data == null) {
                    return;
                }

                try {
                    JSONObject users = data.optJSONObject("users");
                    if(users != null){
                        // The map is rebuilt from scratch on each response, and refreshViewData
                        // hands it to the adapter.
                        usersMap = GsonFactory.getSingletonGson().fromJson(users.toString(), new TypeToken<HashMap<String, ChatMsgItem>>() {}.getType());
                    }

                    refreshViewData();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject info = data.optJSONObject("info");
                    if (info != null) {
                        chatCreatetime = info.optLong("createtime");
                        phoneNum = info.optString("phone");
                        serviceId = info.optString("service_id");
                        toChatNickName = info.optString("nickname");
                        toChatUserPhoto = info.optString("portrait");
                        String client = info.optString("client");
                        // Client prefix decides the chat kind. "DWGP..." makes a group chat,
                        // "DWS..." makes a shop, and an empty client means a single, non-shop
                        // chat.
                        chatType = !MyTextUtil.isEmptyString(client) && client.startsWith("DWGP") ? CHAT_TYPE_GROUP : CHAT_TYPE_SINGLE;
                        isShop = !MyTextUtil.isEmptyString(client) && client.startsWith("DWS");
                        greeting = info.optString("greeting");

                        tvTitleName.setText(MyTextUtil.getStringDefaultEmpty(toChatNickName));

                        // close is passed to refreshBottomViewStatus, where 1 hides the group
                        // input in favour of the second bottom bar.
                        int close = info.optInt("close");
                        info.optString("ext_id");

                        refreshBottomViewStatus(close);

                        // Deletes local messages older than the chat's creation time, then
                        // refreshes the adapter from the SDK callback.
                        if (chatCreatetime > 0) {
                            EMClient.getInstance().chatManager().deleteMessagesBeforeTimestamp(chatCreatetime, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    if (adapter != null) {
                                        adapter.refresh();
                                    }
                                }

                                @Override
                                public void onError(int code, String error) {

                                }
                            });
                        }
                    }

                    // Runs even when "info" is absent, so the title buttons reflect whatever state
                    // the fields hold.
                    setMenuCallStatus();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                loadServerMessages();
            }

            @Override
            public void onFail(String error_msg, int error_code, boolean isError) {
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }

                MyToast.showToast(MyChatActivity.this, error_msg, isError);
            }
        });
    }

    /**
     * Requests history newer than the later of the saved last-message time and chatCreatetime. For
     * example, saved 1000 and created 1500 give startTime 1500; if both are 0, startTime is left
     * out and the full history is requested.
     */
    private void loadServerMessages() {
        final User mUser = UserManager.getInstance(this).getUser();
        if (mUser == null) {
            return;
        }
        long lastTime = DB.getChatLastMsgTime(this, toChatUserId);
        if (this.chatCreatetime > lastTime) {
            lastTime = this.chatCreatetime;
        }

        mProgressBarDialog.show();

        StringBuilder sbuf = new StringBuilder();
        sbuf.append(DaowayApplication.BASE_URL)
                .append("/im/rest/message/history?userId=")
                .append(mUser.getUserId())
                .append("&friendId=")
                .append(toChatUserId);
        if (lastTime != 0) {
            sbuf.append("&startTime=").append(lastTime);
        }
        String url = sbuf.toString();

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadServerMessages";

        // The task id includes the start time, so requests with different start times are separate
        // tasks.
        task.mId =  "loadServerMessages" + lastTime;

        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(MyChatActivity.this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONArray jArray = result.optJSONArray("data");
                try {
                    parserMsgJSONArray(jArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }

                // isNull(0) is also true for an empty array, so any empty or missing history shows
                // the greeting. getServiceGreeting still checks that the conversation is empty.
                if (jArray == null || jArray.isNull(0)) {
                    getServiceGreeting();
                }
            }

            @Override
            public void onFail(String error_msg, int error_code, boolean isError) {
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }

                MyToast.showToast(MyChatActivity.this, error_msg);
            }
        });
    }

    /**
     * Runs on a new thread. Each history entry already known, either by a matching "sendId"
     * attribute or msg id in memory or by an SDK lookup, is skipped. The rest are rebuilt as SDK
     * messages, inserted, saved and imported. UI work is then posted back to the main thread.
     */
    private void parserMsgJSONArray(final JSONArray jArray){
        if(jArray == null || jArray.length() <= 0){
            return;
        }
        new Thread(() -> {
            if (conversation == null) {
                return;
            }
            List<EMMessage> msgList = new ArrayList<>();
            List<EMMessage> allMessages = conversation.getAllMessages();
            long lastTime = 0;
            for(int i = 0; i < jArray.length(); i++){
                JSONObject json = jArray.optJSONObject(i);
                // Running maximum of create_time. Each rebuilt message is stamped with the largest
                // time seen so far, and the final value is saved as the next start time. For
                // example, times 5, 9, 7 stamp 5, 9, 9 and save 9.
                lastTime = Math.max(json.optLong("create_time"), lastTime);
                String msgId = json.optString("id");
                String sendId = json.optString("send_id");

                boolean isExit = false;
                for (EMMessage msg_t : allMessages) {
                    // getStringAttribute throws when the attribute is absent. The exception is
                    // caught so the msg-id comparison below still runs for that message.
                    try {
                        String sync_id = msg_t.getStringAttribute("sendId");
                        if (!TextUtils.isEmpty(sendId) && TextUtils.equals(sendId, sync_id)) {
                            isExit = true;
                            break;
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(msg_t.getMsgId(), msgId)) {
                        isExit = true;
                        break;
                    }
                }

                if (isExit) {
                    continue;
                }

                EMMessage msg = EMClient.getInstance().chatManager().getMessage(msgId);
                if (msg != null){
                    continue;
                }

                String msgType = json.optString("type");
                String msgContent = json.optString("message");
                String toChatId = json.optString("receiver");
                String fromChatId = json.optString("sender");

                EMMessage message = null;
                EMMessageBody messageBody = null;
                EMMessage.Type type = null;
                // Maps the server type to an SDK body. "text" and "emoji" become text, "audio"
                // becomes voice with its duration taken from "property", "picture" becomes an
                // image, and "video" takes its preview and size from "property". Any other type
                // skips the entry.
                switch (msgType){
                    case "text":
                    case "emoji":
                        type = EMMessage.Type.TXT;
                        messageBody = new EMTextMessageBody(msgContent);
                        break;
                    case "audio":
                        type = EMMessage.Type.VOICE;
                        int duration = 0;
                        String propertyStr = json.optString("property");
                        if(!TextUtils.isEmpty(propertyStr)){
                            try {
                                JSONObject property = new JSONObject(propertyStr);
                                duration = property.optInt("duration", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The remote URL is also used as the local file path, so the body points
                        // at a file path that holds the URL string.
                        messageBody = new EMVoiceMessageBody(new File(msgContent), duration);
                        ((EMVoiceMessageBody)messageBody).setRemoteUrl(msgContent);
                        break;
                    case "picture":
                        type = EMMessage.Type.IMAGE;
                        messageBody = new EMImageMessageBody(new File(msgContent));
                        ((EMImageMessageBody)messageBody).setRemoteUrl(msgContent);
                        ((EMImageMessageBody)messageBody).setThumbnailUrl(msgContent);

                        String propertyStr_2 = json.optString("property");
                        if(!TextUtils.isEmpty(propertyStr_2)){
                            try {
                                JSONObject property_v = new JSONObject(propertyStr_2);
                                int imgWidth = property_v.optInt("width");
                                int imgHeight = property_v.optInt("height");
                                ((EMImageMessageBody)messageBody).setThumbnailSize(imgWidth, imgHeight);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "video":
                        type = EMMessage.Type.VIDEO;
                        messageBody = new EMVideoMessageBody();
                        ((EMVideoMessageBody)messageBody).setRemoteUrl(msgContent);
                        String propertyStr_1 = json.optString("property");
                        if(!TextUtils.isEmpty(propertyStr_1)){
                            try {
                                JSONObject property = new JSONObject(propertyStr_1);
                                ((EMVideoMessageBody)messageBody).setThumbnailUrl(property.optString("preview"));
                                int imgWidth = property.optInt("width");
                                int imgHeight = property.optInt("height");
                                ((EMVideoMessageBody)messageBody).setThumbnailSize(imgWidth, imgHeight);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        // 不支持的消息类型直接跳过
                        continue;
                }

                // Messages sent by the current user become outgoing ones addressed to the
                // receiver. All others become incoming, and only group chats also set the "to" id.
                if (userId.equals(fromChatId)) {
                    message = EMMessage.createSendMessage(type);
                    message.setFrom(fromChatId);
                    message.setTo(toChatId);
                } else {
                    message = EMMessage.createReceiveMessage(type);
                    message.setFrom(fromChatId);
                    if (TextUtils.equals(chatType, CHAT_TYPE_GROUP)) {
                        message.setTo(toChatId);
                    }
                }

                String realSender = json.optString("real_sender");
                if(!MyTextUtil.isEmptyString(realSender)) {
                    message.setAttribute("real_sender", realSender);
                }

                message.setAttribute(MyChatActivity.MSG_IS_REMOTE, true);
                message.addBody(messageBody);

                setEMMessageAttribute(message, fromChatId);

                message.setChatType(TextUtils.equals(chatType, CHAT_TYPE_GROUP) ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
                message.setStatus(EMMessage.Status.SUCCESS);
                message.setMsgId(msgId);
                message.setMsgTime(lastTime);

                // is_read 1 marks the message read and acked; any other value, including a missing
                // field, leaves it unread.
                int is_read = json.optInt("is_read");
                message.setUnread(is_read != 1);
                message.setAcked(is_read == 1);

                msgList.add(message);

                conversation.insertMessage(message);

                EMClient.getInstance().chatManager().saveMessage(message);
            }

            if (!msgList.isEmpty()) {
                EMClient.getInstance().chatManager().importMessages(msgList);
            }

            final long tempLastTime = lastTime;
            // The 100 ms delay runs on the main looper, after all inserts. It saves the new last
            // time, refreshes, scrolls and closes the progress dialog.
            new Handler(getMainLooper()).postDelayed(() -> {
                DB.saveChatLastMsgTime(MyChatActivity.this, toChatUserId, tempLastTime);

                if(adapter != null) {
                    adapter.refresh();
                }
                scrollToBottomPosition();

                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }, 100);
        }).start();
    }


    /**
     * Message 0 scrolls to adapter position 0, which is the newest message in the reversed list.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == 0){
            if (mRecyclerView != null){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
        return false;
    });

    /**
     * Debounced: each call drops any pending scroll and schedules a fresh one 200 ms later, so a
     * burst of calls causes a single scroll.
     */
    public void scrollToBottomPosition() {
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * 隐藏系统消息
     */
    public void hideSysFlag(){
        if(sysFlag != null && sysFlag.getVisibility() != View.GONE){
            sysFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the peer's nickname and portrait and the current user's display name from usersMap
     * when those entries exist, then hands the map to the adapter.
     */
    private void refreshViewData() {

        if(null!=usersMap){
            ChatMsgItem entity=usersMap.get(toChatUserId);
            if(entity!=null){
                toChatNickName=entity.getNickname();
                toChatUserPhoto=entity.getPortrait();
            }
            if(null!= userId){
                entity = usersMap.get(userId);
                if (entity != null) {
                    mRealUserName = entity.getNickname();
                }
            }

        }

        if (null != adapter) {
            adapter.setUsersMap(usersMap);
        }
    }

    /**
     * Group chats react only to a known flag: 1 shows the alternate bottom bar and hides input and
     * the @ bar, and any other value shows them. Single chats show the input bar unless the peer
     * id starts with "notice".
     */
    private void refreshBottomViewStatus(int flag) {
        if (TextUtils.equals(chatType, CHAT_TYPE_GROUP)) {
            if (flag != -1) {
                if (flag == 1) {
                    atLayout.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                    layoutBottom_2.setVisibility(View.VISIBLE);
                } else {
                    atLayout.setVisibility(View.VISIBLE);
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutBottom_2.setVisibility(View.GONE);
                }
            }
        } else if (toChatUserId !=null && !toChatUserId.startsWith("notice")) {
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The call button needs a phone number, a shop chat, and an installed dialer. The dial intent
     * here is built only to check whether a dialer resolves; it is never started.
     */
    private void setMenuCallStatus() {
        if (!MyTextUtil.isEmptyString(phoneNum) && isShop) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345678"));
            if (callIntent.resolveActivity(getPackageManager()) == null) {
                btnTitleCall.setVisibility(View.GONE);
            } else {
                btnTitleCall.setVisibility(View.VISIBLE);
            }
        } else {
            btnTitleCall.setVisibility(View.GONE);
        }

        if(isShopDisabled()){
            btnTitleShop.setVisibility(View.GONE);
            btnTitleOrder.setVisibility(View.GONE);
        }else{
            btnTitleShop.setVisibility(View.VISIBLE);
            btnTitleOrder.setVisibility(View.VISIBLE);
        }

        // The favourite-notice button appears only in the "noticenearby" chat.
        if(TextUtils.equals(toChatUserId, "noticenearby")){
            btnFavoriteNotice.setVisibility(View.VISIBLE);
        }else{
            btnFavoriteNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a local incoming text holding the greeting, with a random UUID as its id, but only when
     * the conversation is still empty and a greeting exists.
     */
    private void getServiceGreeting() {
        if (conversation != null && conversation.getAllMessages().size() <= 0 && !MyTextUtil.isEmptyString(greeting)) {
            try {
                EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                message.setFrom(toChatUserId);
                message.setStatus(EMMessage.Status.SUCCESS);
                message.setTo(UserManager.getInstance(this).getUser().getUserId());
                message.setMsgId(UUID.randomUUID().toString());

                message.addBody(new EMTextMessageBody(greeting));
                setEMMessageAttribute(message, toChatUserId);

                conversation.appendMessage(message);
                adapter.appendMessage(message);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        closePermissionFloatWindow();

        if (requestCode == 180) {
            if (hasAllPermissionsGranted(grantResults)) {
               selectPicFromCamera();
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        }else if(requestCode == 181){
        	if (hasAllPermissionsGranted(grantResults)) {
                selectPicFromLocal();
            } else {
                showMissingPermissionDialog("您未开启存储权限", "点击“去开启” -> 权限 -> 开启存储即可选择");
            }
        }else if(requestCode == 182){
            if (!hasAllPermissionsGranted(grantResults)) {
                showMissingPermissionDialog("您未开启录音权限", "点击“去开启” -> 权限 -> 允许录音即可发送语音");
            }
        }else if(requestCode == 183){
            if (hasAllPermissionsGranted(grantResults)) {
                selectVideoFromCamera();
            } else {
                showMissingPermissionDialog("您未开启相机、录音或存储权限", "点击“去开启” -> 权限 -> 开启存储即可选择");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 102 carries a chosen Community back into the address dialog. It returns early
        // whatever the result code.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK && data != null) {
                Community community = (Community) data.getSerializableExtra("community");
                if (mAddressDialog != null) {
                    mAddressDialog.show(community);
                }
            }
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                if (cameraFile != null && cameraFile.exists())
                    sendPicture(cameraFile.getAbsolutePath());
            } else if(requestCode == REQUEST_CODE_SELECT_VIDEO){
                if (cameraFile != null && cameraFile.exists()) {
                    String videoPath = cameraFile.getAbsolutePath();
                    long duration = getLocatVideoDuration(videoPath);
                    sendVideoByPath(videoPath, duration);
                }
            }else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The MIME type is preferred. Without one, the URI text is checked for
                        // "image" or "video"; a URI that contains neither sends nothing.
                        String type = data.getType();
                        if(type != null){
                            if(type.contains("image")) {
                                sendPicByUri(uri);
                            }else if(type.contains("video")) {
                                sendVideoByUri(uri);
                            }
                        }else {
                            if(uri.toString().contains("image")) {
                                sendPicByUri(uri);
                            }else if(uri.toString().contains("video")) {
                                sendVideoByUri(uri);
                            }
                        }
                    }
                }
            } else {
                // Any other OK result refreshes the list and passes RESULT_OK up, but only if the
                // conversation has messages.
                if(conversation.getAllMessages().size() > 0) {
                    adapter.refresh();
                    setResult(RESULT_OK);
                }
            }
        }
    }

    /**
     * Returns the video length in milliseconds as reported by the media metadata, or 0 when the
     * path is null, unreadable or has no duration. The retriever is released in every case.
     */
    private long getLocatVideoDuration(String path){

        long duration = 0;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                retr.setDataSource(path);
            }
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(time);
        }
        catch (Exception e) {
        	e.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (IOException e) {
            	e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String id = intent.getStringExtra("userId");
        if(TextUtils.equals(toChatUserId, id)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored before the click is logged or handled.
        if (Util.isFastDoubleClick()) {
            return;
        }

        saveClickAction(this.getClass().getSimpleName(), v.getId());

        int id = v.getId();
        if (id == R.id.chat_btn_back) {
            finishNow();
        } else if (id == R.id.btn_take_picture) {
            selectPicFromCamera();
        } else if (id == R.id.btn_video) {
            selectVideoFromCamera();
        } else if (id == R.id.btn_picture) {
            selectPicFromLocal();
        } else if (id == R.id.btn_location) {    // 位置
            if (mAddressDialog == null) {
                mAddressDialog = new SelectedAddressDialog(this, this::sendTextLocation);
            }
            Community mCommunity = CommunityManager.getInstance(this).getCommunity();
            mAddressDialog.show(mCommunity);
        } else if (id == R.id.btn_set_mode_voice) {
            setModeVoice(v);
        } else if (id == R.id.btn_set_mode_keyboard) { // 键盘模式
            setModeKeyboard(v);
        } else if (id == R.id.iv_emoticons_normal) {
            // The keyboard is hidden first, and the emoji panel opens 100 ms later so that the two
            // do not fight for the screen space.
            hideSoftInput();
            new Handler().postDelayed(() -> {
                moreLayout.setVisibility(View.VISIBLE);
                emojiIconContainer.setVisibility(View.VISIBLE);
                btnContainer.setVisibility(View.GONE);
                iv_emoticons_checked.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.GONE);
                btnMore.setImageResource(R.mipmap.type_select_btn_nor);
                showInputEditTextLayout();
                mEditTextContent.requestFocus();
            }, 100);
        } else if (id == R.id.iv_emoticons_checked) { // 隐藏表情面板
            iv_emoticons_checked.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            btnMore.setImageResource(R.mipmap.type_select_btn_nor);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            showInputEditTextLayout();
            mEditTextContent.requestFocus();
            showSoftInput();
        } else if (id == R.id.btn_more) { // 点击更多按钮
            more(v);
        } else if (id == R.id.btn_send) { // 点击发送按钮(发消息)
            Editable content = mEditTextContent.getText();
            if(content != null) {
                sendText(content.toString());
            }

        } else if (id == R.id.chat_tv_at_user) {
            appendTextAt("@商家 ");
        } else if (id == R.id.chat_tv_at_tech) {
            appendTextAt("@技师 ");
        } else if (id == R.id.chat_btn_call) {
            // A phone number with '*' goes through the contact-service dialog, and only when a
            // service id is known. A plain number gets the direct-dial confirm dialog.
            if (!TextUtils.isEmpty(phoneNum)) {
                if (phoneNum.contains("*")) {
                    if (!MyTextUtil.isEmptyString(serviceId)) {
                        showCallDialog(null);
                    }
                    return;
                }
                showCallKefuDialog(phoneNum);
            }
        } else if (id == R.id.chat_btn_menu) {// 点击菜单按钮
            intoServiceDetailsActivity();
        } else if (id == R.id.chat_btn_order) {// 点击订单
            if (!TextUtils.isEmpty(toChatNickName)) {
                Intent intent = new Intent();
                intent.setClass(this, OrderSearchActivity.class);
                intent.putExtra("service_name", toChatNickName);
                startActivity(intent);
            }
        } else if (id == R.id.chat_btn_favorie_notice) {
            loadNoticeInfo();
        }
    }

    /**
     * Restores the text input layout, closes any panel, then appends the @ tag at the end of the
     * current text.
     */
    private void appendTextAt(final String str) {
        moreLayout.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        buttonSetModeKeyboard.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        btnMore.setImageResource(R.drawable.type_select_btn);
        showInputEditTextLayout();
        mEditTextContent.requestFocus();
        mEditTextContent.append(str);
    }

    /**
     * The voice layout is posted after hiding the keyboard, so the views switch once the keyboard
     * request has been made.
     */
    private void setModeVoice(final View view) {
        hideSoftInput();

        new Handler().post(() -> {
            mEditTextContent.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            btnMore.setImageResource(R.mipmap.type_select_btn_nor);
            view.setVisibility(View.GONE);
            buttonSend.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.GONE);
            buttonSetModeKeyboard.setVisibility(View.VISIBLE);
            buttonPressToSpeak.setVisibility(View.VISIBLE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
        });
    }

    private void setModeKeyboard(final View view) {
        showSoftInput();
        moreLayout.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        iv_emoticons_checked.setVisibility(View.GONE);
        btnMore.setImageResource(R.mipmap.type_select_btn_nor);
        showInputEditTextLayout();
        mEditTextContent.requestFocus();
    }

    /**
     * Shows the text box instead of the press-to-speak button, and picks send or more the same way
     * as the text watcher.
     */
    private void showInputEditTextLayout() {
        buttonPressToSpeak.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            buttonSend.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更多
     *
     * @param view
     */
    public void more(View view) {
        if (moreLayout.getVisibility() == View.GONE) {
            hideSoftInput();
            moreLayout.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.GONE);
            btnMore.setImageResource(R.mipmap.chatting_setmode_keyboard_btn_normal);
            mEditTextContent.clearFocus();
        } else {
            if (emojiIconContainer.getVisibility() == View.VISIBLE) {
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
                btnMore.setImageResource(R.mipmap.chatting_setmode_keyboard_btn_normal);
                mEditTextContent.clearFocus();
            } else {
            	mEditTextContent.requestFocus();
            	showSoftInput();
                moreLayout.setVisibility(View.GONE);
                btnMore.setImageResource(R.mipmap.type_select_btn_nor);
            }
        }
        showInputEditTextLayout();
    }

    /**
     * Opens the service detail page for this shop, flagged as opened from chat; non-shop chats do
     * nothing.
     */
    public void intoServiceDetailsActivity() {
        if(isShopDisabled()){
            return;
        }

        Intent serviceDetialsIntent = new Intent();
        serviceDetialsIntent.setClass(this, ServiceDetailsActivity.class);
        serviceDetialsIntent.putExtra("service_id", serviceId);
        serviceDetialsIntent.putExtra("chatActivity", true);
        startActivity(serviceDetialsIntent);
    }

    public void showOpenExchangeDialog(final String msgId ,final String conversionId){
        // Skips missing codes, including the literal text "null". The dialog object is reused, and
        // its content and listeners are set again on each call for the given message and code.
        if(TextUtils.isEmpty(conversionId) || "null".equals(conversionId)){
            return;
        }

        if(mOpenExchangeDialog == null){
            mOpenExchangeDialog = new Dialog(this, R.style.dialog_no_title);
        }
        mOpenExchangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOpenExchangeDialog.setCancelable(false);
        mOpenExchangeDialog.setCanceledOnTouchOutside(false);
        mOpenExchangeDialog.setContentView(R.layout.dialog_chat_open_exchange_layout);
        ImageView imageView = mOpenExchangeDialog.findViewById(R.id.dialog_open_exchange_iv_icon);

        MyImageLoader.getInstance().loadCircleImage(this, toChatUserPhoto, imageView);

        mOpenExchangeDialog.findViewById(R.id.dialog_open_exchange_btn_open)
                .setOnClickListener(v -> loadCouponForConversion(msgId, conversionId));

        mOpenExchangeDialog.findViewById(R.id.dialog_open_exchange_btn_close)
                .setOnClickListener(v -> mOpenExchangeDialog.dismiss());

        Window dialogWindow = mOpenExchangeDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().width = Util.getScreenWidth(this);
        }
        mOpenExchangeDialog.show();
    }

    /**
     * Redeems the code, then on success marks the message and posts the VIP notice; on failure it
     * shows the server's message.
     */
    private void loadCouponForConversion(final String msgId, String code){
        mProgressBarDialog.show();
        UserManager.getInstance(this).findUserConversion(code, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                sendExchangeCodeSuccessMessage(msgId);
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String error_msg, int error_code, boolean isError) {
                MyToast.showToast(MyChatActivity.this, error_msg, isError);
                if(mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }
        });
    }

    /**
     * Sets "received" in the original message's exchangeVip attribute and saves it, sends an
     * "exchange_vip" command that carries the message id, and adds a local, already-read custom
     * VIP notice. Any failure is caught, and the dialog is dismissed either way.
     */
    private void sendExchangeCodeSuccessMessage(String msgId){
        try{
            EMMessage msg = conversation.getMessage(msgId, true);
            JSONObject attributeJson = msg.getJSONObjectAttribute("exchangeVip");
            attributeJson.put("received", true);
            msg.setAttribute("exchangeVip", attributeJson);
            EMClient.getInstance().chatManager().updateMessage(msg);

            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
            EMCmdMessageBody cmdBody = new EMCmdMessageBody("exchange_vip");
            message.setAttribute("messageId", msgId);
            message.setAttribute("realUserName", mRealUserName);
            message.setTo(toChatUserId);
            message.addBody(cmdBody);
            EMClient.getInstance().chatManager().sendMessage(message);

            message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);

            EMCustomMessageBody customMessageBody = new EMCustomMessageBody("vip");

            Map<String, String> params = new HashMap<>();
            params.put("msg", "你已成功兑换为VIP会员");
            customMessageBody.setParams(params);
            message.addBody(customMessageBody);
            message.setTo(toChatUserId);
            message.setStatus(EMMessage.Status.SUCCESS);
            message.setFrom(userId);
            message.setUnread(false);
            message.setAcked(true);

            conversation.appendMessage(message);
            adapter.appendMessage(message);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(mOpenExchangeDialog != null){
            mOpenExchangeDialog.dismiss();
        }
    }

    private void showCallDialog(final String phone){
        mCallDialog = new MyCallDialog(this, phone , this::loadCallContactService);
    }

    /**
     * Asks the backend to connect this user to the service. It adds serviceUserId and orderId only
     * when they are known, dials the phone number it gets back, and keeps the returned subid for
     * loadCallResult.
     */
    private void loadCallContactService(String phone){
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/service/").append(serviceId)
                .append("/contact_service?userId=").append(userId)
                .append("&phone=").append(phone);

        if(!MyTextUtil.isEmptyString(trusteeshipServiceId)){
            sb.append("&serviceUserId=").append(trusteeshipServiceId);
        }
        if(!MyTextUtil.isEmptyString(orderId)){
            sb.append("&orderId=").append(orderId);
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadCallContactService";

        task.mId =  "loadCallContactService";

        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject res = result.optJSONObject("data");
                if (res != null) {
                    String phoneNum = res.optString("phone");
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (callIntent.resolveActivity(getPackageManager()) == null) {
                        MyToast.showToast(MyChatActivity.this, "无法调用拨号界面");
                    } else {
                        callBindSubId = res.optString("subid");
                        startActivity(callIntent);
                    }
                    if(mCallDialog != null){
                        mCallDialog.dismiss();
                    }
                }
                if (mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String error_msg, int error_code, boolean isError) {
                if (mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }
                MyToast.showToast(MyChatActivity.this, error_msg);
            }
        });
    }

    /**
     * Does nothing unless a subid is pending. On success the subid is cleared. On a failure code
     * that DownloadSharedState.isMyCode does not accept, the subid is cleared and the call dialog
     * is built again with the error text; otherwise the subid is kept, so the next onStart polls
     * again.
     */
    private void loadCallResult() {
        if (MyTextUtil.isEmptyString(callBindSubId)) {
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/privacy/" + callBindSubId + "/axb/result";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCallResult";

        task.mId =  "loadCallResult";

        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(MyChatActivity.this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {

                if (mProgressBarDialog != null){
                    mProgressBarDialog.cancel();
                }

                callBindSubId = null;
            }

            @Override
            public void onFail(String error_msg, int error_code, boolean isError) {
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }

                if (!DownloadSharedState.isMyCode(error_code)) {
                    callBindSubId = null;
                    showCallDialog(error_msg);
                } else {
                    MyToast.showToast(MyChatActivity.this, error_msg);
                }
            }
        });
    }

    /**
     * The confirm dialog's positive button opens the dialer for the given number with
     * CALL_REQUEST_CODE, or shows a toast when no dialer exists.
     */
    private void showCallKefuDialog(final String phoneNum) {
        final MyConfirmDialog confirmDialog = new MyConfirmDialog(this);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle(phoneNum);
        confirmDialog.setNegativeButton("取消", null);
        confirmDialog.setPositiveButton("立即拨打", v -> {
            UserManager.getInstance(this).getUser();
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (callIntent.resolveActivity(getPackageManager()) == null) {
                MyToast.showToast(this, "无法调用拨号界面");
            } else {
                startActivityForResult(callIntent, CALL_REQUEST_CODE);
            }
            confirmDialog.dismiss();
        });
    }

    // 从相机拍照
    public void selectPicFromCamera() {
        // Without camera permission the request goes out with code 180, and
        // onRequestPermissionsResult calls this method again once permission is granted.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };

        if (PermissionsChecker.lacksPermissions(this, permissions)) {
            showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
            requestPermissions(permissions, 180);
            return;
        }

        String takePhotoPath = Path.getCachePath(this) + ImageGetter.getPhotoFileName();
        cameraFile = new File(takePhotoPath);
        File tempFile = cameraFile.getParentFile();
        if (tempFile != null){
            tempFile.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri photoURI = FileProvider.getUriForFile(this, "com.android.daoway.fileprovider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            Uri photoURI = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    // 从相机录制视频
    public void selectVideoFromCamera(){
        // The permission set depends on the API level: 34 and up add the video and user-selected
        // media reads, 33 uses READ_MEDIA_IMAGES, and older versions use READ_EXTERNAL_STORAGE.
        // All sets include camera and microphone.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= 34) {
                permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                };
            } else {
                permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES
                };
            }
        } else {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        if (PermissionsChecker.lacksPermissions(this, permissions)) {
            showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
            requestPermissions(permissions, 183);
            return;
        }

        String takePhotoPath = Path.getCachePath(this) + ImageGetter.getVideoFileName();
        cameraFile = new File(takePhotoPath);
        File tempFile = cameraFile.getParentFile();
        if (tempFile != null) {
            tempFile.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri photoURI = FileProvider.getUriForFile(this, "com.android.daoway.fileprovider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            Uri photoURI = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    // 选择相册
    public void selectPicFromLocal() {
        // Gallery permissions by API level, with the same split as the video path but without
        // camera or microphone.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= 34) {
                permissions = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                };
            } else {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        if (PermissionsChecker.lacksPermissions(this, permissions)) {
            showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
            requestPermissions(permissions, 181);
            return;
        }

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .isFilterSizeDuration(true)
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(Path.getCachePath(this)))
                .setSelectorUIStyle(new MyPictureSelectorStyle(this))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            if (media != null){
                                // From API 29 the selected path is used as a content URI and
                                // sorted by whether its text contains "image" or "video". Below
                                // 29, an image/jpeg file is sent as a picture, and any other MIME
                                // type goes to the video path with its duration converted from ms
                                // to seconds.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    Uri mediaUri = Uri.parse(media.getPath());
                                    if (mediaUri != null) {
                                        if (mediaUri.toString().contains("image")) {
                                            sendPicByUri(mediaUri);
                                        } else if (mediaUri.toString().contains("video")) {
                                            sendVideoByUri(mediaUri);
                                        }
                                    }
                                }else {
                                    String realPath = media.getRealPath();
                                    if (TextUtils.equals(media.getMimeType(), "image/jpeg")) {
                                        sendPicture(realPath);
                                    } else {
                                        String themPath = media.getVideoThumbnailPath();
                                        long duration = media.getDuration();
                                        sendVideo(realPath, themPath, (int) (duration / 1000));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 设置消息扩展属性
     * @param message
     */
    private void setEMMessageAttribute(EMMessage message, String friendId) {
        if (TextUtils.equals(chatType, CHAT_TYPE_GROUP)) {
            message.setAttribute("realUserName", toChatNickName);
            message.setAttribute("iconUrl", toChatUserPhoto);
        }else {
            if (usersMap != null) {
                ChatMsgItem entity = usersMap.get(friendId);
                if (entity != null) {
                    message.setAttribute("realUserName", entity.getNickname());
                    message.setAttribute("iconUrl",entity.getPortrait());
                }
            }
        }
    }

    /**
     * Applied to every outgoing message. Adds the sender attributes, the chat type, and a
     * "weichat" JSON of the form {"visitor":{"userNickname":mRealUserName}}.
     */
    private void setCommonMessageAttribute(EMMessage message) {
        setEMMessageAttribute(message, userId);
        message.setChatType(TextUtils.equals(chatType, CHAT_TYPE_GROUP) ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);

        JSONObject jsonObject = new JSONObject();
        JSONObject visitor = new JSONObject();
        try {
            visitor.put("userNickname", mRealUserName);
            jsonObject.put("visitor", visitor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("weichat", jsonObject);
    }

    /**
     * 发送文本消息
     *
     * @param content
     *            message content
     */
    private void sendText(String content) {
        if (!MyTextUtil.isEmptyString(content)) {

            reLogin();

            // 首条送达消息的时候传递标题和item_num
            if (isNeedSendFlag) {
                isNeedSendFlag = false;
                sendSystemTag(mServiceTitleBuy, subItemNum);
            }

            EMMessage message = EMMessage.createTextSendMessage(content, toChatUserId);
            setCommonMessageAttribute(message);

            conversation.appendMessage(message);
            adapter.appendMessage(message);
            scrollToBottomPosition();

            mEditTextContent.setText("");

            setResult(RESULT_OK);
        }
    }

    private void sendTextLocation(Community community) {
        String city = MyTextUtil.getStringDefaultEmpty(community.getCity());
        String area = MyTextUtil.getStringDefaultEmpty(community.getArea());
        String name = MyTextUtil.getStringDefaultEmpty(community.getName());

        // Example: city "A", area "B", name "C" give "我的位置：A BC". The fixed prefix means the
        // length check below never fails.
        String content = String.format("我的位置：%s %s%s", city, area, name);

        if (content.length() > 0) {

            reLogin();

            // 首条送达消息的时候传递标题和item_num
            if (isNeedSendFlag) {
                isNeedSendFlag = false;
                sendSystemTag(mServiceTitleBuy, subItemNum);
            }

            EMMessage message = EMMessage.createTextSendMessage(content, toChatUserId);
            setCommonMessageAttribute(message);

            // add lat, lng
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lat", community.getLat());
                jsonObject.put("lng", community.getLng());
                jsonObject.put("city", city);
                jsonObject.put("area", area);
                jsonObject.put("name", name);
                jsonObject.put("addr", community.getAddr());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.setAttribute("addressInfo", jsonObject);

            conversation.appendMessage(message);
            adapter.appendMessage(message);
            scrollToBottomPosition();

            mEditTextContent.setText("");

            setResult(RESULT_OK);
        }
    }

    private void sendSystemTag(String title, String item_num) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        EMMessage message = EMMessage.createTextSendMessage(String.format("{ 我正在浏览:【%s】%s }", title, MyTextUtil.getStringDefaultEmpty(item_num)),
                toChatUserId);
        setCommonMessageAttribute(message);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (adapter != null) {
                    adapter.sendMessageToPc(message);
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送语音
     *
     * @param filePath
     * @param fileName
     * @param length
     * @param isResend
     */
    private void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        File fn = new File(filePath);
        if (!fn.exists()) {
            return;
        }

        try {
            reLogin();

            // 首条送达消息的时候传递标题和item_num
            if (isNeedSendFlag) {
                isNeedSendFlag = false;
                sendSystemTag(mServiceTitleBuy, subItemNum);
            }

            final EMMessage message = EMMessage.createVoiceSendMessage(filePath, Integer.parseInt(length),
                        toChatUserId);
            setCommonMessageAttribute(message);

            conversation.appendMessage(message);
            adapter.appendMessage(message);
            scrollToBottomPosition();

            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送图片
     *
     * @param filePath
     */
    private void sendPicture(final String filePath) {
        reLogin();
        // 首条送达消息的时候传递标题和item_num
        if (isNeedSendFlag) {
            isNeedSendFlag = false;
            sendSystemTag(mServiceTitleBuy, subItemNum);
        }

        EMMessage message = EMMessage.createImageSendMessage(filePath, false, toChatUserId);
        setCommonMessageAttribute(message);

        conversation.appendMessage(message);
        adapter.appendMessage(message);
        scrollToBottomPosition();

        setResult(RESULT_OK);
    }

    /**
     * 发送图片
     *
     * @param fileUri
     */
    private void sendPicture(final Uri fileUri) {
        reLogin();
        // 首条送达消息的时候传递标题和item_num
        if (isNeedSendFlag) {
            isNeedSendFlag = false;
            sendSystemTag(mServiceTitleBuy, subItemNum);
        }

        EMMessage message = EMMessage.createImageSendMessage(fileUri, false, toChatUserId);
        setCommonMessageAttribute(message);

        conversation.appendMessage(message);
        adapter.appendMessage(message);
        scrollToBottomPosition();

        setResult(RESULT_OK);
    }

    /**
     * 发送视频消息
     */
    private void sendVideo(String localPath, String thumbPath, int videoLength) {
        File file = new File(localPath);
        if (!file.exists()) {
            return;
        }

        String videoCompressPath = Path.getFilePath(this) + "/videoCompress";
        File videoCompressPath_1 = new File(videoCompressPath);
        videoCompressPath_1.mkdirs();

        String release_video_compress_path = videoCompressPath + "/" + file.getName();

        myVideoCompress(localPath, release_video_compress_path, thumbPath, videoLength);
    }

    /**
     * Compression reports through the progress dialog, where percent is truncated to an int. Only
     * a successful compression leads to sendVideo2 with the compressed path; a failure shows
     * "压缩失败" (compression failed).
     */
    private void myVideoCompress(String srcPath, String desPath, String thumbPath, int videoLength) {
        VideoCompress.compressVideoLow(srcPath, desPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                showUploadProgressPercentDialog("视频压缩中");
            }

            @Override
            public void onSuccess() {
                cancelUploadProgressPercentDialog();
                sendVideo2(desPath, thumbPath, videoLength);
            }

            @Override
            public void onFail() {
                cancelUploadProgressPercentDialog();
                MyToast.showDialog(MyChatActivity.this, "压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                setUploadProgressPercent((int) percent);
            }
        });
    }

    /**
     * Sends the compressed file with the given thumbnail, and a length in seconds. A missing
     * output file returns silently.
     */
    private void sendVideo2(String desPath, String thumbPath, int videoLength) {
        File file = new File(desPath);
        if (!file.exists()) {
            return;
        }
        try {
            // 首条送达消息的时候传递标题和item_num
            if (isNeedSendFlag) {
                isNeedSendFlag = false;
                sendSystemTag(mServiceTitleBuy, subItemNum);
            }

            EMMessage message = EMMessage.createVideoSendMessage(desPath, thumbPath, videoLength,
                    toChatUserId);
            setCommonMessageAttribute(message);

            conversation.appendMessage(message);
            adapter.appendMessage(message);
            scrollToBottomPosition();

            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the URI to a file path, and sends only when the path is non-empty and
     * checkPictureIsDamage returns true; otherwise a centred toast says the picture cannot be
     * read.
     */
    private void sendPicByUri(Uri selectedImage) {
        String filePath = BitmapUtil.getRealPathFromURI(this, selectedImage);
        if (!TextUtils.isEmpty(filePath) && BitmapUtil.checkPictureIsDamage(this, filePath)) {
            sendPicture(filePath);
        } else {
            Toast toast =  Toast.makeText(this, "图片无法识别！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void sendVideoByUri(Uri data){
        long duration = 0;
        String filePath = null;
        if(data != null){
            try {
                // Reads the file path and duration (ms) from the content provider. When the
                // provider gives no duration, it is read from the file itself.
                String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                Cursor cursor = getContentResolver().query(data, filePathColumn, null,null, null);
                if (cursor!=null && cursor.moveToFirst()) {
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                }
                if(cursor != null){
                    cursor.close();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(!MyTextUtil.isEmptyString(filePath) && duration == 0){
            duration = getLocatVideoDuration(filePath);
        }

        sendVideoByPath(filePath, duration);
    }

    /**
     * Needs a path and a non-zero duration in milliseconds. It writes a JPEG thumbnail named
     * "thvideo" plus the current time, using an app icon if no frame can be extracted, recycles
     * the bitmap, and passes the duration on in whole seconds (12500 ms gives 12).
     */
    private void sendVideoByPath(String filePath, long duration) {
        if (!MyTextUtil.isEmptyString(filePath) && duration != 0) {
            File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
            FileOutputStream fos = null;
            Bitmap bitmap = null;
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (filePath != null) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(filePath, 3);
                }

                if (bitmap == null) {
                    EMLog.d("chatactivity", "problem load video thumbnail bitmap,use default icon");
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_panel_video_icon);
                }
                fos = new FileOutputStream(file);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            sendVideo(filePath, file.getAbsolutePath(), (int) (duration / 1000));
        }
    }

    /**
     * 重发消息
     *
     * @param msgId
     */
    public void resendMessage(String msgId) {

        reLogin();

        if (adapter == null) {
            return;
        }

        List<EMMessage> msgLists = adapter.getMessageLists();
        if (msgLists == null) {
            return;
        }

        for (int i = 0; i < msgLists.size(); i++) {
            EMMessage mMessage = msgLists.get(i);
            if (TextUtils.equals(mMessage.getMsgId(), msgId)) {
                mMessage.setStatus(EMMessage.Status.CREATE);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 获取表情
     *
     * @param page
     * @return
     */
    private View getGridChildView(int page) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (page == 1) {
            list.addAll(reslist.subList(0, 20));
        } else if (page == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener((parent, view1, position, id) -> {
            String filename = expressionAdapter.getItem(position);
            try {
                // 文字输入模式
                if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
                    // 删除文字或者表情
                    if (filename != null) {
                        if (!filename.equals("delete_expression")) {
                            String key = SmileUtils.keyMap.get(filename);
                            Spannable spanny = SmileUtils.getSmiledText(this,
                                    key, true);
                            // 格式化后的内容添加到输入框
                            mEditTextContent.append(spanny);
                        } else {
                            mEditTextContent.handleDeleteMention();
                        }
                    }
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    /**
     * 获取表情资源名称列表
     *
     * @param counts
     * @return
     */
    public List<String> getExpressionRes(int counts) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= counts; x++) {
            String filename = "ee_" + x;

            reslist.add(filename);

        }
        return reslist;

    }

    /**
     * Fires 60 s after recording starts. If the button is still pressed, it stops the recording
     * and sends it like a release would, so one clip never runs past that limit.
     */
    private Handler voiceHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 0 && buttonPressToSpeak != null
                    && buttonPressToSpeak.isPressed()){
                isSpeakPressed = false;
                buttonPressToSpeak.setText(getResources().getString(R.string.button_pushtotalk));
                if (recordingContainer != null){
                    recordingContainer.setVisibility(View.INVISIBLE);
                }
                try {
                    int length = voiceRecorder.stopRecoding();
                    if (length > 0) {
                        sendVoice(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(toChatUserId),
                                Integer.toString(length), false);
                    } else {
                        MyToast.showToast(getApplicationContext(), "录音时间太短");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showToast(MyChatActivity.this, "发送失败，请检测服务器是否连接");
                }
                setFlagKeepScreenOn(false);
            }
            return false;
        }
    });

    /**
     * Shows the animation frame whose index the recorder posts as msg.what.
     */
    private Handler micImageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 切换msg切换图片
            micImage.setImageDrawable(micImages[msg.what]);
            return false;
        }
    });

    // 按住说话listener
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    String[] permissions = new String[] {
                            Manifest.permission.RECORD_AUDIO
                    };
                    if (PermissionsChecker.lacksPermissions(MyChatActivity.this, permissions)) {
                        showPermissionFloatWindow("请允许到位使用“录音”权限", "允许使用麦克风，可支持语音输入，会更方便哟~");
                        requestPermissions(permissions, 182);
                        // Returning false after the permission request leaves the gesture
                        // unconsumed, so the user has to press again once permission is granted.
                        return false;
                    }
                    try {
                        isSpeakPressed = true;
                        buttonPressToSpeak.setText(getResources().getString(R.string.button_loosentosend));

                        adapter.releaseMedia();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);

                        voiceRecorder.startRecording(null, toChatUserId, getApplicationContext());
                        setFlagKeepScreenOn(true);
                        // The pending 60 s auto-send is removed on up, cancel, or a failed start,
                        // so it only fires for a press that is still held.
                        voiceHandler.sendEmptyMessageDelayed(0, 60*1000);   // 说话超过60秒自动发送
                        return true;
                    } catch (Exception e) {
                    	voiceHandler.removeMessages(0);

                    	e.printStackTrace();
                        isSpeakPressed = false;
                        buttonPressToSpeak.setText(getResources().getString(R.string.button_pushtotalk));
                        if (voiceRecorder != null) {
                            voiceRecorder.discardRecording();
                        }
                        recordingContainer.setVisibility(View.INVISIBLE);
                        MyToast.showToast(MyChatActivity.this, "无录音权限");
                        setFlagKeepScreenOn(false);
                        return false;
                    }
                case MotionEvent.ACTION_UP:
                    voiceHandler.removeMessages(0);

                    if(isSpeakPressed) {
                        isSpeakPressed = false;
                        buttonPressToSpeak.setText(getResources().getString(R.string.button_pushtotalk));

                        recordingContainer.setVisibility(View.INVISIBLE);
                        // Releasing above the button's top edge throws the clip away; releasing
                        // anywhere else stops the recording and sends it if it is longer than
                        // zero.
                        if (event.getY() < 0) {
                            // discard the recorded audio.
                            voiceRecorder.discardRecording();
                        } else {
                            // stop recording and send voice file
                            try {
                                int length = voiceRecorder.stopRecoding();
                                if (length > 0) {
                                    sendVoice(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(toChatUserId),
                                            Integer.toString(length), false);
                                } else {
                                    MyToast.showToast(getApplicationContext(), "录音时间太短");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setFlagKeepScreenOn(false);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                // Extra-pointer events fall through to return false and leave the
                // recording untouched.
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                // Cancel and any other action stop the timer and discard the recording.
                case MotionEvent.ACTION_CANCEL:
                default: {
                    voiceHandler.removeMessages(0);
                    isSpeakPressed = false;
                    buttonPressToSpeak.setText(getResources().getString(R.string.button_pushtotalk));
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                    setFlagKeepScreenOn(false);
                    break;
                }
            }
            return false;
        }
    }

    /**
     * Hides the keyboard from the currently focused view, unless the window's soft input mode is
     * already SOFT_INPUT_STATE_HIDDEN. Any exception is only logged.
     */
    private void hideKeyboard() {
        try {
            if ((getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getCurrentFocus() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getTrusteeshipServiceId() {
        return trusteeshipServiceId;
    }

    /**
     * In the reversed list the last index is the oldest loaded message, shown at the top. When
     * scrolling stops with that row fully visible, one page of older messages before it is loaded.
     * For example, with a page size of 20, getting 7 back refreshes the list and turns
     * haveMoreData off.
     */
    private class ListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (lm != null) {
                    int position = lm.findLastCompletelyVisibleItemPosition();
                    int lastIndex = adapter.getItemCount() - 1;
                    if (position == lastIndex) {
                        if (!isloading && haveMoreData) {
                            loadmorePB.setVisibility(View.VISIBLE);

                            List<EMMessage> messages;
                            try{
                                messages = conversation.loadMoreMsgFromDB(adapter.getItem(lastIndex).getMsgId(), pagesize);
                            }catch (Exception e) {
                                loadmorePB.setVisibility(View.GONE);
                                return;
                            }
                            if (messages.size() != 0) {
                                adapter.refresh();
                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }

                            loadmorePB.setVisibility(View.GONE);
                            isloading = false;

                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (moreLayout != null && moreLayout.getVisibility() == View.VISIBLE) {
                    moreLayout.setVisibility(View.GONE);
                    iv_emoticons_normal.setVisibility(View.VISIBLE);
                    iv_emoticons_checked.setVisibility(View.GONE);
                } else {
                    finishNow();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Starts MainActivity first when the base class reports it is not created, so finishing this
     * screen still leaves the app's main screen behind it.
     */
    private void finishNow() {
        if (!mainActivityIsCreate) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
        }
        finish();
    }

    /**
     * Refreshes the adapter on the UI thread and selects the last message.
     */
    private void refreshUIWithNewMessage() {
        runOnUiThread(() -> {
            // 刷新ui
            adapter.refreshSelectLast();
        });
    }

    /**
     * A new message refreshes the list and, 500 ms later, reports the "msgId" extra as read. A
     * refresh broadcast only reloads the list.
     */
    private BroadcastReceiver mMsgBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // 接收新消息
                if ("com.android.daoway.new_chat_massage".equals(action)) {
                    refreshUIWithNewMessage();

                    new Handler().postDelayed(() -> sendMsgRead(intent.getStringExtra("msgId")), 500);
                } else if ("com.android.daoway.refresh_ui_massage".equals(action)) {
                    runOnUiThread(() -> adapter.refresh());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Loads the user's favourite-notice settings and shows them in a dialog that is created only
     * when needed. The callback passed to the dialog clears the field, so a later load builds a
     * fresh dialog.
     */
    private void loadNoticeInfo() {
        User mUser = DaowayApplication.getUser_2();
        if (mUser == null) {
            return;
        }

        showProgressDialog();

        String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/user/" + mUser.getUserId() + "/notice/info";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadNoticeInfo";

        task.mId = "loadNoticeInfo";

        DownloadCenter.getInstance(MyChatActivity.this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject res = result.optJSONObject("data");
                if (res != null) {
                    int isNotice = res.optInt("isNotice");
                    int noticeDistance = res.optInt("noticeDistance");
                    if (favoriteNotifyDialog == null) {
                        favoriteNotifyDialog = new TechFavoriteNotifySettingDialog(MyChatActivity.this
                                , view -> favoriteNotifyDialog = null);
                    }
                    favoriteNotifyDialog.setData(isNotice, noticeDistance);
                    favoriteNotifyDialog.showDialog();
                }
                cancelProgressDialog();
            }

            @Override
            public void onFail(String error_msg, int error_code, boolean isError) {
                cancelProgressDialog();
                MyToast.showToast(MyChatActivity.this, error_msg, isError);
            }
        });
    }
}
