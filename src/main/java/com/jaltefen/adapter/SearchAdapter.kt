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
import com.jaltefen.domain.mvp.adapter.SearchAdapterMvp

/**
 * Search results of the add screen, apps and websites mixed; apps also show their package name.
 */
class SearchAdapter(private val presenter: SearchAdapterMvp.Presenter) :
    RecyclerView.Adapter<SearchAdapter.ViewHolder>(), SearchAdapterMvp.Adapter {

    override val items: MutableList<DataParent> = mutableListOf()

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

        fun bind(item: DataParent) {
            nameTextView.text = item.name
            if (item is AppsData) {
                descriptionTextView.text = item.packageName
                descriptionTextView.visibility = View.VISIBLE
            } else {
                descriptionTextView.text = ""
                descriptionTextView.visibility = View.GONE
            }
            selectedCheckBox.isChecked = item.isSelected
        }
    }
}
