package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BottomDefaultsA implements Function1<String, Unit> {

    public static final BottomDefaultsA INSTANCE = new BottomDefaultsA();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onBottomAdError(message);
    }
}
