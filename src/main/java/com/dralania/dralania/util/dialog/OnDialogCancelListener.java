/*
 * Callback that receives the Dialog being cancelled.
 */
package com.dralania.dralania.util.dialog;

import android.app.Dialog;

public interface OnDialogCancelListener {
    void onCancel(Dialog dialogInterface);
}
