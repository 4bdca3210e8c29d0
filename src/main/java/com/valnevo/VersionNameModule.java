/*
 * Reports the app's version to JavaScript through a one-shot callback. getAppVersion builds a JSON
 * object with "code" and "version" keys and passes it as a string, so JS must parse it.
 */
package com.valnevo;

import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONObject;

public class VersionNameModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext;

  VersionNameModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }
  @NonNull
  @Override
  public String getName() {
    return "VersionNameModule";
  }
  @ReactMethod
  public void getAppVersion(Callback versionNameCallback) {
    JSONObject jsonObject = new JSONObject();

    try {
      PackageInfo pInfo = reactContext.getPackageManager().getPackageInfo(reactContext.getPackageName(), 0);

      String versionName = pInfo.versionName;

      // "code" is the build's version code and is not read from the package info.
      jsonObject.put("code" , BuildConfig.VERSION_CODE);
      jsonObject.put("version" , versionName);
    } catch (Exception e) {
      Log.e("VERSIONN", e.getMessage());
      e.printStackTrace();
    }
    // The callback runs even when the lookup fails, so JS receives "{}" if getPackageInfo throws
    // before anything is put.
    versionNameCallback.invoke(jsonObject.toString());
  }
}
