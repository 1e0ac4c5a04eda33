package com.jaltefen.domain.mvp.adapter

import com.jaltefen.domain.data.entity.AppsData

interface AppsAdapterMvp {
    interface Presenter {
        var adapter: Adapter?
        fun attachAdapter(adapter: Adapter)
        fun detachAdapter()
        fun onAdapterCreated(): Unit?
        fun onAppClick(item: AppsData, position: Int): Unit?
    }

    /**
     * caches holds every app; items is what the list shows; letterMap maps a first letter to the
     * position of its first app.
     */
    interface Adapter {
        val caches: MutableList<AppsData>
        val items: MutableList<AppsData>
        val letterMap: MutableMap<String, Int>
        fun notifyDataSetChanged()
        fun notifyItemChanged(position: Int)
    }
}
