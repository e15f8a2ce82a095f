/*
 * Kotlin callback, shared as one instance, that hands a message string to MainTabManager's static
 * exit-ad failure handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ExitLoadFailListener implements Function1<String, Unit> {

    public static final ExitLoadFailListener INSTANCE = new ExitLoadFailListener();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onExitAdFailed(message);
    }
}
