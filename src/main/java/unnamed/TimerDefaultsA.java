package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TimerDefaultsA implements Function0<Unit> {

    public static final TimerDefaultsA INSTANCE = new TimerDefaultsA();

    @Override
    public Unit invoke() {
        return MainTabManager.onTimerStarted();
    }
}
