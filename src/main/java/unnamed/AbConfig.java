package unnamed;

/**
 * The A/B popup flag that TabCache saved from the backend.
 */
public class AbConfig {

    public static final AbConfig instance = new AbConfig();

    public boolean isEnabled() {
        return new TabCache(AppEnvironment.getContext()).isAbTestPopup();
    }
}
