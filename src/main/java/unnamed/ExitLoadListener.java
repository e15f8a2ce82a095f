/*
 * Kotlin no-argument callback bound to one MainTabManager, calling that manager's instance handler
 * for a loaded exit ad.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExitLoadListener implements Function0<Unit> {

    private final MainTabManager manager;

    public ExitLoadListener(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke() {
        return manager.onExitAdLoaded();
    }
}
