/*
 * Serves as the helper below API 23, where forActivity and forFragment return it for any host. It
 * only resolves a context; requesting permissions or showing a rationale throws.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Default implementation for permissions helper which throws errors when trying to
 * request permissions.
 *
 * An instance where this is used is in {@link android.app.Activity}s on API < 23.
 */
class LegacyPermissionHelper<T> extends PermissionHelper<T> {

    public LegacyPermissionHelper(T host) {
        super(host);
    }

    @Override
    public Context getContext() {
        // Only Activity and support Fragment hosts are known; any other host throws here.
        if (getHost() instanceof Activity) {
            return (Activity) getHost();
        } else if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getContext();
        } else {
            throw new IllegalStateException("Unknown host: " + getHost());
        }
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        // Returning false makes isDenied true for every permission and sends requestWithRationale
        // straight to requestPermissions, which throws.
        return false;
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
