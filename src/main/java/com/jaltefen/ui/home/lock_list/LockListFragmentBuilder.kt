/*
 * Makes a LockListFragment and sets its type property directly, without an arguments bundle.
 */
package com.jaltefen.ui.home.lock_list

import androidx.fragment.app.Fragment
import com.jaltefen.domain.data.entity.enums.HomeListType

class LockListFragmentBuilder(private val type: HomeListType) {
    fun build(): Fragment = LockListFragment().also { it.type = type }
}
