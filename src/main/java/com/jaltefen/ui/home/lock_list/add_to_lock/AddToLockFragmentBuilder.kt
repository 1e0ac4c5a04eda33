/*
 * Makes an AddToLockFragment and sets its type property directly, without an arguments bundle.
 */
package com.jaltefen.ui.home.lock_list.add_to_lock

import androidx.fragment.app.Fragment
import com.jaltefen.domain.data.entity.enums.HomeListType

class AddToLockFragmentBuilder(private val type: HomeListType) {
    fun build(): Fragment = AddToLockFragment().also { it.type = type }
}
