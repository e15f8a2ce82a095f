// Stand-in for the sign-in service, which is not rebuilt: signed out unless a test's own call sets it.
package unnamed;

public class UserStatus {

    public static boolean loggedIn;
    public static boolean vip;

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isVip() {
        return vip;
    }
}
