/*
 * On a click in the exit screen's dialog, opens the house ad through AdConfig when ExitActivity
 * reports a network connection. Otherwise it shows a centered, long toast asking for internet. The
 * dialog is dismissed in both cases, after the ad or toast call has been made.
 */
package app.ads;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import setup.admin.router.wifi.password.generator.ads.ExitActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final ExitActivity exitActivity;
    public final Dialog dialog;

    public ExitDialogClickListener(ExitActivity exitActivity, Dialog dialog) {
        this.exitActivity = exitActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (exitActivity.isNetworkAvailable()) {
            AdConfig.openHouseAd(exitActivity);
        } else {
            Toast toast = Toast.makeText(exitActivity.getApplicationContext(), "Please Enable Internet Connection", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        dialog.dismiss();
    }
}
