/*
 * Builds signed request URLs: buildUrl reads the app id and code from GdidConfig, signs them with
 * the current Unix time in seconds, and prefixes the URL with a secret that is lazily decoded into
 * a static field shared by all instances. getInstance returns a new, stateless object on each
 * call.
 */
package com.baidu.xclient.gdid.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.mshield.b.a.c;
import com.baidu.mshield.b.f.a;
import com.baidu.mshield.b.f.d;
import com.baidu.mshield.b.f.e;
import com.baidu.xclient.gdid.Constants;
import com.baidu.xclient.gdid.GdidConfig;
import com.baidu.xclient.gdid.util.ErrorLogger;

/**
 * ms Id自定义加签算法
 *
 */
public class SignedUrlBuilder {

    public SignedUrlBuilder(Context context) {

    }

    /**
     * 每次调用都返回新实例
     */
    public static synchronized SignedUrlBuilder getInstance(Context context) {

        return new SignedUrlBuilder(context);
    }

    /**
     * Stays null if decoding fails, so getSecret tries to decode again on each call.
     */
    public static String secret = null;

    /**
     * 3.实现自己静态存储secret接口
     */
    public final String getSecret() {
        if (TextUtils.isEmpty(secret)) {
            decodeSecret();
        }
        return secret;
    }

    public String encodedSecret = Constants.ENCODED_SECRET;

    /**
     * 4.自定义加签字符串
     * 
     * @param path 请求路径
     * @param params skey参数
     */

    public String buildUrl(String path, String params) {
        String appId = GdidConfig.appId;
        String appCode = GdidConfig.appCode;

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appCode)) {
             return "";
        }

        // Read once so that the signature and the URL carry the same seconds value.
        long time = System.currentTimeMillis() / 1000;

        StringBuilder sb = new StringBuilder();
        String signContent = "";
        // On failure the URL is still built, with an empty signature segment.
        try {
            signContent = sign(appId, appCode, time);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        // The path sits between the secret and "250/", e.g. path "p/", appId "7", time 100, sign
        // "s" and params "k" give the secret followed by "p/250/7/100/s?skey=k".
        return sb.append(getSecret()).append(path).append("250/").append(appId).append("/")
                .append(time).append("/").append(signContent).append("?skey=").append(params)
                .toString();

    }

    /**
     * * 自定义加签算法
     * 
     * @param time 请求时间戳
     */
    public String sign(String appId, String appCode, long time) {

        String sign = "";
        StringBuilder sb = new StringBuilder();
        try {
            // No separators: appId "7", time 100 and appCode "x" give "7100x".
            String stringToBeSigned = sb.append(appId).append(time).append(appCode).toString();
            sign = e.a(stringToBeSigned);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return sign;
    }

    /**
     * 2.实现自己的加密解密接口
     * 
     * @param cleartext 明文
     * @param key 密钥
     */

    public byte[] encrypt(byte[] cleartext, String key) {
        byte[] encrypt_key = null;
        try {
            // If the key conversion fails, the error is logged and encrypt_key stays null.
            encrypt_key = c.a(key.getBytes("utf-8"));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return d.b(encrypt_key, cleartext);
    }

    /**
     * 3-1 再次解密静态数据，初始化secret
     */

    public final void decodeSecret() {
        try {

            byte[] decodeSecret = Base64.decode(encodedSecret, Base64.DEFAULT);
            byte[] k2 = a.a(16);
            byte[] decode = d.a(decodeSecret, k2);
            // Uses the platform default charset.
            secret = new String(decode);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

}
