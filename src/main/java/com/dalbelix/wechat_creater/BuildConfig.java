package com.dalbelix.wechat_creater;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.xindihe.zgjt2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ZuoGeJieTu2";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "3.8.4";
  public static final boolean LOG_DEBUG = false;
}
