package unnamed;

/**
 * An AdListener with empty bodies, to override only what is needed.
 */
public class AdListenerAdapter implements AdListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {
    }

    @Override
    public void onAdShowSuccess() {
    }

    @Override
    public void onAdClosed() {
    }
}
