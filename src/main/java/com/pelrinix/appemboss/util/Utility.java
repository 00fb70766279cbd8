/*
 * Holds one ProgressDialog built for a Context, so callers show and later dismiss the same dialog.
 */
package com.pelrinix.appemboss.util;

import android.app.ProgressDialog;
import android.content.Context;

public class Utility {

    private ProgressDialog dialog;

    public Utility(Context context) {
        dialog = new ProgressDialog(context);
    }

    public void showProgressDialog() {
        dialog.show();
    }

    public void hideProgressDialog() {
        dialog.dismiss();
    }
}
