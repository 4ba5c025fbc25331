/*
 * A Button that blocks further clicks for one second after each click.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LockableButton @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyle: Int = 0)
    : Button(context, attrs, defStyle) {

    override fun performClick(): Boolean {
        disableButtonForAWhile()
        return super.performClick()
    }

    fun disableButtonForAWhile() {
        // GlobalScope ties the coroutine to no lifecycle, so the re-enable still runs after the
        // view goes away.
        GlobalScope.launch(Dispatchers.Main) {
            this@LockableButton.isClickable = false
            delay(1000)
            this@LockableButton.isClickable = true
        }
    }
}
