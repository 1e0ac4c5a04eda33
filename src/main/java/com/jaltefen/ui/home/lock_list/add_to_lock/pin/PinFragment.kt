/*
 * Screen where the user enters a passcode for the selected items: each entry goes to the
 * presenter, which answers through this view by changing the title, clearing or flagging the
 * input, showing a dialog or error toast, or navigating away. The presenter is built lazily from
 * items, so items must be assigned before the presenter is first read. On completion the whole
 * back stack is cleared and the lock list for the given type is opened.
 */
package com.jaltefen.ui.home.lock_list.add_to_lock.pin

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jaltefen.R
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.custom_view.CustomInputPasswordView
import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.pin_screen.PinMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.pin_screen.PinPresenter
import com.jaltefen.ui.dialog.showLoginPinEnableDialog
import com.jaltefen.ui.home.lock_list.LockListFragmentBuilder
import com.jaltefen.util.onClickListener
import com.jaltefen.util.text
import com.jaltefen.util.toast

class PinFragment : BaseFragmentMvp<PinMvp.Presenter, PinMvp.View>(), PinMvp.View {

    /**
     * Must be set before the presenter is first read, otherwise the lazy construction throws for
     * an uninitialized lateinit.
     */
    lateinit var items: List<DataParent>

    override val createPresenter by lazy { PinPresenter(items) }

    override val layoutRes get() = R.layout.fragment_pin

    override fun initListeners() {
        with(requireView()) {
            // Each password from the custom input view is handed directly to
            // presenter.onInputPassword.
            findViewById<CustomInputPasswordView>(R.id.input_password_view)
                .onInputPasswordListener(presenter::onInputPassword)

            findViewById<View>(R.id.back_pressed_image_button).onClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun showTitleCreatedPassword() {
        requireView().findViewById<TextView>(R.id.title_password_text_view)
            .text(R.string.create_passcod)
    }

    override fun showPasswordConfirmation() {
        requireView().findViewById<TextView>(R.id.title_password_text_view)
            .text(R.string.confirm_passcode)
        // Clears the first entry so the user types the passcode again to confirm it.
        requireView().findViewById<CustomInputPasswordView>(R.id.input_password_view).clearPassword()
    }

    override fun showIncorrectPassword() {
        requireView().findViewById<CustomInputPasswordView>(R.id.input_password_view)
            .incorrectPassword()
    }

    /**
     * The dialog's OK button is routed to presenter.onLoginPinEnableOkClick.
     */
    override fun showLoginPinEnableDialog() {
        requireContext().showLoginPinEnableDialog(
            presenter::onLoginPinEnableOkClick
        )
    }

    override fun showHomeFragment(type: HomeListType) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back from the new list
        // cannot return to this screen or to earlier screens of the flow; the replacement is then
        // added as a single fresh entry.
        parentFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, LockListFragmentBuilder(type).build())
            .addToBackStack(null)
            .commit()
    }

    override fun showErrorSave() {
        toast(R.string.error_lock_objects_save)
    }

}
