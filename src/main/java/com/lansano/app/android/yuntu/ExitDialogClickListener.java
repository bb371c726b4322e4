/*
 * Handles the two buttons of an exit-style dialog: the positive button just finishes the given
 * activity, while the negative one first opens the system wireless settings screen and then
 * finishes the activity as well. Any other button code, such as neutral, matches no case and does
 * nothing.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {

            case DialogInterface.BUTTON_POSITIVE:
                activity.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                Intent intent = new Intent(
                        android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                activity.startActivityForResult(intent, 0);
                activity.finish();
        }
    }
}
