package com.jaltefen.domain.data.entity

/**
 * An app or a website that can be chosen for a lock list.
 */
interface DataParent {
    val name: String
    var isSelected: Boolean
}
