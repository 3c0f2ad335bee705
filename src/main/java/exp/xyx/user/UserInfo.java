/*
 * Profile holder filled from a social-login JSON response and serialized by Gson in User.
 * toUserInfo is its only parser. getAvatar builds a large-picture URL from facebookId, while the
 * avatar field set by toUserInfo only appears in toString. isAvailable depends on that built URL.
 */
package exp.xyx.user;

import android.text.TextUtils;

import org.json.JSONObject;

public class UserInfo {

    public static final int TYPE_FACE_BOOK = 0;

    private String facebookId;
    private String name;
    private String avatar;

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return getFacebookAvatar();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "facebookId='" + facebookId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

    /**
     * Only TYPE_FACE_BOOK is parsed; any other type, or a null object, gives a blank UserInfo. It
     * reads id, name and picture.data.url, each only when its key exists. Any exception is
     * swallowed, so fields set before a failure stay set: a picture.data without url keeps id and
     * name but leaves avatar null.
     */
    public static UserInfo toUserInfo(JSONObject object, int type) {
        UserInfo info = new UserInfo();
        switch (type) {
            default:
                return info;
            case TYPE_FACE_BOOK:
                if (object != null) {
                    try {
                        if (object.has("id")) {
                            info.setFacebookId(object.getString("id"));
                        }

                        if (object.has("name")) {
                            info.setName(object.getString("name"));
                        }

                        if (object.has("picture")) {
                            JSONObject jsonObject = object.getJSONObject("picture");
                            if (jsonObject.has("data")) {
                                info.setAvatar(jsonObject.getJSONObject("data").getString("url"));
                            }

                        }
                    } catch (Exception e) {
                    }
                }
                return info;
        }
    }

    public boolean isAvailable() {
        return !TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getAvatar());
    }

    /**
     * facebookId is inserted as it is; when it is null, String.format writes the text null into
     * the URL.
     */
    private String getFacebookAvatar() {
        return String.format("https://graph.facebook.com/%s/picture?type=large", facebookId);
    }
}
