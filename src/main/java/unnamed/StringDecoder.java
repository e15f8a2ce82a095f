package unnamed;

/**
 * Hides the program's own strings from a reader; hands its argument back as it is.
 */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
