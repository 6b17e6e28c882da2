package com.quadalio.dream;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quadalio.dream";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 20160510;
  public static final String VERSION_NAME = "6.6.2";
}
