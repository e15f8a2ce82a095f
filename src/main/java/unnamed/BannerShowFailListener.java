/*
 * Adapts the bound manager's onBannerSkipped to a Kotlin Function0 and returns the Unit that call
 * gives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BannerShowFailListener implements Function0<Unit> {

    private final MainTabManager manager;

    public BannerShowFailListener(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke() {
        return manager.onBannerSkipped();
    }
}
