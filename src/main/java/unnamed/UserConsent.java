package unnamed;

/**
 * Whether the user restricts the ad SDKs.
 */
public class UserConsent {

    private static final UserConsent instance = new UserConsent();

    public boolean restricted;

    public static UserConsent getInstance() {
        return instance;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
