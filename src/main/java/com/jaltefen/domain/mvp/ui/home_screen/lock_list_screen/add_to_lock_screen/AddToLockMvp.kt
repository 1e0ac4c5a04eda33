/*
 * Screen for picking apps and websites to lock: the view holds four adapters, a search field and a
 * next button whose text reads next or done, and the presenter reports the item count and moves on
 * to conditions or PIN creation with the chosen items.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen

import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.adapter.AddItemAdapterMvp
import com.jaltefen.domain.mvp.adapter.AppsAdapterMvp
import com.jaltefen.domain.mvp.adapter.SearchAdapterMvp
import com.jaltefen.domain.mvp.adapter.WebsitesAdapterMvp
import com.jaltefen.domain.mvp.base.BasePresenter

interface AddToLockMvp {
    interface View {
        fun showBlockTitle()
        fun showProtectedTitle()
        fun buttonTextNext()
        fun buttonTextDone()
        fun initBackButtonListener()
        /**
         * Each of the four lists is driven by its own presenter.
         */
        fun initAdapters(
            addItemPresenter: AddItemAdapterMvp.Presenter,
            appsPresenter: AppsAdapterMvp.Presenter,
            websitesPresenter: WebsitesAdapterMvp.Presenter,
            searchPresenter: SearchAdapterMvp.Presenter
        )
        fun initNextButtonListener()
        fun showItemCount(itemCount: Int)
        fun initSearchButton()
        fun showMainScreenVisible(isVisible: Boolean)
        fun showLockListIsEmpty(): Unit?
        fun showLockConditionsFragment(items: List<DataParent>)
        fun showPinFragment(items: List<DataParent>)
        fun showDialogHintProtect()
        fun showHomeFragment(type: HomeListType)
        fun showErrorSave()
        fun showCannotAddSiteRedirectDialog()
        fun returnPreviousScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun onBackClick(): Unit?
        fun onNextClick()
        fun onHintProtectDoneClick(): Unit?
        fun onSearchAfterTextChanged(text: String): Unit?
        fun onSearchClickListener(text: String): Unit?
        fun onSearchCancelClickListener(): Unit?
    }
}
