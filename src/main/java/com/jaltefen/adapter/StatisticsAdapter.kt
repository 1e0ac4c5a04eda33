/*
 * Displays name and value pairs that its presenter puts into items. isLockedStatistics decides how
 * every value reads: as a lock count or as hours and minutes.
 */
package com.jaltefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.domain.mvp.adapter.StatisticsAdapterMvp
import com.jaltefen.domain.util.hourToMinutes
import com.jaltefen.domain.util.millisToHour
import com.jaltefen.domain.util.millisToMinutes

/**
 * Rows of the statistics screen: a name with either a number of locks (isLockedStatistics) or a
 * usage time in milliseconds, shown as hours and the remaining minutes.
 */
class StatisticsAdapter(private val presenter: StatisticsAdapterMvp.Presenter) :
    RecyclerView.Adapter<StatisticsAdapter.ViewHolder>(), StatisticsAdapterMvp.Adapter {

    /**
     * The flag is read at bind time for all rows, so a change shows only after the rows are
     * rebound.
     */
    override var isLockedStatistics = false
    override val items: MutableList<Pair<String, Long>> = mutableListOf()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Unlike the other adapters, this one does not call onAdapterCreated; attaching only gives
        // the presenter a target for items and isLockedStatistics.
        presenter.attachAdapter(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        presenter.detachAdapter()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_statistics, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView = itemView.findViewById(R.id.name_text_view)
        private val valueTextView: TextView = itemView.findViewById(R.id.value_text_view)

        fun bind(item: Pair<String, Long>) {
            val (name, value) = item
            nameTextView.text = name
            val context = itemView.context
            // The same Long means a count when isLockedStatistics is set and milliseconds
            // otherwise.
            valueTextView.text = if (isLockedStatistics) {
                context.getString(R.string.times_locked, value)
            } else {
                val hours = value.millisToHour
                // Minutes left over after the whole hours, e.g. 90 min gives 1 h 30 min.
                val minutes = value.millisToMinutes - hours.hourToMinutes
                // hours and minutes are passed to run_time in that order, so the string's
                // placeholders must follow that order.
                context.getString(R.string.run_time, hours, minutes)
            }
        }
    }
}
