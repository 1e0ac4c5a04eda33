package com.jaltefen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jaltefen.R

/**
 * A four-digit PIN pad: four dots that fill as digits are typed, digit keys 0-9, a delete key and
 * an error text that stays hidden until incorrectPassword().
 */
class CustomInputPasswordView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val password = StringBuilder()
    private val dots: List<View>
    private val errorTextView: View
    private var inputPasswordListener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_input_password, this, true)

        dots = listOf(R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4).map { findViewById<View>(it) }
        errorTextView = findViewById(R.id.password_error_text_view)

        listOf(
            R.id.digit_0_button, R.id.digit_1_button, R.id.digit_2_button, R.id.digit_3_button,
            R.id.digit_4_button, R.id.digit_5_button, R.id.digit_6_button, R.id.digit_7_button,
            R.id.digit_8_button, R.id.digit_9_button
        ).forEachIndexed { digit, id ->
            findViewById<View>(id).setOnClickListener { onDigitClick(digit) }
        }
        findViewById<View>(R.id.delete_button).setOnClickListener {
            if (password.isNotEmpty()) {
                password.deleteCharAt(password.length - 1)
                updateDots()
            }
        }
    }

    /** Replaces the listener called with the four digits once the fourth one is typed. */
    fun onInputPasswordListener(listener: (String) -> Unit) {
        inputPasswordListener = listener
    }

    /** Empties the entry and the dots and hides the error. */
    fun clearPassword() {
        password.clear()
        updateDots()
        errorTextView.visibility = View.GONE
    }

    /** Shows the error and empties the entry. */
    fun incorrectPassword() {
        password.clear()
        updateDots()
        errorTextView.visibility = View.VISIBLE
    }

    private fun onDigitClick(digit: Int) {
        // A full entry waits for the listener's owner to clear it; further digits are ignored.
        if (password.length >= PASSWORD_LENGTH) return
        password.append(digit)
        updateDots()
        if (password.length == PASSWORD_LENGTH) {
            inputPasswordListener?.invoke(password.toString())
        }
    }

    private fun updateDots() {
        dots.forEachIndexed { index, dot -> dot.isSelected = index < password.length }
    }

    private companion object {
        const val PASSWORD_LENGTH = 4
    }
}
