package com.syvalio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.syvalio.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 118;
  public static final String VERSION_NAME = "1.2.33";
  public static final String ENV = "PRO";
  public static final boolean enableLogActivity = false;
  public static final boolean MCM_CRASH_REPORTING = true;
}
