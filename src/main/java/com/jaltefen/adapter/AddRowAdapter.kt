/*
 * Base for the add screen's row lists, which binds items to the item_add layout and leaves three
 * hooks to subclasses. onAttach runs when the adapter joins a RecyclerView and onDetach just
 * before it leaves, so a subclass can register with its presenter for exactly that span. Row
 * clicks are resolved to the current item and position and passed to onItemClick.
 */
package com.jaltefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.data.entity.DataParent

/**
 * Rows of the add screen (apps, websites, search results): the name, an app's package name, and
 * whether the item is chosen. Subclasses register with their presenter and pass clicks on.
 */
abstract class AddRowAdapter<T : DataParent> : RecyclerView.Adapter<AddRowAdapter<T>.ViewHolder>() {

    /**
     * This list is read on every bind and click, so it must be changed in place and the adapter
     * notified of the change.
     */
    abstract val items: MutableList<T>

    protected abstract fun onAttach()

    protected abstract fun onDetach()

    protected abstract fun onItemClick(item: T, position: Int)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        onAttach()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        onDetach()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView = itemView.findViewById(R.id.name_text_view)
        private val descriptionTextView: TextView = itemView.findViewById(R.id.description_text_view)
        private val selectedCheckBox: CheckBox = itemView.findViewById(R.id.selected_check_box)

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while an update is pending, and the check
                // keeps items[position] from reading an index that is no longer valid.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(items[position], position)
            }
        }

        fun bind(item: T) {
            nameTextView.text = item.name
            // Only AppsData carries a package name, so other items get an empty, hidden
            // description, which also clears the text left by a recycled app row.
            descriptionTextView.text = (item as? AppsData)?.packageName.orEmpty()
            descriptionTextView.visibility = if (item is AppsData) View.VISIBLE else View.GONE
            selectedCheckBox.isChecked = item.isSelected
        }
    }
}
