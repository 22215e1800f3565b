package pub.devrel.easypermissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * A small stand-in for the EasyPermissions library's RationaleDialogFragmentCompat (support
 * fragments), written from its callers: shows the rationale; the positive button asks Android for
 * the permissions through the host (the parent fragment, else the activity), the negative one
 * reports them denied to that host.
 */
public class RationaleDialogFragmentCompat extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    public static RationaleDialogFragmentCompat newInstance(String rationaleMsg, String positiveButton,
                                                            String negativeButton, int theme, int requestCode,
                                                            String[] permissions) {
        RationaleDialogFragmentCompat fragment = new RationaleDialogFragmentCompat();
        Bundle args = new Bundle();
        args.putString("positiveButton", positiveButton);
        args.putString("negativeButton", negativeButton);
        args.putString("rationaleMsg", rationaleMsg);
        args.putInt("theme", theme);
        args.putInt("requestCode", requestCode);
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        return fragment;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Bundle args = getArguments();
        int theme = args.getInt("theme");
        AlertDialog.Builder builder = theme > 0
                ? new AlertDialog.Builder(getContext(), theme) : new AlertDialog.Builder(getContext());
        return builder.setMessage(args.getString("rationaleMsg"))
                .setPositiveButton(args.getString("positiveButton"), this)
                .setNegativeButton(args.getString("negativeButton"), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle args = getArguments();
        int requestCode = args.getInt("requestCode");
        String[] permissions = args.getStringArray("permissions");
        Fragment parent = getParentFragment();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (parent != null) {
                parent.requestPermissions(permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
            }
        } else {
            EasyPermissions.notifyDenied(parent != null ? parent : getActivity(), requestCode, permissions);
        }
    }
}
