/*
 * Process-wide event bus keyed by class: each class maps to one lazily created XLiveData, shared
 * by every with, bind, send and post call for that class. send sets the value on the calling
 * thread, which LiveData requires to be the main thread, while post hands the value over through
 * postValue for main-thread delivery. Observers registered through bind follow the owner's
 * lifecycle.
 */
package exp.xyx.basic.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

@Suppress("UNCHECKED_CAST")
class XMessage {

    private val liveMap: ConcurrentHashMap<Class<*>, XLiveData<*>> by lazy {
        ConcurrentHashMap()
    }

    companion object {
        private val instance: XMessage by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            XMessage()
        }

        private val x get() = instance

        @JvmStatic
        fun <T> with(clazz: Class<T>): MutableLiveData<T> {
            return x[clazz]
        }

        @JvmStatic
        fun <T> bind(
            clazz: Class<T>,
            lifecycleOwner: LifecycleOwner,
            observer: Observer<T>,
        ) {
            x[clazz].observe(lifecycleOwner, observer)
        }

        @JvmStatic
        fun <T : MSG> send(data: T) {
            x[data.ofClass()].value = data
        }

        @JvmStatic
        fun <T : MSG> post(data: T) {
            x[data.ofClass()].postValue(data)
        }

    }

    @Synchronized
    private operator fun <T> get(clazz: Class<T>): XLiveData<T> {
        var liveData: XLiveData<T>? = liveMap[clazz] as XLiveData<T>?
        if (liveData == null) {
            liveData = XLiveData()
            // putIfAbsent keeps one instance per class even if two callers race.
            val existing = liveMap.putIfAbsent(clazz, liveData);
            if (existing != null) {
                liveData = existing as XLiveData<T>
            }
        }
        return liveData
    }


}
