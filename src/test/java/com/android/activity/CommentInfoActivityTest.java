package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
 * J11: a reply typed under a comment is stored and shown under it; an empty reply is refused
 * before anything is sent. The comment page is opened directly: the only screen that opens it
 * (the own-comments adapter) is used by no list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommentInfoActivityTest {

    @Rule
    public TestServer server = new TestServer();

    private CommentInfoActivity activity;

    @Before
    public void openComment() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentInfoActivity.class);
        intent.putExtra("commentId", "cm801");
        activity = Robolectric.buildActivity(CommentInfoActivity.class, intent).setup().get();
        ShopTestSupport.waitForText(activity, "阿姨很细心，打扫得很干净");
    }

    private JsonArray storedReplies() {
        return server.server().store().find("comments", "id", "cm801").getAsJsonArray("replyComments");
    }

    @Test
    public void replyAppearsUnderTheComment() {
        ((EditText) activity.findViewById(R.id.reply_comment_et_input)).setText("谢谢推荐，下次还约");
        Ui.tap(activity.findViewById(R.id.reply_comment_btn_submit));

        // The reply shows under the comment once the server has stored it.
        TestServer.waitFor(() -> {
            List<String> texts = Ui.texts(activity.findViewById(R.id.reply_comment_listview));
            return texts.lastIndexOf("谢谢推荐，下次还约") > texts.indexOf("阿姨很细心，打扫得很干净");
        });
        assertEquals(1, storedReplies().size());
        assertEquals("u10001", storedReplies().get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals("", ((EditText) activity.findViewById(R.id.reply_comment_et_input)).getText().toString());
    }

    @Test
    public void blankReplyIsRefusedAndNothingIsSent() {
        ((EditText) activity.findViewById(R.id.reply_comment_et_input)).setText("   ");
        Ui.tap(activity.findViewById(R.id.reply_comment_btn_submit));

        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedReplies().size());
    }
}
