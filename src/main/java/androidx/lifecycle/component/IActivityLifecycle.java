package androidx.lifecycle.component;

/**
 * The program's own marker type for the activity lifecycle proxies that com.p.glide.Q creates
 * (not an androidx type).
 */
public interface IActivityLifecycle {
}
