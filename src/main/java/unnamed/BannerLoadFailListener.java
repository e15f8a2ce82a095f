/*
 * A Function1 that passes the failure message to the bound manager's onBannerFailed and returns
 * its result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BannerLoadFailListener implements Function1<String, Unit> {

    private final MainTabManager manager;

    public BannerLoadFailListener(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(String message) {
        return manager.onBannerFailed(message);
    }
}
