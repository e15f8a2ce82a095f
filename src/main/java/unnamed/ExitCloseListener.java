/*
 * Kotlin no-argument callback, shared as one instance, forwarding to MainTabManager's static
 * exit-ad closed handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExitCloseListener implements Function0<Unit> {

    public static final ExitCloseListener INSTANCE = new ExitCloseListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onExitAdClosed();
    }
}
