/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that is not rebuilt: the
 * stand-in's sign-in has no screen of its own, so no activity result is for it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
