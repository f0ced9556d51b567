package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bean.ChatMsgItem;
import com.android.control.MyImageLoader;
import com.android.daoway.R;
import com.android.daoway.databinding.RowChatHistoryBinding;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Rows of the message centre: one chat each, with picture, name and last message from the server
 * list, and the time, unread count and send failure of the chat kept on this device. The item id is
 * the position, which MsgListActivity uses as the index into its list.
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<ChatMsgItem> {

    private final LayoutInflater inflater;

    public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<ChatMsgItem> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        RowChatHistoryBinding binding;
        if (convertView == null) {
            binding = RowChatHistoryBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowChatHistoryBinding) convertView.getTag();
        }
        ChatMsgItem item = getItem(position);
        if (item == null) {
            return convertView;
        }

        MyImageLoader.getInstance().loadRoundImageE(getContext(), item.getPortrait(),
                R.mipmap.icon_chat_head_default, 8, binding.avatar);
        binding.name.setText(item.getNickname() == null ? "" : item.getNickname());
        String lastMessage = item.getLast_message() == null ? "" : item.getLast_message();
        binding.message.setText(SmileUtils.getSmiledText(getContext(), lastMessage), TextView.BufferType.SPANNABLE);

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(item.getFriend_id());
        EMMessage last = conversation == null ? null : conversation.getLastMessage();
        int unread = conversation == null ? 0 : conversation.getUnreadMsgCount();

        binding.time.setText(last == null ? "" : DateUtils.getTimestampString(new Date(last.getMsgTime())));
        binding.time.setVisibility(last == null ? View.GONE : View.VISIBLE);
        // More than 99 shows as "99+".
        binding.unreadMsgNumber.setText(unread > 99 ? "99+" : String.valueOf(unread));
        binding.unreadMsgNumber.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        binding.msgState.setVisibility(last != null && last.direct() == EMMessage.Direct.SEND
                && last.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        // The server list says nothing about mentions, so the "@" mark stays hidden.
        binding.messageAt.setVisibility(View.GONE);
        return convertView;
    }
}
