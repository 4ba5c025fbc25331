/*
 * Lets the user pick one or two values from scrolling NumberPickers, each with a unit label, and
 * reads the choices back as indices or Floats. Each init method fills a picker either with labels
 * generated from a numeric range or with a given string array, and every picker change sends a
 * vibration notification. The Float getters parse the label at the selected index, so they rely on
 * labels being numeric or "--". Views are bound in onFinishInflate, so init and getter calls must
 * come after inflation.
 */
package com.dralania.dralania.ui.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.core.service.vibration.VibratorService
import com.dralania.dralania.R

import java.util.Locale

class ValuePickerDialog : ConstraintLayout {

    private var vibratorService: VibratorService? = null

    /**
     * Reads the label at the selected index rather than the index itself. "--" gives null, and any
     * other label goes through Float.valueOf, which throws NumberFormatException for a non-numeric
     * label set by the string-array init.
     */
    val firstPickerFloatValue: Float?
        get() {

            val value = numberPicker1.displayedValues[numberPicker1.value]
            return if (value == NULL_VALUE) {
                null
            } else java.lang.Float.valueOf(value)
        }

    /**
     * Uses the same label parsing as the first picker, applied to numberPicker2.
     */
    val secondPickerFloatValue: Float?
        get() {

            val value = numberPicker2.displayedValues[numberPicker2.value]
            return if (value == NULL_VALUE) {
                null
            } else java.lang.Float.valueOf(value)
        }

    /**
     * This is the raw index into the displayed labels and works with either init form; when
     * canBeNull was set, index 0 is the "--" entry.
     */
    val firstPickerSelectedIndex: Int
        get() = numberPicker1.value

    val secondPickerSelectedIndex: Int
        get() = numberPicker2.value

    @BindView(R.id.numberPicker1)
    lateinit var numberPicker1: NumberPicker
    @BindView(R.id.numberPicker2)
    lateinit var numberPicker2: NumberPicker
    @BindView(R.id.unitTextView1)
    lateinit var unitTextView1: TextView
    @BindView(R.id.unitTextView2)
    lateinit var unitTextView2: TextView


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init(context)
    }

    /**
     * Runs from every constructor, so the vibration service exists before any picker listener can
     * fire.
     */
    private fun init(context: Context) {
        vibratorService = VibratorService(context, true)
    }

    fun initFirstPicker(
            minValue: Float,
            maxValue: Float,
            canBeNull: Boolean,
            delta: Float,
            defaultValue: Float?,
            unit: String?
    ) {
        initPicker(numberPicker1, minValue, maxValue, canBeNull, delta, defaultValue)
        unitTextView1.text = unit
    }

    fun initSecondPicker(
            minValue: Float,
            maxValue: Float,
            canBeNull: Boolean,
            delta: Float,
            defaultValue: Float?,
            unit: String?
    ) {
        // Only the second picker's init methods switch on visibility, for both the picker and its
        // unit label.
        numberPicker2.visibility = View.VISIBLE
        unitTextView2.visibility = View.VISIBLE
        initPicker(numberPicker2, minValue, maxValue, canBeNull, delta, defaultValue)
        unitTextView2.text = unit
    }

    fun initFirstPicker(
            displayedValues: Array<String>,
            defaultIndex: Int,
            unit: String?
    ) {
        initPicker(numberPicker1, displayedValues, defaultIndex)
        unitTextView1.text = unit
    }

    fun initSecondPicker(
            displayedValues: Array<String>,
            defaultIndex: Int,
            unit: String?
    ) {
        numberPicker2.visibility = View.VISIBLE
        unitTextView2.visibility = View.VISIBLE
        initPicker(numberPicker2, displayedValues, defaultIndex)
        unitTextView2.text = unit
    }

    @SuppressLint("DefaultLocale")
    private fun initPicker(
            picker: NumberPicker,
            minValue: Float,
            maxValue: Float,
            canBeNull: Boolean,
            delta: Float,
            defaultValue: Float?
    ) {
        // When canBeNull is set, "--" takes index 0 and the numeric labels start at index 1.
        val displayedValues = ArrayList<String>()
        var nextIndex = 0
        if (canBeNull) {
            displayedValues.add(NULL_VALUE)
            nextIndex = 1
        }

        // Labels get one decimal when the step or either bound has a fractional part, and no
        // decimals otherwise; for example, min 0, max 10 and delta 1 give "0" through "10".
        // Locale.US keeps a dot separator so that Float.valueOf can parse the labels back.
        val hasFraction = delta % 1 > 0 || minValue % 1 > 0 || maxValue % 1 > 0
        var defaultValueIndex = 0

        var i = minValue
        // Steps by repeated addition from minValue, and sets the default index only on an exact
        // float match with the running value; an unmatched default leaves index 0 selected.
        // Example: min 1, max 2, delta 0.5 with canBeNull gives "--","1.0","1.5","2.0", and a
        // default of 1.5 selects index 2.
        while (i <= maxValue) {
            if (hasFraction) {
                displayedValues.add(String.format(Locale.US, "%.1f", i))
            } else {
                displayedValues.add(String.format(Locale.US, "%.0f", i))
            }
            if (defaultValue != null && defaultValue == i) {
                // nextIndex counts the entries added so far, so here it is the index of
                // the label just added.
                defaultValueIndex = nextIndex
            }
            nextIndex = nextIndex + 1
            i += delta
        }
        picker.minValue = 0
        // Indices run from 0 to the last label, so the picker value equals the position in
        // displayedValues.
        picker.maxValue = displayedValues.size - 1
        picker.wrapSelectorWheel = false
        picker.displayedValues = displayedValues.toTypedArray()
        // Keeps the inner text field from taking focus, so values are chosen by scrolling rather
        // than typed.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        picker.value = defaultValueIndex
        // setOnValueChangedListener replaces any earlier listener, so initializing the same picker
        // again does not stack vibrations.
        picker.setOnValueChangedListener { _, _, _ ->
            vibratorService?.sendPickerValueChangedNotification()
        }
    }

    private fun initPicker(
            picker: NumberPicker,
            displayedValues: Array<String>,
            defaultIndex: Int
    ) {
        picker.minValue = 0
        picker.maxValue = displayedValues.size - 1
        picker.wrapSelectorWheel = false
        picker.displayedValues = displayedValues
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // defaultIndex is used as given, as a direct index into displayedValues.
        picker.value = defaultIndex
        picker.setOnValueChangedListener { _, _, _ ->
            vibratorService?.sendPickerValueChangedNotification()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Fills the picker and unit-label fields that the init methods and getters read.
        ButterKnife.bind(this)
    }

    companion object {
        private const val NULL_VALUE = "--"
    }
}
