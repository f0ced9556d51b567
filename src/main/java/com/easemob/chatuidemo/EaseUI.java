/*
 * Initializes the Hyphenate chat client once through a lazily created singleton and registers one
 * global message listener that decides how each incoming message is surfaced. A message from or to
 * the open conversation only plays a tone; any other message either shows an in-app banner when
 * the app process is in the foreground or is passed to the notifier's onNewMsg. Every received
 * message and every read or delivery receipt is also announced with a broadcast limited to this
 * package, so screens can refresh. Command messages update a stored VIP-card message or forward
 * order ids. The banner is one view added through WindowManager on the current activity, kept in a
 * single ViewHolder and closed by delayed Handler messages unless it is being touched.
 */
package com.easemob.chatuidemo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.bean.ChatMsgItem;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class EaseUI {
	private final static String TAG = EaseUI.class.getSimpleName();
	private Context appContext = null;

	private boolean sdkInited = false;

	private EaseNotifier notifier = null;
    /**
     * What codes the Handler accepts: SHOW carries the message id in obj, and CLOSE is always
     * scheduled with a delay after any pending CLOSE is removed, so at most one close is waiting
     * at a time.
     */
    private static final int HANDLER_MESSAGE_SHOW_WINDOW = 0x00;
    private static final int HANDLER_MESSAGE_CLOSE_WINDOW = 0x02;
    private WindowManager windowManager;
    private WindowManager.LayoutParams wmParams;
    /**
     * Id of the conversation currently open; while it is null no received message matches it, so
     * every message takes the banner or notification path.
     */
    private String toChatUsername;
    /**
     * Broadcast action names; every send sets the package so only this app receives them.
     */
    public static final String NEW_CHAT_MASSAGE = "com.android.daoway.new_chat_massage";
    public static final String REFRESH_UI_MASSAGE = "com.android.daoway.refresh_ui_massage";

    private ViewHolder mViewHolder;
    /**
     * Caches the views of one inflated banner. isDarkMode records the theme at inflation and is
     * compared on every show to decide whether to inflate again; isShow tracks whether rootView is
     * attached to the WindowManager, which selects add or update and guards removal.
     */
    private static class ViewHolder{

    	boolean isDarkMode;
		boolean isShow;  //是否悬浮显示
		boolean isTouch; //是否触摸  触摸的时候不自动关闭悬浮窗
        //icon 名称 时间
        View commonLayout;
        ImageView ivIcon;
        TextView tvName;
        TextView tvTime;
        TextView tvDesc;
        TextView tvReply;
        View invitedLayout; //邀请状态
        View btnLayout;  //按钮

        //邀约
        ImageView iv_p_pic;
        TextView tv_p_name;
        TextView tv_p_desc;
        TextView tv_p_price;
        TextView tv_p_shop;

        View rootView;
    }

    public void setToChatUsername(String toChatUsername) {
        this.toChatUsername = toChatUsername;
    }

    public void clearToChatUsername() {
        this.toChatUsername = null;
    }

    public String getToChatUsername() {
	    return toChatUsername;
    }

	/**
	 * The no-Looper Handler constructor binds to the Looper of the thread that first calls
	 * getInstance, so banner building and closing run on that thread whatever thread posts to it.
	 */
	private final Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case HANDLER_MESSAGE_SHOW_WINDOW:
					try {
						// Only the id travels in the Message; the message is read again from the
						// chat manager's store. Failures are caught so the close timer below is
						// still armed.
						String messageId = (String) msg.obj;
						EMMessage message = EMClient.getInstance().chatManager().getMessage(messageId);
						showFloatWindow(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(mHandler.hasMessages(HANDLER_MESSAGE_CLOSE_WINDOW)){
						mHandler.removeMessages(HANDLER_MESSAGE_CLOSE_WINDOW);
					}
					// Resets the auto-close: if a second message arrives 2 s after the first, the
					// banner stays until 5 s after the second.
					mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CLOSE_WINDOW, 5000);
					break;
				case HANDLER_MESSAGE_CLOSE_WINDOW:
					closeFloatWindow();
					break;
				default:
					break;
			}
			return false;
		}
	});

	private boolean isNeedPush;

	private EaseUI() {
		// Read once at construction; checkIsNeedPush currently returns true.
		isNeedPush = checkIsNeedPush();
	}

	public boolean isNeedPush(){
		return isNeedPush;
	}

	/**
	 * hold the instance of EaseUI
	 */
	private static EaseUI instance = null;

	/**
	 * Lazy singleton guarded by the class lock, so concurrent first calls create one instance.
	 */
	public static synchronized EaseUI getInstance() {
		if (instance == null) {
			instance = new EaseUI();
		}
		return instance;
	}

	/**
	 * init EaseUI
	 *
	 * @param context
	 * @param options
	 * @return true if initialized successfully
	 */
	public synchronized boolean init(Context context, EMOptions options) {
		// A repeated call returns early, so the listener is registered only once and the first
		// context is kept.
		if (sdkInited) {
			return true;
		}
		appContext = context;
		// Without caller options, the defaults from initChatOptions are used.
		if(options == null){
			EMClient.getInstance().init(context, initChatOptions());
		}else{
			EMClient.getInstance().init(context, options);
		}

		//init notifier
		initNotifier();
		//register global message listener
		registerMessageListener();

		sdkInited = true;
		return true;
	}

	/**
	 * Defaults used when init gets null options: invitations are not accepted automatically, read
	 * acks are required and delivery acks are off. Subclasses may override it.
	 */
	protected EMOptions initChatOptions() {
		Log.d(TAG, "init HuanXin Options");
		EMOptions options = new EMOptions();
		// set if accept the invitation automatically
		options.setAcceptInvitationAlways(false);
		options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
		return options;
	}

	/**
	 * init notifier
	 */
	void initNotifier(){
		// createNotifier is the hook for a custom notifier; init then gives it the application
		// context.
		notifier = createNotifier();
		notifier.init(appContext);

	}

	/**
	 * True only when a running process whose name equals the package name has
	 * IMPORTANCE_FOREGROUND; a null process list counts as background. Needs init to have set
	 * appContext.
	 */
	private boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) appContext.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = appContext.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * set global listener
	 */
	private void registerMessageListener() {
		EMMessageListener messageListener = new EMMessageListener() {
			@Override
			public void onMessageReceived(List<EMMessage> messages) {
				// Each message takes exactly one of three paths: tone only for the open
				// conversation, banner plus tone when in the foreground, or onNewMsg when in the
				// background.
				for (EMMessage message : messages) {
					if(message.getFrom().equals(toChatUsername)
							||message.getTo().equals(toChatUsername)
							|| message.conversationId().equals(toChatUsername)){  //同一个人发来的消息 或 当前正在聊天的是这个人  显示 并通知
						getInstance().getNotifier().vibrateAndPlayTone(message);
					}else{
						if(isAppOnForeground()){
							// Only the message id is posted; the Handler rebuilds the banner and
							// arms the 5 s close.
							Message msg = mHandler.obtainMessage(HANDLER_MESSAGE_SHOW_WINDOW);
							msg.obj = message.getMsgId();
							mHandler.sendMessage(msg);

							EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
						}else{
							getInstance().getNotifier().onNewMsg(message);
						}
					}
                    // Sent for every received message whichever path it took, with the message id
                    // as the msgId extra.
                    String msgId = message.getMsgId();
                    Intent intent = new Intent(NEW_CHAT_MASSAGE);
                    intent.putExtra("msgId",msgId);
                    intent.setPackage(appContext.getPackageName());
                    appContext.sendBroadcast(intent);
				}
			}

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                //刷新界面
			    Intent intent = new Intent(REFRESH_UI_MASSAGE);
                intent.setPackage(appContext.getPackageName());
                appContext.sendBroadcast(intent);
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
				//刷新界面
				Intent intent = new Intent(REFRESH_UI_MASSAGE);
				intent.setPackage(appContext.getPackageName());
				appContext.sendBroadcast(intent);
            }

            @Override
			public void onCmdMessageReceived(List<EMMessage> messages) {
				// Each command message first goes to the ding ack helper, then to the action
				// dispatch in checkSendLinquMsg.
				for (EMMessage message : messages) {
					EaseDingMessageHelper.get().handleAckMessage(message);
					checkSendLinquMsg(message);
				}
			}

			@Override
			public void onMessageRecalled(List<EMMessage> messages) {
			}

			@Override
			public void onMessageChanged(EMMessage message, Object change) {
			}
		};
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}

	/**
	 * Expects a command-type message, as passed in by onCmdMessageReceived, and dispatches on its
	 * action string; an unknown action does nothing.
	 */
	public void checkSendLinquMsg(EMMessage message) {
		EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
		final String action = cmdMsgBody.action();//透传的消息
		if(TextUtils.equals(action, "exchange_vip")){
			try {
				// For exchange_vip the messageId attribute names the stored message holding the
				// card. A missing attribute, an unknown id or a missing exchangeVip object throws
				// and skips every later step.
				String messageId = message.getStringAttribute("messageId");
				//将原消息标记为已领取 并更新

				EMMessage sourceMessage = EMClient.getInstance().chatManager().getMessage(messageId);
				JSONObject jsonObject = sourceMessage.getJSONObjectAttribute("exchangeVip");
				// Sets received to true in the card JSON and writes it back with updateMessage, so
				// the stored card shows as claimed.
				jsonObject.put("received", true);  //已经领取

				sourceMessage.setAttribute("exchangeVip", jsonObject);
				EMClient.getInstance().chatManager().updateMessage(sourceMessage);

				//发送 已领取 消息
				EMMessage lingquMsg = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
				EMCustomMessageBody txtBody = new EMCustomMessageBody("vip");
				Map<String, String> params = new HashMap<String, String>();
				// Falls back to the cmd sender's user name when the cmd message has no realUserName
				// attribute.
				String name = message.getFrom();
				try {
					name = message.getStringAttribute("realUserName");
				} catch (Exception e) {
					e.printStackTrace();
				}
				params.put("msg", name +  " 领取了你的VIP会员卡");
				txtBody.setParams(params);

				lingquMsg.addBody(txtBody);
				// Direction is reversed: the notice is addressed to the command's sender and comes
				// from its recipient, so it appears in the same conversation as sent by the local
				// side.
				lingquMsg.setTo(message.getFrom());
				lingquMsg.setStatus(EMMessage.Status.SUCCESS);
				lingquMsg.setFrom(message.getTo());
				// One millisecond after the command so it sorts directly after it; SUCCESS, read
				// and acked, so it shows no pending state or unread badge.
				lingquMsg.setMsgTime(message.getMsgTime() + 1);
				lingquMsg.setUnread(false);
				lingquMsg.setAcked(true);

				// Only stored locally with saveMessage; it is not sent over the network.
				EMClient.getInstance().chatManager().saveMessage(lingquMsg);

				//刷新列表
				Intent intent = new Intent(REFRESH_UI_MASSAGE);
				intent.setPackage(appContext.getPackageName());
				appContext.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(TextUtils.equals(action, "refresh")){
			// refresh and zhuanche both forward the orderId attribute, each to its own
			// order-detail refresh action; if the attribute is missing, the exception is logged
			// and no broadcast is sent.
			try {
				String orderId = message.getStringAttribute("orderId");

				Intent intent = new Intent("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH");
				intent.putExtra("orderId",orderId);
				intent.setPackage(appContext.getPackageName());
				appContext.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(TextUtils.equals(action, "zhuanche")){

			try {
				String orderId = message.getStringAttribute("orderId");
				Intent intent = new Intent("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH_Track");
				intent.putExtra("orderId",orderId);
				intent.setPackage(appContext.getPackageName());
				appContext.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * create EaseNotifier
	 * to override this method if need
	 * @return
	 */
	protected EaseNotifier createNotifier(){
		return new EaseNotifier();
	}

	public EaseNotifier getNotifier(){
		return notifier;
	}

	/**
	 * Does nothing when there is no message, no current activity or no logged-in user, or when the
	 * logged-in user is the sender. It does not arm the close timer; the Handler does that after
	 * calling it.
	 */
	public void showFloatWindow(EMMessage message) {
		Activity activity = DaowayApplication.getInstance().currActivity;
		if(message == null || activity == null){
			return;
		}
		User user = DaowayApplication.getUser_2();
		if(user != null) {
			if (!TextUtils.equals(user.getUserId(), message.getFrom())) {  //不是自己发的 自己发的不显示浮动窗口
				if(mViewHolder != null){
				    // A theme change needs a new inflation. The attached old view is removed
				    // first, or it would stay on screen with nothing referencing it; the new
				    // holder starts with isShow false, so it is added.
				    if(DarkModeUtils.isDarkMode(activity) != mViewHolder.isDarkMode){  //夜间之间切换 需要重新创建view
						if(mViewHolder.isShow){
							try { windowManager.removeView(mViewHolder.rootView); } catch (Exception e) { e.printStackTrace(); }
						}
						mViewHolder = createWindowView(activity);
					}
				}else{
					mViewHolder = createWindowView(activity);
				}

                setConvertView(mViewHolder,message);
				initFloatWindowParams(activity);
			}
		}
	}

	/**
	 * Same flow for a chat list item. The sender id is self_id for client groups and friend_id
	 * otherwise. This path arms its own 5 s close because it is not called from the Handler.
	 */
	public void showFloatWindow(ChatMsgItem item) {
		Activity activity = DaowayApplication.getInstance().currActivity;
		if(item == null || activity == null){
			return;
		}
		User user = DaowayApplication.getUser_2();
        String friend_id = item.isClientGroup()?item.getSelf_id():item.getFriend_id();
		if(user != null) {
			if (!TextUtils.equals(user.getUserId(), friend_id)) {  //不是自己发的 自己发的不显示浮动窗口
				if(mViewHolder != null){
				    if(DarkModeUtils.isDarkMode(activity) != mViewHolder.isDarkMode){  //夜间之间切换 需要重新创建view
						if(mViewHolder.isShow){
							try { windowManager.removeView(mViewHolder.rootView); } catch (Exception e) { e.printStackTrace(); }
						}
						mViewHolder = createWindowView(activity);
					}
				}else{
					mViewHolder = createWindowView(activity);
				}

                setConvertView(mViewHolder,item);
				initFloatWindowParams(activity);

                if(mHandler.hasMessages(HANDLER_MESSAGE_CLOSE_WINDOW)){
                    mHandler.removeMessages(HANDLER_MESSAGE_CLOSE_WINDOW);
                }
                mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CLOSE_WINDOW, 5000);
			}
		}
	}

	/**
	 * Layout params are built once and reused. The token is refreshed on every call from the
	 * current activity's decor view, because an attached-dialog window needs its parent window's
	 * token and the activity may have changed.
	 */
	private void initFloatWindowParams(Activity activity) {
		windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		if(wmParams == null){

			wmParams = new WindowManager.LayoutParams();
			wmParams.format = PixelFormat.RGBA_8888;
			wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.gravity = Gravity.TOP;
			wmParams.windowAnimations = R.style.AnimTop;
			// Not focusable and not touch-modal, so touches outside the banner and keyboard focus
			// stay with the activity underneath.
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
					| WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		}
		wmParams.y = 0;
		wmParams.token = activity.getWindow().getDecorView().getWindowToken();
		try {
			// An already attached view is only relaid out; adding it again would fail.
			if(mViewHolder.isShow){
				windowManager.updateViewLayout(mViewHolder.rootView,wmParams);
			}else{
				windowManager.addView(mViewHolder.rootView, wmParams);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		mViewHolder.isShow = true;
    }


	/**
	 * Does nothing while the banner is touched; ACTION_UP then clears isTouch and arms a new
	 * close. isShow is cleared before removal so later shows add the view again.
	 */
	public void closeFloatWindow(){
		if(mViewHolder != null && mViewHolder.isShow){
			if(!mViewHolder.isTouch){
				mViewHolder.isShow = false;
				try {
					windowManager.removeView(mViewHolder.rootView);
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
		}
	}

    /**
     * Fills the banner from a chat message. When the recommend JSON has booking true, the
     * invitation card is shown; otherwise the common layout is shown. In both cases the button
     * gets a tag that the click handler reads.
     */
    private void setConvertView(final ViewHolder holder, EMMessage item) {
        if(item == null){
            return;
        }

        //得到消息的属性
        JSONObject jsonObject = null;
        try {
            jsonObject = item.getJSONObjectAttribute("recommend");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if(jsonObject != null && jsonObject.optBoolean("booking",false)){
            //普通状态 消失
            holder.commonLayout.setVisibility(View.GONE);
            //邀请状态
            holder.invitedLayout.setVisibility(View.VISIBLE);

            String picUrl = jsonObject.optString("picUrl");
            MyImageLoader.getInstance().loadRoundImagePH(DaowayApplication.getInstance().currActivity,
                    picUrl,R.mipmap.img_pic_default,3,holder.iv_p_pic);

            String name = jsonObject.optString("name");
            holder.tv_p_name.setText(name);

            String desc = jsonObject.optString("description");
            holder.tv_p_desc.setText(desc);

            String priceUnit = jsonObject.optString("priceUnit");
            double price = jsonObject.optDouble("price",0.00d);
            // A missing price defaults to 0, so anything below 0.01, such as 0 or 0.005, shows the
            // free label.
            if(price < 0.01){
                holder.tv_p_price.setText("免费");
            }else{
                holder.tv_p_price.setText(Util.priceFormat(price,0 ,priceUnit));
            }

            String shopName = jsonObject.optString("serviceName");
            holder.tv_p_shop.setText(shopName);
            //时间
            holder.tvTime.setText(DateUtils.getTimestampString(new Date(item.getMsgTime())));
        }else{
            holder.commonLayout.setVisibility(View.VISIBLE);
            holder.invitedLayout.setVisibility(View.GONE);


            //判断是否是 系统消息  针对 聊聊 列表
            String portraitUrl = item.getStringAttribute("iconUrl", "");

            // A message from system in a single chat with no iconUrl gets the default icon and a
            // fixed name; every other message loads iconUrl and realUserName.
            if(TextUtils.isEmpty(portraitUrl) && "system".equals(item.getFrom()) && item.getChatType() == EMMessage.ChatType.Chat){
                holder.ivIcon.setImageResource(R.mipmap.seviece_type_default_icon);
                holder.tvName.setText("示例官方客服");
            }else {
                MyImageLoader.getInstance().loadRoundImageE(DaowayApplication.getInstance().currActivity,
                        portraitUrl, R.mipmap.icon_chat_head_default, 8, holder.ivIcon);
                String nickName = item.getStringAttribute("realUserName", "");
                holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(nickName));
            }
            String messageStr = getMessage(item);
            holder.tvDesc.setText(SmileUtils.getSmiledText(DaowayApplication.getInstance().currActivity, messageStr), TextView.BufferType.SPANNABLE);
        }
        // The tag carries group or single and the conversation id for the click handler in
        // createWindowView.
        Bundle extra = new Bundle();
        extra.putString("chat_type",item.getChatType() == EMMessage.ChatType.GroupChat? "group":"single");
        extra.putString("userId",item.conversationId());

        holder.btnLayout.setTag(extra);
        // Resets the fade and offset left by a previous swipe, because the same view is reused for
        // later banners.
        holder.btnLayout.setAlpha(1.0f);
        holder.btnLayout.setTranslationY(0.0f);
    }

    /**
     * Chat list variant: always the common layout. The tag's userId is friend_id, even for client
     * groups.
     */
    private void setConvertView(final ViewHolder holder, ChatMsgItem item2) {
        if(item2 == null){
            return;
        }

        //普通状态 显示
        holder.commonLayout.setVisibility(View.VISIBLE);
        //邀请状态 隐藏
        holder.invitedLayout.setVisibility(View.GONE);

        MyImageLoader.getInstance().loadRoundImageE(DaowayApplication.getInstance().currActivity,
                item2.getPortrait(), R.mipmap.icon_chat_head_default, 8, holder.ivIcon);
        holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(item2.getNickname()));
        String messageStr = item2.getLast_message();
        holder.tvDesc.setText(SmileUtils.getSmiledText( DaowayApplication.getInstance().currActivity, messageStr),TextView.BufferType.SPANNABLE);



        Bundle extra = new Bundle();
        extra.putString("chat_type", item2.isClientGroup()? "group":"single");
        extra.putString("userId",item2.getFriend_id());

        holder.btnLayout.setTag(extra);
        holder.btnLayout.setAlpha(1.0f);
        holder.btnLayout.setTranslationY(0.0f);
    }

    /**
     * get message digest
     *
     * @return
     */
    private String getMessage(EMMessage message) {
        String digest= "";
        switch (message.getType()) {
            case LOCATION://
                digest = "[位置]";
                break;
            case IMAGE:  //图片消息
                digest = "[图片]";
                break;
            case VOICE://
                digest = "[语音]";
                break;
            case VIDEO: //视频
                digest = "[视频]";
                break;
            case TXT:
                if(!message.getBooleanAttribute("is_voice_call", false)){
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                }else{
                    digest = "[语音]";
                }
                break;
        }
        return digest;
	}

    /**
     * Inflates the banner, binds its views and wires click and swipe handling. The local holder
     * hides the field of the same name, while the touch listener reads the field, which the caller
     * sets to the returned holder.
     */
    private ViewHolder createWindowView(final Activity activity) {

        ViewHolder mViewHolder = new ViewHolder();

		mViewHolder.isDarkMode = DarkModeUtils.isDarkMode(activity);


        View rootView = View.inflate(activity, R.layout.chat_float_window_view, null);
        //icon 名称 时间
        mViewHolder.ivIcon = rootView.findViewById(R.id.chat_float_iv_icon);
        mViewHolder.tvName = rootView.findViewById(R.id.chat_float_tv_name);
        mViewHolder.tvTime = rootView.findViewById(R.id.chat_float_tv_time);
        mViewHolder.commonLayout = rootView.findViewById(R.id.chat_float_common_layout);
        mViewHolder.tvDesc = rootView.findViewById(R.id.chat_float_tv_desc);
        mViewHolder.tvReply = rootView.findViewById(R.id.chat_float_tv_reply);
        mViewHolder.btnLayout = rootView.findViewById(R.id.chat_float_layout);
        mViewHolder.invitedLayout = rootView.findViewById(R.id.chat_float_invited_layout);
        //邀约
        mViewHolder.iv_p_pic = rootView.findViewById(R.id.chat_float_iv_p_pic);
        mViewHolder.tv_p_name = rootView.findViewById(R.id.chat_float_tv_p_name);
        mViewHolder.tv_p_desc = rootView.findViewById(R.id.chat_float_tv_p_desc);
        mViewHolder.tv_p_price = rootView.findViewById(R.id.chat_float_tv_p_price);
        mViewHolder.tv_p_shop = rootView.findViewById(R.id.chat_float_tv_p_shop_name);

        mViewHolder.rootView = rootView;

        // A tap opens the chat screen named in the tag, with NEW_TASK because the context is used
        // from outside the activity's own flow, then closes the banner.
        mViewHolder.btnLayout.setOnClickListener(v -> {
            try {
                Bundle extra = (Bundle) v.getTag();
                Intent intent = new Intent(DaowayApplication.getInstance().currActivity, MyChatCheckedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", extra.getString("userId"));
                intent.putExtra("chat_type", extra.getString("chat_type"));
                DaowayApplication.getInstance().currActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeFloatWindow();
        });

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewHolder.btnLayout.getLayoutParams();

		// The window is laid out in-screen with no limits, so the card is pushed down by the
		// status bar height plus 15 dp to avoid being covered.
		int layoutTopMargin = DaowayApplication.getStatusHeight() + DisplayUtil.dip2px(DaowayApplication.getInstance().currActivity,15);
		params.topMargin = layoutTopMargin;

		// Swipe-to-dismiss handling: events are consumed only after a close or a move of more than
		// 50 px, so a plain tap still reaches the click listener.
		mViewHolder.btnLayout.setOnTouchListener(new View.OnTouchListener() {
			private float y;
			boolean isMove;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						this.y = event.getRawY();
						isMove = false;
						// Marks the banner as touched so the pending auto-close is skipped while
						// the finger is down.
						EaseUI.this.mViewHolder.isTouch = true;
                        break;

					case MotionEvent.ACTION_MOVE:
						int paramY = (int) (event.getRawY() - y);
						if (Math.abs(paramY) > 50) {
							isMove = true;
						}
						if(paramY < 0){
							v.setTranslationY(paramY);
							// Fades as the card is dragged up. With bottom 200, a drag of -40
							// gives 160 * 1.25 / 200 = 1.0, and a drag of -100 gives 0.625, so
							// fading starts only after 20% of the height.
							float alpha = (v.getBottom() + paramY) * 1.25f / v.getBottom();
							v.setAlpha(alpha);
						}
                        break;

					case MotionEvent.ACTION_UP:
						int paramY0 = (int) event.getRawY() ;
						EaseUI.this.mViewHolder.isTouch = false;
						// Releasing more than 50 px above the down point closes at once. Otherwise
						// the close is rearmed 3 s after release.
						if((y - paramY0) > 50){
							closeFloatWindow();
							return true;
						}
						if(mHandler.hasMessages(HANDLER_MESSAGE_CLOSE_WINDOW)){
							mHandler.removeMessages(HANDLER_MESSAGE_CLOSE_WINDOW);
						}
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CLOSE_WINDOW, 3000);

						if(isMove){
							return true;
						}
                        break;

					default:
                        break;
				}
				return false;
			}
		});

        return mViewHolder;

	}

	/**
	 * Null until init has run.
	 */
	public Context getContext() {
		return appContext;
	}

	/**
	 * Constant true, so isNeedPush always reports that pushes to the status bar are wanted.
	 */
	private boolean checkIsNeedPush(){
		return true;  //app 前后台切换 如果消息需要推送到手机状态栏
	}
}
