/*
 * Generic DAO contract for type T: single and batch insert, update and delete, plus queries for
 * all rows and by name.
 */
package com.jaltefen.domain.data.local.db.dao

/**
 * Provides methods CRUD
 *
 */
interface DataDao<T> {
    fun insert(data: T)
    fun insert(data: List<T>)
    fun update(data: T)
    fun update(data: List<T>)
    fun delete(data: T)
    fun delete(data: List<T>)
    fun all(): MutableList<T>
    fun byName(name: String): MutableList<T>
}
