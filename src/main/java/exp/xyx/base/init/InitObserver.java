/*
 * Process-wide MediatorLiveData<Boolean> shared through get(), which locks the class on every call
 * and creates the single instance on first use. The private constructor keeps other code from
 * creating more.
 */
package exp.xyx.base.init;

import androidx.lifecycle.MediatorLiveData;

public class InitObserver extends MediatorLiveData<Boolean> {

    private static volatile InitObserver instance;

    public static InitObserver get() {
        synchronized (InitObserver.class) {
            if (instance == null) {
                synchronized (InitObserver.class) {
                    if (instance == null) {
                        instance = new InitObserver();
                    }
                }
            }
            return instance;
        }
    }

    private InitObserver() {
        super();
    }
}
