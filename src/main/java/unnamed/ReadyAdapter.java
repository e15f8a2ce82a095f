package unnamed;

import android.content.Context;

/**
 * A source that needs no set-up: always ready.
 */
public class ReadyAdapter extends AdAdapter {

    @Override
    public String getSourceType() {
        return "READY";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void init(Context context, ConfigProvider config) {
    }
}
