// Stand-in for Google Play Core (README): the store answers over IPC, on the main thread, later.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<ResultT> {
  private final List<OnCompleteListener<ResultT>> mListeners = new ArrayList<>();
  private boolean mComplete;
  private ResultT mResult;
  private Exception mException;

  /** Fails with the exception when it is not null. */
  public static <T> Task<T> completeLater(T result, Exception exception) {
    Task<T> task = new Task<>();
    new Handler(Looper.getMainLooper()).post(() -> {
      task.mResult = result;
      task.mException = exception;
      task.mComplete = true;
      for (OnCompleteListener<T> listener : task.mListeners) {
        listener.onComplete(task);
      }
      task.mListeners.clear();
    });
    return task;
  }

  public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
    if (mComplete) {
      listener.onComplete(this);
    } else {
      mListeners.add(listener);
    }
    return this;
  }

  public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
    return addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        listener.onSuccess(task.getResult());
      }
    });
  }

  public boolean isSuccessful() {
    return mComplete && mException == null;
  }

  /**
   * Gives null if unfinished or failed, where Play Core's throws instead.
   */
  public ResultT getResult() {
    return mResult;
  }
}
