/*
 * Handles runtime permissions for a support Fragment host on API 23 and up by calling the
 * fragment's own rationale and request methods, so results come back to that fragment.
 */
package pub.devrel.easypermissions.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Permission helper for {@link Fragment} which delegates to the
 * fragment itself.
 */
class FragmentPermissionHelper extends SupportPermissionHelper<Fragment> {

    public FragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public Context getContext() {
        return getHost().getActivity();
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        getHost().requestPermissions(
                perms,
                requestCode);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // The rationale dialog goes into the child fragment manager, so it belongs to this
        // fragment.
        return getHost().getChildFragmentManager();
    }
}
