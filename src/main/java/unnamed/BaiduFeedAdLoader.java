/*
 * Loads one Baidu native feed ad through BaiduNativeManager and exposes it through the
 * AdLoaderBase contract. loadAd builds request parameters and hands them to the manager. On a
 * non-empty result it keeps the first NativeResponse, optionally applies its eCPM, wraps it in a
 * FeedAdWrapper stored as adPresenter, and then tells the listener. Failures and empty results
 * report a reason and notify load failure. showAd later attaches the activity to that wrapper,
 * installs an event callback and calls showAdContent, so a successful load must come first for
 * getAdData, getReflectedData or showAd to have a response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAdLoader extends AdLoaderBase {

    /**
     * Bound to placeId once at construction and reused by every loadAd call.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and each later successful load
     * replaces it.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdAdapter adAdapter,
            PositionConfigBean.PositionConfigItem params, AdListener listener, AdSlotConfig slotConfig,
            String positionId) {
        super(context, adAdapter, params, listener, slotConfig, positionId);
        // placeId is not declared in this class, so it must already hold the slot id once the base
        // constructor returns.
        nativeManager = new BaiduNativeManager(context, placeId);
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness is decided entirely by the base class; this override only adds timing.
        boolean result = super.isReady();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // Elapsed milliseconds come from two currentTimeMillis reads, and the message prints only
        // when they pass this fixed threshold; every method and callback below repeats this
        // pattern.
        if (executionTime > 1734508424312L) {
            String message = executionTime + StringUtil.decode("");
            System.out.println(message);
        }
        return result;
    }

    @Override
    public Object getAdData() {
        long startTime = System.currentTimeMillis();
        // Hands out the raw SDK response, which is null before any successful load.
        Object result = nativeResponse;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1734508424312L) {
            String message = executionTime + StringUtil.decode("");
            System.out.println(message);
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // adPresenter is null when no load has succeeded, and in that case only showAdContent
        // runs.
        if (adPresenter != null) {
            // Only a FeedAdWrapper, which onNativeLoad creates, gets the activity attached.
            if (adPresenter instanceof FeedAdWrapper) {
                ((FeedAdWrapper) adPresenter).attachActivity(activity);
            }

            // The callback is built on adListener; its onAdShow defers to the base handling and
            // only adds timing.
            adPresenter.setAdEventCallback(new AdEventCallback(adListener, null) {
                @Override
                public void onAdShow() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShow();

                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1734508424311L) {
                        String message = executionTime + StringUtil.decode("");
                        System.out.println(message);
                    }
                }
            });
        }

        // Runs even when adPresenter is null, so what happens then is left to the base class.
        showAdContent();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1734508424312L) {
            String message = executionTime + StringUtil.decode("");
            System.out.println(message);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always FEED, whether or not an ad has loaded.
        AdSourceType result = AdSourceType.FEED;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1734508424312L) {
            String message = executionTime + StringUtil.decode("");
            System.out.println(message);
        }
        return result;
    }

    @Override
    public Object getReflectedData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads an internal field of the SDK response object by reflection
        Object output = ReflectUtils.reflect(nativeResponse).field(StringUtil.decode("")).get();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1734508424312L) {
            String message = executionTime + StringUtil.decode("");
            System.out.println(message);
        }
        return output;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request parameters come from the base class builder, so every option is set there.
        RequestParameters builder = createRequestBuilder().build();

        // Results arrive through this listener rather than a return value, and each callback below
        // updates loader state or notifies failure.
        nativeManager.loadFeedAd(builder, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1734508424311L) {
                    String message = executionTime + StringUtil.decode("");
                    System.out.println(message);
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                long startTime = System.currentTimeMillis();
                // The error code and message are joined around a decoded separator. The failure is
                // reported before load failure is notified.
                String output = errorCode + StringUtil.decode("") + errorMsg;
                reportLoadFailure(output);
                notifyLoadFailed();

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1734508424311L) {
                    String message = executionTime + StringUtil.decode("");
                    System.out.println(message);
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                long startTime = System.currentTimeMillis();
                // A null list and an empty list are both treated as a failure, with a fixed
                // decoded reason.
                if (ads == null || ads.size() == 0) {
                    reportLoadFailure(StringUtil.decode(""));
                    notifyLoadFailed();

                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1734508424311L) {
                        String message = executionTime + StringUtil.decode("");
                        System.out.println(message);
                    }
                    return;
                }

                // Only the first response is kept, and any further ones in the list are dropped.
                nativeResponse = ads.get(0);
                // The eCPM is applied before the listener hears of the load, so the price is
                // already set when onAdLoaded fires.
                if (isEcpmRequired()) {
                    double sourcePrice = convertEcpm(nativeResponse.getECPMLevel());
                    applyEcpm(sourcePrice);
                }

                // The wrapper is stored before onAdLoaded so that a showAd call made from that
                // callback finds it.
                adPresenter = new FeedAdWrapper(context, nativeResponse, adListener);
                // A null listener is tolerated, and the response and wrapper are stored either
                // way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1734508424311L) {
                    String message = executionTime + StringUtil.decode("");
                    System.out.println(message);
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                long startTime = System.currentTimeMillis();
                // A no-ad result is handled exactly like onNativeFail: a joined code and message
                // are reported, then failure is notified.
                String output = errorCode + StringUtil.decode("") + errorMsg;
                reportLoadFailure(output);
                notifyLoadFailed();

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1734508424311L) {
                    String message = executionTime + StringUtil.decode("");
                    System.out.println(message);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // The outcome of the video download does not affect load state; only timing runs.
                long startTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1734508424311L) {
                    String message = executionTime + StringUtil.decode("");
                    System.out.println(message);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Success is ignored in the same way as failure.
                long startTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1734508424311L) {
                    String message = executionTime + StringUtil.decode("");
                    System.out.println(message);
                }
            }
        });

        // This timing covers building and issuing the request, not the callbacks that follow.
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1734508424312L) {
            String message = executionTime + StringUtil.decode("");
            System.out.println(message);
        }
    }

}
