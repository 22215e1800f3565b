package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * A small stand-in for the EasyPermissions library's RationaleDialogFragment (framework
 * fragments), written from its callers: shows the rationale; the positive button asks Android for
 * the permissions, the negative one reports them denied to the activity.
 */
public class RationaleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static RationaleDialogFragment newInstance(String positiveButton, String negativeButton,
                                                      String rationaleMsg, int theme, int requestCode,
                                                      String[] permissions) {
        RationaleDialogFragment fragment = new RationaleDialogFragment();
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
                ? new AlertDialog.Builder(getActivity(), theme) : new AlertDialog.Builder(getActivity());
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
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        } else {
            EasyPermissions.notifyDenied(getActivity(), requestCode, permissions);
        }
    }
}
