/*
 * A website row by name; isSelected marks it as picked.
 */
package com.jaltefen.domain.data.entity

data class WebsiteData(
    override val name: String,
    override var isSelected: Boolean = false
) : DataParent
