package bridge.base;

import fake.utils.LOG;

/**
 * Reports a failure of the engine's loading and hands it back for the caller to print or throw.
 */
class AccessExceptionHandler {
    private static final LOG LOG = new LOG("AccessException");

    static Throwable caught(String message, Throwable cause) {
        LOG.e(message, cause);
        return new Throwable(message, cause);
    }
}
