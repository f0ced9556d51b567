package com.android.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the Me and settings tests: the seeded user logged in at 望京花园, the way in from the Me tab. */
final class MeTestSupport {

    static final String PHONE = "13800138000";
    static final String PASSWORD = "daoway123";

    private MeTestSupport() {
    }

    /** Chooses 望京花园 as the service location and logs the seeded user in with the password. */
    static Context logIn(TestServer server) {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject row = server.server().store().find("communities", "id", "c1001");
        Community community = GsonFactory.getSingletonGson().fromJson(row, Community.class);
        CommunityManager.getInstance(context).setSupermarketInfoAndChange(community);
        UserManager.getInstance(context).setUserInfo(null);
        logIn(context, PHONE, PASSWORD);
        return context;
    }

    /** Password login; returns the error message, or null when the profile arrived. */
    static String logIn(Context context, String phone, String password) {
        DaowayApplication.clearUser();
        Object[] outcome = new Object[1];
        UserManager.LoginListener listener = new UserManager.LoginListener() {
            @Override
            public void onSuccess(User u) {
                outcome[0] = u;
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
                outcome[0] = msg == null ? "" : msg;
            }
        };
        UserManager.getInstance(context).login(phone, password, listener);
        TestServer.waitFor(() -> outcome[0] != null || DaowayApplication.getUser_2() != null);
        if (outcome[0] == null) {
            // The login loads the profile itself only while the app counts as in the foreground.
            UserManager.getInstance(context).loadUserInfo(DaowayApplication.getUser_2().getUserId(), listener);
            TestServer.waitFor(() -> outcome[0] != null);
        }
        return outcome[0] instanceof String ? (String) outcome[0] : null;
    }

    /**
     * Opens the main screen, taps its Me tab, then the Me tab's entry of that id, and opens the
     * screen the entry starts, as a user reaches it.
     */
    static <T extends Activity> T openFromMe(int entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.main_btn_5));
        Ui.tap(main.findViewById(entry));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Texts of every row of a list, drawn by its adapter. */
    static List<String> rowTexts(android.widget.AbsListView list) {
        List<String> out = new ArrayList<>();
        android.widget.ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(Ui.texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** Texts of every row of a RecyclerView, each drawn by its adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                    adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(Ui.texts(holder.itemView));
        }
        return out;
    }

    /** As TestServer.waitFor, also letting the screens' delayed posts (list refreshes) run. */
    static void waitLetting(java.util.function.BooleanSupplier condition) {
        TestServer.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    .idleFor(java.time.Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /**
     * Taps the list's shown row that shows the text, as a user picks a row: fails when no such row
     * is laid out on the screen with a size.
     */
    static void tapRow(android.widget.AbsListView list, String text) {
        TestServer.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Ui.texts(list.getChildAt(i)).contains(text)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Ui.texts(row).contains(text)) {
                if (!row.isShown() || row.getWidth() == 0 || row.getHeight() == 0) {
                    throw new AssertionError("row \"" + text + "\" is not shown: " + row.getWidth() + "x" + row.getHeight());
                }
                try {
                    // The screens' double-tap guard lets through one tap each 500 ms.
                    Thread.sleep(550);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** The view of that id in the latest showing dialog that has one, or null. */
    static View dialogView(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Texts of the dialogs still showing, latest last. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.addAll(Ui.texts(dialog.getWindow().getDecorView()));
            }
        }
        return out;
    }
}
