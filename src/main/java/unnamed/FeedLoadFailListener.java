/*
 * Kotlin callback, shared as one instance, handing a feed-ad load error message to
 * MainTabManager's static error handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FeedLoadFailListener implements Function1<String, Unit> {

    public static final FeedLoadFailListener INSTANCE = new FeedLoadFailListener();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onFeedAdError(message);
    }
}
