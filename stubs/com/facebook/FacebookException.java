/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that is not rebuilt.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
