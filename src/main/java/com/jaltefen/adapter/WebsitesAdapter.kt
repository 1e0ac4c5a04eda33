/*
 * Holds the websites page of the add screen. It registers with its presenter only while attached,
 * lets the presenter fill items through onAdapterCreated, and passes each row click on with its
 * position.
 */
package com.jaltefen.adapter

import com.jaltefen.domain.data.entity.WebsiteData
import com.jaltefen.domain.mvp.adapter.WebsitesAdapterMvp

/**
 * The websites page of the add screen. The presenter fills items.
 */
class WebsitesAdapter(private val presenter: WebsitesAdapterMvp.Presenter) :
    AddRowAdapter<WebsiteData>(), WebsitesAdapterMvp.Adapter {

    override val items: MutableList<WebsiteData> = mutableListOf()

    override fun onAttach() {
        presenter.attachAdapter(this)
        presenter.onAdapterCreated()
    }

    override fun onDetach() = presenter.detachAdapter()

    override fun onItemClick(item: WebsiteData, position: Int) {
        presenter.onItemClick(item, position)
    }
}
