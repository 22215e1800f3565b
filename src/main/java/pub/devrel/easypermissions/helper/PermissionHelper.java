package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * Abstraction for providing consistent behavior to occasionally inconsistent permission features.
 *
 * Delegate provides a single base implementation for dealing with Android 6.0 runtime permissions.
 */
public abstract class PermissionHelper<T> {

    /**
     * Chooses permission behavior by API level and host type. In this class, "hasPermission" means
     * a rationale should be shown.
     */
    private T host;

    public PermissionHelper(@NonNull T host) {
        this.host = host;
    }

    /**
     * Factory method for creating a new {@link PermissionHelper} from a {@link Activity}.
     *
     * @param activity {@link Activity} compatible host.
     *
     * @return {@link PermissionHelper} delegate wrapping the {@link Activity}.
     */
    @NonNull
    public static PermissionHelper<? extends Activity> forActivity(@NonNull Activity activity) {
        // Below API 23 the legacy helper is used. AppCompatActivity gets the support
        // FragmentManager helper; other activities use the framework one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(activity);
        } else {
            if (activity instanceof AppCompatActivity) {
                return new AppCompatPermissionHelper((AppCompatActivity) activity);
            } else {
                return new ActivityPermissionHelper(activity);
            }
        }
    }

    /**
     * Factory method for creating a new {@link PermissionHelper} from a {@link Fragment}.
     *
     * @param fragment Android support lib {@link Fragment} compatible host.
     *
     * @return {@link PermissionHelper} delegate wrapping the {@link Fragment}.
     */
    @NonNull
    public static PermissionHelper<Fragment> forFragment(@NonNull Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(fragment);
        } else {
            return new FragmentPermissionHelper(fragment);
        }
    }

    /**
     * Returns true if any permission needs a rationale; an empty list returns false.
     */
    private boolean hasAnyPermission(String... perms) {
        for (String perm : perms) {
            if (hasPermission(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return  {@link Context} of the underlying host.
     */
    public abstract Context getContext();

    /**
     * Whether a rationale should be shown for the given permission.
     */
    public abstract boolean hasPermission(@NonNull String perm);

    /**
     * Request the given permission, directly, without meeting any requirements.
     *
     * @param requestCode request code to send to host
     * @param perms desired permissions
     */
    public abstract void requestPermissions(int requestCode, @NonNull String... perms);

    /**
     * Shows the rationale dialog to the user if needed, otherwise requests the permissions directly.
     */
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton,
                                     int theme, int requestCode, String... perms) {
        // If any permission needs a rationale, only the rationale is shown and no request is made
        // here. On the legacy helper this always goes to requestPermissions, which throws.
        if (hasAnyPermission(perms)) {
            showRationale(rationale, positiveButton, negativeButton, theme, requestCode, perms);
        } else {
            requestPermissions(requestCode, perms);
        }
    }

    /**
     * Shows the rationale dialog to the user.
     */
    public abstract void showRationale(String rationale, String positiveButton,
            String negativeButton, int theme, int requestCode, String... perms);

    /**
     * Check if no rationale should be shown for a particular permission.
     */
    public boolean isDenied(@NonNull String perm) {
        return !hasPermission(perm);
    }

    /**
     * Returns true on the first denied permission; an empty list returns false.
     */
    public boolean anyDenied(@NonNull List<String> perms) {
        for (String perm : perms) {
            if (isDenied(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return Underlying host.
     */
    @NonNull
    public T getHost() {
        return host;
    }
}
