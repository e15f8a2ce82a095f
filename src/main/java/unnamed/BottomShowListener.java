/*
 * A stateless Function0, shared through INSTANCE, that calls the static
 * MainTabManager.onBottomAdShown.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BottomShowListener implements Function0<Unit> {

    public static final BottomShowListener INSTANCE = new BottomShowListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onBottomAdShown();
    }
}
