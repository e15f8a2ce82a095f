/*
 * Writes a debug-level message to Logcat under the fixed tag DebugLog.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    public static void print(String msg) {
        Log.d("DebugLog", msg);
    }
}
