/*
 * Acts as the passive view of an MVP screen where the user picks apps and websites to add to a
 * block or protect list. The presenter, built from `type`, calls these methods to set titles and
 * button text, wire adapters and listeners, show counts and errors, and move to the next screen.
 * User events flow back through listeners bound to presenter methods. Every method looks up views
 * via requireView, so calls must only come while the fragment's view exists. Navigation replaces
 * the content of R.id.container in the parent fragment manager.
 */
package com.jaltefen.ui.home.lock_list.add_to_lock

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltefen.R
import com.jaltefen.adapter.AddItemAdapter
import com.jaltefen.adapter.SearchAdapter
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.custom_view.SearchView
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

class AddToLockFragment : BaseFragmentMvp<AddToLockMvp.Presenter, AddToLockMvp.View>(),
    AddToLockMvp.View {

    /**
     * Must be set before `presenter` is first read, because the lazy presenter captures it once;
     * if never set, the presenter is built for BLOCK.
     */
    var type: HomeListType = HomeListType.BLOCK

    // Created on first access, so it picks up the type set before that.
    override val createPresenter by lazy { AddToLockPresenter(type) }

    override val layoutRes: Int get() = R.layout.fragment_add_to_lock

    override fun showBlockTitle() {
        requireView().findViewById<TextView>(R.id.title_toolbar_text_view).text(R.string.add_item_to_block)
    }

    override fun showProtectedTitle() {
        requireView().findViewById<TextView>(R.id.title_toolbar_text_view).text(R.string.add_item_to_protect)
    }

    override fun buttonTextNext() {
        requireView().findViewById<TextView>(R.id.next_button).text(R.string.next)
    }

    override fun buttonTextDone() {
        requireView().findViewById<TextView>(R.id.next_button).text(R.string.done)
    }

    override fun initBackButtonListener() {
        requireView().findViewById<View>(R.id.back_pressed_image_button).setOnClickListener { presenter.onBackClick() }
    }

    override fun initAdapters(
        addItemPresenter: AddItemAdapterMvp.Presenter,
        appsPresenter: AppsAdapterMvp.Presenter,
        websitesPresenter: WebsitesAdapterMvp.Presenter,
        searchPresenter: SearchAdapterMvp.Presenter
    ) {
        requireView().findViewById<RecyclerView>(R.id.search_recycler_view).adapter =
            SearchAdapter(searchPresenter)

        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter =
            AddItemAdapter(appsPresenter, websitesPresenter, addItemPresenter)

        // Links the tabs to the pager pages: position 0 is labelled apps and every other position
        // is labelled website.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tab_layout), requireView().findViewById<ViewPager2>(R.id.view_pager)
        ) { tab, position ->
            tab.text = getString(
                if (position == 0) R.string.apps else R.string.website
            )
        }.attach()
    }

    override fun initNextButtonListener() {
        // Passes a reference to the presenter method, so each tap on the button calls onNextClick.
        requireView().findViewById<TextView>(R.id.next_button).onClickListener(presenter::onNextClick)
    }

    override fun showItemCount(itemCount: Int) {
        // The count is formatted as text into the string resource; for example, 3 selected items
        // put "3" into the items_selected template.
        requireView().findViewById<TextView>(R.id.selected_text_view).text =
            getString(R.string.items_selected, itemCount.toString())
    }

    override fun initSearchButton() {
        requireView().findViewById<SearchView>(R.id.search_view).apply {
            afterTextChanged(presenter::onSearchAfterTextChanged)

            onSearchClickListener(presenter::onSearchClickListener)

            onCancelClickListener(presenter::onSearchCancelClickListener)
        }
    }

    override fun showMainScreenVisible(isVisible: Boolean) {
        requireView().findViewById<MotionLayout>(R.id.motion_layout).apply {
            // Search results replace the pager and tabs while searching.
            getConstraintSet(startState).apply {
                // Visibility is written into the start constraint set, not set on the views
                // directly, because MotionLayout applies its constraint sets to the views and
                // would override a plain setVisibility.
                setVisibility(R.id.view_pager, if (isVisible) View.VISIBLE else View.GONE)
                setVisibility(R.id.tab_layout, if (isVisible) View.VISIBLE else View.GONE)
                setVisibility(R.id.search_recycler_view, if (isVisible) View.GONE else View.VISIBLE)
            }.applyTo(this)

            // While search results show, the add-to-lock transition is disabled, so the motion
            // cannot run over the hidden pager; it is enabled again when the main screen returns.
            getTransition(R.id.transition_add_to_lock).setEnable(isVisible)
        }

    }


    /**
     * Returns null and shows nothing when the fragment has no context.
     */
    override fun showLockListIsEmpty(): Unit? = context?.toast(R.string.hint_lock_lict_empty)

    override fun showLockConditionsFragment(items: List<DataParent>) {
        // The chosen items go to the conditions screen; adding to the back stack lets back return
        // here.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.container, LockConditionsFragmentBuilder(items).build())
            .addToBackStack(null).commit()
    }

    /**
     * Same navigation as for conditions, but opens the PIN screen with the chosen items.
     */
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
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every back stack entry, clearing the
        // whole add flow. This happens before the lock list for `type` is put in the container.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The lock list is itself pushed on the back stack after the clear, so it is the only
        // entry left there.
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
        // Pops only the latest back stack entry, returning to the screen shown before it.
        parentFragmentManager.popBackStack()
    }
}
