/*
 * Wraps a second key, "MetaService", with the same scheme: a Field_ class of C accessors for one
 * boolean value and a Method_ class of M handles whose wrappers forward arguments and cast
 * results. The Field_ getter and setter are two separate C objects, each created from cfg alone.
 * They share the overloaded name isKeepOriginDevice and are told apart only by arity. Method_
 * offers setConfig variants for seven value types, each taking an int index first.
 */
package bridgeAPI;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

import java.util.List;

public class MetaService_ {
    /**
     * Every C and M object in this class is created from this one instance, whose getKey always
     * answers "MetaService".
     */
    private static final Config cfg =
            new Config() {
                @Override
                public String getKey() {
                    return "MetaService";
                }
            };
    public static class Field_{
        /**
         * get returns Object, and the (boolean) cast unboxes it, so null raises
         * NullPointerException and a non-Boolean raises ClassCastException.
         */
        private static C keepOriginDeviceGetter = C.create(cfg);
        public static boolean isKeepOriginDevice() throws Throwable{
            return (boolean)keepOriginDeviceGetter.get();
        }
        private static C keepOriginDeviceSetter = C.create(cfg);
        /**
         * Setter overload of the name above: the boolean goes to set as given and is not read
         * back.
         */
        public static void isKeepOriginDevice(boolean originDevice) throws Throwable{
            keepOriginDeviceSetter.set(originDevice);
        }

    }

    public static class Method_{
        private static M asBinderHandle = M.create(cfg);
        public static IBinder asBinder() throws Throwable{
            return (IBinder)asBinderHandle.call();
        }


        private static M onTransactHandle = M.create(cfg, int.class, Parcel.class, Parcel.class, int.class);
        /**
         * Both Parcel objects are forwarded as given. The boolean result is unboxed, so call must
         * return a non-null Boolean.
         */
        public static boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws Throwable{
            return (boolean)onTransactHandle.call(code, data, reply, flags);
        }


        private static M getCdnUrlHandle = M.create(cfg, String.class, String.class);
        /**
         * Takes two Strings and returns call's result cast to String, so null passes through.
         */
        public static String getCdnUrl(String path, String source) throws Throwable{
            return (String)getCdnUrlHandle.call(path, source);
        }


        private static M visibleOutsidePackagesHandle = M.create(cfg);
        /**
         * Raw List with an unchecked element type, like the list wrappers in MPackageManager_.
         */
        public static List getVisibleOutsidePackages() throws Throwable{
            return (List)visibleOutsidePackagesHandle.call();
        }


        private static M keepOriginDeviceInfoHandle = M.create(cfg);
        /**
         * A method-based read that sits beside the Field_ accessor isKeepOriginDevice and the
         * setter setKeepOriginDeviceInfo; all three use different handles.
         */
        public static boolean isKeepOriginDeviceInfo() throws Throwable{
            return (boolean)keepOriginDeviceInfoHandle.call();
        }


        private static M readPersistenceCompleteHandle = M.create(cfg);
        public static boolean isReadPersistenceDataComplete() throws Throwable{
            return (boolean)readPersistenceCompleteHandle.call();
        }


        private static M initServicesHandle = M.create(cfg, Intent.class);
        public static void onInitServices(Intent intent) throws Throwable{
            initServicesHandle.call(intent);
        }


        private static M metaActivityHandle = M.create(cfg, String.class, int.class, int.class);
        /**
         * The string and two ints are forwarded in declared order, and the wrapper returns
         * nothing.
         */
        public static void onMetaActivity(String className, int vui, int mode) throws Throwable{
            metaActivityHandle.call(className, vui, mode);
        }


        private static M prepareWxQQHandle = M.create(cfg, int.class);
        public static void prepareWxQQ(int innerMode) throws Throwable{
            prepareWxQQHandle.call(innerMode);
        }


        private static M sendBroadcastHandle = M.create(cfg, Intent.class);
        public static void sendBroadcast(Intent intent) throws Throwable{
            sendBroadcastHandle.call(intent);
        }


        /**
         * Each setConfig handle pairs int.class with the primitive or String class of its value,
         * so the seven variants differ only in their second declared class.
         */
        private static M setConfigBoolHandle = M.create(cfg, int.class, boolean.class);
        public static void setConfigBool(int index, boolean value) throws Throwable{
            setConfigBoolHandle.call(index, value);
        }


        private static M setConfigByteHandle = M.create(cfg, int.class, byte.class);
        public static void setConfigByte(int index, byte value) throws Throwable{
            setConfigByteHandle.call(index, value);
        }


        private static M setConfigDoubleHandle = M.create(cfg, int.class, double.class);
        public static void setConfigDouble(int index, double value) throws Throwable{
            setConfigDoubleHandle.call(index, value);
        }


        private static M setConfigFloatHandle = M.create(cfg, int.class, float.class);
        public static void setConfigFloat(int index, float value) throws Throwable{
            setConfigFloatHandle.call(index, value);
        }


        private static M setConfigIntHandle = M.create(cfg, int.class, int.class);
        public static void setConfigInt(int index, int value) throws Throwable{
            setConfigIntHandle.call(index, value);
        }


        private static M setConfigLongHandle = M.create(cfg, int.class, long.class);
        public static void setConfigLong(int index, long value) throws Throwable{
            setConfigLongHandle.call(index, value);
        }


        private static M setConfigStringHandle = M.create(cfg, int.class, String.class);
        public static void setConfigString(int index, String value) throws Throwable{
            setConfigStringHandle.call(index, value);
        }


        private static M setKeepOriginDeviceInfoHandle = M.create(cfg, boolean.class);
        public static void setKeepOriginDeviceInfo(boolean check) throws Throwable{
            setKeepOriginDeviceInfoHandle.call(check);
        }


        private static M streamingPreDownloadInsertHandle = M.create(cfg, String.class);
        public static void streamingPreDownloadInsert(String className) throws Throwable{
            streamingPreDownloadInsertHandle.call(className);
        }


        private static M streamingPreDownloadWaitHandle = M.create(cfg, long.class);
        /**
         * Declared with long.class. The wrapper returns nothing, so a caller sees only a normal
         * return or a thrown Throwable.
         */
        public static void streamingPreDownloadWait(long untilMillis) throws Throwable{
            streamingPreDownloadWaitHandle.call(untilMillis);
        }


        private static M testHandle = M.create(cfg);
        /**
         * Takes no arguments and returns no result; the call is made only for its effect.
         */
        public static void test() throws Throwable{
            testHandle.call();
        }
    

    }

}
