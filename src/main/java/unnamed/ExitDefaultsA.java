package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExitDefaultsA implements Function0<Unit> {

    public static final ExitDefaultsA INSTANCE = new ExitDefaultsA();

    @Override
    public Unit invoke() {
        return MainTabManager.onExitAdClicked();
    }
}
