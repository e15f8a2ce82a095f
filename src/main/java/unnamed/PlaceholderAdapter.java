package unnamed;

import android.content.Context;

/**
 * Stands for a source whose adapter is not in the app: never ready.
 */
public class PlaceholderAdapter extends AdAdapter {

    private final String sourceName;

    public PlaceholderAdapter(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String getSourceType() {
        return sourceName;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void init(Context context, ConfigProvider config) {
    }
}
