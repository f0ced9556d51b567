/*
 * Loads the chat's non-command messages into a newest-first list and draws each one as a row whose
 * view type encodes both the bubble kind and the direction. Rows are built in code from a time
 * stamp, a bubble row and a hidden system notice line; binding fills in the content for that kind
 * and updates the send state of sent messages, which also starts sending any message still in
 * CREATE. Received messages are marked read as they are drawn. The list, the system notice index,
 * the single MediaPlayer and MyChatActivity.playMsgId are shared by all rows, and only a refresh
 * re-reads the conversation.
 */
package com.easemob.chatuidemo.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.activity.InternetVideoActivity;
import com.android.activity.TouchImageActivity;
import com.android.bean.ChatMsgItem;
import com.android.bean.ShareData;
import com.android.control.MyImageLoader;
import com.android.daoway.R;
import com.android.daoway.databinding.RowChatMsgStatusTampBinding;
import com.android.daoway.databinding.RowChatReceivedHeadLayoutBinding;
import com.android.daoway.databinding.RowChatSentHeadLayoutBinding;
import com.android.daoway.databinding.RowChatTopTampBinding;
import com.android.daoway.databinding.RowCustomTxtMessageBinding;
import com.android.daoway.databinding.RowReceivedExchangeMessageBinding;
import com.android.daoway.databinding.RowReceivedMessageBinding;
import com.android.daoway.databinding.RowReceivedPictureBinding;
import com.android.daoway.databinding.RowReceivedPriceCardBinding;
import com.android.daoway.databinding.RowReceivedPushOrderBinding;
import com.android.daoway.databinding.RowReceivedVideoBinding;
import com.android.daoway.databinding.RowReceivedVoiceBinding;
import com.android.daoway.databinding.RowSendExchangeMessageBinding;
import com.android.daoway.databinding.RowSentMessageBinding;
import com.android.daoway.databinding.RowSentPictureBinding;
import com.android.daoway.databinding.RowSentPriceCardBinding;
import com.android.daoway.databinding.RowSentPushOrderBinding;
import com.android.daoway.databinding.RowSentVideoBinding;
import com.android.daoway.databinding.RowSentVoiceBinding;
import com.easemob.chatuidemo.activity.MyChatActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.DateUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Messages of one chat for the RecyclerView of MyChatActivity, whose layout is reversed: adapter
 * position 0 is the newest message (drawn at the bottom), the last position the oldest loaded one.
 *
 * Each row is the time stamp, then the bubble with the head picture (sent messages also get their
 * send state next to the bubble). Outgoing messages still in state CREATE are sent when their row is
 * shown, so a resend only has to reset the state and redraw the row.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Bubble kinds. getItemViewType returns kind * 2, plus 1 for a received message, so the kinds
     * must stay distinct non-negative numbers; for example, a received image gives 1 * 2 + 1 = 3.
     */
    private static final int KIND_TXT = 0;
    private static final int KIND_IMAGE = 1;
    private static final int KIND_VOICE = 2;
    private static final int KIND_VIDEO = 3;
    private static final int KIND_EXCHANGE = 4;
    private static final int KIND_PUSH_ORDER = 5;
    private static final int KIND_PRICE_CARD = 6;
    private static final int KIND_CUSTOM = 7;

    /** Command action of the copy of a sent message that goes to the shop's PC client. */
    private static final String ACTION_SYNC_PC = "sync_pc";

    private final MyChatActivity activity;
    private final EMConversation conversation;
    private final LayoutInflater inflater;
    /**
     * The send callbacks in sendInBackground post their row redraw through this handler, so
     * adapter notifications always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a sender id to a name and picture. It may be null, and setUsersMap replaces it.
     */
    private HashMap<String, ChatMsgItem> usersMap;
    /** Newest first. */
    private final List<EMMessage> messages = new ArrayList<>();
    /** Index, in the conversation's oldest-first order, of the message the system notice follows; -1 for none. */
    private int systemFlagIndex = -1;
    /**
     * The only player for voice messages, so at most one voice plays at a time; null when nothing
     * is playing.
     */
    private MediaPlayer mediaPlayer;

    public MessageAdapter(MyChatActivity activity, EMConversation conversation, HashMap<String, ChatMsgItem> usersMap) {
        this.activity = activity;
        this.conversation = conversation;
        this.usersMap = usersMap;
        this.inflater = LayoutInflater.from(activity);
        loadMessages();
    }

    /**
     * Clears the list and copies the conversation's messages in the oldest-first order
     * getAllMessages returns them, skipping commands, then reverses the list; for example, a, cmd,
     * b, c becomes c, b, a.
     */
    private void loadMessages() {
        messages.clear();
        if (conversation != null) {
            List<EMMessage> all = conversation.getAllMessages();
            for (EMMessage message : all) {
                // Command messages are never shown.
                if (message.getType() != EMMessage.Type.CMD) {
                    messages.add(message);
                }
            }
        }
        Collections.reverse(messages);
    }

    /**
     * Redraws every row so that heads and names take their values from the new map.
     */
    public void setUsersMap(HashMap<String, ChatMsgItem> usersMap) {
        this.usersMap = usersMap;
        notifyDataSetChanged();
    }

    /**
     * Re-reads the conversation and redraws every row.
     */
    public void refresh() {
        loadMessages();
        notifyDataSetChanged();
    }

    /**
     * As refresh, then scrolls to the newest message.
     */
    public void refreshSelectLast() {
        refresh();
        activity.scrollToBottomPosition();
    }

    /**
     * Shows a message just added to the conversation; the standalone system notice is no longer
     * needed once the chat has a message.
     */
    public void appendMessage(EMMessage message) {
        if (message == null || message.getType() == EMMessage.Type.CMD) {
            return;
        }
        // A message whose id is already in the list is not added a second time. The search is
        // linear in the number of loaded messages.
        for (EMMessage m : messages) {
            if (TextUtils.equals(m.getMsgId(), message.getMsgId())) {
                return;
            }
        }
        // Inserting at position 0 adds the message as the newest row. The oldest-first index (size
        // - 1 - position) of every existing row stays the same, so the system notice stays above
        // the same message.
        messages.add(0, message);
        notifyItemInserted(0);
        activity.hideSysFlag();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<EMMessage> getMessageLists() {
        return messages;
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * @param index position of the message in the conversation, oldest first
     */
    public void setSystemFlagIndex(int index) {
        // onBindViewHolder compares this value with size - 1 - position, the oldest-first index
        // among the shown, non-command messages; with 5 messages, an index of 4 puts the notice on
        // position 0. Every row is redrawn because the notice can move to any row.
        systemFlagIndex = index;
        notifyDataSetChanged();
    }

    public void removeSystemFlag() {
        // Redraws only when a notice was actually showing.
        if (systemFlagIndex != -1) {
            systemFlagIndex = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Sends the shop's PC client a copy of a delivered message, as a command that the chat does not
     * show. Only chats with a hosted service (one reached through its chat id) have a PC client.
     */
    public void sendMessageToPc(EMMessage message) {
        // The copy is sent only when the activity returns a non-empty hosted service id.
        String serviceUserId = activity.getTrusteeshipServiceId();
        if (message == null || TextUtils.isEmpty(serviceUserId)) {
            return;
        }
        // The copy is a CMD message, so loadMessages and appendMessage never show it in this chat.
        EMMessage copy = EMMessage.createSendMessage(EMMessage.Type.CMD);
        copy.addBody(new EMCmdMessageBody(ACTION_SYNC_PC));
        copy.setTo(message.getTo());
        copy.setChatType(message.getChatType());
        // The copy carries the original id and the service id, plus the text of text messages
        // only; images, voice and other bodies go with no content.
        copy.setAttribute("msgId", message.getMsgId());
        copy.setAttribute("serviceUserId", serviceUserId);
        if (message.getBody() instanceof EMTextMessageBody) {
            copy.setAttribute("content", ((EMTextMessageBody) message.getBody()).getMessage());
        }
        // Sent without a status callback, so its result is not checked here.
        EMClient.getInstance().chatManager().sendMessage(copy);
    }

    /**
     * Stops a playing voice message.
     */
    public void releaseMedia() {
        if (mediaPlayer != null) {
            // stop() throws IllegalStateException in states it does not accept; the player is
            // released in every case and then set to null, so a later call finds nothing to
            // release.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not started yet.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing playMsgId and redrawing turns off the selected voice icon that bindVoice sets
        // for the playing message.
        if (activity.playMsgId != null) {
            activity.playMsgId = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each row of the same kind and direction shares one layout. For example, a sent price
        // card gives 6 * 2 + 0 = 12 and a received plain text gives 0 * 2 + 1 = 1. Types other
        // than image, voice, video and custom, text included, are sorted by textKind.
        EMMessage message = messages.get(position);
        int kind;
        switch (message.getType()) {
            case IMAGE:
                kind = KIND_IMAGE;
                break;
            case VOICE:
                kind = KIND_VOICE;
                break;
            case VIDEO:
                kind = KIND_VIDEO;
                break;
            case CUSTOM:
                kind = KIND_CUSTOM;
                break;
            default:
                kind = textKind(message);
                break;
        }
        return kind * 2 + (message.direct() == EMMessage.Direct.SEND ? 0 : 1);
    }

    /**
     * Text messages with a VIP exchange or a service recommendation attribute show as cards.
     */
    private static int textKind(EMMessage message) {
        // The exchange attribute is checked first, so a message that has both attributes shows as
        // an exchange card.
        if (jsonAttribute(message, "exchangeVip") != null) {
            return KIND_EXCHANGE;
        }
        JSONObject recommend = jsonAttribute(message, "recommend");
        if (recommend != null) {
            return recommend.optBoolean("booking", false) ? KIND_PUSH_ORDER : KIND_PRICE_CARD;
        }
        return KIND_TXT;
    }

    /**
     * Any exception from the lookup gives null, so a missing or unreadable attribute is treated as
     * absent everywhere in this adapter.
     */
    private static JSONObject jsonAttribute(EMMessage message, String name) {
        try {
            return message.getJSONObjectAttribute(name);
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType; for example, 13 gives kind 6 (price card) and send false,
        // because 13 is odd.
        int kind = viewType / 2;
        boolean send = viewType % 2 == 0;

        // The row root is built in code. It takes RecyclerView.LayoutParams because it is attached
        // directly to the RecyclerView.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        MessageViewHolder holder = new MessageViewHolder(root, kind, send);
        // The time stamp block is attached first, so it sits above the bubble.
        holder.top = RowChatTopTampBinding.inflate(inflater, root, true);

        LinearLayout bubbleRow = new LinearLayout(activity);
        bubbleRow.setOrientation(LinearLayout.HORIZONTAL);
        bubbleRow.setGravity(send ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
        root.addView(bubbleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // createContent does not attach the bubble, so the order of the addView calls below
        // decides the layout: status, bubble and head for sent rows (head at the end), and head
        // then bubble for received rows.
        holder.content = createContent(kind, send, bubbleRow);
        if (kind == KIND_CUSTOM) {
            // Notices such as "you received a VIP card" are centred and have no head picture.
            bubbleRow.setGravity(Gravity.CENTER);
            bubbleRow.addView(holder.content.getRoot());
        } else if (send) {
            // Only sent rows that are not custom notices get a status view; bindStatus handles a
            // null status for the others.
            holder.status = RowChatMsgStatusTampBinding.inflate(inflater, bubbleRow, true);
            bubbleRow.addView(holder.content.getRoot());
            holder.sentHead = RowChatSentHeadLayoutBinding.inflate(inflater, bubbleRow, true);
        } else {
            holder.receivedHead = RowChatReceivedHeadLayoutBinding.inflate(inflater, bubbleRow, true);
            bubbleRow.addView(holder.content.getRoot());
        }

        // The system notice reuses the text of the screen's own notice view.
        holder.systemFlag = new TextView(activity);
        holder.systemFlag.setGravity(Gravity.CENTER);
        // The screen's notice text is copied once, when the holder is created. Holders that
        // already exist keep that text if the screen's notice changes later.
        View screenFlag = activity.findViewById(R.id.tv_system_flag);
        if (screenFlag instanceof TextView) {
            holder.systemFlag.setText(((TextView) screenFlag).getText());
        }
        // The line starts hidden; onBindViewHolder shows it only on the row that matches
        // systemFlagIndex.
        holder.systemFlag.setVisibility(View.GONE);
        root.addView(holder.systemFlag, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    /**
     * Inflates the bubble layout for a kind and direction. The parent supplies layout params but
     * nothing is attached here. Custom notices use one layout for both directions, and the default
     * case covers plain text.
     */
    private ViewBinding createContent(int kind, boolean send, ViewGroup parent) {
        switch (kind) {
            case KIND_IMAGE:
                return send ? RowSentPictureBinding.inflate(inflater, parent, false)
                        : RowReceivedPictureBinding.inflate(inflater, parent, false);
            case KIND_VOICE:
                return send ? RowSentVoiceBinding.inflate(inflater, parent, false)
                        : RowReceivedVoiceBinding.inflate(inflater, parent, false);
            case KIND_VIDEO:
                return send ? RowSentVideoBinding.inflate(inflater, parent, false)
                        : RowReceivedVideoBinding.inflate(inflater, parent, false);
            case KIND_EXCHANGE:
                return send ? RowSendExchangeMessageBinding.inflate(inflater, parent, false)
                        : RowReceivedExchangeMessageBinding.inflate(inflater, parent, false);
            case KIND_PUSH_ORDER:
                return send ? RowSentPushOrderBinding.inflate(inflater, parent, false)
                        : RowReceivedPushOrderBinding.inflate(inflater, parent, false);
            case KIND_PRICE_CARD:
                return send ? RowSentPriceCardBinding.inflate(inflater, parent, false)
                        : RowReceivedPriceCardBinding.inflate(inflater, parent, false);
            case KIND_CUSTOM:
                return RowCustomTxtMessageBinding.inflate(inflater, parent, false);
            default:
                return send ? RowSentMessageBinding.inflate(inflater, parent, false)
                        : RowReceivedMessageBinding.inflate(inflater, parent, false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // The position + 1 used below is always valid, because the oldest position is handled
        // before the list is read.
        EMMessage message = messages.get(position);

        // A time stamp is shown above the oldest message and wherever the gap to the message before
        // (the next position, as the list is reversed) is 30 s or more.
        boolean showTime = position == messages.size() - 1
                || !DateUtils.isCloseEnough(message.getMsgTime(), messages.get(position + 1).getMsgTime());
        // Text and visibility are set on every bind, because recycled holders keep the values of
        // their last message.
        holder.top.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        holder.top.timestamp.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.top.nametamp.setVisibility(View.GONE);

        // For example, with 10 messages, position 0 (the newest) has conversation index 9.
        int conversationIndex = messages.size() - 1 - position;
        holder.systemFlag.setVisibility(conversationIndex == systemFlagIndex ? View.VISIBLE : View.GONE);

        bindHead(holder, message);
        bindContent(holder, message);
        // Sent rows update their state, and may start sending; received rows count as read once
        // they are drawn.
        if (holder.send) {
            bindStatus(holder, message);
        } else {
            markRead(message);
        }
    }

    /**
     * Name and picture come from the chat's user list, else from the message's own attributes. The
     * sender of a group message is its "real_sender".
     */
    private void bindHead(MessageViewHolder holder, EMMessage message) {
        // When usersMap is null, the sender is not in it or the sender id is null, the picture and
        // name come from the "iconUrl" and "realUserName" attributes, and each defaults to an
        // empty string.
        String senderId = message.getStringAttribute("real_sender", message.getFrom());
        ChatMsgItem user = usersMap == null || senderId == null ? null : usersMap.get(senderId);
        String portrait = user != null ? user.getPortrait() : message.getStringAttribute("iconUrl", "");
        String name = user != null ? user.getNickname() : message.getStringAttribute("realUserName", "");

        // Each holder has at most one of the two head bindings, chosen by direction; custom
        // notices have neither. The tag view is always hidden.
        if (holder.sentHead != null) {
            MyImageLoader.getInstance().loadRoundImageE(activity, portrait, R.mipmap.icon_chat_head_default, 8,
                    holder.sentHead.ivUserhead);
            holder.sentHead.chatHeadTvTag.setVisibility(View.GONE);
        }
        if (holder.receivedHead != null) {
            MyImageLoader.getInstance().loadRoundImageE(activity, portrait, R.mipmap.icon_chat_head_default, 8,
                    holder.receivedHead.ivUserhead);
            holder.receivedHead.chatHeadTvTag.setVisibility(View.GONE);
        }
        // Received rows name the sender in group chats only.
        TextView tvUserid = receivedNameView(holder.content);
        // receivedNameView returns null for sent and custom bubbles, so those have no name line.
        if (tvUserid != null) {
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            tvUserid.setText(name == null ? "" : name);
            tvUserid.setVisibility(group && !TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps each received bubble binding to its name view. A new received layout needs an entry
     * here, or its name view is never filled in.
     */
    private static TextView receivedNameView(ViewBinding content) {
        if (content instanceof RowReceivedMessageBinding) {
            return ((RowReceivedMessageBinding) content).tvUserid;
        } else if (content instanceof RowReceivedPictureBinding) {
            return ((RowReceivedPictureBinding) content).tvUserid;
        } else if (content instanceof RowReceivedVoiceBinding) {
            return ((RowReceivedVoiceBinding) content).tvUserid;
        } else if (content instanceof RowReceivedVideoBinding) {
            return ((RowReceivedVideoBinding) content).tvUserid;
        } else if (content instanceof RowReceivedExchangeMessageBinding) {
            return ((RowReceivedExchangeMessageBinding) content).tvUserid;
        } else if (content instanceof RowReceivedPushOrderBinding) {
            return ((RowReceivedPushOrderBinding) content).tvUserid;
        } else if (content instanceof RowReceivedPriceCardBinding) {
            return ((RowReceivedPriceCardBinding) content).tvUserid;
        }
        return null;
    }

    private void bindContent(MessageViewHolder holder, EMMessage message) {
        // holder.kind was fixed from the view type, so it always matches the kind getItemViewType
        // found for this message.
        switch (holder.kind) {
            case KIND_IMAGE:
                bindImage(holder.content, message);
                break;
            case KIND_VOICE:
                bindVoice(holder.content, message);
                break;
            case KIND_VIDEO:
                bindVideo(holder.content, message);
                break;
            case KIND_EXCHANGE:
                bindExchange(holder.content, message);
                break;
            case KIND_PUSH_ORDER:
                bindPushOrder(holder.content, message);
                break;
            case KIND_PRICE_CARD:
                bindPriceCard(holder.content, message);
                break;
            case KIND_CUSTOM:
                Object body = message.getBody();
                // The notice text is the "msg" parameter of a custom body. It is empty when the
                // body is of another type or has no such parameter.
                String text = body instanceof EMCustomMessageBody
                        ? ((EMCustomMessageBody) body).getParams().get("msg") : null;
                ((RowCustomTxtMessageBinding) holder.content).itemChatCustomTextMsg.setText(text == null ? "" : text);
                break;
            default:
                bindText(holder.content, message);
                break;
        }
    }

    private void bindText(ViewBinding content, EMMessage message) {
        TextView tvContent;
        View locIcon;
        // Any content that is not a sent text bubble is cast to the received text layout. That
        // holds because only text-like kinds reach bindText.
        if (content instanceof RowSentMessageBinding) {
            tvContent = ((RowSentMessageBinding) content).tvChatcontent;
            locIcon = ((RowSentMessageBinding) content).ivLocIcon;
        } else {
            tvContent = ((RowReceivedMessageBinding) content).tvChatcontent;
            locIcon = ((RowReceivedMessageBinding) content).ivLocIcon;
        }
        // A body that is not text shows as empty text.
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        tvContent.setText(SmileUtils.getSmiledText(activity, text), TextView.BufferType.SPANNABLE);
        // A shared location is a text message with its coordinates in "addressInfo".
        locIcon.setVisibility(jsonAttribute(message, "addressInfo") != null ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind. It copies the plain text captured here, without
        // the emoji spans.
        tvContent.setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
            }
            return true;
        });
    }

    private void bindImage(ViewBinding content, EMMessage message) {
        android.widget.ImageView imageView = content instanceof RowSentPictureBinding
                ? ((RowSentPictureBinding) content).ivSendPicture
                : ((RowReceivedPictureBinding) content).ivSendPicture;
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        // For the thumbnail: the local file if it still exists, else the thumbnail URL, else the
        // remote URL. The full picture below skips the thumbnail.
        String url = fileOrUrl(body.getLocalUrl(), body.getThumbnailUrl() != null ? body.getThumbnailUrl() : body.getRemoteUrl());
        MyImageLoader.getInstance().loadRoundImageE(activity, url, R.mipmap.img_pic_default, 5, imageView);
        String bigUrl = fileOrUrl(body.getLocalUrl(), body.getRemoteUrl());
        imageView.setOnClickListener(v -> {
            // With neither a file nor a URL, a tap does nothing.
            if (TextUtils.isEmpty(bigUrl)) {
                return;
            }
            // The viewer gets a one-item list opened at position 0, with editing and long click
            // turned off.
            ArrayList<ShareData> datas = new ArrayList<>();
            ShareData shareData = new ShareData();
            shareData.setImgUrl(bigUrl);
            shareData.setType("0");
            datas.add(shareData);
            Intent intent = new Intent(activity, TouchImageActivity.class);
            intent.putExtra("imageData", datas);
            intent.putExtra("position", 0);
            intent.putExtra("isEdited", false);
            intent.putExtra("isAllowLongClick", false);
            activity.startActivity(intent);
        });
    }

    /**
     * The local file when it is still there, else the server URL.
     */
    private static String fileOrUrl(String local, String remote) {
        // For example, a missing local file with a remote URL gives the URL. A missing local file
        // with an empty remote gives the local path back. With both empty the result is empty, and
        // callers then treat the item as having no source.
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            return local;
        }
        return !TextUtils.isEmpty(remote) ? remote : local;
    }

    private void bindVoice(ViewBinding content, EMMessage message) {
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        View bubble;
        View ivVoice;
        TextView tvLength;
        if (content instanceof RowSentVoiceBinding) {
            RowSentVoiceBinding binding = (RowSentVoiceBinding) content;
            bubble = binding.contentLayout;
            ivVoice = binding.ivVoice;
            tvLength = binding.tvLength;
        } else {
            RowReceivedVoiceBinding binding = (RowReceivedVoiceBinding) content;
            bubble = binding.contentLayout;
            ivVoice = binding.ivVoice;
            tvLength = binding.tvLength;
            // INVISIBLE rather than GONE, so the dot's space stays and the bubble does not shift
            // once the voice is listened to.
            binding.ivUnreadVoice.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
        }
        // A length of 5 shows as 5"; zero or less shows nothing.
        tvLength.setText(body.getLength() > 0 ? body.getLength() + "\"" : "");
        // Selected only on the message whose id is the activity's playMsgId.
        ivVoice.setSelected(TextUtils.equals(activity.playMsgId, message.getMsgId()));
        bubble.setOnClickListener(v -> playVoice(message));
    }

    /**
     * Plays a voice message, or stops it when it is the one playing. Playing marks a received voice
     * as listened.
     */
    private void playVoice(EMMessage message) {
        // Read before releaseMedia, because releaseMedia clears playMsgId; a tap on the voice that
        // is playing therefore only stops it.
        boolean wasPlaying = TextUtils.equals(activity.playMsgId, message.getMsgId());
        releaseMedia();
        if (wasPlaying) {
            return;
        }
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        String source = fileOrUrl(body.getLocalUrl(), body.getRemoteUrl());
        if (TextUtils.isEmpty(source)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(source);
            // When playback ends, releaseMedia frees the player and clears the playing mark.
            mediaPlayer.setOnCompletionListener(mp -> releaseMedia());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(activity, "语音无法播放", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after start succeeded.
        activity.playMsgId = message.getMsgId();
        if (message.direct() == EMMessage.Direct.RECEIVE && !message.isListened()) {
            message.setListened(true);
            // The listened flag is saved through the chat manager, not only in memory.
            EMClient.getInstance().chatManager().updateMessage(message);
        }
        // Redraws every row, so the newly played icon is selected and the unread dot of this voice
        // is hidden.
        notifyDataSetChanged();
    }

    private void bindVideo(ViewBinding content, EMMessage message) {
        EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
        android.widget.ImageView thumb;
        View clickArea;
        if (content instanceof RowSentVideoBinding) {
            RowSentVideoBinding binding = (RowSentVideoBinding) content;
            thumb = binding.chattingContentIv;
            clickArea = binding.llClickArea;
            // The ring shows while the video is still being sent.
            boolean sending = message.status() == EMMessage.Status.CREATE || message.status() == EMMessage.Status.INPROGRESS;
            // The progress is reset on every bind, because recycled rows keep their last value.
            binding.chattingPbDownload.setProgress(0);
            binding.chattingPbDownload.setVisibility(sending ? View.VISIBLE : View.GONE);
        } else {
            RowReceivedVideoBinding binding = (RowReceivedVideoBinding) content;
            thumb = binding.chattingContentIv;
            clickArea = binding.llClickArea;
            binding.chattingPbDownload.setVisibility(View.GONE);
            int duration = body.getDuration();
            // Seconds as minutes and seconds; for example, 125 gives "2:05".
            binding.chattingLengthIv.setText(duration > 0 ? String.format("%d:%02d", duration / 60, duration % 60) : "");
            long size = body.getVideoFileLength();
            // Bytes to megabytes with one decimal; for example, 5,242,880 gives "5.0M".
            binding.chattingSizeIv.setText(size > 0 ? String.format("%.1fM", size / 1024f / 1024f) : "");
        }
        String thumbUrl = fileOrUrl(body.getLocalThumb(), body.getThumbnailUrl());
        MyImageLoader.getInstance().loadRoundImageE(activity, thumbUrl, R.mipmap.img_pic_default, 5, thumb);
        String videoUrl = fileOrUrl(body.getLocalUrl(), body.getRemoteUrl());
        clickArea.setOnClickListener(v -> {
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            // Any voice that is playing is stopped before the video screen opens.
            releaseMedia();
            Intent intent = new Intent(activity, InternetVideoActivity.class);
            intent.putExtra("url", videoUrl);
            activity.startActivity(intent);
        });
    }

    /**
     * A VIP card from the shop: tapping a card not yet received opens the exchange dialog with its
     * code ("code"); a received card ("received" true) only shows that.
     */
    private void bindExchange(ViewBinding content, EMMessage message) {
        JSONObject json = jsonAttribute(message, "exchangeVip");
        if (json == null) {
            // With no exchange attribute the card uses defaults: not received, an empty picture
            // and code, and the message text as its title.
            json = new JSONObject();
        }
        boolean received = json.optBoolean("received", false);
        // optString returns an empty string for a missing key, so the text body is used only when
        // the title is missing or empty.
        String title = json.optString("title");
        if (TextUtils.isEmpty(title) && message.getBody() instanceof EMTextMessageBody) {
            title = ((EMTextMessageBody) message.getBody()).getMessage();
        }
        String picUrl = json.optString("picUrl");
        String code = json.optString("code");
        View btn;
        android.widget.ImageView pic;
        TextView tvTitle;
        TextView tvStatus;
        if (content instanceof RowSendExchangeMessageBinding) {
            RowSendExchangeMessageBinding binding = (RowSendExchangeMessageBinding) content;
            btn = binding.itemChatExchangeBtnLayout;
            pic = binding.itemChatExchangePic;
            tvTitle = binding.itemChatExchangeTextTitle;
            tvStatus = binding.itemChatExchangeTextStatus;
        } else {
            RowReceivedExchangeMessageBinding binding = (RowReceivedExchangeMessageBinding) content;
            btn = binding.itemChatExchangeBtnLayout;
            pic = binding.itemChatExchangePic;
            tvTitle = binding.itemChatExchangeTextTitle;
            tvStatus = binding.itemChatExchangeTextStatus;
        }
        MyImageLoader.getInstance().loadRoundImageE(activity, picUrl, R.mipmap.img_pic_default, 3, pic);
        tvTitle.setText(title);
        tvStatus.setText(received ? "已领取" : "点击领取");
        // Only a received card that has not been taken opens the dialog. Otherwise the listener is
        // set to null, so a recycled view does not keep the listener of an earlier card.
        boolean canOpen = !received && message.direct() == EMMessage.Direct.RECEIVE;
        btn.setOnClickListener(canOpen ? v -> activity.showOpenExchangeDialog(message.getMsgId(), code) : null);
    }

    /**
     * A booking recommended by the shop ("recommend" with booking true): tapping opens the shop.
     */
    private void bindPushOrder(ViewBinding content, EMMessage message) {
        JSONObject json = jsonAttribute(message, "recommend");
        if (json == null) {
            // A missing attribute leaves every field empty and the price shown as free.
            json = new JSONObject();
        }
        View btn;
        android.widget.ImageView pic;
        TextView title;
        TextView desc;
        TextView price;
        TextView shop;
        TextView time;
        TextView address;
        if (content instanceof RowSentPushOrderBinding) {
            RowSentPushOrderBinding b = (RowSentPushOrderBinding) content;
            btn = b.itemChatRecommentBtnLayout;
            pic = b.itemChatRecommentPic;
            title = b.itemChatRecommentTextTitle;
            desc = b.itemChatRecommentTextDesc;
            price = b.itemChatRecommentTextPrice;
            shop = b.itemChatRecommentTextShopName;
            time = b.itemChatRecommentTextTime;
            address = b.itemChatRecommentTextAddress;
        } else {
            RowReceivedPushOrderBinding b = (RowReceivedPushOrderBinding) content;
            btn = b.itemChatRecommentBtnLayout;
            pic = b.itemChatRecommentPic;
            title = b.itemChatRecommentTextTitle;
            desc = b.itemChatRecommentTextDesc;
            price = b.itemChatRecommentTextPrice;
            shop = b.itemChatRecommentTextShopName;
            time = b.itemChatRecommentTextTime;
            address = b.itemChatRecommentTextAddress;
        }
        MyImageLoader.getInstance().loadRoundImagePH(activity, json.optString("picUrl"), R.mipmap.img_pic_default, 3, pic);
        title.setText(json.optString("name"));
        desc.setText(json.optString("description"));
        price.setText(priceText(json));
        shop.setText(json.optString("serviceName"));
        time.setText(json.optString("appointTime"));
        address.setText(json.optString("address"));
        // Every card opens the same service details screen; nothing from the card is passed.
        btn.setOnClickListener(v -> activity.intoServiceDetailsActivity());
    }

    /**
     * A service item card ("recommend" without booking): tapping opens the shop.
     */
    private void bindPriceCard(ViewBinding content, EMMessage message) {
        JSONObject json = jsonAttribute(message, "recommend");
        if (json == null) {
            json = new JSONObject();
        }
        View btn;
        android.widget.ImageView pic;
        TextView title;
        TextView price;
        TextView unit;
        TextView shop;
        if (content instanceof RowSentPriceCardBinding) {
            RowSentPriceCardBinding b = (RowSentPriceCardBinding) content;
            btn = b.itemChatPriceCardBtnLayout;
            pic = b.itemChatPriceCardPic;
            title = b.itemChatPriceCardTvTitle;
            price = b.itemChatPriceCardTvPrice;
            unit = b.itemChatPriceCardTvUnit;
            shop = b.itemChatPriceCardTvShop;
        } else {
            RowReceivedPriceCardBinding b = (RowReceivedPriceCardBinding) content;
            btn = b.itemChatPriceCardBtnLayout;
            pic = b.itemChatPriceCardPic;
            title = b.itemChatPriceCardTvTitle;
            price = b.itemChatPriceCardTvPrice;
            unit = b.itemChatPriceCardTvUnit;
            shop = b.itemChatPriceCardTvShop;
        }
        MyImageLoader.getInstance().loadRoundImagePH(activity, json.optString("picUrl"), R.mipmap.img_pic_default, 3, pic);
        title.setText(json.optString("name"));
        // The same rule as priceText, split into two views: for example, 12.5 gives "¥12.50" and a
        // separate unit "/" plus priceUnit, while 0.005 gives "免费" and an empty unit.
        double value = json.optDouble("price", 0d);
        price.setText(value < 0.01 ? "免费" : String.format("¥%.2f", value));
        unit.setText(value < 0.01 ? "" : "/" + json.optString("priceUnit"));
        shop.setText(json.optString("serviceName"));
        btn.setOnClickListener(v -> activity.intoServiceDetailsActivity());
    }

    /**
     * Prices under 0.01, a missing one included, show as free, as in the chat banner.
     */
    private static String priceText(JSONObject json) {
        // For example, price 30 with unit "次" gives "¥30.00/次", and price 30 with no unit gives
        // "¥30.00".
        double value = json.optDouble("price", 0d);
        if (value < 0.01) {
            return "免费";
        }
        String unit = json.optString("priceUnit");
        return String.format("¥%.2f", value) + (TextUtils.isEmpty(unit) ? "" : "/" + unit);
    }

    /**
     * Send state next to a sent bubble: spinner while sending, a retry mark on failure (tapping it
     * resends), the read mark once the other side has read it.
     */
    private void bindStatus(MessageViewHolder holder, EMMessage message) {
        // Only sent custom notices have no status view. They are still sent while in CREATE, but
        // show no state.
        if (holder.status == null) {
            if (message.status() == EMMessage.Status.CREATE) {
                sendInBackground(message);
            }
            return;
        }
        // The percentage view is hidden in every state.
        holder.status.percentage.setVisibility(View.GONE);
        switch (message.status()) {
            case SUCCESS:
                holder.status.pbSending.setVisibility(View.GONE);
                holder.status.msgStatus.setVisibility(View.GONE);
                // The read mark shows only in one-to-one chats (ChatType.Chat), and only after the
                // message is acked.
                holder.status.ivAck.setVisibility(message.isAcked()
                        && message.getChatType() == EMMessage.ChatType.Chat ? View.VISIBLE : View.GONE);
                break;
            case FAIL:
                holder.status.pbSending.setVisibility(View.GONE);
                holder.status.ivAck.setVisibility(View.GONE);
                holder.status.msgStatus.setVisibility(View.VISIBLE);
                // The retry resends through the activity by message id, not by the object held in
                // this row.
                holder.status.msgStatus.setOnClickListener(v -> activity.resendMessage(message.getMsgId()));
                break;
            case CREATE:
                holder.status.pbSending.setVisibility(View.VISIBLE);
                holder.status.msgStatus.setVisibility(View.GONE);
                holder.status.ivAck.setVisibility(View.GONE);
                // sendInBackground switches the message to INPROGRESS at once, so redrawing this
                // row before the result comes falls into the default branch and does not send
                // again.
                sendInBackground(message);
                break;
            // Covers INPROGRESS and any other state: the spinner only.
            default:
                holder.status.pbSending.setVisibility(View.VISIBLE);
                holder.status.msgStatus.setVisibility(View.GONE);
                holder.status.ivAck.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends after the current layout pass; the row is redrawn when the result comes.
     */
    private void sendInBackground(EMMessage message) {
        // The state changes before the send is posted, so a bind in between cannot start a second
        // send.
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Both results only redraw the row; bindStatus reads the new state from the
                // message itself.
                mainHandler.post(() -> updateRow(message));
            }

            @Override
            public void onError(int code, String error) {
                mainHandler.post(() -> updateRow(message));
            }
        });
        // Posting moves sendMessage out of the bind and layout pass that called this method.
        mainHandler.post(() -> EMClient.getInstance().chatManager().sendMessage(message));
    }

    private void updateRow(EMMessage message) {
        // If the message is no longer in the list, for example after a refresh, nothing is
        // redrawn.
        int index = messages.indexOf(message);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /**
     * A received message counts as read once shown; history from the server that is still unread
     * there also gets a read receipt.
     */
    private void markRead(EMMessage message) {
        // Only the first bind of an unread message does any work. setUnread(false) changes it in
        // memory and is not saved through updateMessage here.
        if (!message.isUnread()) {
            return;
        }
        message.setUnread(false);
        // A read receipt goes through the activity only for messages that carry the MSG_IS_REMOTE
        // attribute set to true.
        if (message.getBooleanAttribute(MyChatActivity.MSG_IS_REMOTE, false)) {
            activity.sendMsgRead(message.getMsgId());
        }
    }

    /**
     * kind and send come from the view type and never change. status, sentHead and receivedHead
     * stay null in layouts that lack them: status is set only for sent rows that are not custom,
     * one head is set per direction, and custom rows have no head.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        final int kind;
        final boolean send;
        RowChatTopTampBinding top;
        ViewBinding content;
        RowChatMsgStatusTampBinding status;
        RowChatSentHeadLayoutBinding sentHead;
        RowChatReceivedHeadLayoutBinding receivedHead;
        TextView systemFlag;

        MessageViewHolder(@NonNull View itemView, int kind, boolean send) {
            super(itemView);
            this.kind = kind;
            this.send = send;
        }
    }
}
