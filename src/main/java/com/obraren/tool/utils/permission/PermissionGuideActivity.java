/*
 * Asks the user for a set of permissions through a small activity. start stores the callback in a
 * static field and launches the activity with the tips text and the permission names. onCreate
 * shows a dialog that can't be dismissed, and either button leads to answer, which calls the
 * callback and finishes. Only one request can be pending, since a second start replaces the stored
 * callback.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.starbaba.launch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows why the app asks for some permissions, asks for them, answers the caller and finishes.
 */
public class PermissionGuideActivity extends Activity {
    private static PermissionCallback pendingCallback;

    public interface PermissionCallback {
        void onResult(boolean hasAgreement, List<String> succeedPermissionList, List<String> failedPermissionList);
    }

    public static void start(Activity activity, String tips, PermissionCallback callback, String... permissions) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                .putExtra("tips", tips).putExtra("permissions", permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        // Deny answers at once with no agreement and every permission failed; allow hands the
        // names to Android with request code 1 and waits for onRequestPermissionsResult.
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("tips"))
                .setCancelable(false)
                .setPositiveButton(R.string.allow, (dialog, which) -> requestPermissions(permissions, 1))
                .setNegativeButton(R.string.deny, (dialog, which) ->
                        answer(false, new ArrayList<>(), Arrays.asList(permissions)))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each grant result sits at the same index as its permission name; an empty result, which
        // Android delivers when the request is interrupted, answers true with two empty lists.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        answer(true, granted, denied);
    }

    private void answer(boolean hasAgreement, List<String> granted, List<String> denied) {
        pendingCallback.onResult(hasAgreement, granted, denied);
        finish();
    }
}
