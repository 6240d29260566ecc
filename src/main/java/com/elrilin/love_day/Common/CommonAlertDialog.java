/*
 * Activity that shows at once a non-cancelable AlertDialog with a fixed title and message. Because
 * back and outside taps are disabled, the neutral OK button is the only way to close it, and it
 * ends the whole activity.
 */
package com.elrilin.love_day.Common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.elrilin.love_day.R;

public class CommonAlertDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_alert);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("타이틀");

        // set dialog message
        alertDialogBuilder
                .setMessage("내용")
                .setCancelable(false)
                .setNeutralButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Finishing the activity also removes the dialog, since nothing else is
                        // left on screen.
                        finish();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
