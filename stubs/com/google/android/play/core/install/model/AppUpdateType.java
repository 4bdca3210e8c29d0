/* Stand-in for Google Play Core (README). */
package com.google.android.play.core.install.model;

public final class AppUpdateType {
  public static final int IMMEDIATE = 1;
}
