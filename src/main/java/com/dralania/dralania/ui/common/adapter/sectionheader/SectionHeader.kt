/*
 * Holds the data for one section header row in a Listable list: a required title, plus an optional
 * or defaulted subtitle, date, background, icon and icon click handler.
 */
package com.dralania.dralania.ui.common.adapter.sectionheader

import android.support.annotation.DrawableRes
import android.view.View

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.Listable

data class SectionHeader(val header: String,
                         val subtitle: String? = null,
                         val date: String? = null,
                         @DrawableRes val colorResId: Int = R.color.background_section_header,
                         @DrawableRes val iconResId: Int? = null,
                         val onClick: ((View) -> Unit)? = null) : Listable
