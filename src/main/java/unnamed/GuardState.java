/*
 * Holds one process-wide flag, false until some code sets it.
 */
package unnamed;

public class GuardState {

    public static boolean violated;
}
