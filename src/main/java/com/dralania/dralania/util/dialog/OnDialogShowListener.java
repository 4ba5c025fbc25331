/*
 * Single-method callback that hands a Dialog to its implementer.
 */
package com.dralania.dralania.util.dialog;

import android.app.Dialog;

public interface OnDialogShowListener {
    void onShow(Dialog dialog);
}
