// Stand-in for Google Play Core (README): the store's listing can't be read here: no update.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.PlayStore;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {
  public static AppUpdateManager create(Context context) {
    return new AppUpdateManager() {
      @Override
      public Task<AppUpdateInfo> getAppUpdateInfo() {
        Exception error = PlayStore.unavailable(context);
        // Always no update here; Play Core reads the store's real answer.
        return Task.completeLater(error == null ? new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE) : null, error);
      }

      @Override
      public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
          int requestCode) throws IntentSender.SendIntentException {
        if (activity == null) {
          throw new IntentSender.SendIntentException("No activity to show the update flow over");
        }
        // Opens the store page, not an in-app update.
        activity.startActivityForResult(PlayStore.appScreen(activity), requestCode);
        return true;
      }
    };
  }
}
