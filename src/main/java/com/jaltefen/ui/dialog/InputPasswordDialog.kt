package com.jaltefen.ui.dialog

import android.app.Activity
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.jaltefen.R
import com.jaltefen.custom_view.CustomInputPasswordView

/**
 * A dialog holding a title over a PIN pad. The content is set up on construction, so the title and
 * the pad can be changed before the first show().
 */
class InputPasswordDialog(activity: Activity) : AppCompatDialog(activity) {

    private val titleTextView: TextView
    private val inputPasswordView: CustomInputPasswordView

    init {
        // The title is shown in the layout's own text view, not in a window title bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_input_password)
        titleTextView = findViewById(R.id.title_text_view)!!
        inputPasswordView = findViewById(R.id.input_password_view)!!
    }

    /** Replaces the listener called with the four digits once the fourth is typed. */
    fun onInputPasswordListener(listener: (String) -> Unit) {
        inputPasswordView.onInputPasswordListener(listener)
    }

    /** Replaces the listener called whenever the dialog is dismissed. */
    fun onDismissListener(listener: () -> Unit) {
        setOnDismissListener { listener() }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleTextView.text = title
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getText(titleId))
    }

    /** Empties the pad's entry and hides its error. */
    fun clearPassword() {
        inputPasswordView.clearPassword()
    }

    /** Shows the pad's error and empties its entry. */
    fun incorrectPassword() {
        inputPasswordView.incorrectPassword()
    }
}
