/*
 * Wraps runtime permission checks and requests for three permissions (external storage write,
 * audio recording, call log write) and keeps boolean flags in a private preferences file named
 * PROJECT_NAME. CallLogPermation, MicroPhonePermation and ReadStroagePermation call the instance
 * check methods and, when access is denied, the matching request method with one of the static
 * request codes. The static getbooleandata reads the dont-ask-again flags that switch those
 * dialogs to their settings state, and savebooleandata writes them.
 */
package com.lorritix.permation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermationChake {
    /**
     * Each request code travels with its permission request and comes back in the activity's
     * onRequestPermissionsResult to show which request was answered: 120 storage, 121 microphone,
     * 122 call log.
     */
    public static int STROAGE_CODE = 120;
    public static int CALLLOF_CODE = 122;
    public static int MICROPHONE_CODE = 121;

    public PermationChake() {
        super();
    }
    public boolean isReadStorageAllowed(Context context) {
        // The permission tested is WRITE_EXTERNAL_STORAGE, the same one requestStoragePermission
        // asks for.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public void requestStoragePermission(Activity activity, int code) {
        // Both branches make the identical request, so the rationale check does not change the
        // outcome. Once the user has chosen not to be asked again, the system may return a denial
        // without showing a prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
        }
    }

    public boolean isMicroPhoneAllowed(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public void requestMicrophonePermission(Activity activity, int code) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.RECORD_AUDIO)) {
            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, code);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, code);
        }
    }

    /**
     * Tests WRITE_CALL_LOG, the permission requestCallLogPermission asks for.
     */
    public boolean isCallLogllowed(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }



    public void requestCallLogPermission(Activity activity, int code) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_CALL_LOG)) {
            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALL_LOG}, code);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALL_LOG}, code);
        }
    }
    /**
     * Reads from the private preferences file PROJECT_NAME, which savebooleandata also writes; an
     * absent key yields false.
     */
    public static boolean getbooleandata(Context context, String key) {
        SharedPreferences sharedpreferences = context
                .getSharedPreferences("PROJECT_NAME",
                        Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(key, false);
    }
    public static void savebooleandata(Context context, String key, boolean value) {
        SharedPreferences sharedpreferences = context
                .getSharedPreferences("PROJECT_NAME",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously, so the value is stored and visible to getbooleandata once
        // this returns; its boolean success result is ignored.
        editor.commit();
    }

    /**
     * Builds the same app-details settings intent that the dialogs build inline, with request code
     * 7, for the activity's onActivityResult.
     */
    public static void call_app_permationlayout(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 7);
    }


}
