/*
 * Keeps at most one progress dialog in a static field, so code that never saw the dialog, such as
 * BaseCallback, can take it down. Also builds plain AlertDialogs whose buttons report to an
 * OkClickListener. Showing a progress dialog always hides the current one first.
 */
package mobile.en.com.educationalnetworksmobile.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import mobile.en.com.educationalnetworksmobile.listeners.OkClickListener;

public class DialogUtils {
    /**
     * Static, so it outlives the call that showed it until hideProgressDialog clears it.
     */
    private static ProgressDialog sProgressDialog;

    /**
     * Shows the one progress dialog, replacing any that is up.
     */
    public static void displayProgressDialog(Context context) {
        // Hiding first keeps a second request from leaving an earlier dialog on screen with
        // nothing referring to it.
        hideProgressDialog();
        // Indeterminate, with no title and no message.
        sProgressDialog = ProgressDialog.show(context, null, null, true);
    }

    public static void hideProgressDialog() {
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
        }
        // Cleared even when the dialog has already gone, so a second hide does nothing.
        sProgressDialog = null;
    }

    /**
     * An alert with the platform's look. OK calls onOkClicked; the cancel button shows only with a
     * cancel text.
     */
    public static void showCustomAlertDialogWithoutStyle(Context context, Drawable icon, String title, String message, String okText, String cancelText,
                                                         boolean cancelable, boolean cancelOnTouchOutside, final OkClickListener okClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (dialog, which) -> okClickListener.onOkClicked());
        // With a null or empty cancelText, OK is the only button.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> okClickListener.onCancelClicked());
        }
        AlertDialog dialog = builder.create();
        // Set on the built dialog because the builder only takes the cancelable flag.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }
}
