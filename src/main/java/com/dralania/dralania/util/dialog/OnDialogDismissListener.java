/*
 * Argument-free dismiss callback, invoked by DralaNiaDialogManager from the platform's
 * OnDismissListener.
 */
package com.dralania.dralania.util.dialog;

public interface OnDialogDismissListener {
    void onDismiss();
}
