package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FeedDefaultsA implements Function1<String, Unit> {

    public static final FeedDefaultsA INSTANCE = new FeedDefaultsA();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onFeedAdError(message);
    }
}
