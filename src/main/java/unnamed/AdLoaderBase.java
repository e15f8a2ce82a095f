/*
 * Shared state and steps for an ad source's loader built on the SDK's AdLoader: the place id from
 * the position config, the listener, the presenter that displays a loaded ad, the last failure
 * message and the price. Subclasses load the ad and set adPresenter. Readiness then depends on
 * that presenter and on the inherited invalid flag, which a reported failure sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

/**
 * What every ad source's loader shares: its place id, listener, presenter, failure and price.
 */
public abstract class AdLoaderBase extends AdLoader {

    public final Context context;
    public final String placeId;
    public final AdListener adListener;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public AdPresenter adPresenter;
    public String failMessage;
    public double ecpm;

    public AdLoaderBase(Context context, AdAdapter adAdapter, PositionConfigBean.PositionConfigItem params,
            AdListener listener, AdSlotConfig slotConfig, String positionId) {
        this.context = context;
        this.positionConfigItem = params;
        // params must be non-null; its adId becomes the place id.
        this.placeId = params.adId;
        this.adListener = listener;
    }

    @Override
    public boolean isReady() {
        // False until a subclass sets a presenter, and false again once notifyLoadFailed marks the
        // loader invalid.
        return adPresenter != null && !isInvalid();
    }

    public abstract Object getAdData();

    public abstract void showAd(Activity activity);

    public abstract AdSourceType getAdSourceType();

    public abstract Object getReflectedData() throws Throwable;

    public abstract void loadAd();

    public void showAdContent() {
        if (adPresenter != null) {
            adPresenter.show();
        }
    }

    public RequestParameters.Builder createRequestBuilder() {
        return new RequestParameters.Builder();
    }

    /**
     * Stores the message for notifyLoadFailed, so call this first; otherwise the listener gets
     * null or an older message.
     */
    public void reportLoadFailure(String msg) {
        failMessage = msg;
        Logger.log(msg, getClass().getSimpleName());
    }

    public void notifyLoadFailed() {
        invalid = true;
        if (adListener != null) {
            adListener.onAdFailed(failMessage);
        }
    }

    public boolean isEcpmRequired() {
        return positionConfigItem.ecpmRequired;
    }

    /**
     * For example, 12.5 parses to 12.5, while text such as high falls back to 0.
     */
    public double convertEcpm(String ecpmLevel) {
        try {
            return Double.parseDouble(ecpmLevel);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void applyEcpm(double price) {
        ecpm = price;
    }
}
