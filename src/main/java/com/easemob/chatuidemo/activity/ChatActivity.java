package com.easemob.chatuidemo.activity;

/**
 * Older name of the chat entry, still started by a few screens with the same extras (userId,
 * easeMobId, subItemNum, title). It behaves as MyChatCheckedActivity: log in to the chat when
 * needed, then open MyChatActivity with those extras.
 */
public class ChatActivity extends MyChatCheckedActivity {
}
