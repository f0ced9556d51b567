package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.easemob.chatuidemo.activity.MyChatActivity;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.easemob.chatuidemo.adapter.MessageAdapter;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The message centre, a chat with a technician, and the unread badge of the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Rule
    public TestServer server = new TestServer();

    @After
    public void logOutOfChat() {
        // The chat SDK stand-in is one object per process: the next test starts logged out.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void userChatsWithTechnicianAndSeesReplyCount() {
        MeTestSupport.logIn(server);
        ActivityController<MsgListActivity> list = openMessages();
        ListView rows = list.get().findViewById(R.id.msg_list_conversation);
        MeTestSupport.waitLetting(() -> MeTestSupport.rowTexts(rows).contains("王阿姨"));
        List<String> texts = MeTestSupport.rowTexts(rows);
        assertTrue(texts.toString(), texts.contains("王阿姨"));
        assertTrue(texts.toString(), texts.contains("好的，明天上午九点上门"));

        // The row opens the chat entry, which (logged in to the chat) opens the chat itself.
        MeTestSupport.tapRow(rows, "王阿姨");
        Intent entry = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MyChatCheckedActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("d7001", entry.getStringExtra("userId"));
        ActivityController<MyChatActivity> chat = openChat(entry);
        TextView title = chat.get().findViewById(R.id.chat_text_name);
        RecyclerView messages = chat.get().findViewById(R.id.list);
        MessageAdapter adapter = (MessageAdapter) messages.getAdapter();
        MeTestSupport.waitLetting(() -> adapter.getItemCount() >= 2);
        assertEquals("王阿姨", title.getText().toString());
        // Newest first: the technician's answer, then the user's question.
        assertEquals("好的，明天上午九点上门", text(adapter.getItem(0)));
        assertEquals("阿姨明天上午能来吗？", text(adapter.getItem(1)));
        // Both bubbles show their text beside the head pictures.
        for (String shown : List.of("好的，明天上午九点上门", "阿姨明天上午能来吗？")) {
            View bubble = Ui.find(messages, shown);
            assertNotNull(Ui.texts(messages).toString(), bubble);
            assertTrue(shown, bubble.isShown() && bubble.getWidth() > 0 && bubble.getHeight() > 0);
        }

        EditText input = chat.get().findViewById(R.id.et_sendmessage);
        input.setText("请带上吸尘器");
        Ui.tap(chat.get().findViewById(R.id.btn_send));
        MeTestSupport.waitLetting(() -> adapter.getItemCount() == 3
                && adapter.getItem(0).status() == EMMessage.Status.SUCCESS);
        assertEquals("请带上吸尘器", text(adapter.getItem(0)));
        assertEquals("", input.getText().toString());
        // The sent text stays in the conversation's history of this device.
        assertEquals("请带上吸尘器", text(EMClient.getInstance().chatManager().getConversation("d7001").getLastMessage()));
        chat.pause().stop().destroy();

        // Back on the main tabs, a reply from the technician raises the unread count on the badge.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, main.get().getUnreadMsgCount());
        EMClient.getInstance().chatManager().simulateReply("d7001", "收到");
        TextView badge = main.get().findViewById(R.id.home_title_text_unread_msg);
        MeTestSupport.waitLetting(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(1, main.get().getUnreadMsgCount());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void aReplyBecomesTheChatsLastMessageInTheList() {
        MeTestSupport.logIn(server);
        ActivityController<MsgListActivity> list = openMessages();
        ListView rows = list.get().findViewById(R.id.msg_list_conversation);
        TestServer.waitFor(() -> MeTestSupport.rowTexts(rows).contains("王阿姨"));

        server.server().chatReply("d7001", "u10001", "收到，九点见");
        TestServer.waitFor(() -> MeTestSupport.rowTexts(rows).contains("收到，九点见"));
        assertTrue(!MeTestSupport.rowTexts(rows).contains("好的，明天上午九点上门"));
    }

    /** Opens shop s501's chat as the shop page's chat button does, through the chat entry. */
    private ActivityController<MyChatActivity> openShopChat() {
        Context context = MeTestSupport.logIn(server);
        Intent intent = new Intent(context, ServiceDetailsActivity.class).putExtra("service_id", "s501");
        ServiceDetailsActivity shop = Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
        // A shop without sub-categories has no bottom bar: its chat is the floating button.
        View chatButton = shop.findViewById(R.id.service_details_btn_float_chat);
        TestServer.waitFor(chatButton::isShown);
        Ui.tap(chatButton);
        Intent entry = shadowOf(shop).getNextStartedActivity();
        assertEquals(MyChatCheckedActivity.class.getName(), entry.getComponent().getClassName());
        ActivityController<MyChatActivity> chat = openChat(entry);
        TextView title = chat.get().findViewById(R.id.chat_text_name);
        TestServer.waitFor(() -> "洁净家政".equals(title.getText().toString()));
        return chat;
    }

    /** Opens the chat that the chat entry starts once it has logged in to the chat. */
    private static ActivityController<MyChatActivity> openChat(Intent entry) {
        MyChatCheckedActivity checked = Robolectric.buildActivity(MyChatCheckedActivity.class, entry).setup().get();
        MeTestSupport.waitLetting(() -> shadowOf(checked).peekNextStartedActivity() != null);
        Intent chatIntent = shadowOf(checked).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        return Robolectric.buildActivity(MyChatActivity.class, chatIntent).setup();
    }

    @Test
    public void chatWithAShopOffersItsShopAndAComplaintAboutIt() {
        ActivityController<MyChatActivity> chat = openShopChat();
        TextView title = chat.get().findViewById(R.id.chat_text_name);
        // A shop's chat offers its shop page and ordering.
        assertEquals(View.VISIBLE, chat.get().findViewById(R.id.chat_btn_menu).getVisibility());

        // A long press on the name offers to complain about the shop.
        assertTrue(title.isShown());
        title.performLongClick();
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "投诉“洁净家政”");
        Intent feedback = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("投诉账号：洁净家政", feedback.getStringExtra("params_str"));
    }

    @Test
    public void afterTheScreenTurnsTheFirstMessageStillSaysWhichShopIsBrowsed() {
        ActivityController<MyChatActivity> chat = openShopChat();
        String userId = chat.get().getIntent().getStringExtra("userId");

        // The screen turns: the chat is built again from its saved state, then the user writes.
        chat.recreate();
        MeTestSupport.waitLetting(() -> "洁净家政".equals(
                ((TextView) chat.get().findViewById(R.id.chat_text_name)).getText().toString()));
        ((EditText) chat.get().findViewById(R.id.et_sendmessage)).setText("周六有空吗");
        Ui.tap(chat.get().findViewById(R.id.btn_send));
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(userId).getAllMessages();
        assertEquals(2, sent.size());
        assertEquals("{ 我正在浏览:【洁净家政】 }", text(sent.get(0)));
        assertEquals("周六有空吗", text(sent.get(1)));
    }

    @Test
    public void aVoiceMessageWhoseTouchIsTakenAwayStopsRecording() {
        Context context = MeTestSupport.logIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The chat entry (as the notification opens it) logs in to the chat, then opens the chat.
        Intent intent = new Intent(context, MyChatCheckedActivity.class).putExtra("userId", "d7001");
        MyChatActivity chat = openChat(intent).get();
        MeTestSupport.waitLetting(() -> "王阿姨".equals(
                ((TextView) chat.findViewById(R.id.chat_text_name)).getText().toString()));
        Ui.tap(chat.findViewById(R.id.btn_set_mode_voice));
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        MeTestSupport.waitLetting(speak::isShown);
        View recording = chat.findViewById(R.id.recording_container);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, recording.getVisibility());

        // The system takes the touch away (a call, a dialog): no release follows.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertEquals(View.INVISIBLE, recording.getVisibility());
        assertEquals(0, chat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void deletedChatLeavesListAndReopensWithoutOldHistory() {
        Context context = MeTestSupport.logIn(server);
        ActivityController<MsgListActivity> list = openMessages();
        ListView rows = list.get().findViewById(R.id.msg_list_conversation);
        MeTestSupport.waitLetting(() -> MeTestSupport.rowTexts(rows).contains("王阿姨"));
        int shown = rows.getAdapter().getCount();

        // The row's swipe menu "删除" asks first; confirming deletes the chat on the server and here.
        ViewGroup row = (ViewGroup) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        SwipeMenuView menu = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof SwipeMenuView) {
                menu = (SwipeMenuView) row.getChildAt(i);
            }
        }
        // The menu is uncovered by a swipe, which a tap cannot do: its item is clicked directly.
        Ui.find(menu, "删除").performClick();
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        View empty = list.get().findViewById(R.id.layout_no_data_linearlayout);
        MeTestSupport.waitLetting(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(shown - 1, rows.getAdapter().getCount());
        assertTrue(server.server().store().table("chatFriends").isEmpty());

        // Opened again, the chat starts now: the old messages are not fetched again.
        Intent intent = new Intent(context, MyChatActivity.class).putExtra("userId", "d7001");
        ActivityController<MyChatActivity> chat = Robolectric.buildActivity(MyChatActivity.class, intent).setup();
        TextView title = chat.get().findViewById(R.id.chat_text_name);
        RecyclerView messages = chat.get().findViewById(R.id.list);
        MessageAdapter adapter = (MessageAdapter) messages.getAdapter();
        MeTestSupport.waitLetting(() -> "王阿姨".equals(title.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, adapter.getItemCount());
        assertEquals(1, server.server().store().table("chatFriends").size());
    }

    @Test
    public void customerServiceChatOpensWithoutWeChat() {
        MeTestSupport.logIn(server);
        ActivityController<MsgListActivity> list = openMessages();
        ListView rows = list.get().findViewById(R.id.msg_list_conversation);
        MeTestSupport.waitLetting(() -> MeTestSupport.rowTexts(rows).contains("王阿姨"));

        // Without WeChat the service button opens the in-app chat with the customer service.
        Ui.tap(list.get().findViewById(R.id.btn_title_menu));
        Intent entry = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MyChatCheckedActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("system", entry.getStringExtra("userId"));
        ActivityController<MyChatActivity> chat = openChat(entry);
        TextView title = chat.get().findViewById(R.id.chat_text_name);
        MeTestSupport.waitLetting(() -> "官方客服".equals(title.getText().toString()));

        // Back in the list, the service chat is there too.
        chat.pause().stop().destroy();
        list.stop().start();
        MeTestSupport.waitLetting(() -> MeTestSupport.rowTexts(rows).contains("官方客服"));
    }

    @Test
    public void chatWithUnknownUserShowsErrorAndAddsNoChat() {
        Context context = MeTestSupport.logIn(server);
        Intent intent = new Intent(context, MyChatActivity.class).putExtra("userId", "nobody");
        ActivityController<MyChatActivity> chat = Robolectric.buildActivity(MyChatActivity.class, intent).setup();
        MeTestSupport.waitLetting(() -> MeTestSupport.dialogTexts().contains("用户不存在"));
        RecyclerView messages = chat.get().findViewById(R.id.list);
        assertEquals(0, messages.getAdapter().getItemCount());
        assertEquals(1, server.server().store().table("chatFriends").size());
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void messagingTheTechnicianOfAMassageOrderOpensItsGroupChat() {
        // o9104, accepted, as a massage order (category 22) of 李师傅.
        JsonObject order = server.server().store().find("orders", "orderId", "o9104");
        order.addProperty("serviceId", "s502");
        order.addProperty("orderCategory", "22");
        order.addProperty("dwid", "d7002");
        order.addProperty("technicianId", "d7002");
        OrderAfterJobsTest.logIn(server);
        OrderAfterJobsTest.installDialer();
        OrderDetailsActivity page = OrderAfterJobsTest.openOrder("o9104", "待服务");
        View contact = page.findViewById(R.id.order_details_tech_tv_call);
        TestServer.waitFor(contact::isEnabled);
        // The chat login that the main screen started is done first: while it is under way, the
        // chat entry's own login is dropped as a repeat and never answers.
        TestServer.waitFor(EMClient.getInstance()::isLoggedIn);
        Ui.tap(contact);
        OrderAfterJobsTest.tapInDialog("发消息");

        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent entry = shadowOf(page).getNextStartedActivity();
        assertEquals(MyChatCheckedActivity.class.getName(), entry.getComponent().getClassName());
        ActivityController<MyChatActivity> chat = openChat(entry);
        TextView title = chat.get().findViewById(R.id.chat_text_name);
        MeTestSupport.waitLetting(() -> "李师傅".equals(title.getText().toString()));
        // The group is the order's, kept among the user's chats.
        JsonObject group = server.server().store().find("chatFriends", "friend_id", entry.getStringExtra("userId"));
        assertEquals("DWGP", group.get("client").getAsString());
        assertEquals("o9104", group.get("ext_id").getAsString());
        assertEquals("u10001", group.get("user_id").getAsString());
    }

    /** The message centre as the user opens it: the message icon on the home tab's title bar. */
    private static ActivityController<MsgListActivity> openMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Ui.tap(main.findViewById(R.id.home_title_btn_msg));
        return FirstRunLoginTest.nextController(main, MsgListActivity.class);
    }

    private static String text(EMMessage message) {
        assertNotNull(message);
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
