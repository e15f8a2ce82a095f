/*
 * Tests the shared AdRequestQueue, which groups handlers asking for the same position. The first
 * request returns false and that handler loads; later ones return true and wait. After 500 ms of
 * looper time, the waiters all get the first handler's loader or its failure. Each test uses its
 * own position names, so pending entries keyed by position don't mix.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestQueueTest {

    private final AdRequestQueue queue = AdRequestQueue.getInstance();
    /**
     * One listener per handler index, so request can build at most four handlers.
     */
    private final RecordingListener[] recs = {new RecordingListener(), new RecordingListener(),
            new RecordingListener(), new RecordingListener()};

    private XYAdHandler[] request(String position, int count) {
        XYAdHandler[] handlers = new XYAdHandler[count];
        for (int i = 0; i < count; i++) {
            handlers[i] = new XYAdHandler(null, new XYAdRequest(position));
            handlers[i].OooOOo0(recs[i]);
            // For a count of 3 the results must be false, true, true.
            assertEquals(i > 0, queue.requestAd(position, handlers[i]));
        }
        return handlers;
    }

    @Test
    public void waitingHandlersGetTheFirstLoadersAd() {
        XYAdHandler[] h = request("share", 4);
        // The loading handler asking again is not queued behind itself.
        assertFalse(queue.requestAd("share", h[0]));
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        AdLoader loader = h[0].getAdLoader();
        assertTrue(loader.shared);
        // Four uses: the loading handler plus its three waiters.
        assertEquals(4, loader.useCount);
        for (int i = 0; i < 4; i++) {
            assertSame(loader, h[i].getAdLoader());
            assertEquals(1, recs[i].loaded);
        }
        assertFalse(queue.pendingHandlers.containsKey("share"));
    }

    @Test
    public void failuresReachTheWaitingHandlers() {
        request("alone", 1)[0].fill = false;
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals("no fill: alone", recs[0].failed);

        XYAdHandler[] h = request("nofill", 2);
        h[0].fill = false;
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // The waiter gets the loader's own failure text.
        assertEquals("no fill: nofill", recs[1].failed);

        h = request("dropped", 3);
        queue.failPending(h[0]);
        // Both waiters read empty right after failPending, though recs[1] held "no fill: nofill"
        // just before, and neither gets an ad once the looper runs.
        assertEquals("", recs[1].failed);
        assertEquals("", recs[2].failed);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(0, recs[1].loaded + recs[2].loaded);
    }

    @Test
    public void refusesEmptyPositionAndUnsharedRequests() {
        XYAdHandler handler = new XYAdHandler(null, new XYAdRequest(""));
        assertFalse(queue.requestAd("", handler));
        XYAdRequest unshared = new XYAdRequest("unshared");
        unshared.shareLoad = false;
        assertFalse(queue.requestAd("unshared", new XYAdHandler(null, unshared)));
        assertTrue(queue.pendingHandlers.isEmpty());
        // Refused requests queue nothing and give the handler no loader.
        assertNull(handler.getAdLoader());
    }

    @Test
    public void canLoadOnlyWithoutALoadingOrReadyAd() {
        XYAdHandler handler = new XYAdHandler(null, new XYAdRequest("own"));
        handler.OooOOo0(recs[0]);
        assertTrue(queue.canLoad(handler));
        handler.load();
        assertFalse(queue.canLoad(handler));
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // A ready ad also blocks loading; only the no-fill load below frees it.
        assertFalse(queue.canLoad(handler));
        handler.fill = false;
        handler.load();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertTrue(queue.canLoad(handler));
    }
}
