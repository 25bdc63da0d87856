package com.zalrevik.smart;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalrevik.smart";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 152;
  public static final String VERSION_NAME = "1.0.12";
  public static final String URL = "https://app.vendor.example/api/";
  public static final String MQ_URL = "mq.vendor.example";
  public static final boolean isByteCodePackage=false;
}
