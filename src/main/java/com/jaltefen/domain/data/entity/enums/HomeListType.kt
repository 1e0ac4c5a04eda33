package com.jaltefen.domain.data.entity.enums

/**
 * The two lock lists: blocked objects have no PIN, protected ones open with the PIN.
 */
enum class HomeListType {
    BLOCK,
    PROTECTED
}
