/*
 * Turns seven views from view_day_of_week_picker into toggles. Each view's isSelected is the only
 * state kept per day, and a click copies it onto the matching DaysOfWeek constant before calling
 * the listener.
 */
package com.jaltefen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jaltefen.R
import com.jaltefen.domain.data.entity.enums.DaysOfWeek

/**
 * A row of seven day toggles, Monday to Sunday. A click flips the day's selected state and hands
 * the day, with DaysOfWeek.isSelected set to the new state, to the listener.
 */
class DayOfWeekPicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * These views are public, so callers can set a day's selected state; doing so neither calls
     * the listener nor changes the DaysOfWeek value.
     */
    val monday: View
    val tuesday: View
    val wednesday: View
    val thursday: View
    val friday: View
    val saturday: View
    val sunday: View

    private var dayOfWeekClickListener: ((DaysOfWeek) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.view_day_of_week_picker, this, true)

        monday = findViewById(R.id.monday_text_view)
        tuesday = findViewById(R.id.tuesday_text_view)
        wednesday = findViewById(R.id.wednesday_text_view)
        thursday = findViewById(R.id.thursday_text_view)
        friday = findViewById(R.id.friday_text_view)
        saturday = findViewById(R.id.saturday_text_view)
        sunday = findViewById(R.id.sunday_text_view)

        // The map pairs each view with its enum constant once, and each click lambda captures both
        // of them.
        mapOf(
            monday to DaysOfWeek.MONDAY,
            tuesday to DaysOfWeek.TUESDAY,
            wednesday to DaysOfWeek.WEDNESDAY,
            thursday to DaysOfWeek.THURSDAY,
            friday to DaysOfWeek.FRIDAY,
            saturday to DaysOfWeek.SATURDAY,
            sunday to DaysOfWeek.SUNDAY
        ).forEach { (view, day) ->
            view.setOnClickListener {
                view.isSelected = !view.isSelected
                // Enum constants are single instances, so this isSelected is shared by every user
                // of that day anywhere in the app.
                day.isSelected = view.isSelected
                dayOfWeekClickListener?.invoke(day)
            }
        }
    }

    /** Replaces the listener called after each day click. */
    fun onDayOfWeekClickListener(listener: (DaysOfWeek) -> Unit) {
        dayOfWeekClickListener = listener
    }
}
