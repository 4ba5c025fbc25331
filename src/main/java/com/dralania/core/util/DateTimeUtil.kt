package com.dralania.core.util

import org.joda.time.LocalDate
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

object DateTimeUtil {

    /**
     * dateTime is in seconds since the epoch; it is shown as date and time of day in the given
     * zone, or in the device's zone when none is given.
     */
    @JvmStatic
    fun formatToUsefulDateTime(dateTime: Long, zoneId: String?): String {
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        format.timeZone = zoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        return format.format(Date(dateTime * 1000))
    }

    @JvmStatic
    fun formatDateCompat(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

    /**
     * Reads an ISO date such as "2019-03-25"; null when there is none or it does not parse.
     */
    @JvmStatic
    fun getLocalDateFromString(date: String?): LocalDate? =
        date?.let { try { LocalDate.parse(it) } catch (e: IllegalArgumentException) { null } }
}
