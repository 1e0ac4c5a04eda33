/*
 * Shows a fixed list with one row for every HomeListType value, in declaration order, so adding an
 * enum value adds a row.
 */
package com.jaltefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.adapter.HomeAdapterMvp

/**
 * One row per list type; a click hands the type to the presenter.
 */
class HomeAdapter(private val presenter: HomeAdapterMvp.Presenter) :
    RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    /**
     * values() returns a new array on each call, so it is taken once here and then indexed by
     * position.
     */
    private val types = HomeListType.values()

    override fun getItemCount(): Int = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_list_type, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(types[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView = itemView.findViewById(R.id.name_text_view)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // A click made while the layout is updating gets NO_POSITION and is dropped.
                if (position != RecyclerView.NO_POSITION) presenter.onItemClick(types[position])
            }
        }

        fun bind(type: HomeListType) {
            nameTextView.setText(title(type))
        }
    }

    @StringRes
    private fun title(type: HomeListType) = when (type) {
        HomeListType.BLOCK -> R.string.add_to_block_list
        HomeListType.PROTECTED -> R.string.add_to_protected_list
    }
}
