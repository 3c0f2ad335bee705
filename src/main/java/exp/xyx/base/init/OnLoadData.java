/*
 * Single-method callback for a loaded result, which callers here may pass as null.
 */
package exp.xyx.base.init;

public interface OnLoadData<T> {
    void onData(T result);
}
