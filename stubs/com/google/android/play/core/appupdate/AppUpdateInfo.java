/* Stand-in for Google Play Core (README): what the store offers this app. */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
  private final int mUpdateAvailability;

  public AppUpdateInfo(int updateAvailability) {
    mUpdateAvailability = updateAvailability;
  }

  public int updateAvailability() {
    return mUpdateAvailability;
  }

  /** Every type of update is allowed for an update on offer. */
  public boolean isUpdateTypeAllowed(int appUpdateType) {
    return mUpdateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
  }
}
