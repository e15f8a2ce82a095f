/*
 * Loads key and value settings once, from the app's asset file ad_sources.properties, into a
 * Properties table when the object is built, then answers each numbered getter by looking up its
 * matching key. A missing or unreadable asset stops construction with an IllegalStateException
 * wrapping the IOException, so no instance exists without loaded values. Each getter gives an
 * empty string, never null, when its key is absent, so callers test for an empty value rather than
 * for null.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad sources' app ids and keys, read from the settings file shipped with the app.
 */
public class ConfigProvider {

    /**
     * Only the constructor fills this table; nothing here writes to it afterwards, so every getter
     * reads the same loaded values.
     */
    private final Properties values = new Properties();

    public ConfigProvider(Context context) {
        // try-with-resources closes the asset stream whether or not load succeeds; Properties.load
        // reads ISO 8859-1 key=value lines.
        try (InputStream in = context.getAssets().open("ad_sources.properties")) {
            values.load(in);
        } catch (IOException e) {
            // The checked IOException becomes an unchecked one, so callers of the constructor need
            // no catch but get a hard failure.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every getter follows this pattern, the key being config plus the getter's number:
     * getConfig12 reads config12 and gives "" if that line is missing.
     */
    public String getConfig1() {
        return values.getProperty("config1", "");
    }

    public String getConfig2() {
        return values.getProperty("config2", "");
    }

    public String getConfig3() {
        return values.getProperty("config3", "");
    }

    public String getConfig4() {
        return values.getProperty("config4", "");
    }

    public String getConfig5() {
        return values.getProperty("config5", "");
    }

    public String getConfig6() {
        return values.getProperty("config6", "");
    }

    public String getConfig7() {
        return values.getProperty("config7", "");
    }

    public String getConfig8() {
        return values.getProperty("config8", "");
    }

    public String getConfig9() {
        return values.getProperty("config9", "");
    }

    public String getConfig10() {
        return values.getProperty("config10", "");
    }

    public String getConfig11() {
        return values.getProperty("config11", "");
    }

    public String getConfig12() {
        return values.getProperty("config12", "");
    }

    public String getConfig13() {
        return values.getProperty("config13", "");
    }

    public String getConfig14() {
        return values.getProperty("config14", "");
    }

    public String getConfig15() {
        return values.getProperty("config15", "");
    }

    public String getConfig16() {
        return values.getProperty("config16", "");
    }

    public String getConfig17() {
        return values.getProperty("config17", "");
    }

    public String getConfig18() {
        return values.getProperty("config18", "");
    }

    public String getConfig19() {
        return values.getProperty("config19", "");
    }

    public String getConfig20() {
        return values.getProperty("config20", "");
    }

    public String getConfig21() {
        return values.getProperty("config21", "");
    }

    public String getConfig22() {
        return values.getProperty("config22", "");
    }

    public String getConfig23() {
        return values.getProperty("config23", "");
    }

    public String getConfig24() {
        return values.getProperty("config24", "");
    }

    public String getConfig25() {
        return values.getProperty("config25", "");
    }
}
