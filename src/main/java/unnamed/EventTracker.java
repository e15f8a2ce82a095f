/*
 * Logs an event name and its value at info level, joined by one space.
 */
package unnamed;

import android.util.Log;

public class EventTracker {

    public static void trackEvent(String event, String value) {
        Log.i("EventTracker", event + " " + value);
    }
}
