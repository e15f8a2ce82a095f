package unnamed;

/**
 * What an ad handler reports.
 */
public interface AdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdError(AdErrorInfo errorInfo);

    void onAdShowSuccess();

    void onAdClosed();
}
