// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only what StatisticsFragment calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

class BarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    val description = Description()

    var data: BarData? = null
        set(value) {
            field = value
            legend.entries = value?.dataSet?.let { set ->
                Array(set.entries.size) { LegendEntry(set.label, set.colorAt(it)) }
            } ?: emptyArray()
            invalidate()
        }

    var isDragEnabled = true
    var isTouchEnabled = true
        private set
    var isPinchZoomEnabled = false
        private set
    var isDoubleTapToZoomEnabled = true
        private set
    var isFitBars = false
        private set

    fun setTouchEnabled(enabled: Boolean) { isTouchEnabled = enabled }
    fun setPinchZoom(enabled: Boolean) { isPinchZoomEnabled = enabled }
    fun setDoubleTapToZoomEnabled(enabled: Boolean) { isDoubleTapToZoomEnabled = enabled }
    fun setFitBars(enabled: Boolean) { isFitBars = enabled }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barData = data ?: return
        val set = barData.dataSet
        paint.textSize = 12 * density
        val pad = 8 * density
        val line = paint.fontSpacing
        val legendAtTop = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP
        val legendHeight = if (legend.entries.isEmpty()) 0f
            else if (legend.orientation == Legend.LegendOrientation.VERTICAL) legend.entries.size * line
            else line

        var top = pad
        var bottom = height - pad
        if (description.text.isNotEmpty()) {
            paint.color = description.textColor
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(description.text, width - pad, bottom - paint.descent(), paint)
            bottom -= line
        }
        if (legendAtTop) {
            drawLegend(canvas, top, line, pad)
            top += legendHeight + pad
        } else {
            drawLegend(canvas, bottom - legendHeight, line, pad)
            bottom -= legendHeight + pad
        }
        val showXLabels = xAxis.isEnabled && xAxis.isDrawLabelsEnabled
        if (showXLabels) bottom -= line
        top += line

        val left = pad
        val right = width - pad
        paint.color = Color.LTGRAY
        for ((axis, x) in listOf(axisLeft to left, axisRight to right)) {
            if (!axis.isEnabled) continue
            if (axis.isDrawAxisLineEnabled) canvas.drawLine(x, top, x, bottom, paint)
            if (axis.isDrawGridLinesEnabled) for (q in 1..4) {
                val y = bottom - (bottom - top) * q / 4
                canvas.drawLine(left, y, right, y, paint)
            }
        }
        if (xAxis.isEnabled && xAxis.isDrawAxisLineEnabled) canvas.drawLine(left, bottom, right, bottom, paint)

        val entries = set.entries
        if (entries.isEmpty()) return
        val max = entries.maxOf { it.y }.takeIf { it > 0f } ?: 1f
        val slot = (right - left) / entries.size
        val barWidth = slot * barData.barWidth.coerceIn(0f, 1f)
        paint.textAlign = Paint.Align.CENTER
        entries.forEachIndexed { i, entry ->
            val cx = left + slot * (i + 0.5f)
            val barTop = bottom - (bottom - top) * entry.y.coerceAtLeast(0f) / max
            if (xAxis.isEnabled && xAxis.isDrawGridLinesEnabled) {
                paint.color = Color.LTGRAY
                canvas.drawLine(cx, top, cx, bottom, paint)
            }
            paint.color = set.colorAt(i)
            canvas.drawRect(cx - barWidth / 2, barTop, cx + barWidth / 2, bottom, paint)
            paint.color = set.valueTextColor
            canvas.drawText(set.valueFormatter.getFormattedValue(entry.y), cx, barTop - paint.descent(), paint)
            if (showXLabels) {
                paint.color = xAxis.textColor
                canvas.drawText(entry.x.toString().removeSuffix(".0"), cx, bottom + line - paint.descent(), paint)
            }
        }
    }

    private fun drawLegend(canvas: Canvas, top: Float, line: Float, pad: Float) {
        val shape = line * 0.6f
        val gap = 4 * density
        val widths = legend.entries.map { shape + gap + paint.measureText(it.label.orEmpty()) }
        val vertical = legend.orientation == Legend.LegendOrientation.VERTICAL
        val total = if (vertical) widths.maxOrNull() ?: 0f else widths.sum() + 2 * gap * (widths.size - 1)
        var x = if (legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT) pad else width - pad - total
        var y = top
        paint.textAlign = Paint.Align.LEFT
        legend.entries.forEachIndexed { i, entry ->
            val cy = y + line / 2
            paint.color = entry.formColor
            if (legend.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + shape / 2, cy, shape / 2, paint)
            else canvas.drawRect(x, cy - shape / 2, x + shape, cy + shape / 2, paint)
            paint.color = legend.textColor
            canvas.drawText(entry.label.orEmpty(), x + shape + gap, cy - (paint.ascent() + paint.descent()) / 2, paint)
            if (vertical) y += line else x += widths[i] + 2 * gap
        }
    }
}
