/*
 * Keeps one process-wide copy of the signed-in user's profile. The profile is saved as Gson JSON
 * in ConfigData under a single key and mirrored to a LiveData. Reads go through getUserInfoData,
 * which reloads from storage on every call. setUserInfo and clearUserInfo write storage before
 * they post the new value to observers.
 */
package exp.xyx.user;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import exp.xyx.tools.ConfigData;

public class User {

    private static volatile User instance = new User();
    private UserInfo userInfo;
    private Gson gson = new Gson();
    private static final String USER_INFO = "atem_user_info";

    private MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();

    public static User get() {
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    instance = new User();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * Reloads from storage and posts the result. postValue lets this run off the main thread, and
     * observers receive the value on the main thread.
     */
    public void getUserInfo() {
        getUserInfoData();
        MutableLiveData<UserInfo> liveData = userInfoLiveData;
        if (liveData != null) {
            liveData.postValue(userInfo);
        }
    }

    /**
     * When no JSON is stored, it caches and returns a new blank UserInfo instead of parsing.
     */
    public UserInfo getUserInfoData() {
        String userJson = getUserJson();
        if (!TextUtils.isEmpty(userJson)) {
            userInfo = gson.fromJson(userJson, UserInfo.class);
        } else {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo  userInfo) {
        this.userInfo = userInfo;
        saveUserJson(gson.toJson(this.userInfo));
        MutableLiveData<UserInfo> liveData = userInfoLiveData;
        if (liveData != null) {
            liveData.postValue(this.userInfo);
        }
    }

    /**
     * Stores the JSON of a blank UserInfo rather than removing the key, so later reads parse it
     * back into a blank object.
     */
    public void clearUserInfo() {
        userInfo = new UserInfo();
        saveUserJson(gson.toJson(userInfo));
        MutableLiveData<UserInfo> liveData = userInfoLiveData;
        if (liveData != null) {
            liveData.postValue(userInfo);
        }
    }

    private String getUserJson() {
        return ConfigData.getString(USER_INFO, "");
    }

    private void saveUserJson(String userJson) {
        ConfigData.save(USER_INFO, userJson);
    }
}
