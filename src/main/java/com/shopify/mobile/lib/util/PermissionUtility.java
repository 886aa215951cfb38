/*
 * Wraps Android runtime-permission handling: checking grants, requesting missing ones through a
 * Fragment or an Activity, reading request results, and showing rationale or settings dialogs. The
 * attempt methods run the action at once only when every permission is already held. Otherwise
 * they only make the request, and the system later delivers the outcome to the fragment's
 * permission-result callback with the given request code. There allPermissionsGranted can test the
 * outcome, and the caller must run the action again.
 */
package com.shopify.mobile.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.velrevo.designcard.cardvisit.R;

public class PermissionUtility {
    private PermissionUtility() {
    }

    /**
     * Runs the action if all permissions are granted. Otherwise requests them, first showing
     * a rationale dialog when the system suggests one.
     */
    public static void attemptActionRationale(Fragment fragment, String[] permissions, Runnable action, int requestCode) {
        if (checkPermission(fragment.getActivity(), permissions)) {
            action.run();
        } else if (checkPermissionsForShowRationale(fragment, permissions)) {
            // Title and message are always the contact_permission_dialog_title and
            // contact_grant_permission strings, whatever permissions are passed; the positive
            // button then makes the request, and the negative one just closes the dialog.
            showRationaleDialog(fragment.getActivity(),
                    fragment.getResources().getString(R.string.contact_permission_dialog_title),
                    fragment.getResources().getString(R.string.contact_grant_permission),
                    () -> requestPermissions(fragment, requestCode, permissions)
            );
        } else {
            requestPermissions(fragment, requestCode, permissions);
        }
    }

    public static void attemptAction(Fragment fragment, String[] permissions, Runnable action, int requestCode) {
        if (checkPermission(fragment.getActivity(), permissions)) {
            action.run();
        } else {
            requestPermissions(fragment, requestCode, permissions);
        }
    }

    public static boolean checkPermission(Context context, String... permissions) {
        return checkPermissions(context, permissions);
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        boolean allGranted = false;
        // A null array gives false, but an empty array gives true, since no permission can fail
        // the loop.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return allGranted;
                }
            }
            allGranted = true;
        }
        return allGranted;
    }

    public static boolean checkPermissionsForShowRationale(Fragment fragment, String... permissions) {
        boolean shouldShowRationale = false;

        // True as soon as any one permission should show a rationale.
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                shouldShowRationale = true;
                break;
            }
        }
        return shouldShowRationale;
    }

    /**
     * The result is delivered to the activity's permission-result callback.
     */
    public static void requestPermissions(final Activity activity, final int requestCode, final String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The result is delivered to this fragment's own callback, not the activity's.
     */
    public static void requestPermissions(final Fragment fragment, final int requestCode, final String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Returns false for an empty results array, as the system delivers for an interrupted request.
     */
    public static boolean allPermissionsGranted(final int[] grantResults) {
        boolean granted = false;

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return granted;
            }
        }
        granted = grantResults.length > 0;
        return granted;
    }

    public static void showRationaleDialog(Context context, String title,
                                           String message, Runnable positiveAction) {
        // The message is parsed as HTML, so resource strings may carry markup such as bold tags;
        // the positive button runs positiveAction, and the negative one cancels without running
        // it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(R.string.ok, (dialog, which) -> positiveAction.run())
                .setNegativeButton(R.string.not_now, (dialog, which) -> dialog.cancel())
                .show();
    }

    public static void showOpenSettingsRationaleDialog(Context context, String title, String message) {
        // Same layout as showRationaleDialog, but the positive button opens this app's system
        // settings page, where a permission the user has blocked can be turned back on.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(R.string.open_settings, (dialog, which) -> openSettings(context))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    private static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's package name targets the app's own details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
