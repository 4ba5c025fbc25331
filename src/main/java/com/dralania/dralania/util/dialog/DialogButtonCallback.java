/*
 * Receives the clicked dialog and its button as a DialogUtil action code.
 */
package com.dralania.dralania.util.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;

public interface DialogButtonCallback {
    void onClick(@NonNull Dialog dialog, @DialogUtil.DialogButtonAction int action);
}
