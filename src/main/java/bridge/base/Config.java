package bridge.base;

/**
 * Names the engine class a handle reaches: the key the loader registered it under.
 */
public interface Config {
    String getKey();
}
