package com.jaltefen.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.jaltefen.R

/**
 * A search field with Search and Cancel buttons. Each listener setter replaces the previous
 * listener of that kind.
 */
class SearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val searchEditText: EditText
    private var afterTextChangedListener: ((String) -> Unit)? = null
    private var searchClickListener: ((String) -> Unit)? = null
    private var cancelClickListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true)

        searchEditText = findViewById(R.id.search_edit_text)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                afterTextChangedListener?.invoke(s?.toString().orEmpty())
            }
        })
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchClickListener?.invoke(currentText())
                true
            } else {
                false
            }
        }
        findViewById<View>(R.id.search_button).setOnClickListener {
            searchClickListener?.invoke(currentText())
        }
        findViewById<View>(R.id.cancel_button).setOnClickListener {
            searchEditText.setText("")
            cancelClickListener?.invoke()
        }
    }

    /** Called with the whole text after every change. */
    fun afterTextChanged(listener: (String) -> Unit) {
        afterTextChangedListener = listener
    }

    /** Called with the current text on the Search button and on the keyboard's search action. */
    fun onSearchClickListener(listener: (String) -> Unit) {
        searchClickListener = listener
    }

    /** Called on the Cancel button, after the text has been cleared. */
    fun onCancelClickListener(listener: () -> Unit) {
        cancelClickListener = listener
    }

    private fun currentText(): String = searchEditText.text?.toString().orEmpty()
}
