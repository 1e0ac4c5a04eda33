/*
 * Gives a new PinFragment its own copy of items, taken at the moment build runs.
 */
package com.jaltefen.ui.home.lock_list.add_to_lock.pin

import androidx.fragment.app.Fragment
import com.jaltefen.domain.data.entity.DataParent

class PinFragmentBuilder(private val items: List<DataParent>) {
    fun build(): Fragment = PinFragment().also { it.items = items.toList() }
}
