/*
 * Makes an EditLockObjectFragment and sets item and type on its properties. item is passed as
 * given, while the two list builders copy their lists.
 */
package com.jaltefen.ui.home.lock_list.edit_lock_object

import androidx.fragment.app.Fragment
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockObjectData

class EditLockObjectFragmentBuilder(private val item: LockObjectData, private val type: HomeListType) {
    fun build(): Fragment = EditLockObjectFragment().also {
        it.item = item
        it.type = type
    }
}
