// Stand-in for XXPermissions (com.hjq.permissions, getActivity, ~18.2): not served (JitPack only);
// written from the app's calls and from what src/main/java/com/hjq/permissions/PermissionDelegateImplV33.java extends and calls.
// Asks the system for the permissions and reports the answer to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> mPermissions;
    private OnPermissionCallback mCallback;
    private boolean mRequested;

    static void launch(Activity activity, ArrayList<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested || mPermissions == null) {
            return;
        }
        mRequested = true;
        // Every permission goes to requestPermissions here, special ones included. XXPermissions
        // sends special permissions, such as the overlay or all-files permission, to their
        // settings screens instead.
        requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        Activity activity = getActivity();
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (XXPermissions.DELEGATE.isGrantedPermission(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (XXPermissions.DELEGATE.isPermissionPermanentDenied(activity, permission)) {
                    doNotAskAgain = true;
                }
            }
            callback.onDenied(denied, doNotAskAgain);
        }
    }
}
