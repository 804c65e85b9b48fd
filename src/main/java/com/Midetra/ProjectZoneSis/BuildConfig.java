package com.Midetra.ProjectZoneSis;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Midetra.ProjectZoneSis";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.1.01";
  public static final int VERSION_CODE = 8;
}
