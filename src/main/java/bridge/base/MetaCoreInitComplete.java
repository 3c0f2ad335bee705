/*
 * A single onComplete hook with no arguments, implemented by whoever wants the notice.
 */
package bridge.base;

public interface MetaCoreInitComplete {
    void onComplete();
}
