/*
 * Kotlin callback, shared as one instance, forwarding a shown feed ad to MainTabManager's static
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FeedShowListener implements Function0<Unit> {

    public static final FeedShowListener INSTANCE = new FeedShowListener();

    @Override
    public Unit invoke() {
        return MainTabManager.onFeedAdShown();
    }
}
