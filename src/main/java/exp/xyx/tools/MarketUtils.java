package exp.xyx.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the app store, or in the browser where no store app is installed.
 */
public class MarketUtils {

    public static void callMarket(Context context) {
        String packageName = context.getPackageName();
        try {
            open(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            try {
                open(context, "https://play.google.com/store/apps/details?id=" + packageName);
            } catch (ActivityNotFoundException ignore) {
            }
        }
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
