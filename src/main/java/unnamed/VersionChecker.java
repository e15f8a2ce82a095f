/*
 * Two process-wide maps, one local and one remote, each pairing a name with a version code and
 * version name. The lookups return null for any name that was never put in.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad sources' SDK versions: the one in the app and the latest known; null where unknown.
 */
public class VersionChecker {

    public static final Map<String, VersionInfo> localVersions = new HashMap<>();
    public static final Map<String, VersionInfo> remoteVersions = new HashMap<>();

    /**
     * An immutable pair of a numeric code and a display name.
     */
    public static class VersionInfo {
        private final int versionCode;
        private final String versionName;

        public VersionInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }

    /**
     * Gives null when no entry was put under the name; a null name is a valid HashMap key and also
     * gives null unless one was stored.
     */
    public static VersionInfo getLocalVersion(String name) {
        return localVersions.get(name);
    }

    public static VersionInfo getRemoteVersion(String name) {
        return remoteVersions.get(name);
    }
}
