package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExitCloseDefaults implements Function0<Unit> {

    public static final ExitCloseDefaults INSTANCE = new ExitCloseDefaults();

    @Override
    public Unit invoke() {
        return MainTabManager.onExitAdClosed();
    }
}
