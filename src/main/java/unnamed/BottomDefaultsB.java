package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BottomDefaultsB implements Function0<Unit> {

    public static final BottomDefaultsB INSTANCE = new BottomDefaultsB();

    @Override
    public Unit invoke() {
        return MainTabManager.onBottomAdShown();
    }
}
