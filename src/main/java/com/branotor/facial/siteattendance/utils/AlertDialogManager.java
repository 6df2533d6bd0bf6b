package com.branotor.facial.siteattendance.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a titled message with an OK button that closes it.
 */
public class AlertDialogManager {

    /**
     * status true marks a success and false a failure, shown by the dialog's icon; null shows
     * none. Errors while showing are printed, not thrown.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            if (status != null) {
                alertDialog.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
            }
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
