/*
 * Shows the signed-in user's book history in a three-column grid, with an empty-state panel
 * instead of the grid when the user is logged out. onResume drives the refresh: it first sets the
 * empty state from the login check and then calls initViews. initViews requests the history list
 * through ApiClient, and a ResponseCallback created with this fragment and code 19 receives the
 * UserCollectV2ListBean result. initListeners centres the grid with side margins and installs the
 * CollectAdapter. initData wires the empty-state button.
 */
package app.ui.listener

import app.adapter2.CollectAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.viewmodel.BaseFragment
import app.callback2.ResponseCallback
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.bean.UserCollectV2ListBean
import app.binding.MineHistoryBinding
import app.ui.listeners.ViewClickListener
import app.network2.ApiClient
import app.ui.AppUtils
import app.benefit2.UserViewModel

class BookHistoryFragment :
    BaseFragment<MineHistoryBinding, UserViewModel>(
        BookHistoryBindingInflater,
        UserViewModel::class.java
    ) {

    var adapter: CollectAdapter? = null

    var loading = false

    override fun initViews() {
        if (this@BookHistoryFragment.checkLogin(false)) {
            // While loading is true, later calls return here without sending a second request.
            if (this@BookHistoryFragment.loading) {
                return
            }
            // The flag is set before the request is sent, so another onResume during the request
            // cannot start a duplicate.
            this@BookHistoryFragment.loading = true
            if (this@BookHistoryFragment.viewModel != null) {
                // The request carries an empty parameter map and is skipped when viewModel is
                // null, although loading has already been set.
                ApiClient.instance.request(
                    "/api/v2/User/BookHistoryList",
                    LinkedHashMap(),
                    UserCollectV2ListBean::class.java,
                    ResponseCallback(this, 19)
                )
            }
        }
    }

    override fun initData() {
        this@BookHistoryFragment.binding?.emptyBinding?.selectBookTv?.setOnClickListener(ViewClickListener(this, 22))
    }

    override fun initListeners() {
        this@BookHistoryFragment.binding?.let { binding ->
            // Spread three 103dp columns evenly across the screen width
            val padding =
                (AppUtils.getScreenWidth(this.requireActivity()) - AppUtils.dpToPx(103f) * 3) / 4

            (binding.mineHistoryList.layoutParams as FrameLayout.LayoutParams).let {
                // Half the spare width goes on each side of the list. For example, a 1080px screen
                // with 103dp = 309px gives (1080 - 927) / 4 = 38, which makes 19px margins.
                it.setMargins(padding / 2, 0, padding / 2, 0)
                // The params are assigned back to the view so the new margins take effect.
                binding.mineHistoryList.layoutParams = it
            }
        }

        adapter = CollectAdapter()

        this@BookHistoryFragment.binding?.let { binding ->
            binding.mineHistoryList.isNestedScrollingEnabled = false
            // The grid starts visible and the empty panel hidden until showEmptyState decides
            // which one to show.
            binding.mineHistoryList.visibility = View.VISIBLE
            binding.emptyBinding.container.visibility = View.GONE
            binding.mineHistoryList.layoutManager =
                GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            binding.mineHistoryList.adapter = adapter
            adapter?.clickListener = androidx.constraintlayout.core.state.KindCallback(this, 17)
        }
    }

    /**
     * When isEmpty is true, the grid is hidden and the panel is shown with text q3 and the select
     * button. When it is false, the grid returns. Nothing happens while binding is null.
     */
    fun showEmptyState(isEmpty: Boolean) {

        this@BookHistoryFragment.binding?.let { myBinding ->

            val recyclerView = myBinding.mineHistoryList
            val emptyBinding = myBinding.emptyBinding

            if (isEmpty) {
                emptyBinding.container.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                emptyBinding.emptyDescTxt.setText(R.string.q3)
                emptyBinding.selectBookTv.visibility = View.VISIBLE
            } else {
                emptyBinding.container.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users see the empty panel. initViews then requests data only when the login
        // check passes.
        this.showEmptyState(!checkLogin(false))
        this.initViews()
    }
}
