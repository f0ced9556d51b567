/*
 * Tests a technician's comment list and the single-comment reply page against TestServer, after
 * logging in before each test. openTechnicianComments walks from the technician page to
 * CommentListActivity and waits until 迟到了半小时 has loaded. startReplyFromList taps that row's reply
 * button and builds CommentInfoActivity from the started intent without waiting, and
 * openReplyFromList adds the wait for the comment text. storedReplies reads replyComments of cm803
 * straight from the server store, the comment the reply page opens, as the deletion test shows.
 * Removing cm803 between the list and the reply page shows how the page behaves when the comment
 * is gone from the store.
 */
package com.android.activity;

import static com.android.activity.TechnicianJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.JsonArray;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A technician's comment list, reached from the main screen, shows her comments but not the
 * folded one, which only the folded list shows, and its tabs filter and count; 回复 on a listed
 * comment opens the comment, where a reply typed is stored and shown under it and an empty one is
 * refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommentInfoActivityTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void logIn() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
    }

    /**
     * Looks the comment up in the store on every call, so each assertion sees what the server
     * holds at that moment.
     */
    private JsonArray storedReplies() {
        return server.server().store().find("comments", "id", "cm803").getAsJsonArray("replyComments");
    }

    @Test
    public void replyFromTheCommentListIsStoredAndShown() {
        CommentInfoActivity activity = openReplyFromList();
        ((EditText) activity.findViewById(R.id.reply_comment_et_input)).setText("抱歉久等，下次一定准时");
        Ui.tap(activity.findViewById(R.id.reply_comment_btn_submit));

        // The reply shows under the comment once the server has stored it.
        TestServer.waitFor(() -> {
            List<String> texts = Ui.texts(activity.findViewById(R.id.reply_comment_listview));
            // The reply must appear after the comment text. For example, with the comment at index
            // 0 and the reply at index 3, 3 > 0 holds; a missing reply gives -1 and fails.
            return texts.lastIndexOf("抱歉久等，下次一定准时") > texts.indexOf("迟到了半小时");
        });
        assertEquals(1, storedReplies().size());
        assertEquals("u10001", storedReplies().get(0).getAsJsonObject().get("userId").getAsString());
        // A successful send leaves the input box empty.
        assertEquals("", ((EditText) activity.findViewById(R.id.reply_comment_et_input)).getText().toString());
    }

    @Test
    public void blankReplyIsRefusedAndNothingIsSent() {
        CommentInfoActivity activity = openReplyFromList();
        ((EditText) activity.findViewById(R.id.reply_comment_et_input)).setText("   ");
        Ui.tap(activity.findViewById(R.id.reply_comment_btn_submit));

        // Checked right after the tap without waiting, so the refusal must come synchronously,
        // before any request is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedReplies().size());
    }

    @Test
    public void replyToACommentDeletedMeanwhileIsSentAndAnswered() {
        CommentListActivity list = openTechnicianComments();
        // cm803 is removed after the list has loaded it, so its row and reply button still exist
        // while the reply page's own load finds nothing.
        server.server().store().table("comments").remove(server.server().store().find("comments", "id", "cm803"));
        CommentInfoActivity activity = startReplyFromList(list);
        TestServer.waitFor(() -> "该评论已删除".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.reply_comment_et_input)).setText("抱歉久等，下次一定准时");
        // A reply is still sent for the deleted comment; the server's refusal comes back as a
        // dialog, not a toast.
        Ui.tap(activity.findViewById(R.id.reply_comment_btn_submit));
        TestServer.waitFor(() -> OrderAfterJobsTest.dialogTexts().contains("该评论已删除"));
    }

    @Test
    public void technicianFoldedCommentShowsOnlyInTheFoldedListAndHerTabsFilter() {
        CommentListActivity list = openTechnicianComments();
        View rows = list.findViewById(R.id.comment_list_list_comment);
        // Waiting for the folded entry marks the end of the list load before the texts are read.
        await(() -> Ui.find(rows, "已折叠对您帮助不大的评价") != null);
        List<String> texts = Ui.texts(rows);
        assertTrue(texts.toString(), texts.containsAll(List.of("阿姨很细心，打扫得很干净", "准时上门，态度好")));
        // 还行吧 is the folded comment and must be absent from the main list.
        assertFalse(texts.toString(), texts.contains("还行吧"));
        View tabs = list.findViewById(R.id.comment_list_tab_recyclerview);
        // Tab texts come flattened as label then count. The 3 under 全部 equals the three unfolded
        // comments seen here and splits as 好评 2 plus 差评 1, so the folded comment is not counted.
        assertEquals(List.of("全部", "3", "有图", "0", "好评", "2", "中评", "0", "差评", "1"), Ui.texts(tabs));

        Ui.tapText(rows, "已折叠对您帮助不大的评价");
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity fold = Robolectric.buildActivity(CommentFoldListActivity.class, next).setup().get();
        View foldRoot = fold.getWindow().getDecorView();
        await(() -> Ui.find(foldRoot, "还行吧") != null);
        // The folded list shows only folded comments, not the unfolded 迟到了半小时.
        assertFalse(Ui.texts(foldRoot).toString(), Ui.texts(foldRoot).contains("迟到了半小时"));

        // The tabs and rows views belong to the list activity, which is still alive behind the
        // fold screen. Tapping 差评 refilters the same rows view.
        Ui.tapText(tabs, "差评");
        // The good comment disappearing marks that the filtered reload has replaced the rows.
        await(() -> Ui.find(rows, "准时上门，态度好") == null);
        texts = Ui.texts(rows);
        assertTrue(texts.toString(), texts.contains("迟到了半小时"));
        assertFalse(texts.toString(), texts.contains("阿姨很细心，打扫得很干净") || texts.contains("还行吧"));
    }

    /** 王阿姨's comment list: main screen, technicians tab, her row, then her page's comment row. */
    private CommentListActivity openTechnicianComments() {
        TechnicianInfosActivity page = TechnicianJobsTest.openTechnician("王阿姨");
        await(() -> {
            // The comment button may not exist or be visible until the technician page has loaded,
            // so both null and visibility are checked. The page is looked up again on each poll.
            View comments = TechnicianJobsTest.shownPage(page).findViewById(R.id.technician_info_comment_btn_layout);
            return comments != null && comments.isShown();
        });
        Ui.tap(TechnicianJobsTest.shownPage(page).findViewById(R.id.technician_info_comment_btn_layout));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        // Later helpers search for this comment's row, so the list must have loaded it before
        // returning.
        await(() -> Ui.find(list.findViewById(R.id.comment_list_list_comment), "迟到了半小时") != null);
        return list;
    }

    /** 回复 on 赵先生's comment in 王阿姨's list, and the comment page it opens, loaded. */
    private CommentInfoActivity openReplyFromList() {
        CommentInfoActivity activity = startReplyFromList(openTechnicianComments());
        ShopTestSupport.waitForText(activity, "迟到了半小时");
        return activity;
    }

    /** 回复 on 赵先生's comment in the list, and the comment page it opens, not yet loaded. */
    private CommentInfoActivity startReplyFromList(CommentListActivity list) {
        ViewGroup rows = list.findViewById(R.id.comment_list_list_comment);
        View reply = null;
        // As in the list loop above, the last matching row wins; with no match, reply stays null
        // and the tap fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Ui.find(rows.getChildAt(i), "迟到了半小时") != null) {
                reply = rows.getChildAt(i).findViewById(R.id.item_comment_location_btn_reply);
            }
        }
        Ui.tap(reply);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentInfoActivity.class.getName(), next.getComponent().getClassName());
        // Returned before the page's data has loaded, so callers can change the store first or
        // wait themselves.
        return Robolectric.buildActivity(CommentInfoActivity.class, next).setup().get();
    }
}
