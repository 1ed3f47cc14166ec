package com.garrimex.wallpaper.liveWallpaper;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garrimex.hd.liveWallpaper.wallcraft";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "14.2.0";
  public static final String API_KEY = "YOUR_API_KEY";
  public static final String BASE_URL = "https://backend.example/";
  public static final String S3_BUCKET_URL = "https://storage.example";
}
