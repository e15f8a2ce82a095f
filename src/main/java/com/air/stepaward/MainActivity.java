/*
 * Hosts the main tab screen and leaves most decisions to MainTabManager, which calls back through
 * the TabView methods here. onCreate binds the views and registers showTabTitles as the badge
 * listener. It then starts the manager's intent handling and ad flows in a fixed order. setTabs
 * later turns the manager's tab beans into pages and tab views that share positions, and each
 * page's bean is found by the title stored in its arguments. onDestroy destroys the interstitial,
 * flags the manager as destroyed and clears the static badge listener.
 */
package com.air.stepaward;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.air.stepaward.base.bean.MainTabBean;
import com.air.stepaward.base.fragment.BaseFragment;
import com.air.stepaward.module.dialog.guide.GuideRewardUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabManager;
import unnamed.StringUtil;
import unnamed.TabBadgeManager;
import unnamed.TabView;

/**
 * The main tab screen: a tab bar over the pages, with the ad flows that MainTabManager drives.
 */
public class MainActivity extends FragmentActivity implements TabView {

    /**
     * Created in onCreate; every lifecycle method and callback here assumes it is already set.
     */
    public MainTabManager manager;
    private ViewGroup tabBar;
    private View pageContainer;
    private ViewGroup adContainer;
    private TextView countdownText;
    private TextView statusText;
    /**
     * Both start empty and are replaced on each setTabs call. Pages and the tab bar's child views
     * share positions, while tabs is only searched by title, so its order does not matter.
     */
    private List<MainTabBean> tabs = new ArrayList<>();
    private List<BaseFragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.tab_bar);
        pageContainer = findViewById(R.id.page_container);
        adContainer = findViewById(R.id.ad_container);
        countdownText = findViewById(R.id.countdown_text);
        statusText = findViewById(R.id.status_text);
        // The method reference stores this activity in a static field, which onDestroy clears
        // again.
        TabBadgeManager.listener = this::showTabTitles;

        manager = new MainTabManager(this, this);
        // The launch intent is handled before initOnce and the ad flows start; later intents
        // arrive through onNewIntent.
        manager.handleIntent(getIntent());
        manager.initOnce();
        manager.createSplashAd();
        manager.loadTimedAd();
        manager.createFeedAd(adContainer);
        manager.createBottomBanner(adContainer);
        manager.createPopupAd(adContainer);
        manager.loadInterstitialAd();
        manager.checkGuideReward();
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.refreshTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        manager.handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back action does not run here;
        // handleBackPress decides what happens.
        manager.handleBackPress();
    }

    @Override
    protected void onDestroy() {
        manager.destroyInterstitialAd();
        manager.destroyed = true;
        // Clearing the static listener stops badge updates from reaching this destroyed activity's
        // views.
        TabBadgeManager.listener = null;
        super.onDestroy();
    }

    @Override
    public void setTabs(List<MainTabBean> tabs, boolean hasTabs) {
        // Pages come from the manager. A null tab list or a null result becomes an empty list,
        // which leaves an empty tab bar and shows no page.
        ArrayList<BaseFragment> built = manager.buildTabFragments(tabs);
        this.tabs = tabs == null ? new ArrayList<>() : tabs;
        pages = built == null ? new ArrayList<>() : built;
        tabBar.removeAllViews();
        // One tab view is made per page, not per bean. The position is copied into an effectively
        // final local so that each click lambda keeps its own index.
        for (int i = 0; i < pages.size(); i++) {
            int position = i;
            TextView tab = new TextView(this);
            tab.setPadding(16, 24, 16, 24);
            tab.setTextColor(getColorStateList(R.color.tab_text));
            tab.setOnClickListener(v -> onTabClick(position));
            tabBar.addView(tab);
        }
        // Titles are filled only after all views exist, because showTabTitles walks the tab bar's
        // children.
        showTabTitles();
        if (!pages.isEmpty()) {
            int selected = manager.getSelectedTabIndex();
            // A selected index of -1 means none, so the first page is shown. Any other index must
            // be below pages.size().
            showPage(selected == -1 ? 0 : selected);
        }
        // Called whether or not any page was shown.
        manager.resumeAdFlow();
    }

    /** The bean of a page: its title is the one the manager put in the page's arguments. */
    private MainTabBean beanOf(int position) {
        // When several beans share a title, the earliest one wins. A null title or no match gives
        // null.
        String title = pages.get(position).getArguments().getString(StringUtil.decrypt(""));
        for (MainTabBean bean : tabs) {
            if (title != null && title.equals(bean.getTitle())) {
                return bean;
            }
        }
        return null;
    }

    private void showTabTitles() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            MainTabBean bean = beanOf(i);
            // A tab with no matching bean shows empty text. For example, badge 3 with title Steps
            // shows Steps (3), and a null badge shows the title alone.
            Integer badge = bean == null ? null : TabBadgeManager.getBadge(bean.getId());
            String title = bean == null ? "" : bean.getTitle();
            ((TextView) tabBar.getChildAt(i)).setText(badge == null ? title : title + " (" + badge + ")");
        }
    }

    private void onTabClick(int position) {
        MainTabBean bean = beanOf(position);
        // The manager may consume the click first; a tab with no matching bean is ignored.
        if (bean == null || manager.interceptTabClick(this, position)) {
            return;
        }
        // Type 4 goes to handleCustomTab and does not switch pages; types the manager calls empty
        // do nothing.
        if (bean.getType() == 4) {
            manager.handleCustomTab(bean, this);
        } else if (!manager.isEmptyTabType(bean.getType())) {
            showPage(position);
            manager.setTabSelection(position);
        }
    }

    private void showPage(int position) {
        // commitNow replaces the page synchronously before the tab states change. The selected
        // flag is what the tab_text color state list reacts to.
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, pages.get(position)).commitNow();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void setContainerVisibility(int visibility) {
        adContainer.setVisibility(visibility);
    }

    @Override
    public void showAds() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearAds() {
        adContainer.removeAllViews();
        // Unlike setContainerVisibility and showAds, which only change visibility, this also drops
        // every ad view.
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onTabsReady() {
        pageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCountdownTick(Integer step) {
        countdownText.setText(String.valueOf(step));
    }

    @Override
    public void showGuideWithAd() {
        showGuide(R.string.guide_with_ad_message);
    }

    @Override
    public void showGuideWithoutAd() {
        showGuide(R.string.guide_message);
    }

    @Override
    public void showGuideFinished() {
        showGuide(R.string.guide_finished_message);
    }

    private void showGuide(int message) {
        // Every guide dialog, whatever its message, marks the guide finished when it is dismissed,
        // whether by the button or otherwise.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(dialog -> GuideRewardUtils.setFinishGuide())
                .show();
    }

    @Override
    public void showLoginTab() {
        statusText.setText(R.string.status_signed_out);
    }

    @Override
    public void showLoggedInTab() {
        statusText.setText(R.string.status_signed_in);
    }

    @Override
    public void showResumeAd() {
        // The exit ad is created before finish, while the activity is still running.
        manager.createExitAd();
        finish();
    }
}
