package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TimerDefaultsB implements Function0<Unit> {

    public static final TimerDefaultsB INSTANCE = new TimerDefaultsB();

    @Override
    public Unit invoke() {
        return MainTabManager.onTimerCancelled();
    }
}
