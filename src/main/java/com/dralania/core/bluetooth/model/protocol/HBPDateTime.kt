/*
 * Converts a calendar date and time to and from an 8-byte protocol record, and to Joda DateTime or
 * java.util.Date. The encoded layout is the year at indexes 0–1, then month, day, hour, minute and
 * second at one byte each, then a reserved value. fromData reads the same positions back and
 * ignores the reserved value. The class delegates DataParsable to its companion, so instances also
 * expose fromData.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort
import java.util.Date
import org.joda.time.DateTime

data class HBPDateTime(
    val year: Ushort,
    val month: Ubyte,
    val day: Ubyte,
    val hour: Ubyte,
    val minute: Ubyte,
    val second: Ubyte
) : DataConvertible, DataParsable<HBPDateTime> by Companion {

    override fun toData(): Data {
        return Data().apply {
            append(year)
            append(month)
            append(day)
            append(hour)
            append(minute)
            append(second)
            append(DataConstants.RESERVED)
        }
    }

    /**
     * Month is 1-based, as in Joda monthOfYear, and the result is built in the default time zone.
     * Out-of-range field values make Joda throw.
     */
    fun toDateTime(): DateTime = DateTime(
        year.toInt(),
        month.toInt(),
        day.toInt(),
        hour.toInt(),
        minute.toInt(),
        second.toInt()
    )

    fun toDate(): Date = toDateTime().toDate()

    constructor(dateTime: DateTime) : this(
        Ushort(dateTime.year),
        Ubyte(dateTime.monthOfYear),
        Ubyte(dateTime.dayOfMonth),
        Ubyte(dateTime.hourOfDay),
        Ubyte(dateTime.minuteOfHour),
        Ubyte(dateTime.secondOfMinute)
    )

    constructor(date: Date) : this(DateTime(date))

    companion object : DataParsable<HBPDateTime> {
        override fun fromData(data: Data): HBPDateTime {
            data.checkSizeIsAtLeast(8)
            return HBPDateTime(
                data.getSubData(0..1).toUshort(),
                data.getDataAtIndex(2).toUbyte(),
                data.getDataAtIndex(3).toUbyte(),
                data.getDataAtIndex(4).toUbyte(),
                data.getDataAtIndex(5).toUbyte(),
                data.getDataAtIndex(6).toUbyte()
            )
        }
    }
}
