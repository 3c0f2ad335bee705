/*
 * Each public method forwards one call to the engine through MetaCore_.Method_ and rewraps any
 * Throwable, checked or not, in EngineException, so callers need no throws clause.
 * addComponentDelegate adapts the app's ComponentDelegateWrapFE into a BridgeCallback, so the
 * engine reaches the delegate through one generic name-and-arguments callback.
 */
package bridge.call;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bridge.base.BridgeCallback;
import bridgeAPI.MetaCore_;

import fake.ComponentDelegateWrapFE;

/**
 * The app's door to the engine, through the MetaCore_ wrappers. An engine failure comes out as an
 * unchecked EngineException.
 */
public class MetaCore {

    /** The host app's context, in every process. */
    public static Context getContext() {
        try {
            return MetaCore_.Method_.getContext();
        } catch (Throwable e) {
            // The engine's original failure stays as the cause, so getCause() returns it.
            throw new EngineException(e);
        }
    }

    public static String version() {
        try {
            return MetaCore_.Method_.version();
        } catch (Throwable e) {
            throw new EngineException(e);
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            return MetaCore_.Method_.isAppInstalled(packageName);
        } catch (Throwable e) {
            throw new EngineException(e);
        }
    }

    public static Intent getLaunchIntent(String packageName, int userId) {
        try {
            return MetaCore_.Method_.getLaunchIntent(packageName, userId);
        } catch (Throwable e) {
            throw new EngineException(e);
        }
    }

    /**
     * Has the engine call the delegate's hooks around each game's application and activities.
     */
    public static boolean addComponentDelegate(ComponentDelegateWrapFE delegate) {
        // The engine names the hook and passes its arguments by position; the casts rely on each
        // case's order, e.g. onActivityBundle expects (Activity, int, Bundle), and a mismatch
        // throws ClassCastException back into the engine's call.
        BridgeCallback callback = (name, args) -> {
            switch (name) {
                case "onApplicationCreate":
                    delegate.onApplicationCreate((Application) args[0], (int) args[1]);
                    return null;
                case "onActivity":
                    delegate.onActivity((Activity) args[0], (int) args[1]);
                    return null;
                case "onActivityBundle":
                    delegate.onActivityBundle((Activity) args[0], (int) args[1], (Bundle) args[2]);
                    return null;
                case "isParseIntent":
                    // isParseIntent is the only hook whose answer goes back to the engine; every
                    // other case returns null.
                    return delegate.isParseIntent();
                case "onIntent":
                    delegate.onIntent((String) args[0], (ComponentName) args[1], (Bundle) args[2]);
                    return null;
                // A name outside these five is not an error here; it is ignored and answers null.
                default:
                    return null;
            }
        };
        try {
            return MetaCore_.Method_.addComponentDelegate(callback);
        } catch (Throwable e) {
            throw new EngineException(e);
        }
    }

    /** A call into the engine that failed. */
    public static class EngineException extends RuntimeException {
        /**
         * Package-private, so only this package creates these exceptions.
         */
        EngineException(Throwable cause) {
            super(cause);
        }
    }
}
