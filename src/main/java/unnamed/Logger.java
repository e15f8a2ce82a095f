/*
 * Debug-logs a message under a caller's tag; the message comes first, the tag second.
 */
package unnamed;

import android.util.Log;

public class Logger {

    public static void log(String msg, String tag) {
        Log.d(tag, msg);
    }
}
