/*
 * Holds the apps page of the add screen and is registered with its presenter only while attached
 * to a RecyclerView. onAdapterCreated follows attachAdapter, so the presenter can fill the lists
 * through this adapter. Row clicks go to onAppClick with the item's position.
 */
package com.jaltefen.adapter

import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.mvp.adapter.AppsAdapterMvp

/**
 * The apps page of the add screen. The presenter fills caches, items and letterMap.
 */
class AppsAdapter(private val presenter: AppsAdapterMvp.Presenter) :
    AddRowAdapter<AppsData>(), AppsAdapterMvp.Adapter {

    override val caches: MutableList<AppsData> = mutableListOf()
    override val items: MutableList<AppsData> = mutableListOf()
    override val letterMap: MutableMap<String, Int> = mutableMapOf()

    override fun onAttach() {
        presenter.attachAdapter(this)
        presenter.onAdapterCreated()
    }

    override fun onDetach() = presenter.detachAdapter()

    override fun onItemClick(item: AppsData, position: Int) {
        presenter.onAppClick(item, position)
    }
}
