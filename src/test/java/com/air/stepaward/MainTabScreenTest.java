/*
 * Robolectric tests of the main tab screen. They cover the tab bar built from local defaults, from
 * a local HTTP backend or from the SharedPreferences cache, the tab-to-page mapping of
 * buildTabFragments, tab clicks, the signed-out guide dialog, resume behaviour and intent
 * tracking. Asynchronous results are awaited with TestHost.waitFor, whose boolean the tests
 * assert. Tear-down clears the static signed-in flag and stops any server still running, since
 * both outlive a test.
 */
package com.air.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.air.stepaward.base.bean.MainTabBean;
import com.air.stepaward.base.fragment.BaseFragment;
import com.air.stepaward.module.dialog.guide.GuideRewardUtils;
import com.air.stepaward.module.fragment.EmptyFragment;
import com.air.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.air.stepaward.module.fuli.fragment.FuLiFragment;
import com.air.stepaward.module.fuli.fragment.StepFragment;
import com.air.stepaward.module.mine.FakeMineFragment;
import com.air.stepaward.module.mine.MineFrag;
import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbConfig;
import unnamed.AppEnvironment;
import unnamed.ModuleLocalServiceImpl;
import unnamed.ModuleProvider;
import unnamed.TabCache;
import unnamed.TabState;
import unnamed.UserStatus;

@RunWith(RobolectricTestRunner.class)
public class MainTabScreenTest {

    /**
     * Kept so tests can drive later lifecycle steps such as pause, resume and new intents.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Null unless a test starts the backend; a test that stops the server itself sets this back to
     * null, so tearDown does not stop it a second time.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Routes are registered before each test; ModuleProvider lookups, and the pages built from
        // them, depend on them.
        TestHost.registerRoutes();
    }

    @After
    public void tearDown() {
        // The signed-in flag is static, so it is reset for the next test.
        UserStatus.loggedIn = false;
        if (server != null) {
            server.stop(0);
        }
    }

    private MainActivity start() {
        // setup takes the activity through to resumed and visible; the controller is kept for
        // later lifecycle calls.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static List<String> tabTitles(MainActivity activity) {
        // Reads every tab bar child as a TextView, in on-screen order; a child of any other view
        // type would fail the cast.
        ViewGroup bar = activity.findViewById(R.id.tab_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static Object shownPage(MainActivity activity) {
        // The fragment currently in the page container, or null before one has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    private static MainTabBean tab(int id, int type, int index) {
        // Title and URL come from the id: tab(3, 1, 0) gives title t3 and URL /web/t3, with type 1
        // and index 0 set as given.
        MainTabBean bean = new MainTabBean();
        bean.setId(id);
        bean.setType(type);
        bean.setIndex(index);
        bean.setTitle("t" + id);
        bean.setUrl("/web/t" + id);
        return bean;
    }

    @Test
    public void startWithoutBackendShowsTheLocalDefaultTabs() throws Exception {
        MainActivity activity = start();
        // The tabs arrive asynchronously, so the test waits until four titles are on the bar
        // before checking them.
        assertTrue(TestHost.waitFor(() -> tabTitles(activity).size() == 4));
        assertEquals(List.of("Rewards", "Steps", "Me", "Shop"), tabTitles(activity));
        // The selected first child shows that the default selection is position 0, whose page is
        // FuLiFragment.
        assertTrue(((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(0).isSelected());
        assertTrue(shownPage(activity) instanceof FuLiFragment);
        // Without a backend the red-packet switch is still set, to 0 rather than left null.
        assertEquals(Integer.valueOf(0), TabState.redPacketSwitch);
    }

    @Test
    public void startWithBackendFetchesCachesAndShowsTabsWithBadges() throws Exception {
        // The local server answers the backend paths, and setBackend points requests at it before
        // the activity starts.
        server = TestHost.serveBackend();
        TestHost.setBackend(TestHost.baseUrl(server));
        MainActivity activity = start();
        // A badged title such as Bonus (5) appears only once both the tabs and the badge counts
        // have arrived, so waiting for one waits for both.
        assertTrue(TestHost.waitFor(() -> tabTitles(activity).contains("Bonus (5)")));
        // Counts are added to titles in brackets; Mall has no count and keeps its plain title.
        assertEquals(List.of("Bonus (5)", "Profile (1)", "Mall"), tabTitles(activity));
        assertTrue(shownPage(activity) instanceof DynamicFuLiFragment);
        // The cache keeps all four tabs of the backend's answer while the bar shows three, so the
        // raw answer is cached before a tab is dropped for display.
        assertEquals(4, JSON.parseArray(new TabCache(activity).getCachedTabs()).size());
        // The switch and the A/B flag come from separate requests that may land later, so each is
        // awaited on its own.
        assertTrue(TestHost.waitFor(() -> Integer.valueOf(1).equals(TabState.redPacketSwitch)));
        assertTrue(TestHost.waitFor(AbConfig.instance::isEnabled));
    }

    @Test
    public void popupConfigWithNullBodyLeavesThePopupOff() throws Exception {
        server = TestHost.serveBackend();
        // The handler for this path is replaced so that the response body is the JSON literal
        // null.
        server.createContext("/ab_popup.json", exchange -> {
            byte[] body = "null".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        TestHost.setBackend(TestHost.baseUrl(server));
        MainActivity activity = start();
        // the badges are fetched after the popup config, so their titles come after its answer
        assertTrue(TestHost.waitFor(() -> tabTitles(activity).contains("Bonus (5)")));
        // A null answer leaves the popup disabled instead of failing the start.
        assertFalse(AbConfig.instance.isEnabled());
    }

    @Test
    public void backendDownFallsBackToCachedTabsAndNoticeOnRequest() throws Exception {
        server = TestHost.serveBackend();
        TestHost.setBackend(TestHost.baseUrl(server));
        // The URL is taken while the server runs, then the server is stopped so every request to
        // it fails.
        server.stop(0);
        server = null;
        // Indexes 1 and 0 reverse the list order: sorted by index, t3 at index 0 comes before t0
        // at index 1.
        List<MainTabBean> cached = List.of(tab(0, 1, 1), tab(3, 1, 0));
        // Written to the same preferences the manager reads, before the activity exists.
        new TabCache(AppEnvironment.getContext()).saveTabs(JSON.toJSONString(cached));
        MainActivity activity = start();
        assertTrue(TestHost.waitFor(() -> tabTitles(activity).size() == 2));
        assertEquals(List.of("t3", "t0"), tabTitles(activity));
        // The failed start-up fetch falls back to the cache quietly, with no toast.
        assertNull(ShadowToast.getLatestToast());

        // Reloading with the flag true turns the same failure into a toast.
        activity.manager.loadTabsWithFlag(true);
        assertTrue(TestHost.waitFor(() -> ShadowToast.getLatestToast() != null));
    }

    @Test
    public void buildTabFragmentsSortsPicksPagesAndIndexes() throws Exception {
        MainActivity activity = start();
        // With the routes registered, the ARouter lookup resolves to ModuleLocalServiceImpl.
        assertTrue(ModuleProvider.get() instanceof ModuleLocalServiceImpl);
        // A null list gives null back, not an empty list.
        assertNull(activity.manager.buildTabFragments(null));

        // Sorted by index the ids run 1, 9, 7, 0, 20, 3, 1, 999, with types 5, 2, 1, 1, 1, 1, 4,
        // 1. Only ids 7, 0, 20 and 3 of type 1 and the type 4 tab produce pages, which gives the
        // five classes asserted below in that order.
        List<MainTabBean> tabs = new ArrayList<>(List.of(tab(3, 1, 5), tab(9, 2, 1), tab(7, 1, 2),
                tab(0, 1, 3), tab(20, 1, 4), tab(1, 4, 6), tab(1, 5, 0), tab(999, 1, 7)));
        List<BaseFragment> pages = activity.manager.buildTabFragments(tabs);
        List<Class<?>> classes = new ArrayList<>();
        for (BaseFragment page : pages) {
            classes.add(page.getClass());
        }
        // type 2 goes to ARouter, which has no page for the route; types 5 and unknown ids make none
        assertEquals(List.of(com.air.stepaward.module.fragment.StepFragment.class, FuLiFragment.class,
                FakeMineFragment.class, MineFrag.class, EmptyFragment.class), classes);
        // The sort happens in place and rewrites each index to the tab's new position, 0 to 7.
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(i, tabs.get(i).getIndex());
        }
        // 3 is the sorted position of id 0, the FuLiFragment tab, and 5 is that of id 3, the
        // MineFrag tab; the current index starts equal to the first.
        assertEquals(3, activity.manager.firstTabIndex);
        assertEquals(3, activity.manager.currentTabIndex);
        assertEquals(5, activity.manager.mineTabIndex);

        // Signed in, the same id 7 maps to the fuli package's StepFragment instead of the one in
        // module.fragment.
        UserStatus.loggedIn = true;
        assertTrue(activity.manager.buildTabFragments(new ArrayList<>(List.of(tab(7, 1, 0)))).get(0) instanceof StepFragment);
    }

    @Test
    public void tabClicksShowPagesOrOpenCustomTabs() throws Exception {
        MainActivity activity = start();
        assertTrue(TestHost.waitFor(() -> tabTitles(activity).size() == 4));
        ViewGroup bar = activity.findViewById(R.id.tab_bar);

        // Positions follow the default order Rewards, Steps, Me, Shop. Me's page is MineFrag, and
        // leaving the first tab clears firstTabSelected.
        bar.getChildAt(2).performClick();
        assertTrue(shownPage(activity) instanceof MineFrag);
        assertFalse(TabState.firstTabSelected);
        // Back on position 0, the FuLiFragment page returns and the flag is set again.
        bar.getChildAt(0).performClick();
        assertTrue(shownPage(activity) instanceof FuLiFragment);
        assertTrue(TabState.firstTabSelected);

        // Shop is handled as a custom tab: the click starts an activity for its URI, and the page
        // in the container does not change.
        bar.getChildAt(3).performClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("stepaward://shop", opened.getDataString());
        assertTrue(shownPage(activity) instanceof FuLiFragment);
    }

    @Test
    public void guideShowsOnceForSignedOutUsers() throws Exception {
        MainActivity activity = start();
        // A signed-out start raises the guide dialog at once, before the guide counts as finished.
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.guide_message), shadowOf(guide).getMessage());
        assertFalse(GuideRewardUtils.isFinishGuide());
        guide.dismiss();
        // Dismissal marks the guide finished through pending work; with a condition that is always
        // true, waitFor here only lets that work run before the check.
        TestHost.waitFor(() -> true);
        assertTrue(GuideRewardUtils.isFinishGuide());

        // After the reset, checking again on a finished guide raises no dialog, so the guide shows
        // only once.
        ShadowAlertDialog.reset();
        activity.manager.checkGuideReward();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signedInUserSeesNoGuideAndTheLoggedInTabOnResume() throws Exception {
        MainActivity activity = start();
        TextView status = activity.findViewById(R.id.status_text);
        // A fresh start shows the signed-out status.
        assertEquals(activity.getString(R.string.status_signed_out), status.getText().toString());

        // Once the static flag flips, a pause and resume is enough for the status text to switch
        // to signed-in, and checkGuideReward then raises no guide.
        UserStatus.loggedIn = true;
        ShadowAlertDialog.reset();
        controller.pause().resume();
        assertEquals(activity.getString(R.string.status_signed_in), status.getText().toString());
        activity.manager.checkGuideReward();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachIntentIsTracked() {
        start();
        // The log history is cleared so only the new intent's entries count.
        ShadowLog.clear();
        // Delivering one intent, here with an empty-key extra, writes exactly one EventTracker
        // line.
        controller.newIntent(new Intent().putExtra("", "push"));
        assertEquals(1, ShadowLog.getLogsForTag("EventTracker").size());
    }
}
