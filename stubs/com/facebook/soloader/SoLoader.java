/* Stand-in for SoLoader (README): React Native's native libraries don't exist on the JVM. */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {
  }
}
