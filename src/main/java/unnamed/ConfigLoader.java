package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The backend setting: the base URL of the app's backend; empty means the local config is used.
 */
public class ConfigLoader {

    public static final String PREFS = "app_settings";
    public static final String KEY_API_BASE_URL = "api_base_url";

    public static final ConfigLoader instance = new ConfigLoader();

    private String baseUrl = "";

    public void load() {
        baseUrl = AppEnvironment.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_API_BASE_URL, "");
    }

    public boolean isLocalConfig() {
        return TextUtils.isEmpty(baseUrl);
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
