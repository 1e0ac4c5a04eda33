package com.jaltefen.domain.mvp.adapter

/**
 * The pager of the add screen: page 0 apps, page 1 websites.
 */
interface AddItemAdapterMvp {
    interface Presenter {
        var adapter: Adapter?
        fun onAdapterCreated()
        fun attachAdapter(adapter: Adapter)
        fun detachAdapter()
    }

    interface Adapter
}
