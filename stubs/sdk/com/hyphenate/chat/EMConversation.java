// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMConversation); written from the app's callers.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages with one user or group, kept in memory in time order. As in the SDK, only the
 * newest page is "loaded" at first; loadMoreMsgFromDB loads older ones page by page.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    static final int FIRST_PAGE_SIZE = 20;

    private final String conversationId;
    private final EMConversationType type;
    /** Every stored message, oldest first. */
    private final List<EMMessage> store = new ArrayList<>();
    /** Index in store of the oldest loaded message. */
    private int loadedFrom;

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    /**
     * A copy of the loaded messages, oldest first.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(store.subList(loadedFrom, store.size()));
    }

    public synchronized EMMessage getLastMessage() {
        return store.isEmpty() ? null : store.get(store.size() - 1);
    }

    /**
     * @param markAsRead true also marks the message as read
     */
    public synchronized EMMessage getMessage(String messageId, boolean markAsRead) {
        EMMessage message = find(messageId);
        if (message != null && markAsRead) {
            message.setUnread(false);
        }
        return message;
    }

    /**
     * Adds a message at the end, e.g. one just sent; a message with the same id is replaced.
     */
    public synchronized void appendMessage(EMMessage message) {
        if (find(message.getMsgId()) != null) {
            replace(message);
            return;
        }
        store.add(message);
    }

    /**
     * Adds a message at its place by time, e.g. one from the server history; a message with the
     * same id is replaced.
     */
    public synchronized void insertMessage(EMMessage message) {
        if (find(message.getMsgId()) != null) {
            replace(message);
            return;
        }
        int index = store.size();
        while (index > 0 && store.get(index - 1).getMsgTime() > message.getMsgTime()) {
            index--;
        }
        // A message inserted before the loaded page belongs to the not yet loaded part.
        if (index < loadedFrom) {
            loadedFrom++;
        }
        store.add(index, message);
    }

    /**
     * Loads up to pageSize messages older than startMsgId (the newest ones when it is null or
     * unknown) and returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        if (end < 0) {
            end = store.size();
        }
        int start = Math.max(0, end - pageSize);
        List<EMMessage> page = new ArrayList<>(store.subList(start, end));
        loadedFrom = Math.min(loadedFrom, start);
        return page;
    }

    public synchronized void markAllMessagesAsRead() {
        boolean requireAck = EMClient.getInstance().getOptions().getRequireAck();
        for (EMMessage message : store) {
            if (message.isUnread()) {
                message.setUnread(false);
                if (requireAck && message.direct() == EMMessage.Direct.RECEIVE) {
                    message.setAcked(true);
                }
            }
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : store) {
            if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) {
                count++;
            }
        }
        return count;
    }

    synchronized void removeMessagesBefore(long timestamp) {
        int removed = 0;
        for (int i = store.size() - 1; i >= 0; i--) {
            if (store.get(i).getMsgTime() < timestamp) {
                if (i < loadedFrom) {
                    removed++;
                }
                store.remove(i);
            }
        }
        loadedFrom = Math.max(0, loadedFrom - removed);
    }

    /**
     * Starts a new session on the conversation: only the newest page counts as loaded.
     */
    synchronized void resetLoaded() {
        loadedFrom = Math.max(0, store.size() - FIRST_PAGE_SIZE);
    }

    synchronized void replace(EMMessage message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            store.set(index, message);
        }
    }

    synchronized EMMessage find(String messageId) {
        int index = indexOf(messageId);
        return index < 0 ? null : store.get(index);
    }

    private int indexOf(String messageId) {
        if (messageId == null) {
            return -1;
        }
        for (int i = 0; i < store.size(); i++) {
            if (messageId.equals(store.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }
}
