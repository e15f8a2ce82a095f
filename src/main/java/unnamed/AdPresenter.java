package unnamed;

/**
 * Shows a loaded ad and reports its events to the callback.
 */
public abstract class AdPresenter {

    protected AdEventCallback adEventCallback;

    public void setAdEventCallback(AdEventCallback callback) {
        adEventCallback = callback;
    }

    public abstract void show();
}
