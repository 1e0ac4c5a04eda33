// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only what StatisticsFragment calls.
package com.github.mikephil.charting.components

import android.graphics.Color

class Description {
    var text: String = "Description"
    var textColor: Int = Color.BLACK
}
