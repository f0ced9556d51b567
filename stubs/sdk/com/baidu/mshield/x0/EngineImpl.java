// Stand-in for the Baidu mshield security SDK's engine class com.baidu.mshield.x0.EngineImpl:
// the app only reads its static mContext, the host application's context.
package com.baidu.mshield.x0;

import android.content.Context;

/**
 * Engine of the security SDK; holds the application context.
 */
public class EngineImpl {

    /** The host application's context, looked up when this class loads. */
    public static Context mContext = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
