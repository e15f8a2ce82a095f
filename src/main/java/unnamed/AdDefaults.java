package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AdDefaults implements Function0<Unit> {

    public static final AdDefaults INSTANCE = new AdDefaults();

    @Override
    public Unit invoke() {
        return MainTabManager.onBannerAdShown();
    }
}
