/*
 * Reads a string extra, turning a null intent or an absent extra into an empty string.
 */
package unnamed;

import android.content.Intent;

public class IntentUtils {

    public static String getStringExtra(Intent intent, String key) {
        String value = intent == null ? null : intent.getStringExtra(key);
        return value == null ? "" : value;
    }
}
