// Stand-in for the XY ad SDK's ad handler (an ad service, not rebuilt): answers a load 500 ms later
// on the main looper, to the load listener when one is set and to the handler's own ad listener.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.UUID;

import unnamed.AdErrorInfo;
import unnamed.AdListener;
import unnamed.AdListenerAdapter;

public class XYAdHandler {

    public static boolean fillByDefault = true;
    public boolean fill = fillByDefault;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final XYAdRequest request;
    private final String requestId = UUID.randomUUID().toString();
    private AdListener adListener;
    private AdListener loadListener;
    private AdLoader adLoader;
    private View adView;
    private boolean dead;

    public XYAdHandler(Activity activity, XYAdRequest request) {
        this.request = request;
    }

    /** Sets the ad listener. */
    public void OooOOo0(AdListenerAdapter listener) {
        adListener = listener;
    }

    /** Loads. */
    public void Oo0OoOO() {
        load();
    }

    /** Shows. */
    public void o0OO000o(Activity activity) {
        if (dead) {
            return;
        }
        if (adLoader == null || !adLoader.isReady()) {
            adListener.onAdError(new AdErrorInfo(-1, "ad not loaded: " + getPositionId()));
            return;
        }
        if (request.getAdContainer() != null) {
            TextView view = new TextView(request.getAdContainer().getContext());
            view.setText("AD");
            request.getAdContainer().addView(view);
            adView = view;
        }
        adListener.onAdShowSuccess();
        mainHandler.postDelayed(() -> {
            if (!dead) {
                removeAdView();
                adListener.onAdClosed();
            }
        }, 1000);
    }

    /** Destroys: no further callbacks. */
    public void OO000O0() {
        dead = true;
        removeAdView();
    }

    private void removeAdView() {
        if (adView != null) {
            request.getAdContainer().removeView(adView);
            adView = null;
        }
    }

    public XYAdRequest getLoadParams() {
        return request;
    }

    public void setLoadListener(AdListener listener) {
        loadListener = listener;
    }

    public void load() {
        final AdLoader loader = new AdLoader();
        loader.loading = true;
        adLoader = loader;
        mainHandler.postDelayed(() -> {
            if (dead) {
                return;
            }
            loader.loading = false;
            loader.ready = fill;
            loader.invalid = !fill;
            for (AdListener listener : new AdListener[]{loadListener, adListener}) {
                if (listener == null) {
                    continue;
                }
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailed("no fill: " + getPositionId());
                }
            }
        }, 500);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public String getPositionId() {
        return request.getPositionId();
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public void applyAdLoader(AdLoader loader) {
        if (dead) {
            return;
        }
        adLoader = loader;
        adListener.onAdLoaded();
    }

    public String getRequestId() {
        return requestId;
    }
}
