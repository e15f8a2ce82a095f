/*
 * Process-wide tab state: a nullable red-packet switch value and two selection flags.
 */
package unnamed;

public class TabState {

    public static Integer redPacketSwitch;
    public static boolean firstTabSelected;
    public static boolean currentTabSelected;
}
