package unnamed;

/**
 * Turns a presenter's events into the ad listener's calls.
 */
public class AdEventCallback {

    private final AdListener listener;

    public AdEventCallback(AdListener listener, Object extra) {
        this.listener = listener;
    }

    public void onAdShow() {
        if (listener != null) {
            listener.onAdShowSuccess();
        }
    }
}
