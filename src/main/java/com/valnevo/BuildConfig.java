package com.valnevo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valnevo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5000002;
  public static final String VERSION_NAME = "2.0.9";
  public static final String CodePushDeploymentKey = "YOUR_CODEPUSH_DEPLOYMENT_KEY";
}
