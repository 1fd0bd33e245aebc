/*
 * Shows the splash screen, starts the Audience Network ads SDK and opens the dashboard 2 s later
 * once camera and storage write access are held. On API 23 and up, checkPermissions gathers the
 * missing permissions, may show an explanation dialog, and requests them with code 124.
 * onRequestPermissionsResult then either schedules the dashboard or closes the app. Below API 23
 * the dashboard is scheduled directly. Every delayed start is posted to the shared handler, and
 * onDestroy removes any pending posts.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created with the activity on the main thread, so its delayed launches run there.
     */
    public Handler handler = new Handler();

    @TargetApi(23)
    public final boolean addMissingPermission(List<String> missingPermissions, String permission) {
        if (checkSelfPermission(permission) != 0) {
            missingPermissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(23)
    public final void checkPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        List<String> missingPermissionNames = new ArrayList<>();
        if (!addMissingPermission(missingPermissions, "android.permission.CAMERA")) {
            missingPermissionNames.add("Camera");
        }
        if (!addMissingPermission(missingPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            missingPermissionNames.add("Write External Storage");
        }
        if (missingPermissions.size() > 0) {
            // When every missing permission is rationale-eligible, the names list is empty and the
            // request is sent without a dialog.
            if (missingPermissionNames.size() > 0) {
                String message = "You need to grant access to " + missingPermissionNames.get(0);
                for (int i = 1; i < missingPermissionNames.size(); i++) {
                    message = message + ", " + missingPermissionNames.get(i);
                }
                showPermissionDialog(message, new DialogInterface.OnClickListener() {
                    @Override
                    @TargetApi(23)
                    public void onClick(DialogInterface dialog, int which) {
                        // OK requests every missing permission, not only the ones named in the
                        // message.
                        SplashActivity.this.requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 124);
                    }
                }, new DenyDialogCancelListener());
            } else {
                requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 124);
            }
        } else {
            // Nothing is missing, so the dashboard opens after 2000 ms.
            this.handler.postDelayed(new StartupLauncher(), 2000);
        }
    }

    /**
     * From API 11 up, the dialog uses the app's dialog style and cannot be dismissed by Back or an
     * outside touch, so OK or Cancel must be chosen. The older branch leaves it cancelable.
     */
    public final void showPermissionDialog(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener negativeListener) {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new AlertDialog.Builder(this, R.style.AppTheme_Dialog).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", negativeListener).setCancelable(false) : new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", negativeListener)).create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AudienceNetworkAds.initialize(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            // Before API 23 permissions are granted at install, so no check is needed.
            this.handler.postDelayed(new LegacyStartupLauncher(), 2000);
        }
    }

    /**
     * A splash left before its 2 s are up (Back) opens no dashboard.
     */
    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 124) {
            // Both entries start at 0 (granted) and are then overwritten by the results. A
            // permission left out of this request because it was already held therefore counts as
            // granted. E.g. if only CAMERA was requested and it was denied, CAMERA maps to -1 and
            // the app closes.
            Map<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.CAMERA", Integer.valueOf(0));
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], Integer.valueOf(grantResults[i]));
            }
            if (((Integer) perms.get("android.permission.CAMERA")).intValue() == 0 && ((Integer) perms.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0) {
                this.handler.postDelayed(new PermissionGrantedLauncher(), 2000);
                return;
            } else {
                // Any denial closes the app at the splash.
                Toast.makeText(this, "Some Permission is Denied. Please give all Permissions.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // Other request codes go to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the dashboard and finishes the splash, so Back from the dashboard does not return
     * here.
     */
    public class StartupLauncher implements Runnable {
        @Override
        public void run() {
            SplashActivity.this.startActivity(new Intent(SplashActivity.this.getApplicationContext(), DashboardActivity.class));
            SplashActivity.this.finish();
        }
    }

    /**
     * Cancel on the permission dialog closes both the dialog and the splash, so the app does not
     * go on without the permissions.
     */
    public class DenyDialogCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            SplashActivity.this.finish();
        }
    }

    /**
     * Same launch as StartupLauncher, used below API 23.
     */
    public class LegacyStartupLauncher implements Runnable {
        @Override
        public void run() {
            SplashActivity.this.startActivity(new Intent(SplashActivity.this.getApplicationContext(), DashboardActivity.class));
            SplashActivity.this.finish();
        }
    }

    /**
     * Same launch, used once both permissions are granted.
     */
    public class PermissionGrantedLauncher implements Runnable {
        @Override
        public void run() {
            SplashActivity.this.startActivity(new Intent(SplashActivity.this.getApplicationContext(), DashboardActivity.class));
            SplashActivity.this.finish();
        }
    }
}
