package com.jaltefen.ui.home.lock_list.add_to_lock

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltefen.R
import com.jaltefen.adapter.AddItemAdapter
import com.jaltefen.adapter.SearchAdapter
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.adapter.AddItemAdapterMvp
import com.jaltefen.domain.mvp.adapter.AppsAdapterMvp
import com.jaltefen.domain.mvp.adapter.SearchAdapterMvp
import com.jaltefen.domain.mvp.adapter.WebsitesAdapterMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.AddToLockMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen.AddToLockPresenter
import com.jaltefen.ui.dialog.showDialog
import com.jaltefen.ui.dialog.showHintProtectDialog
import com.jaltefen.ui.home.lock_list.LockListFragmentBuilder
import com.jaltefen.ui.home.lock_list.add_to_lock.lock_conditions.LockConditionsFragmentBuilder
import com.jaltefen.ui.home.lock_list.add_to_lock.pin.PinFragmentBuilder
import com.jaltefen.util.onClickListener
import com.jaltefen.util.text
import com.jaltefen.util.toast
import kotlinx.android.synthetic.main.fragment_add_to_lock.*

class AddToLockFragment : BaseFragmentMvp<AddToLockMvp.Presenter, AddToLockMvp.View>(),
    AddToLockMvp.View {

    // Must be set before the presenter is first read; later changes do not reach the presenter
    // already created.
    var type: HomeListType = HomeListType.BLOCK

    // Created on first access, so it picks up the type set before that.
    override val createPresenter by lazy { AddToLockPresenter(type) }

    override fun getLayoutRes(): Int = R.layout.fragment_add_to_lock

    override fun showBlockTitle() {
        title_toolbar_text_view.text(R.string.add_item_to_block)
    }

    override fun showProtectedTitle() {
        title_toolbar_text_view.text(R.string.add_item_to_protect)
    }

    override fun buttonTextNext() {
        next_button.text(R.string.next)
    }

    override fun buttonTextDone() {
        next_button.text(R.string.done)
    }

    override fun initBackButtonListener() {
        back_pressed_image_button.setOnClickListener { presenter.onBackClick() }
    }

    override fun initAdapters(
        addItemPresenter: AddItemAdapterMvp.Presenter,
        appsPresenter: AppsAdapterMvp.Presenter,
        websitesPresenter: WebsitesAdapterMvp.Presenter,
        searchPresenter: SearchAdapterMvp.Presenter
    ) {
        search_recycler_view.adapter =
            SearchAdapter(searchPresenter)

        view_pager.adapter =
            AddItemAdapter(appsPresenter, websitesPresenter, addItemPresenter)

        // Tab titles depend only on position: page 0 is apps and any other page is websites, so
        // AddItemAdapter's page order must match.
        TabLayoutMediator(
            tab_layout, view_pager
        ) { tab, position ->
            tab.text = getString(
                if (position == 0) R.string.apps else R.string.website
            )
        }.attach()
    }

    override fun initNextButtonListener() {
        next_button.onClickListener(presenter::onNextClick)
    }

    override fun showItemCount(itemCount: Int) {
        // The count is passed as a string, so the format argument in items_selected must take a
        // string.
        selected_text_view.text =
            getString(R.string.items_selected, itemCount.toString())
    }

    override fun initSearchButton() {
        search_view.apply {
            afterTextChanged(presenter::onSearchAfterTextChanged)

            onSearchClickListener(presenter::onSearchClickListener)

            onCancelClickListener(presenter::onSearchCancelClickListener)
        }
    }

    override fun showMainScreenVisible(isVisible: Boolean) {
        motion_layout.apply {
            // Search results replace the pager and tabs while searching.
            getConstraintSet(startState).apply {
                setVisibility(R.id.view_pager, if (isVisible) View.VISIBLE else View.GONE)
                setVisibility(R.id.tab_layout, if (isVisible) View.VISIBLE else View.GONE)
                setVisibility(R.id.search_recycler_view, if (isVisible) View.GONE else View.VISIBLE)
            }.applyTo(this)

            // Turning the transition off while searching stops a swipe from animating the hidden
            // pager and tabs back into view.
            getTransition(R.id.transition_add_to_lock).setEnable(isVisible)
        }

    }


    // Returns null when the fragment is detached and has no context, in which case no toast is
    // shown.
    override fun showLockListIsEmpty(): Unit? = context?.toast(R.string.hint_lock_lict_empty)

    override fun showLockConditionsFragment(items: List<DataParent>) {
        // Each step goes on the back stack, so returnPreviousScreen pops back to this selection
        // screen with its state.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.container, LockConditionsFragmentBuilder(items).build())
            .addToBackStack(null).commit()
    }

    override fun showPinFragment(items: List<DataParent>) {
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.container, PinFragmentBuilder(items).build())
            .addToBackStack(null).commit()
    }

    override fun showDialogHintProtect() {
        requireContext().showHintProtectDialog(presenter::onHintProtectDoneClick)
    }

    override fun showHomeFragment(type: HomeListType) {
        // Clears every back-stack entry, not just this screen, so back from the list screen cannot
        // return into the add flow or its later steps.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Added to the back stack after the clear, so it becomes the only entry; a single
        // popBackStack leaves the container's base content.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.container, LockListFragmentBuilder(type).build())
            .addToBackStack(null).commit()
    }

    override fun showErrorSave() {
        toast(R.string.error_lock_objects_save)
    }

    override fun showCannotAddSiteRedirectDialog() {
        requireContext().showDialog(
            R.string.redirect_site,
            R.string.hint_site_configured_for_redirection,
        )
    }

    override fun returnPreviousScreen() {
        parentFragmentManager.popBackStack()
    }
}
