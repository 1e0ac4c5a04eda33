/*
 * Statistics screen contract: the presenter hands itself to the view as the adapter's presenter,
 * shows a bar chart of app usage when wanted, and handles the back click.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.statistics_screen

import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.mvp.adapter.StatisticsAdapterMvp
import com.jaltefen.domain.mvp.base.BasePresenter

interface StatisticsMvp {
    interface View {
        var isBarChartVisible: Boolean
        fun initListeners()
        fun initAppsStatistics(adapterPresenter: StatisticsAdapterMvp.Presenter)
        fun initBarChart(list: List<AppsData>)
        fun returnPreviousScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun onBackClick()
    }
}
