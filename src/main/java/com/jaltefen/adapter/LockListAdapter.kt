/*
 * Shows one list's locked apps and websites together with a single lock state. The presenter
 * attaches while the adapter sits on a RecyclerView, fills items and calls setLock. Apps show
 * their package name under the name, and websites show only the name.
 */
package com.jaltefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.mvp.adapter.LockListAdapterMvp

/**
 * The locked apps and websites of one list; every row shows whether locking of the list is on.
 */
class LockListAdapter(private val presenter: LockListAdapterMvp.Presenter) :
    RecyclerView.Adapter<LockListAdapter.ViewHolder>(), LockListAdapterMvp.Adapter {

    override val items: MutableList<LockObjectData> = mutableListOf()

    /**
     * One flag holds the lock state for all rows, not one per item.
     */
    private var isLock = false

    override fun setLock(isLock: Boolean) {
        this.isLock = isLock
        // Every row's state text depends on isLock, so the whole list is rebound.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        presenter.attachAdapter(this)
        // This call comes after attachAdapter, so the presenter can already reach the adapter
        // while it loads.
        presenter.onAdapterCreated()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        presenter.detachAdapter()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lock_object, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView = itemView.findViewById(R.id.name_text_view)
        private val descriptionTextView: TextView = itemView.findViewById(R.id.description_text_view)
        private val stateTextView: TextView = itemView.findViewById(R.id.state_text_view)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // A click made during a pending update has NO_POSITION and is ignored.
                if (position != RecyclerView.NO_POSITION) presenter.onItemClick(items[position])
            }
        }

        fun bind(item: LockObjectData) {
            nameTextView.text = item.name
            if (item is LockAppsData) {
                descriptionTextView.text = item.packageName
                descriptionTextView.visibility = View.VISIBLE
            } else {
                // The text is cleared as well as hidden, so a recycled app row shows no old
                // package name.
                descriptionTextView.text = ""
                descriptionTextView.visibility = View.GONE
            }
            stateTextView.setText(if (isLock) R.string.locking_on else R.string.locking_off)
        }
    }
}
