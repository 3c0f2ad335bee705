/*
 * Drives a Facebook login, then fetches the signed-in user's id, name and picture through the
 * Graph API and publishes the outcome on a LiveData. The constructor registers one callback, tied
 * to this presenter's CallbackManager, on the shared LoginManager. login either reuses a
 * still-valid current token or starts the SDK's read-permission flow, whose result arrives only
 * once the host forwards onActivityResult here. Success, the reused-token path and
 * getAlreadyLoginUserInfo all end in an asynchronous me-request whose result is stored in User and
 * then posted, while cancel and error post at once. One FacebookLoginResult object is shared by
 * every attempt and cleared at each login call.
 */
package exp.xyx.base.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.meta.log.L;

import exp.xyx.analytics.Analytics;
import exp.xyx.user.FacebookLoginResult;
import exp.xyx.user.User;
import exp.xyx.user.UserInfo;

import java.util.Arrays;

import org.json.JSONObject;

public class LoginPresenter implements LifecycleObserver {
    /**
     * Origin tag added to the login analytics events. It stays null until setFrom is called, and
     * it is read when a callback fires, not when the callback is registered.
     */
    private String from;
    private Context mContext;
    /**
     * Receives the activity results passed in through onActivityResult and routes them to the
     * callback registered below.
     */
    private CallbackManager callbackManager;
    /**
     * Created on first call to getLoginResultMutableLiveData. Every post is skipped while it is
     * null, so outcomes that arrive before anyone asks for it are never delivered.
     */
    private MutableLiveData<FacebookLoginResult> mLoginResultMutableLiveData;
    /**
     * The single result object posted for every outcome. Its flags persist until login calls
     * reset, so getAlreadyLoginUserInfo posts whatever the previous attempt left in it.
     */
    private FacebookLoginResult mLoginResult;

    public LoginPresenter(Context context) {
        mContext = context;
        mLoginResult = new FacebookLoginResult();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager
                , new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Success is only flagged here, not posted. The post happens in
                        // processUserInfo once the profile request completes.
                        mLoginResult.setSuccess(true);
                        Analytics.event("event_facebook_login_success").put("from",from).send(mContext);
                        getUserInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error post immediately, because no profile request follows
                        // them.
                        mLoginResult.setCancel(true);
                        if (mLoginResultMutableLiveData != null) {
                            mLoginResultMutableLiveData.postValue(mLoginResult);
                        }
                        Analytics.event("event_facebook_login_cancel").put("from",from).send(mContext);
                        L.s("LOGIN-onCancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        mLoginResult.setFailed(true);
                        if (mLoginResultMutableLiveData != null) {
                            mLoginResultMutableLiveData.postValue(mLoginResult);
                        }
                        Analytics.event("event_facebook_login_failed").put("from",from).put("error",error.toString()).send(mContext);
                        L.s("LOGIN-onError:" + error.toString()).traceAll();
                    }
                });
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public MutableLiveData<FacebookLoginResult> getLoginResultMutableLiveData() {
        if (mLoginResultMutableLiveData == null) {
            mLoginResultMutableLiveData = new MutableLiveData<>();
        }
        return mLoginResultMutableLiveData;
    }

    public boolean isLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token counts as logged in only if it exists and has not expired, so an expired token
        // sends login through the SDK flow again.
        return accessToken != null && !accessToken.isExpired();
    }

    public void login(Activity activity) {
        // Clearing the flags first stops an earlier cancel or failure from showing up in this
        // attempt's posted result.
        mLoginResult.reset();
        // With a valid token the SDK dialog is skipped and the attempt is treated as a success
        // straight away.
        if (isLogin()) {
            mLoginResult.setSuccess(true);
            getUserInfo(AccessToken.getCurrentAccessToken());
        } else {
            // Requests only public_profile. The outcome comes back through the callback registered
            // in the constructor.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
        }
    }

    /**
     * Same flow as the Activity overload, with the fragment hosting the SDK login screen.
     */
    public void login(Fragment fragment) {
        mLoginResult.reset();
        if (isLogin()) {
            mLoginResult.setSuccess(true);
            getUserInfo(AccessToken.getCurrentAccessToken());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile"));
        }
    }

    /**
     * Refetches the profile with the current token without resetting mLoginResult.
     */
    public void getAlreadyLoginUserInfo() {
        getUserInfo(AccessToken.getCurrentAccessToken());
    }

    private void getUserInfo(AccessToken accessToken) {
        Analytics.event("event_get_user_info").send(mContext);
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                (object, response) -> processUserInfo(object, response));
        Bundle parameters = new Bundle();
        // Limits the response to the three fields UserInfo is built from.
        parameters.putString("fields", "id,name,picture");
        request.setParameters(parameters);
        // Returns at once. Nothing is posted until processUserInfo runs.
        request.executeAsync();
    }

    private void processUserInfo(JSONObject object, GraphResponse response) {
        L.s("USER-INFO-JSONObject:" + object);
        UserInfo userInfo = UserInfo.toUserInfo(object, 0);
        L.s("USER-INFO:" + userInfo);
        // An unavailable UserInfo only changes which analytics event is sent. It is still stored
        // in User and the result is still posted.
        if (!userInfo.isAvailable()) {
            Analytics.event("event_get_user_info_failed").send(mContext);
        } else {
            Analytics.event("event_get_user_info_success").send(mContext);
        }
        User.get().setUserInfo(userInfo);
        if (mLoginResultMutableLiveData != null) {
            // postValue may be called from any thread and delivers on the main thread. Several
            // posts made before delivery collapse into the last one.
            mLoginResultMutableLiveData.postValue(mLoginResult);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult. Without it, none of the three callbacks
        // fire after the SDK login screen closes.
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
