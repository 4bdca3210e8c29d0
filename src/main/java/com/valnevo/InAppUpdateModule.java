/*
 * Lets JS ask the Play Store whether an app update is offered and, if an immediate one is, start
 * the store's update flow over the current activity. showInAppUpdate asks the AppUpdateManager for
 * update info; a completion listener then inspects the answer and invokes the JS callback with one
 * of three strings. The manager is created once in the constructor but is a package-visible,
 * non-final field, and each call reads it afresh, so ModulesTest can replace it on a live module.
 */
package com.valnevo;

import android.content.IntentSender;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class InAppUpdateModule extends ReactContextBaseJavaModule {
  /**
   * Handed to the Play library with the flow, which uses it as the activity request code
   * identifying this flow's result.
   */
  private static final int UPDATE_REQUEST_CODE = 5001;

  @Override
  public String getName() {
    // JS finds the module under this name; AppTest's registration check expects exactly this
    // string.
    return "InAppUpdateModule";
  }

  AppUpdateManager manager;
  private ReactContext reactContext;

  InAppUpdateModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    this.manager = AppUpdateManagerFactory.create(reactContext);
  }

  /**
   * Reports "FLOW_STARTED" when an immediate update's flow starts, "UPDATE_NOT_AVAILABLE" when none
   * is on offer, and "FLOW_FAILED" otherwise. Results arrive asynchronously.
   */
  @ReactMethod
  public void showInAppUpdate(Callback callback) {
    Task<AppUpdateInfo> request = manager.getAppUpdateInfo();
    // The listener fires after showInAppUpdate has returned, so JS gets its answer later; the
    // tests idle the main looper before reading results.
    request.addOnCompleteListener(task -> {
      // A React Native callback may be invoked only once, and each path below invokes it exactly
      // once; without the Play Store installed, the tests land here.
      if (!task.isSuccessful()) {
        // Requesting the update info failed
        callback.invoke("FLOW_FAILED");
        return;
      }
      AppUpdateInfo appUpdateInfo = task.getResult();
      // Both must hold: an available update whose IMMEDIATE type the store allows; a flexible-only
      // offer gives UPDATE_NOT_AVAILABLE just like no update.
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
          && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
        // In the tests, a call made before any activity is launched ends in FLOW_FAILED instead of
        // FLOW_STARTED.
        try {
          // The flow is shown over whatever activity is current when the request completes.
          manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
              this.reactContext.getCurrentActivity(), UPDATE_REQUEST_CODE);
          // Only says the flow was launched; whether the user finishes the update is never
          // reported back to JS.
          callback.invoke("FLOW_STARTED");
        } catch (IntentSender.SendIntentException e) {
          callback.invoke("FLOW_FAILED");
        }
      } else {
        callback.invoke("UPDATE_NOT_AVAILABLE");
      }
    });
  }
}
