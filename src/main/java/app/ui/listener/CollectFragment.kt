/*
 * Shows the user's collected items in a three-column grid, with a collect tab and an exclusive
 * tab. initViews requests the list for the current tab. A sequence number, plus the pending seq
 * and tab fields, discards late responses and skips a repeat request while one for the same tab is
 * in flight. Tab clicks, a collection-change event and a tab saved in PreferenceStore all change
 * the tab, then refresh the selection and reload. A response only reaches the list if
 * initListeners has already created the adapter.
 */
package app.ui.listener

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BaseListAdapter
import app.adapter2.CollectAdapter
import app.analytics.PageTabTracker
import app.benefit2.UserViewModel
import core.EventDispatcher
import app.core.PreferenceStore
import app.network2.ApiClient
import app.ui.AppUtils
import app.ui.CollectChangeEvent
import app.ui.ModeEvent
import app.viewmodel.BaseFragment
import cc.youshu.gongdu.R
import app.binding.BookshelfCollectBinding
import com.cylatia.gongduhaoshu.bean.UserCollectV2ItemBean
import com.cylatia.gongduhaoshu.bean.UserCollectV2ListBean

class CollectFragment : BaseFragment<BookshelfCollectBinding, UserViewModel>(
    CollectionBindingInflater,
    viewModelClass = UserViewModel::class.java  // 直接传VM类型
) {
    // 常量配置
    companion object {
        /**
         * Read in onResume and reset to TAB_UNKNOWN once consumed.
         */
        const val KEY_PENDING_COLLECTION_TAB = "pending_collection_tag"
        /**
         * TAB_UNKNOWN means no tab is pending; 1 and 2 are sent to the server as the "tag" value.
         */
        const val TAB_UNKNOWN: Int = 0
        const val TAB_COLLECT: Int = 1
        const val TAB_EXCLUSIVE: Int = 2
    }

    private val shelfLabel = "书架"
    @JvmField
    var tab: Int = TAB_COLLECT
    /**
     * Incremented for each request; only the response carrying the latest value is applied.
     */
    @JvmField
    var requestSeq = 0
    /**
     * Zero means no request is in flight.
     */
    @JvmField
    var pendingRequestSeq = 0
    @JvmField
    var pendingRequestTab: Int = TAB_UNKNOWN
    @JvmField
    var adapter: CollectAdapter? = null



    override fun initViews() {
        if (!checkLogin(false)) {
            return
        }
        // A pending request for another tab does not block; the new request replaces it.
        if (pendingRequestSeq != 0 && pendingRequestTab == tab) return

        val reqTab = tab
        // Example: requestSeq 3 on tab 2 sends seq 4; if the user switches to tab 1 first, seq 5
        // is sent and the seq-4 response is dropped.
        val reqSeq = ++requestSeq
        pendingRequestSeq = reqSeq
        pendingRequestTab = reqTab

        if (viewModel != null) {
            ApiClient.request(
                "/api/v3/User/CollectList",
                hashMapOf("tag" to reqTab),
                UserCollectV2ListBean::class.java
            ) { res ->
                // 只处理最新一次请求的结果
                if (requestSeq != reqSeq || tab != reqTab) {
                    return@request
                }
                // Clearing the pending marker lets the next initViews for this tab fetch again.
                pendingRequestSeq = 0
                pendingRequestTab = TAB_UNKNOWN
                val results = res?.list
                adapter?.submitList(results)
                // A null or empty list shows the empty view, marked as loaded.
                updateEmptyState(results.isNullOrEmpty(), true)
            }
        }
    }

    override fun initData() {
        binding?.emptyView?.selectBookTv?.setOnClickListener {
            ActivityNavigator.gotoHomeMain(requireContext(), 0)
        }
        // A mode change reloads the current tab, subject to the in-flight check.
        pendingTasks.add(EventDispatcher.getInstance().createObservable(ModeEvent::class.java)
            .subscribe {
                if (isDetached) {
                    return@subscribe
                }
                initViews()
            })
        pendingTasks.add(EventDispatcher.getInstance().createObservable(CollectChangeEvent::class.java)
            .subscribe {
                if (isDetached) {
                    return@subscribe
                }
                // When already on the collect tab, switchTab returns without reloading.
                switchTab(TAB_COLLECT)
            })
    }

    // showEmpty：是否显示空视图；loaded：列表是否已加载过（专属页空时不显示去选书按钮）
    fun updateEmptyState(showEmpty: Boolean, loaded: Boolean) {
        val binding = binding ?: return

        val collectList = binding.collectList
        val emptyViewRoot = binding.emptyView

        if (showEmpty) {
            emptyViewRoot.container.visibility = View.VISIBLE
            collectList.visibility = View.GONE
            // Text q2 and a hidden select-book button are used only when the list was loaded on
            // the exclusive tab; every other case shows q1 and the button.
            emptyViewRoot.emptyDescTxt.setText(if (loaded && tab == TAB_EXCLUSIVE) R.string.q2 else R.string.q1)
            emptyViewRoot.selectBookTv.visibility =
                if (!loaded || tab != TAB_EXCLUSIVE) View.VISIBLE else View.GONE
        } else {
            emptyViewRoot.container.visibility = View.GONE
            collectList.visibility = View.VISIBLE
        }

    }


    override fun initListeners() {
        binding?.let { binding ->
            binding.collectTab.setOnClickListener { switchTab(TAB_COLLECT)  }
            binding.exclusiveTab.setOnClickListener { switchTab(TAB_EXCLUSIVE) }
            refreshTabSelection()


            binding.rootView.post {
                if (isDetached) {
                    return@post
                }
            }
        }

        binding?.let { binding ->
            val spacing = (AppUtils.getScreenWidth(requireActivity()) - AppUtils.dpToPx(103f) * 3) / 4
            val params = binding.collectList.layoutParams as FrameLayout.LayoutParams
            params.setMargins(spacing / 2, 0, spacing / 2, 0)
            binding.collectList.layoutParams = params
        }

        // Until this runs, list responses are dropped by the null-safe adapter call.
        adapter = CollectAdapter()

        binding?.apply {
            collectList.isNestedScrollingEnabled = false
            collectList.visibility = View.VISIBLE

            emptyView.container.visibility = View.GONE

            collectList.layoutManager =
                GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            collectList.adapter = adapter

            // Clicks are delegated to ClickListener together with the tab that is current when
            // clicked.
            adapter?.setOnItemClickListener({ position, adapter, view, item ->
                    (item as UserCollectV2ItemBean)?.apply {
                        // 跳转阅读 (a book list opens its list page)
                        ClickListener(this@CollectFragment, tab).onItemClick(adapter as BaseListAdapter, view as View, position as Int)
                    }
            })

        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the empty view when checkLogin(false) fails; otherwise hides it and shows the
        // list.
        updateEmptyState(!checkLogin(false), false)
        val pendingTab: Int = PreferenceStore.getIntOr(KEY_PENDING_COLLECTION_TAB, TAB_UNKNOWN)
        // Only tab values 1 and 2 are honored; the stored value is consumed by writing TAB_UNKNOWN
        // back.
        if (pendingTab == TAB_COLLECT || pendingTab == TAB_EXCLUSIVE) {
            PreferenceStore.putInt(KEY_PENDING_COLLECTION_TAB, TAB_UNKNOWN)
            if (tab != pendingTab) {
                tab = pendingTab
                refreshTabSelection()
            }
        }
        // Reloads on every resume unless a request for the same tab is still pending.
        initViews()
    }

    fun switchTab(targetTab: Int) {
        // Selecting the current tab does nothing: no tracking report, no reload.
        if (tab == targetTab) return
        val tabName = when (targetTab) {
            TAB_COLLECT -> "收藏"
            TAB_EXCLUSIVE -> "专属"
            else -> null
        }
        // tabName is null for any other tab value, and a null key is reported as an empty string.
        val params = PageTabTracker.buildTabKey(tabName, "mtab", shelfLabel)
        PageTabTracker.reportPageTabClick(System.currentTimeMillis(), "minePage", "page_navigation", params ?: "")
        tab = targetTab
        refreshTabSelection()
        initViews()
    }

    /**
     * A tab value other than 1 or 2 leaves both tabs unselected.
     */
    fun refreshTabSelection() {
        val binding = binding ?: return

        var onCollect = tab == TAB_COLLECT
        binding.collectTab.setSelected(onCollect)

        var onExclusive = tab == TAB_EXCLUSIVE
        binding.exclusiveTab.setSelected(onExclusive)
    }
}
