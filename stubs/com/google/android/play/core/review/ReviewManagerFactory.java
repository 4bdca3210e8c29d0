/* Stand-in for Google Play Core (README): review requests answered by the device's Play Store app. */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.PlayStore;
import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
  public static ReviewManager create(Context context) {
    return new ReviewManager() {
      @Override
      public Task<ReviewInfo> requestReviewFlow() {
        Exception error = PlayStore.unavailable(context);
        return Task.completeLater(error == null ? new ReviewInfo() : null, error);
      }

      @Override
      public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (activity == null) {
          return Task.completeLater(null, new IllegalArgumentException("No activity to show the review flow over"));
        }
        // Opens the store page; Play Core shows its in-app review card instead.
        activity.startActivity(PlayStore.appScreen(activity));
        return Task.completeLater(null, null);
      }
    };
  }
}
