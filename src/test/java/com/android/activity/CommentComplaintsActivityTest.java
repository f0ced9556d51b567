package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J11: reporting a comment with a chosen reason stores the report; submit stays off until a
 * reason is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h5000dp")
public class CommentComplaintsActivityTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void chosenReasonIsReported() throws Exception {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentComplaintsActivity.class);
        intent.putExtra("comment_id", "cm802");
        CommentComplaintsActivity activity = Robolectric.buildActivity(CommentComplaintsActivity.class, intent)
                .setup().get();
        ShopTestSupport.waitForText(activity, "虚假评论");
        View submit = activity.findViewById(R.id.cc_btn_submit);
        assertFalse(submit.isEnabled());

        RecyclerView reasons = activity.findViewById(R.id.cc_recycler_view);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            TextView name = reasons.getChildAt(i).findViewById(R.id.icc_tv_name);
            if ("虚假评论".contentEquals(name.getText())) {
                name.performClick();
            }
        }
        TestServer.waitFor(submit::isEnabled);
        Thread.sleep(600);
        submit.performClick();

        TestServer.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> reports = server.server().store().table("commentReports");
        assertEquals(1, reports.size());
        assertEquals("cm802", reports.get(0).get("commentId").getAsString());
        assertEquals("3", reports.get(0).get("reportType").getAsString());
        assertEquals("u10001", reports.get(0).get("userId").getAsString());
    }
}
