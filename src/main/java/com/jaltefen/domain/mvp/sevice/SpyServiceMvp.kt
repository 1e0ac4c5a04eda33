package com.jaltefen.domain.mvp.sevice

import com.jaltefen.domain.data.entity.enums.TypeObjectLock

interface SpyServiceMvp {
    /**
     * What the lock decision logic asks of the lock service.
     */
    interface LockObjectListener {
        fun onWebsiteExitButtonClick()
        fun onPasswordCorrect(verificationId: String, objectType: TypeObjectLock)
        fun onPasswordNotCorrect()
        fun timeIsOver(verificationId: String, objectType: TypeObjectLock)
    }
}
