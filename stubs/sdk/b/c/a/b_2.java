/*
 * Stand-in for the logging helper that the app's code calls by this name (the library itself is
 * not served): it writes to android.util.Log.
 */
package b.c.a;

import android.util.Log;

public class b_2 {

    private static final String TAG = "Logger";

    /** Debug message; arguments are formatted into the message when it has format specifiers. */
    public static void a(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }

    /** Error message. */
    public static void b(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Info message. */
    public static void c(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Warning message. */
    public static void d(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
