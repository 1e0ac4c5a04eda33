package com.jaltefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.domain.data.entity.WebsiteData
import com.jaltefen.domain.mvp.adapter.WebsitesAdapterMvp

/**
 * The websites page of the add screen. The presenter fills items.
 */
class WebsitesAdapter(private val presenter: WebsitesAdapterMvp.Presenter) :
    RecyclerView.Adapter<WebsitesAdapter.ViewHolder>(), WebsitesAdapterMvp.Adapter {

    override val items: MutableList<WebsiteData> = mutableListOf()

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
                if (position != RecyclerView.NO_POSITION) presenter.onItemClick(items[position], position)
            }
        }

        fun bind(item: WebsiteData) {
            nameTextView.text = item.name
            descriptionTextView.visibility = View.GONE
            selectedCheckBox.isChecked = item.isSelected
        }
    }
}
