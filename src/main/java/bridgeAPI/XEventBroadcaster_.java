/*
 * Gives static access under the key "XEventBroadcaster" to a String TAG, a
 * java.lang.reflect.Method value named impl, and two calls, broadcast and setImpl. Field_ pairs
 * getter and setter handles for each value. Method_ keeps one M handle per call, declared with the
 * parameter classes its wrapper passes.
 */
package bridgeAPI;

import android.content.Intent;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

public class XEventBroadcaster_{
    private static final Config cfg = new Config() {
        @Override
        public String getKey(){
            return "XEventBroadcaster";
        }
    };
    public static class Field_ {
        private static C tagGetter = C.create(cfg);
        private static C tagSetter = C.create(cfg);
        static public String TAG()throws Throwable{
            return (String)  tagGetter.get();
        }
        static public void TAG(String tag)throws Throwable{
            tagSetter.set(tag);
        }

        private static C implGetter = C.create(cfg);
        private static C implSetter = C.create(cfg);
        static public java.lang.reflect.Method impl()throws Throwable{
            // Cast to java.lang.reflect.Method; a null result passes through unchanged.
            return (java.lang.reflect.Method )  implGetter.get();
        }
        static public void impl(java.lang.reflect.Method impl)throws Throwable{
            implSetter.set(impl);
        }

    };
    public static class Method_ {
        /**
         * Parameter classes are listed in the order broadcast passes its arguments: key first,
         * then intent.
         */
        private static M broadcast = M.create(cfg,String.class,Intent.class);
        private static M setImpl = M.create(cfg,java.lang.reflect.Method.class);

        static public void broadcast(String key,Intent intent)throws Throwable{
            // The wrapper is void, so any value call yields is dropped.
            broadcast.call(key,intent);
        }
        static public void setImpl(java.lang.reflect.Method method)throws Throwable{
            setImpl.call(method);
        }

    };
}
