/*
 * Stateless singleton button callback whose onClick does nothing with either the dialog or the
 * button index.
 */
package com.dralania.dralania.ui.run

import android.app.Dialog
import com.dralania.dralania.util.dialog.DialogButtonCallback

internal object HealthStatusAbnormalDialogCallback : DialogButtonCallback {

    override fun onClick(dialog: Dialog, which: Int) {
    }
}
