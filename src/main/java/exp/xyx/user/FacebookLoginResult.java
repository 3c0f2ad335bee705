/*
 * Three independent flags for the outcome of a Facebook login, set by callers and cleared together
 * by reset. Nothing stops more than one of them from being true at once.
 */
package exp.xyx.user;

/**
 * The outcome of the latest Facebook login: success, cancel or failure.
 */
public class FacebookLoginResult {
    private boolean success;
    private boolean cancel;
    private boolean failed;

    /**
     * Call this before a new login so that flags left from the previous one are cleared.
     */
    public void reset() {
        success = false;
        cancel = false;
        failed = false;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
