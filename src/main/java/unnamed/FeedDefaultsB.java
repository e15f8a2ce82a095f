package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FeedDefaultsB implements Function0<Unit> {

    public static final FeedDefaultsB INSTANCE = new FeedDefaultsB();

    @Override
    public Unit invoke() {
        return MainTabManager.onFeedAdShown();
    }
}
