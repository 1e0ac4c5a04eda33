package com.jaltefen.domain.data.entity

/**
 * An installed app; millisRun is its time in the foreground today.
 */
data class AppsData(
    override val name: String,
    val packageName: String,
    val millisRun: Long = 0L,
    override var isSelected: Boolean = false
) : DataParent
