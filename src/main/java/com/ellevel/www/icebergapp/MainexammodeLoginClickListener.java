/*
 * Confirm handler that keeps its activity and dialog so the click can dismiss that dialog and
 * start the login activity.
 */
package com.ellevel.www.icebergapp;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

// Closes the dialog and opens the login screen
class MainexammodeLoginClickListener implements SweetAlertDialog.OnSweetClickListener {
        final Mainexammode activity;
        final SweetAlertDialog pDialog;

        MainexammodeLoginClickListener(final Mainexammode activity, final SweetAlertDialog dialog)
        {
            this.activity = activity;
            pDialog = dialog;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Dismisses the dialog given at construction, not the onClick argument, before
            // starting login.
            pDialog.dismissWithAnimation();
            Intent moveactivity = new Intent(activity, LoginactivityActivity.class);
            activity.startActivity(moveactivity);
        }
    }
