/*
 * The callbacks a tab manager uses to drive the main tab screen: the tab list, container
 * visibility, ads, countdown ticks, guide states, the login tab and the resume ad.
 */
package unnamed;

import com.air.stepaward.base.bean.MainTabBean;

import java.util.List;

/**
 * The main tab screen as its manager drives it.
 */
public interface TabView {

    void setTabs(List<MainTabBean> tabs, boolean hasTabs);

    void setContainerVisibility(int visibility);

    void showAds();

    void clearAds();

    void onTabsReady();

    void onCountdownTick(Integer step);

    void showGuideWithAd();

    void showGuideWithoutAd();

    void showGuideFinished();

    void showLoginTab();

    void showLoggedInTab();

    void showResumeAd();
}
