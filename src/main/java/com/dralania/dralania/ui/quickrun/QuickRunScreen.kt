/*
 * View contract the quick-run activities implement: three text setters, a category tag and a
 * free-mode flag.
 */
package com.dralania.dralania.ui.quickrun

interface QuickRunScreen {
    fun setTextCategory(name: String)
    fun setTextValue(name: String)
    fun setTextUnit(name: String)
    val tag: Type
    fun getIsFreeType(): Boolean
    enum class Type { DISTANCE, DURATION, INTENSITY, TRAINING, ENVIRONMENT, SUMMARY }
}
