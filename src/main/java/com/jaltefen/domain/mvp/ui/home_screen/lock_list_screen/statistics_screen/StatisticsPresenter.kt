/*
 * The adapter drives loading: attaching it reads all lock objects and maps them to rows of name
 * and number, either lock counts from lockInfo or run times of launchable apps, which replace the
 * adapter's items.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.statistics_screen

import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.mvp.adapter.StatisticsAdapterMvp
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import io.reactivex.Single

/**
 * Usage time today of the locked apps, or with isLockedStatistics the times each lock object was
 * locked.
 */
class StatisticsPresenter(private val isLockedStatistics: Boolean) :
    BasePresenterImpl<StatisticsMvp.View>(), StatisticsMvp.Presenter, StatisticsAdapterMvp.Presenter {

    /**
     * Null before attachAdapter and after detachAdapter; a load finishing then leaves the screen
     * unchanged.
     */
    private var adapter: StatisticsAdapterMvp.Adapter? = null

    override fun onCreate() {
        view?.run {
            initListeners()
            // The chart appears only with usage time.
            isBarChartVisible = !isLockedStatistics
            initAppsStatistics(this@StatisticsPresenter)
        }
    }

    override fun attachAdapter(adapter: StatisticsAdapterMvp.Adapter) {
        this.adapter = adapter
        adapter.isLockedStatistics = isLockedStatistics
        // Load errors are dropped, so the list stays as it was.
        subscriptions {
            dataRepository.lockObject.loadData
                .flatMap { if (isLockedStatistics) lockRows(it) else timeRows(it) }
                .observeOn(schedulers.ui)
                .subscribe({ rows ->
                    this.adapter?.run {
                        items.clear()
                        items.addAll(rows)
                        notifyDataSetChanged()
                    }
                }, {})
        }
    }

    override fun detachAdapter() {
        adapter = null
    }

    override fun onBackClick() {
        view?.returnPreviousScreen()
    }

    private fun lockRows(objects: List<LockObjectData>): Single<List<Pair<String, Long>>> =
        dataRepository.lockInfo.loadData.map { infos ->
            objects.map { item ->
                val id = if (item is LockAppsData) item.packageName else item.name
                // Apps are matched by package name, other objects by name; an object with no
                // lockInfo row shows 0.
                item.name to (infos.firstOrNull { it.verificationId == id }?.lockObjectCount ?: 0).toLong()
            }
        }

    private fun timeRows(objects: List<LockObjectData>): Single<List<Pair<String, Long>>> {
        // Only apps count here, so locked websites get no row.
        val packages = objects.filterIsInstance<LockAppsData>().map { it.packageName }
        // appsList is built on the io scheduler; the chart is then fed on the ui thread inside
        // map, before the rows are built.
        return Single.fromCallable { appsList.filter { it.packageName in packages } }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .map { apps ->
                view?.initBarChart(apps)
                // Rows follow the order of appsList, not of the lock objects.
                apps.map { it.name to it.millisRun }
            }
    }
}
