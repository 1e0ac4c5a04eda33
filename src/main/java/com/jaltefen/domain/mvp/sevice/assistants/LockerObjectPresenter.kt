/*
 * Decides whether the app or website stored under a verification id must be locked right now, and
 * tracks its daily usage time. checkObject reads the stored lock object and its usage record on
 * the io scheduler. It then applies the temporary-access flag, the global lock switches and the
 * weekday, launch-count, daily-time and time-of-day conditions. Any failed check ends the Single
 * with the "object not locked" error, and passing all of them emits whether a PIN is required. The
 * daily-time check starts a timer for the remaining allowance, and stopTimer or the timer firing
 * adds the session time to the stored LockInfoData; sessionStartTime and isRunningTimer carry this
 * session state between calls.
 */
package com.jaltefen.domain.mvp.sevice.assistants

import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.data.entity.enums.DaysOfWeek
import com.jaltefen.domain.data.entity.enums.TypeObjectLock
import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockConditions
import com.jaltefen.domain.data.entity.lock_data.LockInfoData
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.domain.data.repository.LocalRepository
import com.jaltefen.domain.mvp.sevice.SpyServiceMvp
import com.jaltefen.domain.util.calendarDefaultTimeZone
import com.jaltefen.domain.util.dayOfWeek
import com.jaltefen.domain.util.hourOfDay
import com.jaltefen.domain.util.minute
import com.jaltefen.domain.util.toCalendar
import com.jaltefen.domain.util.isMinusOne

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.concurrent.TimeUnit

class LockerObjectPresenter(
    listener: SpyServiceMvp.LockObjectListener,
    private val lockObjectRepository: LocalRepository<LockObjectData>,
    private val lockInfoRepository: LocalRepository<LockInfoData>
) : SpyServiceAssistants<SpyServiceMvp.LockObjectListener>(listener) {

    /**
     * A new Throwable is built on each read, and it is the one error every failed check in
     * checkObject ends with, meaning the object should stay unlocked.
     */
    private val notLock get() = Throwable("object not locked")
    private val calendar get() = calendarDefaultTimeZone
    /**
     * Milliseconds since the last appTimeRun or websiteTimeRun call or the last saved usage.
     */
    private val elapsedSessionTime get() = System.currentTimeMillis() - sessionStartTime

    var browserPackageName = ""
    private var sessionStartTime = 0L
    /**
     * Set by startTimer and reset only by stopTimer; objectDisappeared uses it to choose between
     * saving usage time and clearing temporary access.
     */
    private var isRunningTimer = false
    /**
     * startTimer adds to this without removing earlier entries, so several usage timers can be
     * pending until stopTimer clears them all.
     */
    private val subscriptionsFromTimer = CompositeDisposable()


    fun objectDisappeared(verificationId: String) {
        if (isRunningTimer)
            stopTimer(verificationId)
        else
            provideTemporaryAccess(verificationId)
    }

    fun onWebsiteExitButtonClick() {
        listener.onWebsiteExitButtonClick()
    }

    fun onInputPassword(
        password: String,
        verificationId: String,
        objectType: TypeObjectLock
    ) {
        // On a match, temporary access is stored as granted, so checkObject fails with notLock
        // until objectDisappeared (with no timer running) stores it as false again.
        if (password == preferences.pin) {
            listener.onPasswordCorrect(verificationId, objectType)
            provideTemporaryAccess(verificationId, true)
            preferences.passwordEnteredCount = preferences.passwordEnteredCount + 1
            ComponentProvider.instance.logEvent.logEventEnteredPassword(preferences.passwordEnteredCount)
        } else {
            listener.onPasswordNotCorrect()
        }
    }

    /**
     * Errors with notLock when no row exists, temporary access is granted, the matching global
     * switch is off, or a condition in checkLockConditions fails; otherwise emits the object's
     * isPinEnable.
     */
    fun checkObject(verificationId: String): Single<Boolean> {
        return lockObjectRepository.dataByVerificationId(verificationId)
            .subscribeOn(schedulers.io)
            .flatMap { it.getOrNull(0)?.run { Single.just(this) } ?: Single.error(notLock) }
            .flatMap { if (!it.isTemporaryAccessGranted) Single.just(it) else Single.error(notLock) }
            .flatMap { preparationAndVerification(it, verificationId) }
            .map { checkLockConditions(it.first, verificationId, it.second) }
    }


    private fun preparationAndVerification(
        item: LockObjectData,
        verificationId: String
    ): Single<Pair<LockObjectData, LockInfoData>> {
        // The global switch is checked before lockInfo is read; a missing LockInfoData row becomes
        // a fresh LockInfoData(verificationId), so counters start from its defaults.
        return Single.fromCallable { elementIsLocked(item) }
            .map { if (it) item else throw notLock }
            .flatMap { lockInfoRepository.dataByVerificationId(verificationId) }
            .map { if (it.lastIndex >= 0) it[0] else LockInfoData(verificationId) }
            .map { lockInfo -> item to lockInfo }
    }

    private fun elementIsLocked(item: LockObjectData): Boolean {
        return if (item.lockConditions.isPinEnable)
            preferences.isProtectedLockEnable
        else
            preferences.isLockEnable
    }

    private fun checkLockConditions(
        item: LockObjectData,
        verificationId: String,
        lockInfo: LockInfoData
    ): Boolean {
        // The day-limit check has side effects (it restarts the session clock and may start a
        // timer), so it runs only for objects that passed the weekday and launch checks, and
        // before the time-of-day check.
        if (!getCurrentDayOfWeekIsBlocked(item.lockConditions))
            throw notLock

        // A totalLaunchLimit of -1 always passes; with a limit of 3, a runCountByDay of 4 passes
        // (3 < 4) while 3 throws notLock.
        if (!isLaunchLimitExhausted(item.lockConditions, lockInfo.runCountByDay))
            throw notLock

        if (!isDayLimitExhausted(item, verificationId, lockInfo))
            throw notLock

        if (!getCurrentTimeIsBlocked(item.lockConditions))
            throw notLock

        return item.lockConditions.isPinEnable
    }


    /**
     * Проверка тукущего дня недели
     */
    private fun getCurrentDayOfWeekIsBlocked(lockConditions: LockConditions) =
        when (calendar.dayOfWeek) {
            // A dayOfWeek value matching none of these falls to false and ends the check with
            // notLock.
            DaysOfWeek.MONDAY.days -> lockConditions.lockDayOfWeek.isMondayLocked
            DaysOfWeek.TUESDAY.days -> lockConditions.lockDayOfWeek.isTuesdayLocked
            DaysOfWeek.WEDNESDAY.days -> lockConditions.lockDayOfWeek.isWednesdayLocked
            DaysOfWeek.THURSDAY.days -> lockConditions.lockDayOfWeek.isThursdayLocked
            DaysOfWeek.FRIDAY.days -> lockConditions.lockDayOfWeek.isFridayLocked
            DaysOfWeek.SATURDAY.days -> lockConditions.lockDayOfWeek.isSaturdayLocked
            DaysOfWeek.SUNDAY.days -> lockConditions.lockDayOfWeek.isSundayLocked
            else -> false
        }

    /**
     * Проверяет исчерпан ли лимит запуска
     */
    private fun isLaunchLimitExhausted(lockConditions: LockConditions, runCountByDay: Int): Boolean =
        lockConditions.totalLaunchLimit == -1 || lockConditions.totalLaunchLimit < runCountByDay


    /**
     * Проверяет исчерпан ли дневной лимит работы
     */
    private fun isDayLimitExhausted(
        item: LockObjectData,
        verificationId: String,
        lockInfo: LockInfoData
    ): Boolean {
        // Limits and usage are milliseconds, since the remainder feeds a MILLISECONDS timer.
        // Example: limit 3,600,000 and usage 3,000,000 start a 600,000 ms timer and return false,
        // so checkObject ends with notLock; subtypes other than apps and websites always return
        // false.
        val byDayLimit = item.lockConditions.byDayLimit

        return if (item is LockAppsData)
            byDayLimit.isMinusOne || appTimeRun(byDayLimit, verificationId) >= byDayLimit
        else
            item is LockWebsiteData && (byDayLimit.isMinusOne || websiteTimeRun(
                byDayLimit,
                verificationId,
                lockInfo
            ) >= byDayLimit)
    }

    /**
     * Проверяет время запуска приложения
     */
    private fun getCurrentTimeIsBlocked(lockConditions: LockConditions): Boolean =
        if (lockConditions.startTime == -1L && lockConditions.endTime == -1L)
            /**
             * With neither bound set this returns false, so checkObject errors with notLock.
             */
            false
        else
            getStartTimeLocked(
                lockConditions.startTime.toCalendar
            )
                    &&
                    getEndTimeLocked(
                        lockConditions.endTime.toCalendar
                    )

    private fun getStartTimeLocked(start: Calendar): Boolean {
        return start.minuteOfDay <= calendar.minuteOfDay
    }

    // Times of day are compared as minutes since midnight: a window 10:30-12:00 locks at 11:10,
    // and an end of 18:00 no longer locks at 18:45.
    private fun getEndTimeLocked(end: Calendar): Boolean {
        return end.minuteOfDay >= calendar.minuteOfDay
    }

    /**
     * 11:10 gives 11 * 60 + 10 = 670; both bounds are inclusive and compared within the same day,
     * so a window whose end is earlier than its start matches no minute.
     */
    private val Calendar.minuteOfDay get() = hourOfDay * 60 + minute

    private fun provideTemporaryAccess(
        verificationId: String,
        isProvide: Boolean = false
    ): Disposable {
        // A missing row or another object type makes copy throw, and that error, like any
        // repository error, is dropped by the empty handler; callers here do not keep the returned
        // Disposable.
        return lockObjectRepository.dataByVerificationId(verificationId)
            .map { list -> list.getOrNull(0).copy(isProvide) }
            .flatMap { result -> lockObjectRepository.updateData(result) }
            .subscribe({}, {})
    }

    private fun appTimeRun(dayLimit: Long, verificationId: String): Long {
        // The session clock starts here too, so a saved app usage is this session's length.
        sessionStartTime = System.currentTimeMillis()
        val programRunTimeOfDay = programRunTimeOfDay(verificationId)
        val remainingTime = dayLimit - programRunTimeOfDay

        // A dayLimit of 0 or a used-up allowance starts no timer.
        if (dayLimit > 0L && remainingTime > 0L)
            startTimer(TypeObjectLock.APPS, remainingTime, verificationId)

        return programRunTimeOfDay
    }

    private fun websiteTimeRun(dayLimit: Long, verificationId: String, lockInfo: LockInfoData): Long {
        // This restarts the session clock. elapsedSessionTime is measured from this
        // moment, and updateRepository adds it to the stored runTimeByDay and restarts the clock.
        sessionStartTime = System.currentTimeMillis()

        // Website usage comes from the LockInfoData already loaded by checkObject, not from a new
        // query.
        val programRunTimeOfDay = lockInfo.runTimeByDay
        val remainingTime = dayLimit - programRunTimeOfDay

        if (dayLimit > 0L && remainingTime > 0L)
            startTimer(TypeObjectLock.WEBSITE, remainingTime, verificationId)

        return programRunTimeOfDay
    }

    private fun startTimer(objectType: TypeObjectLock, time: Long, verificationId: String) {
        subscriptionsFromTimer.add(usageTimer(objectType, time, verificationId))
        isRunningTimer = true
    }

    private fun stopTimer(verificationId: String): Disposable {
        // clear, unlike dispose, leaves the composite usable for later startTimer calls; it
        // cancels pending timers so timeIsOver cannot fire, then saves the elapsed session time,
        // with errors dropped.
        return Single.fromCallable { subscriptionsFromTimer.clear() }
            .map { isRunningTimer = false }
            .flatMap { updateRepository(verificationId) }
            .observeOn(schedulers.ui)
            .subscribe({}, {})
    }

    private fun usageTimer(objectType: TypeObjectLock, time: Long, verificationId: String): Disposable {
        // After the remaining milliseconds the usage is saved first and the listener told on the
        // ui scheduler; if no LockInfoData row exists, updateRepository fails and timeIsOver is
        // not called.
        return Single.timer(time, TimeUnit.MILLISECONDS, schedulers.io)
            .flatMap { updateRepository(verificationId) }
            .observeOn(schedulers.ui)
            .subscribe({
                listener.timeIsOver(verificationId, objectType)
            }, {})
    }

    private fun getFromId(list: List<LockInfoData>, id: String): LockInfoData {
        var result = LockInfoData(id)
        list.forEach { item ->
            if (item.verificationId == id)
                result = item
        }
        return result
    }

    private fun updateRepository(verificationId: String): Single<Boolean> {
        // elapsedSessionTime is read while the copy arguments are built, before also resets the
        // clock, so a span is never added twice: 1,200,000 stored plus a 300,000 ms session saves
        // 1,500,000.
        return lockInfoRepository.dataByVerificationId(verificationId)
            .map { list -> list.getOrNull(0) ?: throw Throwable("ignore error") }
            .flatMap { lockInfo ->
                lockInfoRepository.updateData(
                    lockInfo.copy(
                        runTimeByDay = lockInfo.runTimeByDay + elapsedSessionTime
                    ).also { sessionStartTime = System.currentTimeMillis() }
                )
            }
    }

    /**
     * The receiver is nullable so provideTemporaryAccess can pass getOrNull's result directly; in
     * each branch copy is the subtype's own data class copy.
     */
    private fun LockObjectData?.copy(isProvide: Boolean): LockObjectData {
        return if (this is LockAppsData)
            copy(isTemporaryAccessGranted = isProvide)
        else
            (this as? LockWebsiteData)?.copy(isTemporaryAccessGranted = isProvide)
                ?: throw Throwable("ignore error")
    }
}
