/*
 * Says which kind of lock object is meant: an app or a website.
 */
package com.jaltefen.domain.data.entity.enums

enum class TypeObjectLock {
    APPS,
    WEBSITE
}
