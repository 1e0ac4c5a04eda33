/*
 * Presents one of two lock lists, chosen by the HomeListType given at construction, and keeps the
 * toolbar, lock switch, locked-event counter and service uptime in step with preferences. onCreate
 * sets up the view, subscribes to counter updates, starts a one-minute uptime refresh and shows
 * the stored counter. The list itself loads only after the adapter reports back through
 * onAdapterCreated. Loaded objects are split between the two lists by whether their lock
 * conditions enable a PIN. The lock flag is kept in preferences per type, and the switch writes it
 * there and pushes it to any attached adapter.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen

import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.data.repository.LocalRepository
import com.jaltefen.domain.mvp.adapter.LockListAdapterMvp
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import com.jaltefen.domain.util.hourToMinutes
import com.jaltefen.domain.util.millisToHour
import com.jaltefen.domain.util.millisToMinutes
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LockListPresenter(private val type: HomeListType) : BasePresenterImpl<LockListMvp.View>(),
    LockListMvp.Presenter, LockListAdapterMvp.Presenter {

	companion object {
		private const val MINUTE_IN_MILLISECONDS = 60000L
	}

	/**
	 * Resolved lazily, so dataRepository is first read on the first load rather than at
	 * construction.
	 */
	private val repository: LocalRepository<LockObjectData> by lazy {
		dataRepository.lockObject
	}
	
	override var adapter: LockListAdapterMvp.Adapter? = null
	
	/**
	 * Started by onCreate, so every new view of the list gets the refresh again after detachView
	 * cleared it. The first tick comes one minute later, which is why onCreate also calls
	 * getServiceTime once.
	 */
	private fun startTimer() = subscriptions {
		Observable.interval(MINUTE_IN_MILLISECONDS, TimeUnit.MILLISECONDS, schedulers.io)
				.observeOn(schedulers.ui)
				.subscribe({getServiceTime()}, {}, {})
	}
	
	override fun onAdapterCreated() {
		getLoadLockObject()
	}
	
	override fun onCreate() {
		// The listener receives counts for both list types; only counts for this presenter's type
		// reach the view. detachView removes the subscription.
		appListeners.subscribeUpdateLockedObjectCounter { listType, count ->
			if ( type == listType ) {
				view?.showLockedObjectCounter(count)
			}
		}
		
		view?.run {
			titleToolbarText(type)
			hintText(type)
			initTypeButton(type)
			isShowTraining = preferences.isShowTrainingSecond
			initClickListeners()
			initLockSwitch(isLock(type))
			initLockListAdapter(this@LockListPresenter)
		}
		startTimer()
		getServiceTime()
		view?.showLockedObjectCounter(getEventLockedCounter(type))
	}
	
	override fun onItemClick(item: LockObjectData): Int? {
		return view?.showEditLockObjectFragment(item, type)
	}
	
	override fun onBlockListClick() {
		if (type != HomeListType.BLOCK) {
			view?.showNewList(HomeListType.BLOCK)
		}
	}
	
	override fun onProtectedListClick() {
		if (type != HomeListType.PROTECTED) {
			view?.showNewList(HomeListType.PROTECTED)
		}
	}
	
	/**
	 * The adapter gets the stored lock state before it is kept, so an adapter attached after the
	 * switch was toggled still starts out matching preferences.
	 */
	override fun attachAdapter(adapter: LockListAdapterMvp.Adapter) {
		adapter.setLock(isLock(type))
		this.adapter = adapter
	}
	
	override fun detachAdapter() {
		adapter = null
	}
	
	/**
	 * Clears the settings-open flag that onSettingsClick sets, once this screen starts again.
	 */
	override fun onStart() {
		setSettingsOpen(false)
	}
	
	/**
	 * Saving false to preferences keeps the training hint hidden on later launches too.
	 */
	override fun onTrainingViewClick() {
		preferences.isShowTrainingSecond = false
		view?.isShowTraining = false
	}
	
	override fun onClickLockSwitch(isChecked: Boolean) {
		setLock(type, isChecked)
		adapter?.setLock(isChecked)
	}
	
	override fun onTimeStatisticsClick(): Int? {
		return view?.showStatisticsFragment(false)
	}
	
	override fun onLockStatisticsClick(): Int? {
		return view?.showStatisticsFragment(true)
	}
	
	override fun onClickAddToLock(): Int? {
		return view?.showAddToLockFragment(type)
	}
	
	override fun onSettingsClick() {
		setSettingsOpen(true)
		view?.showSettingsScreen()
	}
	
	override fun detachView() {
		appListeners.unsubscribeUpdateLockedObjectCounter()
		super.detachView()
	}
	
	private fun getServiceTime() {
		val time = System.currentTimeMillis() - preferences.timeStartService
		// Minutes are shown as the remainder after whole hours: for example, hours 2 and total
		// minutes 150 give 150 - 120 = 30.
		view?.showServiceTime(time.millisToHour, time.millisToMinutes - time.millisToHour.hourToMinutes)
	}
	
	private fun getLoadLockObject() {
		subscriptions {
			// The memory cache is cleared before loadData, so each load starts fresh instead of
			// reusing what the repository held in memory.
			repository.clearMemoryCache
					.flatMap { repository.loadData }
					.observeOn(schedulers.ui)
					.subscribe({
						val data = it.filter {
							typeFilter(type, it)
						}
						initScreenState(data)
					}, {
						// A load error hides the list, just as an empty result does.
						view?.showListVisibility(false)
					})
		}
		
	}
	
	/**
	 * An empty result only hides the list and leaves the adapter items as they were; otherwise the
	 * items are replaced wholesale and the lock state is reapplied from preferences.
	 */
	private fun initScreenState(data: List<LockObjectData>) {
		if ( data.isEmpty() ) {
			view?.showListVisibility(false)
		} else {
			view?.run {
				showListVisibility(true)
				adapter?.run {
					setLock(isLock(type))
					items.clear()
					items.addAll(data)
					notifyDataSetChanged()
				}
			}
		}
	}
	
	/**
	 * BLOCK keeps objects without a PIN and PROTECTED keeps those with one, so each object appears
	 * in exactly one of the two lists.
	 */
	private fun typeFilter(type: HomeListType, item: LockObjectData): Boolean {
		return when ( type ) {
			HomeListType.BLOCK     ->
				! item.lockConditions.isPinEnable
			
			HomeListType.PROTECTED ->
				item.lockConditions.isPinEnable
		}
	}
	
	private fun isLock(type: HomeListType): Boolean {
		return when ( type ) {
			HomeListType.BLOCK     ->
				preferences.isLockEnable
			
			HomeListType.PROTECTED ->
				preferences.isProtectedLockEnable
		}
	}
	
	private fun getEventLockedCounter(type: HomeListType): Int {
		return when ( type ) {
			HomeListType.BLOCK     ->
				preferences.eventLockedCounter
			
			HomeListType.PROTECTED ->
				preferences.eventLockedProtectedCounter
		}
	}
	
	/**
	 * Only persists the flag; the caller, onClickLockSwitch, updates the adapter itself.
	 */
	private fun setLock(type: HomeListType, isLock: Boolean) {
			when ( type ) {
				HomeListType.BLOCK     ->
					preferences.isLockEnable = isLock
				
				HomeListType.PROTECTED ->
					preferences.isProtectedLockEnable = isLock
			}
	}
	
}
