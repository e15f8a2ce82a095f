/*
 * Holds a loaded native feed ad response and the activity it is to appear in. show reports a show
 * event to the inherited adEventCallback only after attachActivity has supplied an activity and
 * while a callback is set; otherwise show does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * A loaded Baidu feed ad, shown in the activity it is attached to.
 */
public class FeedAdWrapper extends AdPresenter {

    public final NativeResponse nativeResponse;
    public Activity activity;

    public FeedAdWrapper(Context context, NativeResponse nativeResponse, AdListener listener) {
        this.nativeResponse = nativeResponse;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (activity != null && adEventCallback != null) {
            adEventCallback.onAdShow();
        }
    }
}
