package com.mintegral.msdk.mtgdownload;

import android.widget.Toast;

/** Shows a short toast with the given message using the holder's context. */
final class ToastRunnable implements Runnable {
  final String message;

  final ContextHolder holder;

  ToastRunnable(ContextHolder holder, String str) {

    this.holder = holder;

    this.message = str;
  }

  @Override
  public final void run() {
    // 0 is Toast.LENGTH_SHORT; run this on a Looper thread, since Toast requires one.
    Toast.makeText(this.holder.context, this.message, 0).show();
  }
}
