package com.baidu.xclient.gdid;

/**
 * Constants of the ms Id signing.
 */
public final class Constants {

    /**
     * The secret in encoded form, decoded once by SignedUrlBuilder.decodeSecret(). The value is not
     * part of these sources, so it is empty and no secret is decoded.
     */
    public static final String ENCODED_SECRET = "";

    private Constants() {
    }
}
