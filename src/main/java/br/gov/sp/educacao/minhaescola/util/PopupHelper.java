package br.gov.sp.educacao.minhaescola.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a view as a popup in the middle of the activity's window.
 */
public class PopupHelper {

    /** Shows content over the window that holds anchor and returns the shown popup. */
    public static PopupWindow popupHelper(Activity activity, View anchor, View content) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }
}
