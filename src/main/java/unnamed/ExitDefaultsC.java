package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExitDefaultsC implements Function0<Unit> {

    public static final ExitDefaultsC INSTANCE = new ExitDefaultsC();

    @Override
    public Unit invoke() {
        return MainTabManager.onExitAdShown();
    }
}
