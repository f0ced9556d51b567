// Stand-in for MobTech one-click login (cn.fly.verify; served only by the vendor's own repository, and it
// needs the carrier network and the vendor's server).
// No carrier network can be reached here, so both steps fail (as on a phone without a SIM card) and
// the app falls back to SMS login. Callbacks come on the main thread.
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

/**
 * One-click login with the phone number of the SIM card.
 */
public class FlyVerify {

    /** Code of a failure because the carrier network cannot be used. */
    public static final int CODE_UNSUPPORTED = 6119001;

    private static final String UNSUPPORTED_MESSAGE =
            "{\"code\":" + CODE_UNSUPPORTED + ",\"msg\":\"当前网络环境不支持一键登录\"}";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int preVerifyTimeout = 4000;

    private FlyVerify() {
    }

    /**
     * Longest wait for pre-verification, in milliseconds.
     */
    public static void setPreVerifyTimeout(int timeout) {
        preVerifyTimeout = timeout;
    }

    /**
     * Checks that one-click login can be used and fetches the masked phone number.
     */
    public static void preVerify(final OperationCallback<PreVerifyResult> callback) {
        fail(callback);
    }

    /**
     * Runs one-click login and gives the tokens for the app's server.
     */
    public static void verify(final OperationCallback<VerifyResult> callback) {
        fail(callback);
    }

    private static void fail(final OperationCallback<?> callback) {
        if (callback != null) {
            HANDLER.post(() -> callback.onFailure(new VerifyException(CODE_UNSUPPORTED, UNSUPPORTED_MESSAGE)));
        }
    }
}
