/*
 * Builds a BaiduFeedAdLoader from a position item holding a place id and an ecpm flag, loads it,
 * then idles the main looper so results arrive. Priced loaders take ecpm from the response's ECPM
 * level and unpriced ones keep 0. An empty place id reports a failure.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduFeedAdLoaderTest {

    private BaiduFeedAdLoader load(String placeId, boolean ecpm, RecordingListener rec) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = placeId;
        item.ecpmRequired = ecpm;
        BaiduFeedAdLoader loader = new BaiduFeedAdLoader(RuntimeEnvironment.getApplication(), null, item, rec,
                null, "feed");
        loader.loadAd();
        return loader;
    }

    @Test
    public void loadsWrapsPricesAndShowsTheResponse() {
        RecordingListener pricedRec = new RecordingListener();
        RecordingListener plainRec = new RecordingListener();
        BaiduFeedAdLoader priced = load("place-1", true, pricedRec);
        BaiduFeedAdLoader plain = load("place-22", false, plainRec);
        // Results are delivered through the main looper, so nothing is ready before it idles.
        assertFalse(priced.isReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pricedRec.loaded);
        assertEquals(1, plainRec.loaded);
        // The loaded presenter is wrapped in FeedAdWrapper.
        assertTrue(priced.isReady() && priced.adPresenter instanceof FeedAdWrapper);
        NativeResponse response = (NativeResponse) priced.getAdData();
        assertEquals(Double.parseDouble(response.getECPMLevel()), priced.ecpm, 0);
        // A delta of 0: the price must match exactly, and it stays 0 without the flag.
        assertEquals(0, plain.ecpm, 0);

        priced.showAd(Robolectric.buildActivity(Activity.class).get());
        assertEquals(1, pricedRec.shown);
        // Show callbacks go only to the shown loader's own listener.
        assertEquals(0, plainRec.shown);
    }

    @Test
    public void emptyPlaceIdReportsNoAd() {
        RecordingListener rec = new RecordingListener();
        BaiduFeedAdLoader loader = load("", true, rec);
        shadowOf(Looper.getMainLooper()).idle();
        // A failure sets failed to a non-null text.
        assertNotNull(rec.failed);
        assertEquals(0, rec.loaded);
        assertFalse(loader.isReady());
    }
}
