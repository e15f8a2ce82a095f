package unnamed;

/**
 * Whether ads are blocked for this user.
 */
public class AdGate {

    public static final AdGate instance = new AdGate();

    public boolean blocked;

    public boolean isBlocked() {
        return blocked;
    }
}
