/*
 * Counts load and show callbacks and keeps the latest failure message, null until one arrives;
 * other callbacks go to AdListenerAdapter.
 */
package unnamed;

/** Counts what an ad listener is told. */
class RecordingListener extends AdListenerAdapter {
    int loaded;
    int shown;
    String failed;

    @Override
    public void onAdLoaded() {
        loaded++;
    }

    @Override
    public void onAdFailed(String msg) {
        failed = msg;
    }

    @Override
    public void onAdShowSuccess() {
        shown++;
    }
}
