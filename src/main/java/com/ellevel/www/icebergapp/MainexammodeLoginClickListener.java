package com.ellevel.www.icebergapp;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

// Closes the dialog and opens the login screen
class MainexammodeClosure6 implements SweetAlertDialog.OnSweetClickListener {
        final Mainexammode activity;
        final SweetAlertDialog pDialog;

        MainexammodeClosure6(final Mainexammode activity, final SweetAlertDialog paramSweetAlertDialog)
        {
            this.activity = activity;
            pDialog = paramSweetAlertDialog;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            pDialog.dismissWithAnimation();
            Intent moveactivity = new Intent(activity, LoginactivityActivity.class);
            activity.startActivity(moveactivity);
        }
    }
