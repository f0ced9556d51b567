// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMChatManager); written from the app's callers.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations and messages of the logged-in user, kept in memory (one store per user, so they
 * survive a logout and a new login in the same process). Sending stores the message and reports
 * success at once; there is no chat server. Incoming messages are handed in with deliverIncoming,
 * which the tests and the backend stand-in use to make a reply arrive.
 */
public class EMChatManager {

    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> storesByUser = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    private synchronized Map<String, EMConversation> store() {
        String user = client.getCurrentUser() == null ? "" : client.getCurrentUser();
        Map<String, EMConversation> store = storesByUser.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            storesByUser.put(user, store);
        }
        return store;
    }

    /**
     * @param createIfNotExists false returns null for a conversation that has no messages yet
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (id == null) {
            return null;
        }
        EMConversation conversation = store().get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            store().put(id, conversation);
        }
        return conversation;
    }

    public synchronized EMConversation getConversation(String id) {
        return id == null ? null : store().get(id);
    }

    /**
     * Puts the conversations of the logged-in user in memory, each with its newest page loaded.
     */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : store().values()) {
            conversation.resetLoaded();
        }
    }

    /**
     * Looks a message up by id in every conversation of the logged-in user.
     */
    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : store().values()) {
            EMMessage message = conversation.find(messageId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        return getConversation(message.conversationId(), type, true);
    }

    /**
     * Stores a message in its conversation without sending it.
     */
    public void saveMessage(EMMessage message) {
        EMConversation conversation = conversationOf(message);
        if (conversation != null) {
            conversation.insertMessage(message);
        }
    }

    /**
     * Stores a batch of messages, e.g. from the server history, each at its place by time.
     */
    public void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            saveMessage(message);
        }
    }

    /**
     * Replaces the stored message with the same id.
     */
    public synchronized boolean updateMessage(EMMessage message) {
        for (EMConversation conversation : store().values()) {
            if (conversation.find(message.getMsgId()) != null) {
                conversation.replace(message);
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a message: it gets the logged-in user as sender, is stored (command messages are not)
     * and is marked SUCCESS, and its status callback is told. Without a login it is marked FAIL.
     */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (!client.isLoggedIn()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        if (message.getTo() == null || message.getTo().isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.INVALID_USER_NAME, "Message has no receiver");
            }
            return;
        }
        message.setFrom(client.getCurrentUser());
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            EMConversation conversation = conversationOf(message);
            if (conversation.find(message.getMsgId()) == null) {
                conversation.appendMessage(message);
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onProgress(100, "");
            callback.onSuccess();
        }
    }

    /**
     * Receives a message from another user: it is marked unread and successful, stored in its
     * conversation and passed to every message listener (command messages only to
     * onCmdMessageReceived, without being stored). Nothing arrives while no user is logged in, and
     * messages from the logged-in user are ignored.
     */
    public void deliverIncoming(EMMessage message) {
        if (message == null || !client.isLoggedIn() || message.getFrom() == null
                || message.getFrom().equals(client.getCurrentUser())) {
            return;
        }
        if (message.getTo() == null) {
            message.setTo(client.getCurrentUser());
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        List<EMMessage> messages = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener listener : messageListeners) {
                listener.onCmdMessageReceived(messages);
            }
            return;
        }
        message.setUnread(true);
        message.setAcked(false);
        saveMessage(message);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(new ArrayList<>(messages));
        }
    }

    /**
     * A text reply from another user (e.g. a technician) to the logged-in user, delivered as with
     * deliverIncoming.
     */
    public EMMessage simulateReply(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        deliverIncoming(message);
        return message;
    }

    /**
     * @param deleteMessages the messages go with the conversation either way in this in-memory
     *                       store
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return store().remove(id) != null;
    }

    /**
     * Deletes every stored message older than the timestamp (in ms).
     */
    public void deleteMessagesBeforeTimestamp(long timestamp, EMCallBack callback) {
        synchronized (this) {
            for (EMConversation conversation : store().values()) {
                conversation.removeMessagesBefore(timestamp);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Unread received messages in all conversations of the logged-in user.
     */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : store().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
