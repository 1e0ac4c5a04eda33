/*
 * Pairs a presenter with a website list adapter: the presenter keeps the adapter between
 * attachAdapter and detachAdapter, edits its mutable items and asks it to redraw.
 */
package com.jaltefen.domain.mvp.adapter

import com.jaltefen.domain.data.entity.WebsiteData

interface WebsitesAdapterMvp {
    interface Presenter {
        var adapter: Adapter?
        fun attachAdapter(adapter: Adapter)
        fun detachAdapter()
        fun onAdapterCreated(): Unit?
        fun onItemClick(item: WebsiteData, position: Int): Unit?
    }

    interface Adapter {
        val items: MutableList<WebsiteData>
        fun notifyDataSetChanged()
        fun notifyItemChanged(position: Int)
    }
}
