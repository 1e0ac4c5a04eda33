/*
 * Smallest repository contract: a Single that emits the full list of items.
 */
package com.jaltefen.domain.data.repository

import io.reactivex.Single

interface Repository<V> {
    val loadData: Single<List<V>>
}
