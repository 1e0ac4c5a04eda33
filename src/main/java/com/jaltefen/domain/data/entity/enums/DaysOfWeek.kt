package com.jaltefen.domain.data.entity.enums

import java.util.Calendar

/**
 * A day of the week as its Calendar.DAY_OF_WEEK value; the day picker sets isSelected before it
 * hands a day on.
 */
enum class DaysOfWeek(val days: Int) {
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY);

    var isSelected: Boolean = false
}
