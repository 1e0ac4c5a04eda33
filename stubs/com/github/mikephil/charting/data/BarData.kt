// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only what StatisticsFragment calls.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

class BarEntry(val x: Float, val y: Float)

class BarDataSet(val entries: MutableList<BarEntry>, val label: String) {
    var valueTextColor: Int = Color.BLACK
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
    var colors: MutableList<Int> = mutableListOf(Color.rgb(140, 200, 255))

    fun colorAt(index: Int): Int = if (colors.isEmpty()) Color.GRAY else colors[index % colors.size]
}

class BarData(val dataSet: BarDataSet) {
    /** Fraction of an x slot each bar takes. */
    var barWidth: Float = 0.85f
}
