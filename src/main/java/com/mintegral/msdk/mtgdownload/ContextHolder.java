package com.mintegral.msdk.mtgdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Holds the context that the download helper's toasts are shown in. */
public final class ContextHolder {
  final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }

  /** Shows a short toast with the message, posted to the main Looper that Toast requires. */
  public void showToast(String message) {
    new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
  }
}
