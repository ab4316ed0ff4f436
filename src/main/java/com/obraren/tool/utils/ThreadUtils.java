/*
 * Runs a task on the main thread after a delay, through a new main-looper handler on each call.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
