// Stand-in for the Baidu ad SDK's feed ad manager (an ad service, not rebuilt): answers later on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int errorCode, String errorMsg);

        void onNativeLoad(List<NativeResponse> ads);

        void onNoAd(int errorCode, String errorMsg);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    /**
     * Ignores the parameters and makes no ad-service request, unlike the real SDK; an empty place
     * id gives onNoAd, else one response.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onNoAd(1, "no ad for an empty place id");
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(placeId)));
            }
        });
    }
}
