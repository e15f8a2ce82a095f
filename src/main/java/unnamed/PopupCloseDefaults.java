package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PopupCloseDefaults implements Function1<String, Unit> {

    public static final PopupCloseDefaults INSTANCE = new PopupCloseDefaults();

    @Override
    public Unit invoke(String message) {
        return MainTabManager.onPopupAdError(message);
    }
}
