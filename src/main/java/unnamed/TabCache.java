/*
 * Keeps the tab list, as one string, and an A/B popup flag with its count in a private
 * SharedPreferences file; every write goes through apply, so it is stored asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last tabs the backend sent, and the A/B popup flag.
 */
public class TabCache {

    private static final String PREFS = "tab_cache";
    private static final String KEY_TABS = "tabs";
    private static final String KEY_AB_POPUP = "ab_popup";
    private static final String KEY_AB_POPUP_NUM = "ab_popup_num";

    private final SharedPreferences prefs;

    public TabCache(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveTabs(String tabs) {
        prefs.edit().putString(KEY_TABS, tabs).apply();
    }

    public String getCachedTabs() {
        // Gives null, not an empty string, when no tabs have ever been saved.
        return prefs.getString(KEY_TABS, null);
    }

    public void setAbTestPopup(boolean popUps, int num) {
        // Both values go in one edit, so they are stored together.
        prefs.edit().putBoolean(KEY_AB_POPUP, popUps).putInt(KEY_AB_POPUP_NUM, num).apply();
    }

    public boolean isAbTestPopup() {
        // Gives false until setAbTestPopup has first been called.
        return prefs.getBoolean(KEY_AB_POPUP, false);
    }
}
