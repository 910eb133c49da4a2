/*
 * Stand-in for the ad client's helper class, which can't be had here: a null check, the ad start
 * (nothing starts) and logging.
 */
package a.a.d.a;

import android.content.Context;
import android.util.Log;

public final class v {
    private static final String TAG = "Ads";

    private v() {
    }

    /**
     * Throws NullPointerException with the given message when the reference is null.
     */
    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /**
     * Starts the ad client with the application id. The stand-in serves no ads, so nothing starts.
     */
    public static void b(Context context, String applicationId) {
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
