/*
 * Handles runtime permissions for an AppCompatActivity host on API 23 and up, checking and
 * requesting through ActivityCompat. The support base class shows the rationale dialog through the
 * activity's support fragment manager, which is returned here.
 */
package pub.devrel.easypermissions.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Permission helper for {@link AppCompatActivity} which delegates to
 * {@link ActivityCompat} for compat.
 */
class AppCompatPermissionHelper extends SupportPermissionHelper<AppCompatActivity> {

    public AppCompatPermissionHelper(AppCompatActivity host) {
        super(host);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        // True means a rationale should be shown for this permission.
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(
                getHost(),
                perms,
                requestCode);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getHost().getSupportFragmentManager();
    }
}
