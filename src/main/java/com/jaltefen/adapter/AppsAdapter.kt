package com.jaltefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.mvp.adapter.AppsAdapterMvp

/**
 * The apps page of the add screen. The presenter fills caches, items and letterMap.
 */
class AppsAdapter(private val presenter: AppsAdapterMvp.Presenter) :
    RecyclerView.Adapter<AppsAdapter.ViewHolder>(), AppsAdapterMvp.Adapter {

    override val caches: MutableList<AppsData> = mutableListOf()
    override val items: MutableList<AppsData> = mutableListOf()
    override val letterMap: MutableMap<String, Int> = mutableMapOf()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        presenter.attachAdapter(this)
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
                .inflate(R.layout.item_add, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView = itemView.findViewById(R.id.name_text_view)
        private val descriptionTextView: TextView = itemView.findViewById(R.id.description_text_view)
        private val selectedCheckBox: CheckBox = itemView.findViewById(R.id.selected_check_box)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) presenter.onAppClick(items[position], position)
            }
        }

        fun bind(item: AppsData) {
            nameTextView.text = item.name
            descriptionTextView.text = item.packageName
            descriptionTextView.visibility = View.VISIBLE
            selectedCheckBox.isChecked = item.isSelected
        }
    }
}
