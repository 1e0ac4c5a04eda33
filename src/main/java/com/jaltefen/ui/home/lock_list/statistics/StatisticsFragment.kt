/*
 * Shows app run-time statistics as a list and a bar chart; the overridden view methods receive the
 * adapter presenter, the AppsData for the chart, the chart's visibility and the request to go
 * back. The presenter is created lazily from isLockedStatistics, so that flag must be set before
 * first use. The chart gets one bar per app, its height in milliseconds, and the value labels show
 * hours and remaining minutes.
 */
package com.jaltefen.ui.home.lock_list.statistics

import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.jaltefen.R
import com.jaltefen.adapter.StatisticsAdapter
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.mvp.adapter.StatisticsAdapterMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.statistics_screen.StatisticsMvp
import com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.statistics_screen.StatisticsPresenter
import com.jaltefen.domain.util.hourToMinutes
import com.jaltefen.domain.util.millisToHour
import com.jaltefen.domain.util.millisToMinutes
import com.jaltefen.util.color

class StatisticsFragment : BaseFragmentMvp<StatisticsMvp.Presenter, StatisticsMvp.View>(),
    StatisticsMvp.View {

    /**
     * Read only when the lazy presenter is first created; changing it later has no effect.
     */
    var isLockedStatistics = false

    override val createPresenter by lazy { StatisticsPresenter(isLockedStatistics) }

    override val layoutRes get() = R.layout.fragment_statistics

    /**
     * Backed by the chart view's own visibility rather than a field, so it needs the fragment view
     * to exist.
     */
    override var isBarChartVisible: Boolean
        get() = requireView().findViewById<View>(R.id.bar_chart).isVisible
        set(isVisible) {
            requireView().findViewById<View>(R.id.bar_chart).isVisible = isVisible
        }

    override fun initListeners() {
        requireView().findViewById<ImageButton>(R.id.back_pressed_image_button).setOnClickListener {
            presenter.onBackClick()
        }
    }

    override fun initAppsStatistics(adapterPresenter: StatisticsAdapterMvp.Presenter) {
        requireView().findViewById<RecyclerView>(R.id.statistics_recycler_view).adapter =
            StatisticsAdapter(
                adapterPresenter
            )
    }

    override fun initBarChart(list: List<AppsData>) {
        val chartList: MutableList<BarEntry> = ArrayList(list.size)

        // One bar per app at x equal to its list index with height in raw milliseconds, e.g. the
        // third app with 5400000 ms becomes BarEntry(2f, 5400000f).
        list.forEachIndexed { index, statisticsData ->
            chartList.add(
                BarEntry(
                    index.toFloat(),
                    statisticsData.millisRun.toFloat()
                )
            )
        }

        // The dataset label stays empty because legend labels are replaced per index with app
        // names below.
        val barDataSet = BarDataSet(chartList, "").apply {
            valueTextColor = this@StatisticsFragment.color(R.color.colorText)
            valueFormatter = object : ValueFormatter() {

                // The float millisecond value is split into whole hours and the leftover minutes,
                // both filled into the run_time string.
                override fun getFormattedValue(value: Float): String {
                    return requireContext().getString(
                        R.string.run_time,
                        value.millisToHour,
                        value.millisToMinutes
                    )
                }
            }
            colors = this@StatisticsFragment.getColors()
        }

        // A width of 0.8 against bars spaced one unit apart leaves a gap between neighbours.
        val barData = BarData(barDataSet).apply { barWidth = 0.8f }

        with(requireView().findViewById<BarChart>(R.id.bar_chart)) {
            data = barData
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.textColor = this@StatisticsFragment.color(R.color.colorText)
            xAxis.setDrawLabels(false)
            axisLeft.isEnabled = false

            // Runs after data is assigned so the legend already has entries; each label takes the
            // app name at the same index, or stays blank when no app exists there.
            legend.entries.forEachIndexed { index, legendEntry ->
                legendEntry.label = list.getOrNull(index)?.name.orEmpty()
            }

            legend.textColor = this@StatisticsFragment.color(R.color.colorText)
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.orientation = Legend.LegendOrientation.VERTICAL
            legend.form = Legend.LegendForm.CIRCLE

            description.text = ""
            setPinchZoom(false)

            // Touch, drag and zoom are all turned off, so the chart stays static.
            setTouchEnabled(false)
            isDragEnabled = false
            setDoubleTapToZoomEnabled(false)
            axisRight.isEnabled = false

            // Fitting bars pads the x range so the first and last bars are drawn whole; invalidate
            // redraws with all settings applied.
            setFitBars(true)
            invalidate()
        }
    }

    /**
     * Chart values arrive as floats and are truncated to Long before conversion.
     */
    private val Float.millisToHour get() = toLong().millisToHour

    // Minutes remaining after whole hours are taken out
    private val Float.millisToMinutes
        get() = toLong().run {
            millisToMinutes - millisToHour.hourToMinutes
        }

    /**
     * Ten colors assigned to bars in order; the chart library reuses them cyclically when there
     * are more bars.
     */
    private fun getColors() = mutableListOf(
        color(R.color.violet_eggplant),
        color(R.color.cornflower_blue),
        color(R.color.forest_green),
        color(R.color.texas_rose),
        color(R.color.cranberry),
        color(R.color.orange_alpha),
        color(R.color.violet_red),
        color(R.color.roman_coffee),
        color(R.color.cerulean),
        color(R.color.apple)
    )

    /**
     * Pops only this screen, unlike the full clear done elsewhere in the flow.
     */
    override fun returnPreviousScreen() {
        parentFragmentManager.popBackStack()
    }

}
