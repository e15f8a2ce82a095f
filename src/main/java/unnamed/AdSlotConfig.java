package unnamed;

/**
 * An ad slot's settings (none are read).
 */
public class AdSlotConfig {
}
