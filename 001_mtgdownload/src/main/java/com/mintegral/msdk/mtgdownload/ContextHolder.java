package com.mintegral.msdk.mtgdownload;

import android.content.Context;

/** Holds the context that the download helper's toasts are shown in. */
final class ContextHolder {
  final Context context;

  ContextHolder(Context context) {
    this.context = context;
  }
}
