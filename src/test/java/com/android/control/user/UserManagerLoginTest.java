/*
 * Starts one StubServer for the whole class and points BASE_URL at it before each test. A test
 * takes an SMS code from the server's store, calls loginForVerify with an Outcome, then runs the
 * main looper through await until the listener reports. The tests cover a right code, a wrong
 * code, a port with no listener, and how the password is kept after a login.
 */
package com.android.control.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.daoway.server.Store;
import com.android.daoway.server.StubServer;
import com.android.data.DB;
import com.fentalix.controler.tools.download.DownloadSharedState;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone + SMS-code login through UserManager against the in-process backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerLoginTest {

    /**
     * The same number is used for both sendCode and the login, so the code the store issues
     * matches this login.
     */
    private static final String PHONE = "13800138000";

    /**
     * Port 0 lets the system choose a free port, and url() gives the address that setUp copies
     * into BASE_URL.
     */
    private static StubServer server;

    private Context context;

    /** What the LoginListener heard. */
    private static class Outcome implements UserManager.LoginListener {
        /**
         * user is set only on success. errCode is boxed, so null means no failure has been heard
         * yet.
         */
        User user;
        String errMsg;
        Integer errCode;

        @Override
        public void onSuccess(User u) {
            user = u;
        }

        @Override
        public void onFail(String msg, int code, boolean realFail) {
            errMsg = msg;
            errCode = code;
        }

        /**
         * This checks errCode rather than errMsg, so a failure counts even if it carries a null
         * message.
         */
        boolean done() {
            return user != null || errCode != null;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // This runs before every test, which undoes the closed-port test's change to BASE_URL
        // whatever the test order.
        DaowayApplication.BASE_URL = server.url();
    }

    /** Runs the main looper, where the listeners are called, until the outcome arrives. */
    private static Outcome await(Outcome outcome) throws InterruptedException {
        // The deadline is 20 s. Sleeping 20 ms between runs of the looper lets the request move on
        // before the looper is run again.
        long end = System.currentTimeMillis() + 20_000;
        while (!outcome.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the login", outcome.done());
        return outcome;
    }

    @Test
    public void loginWithPhoneAndSmsCodeReturnsTheUser() throws Exception {
        String code = server.store().sendCode(PHONE);

        Outcome outcome = new Outcome();
        UserManager.getInstance(context).loginForVerify(PHONE, code, outcome);
        await(outcome);

        // On an unexpected failure, the server's message becomes the assertion text.
        assertNull(outcome.errMsg, outcome.errCode);
        assertEquals("u10001", outcome.user.getUserId());
        assertEquals("小明", outcome.user.getNick());
        assertEquals(PHONE, outcome.user.getPhone());
        // A successful login also stores the user where getUser_2 reads it.
        assertNotNull(DaowayApplication.getUser_2());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServerMessage() throws Exception {
        String code = server.store().sendCode(PHONE);
        // The chosen code always differs from the issued one, even when the issued code is 000000.
        String wrong = "000000".equals(code) ? "111111" : "000000";

        Outcome outcome = new Outcome();
        UserManager.getInstance(context).loginForVerify(PHONE, wrong, outcome);
        await(outcome);

        assertNull(outcome.user);
        assertEquals("验证码错误", outcome.errMsg);
        assertEquals(400, (int) outcome.errCode);
    }

    @Test
    public void closedPortReportsTheConnectionFailure() throws Exception {
        // The socket frees its port when the try block closes it. The login then targets a port
        // with no listener, and the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        DaowayApplication.BASE_URL = "http://127.0.0.1:" + closedPort;

        Outcome outcome = new Outcome();
        UserManager.getInstance(context).loginForVerify(PHONE, "123456", outcome);
        await(outcome);

        assertNull(outcome.user);
        // isMyCode accepts -4, which shows that the failure code comes from the download layer and
        // is not an HTTP status.
        assertEquals(-4, (int) outcome.errCode);
        assertEquals("连接失败", outcome.errMsg);
        assertTrue(DownloadSharedState.isMyCode(outcome.errCode));
    }

    @Test
    public void savedPasswordIsNotKeptReadableButIsReadBackForTheNextLogin() throws Exception {
        String code = server.store().sendCode(PHONE);
        Outcome outcome = new Outcome();
        UserManager.getInstance(context).loginForVerify(PHONE, code, outcome);
        await(outcome);
        // No stored value in the login_user preferences may equal the server's token verbatim.
        // Even so, DB.loadPassword must still return it.
        String password = Store.passwordToken(server.store().user("u10001"));
        assertFalse(context.getSharedPreferences("login_user", 0).getAll().containsValue(password));
        // What a login without a session sends again.
        assertEquals(password, DB.loadPassword(context));
    }
}
