package com.qualezo.note;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.qualezo.note";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.2.7";
  public static final String API_URL = "http://note.example";
  public static final String RONGYUN_IM_KEY = "YOUR_RONGYUN_IM_KEY";
}
