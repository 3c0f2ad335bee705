/*
 * Binder-side registry that routes events by type to remote handlers. add files a handler under
 * its type and key, remove drops it, and broadcast looks up the handlers for one type, prunes
 * those that are not alive or whose isAlive call throws, and hands the Intent to each remaining
 * one on the AsyncTask thread pool. All three methods share the handlers map and synchronize on
 * it. XEventService returns one XEventServer to every bind and sends ON_X_START when it is
 * created.
 */
package exp.xyx.core.xevent;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;

import bridge.call.MetaCore;

import com.meta.xyx.xevent.IXEventCenter;
import com.meta.xyx.xevent.IXEventHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class XEventServer extends IXEventCenter.Stub {

    /**
     * Action of the broadcast sent from XEventService.onCreate, so listeners can tell that the
     * event service has started.
     */
    public static final String ON_X_START = "meta.app.xEvt.onXStart";


    /**
     * Forwards the varargs to XEventLog.i only when XEventLog.isLog() is true; otherwise it does
     * nothing.
     */
    private static void debugLog(Object... msg) {
        if (!XEventLog.isLog()) {
            return;
        }
        XEventLog.i("xEvent", msg);
    }

    /**
     * Event type to (handler key to handler). Inner maps are created lazily by add; remove and
     * broadcast only drop entries from them, so a type whose handlers are gone keeps an empty map.
     */
    private final Map<String, Map<Long, IXEventHandler>> handlers = new HashMap<>();

    @Override
    public void add(IXEventHandler handler) {
        // Any Throwable from the handler's getters is printed and swallowed, so the caller never
        // sees an error.
        try {
            debugLog("server add start", handler.getProps());
            String type = handler.getType();
            synchronized (handlers) {
                if (!handlers.containsKey(type)) {
                    handlers.put(type, new HashMap<Long, IXEventHandler>());
                }
                // A second handler with the same type and key replaces the first.
                handlers.get(type).put(handler.getKey(), handler);
            }
            debugLog("server add end", handler.getProps());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(IXEventHandler handler) {
        try {
            debugLog("server remove start", handler.getProps());
            String type = handler.getType();
            // An unknown type or key returns from inside the lock, so "server remove end" is
            // logged only when an entry was removed.
            synchronized (handlers) {
                if (!handlers.containsKey(type)) {
                    return;
                }
                Map<Long, IXEventHandler> map = handlers.get(type);
                Long key = handler.getKey();
                if (!map.containsKey(key)) {
                    return;
                }
                map.remove(key);
            }


            debugLog("server remove end", handler.getProps());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void broadcast(final String eventType, final Intent intent) {
        // The whole pass holds the lock, so add and remove wait until every handler is checked and
        // queued. The onData calls run later on pool threads, outside the lock, in no fixed order.
        synchronized (handlers) {
            if (XEventLog.isLog()) {
                XEventLog.showIntent("xEvent", "server broadcast start" + eventType, intent);
            }
            if (!handlers.containsKey(eventType)) {
                return;
            }

            final Set<Map.Entry<Long, IXEventHandler>> handlersEntry = handlers.get(eventType).entrySet();
            // An explicit Iterator lets dead entries be dropped with it.remove() mid-loop;
            // removing through the map here would throw ConcurrentModificationException.
            for (Iterator<Map.Entry<Long, IXEventHandler>> it = handlersEntry.iterator(); it.hasNext(); ) {

                Map.Entry<Long, IXEventHandler> entry = it.next();
                IXEventHandler value = entry.getValue();
                // A failed log call must not stop delivery to this handler.
                try {
                    debugLog("broadcast handlers" + eventType, value.getProps());
                } catch (Throwable ignored) {
                }
                try {
                    if (!value.isAlive()) {
                        it.remove();
                        continue;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    it.remove();//如果获取不到isAlive，那么直接移除么？
                    continue;
                }
                // One task per live handler: three live handlers of a type give three tasks on the
                // shared executor.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                    try {
                        value.onData(intent);
                    } catch (RemoteException re) {
                        try {
                            value.killSelf();
                        } catch (Throwable ignored) {
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                });

            }
            debugLog("server broadcast end", eventType);
        }
    }


    /**
     * Each service instance owns one XEventServer, so all clients bound to it share one registry.
     */
    public static class XEventService extends Service {
        XEventServer center = new XEventServer();

        @Override
        public IBinder onBind(Intent intent) {
            return center;
        }

        @Override
        public void onCreate() {
            // Uses the shared context from MetaCore.getContext(), not the service's own.
            MetaCore.getContext().sendBroadcast(new Intent(ON_X_START));
        }
    }
}
