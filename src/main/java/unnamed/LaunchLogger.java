/*
 * Writes launch messages and named flags to the info log; putFlag stores nothing, so agreed=true
 * appears only as a log line.
 */
package unnamed;

import android.util.Log;

/**
 * The launch flow's log.
 */
public final class LaunchLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void putFlag(String name, boolean value) {
        Log.i("LaunchFlag", name + "=" + value);
    }
}
