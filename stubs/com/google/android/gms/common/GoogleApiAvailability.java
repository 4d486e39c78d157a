// Stand-in for Google Play services availability (not available here): services always report
// available (0, SUCCESS).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always 0 (SUCCESS) in this stub, unlike Play services, which checks the device.
        return 0;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setOnCancelListener(cancelListener)
                .create();
    }
}
