/*
 * Runs the permission flow in order. onCreate applies the locale and checks the permissions
 * already granted, and it either moves on or sends a system request. onRequestPermissionsResult
 * then either launches the next screen or shows the settings prompt. The "hasRequestPermission"
 * flag in the "defaultPrefs" preferences records that a request was sent. The static check and
 * request helpers read EvtevelLoader.permissions and take any Context or Activity.
 */
package com.selnoVio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.dmservice.Util;
import com.selnoVio.vigameloader.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * Launch-time permission gate. It requests EvtevelLoader.permissions, then continues to the login
 * or game activity; a permanent denial shows a settings prompt first.
 */
public class PermissionActivity extends Activity {

    /**
     * Request code that onRequestPermissionsResult handles; results with any other code are
     * ignored.
     */
    public static final int MY_PERMISSIONS_REQUEST_CODE = 100;
    public static final String TAG = "PermissionActivity";

    /**
     * Default locale language captured in onCreate; the alert screens read it to choose the
     * English image.
     */
    public String language = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        language = Locale.getDefault().getLanguage();
        // For any language other than Chinese, the configuration is switched to English before
        // super.onCreate, so the layouts and strings inflated later use English resources.
        if (!language.contains("zh")) {
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = Locale.ENGLISH;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }
        super.onCreate(savedInstanceState);
        EvtevelLoader.setFullScreen(this);

        // If the list is empty or every permission is already granted, the activity moves on
        // without a system dialog.
        if (EvtevelLoader.permissions.length <= 0 || checkPermissions(this)) {
            launchNextScreen();
        } else {
            // Both outcomes send the same request; the result comes back through
            // onRequestPermissionsResult.
            if (needExplainPermissionRequest(this)) {
                requestPermissions(this);
            } else {
                requestPermissions(this);
            }
        }
    }

    /**
     * Static wrapper that lets the alert button listeners reach the private launchNextScreen.
     */
    public static void proceedAfterPermission(PermissionActivity activity) {
        activity.launchNextScreen();
    }

    /**
     * Continues to the login activity, or to the game activity once the launch has started.
     */
    private void launchNextScreen() {

        // Only this branch finishes the activity. The login launch uses EvtevelLoader.mActivity as
        // its context.
        if (!EvtevelLoader.evtevelStartLaunch) {
            EvtevelLoader.launchLoginActivity(EvtevelLoader.mActivity);
            finish();
        } else {
            EvtevelLoader.launchGameActivity(this);
        }
    }

    /**
     * Returns the application's label, or "" if the package lookup fails.
     */
    private String getAppLabel() {
        String mainName = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            mainName = info.applicationInfo.loadLabel(manager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mainName;
    }


    /**
     * Returns true for an empty permission list; otherwise it stops at the first permission that
     * is not granted.
     */
    public static boolean checkPermissions(Context context) {
        for (String permission : EvtevelLoader.permissions) {
            if (!grantedPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * On M and later this checks the runtime grant state; earlier versions check the install-time
     * grant through PackageManager.
     */
    public static boolean grantedPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns true only on M and later when no request has been recorded yet. Below M it always
     * returns false.
     */
    public static boolean needExplainPermissionRequest(Activity activity) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedPreferences preferences =
                    activity.getSharedPreferences("defaultPrefs", MODE_PRIVATE);
            boolean promptedAlready = preferences.getBoolean("hasRequestPermission", false);
            if (!promptedAlready) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Below M this always returns false, so the denial check in onRequestPermissionsResult treats
     * any permission still denied as denied forever.
     */
    public static boolean shouldShowRequestPermissionRationale(
            Activity activity, String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = activity.shouldShowRequestPermissionRationale(permission);
        }
        return result;
    }

    public static void requestPermissions(Activity activity) {
        String[] permissionsAll = EvtevelLoader.permissions;
        EvtevelLog.d("Vigameload", Arrays.toString(permissionsAll));


        // An empty list sends no request and leaves the preference flag unset.
        if (permissionsAll.length > 0) {
            ActivityCompat.requestPermissions(activity, permissionsAll, MY_PERMISSIONS_REQUEST_CODE);

            SharedPreferences.Editor editor = activity.getSharedPreferences("defaultPrefs", MODE_PRIVATE).edit();
            editor.putBoolean("hasRequestPermission", true).apply();
        }
    }


    /**
     * Alert with a rationale: rows for storage, phone and location are hidden unless a listed
     * permission names them, and both buttons ask for the permissions again.
     */
    public void showPermissionAlert() {
        setContentView(R.layout.activity_permission);
        ImageView btn = findViewById(R.id.btn_confirm);
        if (!language.contains("zh")) {
            btn.setImageResource(R.drawable.wb_english_permission_open);

        }

        final String[] permissions = EvtevelLoader.permissions;
        StringBuilder stringBuilder = new StringBuilder();
        // Joins all permission names into one string so that a single contains check per keyword
        // decides each row; "android.permission.READ_PHONE_STATE", for example, keeps the phone
        // row because it contains "PHONE".
        for (int i = permissions.length - 1; i >= 0; i--) {
            stringBuilder.append(permissions[i]);
        }
        String str = stringBuilder.toString();
        if (!str.contains("STORAGE")) {
            findViewById(R.id.layout_storage).setVisibility(View.GONE);
        }

        if (!str.contains("PHONE")) {
            findViewById(R.id.layout_phone).setVisibility(View.GONE);
        }

        if (!str.contains("LOCATION")) {
            findViewById(R.id.layout_location).setVisibility(View.GONE);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(PermissionActivity.this);
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(PermissionActivity.this);
            }
        });
    }

    /**
     * Settings prompt shown after a permanent denial. Both buttons first continue to the next
     * screen; the confirm button then also opens this app's system details page.
     */
    public void showPermissionAlert2() {
        EvtevelLog.i(TAG, "showPermissionAlert2 ------------- ");

        setContentView(R.layout.activity_permission2);

        ImageView open = findViewById(R.id.img_to_open);
        if (!language.contains("zh")) {
            open.setImageResource(R.drawable.wb_english_permission_open);

        }

        final String[] permissions = EvtevelLoader.permissions;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = permissions.length - 1; i >= 0; i--) {
            stringBuilder.append(permissions[i]);
        }
        String str = stringBuilder.toString();
        if (!str.contains("STORAGE")) {
            findViewById(R.id.layout2_storage).setVisibility(View.GONE);
        }

        if (!str.contains("PHONE")) {
            findViewById(R.id.layout2_phone).setVisibility(View.GONE);
        }

        if (!str.contains("LOCATION")) {
            findViewById(R.id.layout2_location).setVisibility(View.GONE);
        }

        ImageView btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionActivity.proceedAfterPermission(PermissionActivity.this);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionActivity.proceedAfterPermission(PermissionActivity.this);
            }
        });

        // The layout text is used as a format string, and the app label is inserted into it.
        TextView tvPath = findViewById(R.id.tv_path);
        String tvString = tvPath.getText().toString();
        tvString = String.format(tvString, getAppLabel());
        tvPath.setText(tvString);
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EvtevelLog.e(TAG, "onRequestPermissionsResult:requestCode = " + requestCode);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE:
                boolean allPermissionsGranted = true;
                // Each denied permission marks the request as failed; a denied READ_PHONE_STATE is
                // also reported to Util.
                for (int i=0; i < grantResults.length; i++) {
                    EvtevelLog.d(TAG, "permission = " + permissions[i] + ", grantResult = " + grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (permissions[i].equals("android.permission.READ_PHONE_STATE")) {
                            Util.permissionReadPhoneDenied();
                        }
                        allPermissionsGranted = false;
                    }
                }

                if (!allPermissionsGranted) {
                    boolean somePermissionsDeniedForever = false;
                    // A false rationale result for any listed permission still denied counts as
                    // permanent denial and shows the settings prompt instead of continuing.
                    for (String permission: EvtevelLoader.permissions) {
                        if(!grantedPermission(this, permission) && !shouldShowRequestPermissionRationale(this, permission)) {
                            somePermissionsDeniedForever = true;
                            break;
                        }
                    }

                    if(somePermissionsDeniedForever) {
                        showPermissionAlert2();
                        return;
                    }
                }

                // Reached when all permissions were granted, or when every denied permission may
                // still show a rationale.
                launchNextScreen();
                break;
        }
    }
}
