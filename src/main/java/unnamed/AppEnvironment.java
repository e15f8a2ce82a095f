/*
 * Holds the process-wide context and ConfigProvider that StepApplication sets once. Each getter
 * returns null until init runs, and isDebug is false until then.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

/**
 * Process-wide state that the Application sets up: the context and the ad sources' config.
 */
public class AppEnvironment {

    private static Context context;
    private static ConfigProvider appConfig;

    public static void init(Context context, ConfigProvider appConfig) {
        // The application context is kept instead of the one passed in, so the static field never
        // holds an activity.
        AppEnvironment.context = context.getApplicationContext();
        AppEnvironment.appConfig = appConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static ConfigProvider getAppConfig() {
        return appConfig;
    }

    public static boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void openStyle(Context context, String style) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(style));
        // NEW_TASK allows starting an activity from a non-activity context, such as the stored
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
