package com.jaltefen.domain.mvp.adapter

/**
 * Rows of the statistics screen: a name and either a usage time in milliseconds or, with
 * isLockedStatistics, a number of locks.
 */
interface StatisticsAdapterMvp {
    interface Presenter {
        fun attachAdapter(adapter: Adapter)
        fun detachAdapter()
    }

    interface Adapter {
        var isLockedStatistics: Boolean
        val items: MutableList<Pair<String, Long>>
        fun notifyDataSetChanged()
    }
}
