package com.valnevo;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class InAppReviewModule extends ReactContextBaseJavaModule {
  @Override
  public String getName() {
    return "InAppReviewModule";
  }

  ReviewManager manager;
  private ReviewInfo reviewInfo;
  private ReactContext reactContext;

  InAppReviewModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  /**
   * Reports "FLOW_FAILED" when the review info request fails. Reports "FLOW_COMPLETE" only when
   * the launched flow succeeds. Both results arrive asynchronously, from the task listeners.
   */
  @ReactMethod
  public void showInAppReview(Callback callback) {
    ReviewManager manager = ReviewManagerFactory.create(this.reactContext);
    Task<ReviewInfo> request = manager.requestReviewFlow();
    request.addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        // We got the ReviewInfo object
        reviewInfo = task.getResult();
        // The flow is shown over whatever activity is current when the request completes, not when
        // the method was called.
        Task<Void> flow = manager.launchReviewFlow(this.reactContext.getCurrentActivity(), reviewInfo);
        if (flow != null) {
          flow.addOnCompleteListener(task1 -> {
            // The flow has finished. The API does not indicate whether the user
            // reviewed or not, or even whether the review dialog was shown. Thus, no
            // matter the result, we continue our app flow.
          });
          flow.addOnSuccessListener(task1 -> {
            callback.invoke("FLOW_COMPLETE");
          });
        }
      } else {
        // Requesting the review flow failed
        callback.invoke("FLOW_FAILED");
      }
    });
  }
}
