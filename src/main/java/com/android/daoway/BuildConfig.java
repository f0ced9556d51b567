package com.android.daoway;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.daoway";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.1.6";
  public static final int VERSION_CODE = 244;
}
