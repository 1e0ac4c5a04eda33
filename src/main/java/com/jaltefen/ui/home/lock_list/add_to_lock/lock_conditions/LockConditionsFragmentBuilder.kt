/*
 * Gives a new LockConditionsFragment its own copy of items, so later changes to the caller's list
 * do not reach it.
 */
package com.jaltefen.ui.home.lock_list.add_to_lock.lock_conditions

import androidx.fragment.app.Fragment
import com.jaltefen.domain.data.entity.DataParent

class LockConditionsFragmentBuilder(private val items: List<DataParent>) {
    fun build(): Fragment = LockConditionsFragment().also { it.items = items.toList() }
}
