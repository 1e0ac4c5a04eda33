/*
 * Home screen view in an MVP pair: it shows the training banner, fills the list of home list types
 * and forwards button clicks to the presenter. The presenter decides what to show and calls back
 * into the navigation methods here. Each screen change replaces the fragment in the parent's
 * container and records a back stack entry. Settings opens as a separate activity instead.
 */
package com.jaltefen.ui.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jaltefen.R
import com.jaltefen.adapter.HomeAdapter
import com.jaltefen.base.ui.BaseFragmentMvp
import com.jaltefen.domain.data.entity.enums.HomeListType
import com.jaltefen.domain.mvp.adapter.HomeAdapterMvp
import com.jaltefen.domain.mvp.ui.home_screen.HomeMvp
import com.jaltefen.domain.mvp.ui.home_screen.HomePresenter
import com.jaltefen.ui.home.lock_list.LockListFragmentBuilder
import com.jaltefen.ui.home.lock_list.add_to_lock.AddToLockFragmentBuilder
import com.jaltefen.ui.home.lock_list.add_to_lock.pin.PinFragment
import com.jaltefen.ui.settings.SettingsActivity
import com.jaltefen.util.onClickListener

class HomeFragment : BaseFragmentMvp<HomeMvp.Presenter, HomeMvp.View>(), HomeMvp.View {

    /**
     * Built lazily, so one HomePresenter instance is created on first access and reused after
     * that.
     */
    override val createPresenter by lazy { HomePresenter() }

    override val layoutRes: Int get() = R.layout.fragment_home

    /**
     * Reads the view itself, so there is no stored flag. INVISIBLE also reads as false.
     * requireView throws before the view is created or after it is destroyed.
     */
    override var isShowTraining: Boolean
        get() = requireView().findViewById<View>(R.id.training_group).visibility == View.VISIBLE
        set(value) {
            // Hiding uses GONE, so the group takes no layout space.
            requireView().findViewById<View>(R.id.training_group).visibility =
                if (value) View.VISIBLE
                else View.GONE
        }

    override fun initAdapter(presenter: HomeAdapterMvp.Presenter) {
        // The adapter gets the adapter presenter passed in, not this fragment's presenter.
        requireView().findViewById<RecyclerView>(R.id.list_type_recicler_view).adapter =
            HomeAdapter(presenter)
    }

    override fun initListeners() {
        // Method references send every click straight to the presenter. The handling logic lives
        // there.
        requireView().findViewById<View>(R.id.training_view).onClickListener(presenter::onTrainingViewClick)
        requireView().findViewById<View>(R.id.block_list_button).onClickListener(presenter::onBlockListClick)
        requireView().findViewById<View>(R.id.protected_list_button).onClickListener(presenter::onProtectedListClick)
        requireView().findViewById<View>(R.id.settings_image_button).onClickListener(presenter::onSettingsClick)
    }

    /**
     * Replacing the fragment with a back stack entry lets Back restore the home fragment. The
     * result is the entry id returned by commit.
     */
    override fun showAddLockFragment(type: HomeListType) =
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AddToLockFragmentBuilder(type).build())
            .addToBackStack(null)
            .commit()

    override fun showLockListFragment(type: HomeListType) =
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, LockListFragmentBuilder(type).build())
            .addToBackStack(null)
            .commit()

    override fun showPinFragment() =
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, PinFragment())
            .addToBackStack(null)
            .commit()

    /**
     * Opened as its own activity, so it is outside the parent fragment manager's back stack.
     */
    override fun showSettingsActivity() =
        startActivity(Intent(context, SettingsActivity::class.java))
}
