/*
 * Kotlin callback bound to one MainTabManager, handing a splash load failure message to that
 * manager's onSplashFailed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SplashLoadFailListener implements Function1<String, Unit> {

    private final MainTabManager manager;

    public SplashLoadFailListener(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(String message) {
        return manager.onSplashFailed(message);
    }
}
