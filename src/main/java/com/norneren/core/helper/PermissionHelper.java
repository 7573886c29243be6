/*
 * Requests and checks runtime permissions through either an Activity or a support Fragment,
 * whichever the getInstance overload was given. Three request codes double as keys:
 * getPermissionByRequestCode maps each to a manifest permission, and the convenience methods also
 * pass the same code to the system so the host's result handler can switch on these constants.
 * requestPermission may defer the system request behind a Snackbar rationale, while
 * requestPermissions and checkPermission work on several codes at once.
 */
package com.norneren.core.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.norneren.core.R;

/**
 * Helps requesting and checking permissions for either an Activity or a Fragment, obtained through getInstance().
 * When a rationale should be shown, it is displayed in a Snackbar before requesting the permission.
 * Permissions can also be resolved from the supplied request codes.
 */

public class PermissionHelper {

    public static final String TAG = PermissionHelper.class.getSimpleName();

    /**
     * The constructor sets exactly one of these two, and every method branches on which one is
     * non-null.
     */
    private Activity activity = null;
    private Fragment fragment = null;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    private PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionHelper getInstance(Activity activity) {
        return new PermissionHelper(activity);
    }

    public static PermissionHelper getInstance(Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    /**
     * When a rationale is due, the system request waits until the user taps OK on a Snackbar that
     * stays up until dismissed; otherwise the request goes out at once. In both cases the result
     * reaches the host's onRequestPermissionsResult under REQUEST_CODE.
     */
    public void requestPermission(View layout, final String permission, int textId, final int REQUEST_CODE) {

        if (activity != null) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // permission to help them understand why the manifest feature is useful.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Log.i(TAG, "Displaying " + permission + " rationale to provide additional context.");
                Snackbar.make(layout, textId,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{permission},
                                        REQUEST_CODE);
                            }
                        })
                        .show();
            } else {
                // Request the permission. The result will be received in onRequestPermissionsResult().
                ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            }
        } else if (fragment != null) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                Log.i(TAG, "Displaying " + permission + " rationale to provide additional context.");

                Snackbar.make(layout, textId, Snackbar.LENGTH_INDEFINITE)
                        .setAction(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
                            }
                        })
                        .show();
            } else {
                fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
            }
        }
    }

    /**
     * These values are used both as lookup keys for getPermissionByRequestCode and as the request
     * codes handed to the system.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 1;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    /**
     * A code outside the three constants falls through the switch and returns null.
     */
    private String getPermissionByRequestCode(int requestCode) {
        String permission = null;
        switch (requestCode) {
            case REQUEST_CAMERA:
                permission = Manifest.permission.CAMERA;
                break;
            case REQUEST_READ_EXTERNAL_STORAGE:
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
        }
        return permission;
    }

    /**
     * Each code in requestCodes is mapped to its permission, and all of them are asked for in one request
     * under REQUEST_CODE. Codes not listed map to null.
     */
    public void requestPermissions(int REQUEST_CODE, int... requestCodes) {
        // The array has one slot per code, in order: requestPermissions(10, REQUEST_CAMERA,
        // REQUEST_WRITE_EXTERNAL_STORAGE) asks for CAMERA and WRITE_EXTERNAL_STORAGE in one dialog
        // under code 10.
        String[] permissions = new String[requestCodes.length];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = getPermissionByRequestCode(requestCodes[i]);
        }

        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        } else if (fragment != null) {
            fragment.requestPermissions(permissions, REQUEST_CODE);
        }
    }

    /**
     * Each convenience method pairs a permission with its own rationale string and reuses its
     * constant as the request code.
     */
    public void requestReadStoragePermission(View layout) {
        requestPermission(layout, getPermissionByRequestCode(REQUEST_READ_EXTERNAL_STORAGE), R.string.permission_read_external_storage_rationale, REQUEST_READ_EXTERNAL_STORAGE);
    }

    public void requestWriteStoragePermission(View layout) {
        requestPermission(layout, getPermissionByRequestCode(REQUEST_WRITE_EXTERNAL_STORAGE), R.string.permission_write_external_storage_rationale, REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    public void requestCameraPermission(View layout) {
        requestPermission(layout, getPermissionByRequestCode(REQUEST_CAMERA), R.string.permission_camera_rationale, REQUEST_CAMERA);
    }

    /**
     * Returns true only when every listed permission is granted, stopping at the first that is
     * not. An empty argument list returns true.
     */
    public boolean checkPermission(int... requestCodes) {
        for (int requestCode : requestCodes) {
            if (!isPermitted(getPermissionByRequestCode(requestCode))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The fragment is checked first, using its context. Otherwise the activity is used, so the
     * initial true is always overwritten.
     */
    private boolean isPermitted(String permission) {
        boolean granted = true;

        if (fragment != null) {
            granted = (ActivityCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED);
        } else {
            granted = (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }

        return granted;
    }

}
