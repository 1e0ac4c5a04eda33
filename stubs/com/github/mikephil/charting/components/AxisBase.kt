// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only what StatisticsFragment calls.
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class AxisBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    var isDrawGridLinesEnabled: Boolean = true
        private set
    var isDrawAxisLineEnabled: Boolean = true
        private set
    var isDrawLabelsEnabled: Boolean = true
        private set

    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
    fun setDrawAxisLine(enabled: Boolean) { isDrawAxisLineEnabled = enabled }
    fun setDrawLabels(enabled: Boolean) { isDrawLabelsEnabled = enabled }
}

class XAxis : AxisBase()

class YAxis : AxisBase()
