/*
 * Keeps a map of ad adapters keyed by source name and a set of upper-cased names that count as
 * registered, behind a singleton that createInstance must build before getInstance is used. The
 * constructor runs loadSources, which registers each hard-wired source whose credentials from the
 * ConfigProvider are all non-empty. Each adapter comes from AdapterRegistry, or is a
 * PlaceholderAdapter when the registry has none. When canInitialize allows it, the adapters are
 * then initialized. loadConfiguredSources later adds channels from AdConfigRepository that are not
 * yet registered, building each one either from a class in serviceClasses or through the registry.
 * initSources runs once per instance, guarded by the initialized flag.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {

    /**
     * Names that initSources walks, in this order; only adapters stored in sources under exactly
     * these keys get initialized there.
     */
    public final String[] sourceNames = { StringUtil.getString("") };

    /**
     * Entries are stored upper-cased, while loadConfiguredSources checks channel keys against this
     * set as they are, so a channel is skipped only when its key matches in upper case.
     */
    public Set<String> registeredNames;
    /**
     * Keyed by the name given to putSource, or by getSourceType() for adapters built from a class;
     * it can hold PlaceholderAdapter entries whose names never reach registeredNames.
     */
    public Map<String, AdAdapter> sources;
    /**
     * Set to true only after a full initSources pass; it is neither volatile nor guarded by a
     * lock.
     */
    public boolean initialized = false;

    /**
     * Supplies the credential values that loadSources reads once per call.
     */
    public ConfigProvider config;

    // 按渠道指定的广告适配器类
    public static final Map<String, Class<? extends AdAdapter>> serviceClasses = new HashMap<>();

    /**
     * Throws RuntimeException until createInstance has set the instance; it never creates one
     * itself.
     */
    public static AdSourceManager getInstance() {
        long s0 = System.currentTimeMillis();
        if (instance == null) {
            RuntimeException exception = new RuntimeException(StringUtil.getString(""));
            if (System.currentTimeMillis() - s0 > 1734508425062L)
                System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
            throw exception;
        }
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return instance;
    }

    /**
     * Double-checked locking on the class object: only the first caller's config is used, and
     * later calls return the existing instance and ignore their argument. If the constructor
     * throws, the error is rethrown and instance stays null, so a later call tries again.
     */
    public static AdSourceManager createInstance(ConfigProvider config) {
        long s0 = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (AdSourceManager.class) {
                    if (instance == null) {
                        instance = new AdSourceManager(config);
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() - s0 > 1734508425062L)
                    System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
                throw e;
            }
        }
        AdSourceManager adSourceManager = instance;
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return adSourceManager;
    }

    /**
     * Volatile, so that a thread passing the unlocked null check sees a fully constructed object.
     */
    public static volatile AdSourceManager instance;

    /**
     * registeredNames must exist before loadSources runs, because registerSource and addSource add
     * to it.
     */
    public AdSourceManager(ConfigProvider config) {
        this.config = config;
        registeredNames = new HashSet<>();
        loadSources();
    }

    public final void loadSources() {
        long s0 = System.currentTimeMillis();
        // A repeated load clears the adapters but keeps registeredNames, so names from the earlier
        // load stay marked as registered.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        // Each call is a no-op unless every credential passed is non-empty; the sources that take
        // two values need both of them.
        registerSource(StringUtil.getString(""), config.getConfig1());
        registerSource(StringUtil.getString(""), config.getConfig2());
        registerSource(StringUtil.getString(""), config.getConfig3());
        registerSource(StringUtil.getString(""),
                config.getConfig4(), config.getConfig5());
        registerSource(StringUtil.getString(""), config.getConfig6());
        registerSource(StringUtil.getString(""),
                config.getConfig7(), config.getConfig8());
        registerSource(StringUtil.getString(""), config.getConfig9());
        registerSource(StringUtil.getString(""), config.getConfig10());
        registerSource(StringUtil.getString(""),
                config.getConfig11(),config.getConfig12());
        registerSource(StringUtil.getString(""), config.getConfig13());
        registerSource(StringUtil.getString(""), config.getConfig14());
        registerSource(StringUtil.getString(""), StringUtil.getString(""));
        registerSource(StringUtil.getString(""),
                config.getConfig15(), config.getConfig16());

        // Built by reflection and stored under the adapter's own getSourceType(), not under the
        // name passed here; it takes no credentials, so it is always attempted.
        addSource(StringUtil.getString(""), ReadyAdapter.class);
        registerSource(StringUtil.getString(""), config.getConfig17(), config.getConfig18());
        registerSource(StringUtil.getString(""), config.getConfig19());
        registerSource(StringUtil.getString(""), config.getConfig20());

        registerSource(StringUtil.getString(""), StringUtil.getString(""));
        registerSource(StringUtil.getString(""), StringUtil.getString(""));
        registerSource(StringUtil.getString(""), config.getConfig21());
        registerSource(StringUtil.getString(""), config.getConfig22());
        registerSource(StringUtil.getString(""), config.getConfig23());
        registerSource(StringUtil.getString(""),
                config.getConfig24(), config.getConfig25());

        // Initialization needs an app config and unrestricted user consent; otherwise the adapters
        // stay registered but uninitialized, and initialized stays false.
        if (canInitialize()) {
            initSources();
        }

        long e0 = System.currentTimeMillis();
        if (e0 - s0 > 1734508425062L)
            System.out.println(e0 - s0 + StringUtil.getString(""));
    }

    /**
     * Returns false without touching sources when any credential is empty. Otherwise putSource
     * always stores an adapter and returns whether it is a real one, and only then is the name
     * validated and recorded. validateSource either returns true or throws, so a failed version
     * check escapes from here.
     */
    public final boolean registerSource(String sourceName, String... appCredentials) {
        long s0 = System.currentTimeMillis();
        if (anyEmpty(appCredentials)) {
            if (System.currentTimeMillis() - s0 > 1734508425062L)
                System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
            return false;
        }

        // A placeholder is still stored in sources even though false is returned.
        boolean result = putSource(sourceName);
        if (result) {
            if(validateSource(sourceName)) {
                registeredNames.add(sourceName.toUpperCase());
            }
        }

        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return result;
    }

    /**
     * Needs a public no-argument constructor; if instantiation fails, the stack trace is printed
     * and nothing is stored or recorded.
     */
    public final void addSource(String sourceName, Class<? extends AdAdapter> adapterClass) {
        long s0 = System.currentTimeMillis();
        AdAdapter adapter = null;
        try {
            adapter = adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            sources.put(adapter.getSourceType(), adapter);
            registeredNames.add(sourceName.toUpperCase());
        }
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
    }

    /**
     * Handles every entry from AdConfigRepository whose key is not already registered, so a second
     * call registers only channels that were missed before.
     */
    public void loadConfiguredSources() {
        long s0 = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> configs = AdConfigRepository.getInstance().getSourceConfigs();
        for (String channelKey : configs.keySet()) {
            AdSourceIDConfig channelConfig = configs.get(channelKey);
            if (registeredNames.contains(channelKey) || channelConfig == null) {
                continue;
            }

            // Collects appId, appKey and appSecret in that order and drops empty ones. For
            // example, "a", "" and "c" give ["a", "c"]. If all three are empty, the array is
            // empty, which anyEmpty treats as not empty, so registration still goes ahead.
            List<String> paramList = new ArrayList<>();
            if (!TextUtils.isEmpty(channelConfig.appId)) {
                paramList.add(channelConfig.appId);
            }
            if (!TextUtils.isEmpty(channelConfig.appKey)) {
                paramList.add(channelConfig.appKey);
            }
            if (!TextUtils.isEmpty(channelConfig.appSecret)) {
                paramList.add(channelConfig.appSecret);
            }
            String[] credentials = paramList.toArray(new String[0]);

            // The presence check uses channelKey, but createSource looks the class up by platform,
            // and it throws IllegalArgumentException when that platform has no entry.
            if (serviceClasses.containsKey(channelKey)) {
                createSource(channelConfig.platform, credentials);
            } else {
                registerSource(channelConfig.platform, credentials);
            }
        }

        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
    }

    /**
     * Only checked in debug builds: it compares the local version code with the remote one and
     * throws when the local code is lower. A null local version skips the comparison. Otherwise it
     * always returns true.
     */
    public final boolean validateSource(String sourceName) {
        long s0 = System.currentTimeMillis();
        if (AppEnvironment.isDebug()) {
            VersionChecker.VersionInfo localInfo = VersionChecker.getLocalVersion(sourceName);
            VersionChecker.VersionInfo latestInfo = VersionChecker.getRemoteVersion(sourceName);
            if (localInfo != null && localInfo.getVersionCode() < latestInfo.getVersionCode()) {
                RuntimeException exception = new RuntimeException(StringUtil.getString("") + sourceName + StringUtil.getString("") + latestInfo.getVersionName());
                if (System.currentTimeMillis() - s0 > 1734508425062L)
                    System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
                throw exception;
            }
        }
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return true;
    }

    /**
     * Unlike registerSource, an unknown name throws rather than returning, while empty credentials
     * silently do nothing.
     */
    public final void createSource(String name, String... appCredentials) {
        long s0 = System.currentTimeMillis();
        Class<? extends AdAdapter> adapterClass = serviceClasses.get(name);
        if (adapterClass == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringUtil.getString(""));
            if (System.currentTimeMillis() - s0 > 1734508425062L)
                System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
            throw exception;
        }

        // Stored under getSourceType() but recorded under the upper-cased name, as addSource does.
        if (!anyEmpty(appCredentials)) {
            AdAdapter adapter = null;
            try {
                adapter = adapterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adapter != null) {
                sources.put(adapter.getSourceType(), adapter);
                registeredNames.add(name.toUpperCase());
            }
        }

        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
    }

    // 初始化各广告渠道SDK
    public void initSources() {
        long s0 = System.currentTimeMillis();
        // After one successful pass, later calls return at once, even if new sources were added
        // since.
        if (initialized) {
            if (System.currentTimeMillis() - s0 > 1734508425062L)
                System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
            return;
        }

        // Adapters stored under keys outside sourceNames are never initialized by this loop.
        for (String name : sourceNames) {
            AdAdapter adapter = getSource(name);
            if (adapter == null) {
                continue;
            }

            // A cheap unlocked check, repeated inside the lock so that two threads cannot both run
            // init.
            if (!adapter.isReady()) {
                try {
                    // Locks on the name string object itself. Adapters that report async-callback
                    // support are skipped here and left uninitialized.
                    synchronized (name) {
                        if (!adapter.isReady() && !adapter.isSupportAsynCallback()) {
                            adapter.init(AppEnvironment.getContext(), AppEnvironment.getAppConfig());
                        }
                    }
                } catch (Throwable e) {
                    if (System.currentTimeMillis() - s0 > 1734508425062L)
                        System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
                    // A failing init propagates before initialized is set, so a later call retries
                    // every adapter that is not yet ready.
                    throw e;
                }
            }
        }

        initialized = true;
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
    }

    public final boolean canInitialize() {
        long s0 = System.currentTimeMillis();
        // 初始化条件：SDK配置项非空且未处于受限状态
        boolean canInit = AppEnvironment.getAppConfig() != null && !UserConsent.getInstance().isRestricted();
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return canInit;
    }

    /**
     * A null or zero-length array counts as not empty and returns false. Otherwise it returns true
     * at the first null or "" element; for example, ("id", "") gives true.
     */
    public final boolean anyEmpty(String... params) {
        long s0 = System.currentTimeMillis();
        if (params == null || params.length == 0) {
            if (System.currentTimeMillis() - s0 > 1734508425062L)
                System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
            return false;
        }

        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                if (System.currentTimeMillis() - s0 > 1734508425062L)
                    System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
                return true;
            }
        }
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return false;
    }

    /**
     * Returns null when no adapter is stored under that exact key.
     */
    public AdAdapter getSource(String s) {
        long s0 = System.currentTimeMillis();
        AdAdapter source = sources.get(s);
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return source;
    }

    /**
     * Overwrites any adapter already stored under the same name.
     */
    public final boolean putSource(String sourceName) {
        long s0 = System.currentTimeMillis();
        AdAdapter adapter = obtainSource(sourceName);
        sources.put(sourceName, adapter);
        boolean result = !(adapter instanceof PlaceholderAdapter);
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return result;
    }

    /**
     * 获取广告渠道Adapter
     * 1. 获取广告渠道对应的Adapter
     *    1.1 获取到Adapter则直接返回
     *    1.2 获取不到Adapter则使用占位适配器PlaceholderAdapter
     */
    public AdAdapter obtainSource(String sourceName) {
        long s0 = System.currentTimeMillis();
        // Never returns null: a missing adapter is replaced by a PlaceholderAdapter built with the
        // same name.
        AdAdapter adapter = AdapterRegistry.findAdapter(sourceName);
        if (adapter == null) {
            adapter = new PlaceholderAdapter(sourceName);
        }
        if (System.currentTimeMillis() - s0 > 1734508425062L)
            System.out.println(System.currentTimeMillis() - s0 + StringUtil.getString(""));
        return adapter;
    }
}
