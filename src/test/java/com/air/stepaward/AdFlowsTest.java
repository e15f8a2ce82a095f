/*
 * Robolectric tests that start MainActivity and advance the main looper's clock to check when the
 * launch countdown, bottom, splash, feed, banner, exit and popup ads appear, and what back presses
 * do. Routes are registered before each test, and the static AdGate block is reset after it,
 * because that flag outlives the activity. Several tests call start twice. The second activity
 * replaces the fields, and static or per-manager fill flags then change how its ads load.
 */
package com.air.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.air.stepaward.module.main.bean.DoubleRedPackageBean;
import com.alibaba.android.arouter.exception.HandlerException;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AdGate;
import unnamed.AppEnvironment;
import unnamed.MainTabManager;
import unnamed.TabCache;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    /**
     * Reassigned by every start call, so after a second start these fields point at the newest
     * activity only.
     */
    private MainActivity activity;
    private MainTabManager manager;
    private ViewGroup adContainer;

    @Before
    public void setUp() throws Exception {
        // Registers ARouter routes before every test, ahead of any activity start.
        TestHost.registerRoutes();
    }

    @After
    public void tearDown() {
        // The block flag sits on a shared static instance, so it is cleared after each test to
        // keep it from leaking into the next.
        AdGate.instance.blocked = false;
    }

    private void start() {
        // setup runs create, start, resume and visible, so the manager already exists when it is
        // read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = activity.manager;
        adContainer = activity.findViewById(R.id.ad_container);
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given span and runs every task that falls due;
        // the calls add up, so times in the tests count from start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String countdown() {
        return ((TextView) activity.findViewById(R.id.countdown_text)).getText().toString();
    }

    private boolean pagesShown() {
        return activity.findViewById(R.id.page_container).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchFlowShowsBottomAtEightSplashAtThreeThenFeedThenPages() {
        start();
        // The countdown starts at 10 and drops one step per second of looper time.
        assertEquals("10", countdown());
        idleFor(2000);
        // At 2000 ms, 10 minus two steps gives 8, and by then the bottom ad has been added to the
        // manager's container.
        assertEquals("8", countdown());
        assertEquals(View.VISIBLE, manager.container.getVisibility());
        assertEquals(1, manager.container.getChildCount());
        idleFor(5000);
        // At 7000 ms in total, seven steps from 10 give 3; the splash has shown and set
        // guideDismissed, and the pages are still hidden.
        assertEquals("3", countdown());
        assertTrue(manager.guideDismissed);
        assertFalse(pagesShown());
        idleFor(1000);
        // At 8000 ms the feed ad fills adContainer, one second after the splash.
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(1, adContainer.getChildCount());
        idleFor(1000);
        // At 9000 ms, only after splash and feed, do the pages appear.
        assertTrue(pagesShown());
    }

    @Test
    public void launchFlowWaitsForLoadsAndSkipsWhatFailed() {
        start();
        // Asking for the splash and the interstitial straight after start adds nothing at once,
        // because the loads need looper time.
        manager.showSplashAdOnDemand();
        manager.showInterstitialOrDefer();
        assertEquals(0, manager.container.getChildCount());
        idleFor(600);
        // By 600 ms the load has finished, one ad sits in the container, and guideDismissed is
        // set.
        assertEquals(1, manager.container.getChildCount());
        assertTrue(manager.guideDismissed);

        // With fill off, every ad load fails; the flag is static, so the finally block restores it
        // even if an assertion throws.
        XYAdHandler.fillByDefault = false;
        try {
            start();
            // At 6500 ms, countdown 4, nothing has appeared. At 7000 ms, countdown 3, the pages
            // appear at once because the failed splash and feed are skipped, which leaves
            // guideDismissed false and the container empty.
            idleFor(6500);
            assertFalse(pagesShown());
            idleFor(500);
            assertEquals("3", countdown());
            assertTrue(pagesShown());
            assertFalse(manager.guideDismissed);
            assertEquals(0, manager.container.getChildCount());
        } finally {
            XYAdHandler.fillByDefault = true;
        }
    }

    @Test
    public void bannerShowsOnceTabsAreReadyAndItsEndStartsTheTimer() {
        // Stored before start so the new manager reads the popup flag, here on with a count of 1.
        new TabCache(AppEnvironment.getContext()).setAbTestPopup(true, 1);
        start();
        idleFor(600);
        // At 600 ms the banner fills adContainer; by 1600 ms it has ended and the container is
        // gone.
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(1, adContainer.getChildCount());
        idleFor(1000);
        assertEquals(View.GONE, adContainer.getVisibility());
        // The countdown still reads 10 at 1600 ms, whereas the launch-flow test reaches 8 by 2000
        // ms, because the timer waits for the banner to end.
        assertEquals("10", countdown());

        start();
        // Turning fill off on the new manager's banner before the looper runs makes that banner
        // fail; the guide shows instead, and the countdown has still not started.
        manager.bannerAd.fill = false;
        idleFor(600);
        assertTrue(manager.guideShown);
        assertEquals("10", countdown());
    }

    @Test
    public void backShowsInterstitialThenLeavesOnSecondPress() {
        start();
        idleFor(600);
        // At 600 ms the first press shows the exit interstitial, sets adBlocked and keeps the
        // activity open; the second press finishes it, and the exit ad is still held.
        activity.onBackPressed();
        assertTrue(manager.adBlocked);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNotNull(manager.exitAd);
    }

    @Test
    public void blockedAdsToastFirstAndLeaveOnSecondPress() {
        // Set before start, the block makes the first press only toast the app name; the second
        // press leaves.
        AdGate.instance.blocked = true;
        start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redPacketOpensAfterThePopupOrAtOnce() {
        DoubleRedPackageBean bean = new DoubleRedPackageBean();
        start();
        idleFor(600);
        // At 600 ms the popup is ready, so setRedPacket first puts the popup ad into adContainer,
        // and the red packet's route is opened one second later.
        manager.setRedPacket(bean);
        assertEquals(1, adContainer.getChildCount());
        // the red packet's route is a hidden string, which ARouter refuses
        assertThrows(HandlerException.class, () -> idleFor(1000));

        start();
        // With the popup unfilled, setRedPacket opens the route at once, so ARouter's refusal is
        // thrown from that call itself.
        manager.popupAd.fill = false;
        idleFor(600);
        assertThrows(HandlerException.class, () -> manager.setRedPacket(bean));
        // A closed bean lets setRedPacket complete without ARouter throwing, unlike the open bean
        // just before.
        bean.setClose(true);
        manager.setRedPacket(bean);
    }
}
