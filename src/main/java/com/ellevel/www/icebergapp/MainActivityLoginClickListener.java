package com.ellevel.www.icebergapp;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class MainActivityClosure7 implements SweetAlertDialog.OnSweetClickListener {
    final MainActivity outerActivity;
    final SweetAlertDialog dialog;

    MainActivityClosure7(final MainActivity activity, final SweetAlertDialog dialog) {
        outerActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        this.dialog.dismissWithAnimation();
        final Intent intent = new Intent(outerActivity, LoginactivityActivity.class);
        outerActivity.startActivity(intent); // go back to login


    }
}
