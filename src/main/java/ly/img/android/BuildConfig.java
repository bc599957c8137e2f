package ly.img.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ly.img.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.3";
  public static final String VERSION_URL = "https://www.photoeditorsdk.com/version.json?sdk=android&version=1.0.3&versionCode=7&app=";

  public static final String TAG = "ImgLySDK";
}
