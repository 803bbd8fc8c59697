/*
 * Builds an alert dialog on the given activity and shows it, with optional positive and negative
 * buttons tied to runnables. Nothing is returned, so callers learn the user's choice only through
 * those runnables.
 */
package com.evdenia.services.messaging;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.google.android.navigation.BaseController;

/**
 * Shows the app's messages to the user.
 */
public class MessagingManager extends BaseController {

    public MessagingManager(AppComponents appComponents) {
        super(appComponents);
    }

    /**
     * Shows an alert with the message; a null label leaves that button out, and the chosen
     * button's runnable, if any, runs after the dialog closes.
     */
    public void showDialog(BaseActivity context, String message, boolean cancelable,
                           String positiveLabel, String negativeLabel,
                           final Runnable onPositive, final Runnable onNegative) {
        // With cancelable true, back or an outside tap closes the dialog without running either
        // runnable, since no cancel listener is set.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable);
        // Example: positiveLabel "OK" with negativeLabel null gives a dialog with a single button.
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A button with a null runnable just closes the dialog.
                    if (onPositive != null) {
                        onPositive.run();
                    }
                }
            });
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                }
            });
        }
        // show() returns at once, and a runnable runs later on the UI thread when its button is
        // clicked.
        builder.show();
    }
}
