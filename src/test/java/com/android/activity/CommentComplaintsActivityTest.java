/*
 * Reports one comment from a shop's comment tab and checks both the screen and the server store,
 * using a fresh TestServer from the rule. The comment row's more button opens a dialog, and its
 * 举报该评论 entry starts the complaint screen. That screen is built by hand from the started intent,
 * so it gets whatever extras the shop put in. The test then checks that submit starts disabled,
 * picks a reason, submits, and reads the server's commentReports table directly.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A comment on the shop's comment tab is reported through its menu with a chosen reason and
 * the report is stored; submit stays off until a reason is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommentComplaintsActivityTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void chosenReasonIsReported() {
        ShopTestSupport.loginWithCommunity(RuntimeEnvironment.getApplication(), server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class);
        intent.putExtra("service_id", "s501");
        ServiceDetailsActivity shop = Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
        ShopTestSupport.waitForText(shop, "洁净家政");
        Ui.tapText(shop.findViewById(R.id.rl_top), "评价");
        ShopTestSupport.waitForText(shop, "准时上门，态度好");

        // The loop keeps the last row that contains the comment text. If no row matches, more
        // stays null and the tap below fails.
        ViewGroup list = shop.findViewById(R.id.cf_comment_list_comment);
        View more = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.find(list.getChildAt(i), "准时上门，态度好") != null) {
                more = list.getChildAt(i).findViewById(R.id.item_comment_btn_more);
            }
        }
        Ui.tap(more);
        Ui.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报该评论");
        // Robolectric records a started activity but does not launch it, so the intent is taken
        // here and built by hand.
        Intent next = shadowOf(shop).getNextStartedActivity();
        CommentComplaintsActivity activity = Robolectric.buildActivity(CommentComplaintsActivity.class, next)
                .setup().get();
        ShopTestSupport.waitForText(activity, "虚假评论");
        View submit = activity.findViewById(R.id.cc_btn_submit);
        // Disabled while the reason list has loaded but nothing is chosen yet.
        assertFalse(submit.isEnabled());

        Ui.tapText(activity.findViewById(R.id.cc_recycler_view), "虚假评论");
        // The button is enabled asynchronously after the reason is tapped, so this polls instead
        // of asserting at once.
        TestServer.waitFor(submit::isEnabled);
        Ui.tap(submit);

        TestServer.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read from the server store, so this checks what was persisted, not only the toast.
        List<JsonObject> reports = server.server().store().table("commentReports");
        assertEquals(1, reports.size());
        assertEquals("cm802", reports.get(0).get("commentId").getAsString());
        assertEquals("3", reports.get(0).get("reportType").getAsString());
        assertEquals("u10001", reports.get(0).get("userId").getAsString());
    }
}
