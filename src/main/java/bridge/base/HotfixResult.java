package bridge.base;

/**
 * The outcome of the engine's hot-fix check, handed to the loader at start. The engine here has
 * no patches, so it carries nothing.
 */
public class HotfixResult {
}
