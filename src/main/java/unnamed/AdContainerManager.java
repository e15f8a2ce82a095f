/*
 * Creates FrameLayout ad containers on the application context and shows them over the top
 * activity's content view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Makes ad containers and puts them over the top activity's content.
 */
public class AdContainerManager {

    public static final AdContainerManager instance = new AdContainerManager();

    public FrameLayout createContainer() {
        return new FrameLayout(AppEnvironment.getContext());
    }

    public void showContainer(ViewGroup container) {
        // Only a container without a parent is added, so showing it twice does not add it twice.
        // Once attached it stays in that activity, and hiding only changes its visibility.
        if (container.getParent() == null) {
            ViewGroup content = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
            content.addView(container);
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hideContainer(ViewGroup container) {
        container.setVisibility(View.GONE);
    }
}
