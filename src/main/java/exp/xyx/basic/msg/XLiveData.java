package exp.xyx.basic.msg;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * The message bus's LiveData: it counts its values, and its observers get only the values set
 * after they bind, each once.
 */
public class XLiveData<T> extends MutableLiveData<T> {

    public int mVersion;

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new XObserverWrapper<>(observer, this));
    }
}
