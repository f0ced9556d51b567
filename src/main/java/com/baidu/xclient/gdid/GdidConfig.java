package com.baidu.xclient.gdid;

/**
 * Application identity used when signing ms Id requests. While either value is empty,
 * SignedUrlBuilder.buildUrl() builds no URL.
 */
public final class GdidConfig {

    /** Application id issued for the signing service; not part of these sources. */
    public static String appId = "";

    /** Application code issued together with appId; not part of these sources. */
    public static String appCode = "";

    private GdidConfig() {
    }
}
