/*
 * Short Kotlin extensions over Android listener, text, colour, toast and time-picker calls. Each
 * one passes its arguments straight to the framework call, and the Fragment versions go through
 * requireContext.
 */
package com.jaltefen.util

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun View.onClickListener(listener: () -> Unit) = setOnClickListener { listener() }

fun CompoundButton.onCheckedChangeListener(listener: (Boolean) -> Unit) =
    setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }

/**
 * formatArgs are spread into getString and fill the resource's placeholders.
 */
fun TextView.text(@StringRes resId: Int, vararg formatArgs: Any) {
    text = context.getString(resId, *formatArgs)
}

fun TextView.textColor(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

fun Context.toast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun Fragment.toast(@StringRes resId: Int) = requireContext().toast(resId)

fun Fragment.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

/**
 * currentHour and currentMinute are deprecated in favour of hour and minute from API 23. These
 * setters use the old properties, which also exist on earlier versions.
 */
@Suppress("DEPRECATION")
fun TimePicker.hour(hour: Int) {
    currentHour = hour
}

@Suppress("DEPRECATION")
fun TimePicker.minute(minute: Int) {
    currentMinute = minute
}
