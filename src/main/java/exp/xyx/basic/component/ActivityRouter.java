/*
 * Starts and finishes activities with the app's own transition animations. Each start variant
 * builds an explicit Intent for the target class and goes through baseStart; startForResult and
 * finish take an Activity directly and apply their animations unconditionally, finish using a
 * separate pair.
 */
package exp.xyx.basic.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import exp.xyx.basic.R;

public class ActivityRouter {

    private static void baseStart(Context context, Intent intent) {
        context.startActivity(intent);
        // A non-Activity context such as the application has no pending transition to override, so
        // the animation step is skipped for it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.default_activity_in, R.anim.default_activity_out);
        }
    }

    public static void start(Context context, Class cls, String key, Parcelable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        baseStart(context, intent);
    }

    public static void start(Context context, Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        baseStart(context, intent);
    }

    public static void start(Context context, Class cls) {
        baseStart(context, new Intent(context, cls));
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        // overridePendingTransition must directly follow the start or finish call to affect that
        // transition.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.default_activity_in, R.anim.default_activity_out);
    }

    public static void finish(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.default_activity_finish_in, R.anim.default_activity_finish_out);
    }
}
