package com.jaltefen.ui.home.lock_list

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.jaltefen.domain.data.entity.enums.HomeListType

/**
 * The type goes into the arguments, so a fragment the system restores (rotation, theme change)
 * gets it back in LockListFragment.onCreate.
 */
class LockListFragmentBuilder(private val type: HomeListType) {
    fun build(): Fragment = LockListFragment().also { it.arguments = bundleOf(TYPE to type) }

    companion object {
        const val TYPE = "type"
    }
}
