/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that is not rebuilt: the
 * token of the local user the stand-in signed in, kept for the process.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String userId;
    private final String userName;

    public AccessToken(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return false;
    }

    public String getUserId() {
        return userId;
    }

    String getUserName() {
        return userName;
    }
}
