/*
 * Exposes one private SharedPreferences file named "meta_app" through the ISharedPreferenceX
 * binder, so other processes read and write it via this service. Each getter returns the stored
 * value or the given default, and each write goes through edit() and apply(). The file is opened
 * lazily on the first call and reused after that.
 */
package exp.xyx.core.xserver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import bridge.call.MetaCore;

import com.meta.xyx.xserver.ISharedPreferenceX;

public class SharedPreferenceXService extends Service {
    private final String TAG="SharedPreferenceX";
    private class SharedPreferenceXServiceStub extends ISharedPreferenceX.Stub{
        private SharedPreferences sp = null;
        /**
         * Synchronized so concurrent binder threads open the preferences only once.
         */
        private synchronized SharedPreferences getSP(){
            if (sp==null) {
                // Opened with the MetaCore.getContext() context rather than this service's
                // context.
                sp = MetaCore.getContext().getSharedPreferences("meta_app", Context.MODE_PRIVATE);
            }
            return sp;
        }

        @Override
        public boolean getBoolean(String key, boolean def) {
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException.
            return getSP().getBoolean(key, def);
        }

        @Override
        public int getInt(String key, int def) {
            return getSP().getInt(key, def);
        }

        @Override
        public long getLong(String key, long def) {
            return getSP().getLong(key, def);
        }

        @Override
        public float getFloat(String key, float def) {
            return getSP().getFloat(key, def);
        }

        @Override
        public String getString(String key, String def) {
            return getSP().getString(key, def);
        }

        @Override
        public void saveBoolean(String key, boolean value) {
            // apply() returns before the disk write finishes, but later reads in this process see
            // the new value at once.
            getSP().edit().putBoolean(key, value).apply();
        }

        @Override
        public void saveInt(String key, int value) {
            getSP().edit().putInt(key, value).apply();
        }

        @Override
        public void saveLong(String key, long value) {
            getSP().edit().putLong(key, value).apply();
        }

        @Override
        public void saveFloat(String key, float value) {
            getSP().edit().putFloat(key, value).apply();
        }

        @Override
        public void saveString(String key, String value) {
            getSP().edit().putString(key, value).apply();
        }

        @Override
        public void clear() {
            // Removes every key in the file, not only the ones this caller wrote.
            getSP().edit().clear().apply();
        }

        @Override
        public void remove(String key) {
            getSP().edit().remove(key).apply();
        }
    }
    /**
     * One stub per service instance, returned to every bind.
     */
    ISharedPreferenceX.Stub mBinder = new SharedPreferenceXServiceStub();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
