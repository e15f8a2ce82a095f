/*
 * A coroutine block bound to one MainTabManager, in the Function2 form Kotlin uses for a
 * suspending lambda with a CoroutineScope receiver. invoke runs the manager's
 * showFeedAdWhenResumed, and its Object result may be the suspension marker instead of a value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public class RedPacketResumeCallback implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final MainTabManager manager;

    public RedPacketResumeCallback(MainTabManager manager) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return manager.showFeedAdWhenResumed(scope, continuation);
    }
}
