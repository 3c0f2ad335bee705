/*
 * One no-argument callback, onComplete, which the implementer supplies for notification.
 */
package bridge.base;

public interface LibLoadComplete {
    void onComplete();
}
