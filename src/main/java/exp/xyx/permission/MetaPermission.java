/*
 * Runs one of two callbacks after checking, or asking for, a set of runtime permissions.
 * permissions creates the request, onGranted and onDenied store the callbacks, and request checks
 * each permission. When all are already granted, or when the context can't host a fragment, it
 * answers at once; otherwise it adds a RequestFragment that asks the system and relays the result
 * through answer.
 */
package exp.xyx.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions: onGranted runs when all are granted, onDenied otherwise. The
 * request goes through a headless fragment of the activity, which receives the answer.
 */
public class MetaPermission {
    private static final String TAG = "MetaPermission";
    private final String[] permissions;
    private Runnable onGranted;
    private Runnable onDenied;

    private MetaPermission(String[] permissions) {
        this.permissions = permissions;
    }

    public static MetaPermission permissions(String... permissions) {
        return new MetaPermission(permissions);
    }

    public MetaPermission onGranted(Runnable onGranted) {
        this.onGranted = onGranted;
        return this;
    }

    public MetaPermission onDenied(Runnable onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    public void request(Context context) {
        // The flag starts true and is ANDed with each check, so one missing permission makes it
        // false, while an empty array counts as granted.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // A context that is not a FragmentActivity gets onDenied straight away when anything is
        // missing, with no prompt.
        if (granted || !(context instanceof FragmentActivity)) {
            answer(granted);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 1);
    }

    private void answer(boolean granted) {
        Runnable callback = granted ? onGranted : onDenied;
        if (callback != null) {
            callback.run();
        }
    }

    public static class RequestFragment extends Fragment {
        private MetaPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty grantResults counts as denied, just as any single non-granted result does.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before the callback runs, so a finished request leaves
            // no fragment behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.answer(granted);
            }
        }
    }
}
