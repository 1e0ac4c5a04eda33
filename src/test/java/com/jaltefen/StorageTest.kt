package com.jaltefen

import androidx.room.Room
import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockConditions
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.domain.data.entity.upload.RequestUploadData
import com.jaltefen.domain.data.local.db.AppDatabase
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val conditions = LockConditions(0L, 3_600_000L, LockDayOfWeek(isSundayLocked = false), 3, -1L, false)
    private val app = LockAppsData("Chat", "com.example.chat", conditions, id = 1L)
    private val site = LockWebsiteData("example.com", conditions.copy(isPinEnable = true), id = 2L)

    private fun <T> Single<T>.get(): T {
        var value: T? = null
        subscribe({ value = it }, { throw it })
        waitUntil { value != null }
        return value!!
    }

    @Test
    fun lockObjectsOfBothKindsAreStoredReadUpdatedAndRemoved() {
        val lockObject = component.dataRepository.lockObject
        assertTrue(lockObject.insertData(listOf(app, site)).get())
        assertEquals(setOf<LockObjectData>(app, site), lockObject.loadData.get().toSet())
        assertEquals(listOf(app), lockObject.dataByVerificationId("com.example.chat").get())
        assertEquals(listOf(site), lockObject.dataByVerificationId("example.com").get())

        val changed = site.copy(lockConditions = site.lockConditions.copy(endTime = 7_200_000L))
        lockObject.updateData(changed).get()
        lockObject.removeData(app).get()
        assertEquals(listOf(changed), lockObject.loadData.get())

        // The app starts again: a new database connection reads the same file.
        (context as App).onCreate()
        assertEquals(listOf<LockObjectData>(changed), component.dataRepository.lockObject.loadData.get())
        assertEquals(listOf(changed), component.dataRepository.lockObject.dataByVerificationId("example.com").get())
    }

    @Test
    fun lockCountersArePerIdAndDayCountersReset() {
        val lockInfo = component.dataRepository.lockInfo
        lockInfo.updateLockInfo("com.example.chat").get()
        lockInfo.updateLockInfo("com.example.chat").get()
        lockInfo.updateRunInfo("com.example.chat").get()
        lockInfo.updateRunInfo("example.com").get()
        lockInfo.updateRunInfo("example.com").get()

        val chat = lockInfo.dataByVerificationId("com.example.chat").get().single()
        val site = lockInfo.dataByVerificationId("example.com").get().single()
        assertEquals(2 to 1, chat.lockObjectCount to chat.runCountByDay)
        assertEquals(0 to 2, site.lockObjectCount to site.runCountByDay)

        lockInfo.updateData(site.copy(runTimeByDay = 60_000L)).get()
        val reset = lockInfo.resetLockInfo.get().associateBy { it.verificationId }
        assertEquals(listOf(0, 0), reset.values.map { it.runCountByDay })
        assertEquals(listOf(0L, 0L), reset.values.map { it.runTimeByDay })
        assertEquals(2, reset.getValue("com.example.chat").lockObjectCount)
    }

    @Test
    fun requestUploadKeepsItsList() {
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val upload = RequestUploadData("report", mutableListOf("/a/one.txt", "/a/two.txt"), 5L)
        database.requestUploadDao.insert(upload)
        assertEquals(listOf(upload), database.requestUploadDao.byName("report"))
        database.requestUploadDao.update(upload.copy(paths = mutableListOf("/b.txt")))
        assertEquals(listOf("/b.txt"), database.requestUploadDao.all().single().paths)
        database.requestUploadDao.delete(upload)
        assertTrue(database.requestUploadDao.all().isEmpty())
        database.close()
    }
}
