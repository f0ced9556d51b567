// Stand-in for the national network identity authentication SDK (cn.wh.auth; on no registry, and it
// needs the identity app on the phone).
// The identity app is never installed here, so every request ends with "C0412002" (app missing), on
// the main thread.
package cn.wh.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.WParams;
import cn.wh.auth.bean.WResult;

/**
 * Asks the identity app to authenticate the user.
 */
public class WAuthService {

    /** Result code when the identity app is not installed. */
    public static final String CODE_APP_MISSING = "C0412002";

    /**
     * Receives the outcome of a request.
     */
    public interface WAuthListener {
        void onResult(WResult result);
    }

    private final Context context;
    private final WParams params;

    public WAuthService(Context context, WParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Starts the request; the listener gets its outcome.
     */
    public void getAuthResult(final WAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult(new WResult(CODE_APP_MISSING, "未安装国家网络身份认证App", null)));
    }
}
