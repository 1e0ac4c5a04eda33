/*
 * Abstract base whose subclasses must each expose a Long id.
 */
package com.jaltefen.domain.data.local.db

abstract class BaseDatabase {

    abstract val id: Long

}
