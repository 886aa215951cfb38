package com.velrevo.designcard.cardvisit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID ="com.velrevo.designcard.cardvisit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11001;
  public static final String VERSION_NAME = "1.1.0";
  public static final String GIT_SHA = "25223c8";
  public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
  public static final long GIT_TIMESTAMP = 1492005393L;
}
