package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A stateless Function0, shared through INSTANCE, that calls the static
 * MainTabManager.onBannerAdShown.
 */
public class BannerShowListener implements Function0<Unit> {

    public static final BannerShowListener INSTANCE = new BannerShowListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onBannerAdShown();
    }
}
