/*
 * Binder server for IXProxy that re-sends each given Intent with the MetaCore.getContext()
 * context, in this service's process; XService returns one instance to every bind.
 */
package exp.xyx.core.xserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import bridge.call.MetaCore;

import com.meta.xyx.xserver.IXProxy;

public class XServer extends IXProxy.Stub {

    @Override
    public void sendBroadcastOutOfPlugin(Intent intent) {

        MetaCore.getContext().sendBroadcast(intent);
    }

    public static class XService extends Service {
        private XServer xProxy = new XServer();

        @Override
        public IBinder onBind(Intent intent) {
            return xProxy;
        }
    }

}
