package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ExitDefaultsB implements Function1<String, Unit> {

    public static final ExitDefaultsB INSTANCE = new ExitDefaultsB();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onExitAdFailed(message);
    }
}
