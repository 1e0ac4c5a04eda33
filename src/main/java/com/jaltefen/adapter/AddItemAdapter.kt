package com.jaltefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.domain.mvp.adapter.AddItemAdapterMvp
import com.jaltefen.domain.mvp.adapter.AppsAdapterMvp
import com.jaltefen.domain.mvp.adapter.WebsitesAdapterMvp

/**
 * The ViewPager2 adapter of the add screen: page 0 lists apps, page 1 lists websites. Each page
 * gets its own view type, so a page view is never reused for the other page, and its list adapter
 * is set once, when the page view is created.
 */
class AddItemAdapter(
    private val appsPresenter: AppsAdapterMvp.Presenter,
    private val websitesPresenter: WebsitesAdapterMvp.Presenter,
    private val addItemPresenter: AddItemAdapterMvp.Presenter
) : RecyclerView.Adapter<AddItemAdapter.PageViewHolder>(), AddItemAdapterMvp.Adapter {

    companion object {
        const val PAGE_APPS = 0
        const val PAGE_WEBSITES = 1
        private const val PAGE_COUNT = 2
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        addItemPresenter.attachAdapter(this)
        addItemPresenter.onAdapterCreated()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        addItemPresenter.detachAdapter()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = PAGE_COUNT

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val holder = PageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_page, parent, false)
        )
        holder.recyclerView.adapter = when (viewType) {
            PAGE_APPS -> AppsAdapter(appsPresenter)
            else -> WebsitesAdapter(websitesPresenter)
        }
        return holder
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The page's list adapter was set in onCreateViewHolder and fills itself from its presenter.
    }

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.page_recycler_view)
    }
}
