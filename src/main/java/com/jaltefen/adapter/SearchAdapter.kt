/*
 * Holds the add screen's mixed search results and is tied to its presenter only while attached.
 * The shared row shows a package name for apps alone, and clicks pass the item and its position to
 * onItemClick.
 */
package com.jaltefen.adapter

import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.mvp.adapter.SearchAdapterMvp

/**
 * Search results of the add screen, apps and websites mixed.
 */
class SearchAdapter(private val presenter: SearchAdapterMvp.Presenter) :
    AddRowAdapter<DataParent>(), SearchAdapterMvp.Adapter {

    override val items: MutableList<DataParent> = mutableListOf()

    override fun onAttach() {
        presenter.attachAdapter(this)
        presenter.onAdapterCreated()
    }

    override fun onDetach() = presenter.detachAdapter()

    override fun onItemClick(item: DataParent, position: Int) {
        presenter.onItemClick(item, position)
    }
}
