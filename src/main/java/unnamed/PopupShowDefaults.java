package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PopupShowDefaults implements Function0<Unit> {

    public static final PopupShowDefaults INSTANCE = new PopupShowDefaults();

    @Override
    public Unit invoke() {
        return MainTabManager.onPopupAdShown();
    }
}
