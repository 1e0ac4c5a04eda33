/*
 * Makes a StatisticsFragment and sets the locked-statistics flag on its property.
 */
package com.jaltefen.ui.home.lock_list.statistics

import androidx.fragment.app.Fragment

class StatisticsFragmentBuilder(private val isLockedStatistics: Boolean) {
    fun build(): Fragment = StatisticsFragment().also { it.isLockedStatistics = isLockedStatistics }
}
