/*
 * A BoxInsetLayout subclass with no added behavior, for use as a dialog container.
 */
package com.dralania.dralania.ui.common.view

import android.content.Context
import android.support.wear.widget.BoxInsetLayout
import android.util.AttributeSet

class WearableDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BoxInsetLayout(context, attrs, defStyleAttr)
