package com.mintegral.msdk.mtgdownload;

import android.widget.Toast;

/** Shows a short toast with the given message using the holder's context. */
final class ToastRunnable implements Runnable {
  final String message;

  final ContextHolder holder;

  ToastRunnable(ContextHolder holder, String message) {

    this.holder = holder;

    this.message = message;
  }

  @Override
  public final void run() {
    // Run this on a Looper thread, since Toast requires one.
    Toast.makeText(this.holder.context, this.message, Toast.LENGTH_SHORT).show();
  }
}
