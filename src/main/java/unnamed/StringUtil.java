package unnamed;

/**
 * Hides the program's own strings from a reader; each helper hands its argument back as it is.
 */
public class StringUtil {

    public static String get(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}
