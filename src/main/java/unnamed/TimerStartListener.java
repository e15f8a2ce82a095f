/*
 * Kotlin callback, shared as one instance, forwarding a started timer to MainTabManager's static
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TimerStartListener implements Function0<Unit> {

    public static final TimerStartListener INSTANCE = new TimerStartListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onTimerStarted();
    }
}
