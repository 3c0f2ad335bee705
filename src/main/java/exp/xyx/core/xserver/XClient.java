/*
 * Client for the XServer binder. Work is passed as a Callback to waitForServer, which runs it at
 * once if a proxy is held, or else queues it and starts bind. onServiceConnected stores the proxy,
 * runs all queued callbacks and clears the queue, and onServiceDisconnected unbinds, resets state
 * and binds again. lock guards inst, callbacks and binding.
 */
package exp.xyx.core.xserver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import bridge.call.MetaCore;

import com.meta.xyx.xserver.IXProxy;

import java.util.HashSet;
import java.util.Set;

public class XClient {
    private static final Object lock = new Object();
    private static IXProxy inst; //公用的实例
    public interface Callback {
        /**
         * May throw; waitForServer treats RemoteException specially and prints any other
         * Throwable.
         */
        void on(IXProxy remote) throws Throwable;
    }
    /**
     * Callbacks waiting for a connection. As a HashSet it keeps no order and holds one copy of the
     * same object, but each capturing lambda is a new object, so every sendBroadcastOutOfPlugin
     * call is queued.
     */
    private static Set<Callback> callbacks = new HashSet<>();
    /** True while a ServiceConnection is bound, guarded by lock. */
    private static boolean binding;

    private static void waitForServer(Callback onReceive) {
        // Callbacks run while the lock is held.
        synchronized (lock) {
            if (inst == null) {
                callbacks.add(onReceive);
                bind(MetaCore.getContext());
            } else {
                // A RemoteException from a dead binder clears it, and the call is queued again
                // until the connection's disconnect binds anew.
                try {
                    onReceive.on(inst);
                } catch (RemoteException re) {
                    re.printStackTrace();
                    if (!inst.asBinder().isBinderAlive()) {
                        inst = null;
                        waitForServer(onReceive);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls made while a connection is bound or pending return at once, so at most one
     * ServiceConnection is active.
     */
    public static void bind(final Context context) {
        if (context == null) {
            new NullPointerException("context is null").printStackTrace();
            return;
        }
        synchronized (lock) {
            if (binding) {
                return;
            }
            binding = true;
        }
        final Intent service = new Intent(context, XServer.XService.class);
        final ServiceConnection conn = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (lock) {
                    inst = XServer.asInterface(service);
                    for (Callback callback : callbacks) {
                        try {
                            callback.on(inst);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    callbacks.clear();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Unbinds this connection before clearing state, then binds a fresh one with the
                // same context.
                context.unbindService(this);
                synchronized (lock) {
                    inst = null;
                    binding = false;
                }
                bind(context);
            }
        };
        // bindService returning false means no connection; resetting binding lets a later call
        // retry, and queued callbacks wait until then.
        if (!context.bindService(service, conn, Context.BIND_AUTO_CREATE)) {
            synchronized (lock) {
                binding = false;
            }
        }
    }


    public static void sendBroadcastOutOfPlugin(Intent intent) {
        waitForServer(proxy -> proxy.sendBroadcastOutOfPlugin(intent));
    }
}
