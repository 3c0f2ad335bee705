/*
 * Forwards changes only after the XLiveData version passes the one recorded at creation or at the
 * last delivery.
 */
package exp.xyx.basic.msg

import androidx.lifecycle.Observer

class XObserverWrapper<T>(
    private val observer: Observer<in T>,
    private val liveData: XLiveData<T>,
) : Observer<T> {

    private var mLastVersion = liveData.mVersion

    override fun onChanged(t: T) {
        if (mLastVersion < liveData.mVersion) {
            mLastVersion = liveData.mVersion
            observer.onChanged(t)
        }
    }

}
