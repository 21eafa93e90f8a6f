/*
 * Writes Android warnings under the LOTTIE tag, but skips any message text already held in the
 * static LogCache set, so each distinct text is logged once.
 */
package animation.utils;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLogger {
    public static final String TAG = "LOTTIE";
    public static final LogCache cache = new LogCache();

    public static void warn(String message) {
        warn(message, null);
    }

    public static void warn(String message, Throwable exception) {
        HashSet<String> messages = LogCache.messages;
        if (!messages.contains(message)) {
            Log.w(TAG, message, exception);
            messages.add(message);
        }
    }
}
