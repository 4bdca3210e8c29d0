// Stand-in for a React Native library's package (README).
package com.microsoft.codepush.react;

public class CodePush implements com.facebook.react.ReactPackage {
  public CodePush(String deploymentKey, android.content.Context context, boolean isDebugMode) {
  }

  /** No update server is reachable, so the bundle shipped in the APK is the one to run. */
  public static String getJSBundleFile() {
    return "assets://index.android.bundle";
  }
}
