/*
 * Runs the main screen's bottom tabs and the ads around them for a TabView. Tab definitions come
 * from TabApi and are cached as JSON in TabCache; if the request fails they are re-read from that
 * cache on a background thread. Either way they reach TabView.setTabs on the main thread through
 * applyTabsSafely, while buildTabFragments turns each tab bean into a fragment. Ad handlers are
 * built through AdHandlerFactory with listener objects that call back into the on... methods at
 * the end. Those callbacks coordinate through shared boolean fields, so for a given ad, whichever
 * of "loaded" and "asked for" happens second makes the o0OO000o call. initOnce starts tab loading
 * and the config requests, and a Timer started by loadTimedAd drives further ad steps at ticks 3
 * and 8 and at completion.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.air.stepaward.R;
import com.air.stepaward.base.bean.MainTabBean;
import com.air.stepaward.base.fragment.BaseFragment;
import com.air.stepaward.base.utils.Timer;
import com.air.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.air.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.air.stepaward.business.web.SceneSdkWebFragment;
import com.air.stepaward.module.compass.CompassActivity;
import com.air.stepaward.module.dialog.guide.GuideRewardUtils;
import com.air.stepaward.module.fragment.EmptyFragment;
import com.air.stepaward.module.fragment.StepFragment;
import com.air.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.air.stepaward.module.fuli.fragment.FuLiFragment;
import com.air.stepaward.module.main.bean.DoubleRedPackageBean;
import com.air.stepaward.module.mine.AuroraMineFragment;
import com.air.stepaward.module.mine.DropMineFragment;
import com.air.stepaward.module.mine.FakeMineFragment;
import com.air.stepaward.module.mine.HappyStepMineFragment;
import com.air.stepaward.module.mine.MineFrag;
import com.air.stepaward.module.mine.PocketStepMineFragment;
import com.air.stepaward.module.mine.RainbowMineFragment;
import com.air.stepaward.module.mine.SumMoreStepMineFragment;
import com.air.stepaward.module.mine.TaurusMineFragment;
import com.air.stepaward.module.weightmanage.WeightManageFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blizzard.tool.network.response.IResponse;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Every public field below is state shared between the request methods and the listener callbacks,
 * so changing when one flag is set changes which side makes a deferred ad call.
 */
public class MainTabManager implements TabTrigger {


    /**
     * Set by the interstitial's onAdLoaded when no back press is waiting; showInterstitialIfReady
     * needs it together with a non-null interstitialAd.
     */
    public boolean adReady;
    @Nullable
    public Context context;
    /**
     * Created from the application context in the constructor; it holds the last tab JSON and the
     * A/B popup settings.
     */
    public final TabCache tabCache;
    /**
     * Written by parseCachedTabs as "cached JSON parsed to a non-empty list" and passed on to
     * setTabs by applyTabList.
     */
    public boolean hasTabs;

    @Nullable
    public TabView tabView;

    /**
     * Returns firstTabIndex, the sorted position that buildTabFragments recorded for tab id 0 or
     * 31, or -1 if neither was built.
     */
    public int getSelectedTabIndex() {
        return firstTabIndex;
    }

    public ComponentActivity activity;
    public boolean firstRun = true;
    /**
     * Checked by applyTabsSafely and again by applyTabList, so a network or background result that
     * arrives late does not reach the view.
     */
    public boolean destroyed;
    /**
     * Guards initOnce; volatile so the flag set on one thread is seen by another.
     */
    public volatile boolean started;
    public XYAdHandler bannerAd = null;
    /**
     * Set once the banner has loaded, letting resumeAdFlow call o0OO000o on bannerAd straight
     * away.
     */
    public boolean resumePending = false;
    /**
     * Set by resumeAdFlow; when it is true, onBannerLoaded and onBannerFailed act at once instead
     * of waiting.
     */
    public boolean tabsReady = false;
    /**
     * Set by onBannerFailed; makes resumeAdFlow go to releaseAds instead of the banner.
     */
    public boolean guideShown = false;
    public XYAdHandler feedAd = null;
    /**
     * Set by onFeedLoaded; chooses the launchWhenResumed path in showPendingAd.
     */
    public boolean readyToResume = false;
    public XYAdHandler popupAd = null;
    /**
     * Set by onPopupLoaded; setRedPacket then goes through popupAd instead of opening the red
     * packet directly.
     */
    public boolean popupShown = false;
    public XYAdHandler splashAd = null;
    /**
     * Set by onSplashLoaded; showInterstitialOrDefer then calls splashAd directly.
     */
    public boolean splashShown = false;
    public XYAdHandler bottomAd = null;
    /**
     * Set by onBottomAdLoaded and cleared by resetAds; it gates the immediate call in
     * showSplashAdOnDemand.
     */
    public boolean visible = false;
    /**
     * Once true, onTimerComplete skips showPendingAd.
     */
    public boolean guideDismissed = false;
    /**
     * Set by onSplashFailed, sending showInterstitialOrDefer straight to resetAds.
     */
    public boolean interstitialShown = false;
    /**
     * Records a step-3 request made before the splash loaded; onSplashLoaded acts on it.
     */
    public boolean interstitialPending = false;
    /**
     * Records a step-8 request made before the bottom ad loaded; onBottomAdLoaded acts on it.
     */
    public boolean pendingAdShow = false;

    public XYAdHandler exitAd = null;

    public XYAdHandler interstitialAd;
    /**
     * Set when the interstitial shows; together with adCooling it turns on the 6000 ms spacing in
     * handleBackPress.
     */
    public boolean adBlocked = false;
    /**
     * Set by onAdFailed and cleared by onAdShowSuccess.
     */
    public boolean adCooling = false;
    /**
     * Set when a back press found no ready interstitial, so onAdLoaded calls o0OO000o as soon as
     * it arrives.
     */
    public boolean adUnavailable = false;
    /**
     * Starts true and flips on each back press while AdGate blocks, so presses alternate between a
     * toast and tabView.showResumeAd.
     */
    public boolean toastShown = true;
    public DoubleRedPackageBean redPacketBean;

    public ViewGroup container;

    /**
     * Milliseconds since the epoch of the last back press handled while AdGate was not blocking; 0
     * before the first, so the first press always passes the 6000 ms check.
     */
    public long lastClickTime;

    /**
     * The context must be a ComponentActivity, or the cast throws ClassCastException; it is kept
     * both as context and as activity.
     */
    public MainTabManager(Context context, TabView tabView) {
        this.context = context;
        this.activity = (ComponentActivity) context;
        tabCache = new TabCache(context.getApplicationContext());
        this.tabView = tabView;

        destroyed = false;

    }

    /**
     * True only for 5 and 6; for example 4, the type buildTabFragments also maps to EmptyFragment,
     * returns false.
     */
    public boolean isEmptyTabType(int type) {
        switch (type) {
            case 5:
            case 6:
                return true;
        }
        return false;
    }

    /**
     * Set for tab id 3 or 20 in buildTabFragments; stays -1 if neither appears.
     */
    public int mineTabIndex = -1;
    public int firstTabIndex = -1;
    /**
     * Starts at 0 and moves only to the position of a tab with id 0, whereas firstTabIndex also
     * follows id 31.
     */
    public int currentTabIndex = 0;

    /**
     * Stores in TabState static flags whether position matches each index; with both indices at 2,
     * position 2 sets both true and position 0 sets both false.
     */
    public void setTabSelection(int position) {
        TabState.firstTabSelected = position == firstTabIndex;
        TabState.currentTabSelected = position == currentTabIndex;
    }



    /**
     * Called at timer step 3. It hides the ad container first, then goes down one of three paths
     * depending on how the splash handler has fared so far.
     */
    public void showInterstitialOrDefer() {
        if (tabView != null) {
            tabView.setContainerVisibility(View.GONE);
        }
        if (interstitialShown) {
            // The splash already failed, so the flow skips to the reset step.
            resetAds();
        } else if (splashShown) {
            splashAd.o0OO000o(activity);
        } else {
            interstitialPending = true;
        }
    }

    /**
     * Calls OO000O0 on bottomAd and splashAd, which are both created in createSplashAd, so that
     * must have run first. Clearing visible makes a later showSplashAdOnDemand defer again, and
     * then showPendingAd continues the flow.
     */
    public void resetAds() {
        bottomAd.OO000O0();
        splashAd.OO000O0();
        if (tabView != null) {
            tabView.clearAds();
        }
        visible = false;
        showPendingAd();
    }

    /**
     * Builds the banner only when AbConfig is enabled; otherwise bannerAd stays null, and
     * releaseAds and resumeAdFlow depend on it being set.
     */
    public void createBottomBanner(ViewGroup adContainer) {
        if (AbConfig.instance.isEnabled()) {
            Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
            bannerAd = AdHandlerFactory.create(activity, StringUtil.decrypt(""), adContainer,
                    new BannerLoadListener(this),
                    new BannerShowFailListener(this),
                    new BannerLoadFailListener(this),
                    BannerShowListener.INSTANCE,
                    new BannerCloseListener(this)
            );
            // Each create method here calls Oo0OoOO right after building its handler; the
            // handler's load callbacks follow from that call.
            bannerAd.Oo0OoOO();
        }
    }


    /**
     * Reads one string extra and fires one of three tracking events: two for specific values and a
     * fallback for anything else.
     */
    public void handleIntent(Intent intent) {
        String msg = IntentUtils.getStringExtra(intent, StringUtil.decrypt(""));
        if (msg.equals(StringUtil.decrypt(""))) {
            EventTracker.trackEvent(StringUtil.decrypt(""), StringUtil.decrypt(""));
        } else if (msg.equals(StringUtil.decrypt(""))) {
            EventTracker.trackEvent(StringUtil.decrypt(""), StringUtil.decrypt(""));
        } else {
            EventTracker.trackEvent(StringUtil.decrypt(""), StringUtil.decrypt(""));
        }
    }

    /**
     * The load listener ends in onPopupLoaded; show-fail and close both end in
     * refreshRedPacketOnResume.
     */
    public void createPopupAd(ViewGroup adContainer) {
        popupAd = AdHandlerFactory.create(activity, StringUtil.decrypt(""), adContainer,
                new PopupLoadListener(this),
                new PopupShowFailListener(this),
                PopupLoadFailListener.INSTANCE,
                PopupShowListener.INSTANCE,
                new PopupCloseListener(this)
        );
        popupAd.Oo0OoOO();
    }

    /**
     * 处理红包
     */
    public void setRedPacket(DoubleRedPackageBean redInfo) {
        this.redPacketBean = redInfo;
        if (tabView != null) {
            tabView.clearAds();
        }
        if (popupShown) {
            if (tabView != null) {
                tabView.showAds();
            }
            popupAd.o0OO000o(activity);
        } else {
            if (!redInfo.getClose()) {
                openRedPacket(redInfo);
            }
        }
    }

    /**
     * Creates two handlers: splashAd with no container, and bottomAd inside a container from
     * AdContainerManager. The container is kept in a field so the bottom callbacks can show and
     * hide it.
     */
    public void createSplashAd() {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        splashAd = AdHandlerFactory.create(activity, StringUtil.decrypt(""), null,
                new SplashLoadListener(this),
                new SplashShowFailListener(this),
                new SplashLoadFailListener(this),
                new SplashShowListener(this),
                new SplashCloseListener(this)
                );
        splashAd.Oo0OoOO();

        container = AdContainerManager.instance.createContainer();

        bottomAd = AdHandlerFactory.create(activity, StringUtil.decrypt(""), container,
                new BottomLoadListener(this),
                new BottomShowFailListener(this),
                BottomLoadFailListener.INSTANCE,
                BottomShowListener.INSTANCE,
                new BottomCloseListener(this)
                );
        bottomAd.Oo0OoOO();
    }




    private static final int INTERVAL_SECONDS = 10;

    /**
     * Passes the activity's lifecycle scope and INTERVAL_SECONDS to Timer; ticks arrive in
     * onTimerTick and the end in onTimerComplete.
     */
    public void loadTimedAd() {
        Timer.INSTANCE.start(
               INTERVAL_SECONDS,
                LifecycleOwnerKt.getLifecycleScope(activity),
                new TimerTickListener(this),
                TimerStartListener.INSTANCE,
                new TimerCompleteListener(this),
                TimerCancelListener.INSTANCE);
    }


    /**
     * Navigates by ARouter route, passing the bean's ecpm and red packet value as string extras.
     */
    public void openRedPacket(DoubleRedPackageBean redInfo) {
         ARouter.getInstance().build(StringUtil.decrypt(""))
                .withString(StringUtil.decrypt(""), StringUtil.decrypt(""))
                .withString(StringUtil.decrypt(""), redInfo.getEcpm())
                .withString(StringUtil.decrypt(""), redInfo.getRedPacketValue())
                .navigation();
    }

    /**
     * Stores the response in TabState.redPacketSwitch; a failure stores 0, and a null success is
     * stored as null.
     */
    public void requestTabConfig() {
        TabApi.fetchRedPacketSwitch(new IResponse<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer response) {
                TabState.redPacketSwitch = response;
            }

            @Override
            public void onFailure(String code, String message) {
                TabState.redPacketSwitch = 0;
            }
        });
    }

    /**
     * Called at timer step 8. It uses ActivityUtils.getTopActivity rather than the field, so the
     * call goes to whichever activity is on top at that moment.
     */
    public void showSplashAdOnDemand() {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        if (visible) {
            AdContainerManager.instance.showContainer(container);
            bottomAd.o0OO000o(ActivityUtils.getTopActivity());
        } else {
            pendingAdShow = true;
        }
    }

    /**
     * 显示待展示的广告
     */
    public final void showPendingAd() {
        if (tabView != null) {
            tabView.setContainerVisibility(View.GONE);
        }
        if (readyToResume) {
            // launchWhenResumed runs RedPacketResumeCallback only once the activity's lifecycle is
            // at least RESUMED.
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenResumed(new RedPacketResumeCallback(this));
        } else {
            if (tabView != null) {
                tabView.onTabsReady();
            }
        }
    }

    /**
     * Nulling the field makes showInterstitialIfReady treat the ad as not ready, and a second call
     * does nothing.
     */
    public void destroyInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.OO000O0();
            interstitialAd = null;
        }
    }

    /**
     * onExitAdLoaded calls o0OO000o on it as soon as it loads; the other listeners only log or do
     * nothing.
     */
    public void createExitAd() {
        exitAd = AdHandlerFactory.create(activity, StringUtil.decrypt(""), null,
                new ExitLoadListener(this),
                ExitShowFailListener.INSTANCE,
                ExitLoadFailListener.INSTANCE,
                ExitShowListener.INSTANCE,
                ExitCloseListener.INSTANCE
                );
        exitAd.Oo0OoOO();
    }

    /**
     * With a local config, applyTabsSafely receives null and falls back to default tabs. A network
     * success is cached even when bBackOrResume is false, so a later cache read sees it. A failure
     * falls back to the cache and, if bNeedUPdate is set, shows a notice.
     */
    public final void loadTabs(boolean bNeedUPdate, boolean bBackOrResume) {
        if (ConfigLoader.instance.isLocalConfig()) {
            applyTabsSafely(null);
            return;
        }
        TabApi.fetchTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(@Nullable List<MainTabBean> response) {
                if (response != null && tabCache != null) {
                    tabCache.saveTabs(JSON.toJSONString(response));
                }
                if (bBackOrResume) {
                    applyTabsSafely(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                loadTabsAsync();
                if (bNeedUPdate) {
                    showUpdateNotice();
                }
            }
        });
    }

    /**
     * If nothing is ready, the flag set here lets the load callback make the call later instead of
     * this back press.
     */
    public void showInterstitialIfReady() {
        if (adReady && interstitialAd != null) {
            interstitialAd.o0OO000o(activity);
            adUnavailable = false;
        } else {
            adUnavailable = true;
        }
    }


    @Nullable
    public ArrayList<BaseFragment> buildTabFragments(@Nullable List<MainTabBean> tabs) {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        if (tabs == null) {
            return null;
        }

        Collections.sort(tabs, (lhs, rhs) -> {
            if (lhs != null && rhs != null) {
                return Integer.compare(lhs.getIndex(), rhs.getIndex());
            }
            return Boolean.compare(lhs == null, rhs == null);
        });

        // firstTabIndex, currentTabIndex and mineTabIndex record positions in the sorted bean
        // list. These match positions in the returned list only if every earlier bean produced a
        // fragment, because beans that map to nothing are skipped.
        for (int idx = 0; idx < tabs.size(); idx++) {
            BaseFragment fragment = null;
            Bundle bundle = new Bundle();
            MainTabBean tabInfo = tabs.get(idx);
            int tabType = tabInfo.getType();
            // Type 1 tabs are native screens chosen by id; an id not listed leaves fragment null
            // and the tab is dropped.
            if (tabType == 1) {
                switch (tabInfo.getId()) {
                    case 0:
                        firstTabIndex = idx;
                        currentTabIndex = idx;
                        fragment = new FuLiFragment();
                        break;
                    case 3:
                        mineTabIndex = idx;
                        fragment = new MineFrag();
                        break;
                    case 5:
                    case 6:
                        fragment = new EmptyFragment();
                        break;
                    case 7:
                        // Logged-in or VIP users get the StepFragment from the fuli package;
                        // everyone else gets the one from module.fragment.
                        fragment = UserStatus.isLoggedIn() || UserStatus.isVip() ? new com.air.stepaward.module.fuli.fragment.StepFragment() : new StepFragment();
                        break;
                    case 20:
                        mineTabIndex = idx;
                        fragment = new FakeMineFragment();
                        break;
                    case 21:
                        fragment = ModuleProvider.get().getMineModule().createFragment();
                        break;
                    case 31:
                        firstTabIndex = idx;
                        fragment = new DynamicFuLiFragment();
                        break;
                    case 49:
                        fragment = ModuleProvider.get().getFuliModule().createFragment();
                        break;
                    case 57://开心计步个人中心
                        fragment = new HappyStepMineFragment();
                        break;
                    case 66:
                        fragment = ModuleProvider.get().getFuliModule().createFragmentB();
                        break;
                    case 67:
                        fragment = ModuleProvider.get().getFuliModule().createFragmentC();
                        break;
                    case 68://金牛
                        fragment = new TaurusMineFragment();
                        break;
                    case 77:
                        fragment = ModuleProvider.get().getFuliModule().createFragmentD();
                        break;
                    case 78:
                        fragment = new DropMineFragment();
                        break;
                    case 82:
                        fragment = new PocketStepMineFragment();
                        break;
                    case 99:
                        fragment = new SumMoreStepMineFragment();
                        break;
                    case 101:
                    case 165:
                        fragment = new AuroraMineFragment();
                        break;
                    case 102:
                        fragment = new RainbowMineFragment();
                        break;
                    case 164:
                        fragment = ModuleProvider.get().getPocketModule().createFragment();
                        break;
                    case 267:
                        fragment = ModuleProvider.get().getWeightModule().createFragment();
                        break;
                    case 268:
                        fragment = ModuleProvider.get().getWeightModule().createFragmentB();
                        break;
                    case 377://指南针
                        fragment = new CompassActivity();
                        break;
                    case 452://减肥tab
                    case 453://减肥tab
                        fragment = new WeightManageFragment();
                        break;
                    case 489:
                    case 508:
                        fragment = ModuleProvider.get().getRewardModule().createFragment();
                        break;
                    case 490:
                        fragment = ModuleProvider.get().getRewardModule().createFragmentB();
                        break;
                    case 491:
                    case 509:
                        fragment = ModuleProvider.get().getRewardModule().createFragmentC();
                        break;
                    case 691:
                        fragment = ModuleProvider.get().getDataModule().createFragment();
                        break;
                }
            } else if (tabType == 2) {
                String url = tabInfo.getUrl();
                if (url.startsWith(StringUtil.decrypt(""))) {
                    fragment = (BaseFragment) ARouter.getInstance().build(url).navigation();
                } else {
                    fragment = new SceneSdkWebFragment();
                }
            } else if (tabType == 4) {
                fragment = new EmptyFragment();
            }
            // Every built fragment gets the tab id, title and url as arguments. A non-null url
            // gets a device parameter appended, ending in 1 on a tablet and 0 otherwise.
            if (fragment != null) {
                bundle.putInt(StringUtil.decrypt(""), tabInfo.getId());
                String url = tabInfo.getUrl();
                if (context != null && url != null) {
                    boolean isTablet = DeviceUtils.isTablet(context);
                    url = UrlUtils.appendParam(url, StringUtil.decrypt("") + (isTablet ? 1 : 0));
                }
                bundle.putString(StringUtil.decrypt(""), url);
                bundle.putString(StringUtil.decrypt(""), tabInfo.getTitle());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Reached when the popup closes or fails. It reopens the stored red packet unless none was
     * stored or the bean's getClose is true.
     */
    public final void refreshRedPacketOnResume() {
        if (tabView != null) {
            tabView.clearAds();
        }
        if (redPacketBean != null && !redPacketBean.getClose()) {
            openRedPacket(redPacketBean);
        }
    }

    /**
     * Returns early for logged-in or VIP users and for a finished guide. Otherwise it picks the
     * guide variant by AbConfig; the reward request's results are not used.
     */
    public void checkGuideReward() {
        if (UserStatus.isLoggedIn() || UserStatus.isVip() || GuideRewardUtils.isFinishGuide()) {
            return;
        }
        if (tabView == null) {
            return;
        }
        if (!GuideRewardUtils.isFinishGuide()) {
            if (AbConfig.instance.isEnabled()) {
                tabView.showGuideWithAd();
            } else {
                tabView.showGuideWithoutAd();
            }
        } else {
            tabView.showGuideFinished();
        }
        TabApi.fetchGuideReward(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(@Nullable GuideRewardInfo response) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Always passes true for bBackOrResume, so a successful fetch is applied to the view as well
     * as cached.
     */
    public void loadTabsWithFlag(boolean bJustUpdate) {
        loadTabs(bJustUpdate, true);
    }

    /**
     * Stores the popup flag and count in tabCache; a failure or null response keeps the previous
     * values.
     */
    public void loadAbTestPopup() {
        AbTestApi.fetchPopupConfig(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(@Nullable ABTestMyViewPopUpsInfo response) {
                if (response != null) {
                    tabCache.setAbTestPopup(response.isPopUps(), response.getNum());
                }
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Chooses between the login and logged-in tab layouts; a user counts as logged in here if
     * either isLoggedIn or isVip is true.
     */
    public void refreshTabs() {
        if (tabView == null) {
            return;
        }
        if (!UserStatus.isLoggedIn() && !UserStatus.isVip()) {
            tabView.showLoginTab();
        } else {
            tabView.showLoggedInTab();
        }
    }

    /**
     * With no context it returns without setting started, so a later call can still run. Otherwise
     * started is set before the requests, so a repeat call does not resend them.
     */
    public void initOnce() {
        if (context == null) {
            return;
        }
        if (!started) {
            started = true;
            loadTabsWithFlag(false);
            requestTabConfig();

            loadAbTestPopup();
            TabBadgeManager.loadTabBadgeData();
        }
    }

    /**
     * Returns true only for a type-4 tab whose style opened without an exception; false leaves the
     * click to normal handling.
     */
    public boolean handleCustomTab(@NonNull MainTabBean selected, Context context) {
        if (selected != null && selected.getType() == 4) {
            try {
               AppEnvironment.openStyle(context, selected.getStyle());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Fixed at false in this class.
     */
    public boolean isAdSupported() {
        return false;
    }

    /**
     * Fixed at false, so no tab click is intercepted here.
     */
    public boolean interceptTabClick(Context context, int position) {
        return false;
    }

    /**
     * Reloads ConfigLoader on every call, since the local-config decision may change, then hops to
     * the main thread because callers such as parseCachedTabs run in the background. With a local
     * config the tabs argument is ignored.
     */
    public final void applyTabsSafely(List<MainTabBean> tabs) {

        if (destroyed) {
            return;
        }

        ConfigLoader configLoader = ConfigLoader.instance;
        configLoader.load();
        if (configLoader.isLocalConfig()) {
            ThreadUtil.runOnMain(() -> applyCachedConfig());
        } else {
            ThreadUtil.runOnMain(() -> applyTabList(tabs));
        }
    }



    /**
     * Rechecks destroyed because the manager may have been destroyed between posting and running.
     */
    private void applyTabList(List<MainTabBean> tabs) {

        if (destroyed) {
            return;
        }
        tabView.setTabs(tabs, hasTabs);
    }

    /**
     * Uses the tab module's default list and passes false for the has-tabs flag.
     */
    private void applyCachedConfig() {
        tabView.setTabs(ModuleProvider.get().getTabModule().getDefaultTabs(), false);
    }

    /**
     * While AdGate blocks, presses alternate between a toast and showResumeAd. Otherwise, once the
     * interstitial has shown or failed, presses are spaced: with the last press at t, a press at
     * t+4000 ms gives showResumeAd and one at t+7000 ms tries the interstitial.
     */
    public void handleBackPress() {
        if (AdGate.instance.isBlocked()) {
            Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
            if (toastShown) {
                toastShown = false;
                Toast.makeText(activity, StringUtil.decrypt("") + activity.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            } else {
                toastShown = true;
                if (tabView != null) {
                    tabView.showResumeAd();
                }
            }
        } else {
            if (adBlocked || adCooling) {
                Logger.log(StringUtil.decrypt("") + (System.currentTimeMillis() - lastClickTime), StringUtil.decrypt(""));
                if (System.currentTimeMillis() - lastClickTime > 6000) {
                    showInterstitialIfReady();
                } else {
                    if (tabView != null) {
                        tabView.showResumeAd();
                    }
                }
            } else {
                showInterstitialIfReady();
            }
            lastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * Load leads to onFeedLoaded, which sets readyToResume; show-fail and close both lead to
     * tabView.onTabsReady.
     */
    public void createFeedAd(ViewGroup adContainer) {
        feedAd = AdHandlerFactory.create(activity, StringUtil.decrypt(""), adContainer,
                new FeedLoadListener(this),
                new FeedShowFailListener(this),
                FeedLoadFailListener.INSTANCE,
                FeedShowListener.INSTANCE,
                new FeedCloseListener(this)
                );
        feedAd.Oo0OoOO();
    }

    /**
     * Returns before building anything while AdGate blocks, leaving interstitialAd as it was.
     */
    public void loadInterstitialAd() {
        if (AdGate.instance.isBlocked()) {
            Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
            return;
        }
        XYAdRequest request = new XYAdRequest(StringUtil.decrypt(""));
        interstitialAd = new XYAdHandler(activity, request);
        interstitialAd.OooOOo0(new AdListenerAdapter() {
            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                super.onAdError(errorInfo);
                Toast.makeText(activity, StringUtil.decrypt("") + activity.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdShowSuccess() {
                super.onAdShowSuccess();
                adBlocked = true;
                adCooling = false;
                Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Toast.makeText(activity, StringUtil.decrypt("") + activity.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailed(String failMsg) {
                adCooling = true;
                Logger.log(StringUtil.decrypt("") + failMsg, StringUtil.decrypt(""));
            }

            @Override
            public void onAdLoaded() {
                // A back press that found nothing ready is served here; otherwise adReady waits
                // for the next back press.
                if (adUnavailable) {
                    interstitialAd.o0OO000o(activity);
                } else {
                    adReady = true;
                }
                Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
            }
        });
        interstitialAd.Oo0OoOO();
    }

    /**
     * Parses the cached JSON off the main thread; applyTabsSafely then posts the result back to
     * the main thread.
     */
    public final void loadTabsAsync() {
        ThreadUtil.runOnBackground(() -> parseCachedTabs());
    }

    /**
     * An empty or missing cache returns quietly. A parse error is printed and swallowed, leaving
     * the current tabs in place.
     */
    private void parseCachedTabs() {
        if (tabCache == null) {
            return;
        }
        String cached = tabCache.getCachedTabs();
        if (TextUtils.isEmpty(cached)) {
            return;
        }

        try {
            List<MainTabBean> tabBeans = JSON.parseArray(cached, MainTabBean.class);
            hasTabs = tabBeans != null && tabBeans.size() > 0;
            applyTabsSafely(tabBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls OO000O0 on bannerAd and clears the view's ads before starting the timer, so the timed
     * steps begin only after the banner flow ends. It needs bannerAd and tabView to be set.
     */
    public final void releaseAds() {
        bannerAd.OO000O0();
        tabView.clearAds();
        loadTimedAd();
    }

    /**
     * Second half of the banner pairing: it marks the tabs ready, then either releases after a
     * failed banner or calls o0OO000o on a banner that has already loaded.
     */
    public void resumeAdFlow() {
        tabsReady = true;
        if (guideShown) {
            releaseAds();
        } else if (resumePending) {
            if (tabView != null) {
                tabView.showAds();
            }
            bannerAd.o0OO000o(activity);
        }
    }

    /**
     * Uses the stored context, so it shows nothing useful once context is null.
     */
    public final void showUpdateNotice() {
        UpdateNotifier.show(context, StringUtil.decrypt(""));
    }

    // Callbacks invoked by the listener objects handed to AdHandlerFactory, Timer and the lifecycle scope.

    public Unit onBottomAdClosed() {
        // Hides the container so the closed bottom ad leaves no empty space.
        AdContainerManager.instance.hideContainer(container);
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    /**
     * From here on, setRedPacket routes red packets through popupAd.
     */
    public Unit onPopupLoaded() {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        popupShown = true;
        return null;
    }

    public Unit onBottomAdFailed() {
        // Same hiding as on close, so a failed bottom ad leaves no visible container.
        AdContainerManager.instance.hideContainer(container);
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    /**
     * Only sets the flag; the feed call waits for showPendingAd and the resumed state.
     */
    public Unit onFeedLoaded() {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        readyToResume = true;
        return null;
    }

    /**
     * Without a feed ad, the view is told the tabs are ready right away.
     */
    public Unit onFeedFailed() {
        if (tabView != null) {
            tabView.onTabsReady();
        }
        return null;
    }

    /**
     * Closing the banner ends its flow and starts the timer through releaseAds.
     */
    public Unit onBannerClosed() {
        releaseAds();
        return null;
    }

    public static Unit onBannerAdShown() {
        return null;
    }

    public static Unit onExitAdFailed(String message) {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    public static Unit onPopupAdShown() {
        return null;
    }

    /**
     * Serves a step-3 request that arrived before the load, then sets splashShown so later
     * requests call splashAd directly.
     */
    public Unit onSplashLoaded() {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        if (interstitialPending) {
            splashAd.o0OO000o(activity);
        }
        splashShown = true;
        return null;
    }

    public static Unit onPopupAdError(String message) {
        return null;
    }

    /**
     * If the tabs are ready, it releases now; otherwise guideShown makes resumeAdFlow release
     * later.
     */
    public Unit onBannerFailed(String message) {
        if (tabsReady) {
            releaseAds();
        }
        guideShown = true;
        return null;
    }

    public static Unit onExitAdShowFailed() {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    public static Unit onBottomAdShown() {
        return null;
    }

    /**
     * Sets visible first, so a later step-8 request calls bottomAd directly. A request that
     * arrived earlier is served here on the top activity.
     */
    public Unit onBottomAdLoaded() {
        visible = true;
        if (pendingAdShow) {
            AdContainerManager.instance.showContainer(container);
            if (tabView != null) {
                tabView.showAds();
            }
            bottomAd.o0OO000o(ActivityUtils.getTopActivity());
        }
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    public static Unit onFeedAdShown() {
        return null;
    }

    /**
     * The exit ad is acted on as soon as it loads, with no waiting flag.
     */
    public Unit onExitAdLoaded() {
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        exitAd.o0OO000o(activity);
        return null;
    }

    public static Unit onBottomAdError(String message) {
        return null;
    }

    public Unit onBannerLoaded() {
        // First half of the banner pairing; whichever of this and resumeAdFlow runs second makes
        // the banner call.
        Logger.log(StringUtil.decrypt("") + tabsReady, StringUtil.decrypt(""));
        resumePending = true;
        if (tabsReady) {
            resumeAdFlow();
        }
        return null;
    }

    /**
     * Runs as the resumed-state block from showPendingAd. It does its work synchronously and
     * returns null without suspending.
     */
    public Object showFeedAdWhenResumed(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (tabView != null) {
            tabView.showAds();
        }
        feedAd.o0OO000o(activity);
        return null;
    }

    /**
     * Forwards every step to the view; step 3 starts the splash/interstitial path and step 8 the
     * bottom ad path.
     */
    public Unit onTimerTick(Integer step) {
        if (tabView != null) {
            tabView.onCountdownTick(step);
        }
        if (step == 3) {
            Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
            showInterstitialOrDefer();
        } else if (step == 8) {
            Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
            showSplashAdOnDemand();
        }
        return null;
    }

    public static Unit onExitAdShown() {
        return null;
    }

    /**
     * Only records the failure; showInterstitialOrDefer reads it at the next step-3 request.
     */
    public Unit onSplashFailed(String message) {
        interstitialShown = true;
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    public static Unit onExitAdClosed() {
        return null;
    }

    /**
     * A skip resets the ads the same way as a close.
     */
    public Unit onSplashSkipped() {
        resetAds();
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    /**
     * A failed popup falls back to opening the stored red packet, as a close does.
     */
    public Unit onPopupFailed() {
        refreshRedPacketOnResume();
        return null;
    }

    public Unit onBannerSkipped() {
        releaseAds();
        return null;
    }

    /**
     * Continues to showPendingAd unless markGuideDismissed has already run.
     */
    public Unit onTimerComplete() {
        Logger.log(StringUtil.decrypt("") + guideDismissed, StringUtil.decrypt(""));
        if (!guideDismissed) {
            showPendingAd();
        }
        return null;
    }

    public static Unit onFeedAdError(String message) {
        return null;
    }

    public Unit onFeedClosed() {
        if (tabView != null) {
            tabView.onTabsReady();
        }
        return null;
    }

    /**
     * Closing the splash resets both ad handlers and moves on to showPendingAd.
     */
    public Unit onSplashClosed() {
        resetAds();
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    /**
     * After this, onTimerComplete no longer calls showPendingAd.
     */
    public Unit markGuideDismissed() {
        guideDismissed = true;
        Logger.log(StringUtil.decrypt(""), StringUtil.decrypt(""));
        return null;
    }

    public Unit onPopupClosed() {
        refreshRedPacketOnResume();
        return null;
    }

    public static Unit onTimerStarted() {
        return null;
    }

    public static Unit onTimerCancelled() {
        return null;
    }

}
