/*
 * Kotlin callback, shared as one instance, forwarding a cancelled timer to MainTabManager's static
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TimerCancelListener implements Function0<Unit> {

    public static final TimerCancelListener INSTANCE = new TimerCancelListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onTimerCancelled();
    }
}
