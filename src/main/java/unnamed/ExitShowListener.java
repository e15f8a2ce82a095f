/*
 * Kotlin callback, shared as one instance, forwarding a shown exit ad to MainTabManager's static
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExitShowListener implements Function0<Unit> {

    public static final ExitShowListener INSTANCE = new ExitShowListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onExitAdShown();
    }
}
