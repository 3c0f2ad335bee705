/*
 * Stand-in for the Facebook login SDK (com.facebook.login), a sign-in service that is not
 * rebuilt: it signs in a local user, with no Facebook screen, whose id and name come from the
 * settings (system properties) facebook.user.id and facebook.user.name. The result reaches the
 * registered callback later, on the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        signIn();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        signIn();
    }

    private void signIn() {
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken token = new AccessToken(System.getProperty("facebook.user.id", "1000"),
                    System.getProperty("facebook.user.name", "Local Player"));
            AccessToken.setCurrentAccessToken(token);
            if (target != null) {
                target.onSuccess(new LoginResult(token));
            }
        });
    }
}
