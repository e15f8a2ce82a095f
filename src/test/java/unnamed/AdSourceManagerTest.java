/*
 * Tests AdSourceManager, which builds ad adapters from the static serviceClasses map of names to
 * classes. Registration needs non-empty credentials and a mapped class, and unmapped names get a
 * PlaceholderAdapter. Consent gates adapter init, and a debuggable app refuses a local SDK older
 * than the remote one. The tests change static state, so reset undoes all of it after each test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdSourceManagerTest {

    /**
     * Its static inits counter sums init calls over every instance.
     */
    public static class CountingAdapter extends AdAdapter {
        static int inits;

        @Override
        public String getSourceType() {
            return "";
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void init(Context context, ConfigProvider config) {
            inits++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConfigProvider config = new ConfigProvider(app);

    @After
    public void reset() {
        AdSourceManager.serviceClasses.clear();
        AdConfigRepository.getInstance().getSourceConfigs().clear();
        UserConsent.getInstance().restricted = false;
        VersionChecker.localVersions.clear();
        VersionChecker.remoteVersions.clear();
        CountingAdapter.inits = 0;
        // Clears the debuggable bit that the last test sets, so other tests see a release app.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void keepsSourcesWithAllCredentials() {
        AdSourceManager.serviceClasses.put("A", CountingAdapter.class);
        AdSourceManager manager = new AdSourceManager(config);
        assertTrue(manager.registerSource("A", "id", "key"));
        assertTrue(manager.getSource("A") instanceof CountingAdapter);
        // B fails for want of a mapped class, not of credentials, since OLD below registers with
        // one id; it still gets a placeholder.
        assertFalse(manager.registerSource("B", "id"));
        assertTrue(manager.getSource("B") instanceof PlaceholderAdapter);
        // An empty credential refuses the source and stores nothing.
        assertFalse(manager.registerSource("C", "id", ""));
        assertNull(manager.getSource("C"));
        // Added as lower-case r, the adapter shows up as R in registeredNames and is found under
        // READY.
        manager.addSource("r", ReadyAdapter.class);
        assertTrue(manager.getSource("READY").isReady());
        assertTrue(manager.registeredNames.containsAll(java.util.Arrays.asList("A", "R")));
        assertFalse(manager.registeredNames.contains("B") || manager.registeredNames.contains("C"));
    }

    @Test
    public void initsNamedAdaptersOnceWhenConsentAllows() {
        AdSourceManager.serviceClasses.put("", CountingAdapter.class);
        // Supplies a non-empty id from getConfig1 for the adapter mapped under the empty name.
        ConfigProvider withId = new ConfigProvider(app) {
            @Override
            public String getConfig1() {
                return "id";
            }
        };
        UserConsent.getInstance().restricted = true;
        new AdSourceManager(withId);
        // Restricted consent keeps construction from calling init.
        assertEquals(0, CountingAdapter.inits);
        UserConsent.getInstance().restricted = false;
        new AdSourceManager(withId).initSources();
        // Construction plus initSources calls init exactly once, not twice.
        assertEquals(1, CountingAdapter.inits);
    }

    @Test
    public void loadsConfiguredSourcesNotYetRegistered() {
        AdSourceManager.serviceClasses.put("ALPHA", CountingAdapter.class);
        Map<String, AdSourceIDConfig> configs = AdConfigRepository.getInstance().getSourceConfigs();
        for (String name : new String[]{"ALPHA", "BETA", "GAMMA"}) {
            AdSourceIDConfig source = new AdSourceIDConfig();
            source.platform = name;
            source.appId = "id";
            configs.put(name, source);
        }
        AdSourceManager manager = new AdSourceManager(config);
        // GAMMA is marked registered beforehand, so loading skips it and it gets no source.
        manager.registeredNames.add("GAMMA");
        manager.loadConfiguredSources();
        // The ALPHA adapter is found under the empty name, while BETA falls back to a placeholder.
        assertTrue(manager.getSource("") instanceof CountingAdapter);
        assertTrue(manager.registeredNames.contains("ALPHA"));
        assertTrue(manager.getSource("BETA") instanceof PlaceholderAdapter);
        assertNull(manager.getSource("GAMMA"));
        // Unlike registerSource, createSource throws for an unmapped name instead of falling back.
        assertThrows(IllegalArgumentException.class, () -> manager.createSource("NONE", "id"));
    }

    @Test
    public void debugAppRefusesAnOutdatedSdk() {
        AdSourceManager.serviceClasses.put("OLD", CountingAdapter.class);
        VersionChecker.localVersions.put("OLD", new VersionChecker.VersionInfo(1, "1.0"));
        VersionChecker.remoteVersions.put("OLD", new VersionChecker.VersionInfo(2, "2.0"));
        AdSourceManager manager = new AdSourceManager(config);
        // Local version 1 below remote 2 still passes while the app is not debuggable.
        assertTrue(manager.registerSource("OLD", "id"));
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertThrows(RuntimeException.class, () -> manager.registerSource("OLD", "id"));
    }
}
