package bridge.base;

/**
 * How the engine calls back into the app: the name of the call and its arguments.
 */
public interface BridgeCallback {
    Object onCallback(String name, Object... args);
}
