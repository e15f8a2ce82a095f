/*
 * Builds an XYAdHandler for one ad position that draws into the given container and forwards the
 * handler's listener events to the supplied Kotlin functions.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds an ad handler for a position whose listener calls the given functions.
 */
public class AdHandlerFactory {

    public static XYAdHandler create(Activity activity, String positionId, ViewGroup container,
            Function0<Unit> onLoaded, Function0<Unit> onShowFailed, Function1<String, Unit> onLoadFailed,
            Function0<Unit> onShown, Function0<Unit> onClosed) {
        XYAdRequest request = new XYAdRequest(positionId);
        request.setAdContainer(container);
        XYAdHandler handler = new XYAdHandler(activity, request);
        // The adapter is passed to the handler's OooOOo0. onAdError maps to onShowFailed and drops
        // its AdErrorInfo, while onAdFailed maps to onLoadFailed with its message, so callers must
        // keep the two failure functions in that order.
        handler.OooOOo0(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                onLoaded.invoke();
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                onShowFailed.invoke();
            }

            @Override
            public void onAdFailed(String msg) {
                onLoadFailed.invoke(msg);
            }

            @Override
            public void onAdShowSuccess() {
                onShown.invoke();
            }

            @Override
            public void onAdClosed() {
                onClosed.invoke();
            }
        });
        return handler;
    }
}
