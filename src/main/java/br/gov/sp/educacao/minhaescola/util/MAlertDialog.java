package br.gov.sp.educacao.minhaescola.util;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * A waiting dialog that cannot be cancelled. dismiss() may be called at any time, also before
 * show().
 */
public class MAlertDialog {

    private final Activity activity;
    private AlertDialog dialog;

    public MAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage("Aguarde...")
                    .setView(new ProgressBar(activity))
                    .setCancelable(false)
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
