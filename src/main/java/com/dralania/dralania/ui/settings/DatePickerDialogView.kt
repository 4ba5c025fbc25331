/*
 * Provides a LinearLayout around a DatePicker that keeps a selected date, starting from a date the
 * caller gives or from today. onFinishInflate binds the picker. setInitialDate then stores the
 * start date and copies it as the current selection. It also initializes the picker with a
 * listener that replaces the selection and sends vibration feedback on each change. getDate
 * returns the selection at midnight UTC. setInitialDate must run after inflation, because it uses
 * the bound picker.
 */
package com.dralania.dralania.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.service.vibration.VibratorService
import com.dralania.dralania.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class DatePickerDialogView : LinearLayout {

    @BindView(R.id.view_date_picker_dialog_date_picker)
    lateinit var datePicker: DatePicker

    private val vibratorService: VibratorService
    private var initialDate: LocalDate? = null
    /**
     * This is the current selection. It stays null until setInitialDate runs, so getDate returns
     * null before then.
     */
    private var providedDate: LocalDate? = null

    constructor(context: Context) : super(context) {
        vibratorService = VibratorService(context, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        vibratorService = VibratorService(context, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        vibratorService = VibratorService(context, true)
    }

    fun setInitialDate(initialDate: DateTime?) {
        this.initialDate =
                if (initialDate == null)
                    // A null argument falls back to today's date in the default time zone.
                    LocalDate()
                else
                    initialDate.toLocalDate()
        providedDate = this.initialDate
        this.initView()
    }

    fun getDate(): DateTime? = providedDate?.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC)

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    private fun initView() {
        if (initialDate != null) {
            // DatePicker months are zero-based, Joda months are one-based
            datePicker.init(initialDate!!.year, initialDate!!.monthOfYear - 1, initialDate!!.dayOfMonth, { _, year, month, day ->
                providedDate = LocalDate(year, month + 1, day)
                vibratorService.sendPickerValueChangedNotification()
            })
        }
    }
}
