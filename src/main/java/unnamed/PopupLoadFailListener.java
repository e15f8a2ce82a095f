/*
 * Kotlin callback, shared as one instance, handing a popup-ad load error message to
 * MainTabManager's static error handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PopupLoadFailListener implements Function1<String, Unit> {

    public static final PopupLoadFailListener INSTANCE = new PopupLoadFailListener();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onPopupAdError(message);
    }
}
