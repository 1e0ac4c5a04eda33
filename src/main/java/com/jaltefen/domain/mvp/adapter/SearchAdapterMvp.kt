/*
 * Links a search list to its presenter, which keeps a nullable adapter. Its items may hold apps
 * and websites alike as DataParent.
 */
package com.jaltefen.domain.mvp.adapter

import com.jaltefen.domain.data.entity.DataParent

interface SearchAdapterMvp {
    interface Presenter {
        var adapter: Adapter?
        fun onAdapterCreated()
        fun attachAdapter(adapter: Adapter)
        fun detachAdapter()
        fun onItemClick(item: DataParent, position: Int): Unit?
    }

    interface Adapter {
        val items: MutableList<DataParent>
        fun notifyDataSetChanged()
    }
}
