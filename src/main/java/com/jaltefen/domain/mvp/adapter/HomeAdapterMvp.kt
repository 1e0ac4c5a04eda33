package com.jaltefen.domain.mvp.adapter

import com.jaltefen.domain.data.entity.enums.HomeListType

/**
 * The rows of the home screen, one per list type.
 */
interface HomeAdapterMvp {
    interface Presenter {
        fun onItemClick(type: HomeListType)
    }
}
