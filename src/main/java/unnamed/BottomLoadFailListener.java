/*
 * A stateless Function1, shared through INSTANCE, that passes the message to the static
 * MainTabManager.onBottomAdError.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BottomLoadFailListener implements Function1<String, Unit> {

    public static final BottomLoadFailListener INSTANCE = new BottomLoadFailListener();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onBottomAdError(message);
    }
}
