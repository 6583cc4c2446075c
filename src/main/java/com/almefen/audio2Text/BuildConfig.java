package com.almefen.audio2Text;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.almefen.audio2Text";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "2.5.8";
  public static final long BUILD_TIME = 2023072511L;
}
