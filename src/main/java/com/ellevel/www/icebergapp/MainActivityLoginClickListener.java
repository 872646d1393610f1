/*
 * Confirm handler for a SweetAlertDialog: dismisses the dialog it was built with and opens the
 * login screen from the given activity.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MainActivityLoginClickListener implements SweetAlertDialog.OnSweetClickListener {
    final MainActivity activity;
    final SweetAlertDialog dialog;

    MainActivityLoginClickListener(final MainActivity activity, final SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // Dismisses the stored dialog rather than the sDialog argument.
        this.dialog.dismissWithAnimation();
        final Intent intent = new Intent(activity, LoginactivityActivity.class);
        activity.startActivity(intent); // go back to login


    }
}
