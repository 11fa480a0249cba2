package com.pridatra.show.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pridatra.show.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Wandoujia";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.1.1";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
