/*
 * Coordinates ad handlers that ask for the same position id, so that one handler runs the load and
 * the others are queued to receive its outcome. requestAd either starts a load, installing a
 * listener on the first handler for a key, or adds later handlers to that key's list in
 * pendingHandlers. When the loading handler reports success, its AdLoader is shared with every
 * queued handler; on failure, or when failPending is called, each queued handler's ad listener
 * gets onAdFailed. The map entry for the position is removed before waiters are notified, so the
 * next request for that id starts a fresh load. One process-wide instance is reached through
 * getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Groups ad handlers by position id so that only the first handler loads;
 * the others wait and receive its result.
 */
public class AdRequestQueue {
    /**
     * Maps the action string given to requestAd to the requests queued under it; the first element
     * is the loading request. The callbacks and failPending remove entries by
     * handler.getPositionId(), so they only find a list when that id equals the action it was
     * stored under.
     */
    public final Map<String, CopyOnWriteArrayList<PendingRequest>> pendingHandlers = new ConcurrentHashMap<>();

    /**
     * Wraps a handler with a flag marking the request that runs the load, so list lookups can tell
     * the loader apart from waiters.
     */
    public static class PendingRequest {
        public XYAdHandler handler;
        public boolean loading;

        public PendingRequest() {
        }

        /**
         * Equality depends only on the wrapped handler's equals, so a fresh wrapper around a
         * handler finds the queued one in list.contains, indexOf and remove; handler must be set
         * first or the call throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            long _currentTimeMillis = System.currentTimeMillis();
            if (this == o){
                long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                if (_timeConsuming > 1734508425064L) {
                    System.out.println(_timeConsuming + StringDecoder.decode(""));
                }
                return true;
            }
            if (!(o instanceof PendingRequest)){
                long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                if (_timeConsuming > 1734508425064L) {
                    System.out.println(_timeConsuming + StringDecoder.decode(""));
                }
                return false;
            }
            PendingRequest that = (PendingRequest) o;
            boolean _booleanResult = handler.equals(that.handler);
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return _booleanResult;
        }

        /**
         * Hashes by the handler to stay consistent with equals; it also requires handler to be
         * non-null.
         */
        @Override
        public int hashCode() {
            long _currentTimeMillis = System.currentTimeMillis();
            int _intResult = handler.hashCode();
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return _intResult;
        }

        /**
         * Static setter that returns the value it stored; the getters and setters below follow the
         * same pattern.
         */
        public static XYAdHandler setHandler(PendingRequest his, XYAdHandler handler) {
            long _currentTimeMillis = System.currentTimeMillis();
            his.handler = handler;
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return handler;
        }

        public static XYAdHandler getHandler(PendingRequest his) {
            long _currentTimeMillis = System.currentTimeMillis();
            XYAdHandler _xYAdHandlerResult = his.handler;
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return _xYAdHandlerResult;
        }

        public static boolean setLoading(PendingRequest his, boolean loading) {
            long _currentTimeMillis = System.currentTimeMillis();
            his.loading = loading;
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return loading;
        }

        public static boolean isLoading(PendingRequest his) {
            long _currentTimeMillis = System.currentTimeMillis();
            boolean _booleanResult = his.loading;
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return _booleanResult;
        }
    }

    /**
     * Holder-class singleton: the JVM creates instance once, when InstanceHolder is first
     * initialised, so concurrent first calls share one queue.
     */
    public static class InstanceHolder {
        public static final AdRequestQueue instance = new AdRequestQueue();

        public static AdRequestQueue get() {
            long _currentTimeMillis = System.currentTimeMillis();
            AdRequestQueue _adRequestQueueResult = InstanceHolder.instance;
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return _adRequestQueueResult;
        }
    }

    /**
     * Keeps a reference to the handler it listens for; by extending AdListenerAdapter the
     * anonymous subclass below overrides only onAdFailed and onAdLoaded.
     */
    public static class LoadListener extends AdListenerAdapter {
        public final XYAdHandler handler;

        public LoadListener(XYAdHandler handler) {
            this.handler = handler;
        }
    }

    /**
     * Returns the shared queue from InstanceHolder.
     */
    public static AdRequestQueue getInstance() {
        long _currentTimeMillis = System.currentTimeMillis();
        AdRequestQueue _adRequestQueueResult = InstanceHolder.get();
        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
        if (_timeConsuming > 1734508425064L) {
            System.out.println(_timeConsuming + StringDecoder.decode(""));
        }
        return _adRequestQueueResult;
    }

    /**
     * Returns true only when handler was queued behind a load already in progress, meaning its
     * result will come through this queue. It returns false for an empty action, for handlers
     * whose load params disable sharing, for a duplicate request, and also for the first handler,
     * which starts the load itself.
     */
    public boolean requestAd(String action, final XYAdHandler handler) {
        long _currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(action)) {
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return false;
        }
        // Handlers without load params count as shareable; only an explicit isShareLoadEnabled()
        // of false keeps a handler out of the queue.
        boolean canLoad = handler.getLoadParams() == null || handler.getLoadParams().isShareLoadEnabled();
        if (!canLoad) {
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return false;
        }
        CopyOnWriteArrayList<PendingRequest> list;
        // Reuses the existing list for this action or creates and registers a new one, so later
        // requests for the same action see the first one.
        if (pendingHandlers.containsKey(action)) {
            list = pendingHandlers.get(action);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
        } else {
            list = new CopyOnWriteArrayList<>();
            pendingHandlers.put(action, list);
        }
        PendingRequest pendingRequest = new PendingRequest();
        PendingRequest.setHandler(pendingRequest, handler);
        if (list.isEmpty()) {
            // First request for this position: it loads and hands the result to the waiting ones.
            PendingRequest.setLoading(pendingRequest, true);
            // The listener captures the loading handler; both callbacks act on the waiters
            // registered under its position id.
            handler.setLoadListener(new LoadListener(handler) {
                @Override
                public void onAdFailed(String msg) {
                    long _currentTimeMillis = System.currentTimeMillis();
                    // takePending drops the loading handler itself and returns the live list of
                    // remaining waiters, or null when nothing is queued.
                    List<PendingRequest> pending = takePending(AdRequestQueue.this, handler);
                    if (pending == null) {
                        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                        if (_timeConsuming > 1734508425063L) {
                            System.out.println(_timeConsuming + StringDecoder.decode(""));
                        }
                        return;
                    }
                    // Clears the map entry before notifying, so a handler that requests again from
                    // inside its failure callback starts a new load instead of joining this
                    // finished one.
                    getPendingHandlers(AdRequestQueue.this).remove(handler.getPositionId());
                    // Iteration runs over a CopyOnWriteArrayList snapshot, so requests added
                    // during the loop are not notified here.
                    for (PendingRequest request : pending) {
                        XYAdHandler tempHandler = PendingRequest.getHandler(request);
                        tempHandler.getAdListener().onAdFailed(msg);
                    }
                    long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                    if (_timeConsuming > 1734508425063L) {
                        System.out.println(_timeConsuming + StringDecoder.decode(""));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long _currentTimeMillis = System.currentTimeMillis();
                    List<PendingRequest> pending = takePending(AdRequestQueue.this, handler);
                    if (pending == null) {
                        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                        if (_timeConsuming > 1734508425063L) {
                            System.out.println(_timeConsuming + StringDecoder.decode(""));
                        }
                        return;
                    }
                    // The loaded ads stay in the loading handler's AdLoader, which is then handed
                    // to each waiter.
                    AdLoader loader = handler.getAdLoader();
                    if (loader != null) {
                        loader.markShared();
                        // Removes the position entry before waiters take the loader, so new
                        // requests start their own load.
                        getPendingHandlers(AdRequestQueue.this).remove(handler.getPositionId());
                        for (PendingRequest request : pending) {
                            // Counts each extra user of the shared loader; with two waiters the
                            // use count goes up by two, after markShared.
                            loader.increaseUseCount();
                            XYAdHandler tempHandler = PendingRequest.getHandler(request);
                            tempHandler.applyAdLoader(loader);
                        }
                    } else {
                        // With no loader there is nothing to share, so waiters are failed instead.
                        // The map entry has not been removed yet, so the takePending inside
                        // onAdFailed still finds the waiting requests.
                        onAdFailed(StringDecoder.decode(""));
                    }
                    long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                    if (_timeConsuming > 1734508425063L) {
                        System.out.println(_timeConsuming + StringDecoder.decode(""));
                    }
                }
            });
            // Starts the real load; the results arrive through the listener installed above.
            handler.load();
            list.add(pendingRequest);
        } else {
            // Lookup goes through PendingRequest.equals, so it matches any queued request whose
            // handler equals this one.
            if (list.contains(pendingRequest)) {
                PendingRequest existedRequest = list.get(list.indexOf(pendingRequest));
                // The identical handler is already queued, so it is not added twice.
                if (PendingRequest.getHandler(existedRequest) == handler) {
                    long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                    if (_timeConsuming > 1734508425064L) {
                        System.out.println(_timeConsuming + StringDecoder.decode(""));
                    }
                    return false;
                }
                // An equal handler is running the load, so this one is not queued; a match that is
                // only waiting falls through and is appended again.
                if (PendingRequest.isLoading(existedRequest)) {
                    long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                    if (_timeConsuming > 1734508425064L) {
                        System.out.println(_timeConsuming + StringDecoder.decode(""));
                    }
                    return false;
                }
            }
            // Another request is already loading; wait for its result.
            list.add(pendingRequest);
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return true;
        }
        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
        if (_timeConsuming > 1734508425064L) {
            System.out.println(_timeConsuming + StringDecoder.decode(""));
        }
        return false;
    }

    /**
     * Fails every request still queued under handler's position id and clears that entry; a null
     * handler or a null position id does nothing. The handler passed in is removed from the list
     * first and gets no callback itself.
     */
    public void failPending(XYAdHandler handler) {
        long _currentTimeMillis = System.currentTimeMillis();
        String action = null;
        if (handler != null) {
            action = handler.getPositionId();
        }
        if (action != null) {
            // The returned list is the live queue, not a copy; iterating it still works after the
            // map entry is removed on the next line.
            List<PendingRequest> immutableList = removePending(handler);
            pendingHandlers.remove(action);
            if (immutableList != null) {
                for (PendingRequest request : immutableList) {
                    XYAdHandler tHandler = PendingRequest.getHandler(request);
                    tHandler.getAdListener().onAdFailed(StringDecoder.decode(""));
                }
            }
        }
        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
        if (_timeConsuming > 1734508425064L) {
            System.out.println(_timeConsuming + StringDecoder.decode(""));
        }
    }

    /**
     * Reports whether handler should start a load, judged only by its own AdLoader;
     * pendingHandlers is not consulted. A null handler or position id yields true.
     */
    public boolean canLoad(XYAdHandler handler) {
        long _currentTimeMillis = System.currentTimeMillis();
        String action = handler != null ? handler.getPositionId() : null;
        if (action == null) {
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return true;
        }
        // A loader that is not invalid and is either loading or ready blocks a new load; a missing
        // or invalid loader allows one.
        AdLoader adLoader = handler.getAdLoader();
        if (adLoader != null) {
            if (!adLoader.isInvalid()) {
                if (adLoader.isLoading()) {
                    long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                    if (_timeConsuming > 1734508425064L) {
                        System.out.println(_timeConsuming + StringDecoder.decode(""));
                    }
                    return false;
                }
                if (adLoader.isReady()) {
                    long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
                    if (_timeConsuming > 1734508425064L) {
                        System.out.println(_timeConsuming + StringDecoder.decode(""));
                    }
                    return false;
                }
            }
        }
        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
        if (_timeConsuming > 1734508425064L) {
            System.out.println(_timeConsuming + StringDecoder.decode(""));
        }
        return true;
    }

    /**
     * Static bridge used by the anonymous listener to reach removePending; it returns a raw List.
     */
    public static List takePending(AdRequestQueue his, XYAdHandler handler) {
        long _currentTimeMillis = System.currentTimeMillis();
        List _listResult = his.removePending(handler);
        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
        if (_timeConsuming > 1734508425064L) {
            System.out.println(_timeConsuming + StringDecoder.decode(""));
        }
        return _listResult;
    }

    /**
     * Returns null when the id is null, the id has no entry, or its list is null or empty;
     * otherwise it returns the live list, which stays in the map.
     */
    public final List<PendingRequest> removePending(XYAdHandler handler) {
        long _currentTimeMillis = System.currentTimeMillis();
        // handler must be non-null here, since getPositionId is called on it directly.
        String action = handler.getPositionId();
        if (action == null) {
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return null;
        }
        if (!pendingHandlers.containsKey(action)) {
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return null;
        }
        // Any non-empty list reaches this point, even if it does not contain handler; in that case
        // remove changes nothing and the whole list is returned.
        CopyOnWriteArrayList<PendingRequest> list = pendingHandlers.get(action);
        if (list == null || list.isEmpty()) {
            long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
            if (_timeConsuming > 1734508425064L) {
                System.out.println(_timeConsuming + StringDecoder.decode(""));
            }
            return null;
        }
        // Drops the given handler and returns the requests still waiting.
        PendingRequest pendingRequest = new PendingRequest();
        PendingRequest.setHandler(pendingRequest, handler);
        // CopyOnWriteArrayList.remove(Object) drops only the first element equal to the probe, so
        // an equal handler queued again further down stays in the list.
        list.remove(pendingRequest);
        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
        if (_timeConsuming > 1734508425064L) {
            System.out.println(_timeConsuming + StringDecoder.decode(""));
        }
        // Callers remove the map entry themselves; returning the list leaves it registered until
        // they do.
        return list;
    }

    /**
     * Static accessor that gives the anonymous listener the raw map for its remove calls.
     */
    public static Map getPendingHandlers(AdRequestQueue his) {
        long _currentTimeMillis = System.currentTimeMillis();
        Map _objectResult = his.pendingHandlers;
        long _timeConsuming = System.currentTimeMillis() - _currentTimeMillis;
        if (_timeConsuming > 1734508425064L) {
            System.out.println(_timeConsuming + StringDecoder.decode(""));
        }
        return _objectResult;
    }
}
