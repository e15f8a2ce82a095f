/*
 * Kotlin callback, shared as one instance, forwarding a shown popup ad to MainTabManager's static
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PopupShowListener implements Function0<Unit> {

    public static final PopupShowListener INSTANCE = new PopupShowListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onPopupAdShown();
    }
}
