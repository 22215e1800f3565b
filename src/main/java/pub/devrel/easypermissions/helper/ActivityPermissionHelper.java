/*
 * Handles runtime permissions for a plain framework Activity, the helper that forActivity returns
 * on API 23 and up when the host is not an AppCompatActivity. Checks and requests go through
 * ActivityCompat, and the rationale is a RationaleDialogFragment shown through the framework
 * fragment manager.
 */
package pub.devrel.easypermissions.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import pub.devrel.easypermissions.RationaleDialogFragment;

/**
 * Permission helper for {@link Activity} which delegates to
 * {@link ActivityCompat}.
 */
class ActivityPermissionHelper extends PermissionHelper<Activity> {

    public ActivityPermissionHelper(Activity host) {
        super(host);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        // Returns whether a rationale should be shown, which requestWithRationale uses to choose
        // between the rationale dialog and a direct request.
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fm = getHost().getFragmentManager();

        // Check if fragment is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragment");
        // If a dialog is already under this tag, a rationale is showing, so nothing new is added;
        // showAllowingStateLoss lets the add go through even after the activity state is saved.
        if (fragment instanceof RationaleDialogFragment) {
            Log.d("ActPermissionHelper", "Found existing fragment, not showing rationale.");
            return;
        }

        RationaleDialogFragment
                .newInstance(positiveButton, negativeButton, rationale, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragment");
    }
}
