/*
 * Appends one query parameter, using & when the URL already holds ? and ? otherwise.
 */
package unnamed;

public class UrlUtils {

    public static String appendParam(String url, String param) {
        return url + (url.contains("?") ? "&" : "?") + param;
    }
}
