package com.jaltefen.domain.mvp.adapter

import com.jaltefen.domain.data.entity.lock_data.LockObjectData

interface LockListAdapterMvp {
    interface Presenter {
        var adapter: Adapter?
        fun onAdapterCreated()
        fun onItemClick(item: LockObjectData): Int?
        fun attachAdapter(adapter: Adapter)
        fun detachAdapter()
    }

    /**
     * setLock tells the rows whether locking of their list is on.
     */
    interface Adapter {
        val items: MutableList<LockObjectData>
        fun setLock(isLock: Boolean)
        fun notifyDataSetChanged()
    }
}
