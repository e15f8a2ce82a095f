/*
 * Writes each reported code to the Android log as a warning, tagged RuntimeGuard, beside a public
 * static initialized flag.
 */
package unnamed;

import android.util.Log;

public class RuntimeGuard {

    public static boolean initialized;

    public static void report(String code) {
        Log.w("RuntimeGuard", code);
    }
}
