/* Stand-in for Google Play Core (README): the store's leave to show a review flow. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
