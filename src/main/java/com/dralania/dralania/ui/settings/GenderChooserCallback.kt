/*
 * A stateless dialog button callback whose onClick ignores both the dialog and the pressed button.
 */
package com.dralania.dralania.ui.settings

import android.app.Dialog
import com.dralania.dralania.util.dialog.DialogButtonCallback

internal object GenderChooserCallback : DialogButtonCallback {
    override fun onClick(dialog: Dialog, which: Int) {
    }
}
