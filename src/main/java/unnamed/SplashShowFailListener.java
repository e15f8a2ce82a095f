/*
 * Kotlin no-argument callback bound to one MainTabManager; a splash ad that failed to show makes
 * the manager run onSplashSkipped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SplashShowFailListener implements Function0<Unit> {

    private final MainTabManager manager;

    public SplashShowFailListener(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke() {
        return manager.onSplashSkipped();
    }
}
