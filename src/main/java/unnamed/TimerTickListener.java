/*
 * Kotlin callback bound to one MainTabManager, handing each timer step, as a boxed Integer, to
 * that manager's onTimerTick.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TimerTickListener implements Function1<Integer, Unit> {

    private final MainTabManager manager;

    public TimerTickListener(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(Integer step) {
        return manager.onTimerTick(step);
    }
}
