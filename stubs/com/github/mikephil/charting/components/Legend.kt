// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only what StatisticsFragment calls.
package com.github.mikephil.charting.components

import android.graphics.Color

class Legend {
    enum class LegendHorizontalAlignment { LEFT, RIGHT }
    enum class LegendVerticalAlignment { TOP, BOTTOM }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }
    enum class LegendForm { SQUARE, CIRCLE }

    /** One entry per bar, filled in when the chart's data is set. */
    var entries: Array<LegendEntry> = emptyArray()
        internal set
    var textColor: Int = Color.BLACK
    var horizontalAlignment: LegendHorizontalAlignment = LegendHorizontalAlignment.LEFT
    var verticalAlignment: LegendVerticalAlignment = LegendVerticalAlignment.BOTTOM
    var orientation: LegendOrientation = LegendOrientation.HORIZONTAL
    var form: LegendForm = LegendForm.SQUARE
}

class LegendEntry(var label: String?, var formColor: Int)
