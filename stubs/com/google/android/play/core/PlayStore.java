// Part of the Google Play Core stand-in (README): the device's Play Store app answers for the store.
package com.google.android.play.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class PlayStore {
  private static final String PACKAGE = "com.android.vending";

  /** Why the store can't answer, or null when it can. */
  public static Exception unavailable(Context context) {
    try {
      context.getPackageManager().getPackageInfo(PACKAGE, 0);
      return null;
    } catch (PackageManager.NameNotFoundException e) {
      return new IllegalStateException("The Play Store app is not installed", e);
    }
  }

  /** The store's screen for this app, where its review and update flows run. */
  public static Intent appScreen(Context context) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
        .setPackage(PACKAGE);
  }
}
