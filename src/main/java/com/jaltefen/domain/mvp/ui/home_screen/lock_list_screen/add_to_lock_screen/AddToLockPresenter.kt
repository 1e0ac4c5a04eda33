/*
 * Drives the screen where the user picks apps and websites to add to a lock list of the given
 * type. On creation it loads the saved lock objects and strips those apps and sites from the
 * candidate lists. The view and four adapter presenters are wired only after that load ends,
 * whether it succeeds or fails. Picks made on the apps tab, the websites tab or in search all
 * collect in the shared dataParents list, and its size is shown as the item count. Next either
 * passes the selection on (conditions screen for BLOCK, PIN screen when no PIN exists) or saves it
 * directly as protected lock objects.
 */
package com.jaltefen.domain.mvp.ui.home_screen.lock_list_screen.add_to_lock_screen

import com.jaltefen.domain.data.entity.AppsData
import com.jaltefen.domain.data.entity.DataParent
import com.jaltefen.domain.data.entity.WebsiteData
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.data.entity.lock_data.LockAppsData
import com.jaltefen.domain.data.entity.lock_data.LockConditions
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek
import com.jaltefen.domain.data.entity.lock_data.LockObjectData
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData
import com.jaltefen.domain.data.repository.LocalRepository
import com.jaltefen.domain.mvp.adapter.AddItemAdapterMvp
import com.jaltefen.domain.mvp.adapter.AppsAdapterMvp
import com.jaltefen.domain.mvp.adapter.SearchAdapterMvp
import com.jaltefen.domain.mvp.adapter.WebsitesAdapterMvp
import com.jaltefen.domain.mvp.base.BasePresenterImpl
import com.jaltefen.domain.util.timeToMillis
import com.jaltefen.domain.util.urlHost
import java.util.Locale

/**
 * The type chosen at construction selects the title, the button text and whether Next leads to
 * conditions, the PIN screen or a direct save.
 */
class AddToLockPresenter(private var type: HomeListType) :
    BasePresenterImpl<AddToLockMvp.View>(), AddToLockMvp.Presenter {

    private val lockObjectRepository: LocalRepository<LockObjectData> by lazy { dataRepository.lockObject }
    private val repository: LocalRepository<LockObjectData> by lazy { dataRepository.lockObject }
    private var adapterAddItem: AddItemAdapterMvp.Adapter? = null
    private var adapterApps: AppsAdapterMvp.Adapter? = null
    private var adapterWebsites: WebsitesAdapterMvp.Adapter? = null
    private var adapterSearch: SearchAdapterMvp.Adapter? = null
    /**
     * Current selection, shared by every list on the screen. Apps are matched in it by packageName
     * and websites by name, and search stores sites under their cleaned name.
     */
    private val dataParents: MutableList<DataParent> = mutableListOf()
    /**
     * Saved lock objects, filled once by load when the repository emits.
     */
    private val lockObjects: MutableList<LockObjectData> = mutableListOf()
    /**
     * Websites keep the order of websitesList; the visible ordering comes from the adapter's own
     * sort.
     */
    private val websites: MutableList<WebsiteData> by lazy { websitesList.toMutableList() }
    /**
     * Candidate apps; load removes those already locked before the adapters read this list.
     */
    private val apps: MutableList<AppsData> by lazy { appsList.toMutableList() }

    override fun onCreate() {
        subscriptions {
            initTitle()
            initNextButtonText()
            // On error initView still runs, so the screen opens with unfiltered candidate lists
            // and no saved objects.
            lockObjectRepository.loadData
                .observeOn(schedulers.ui)
                .subscribe({ load(lockObjects, it); initView() }, { initView() })
        }
    }

    private fun initTitle() = when (type) {
        HomeListType.BLOCK -> view?.showBlockTitle()
        HomeListType.PROTECTED -> view?.showProtectedTitle()
    }

    private fun initNextButtonText() = when (type) {
        HomeListType.BLOCK -> view?.buttonTextNext()
        HomeListType.PROTECTED -> {
            // With no PIN the PIN screen follows, so the button reads Next; with a PIN set, saving
            // happens at once, so it reads Done.
            if (preferences.pin.isEmpty())
                view?.buttonTextNext()
            else
                view?.buttonTextDone()
        }
    }

    private fun initView() {
        view?.run {
            initBackButtonListener()
            initNextButtonListener()
            // Normally 0 here, since nothing is selected before the adapters exist.
            showItemCount(dataParents.size)
            initAdapters(
                addItemPresenter,
                appsPresenter,
                websitesPresenter,
                searchPresenter
            )
            initSearchButton()
        }
    }

    override fun onBackClick() = view?.returnPreviousScreen()

    override fun onNextClick() {
        // Next does nothing but show a message while the selection is empty.
        if (dataParents.isNotEmpty()) {
            checkTypeLock()
        } else {
            view?.showLockListIsEmpty()
        }
    }

    override fun onHintProtectDoneClick() = view?.showHomeFragment(type)

    private fun checkTypeLock() = when (type) {
        HomeListType.BLOCK -> view?.showLockConditionsFragment(dataParents)
        HomeListType.PROTECTED -> addToProtectedLock()
    }

    private fun addToProtectedLock() {
        if (preferences.pin.isEmpty()) {
            // Nothing is saved here; the selection is handed to the PIN screen instead.
            view?.showPinFragment(dataParents)
        } else {
            saveLockObjects()
        }
    }

    private fun saveLockObjects() {
        // Every item gets the same fixed protected conditions and an id made from the current time
        // plus its index.
        val inserts = dataParents.toLockObjects(protectedLockConditions)
        // Taken before the async insert, so the counter grows by the number of objects sent, e.g.
        // 3 for three picked items.
        val insertSize = inserts.size
        subscriptions {
            repository.insertData(inserts)
                .observeOn(schedulers.ui)
                .subscribe({
                    preferences.lockProtectedCounter = preferences.lockProtectedCounter + insertSize
                    // The first protected save also switches on the login PIN.
                    if (!preferences.isLoginPinEnable) preferences.isLoginPinEnable = true
                    view?.showDialogHintProtect()
                    // Other listeners are told that lock objects changed so they can reload.
                    appListeners
                        .onUpdatedLockObject
                        ?.invoke()
                }, {
                    view?.showErrorSave()
                })
        }
    }

    private val addItemPresenter = object : AddItemAdapterMvp.Presenter {
        override var adapter: AddItemAdapterMvp.Adapter? = null
        override fun onAdapterCreated() {}
        override fun attachAdapter(adapter: AddItemAdapterMvp.Adapter) {
            adapterAddItem = adapter
        }

        override fun detachAdapter() {
            adapterAddItem = null
        }
    }

    private val websitesPresenter = object : WebsitesAdapterMvp.Presenter {
        override var adapter: WebsitesAdapterMvp.Adapter? = null
        override fun attachAdapter(adapter: WebsitesAdapterMvp.Adapter) {
            adapterWebsites = adapter
        }

        override fun detachAdapter() {
            adapterWebsites = null
        }

        // Fills the rows from the candidate websites, then swaps in copies of any sites already in
        // dataParents so their checkmarks survive when the adapter is rebuilt, then sorts by name.
        override fun onAdapterCreated() = adapterWebsites?.run {
            items.addAll(websites)
            dataParents.forEach {
                if (it is WebsiteData)
                    update(items, it)
            }
            if (items.size > 1) items.sortBy { it.name }
            notifyDataSetChanged()
        }

        override fun onItemClick(item: WebsiteData, position: Int) =
            if (item.name.urlHost == redirectHost) view?.showCannotAddSiteRedirectDialog()
            else {
                // A toggled copy rather than a mutation, so the adapter gets a new instance for
                // the row.
                val selected = item.copy(isSelected = !item.isSelected)
                if (selected.isSelected)
                    dataParents.add(selected)
                else
                    dataParents.removeAll { (it is WebsiteData) && it.name == selected.name }
                view?.showItemCount(dataParents.size)
                adapterWebsites?.run {
                    items[position] = selected
                    notifyItemChanged(position)
                }
            }

    }

    private val appsPresenter = object : AppsAdapterMvp.Presenter {
        override var adapter: AppsAdapterMvp.Adapter? = null
        override fun attachAdapter(adapter: AppsAdapterMvp.Adapter) {
            adapterApps = adapter
        }

        override fun detachAdapter() {
            adapterApps = null
        }

        /** Алгоритм отрисовки список приложении в главном списке:
         * 1. Показать 5 последно запущенных приложении
         * 2. Добавить основной список приложении
         * 3. Отметить приложения, уже выбранные в `dataParents`
         * 4. Отобразить
         * Выбранный приложений будет добавлятся в `dataParents`, при повторном нажтии приложении
         * будет удален из `dataParents`
         * **/
        override fun onAdapterCreated() = adapterApps?.run {
            caches.addAll(apps)
            // Ascending by last run time; reversing then taking indexes below 5 gives the five
            // most recently run apps, e.g. 8 apps give 5 rows and 3 apps give 3.
            if (caches.size > 1) caches.sortBy { it.millisRun }
            caches.reversed().filterIndexed { index, _ -> index < 5 }.forEach {
                items.add(it)
            }
            // The alphabetical section starts after the recent rows, so letter positions are
            // offset by this count.
            val startPosition = items.size
            if (caches.size > 1)
                caches.sortBy { it.name }
            // Records, for each first letter, the first row of the alphabetical section. With 5
            // recent rows and sorted caches Alpha, Beta, Bravo, A maps to 5 and B to 6.
            caches.forEachIndexed { index, data ->
                val firstLetter = getFirstLetterUpperCase(data.name)
                if (!letterMap.containsKey(firstLetter))
                    letterMap[firstLetter] = index + startPosition
            }

            items.addAll(caches)

            // update marks both the recent row and the alphabetical row of a selected app.
            dataParents.forEach {
                if (it is AppsData)
                    update(items, it)
            }

            notifyDataSetChanged()
        }

        // An app can be listed twice, once among the recent rows and once alphabetically. A click
        // at position 2 on an app also listed at 11 updates both rows.
        override fun onAppClick(item: AppsData, position: Int) = adapterApps?.run {
            val selectedApps = item.copy(isSelected = !item.isSelected)
            val index = otherPosition(items, selectedApps.packageName, position)
            // caches is kept in step so it holds the new selection state too.
            update(caches, selectedApps)
            if (index != -1) {
                items[index] = selectedApps
                notifyItemChanged(index)
            }
            if (selectedApps.isSelected)
                dataParents.add(selectedApps)
            else
                dataParents.delete(selectedApps)
            view?.showItemCount(dataParents.size)
            items[position] = selectedApps
            notifyItemChanged(position)
        }
    }

    //-----------------------------------------------------------------------------------------
    //Поиск обновляет итемы в главном списке
    //-----------------------------------------------------------------------------------------
    private val searchPresenter = object : SearchAdapterMvp.Presenter {
        override var adapter: SearchAdapterMvp.Adapter? = null
        override fun onAdapterCreated() {}
        override fun attachAdapter(adapter: SearchAdapterMvp.Adapter) {
            adapterSearch = adapter
        }

        override fun detachAdapter() {
            adapterSearch = null
        }

        override fun onItemClick(item: DataParent, position: Int) =
            if (item.name.urlHost == redirectHost) view?.showCannotAddSiteRedirectDialog()
            else {
                // This mutates the search item in place, unlike the main lists, which copy. The
                // main list rows then take the search item's state.
                item.isSelected = !item.isSelected
                if (item.isSelected)
                    // Stores the item under its cleaned name and syncs the matching tab row.
                    addItem(item)
                else
                    // Selected sites are kept under their cleaned name, so they are removed by it.
                    deleteItem(getSettingCorrectName(item))
                // The whole search list is redrawn, as the clicked row was changed in place.
                adapterSearch?.notifyDataSetChanged()
                view?.showItemCount(dataParents.size)
            }

    }

    override fun onSearchAfterTextChanged(text: String) = startSearch(text)

    override fun onSearchClickListener(text: String) = startSearch(text)

    override fun onSearchCancelClickListener() = showMainScreen()

    /**
     * Clearing the text returns to the main lists.
     */
    private fun startSearch(text: String) =
        if (text.isNotEmpty())
            createSearchList(text)
        else
            showMainScreen()

    private fun showMainScreen() = view?.showMainScreenVisible(true)

    private fun createSearchList(text: String) {
        val searchList = mutableListOf<DataParent>()
        // The query and the names are lowercased with the same default locale, and matching is by
        // prefix only.
        val query = text.toLowerCase(Locale.getDefault())
        apps
            .filter { it.name.toLowerCase(Locale.getDefault()).startsWith(query) }
            .forEach { searchList.add(it) }
        websites
            .filter { it.name.toLowerCase(Locale.getDefault()).startsWith(query) }
            .forEach { searchList.add(it) }
        // The typed text is always offered as a website, even when nothing matches. Names and
        // text are both lowercased, so "Chrome" finds "chrome".
        searchList.add(0, WebsiteData(text))
        // The tabs select copies, so each result takes its state from the selection; otherwise a
        // row chosen on a tab shows unchecked here and a click adds it a second time.
        searchList.forEach { item ->
            item.isSelected = dataParents.any {
                if (item is AppsData) it is AppsData && it.packageName == item.packageName
                else it is WebsiteData && it.name == getSettingCorrectName(item).name
            }
        }
        view?.showMainScreenVisible(false)
        adapterSearch?.run {
            items.clear()
            // Results come in name order, and the stable second sort keeps the typed-text entry at
            // the front.
            val sortedSearchList = searchList
                .sortedBy { it.name }
                .sortedBy { it.name != text }
            items.addAll(sortedSearchList)
            notifyDataSetChanged()
        }
    }

    /**
     * Read from preferences on every access, so a changed redirect setting applies to the next
     * click.
     */
    private val redirectHost: String get() = preferences.redirectSites.urlHost

    //добавляет итем с исправленным именем в `dataParents`
    private fun addItem(item: DataParent) {
        // The cleaned copy, not the search item itself, goes into dataParents.
        val itemCorrectName = getSettingCorrectName(item)
        dataParents.add(itemCorrectName)
        if (itemCorrectName is AppsData) {
            updateAppsList(itemCorrectName)
        } else if (itemCorrectName is WebsiteData) {
            updateWebsitesList(itemCorrectName)
        }
    }

    //удаляет итем из `dataParents`
    private fun deleteItem(item: DataParent) {
        // Callers pass the cleaned name, so it matches how addItem stored the site.
        if (item is AppsData) {
            dataParents.removeAll { it is AppsData && it.packageName == item.packageName }
            updateAppsList(item)
        } else {
            dataParents.removeAll { it is WebsiteData && it.name == item.name }
            // Anything that is not an app is treated as a website here.
            updateWebsitesList(item as WebsiteData)
        }
    }

    //обновляет совпадающий по пакету итем в главном списке приложений
    private fun updateAppsList(item: AppsData) {
        // Every row with this package is updated, which covers an app shown both among recent rows
        // and alphabetically.
        adapterApps?.run {
            items.forEachIndexed { index, app ->
                if (app.packageName == item.packageName) {
                    // copy() gives a new instance so the adapter sees a changed row. The selection
                    // flag comes from the search item, as a row picked on the tab is its own copy.
                    items[index] = app.copy(isSelected = item.isSelected)
                    notifyItemChanged(index)
                }
            }
        }
    }

    //убирает из url сайта префиксы протокола, `www.` и `m.`, что бы избежать копий url
    private fun getSettingCorrectName(item: DataParent): DataParent {
        if (item !is AppsData) {
            var website = item as WebsiteData
            if (website.name.startsWith("https://"))
                website = website.clearName("https://")
            if (website.name.startsWith("http://"))
                website = website.clearName("http://")
            if (website.name.startsWith("www."))
                website = website.clearName("www.")
            if (website.name.startsWith("m."))
                website = website.clearName("m.")
            return website
        }
        return item
    }

    private fun WebsiteData.clearName(prefix: String): WebsiteData {
        // replaceFirst removes the prefix, as startsWith has just confirmed it begins the name.
        return copy(name = this.name.replaceFirst(prefix, ""), isSelected = this.isSelected)
    }

    //обновляет совпадающий по имени итем в главном списке сайтов
    private fun updateWebsitesList(item: WebsiteData) {
        // index keeps the last matching row; -1 after the loop means the site is not in the tab.
        adapterWebsites?.run {
            var index = -1
            items.forEachIndexed { i, e ->
                if (e.name == item.name) {
                    index = i
                    items[index] = e.copy(isSelected = item.isSelected)
                    notifyItemChanged(index)
                }
            }
            //если сайта нет в списке, он добавляется
            if (index == -1) {
                // A site picked from search but not yet in the tab, such as typed text, is
                // appended at the end without re-sorting.
                items.add(item)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Already locked apps and sites are removed from the candidates so they cannot be offered
     * again; websites must match by exact name.
     */
    private fun load(list: MutableList<LockObjectData>, items: List<LockObjectData>) {
        list.addAll(items)
        list.forEach {
            if (it is LockAppsData)
                apps.removeAll { app -> app.packageName == it.packageName }
            else if (it is LockWebsiteData)
                websites.removeAll { site -> site.name == it.name }
        }
    }

    /**
     * Matches the way selections are keyed: apps by packageName, websites by name.
     */
    private fun MutableList<DataParent>.delete(item: DataParent): Boolean {
        return if (item is AppsData) {
            removeAll { it is AppsData && it.packageName == item.packageName }
        } else {
            removeAll { it is WebsiteData && it.name == item.name }
        }
    }

    /**
     * Every matching row is replaced with a fresh copy of the item, so rows do not share one
     * instance.
     */
    private fun update(list: MutableList<AppsData>, item: AppsData) {
        list.forEachIndexed { index, appsData ->
            if (item.packageName == appsData.packageName)
                list[index] = item.copy()
        }
    }

    private fun update(list: MutableList<WebsiteData>, item: WebsiteData) {
        list.forEachIndexed { index, websiteData ->
            if (item.name == websiteData.name)
                list[index] = item.copy()
        }
    }

    /**
     * Returns the last index holding the same package other than position, or -1 when the app
     * appears only once.
     */
    private fun otherPosition(
        list: MutableList<AppsData>,
        packageName: String,
        position: Int
    ): Int {
        var index = -1
        list.forEachIndexed { i, appsData ->
            if (packageName == appsData.packageName && i != position)
                index = i
        }
        return index
    }

    /**
     * An empty name gives a null char, whose toString is the text null, so such apps are grouped
     * under that key.
     */
    private fun getFirstLetterUpperCase(name: String) =
        name
            .toUpperCase(Locale.getDefault())
            .getOrNull(0)
            .toString()

}

/**
 * Protected items get one fixed condition: 00:00 to 23:59 on every day of the week.
 */
val protectedLockConditions: LockConditions
    get() {
        // Only Friday and Saturday are set here; the other days take the constructor's defaults.
        val week = LockDayOfWeek(
            isFridayLocked = true,
            isSaturdayLocked = true
        )
        val startTime = timeToMillis(0, 0)
        // With the start at 0:00, this gives a window that runs to 23:59 on the same day.
        val stopTime = timeToMillis(23, 59)
        // A new LockConditions is built on each access.
        return LockConditions(startTime, stopTime, week, 0, 0, true)
    }

/**
 * One lock object for each chosen app or website, with these conditions.
 */
fun List<DataParent>.toLockObjects(condition: LockConditions): MutableList<LockObjectData> {
    val inserts = mutableListOf<LockObjectData>()
    // The index feeds id so that items in one batch get different ids.
    forEachIndexed { index, dataParent ->
        if (dataParent is AppsData)
            inserts.add(
                LockAppsData(
                    name = dataParent.name,
                    packageName = dataParent.packageName,
                    lockConditions = condition,
                    id = id(index)
                )
            )
        else
            inserts.add(
                LockWebsiteData(
                    name = (dataParent as WebsiteData).name,
                    lockConditions = condition,
                    id = id(index)
                )
            )
    }
    return inserts
}

/**
 * Items saved at time t get ids t, t+1, t+2 and so on in list order.
 */
private fun id(index: Int): Long = System.currentTimeMillis() + index
