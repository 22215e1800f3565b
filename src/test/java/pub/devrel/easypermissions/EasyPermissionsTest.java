package pub.devrel.easypermissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** EasyPermissions over Android's permission calls, as HomeActivity and CleanTabFragment use it. */
@RunWith(RobolectricTestRunner.class)
public class EasyPermissionsTest {
    private static final String[] PERMS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG};

    public static class Host extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
        List<String> granted;
        List<String> denied;

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            granted = perms;
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            denied = perms;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    private Host host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Asks Android for the permissions and answers the request with the given results. */
    private void requestAndAnswer(int... results) {
        EasyPermissions.requestPermissions(host, "rationale", 123, PERMS);
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(PERMS, request.requestedPermissions);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void grantedPermissionsReachTheCallback() {
        assertFalse(EasyPermissions.hasPermissions(host, PERMS));
        shadowOf(host.getApplication()).grantPermissions(PERMS);
        requestAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertTrue(EasyPermissions.hasPermissions(host, PERMS));
        assertEquals(Arrays.asList(PERMS), host.granted);
        assertNull(host.denied);
    }

    /** Denied with no rationale left to show: Android won't ask again, so it is permanent. */
    @Test
    public void denialWithoutRationaleIsPermanent() {
        shadowOf(host.getApplication()).grantPermissions(PERMS[0]);
        shadowOf(host.getApplication()).denyPermissions(PERMS[1]);
        requestAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList(PERMS[0]), host.granted);
        assertEquals(Arrays.asList(PERMS[1]), host.denied);
        assertTrue(EasyPermissions.somePermissionPermanentlyDenied(host, host.denied));
    }

    /** Where Android wants a rationale, the dialog is shown first; its OK button asks Android. */
    @Test
    public void rationaleIsShownBeforeAskingAgain() {
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[1], true);
        EasyPermissions.requestPermissions(host, "rationale", 123, PERMS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getLastRequestedPermission());
        assertFalse(EasyPermissions.somePermissionPermanentlyDenied(host, Arrays.asList(PERMS[1])));
        RationaleDialogFragmentCompat rationale = (RationaleDialogFragmentCompat)
                host.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragmentCompat");
        ((AlertDialog) rationale.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(PERMS, shadowOf(host).getLastRequestedPermission().requestedPermissions);
    }
}
