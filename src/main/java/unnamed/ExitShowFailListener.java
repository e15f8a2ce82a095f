/*
 * Kotlin callback, shared as one instance, forwarding an exit ad that failed to show to
 * MainTabManager's static handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExitShowFailListener implements Function0<Unit> {

    public static final ExitShowFailListener INSTANCE = new ExitShowFailListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onExitAdShowFailed();
    }
}
