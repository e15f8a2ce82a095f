package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BannerShowListener implements Function0<Unit> {

    private final MainTabManager manager;

    public BannerShowListener(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke() {
        return manager.onBannerClosed();
    }
}
