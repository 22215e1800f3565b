/*
 * Shows the permission rationale for hosts that have a support fragment manager, which each
 * subclass supplies. Subclasses provide the check and request methods, and this class adds a
 * RationaleDialogFragmentCompat under a fixed tag.
 */
package pub.devrel.easypermissions.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/**
 * Permission helper base for hosts that provide a support {@link FragmentManager}.
 */
public abstract class SupportPermissionHelper<T> extends PermissionHelper<T> {
    public SupportPermissionHelper(T activity) {
        super(activity);
    }

    public abstract FragmentManager getSupportFragmentManager();

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fm = getSupportFragmentManager();

        // Check if fragment is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragmentCompat");
        // Checking the fixed tag first keeps a second rationale from stacking while one is still
        // in the manager.
        if (fragment instanceof RationaleDialogFragmentCompat) {
            Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
            return;
        }

        RationaleDialogFragmentCompat
                .newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragmentCompat");
    }

}
