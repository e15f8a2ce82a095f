package unnamed;

import android.content.Context;

/**
 * One ad source's SDK as AdSourceManager sets it up.
 */
public abstract class AdAdapter {

    public abstract String getSourceType();

    public abstract boolean isReady();

    public boolean isSupportAsynCallback() {
        return false;
    }

    public abstract void init(Context context, ConfigProvider config);
}
