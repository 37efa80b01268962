package com.cyrevik.lj.user;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyrevik.lj.user";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wandoujia";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.0.9";
  public static final int KEY = 18;
}
