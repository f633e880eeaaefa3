/*
 * Drives the "mine" page fragment: it shows the stored user's profile and VIP state, hosts a pager
 * of sub-pages with two tab strips bound to it, and turns view clicks into navigation, clipboard
 * copies, analytics reports and popup requests. Setup runs through initData, which subscribes to
 * login events and attaches the header scroll listener, and initListeners, which fills tabTitles,
 * wires the pager and both TabLayoutMediators, and then selects the starting tab. onShow and
 * successful login events request user info from the ViewModel, while refreshUserInfo repaints the
 * header from the user PreferenceStore currently holds. tabTitles is shared state: toPageIndex,
 * selectTab, reportTabClick and onSubTabSelected all index into it, so it must be filled before
 * any of them run.
 */
package app.ui.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.ad.ResultHandler
import app.analytics.PageClickTracker
import app.analytics.PageTabTracker
import app.benefit2.UserViewModel
import app.binding.MinePageBinding
import app.callback4.TabSelectListener
import app.core.AppLog
import core.EventDispatcher
import app.core.PreferenceStore
import app.feed.MainPagerAdapter
import app.income.IncomeTaskRunner
import app.popup.PopupDispatcher
import app.ui.AppUtils
import app.ui.LoginStateEvent
import app.ui.listeners.GuideClickListener
import app.ui.listeners.ViewClickListener
import app.viewmodel.BaseFragment

import cc.youshu.gongdu.R

import coil.load

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.bean.UserBean
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Binds MinePageBinding through MineBindingInflater and a UserViewModel, and acts as its own click
 * listener, so onClick routes each registered view by comparing it with the binding's views.
 */
class MineFragment2 : BaseFragment<MinePageBinding, UserViewModel>(
    bindingInflater = MineBindingInflater,
    viewModelClass = UserViewModel::class.java
), View.OnClickListener {

    companion object {
        const val TAB_NONE = 0

        const val initFlag = 0
    }

    /**
     * Raw value of the mine_tab_index argument as read in initListeners (0 when absent);
     * toPageIndex converts it before it reaches the pager.
     */
    var mineTabIndex: Int = 0

    /**
     * Returns the same "minePage" name that the analytics and popup calls in this class send.
     */
    override fun getTipText(): String? = "minePage"

    @JvmField
    val tabTitles = ArrayList<String>()

    @JvmField
    var dataRequested = false


    override fun initViews() {

    }

    override fun onShow() {
        // Logged-out users get the placeholder header straight away with no request; for logged-in
        // users this only triggers a fetch and does not repaint the header here.
        if (!checkLogin(redirectToLogin = false)) {
            refreshUserInfo()
        } else if (!dataRequested) {
            dataRequested = true
            viewModel?.fetchUserInfo(ResultHandler(this, 1, true))
        }
    }

    override fun initData() {
        // The subscription goes into pendingTasks; each successful login event requests user info
        // again, even when dataRequested is already true.
        pendingTasks.add(EventDispatcher.getInstance().createObservable(LoginStateEvent::class.java).subscribe {
            if (it.isLoginSuccess) {
                viewModel?.fetchUserInfo(ResultHandler(this, 1, true))
            }
        })
        // binding!! requires the view binding to exist at this point; HeaderScrollListener
        // receives both the binding and this fragment.
        binding?.scrollView?.setOnScrollChangeListener(
            HeaderScrollListener(binding!!, this)
        )
    }

    override fun initListeners() {
        mineTabIndex = arguments?.getInt("mine_tab_index") ?: 0

        // Clearing first keeps repeated calls from appending duplicate titles. Positions are
        // fixed: 0 "历史", 1 "书架", 2 "邀请", 3 "共读达人", and 4 "共创分" only when the
        // switch_mine_build_together_tab preference is true, so the list holds 4 or 5 entries.
        tabTitles.clear()
        tabTitles.add("历史")
        tabTitles.add("书架")
        tabTitles.add("邀请")

        tabTitles.add("共读达人")
        if (PreferenceStore.getBooleanOr("switch_mine_build_together_tab", false)) {
            tabTitles.add("共创分")
        }

        binding?.let { vb ->
            val pagerAdapter = MainPagerAdapter(
                childFragmentManager,
                lifecycle
            )
            vb.viewPager.adapter = pagerAdapter
            // Page changes reported by the pager go to PageChangeListener2, which gets the binding
            // and this fragment.
            vb.viewPager.registerOnPageChangeCallback(
                PageChangeListener2(
                    vb,
                    this
                )
            )

            // Both tab strips mirror the same ViewPager through separate mediators; MineTabBinder
            // gets 0 for tabLayout and 1 for tabLayout2, and only tabLayout gets the
            // TabSelectListener.
            TabLayoutMediator(
                vb.tabLayout,
                vb.viewPager,
                MineTabBinder(this, vb, 0)
            ).attach()
            vb.tabLayout.addOnTabSelectedListener(TabSelectListener(this, 2))


            TabLayoutMediator(
                vb.tabLayout2,
                vb.viewPager,
                MineTabBinder(this, vb, 1)
            ).attach()

            // Runs after the titles and mediators are in place, because toPageIndex and selectTab
            // clamp against tabTitles.size and updateTabColors walks the tabs the mediators
            // created.
            selectTab(toPageIndex(mineTabIndex))
        }

        binding?.loginButton?.setOnClickListener(this)
        binding?.settingButton?.setOnClickListener(this)
        binding?.avatar?.setOnClickListener(this)
        binding?.userInfoRow?.setOnClickListener(this)

        binding?.uidRow?.setOnClickListener(this)
        binding?.uidCopyButton?.setOnClickListener(this)
        binding?.profileArrow?.setOnClickListener(this)

        binding?.messageButton?.setOnClickListener(this)

        binding?.mockLoginButton?.setOnClickListener(this)
    }

    fun refreshUserInfo() {
        val vb = binding

        // Logged in: nickname and avatar are written to both the large and the small header views,
        // with R.mipmap.cl as coil's placeholder and error image. Logged out: the same views get
        // fixed login prompts, and the uid row and red dot are hidden.
        val isLogin = checkLogin(redirectToLogin = false)
        if (isLogin) {
            val user = PreferenceStore.getUser()
            vb?.nicknameText?.text = user?.nickname
            vb?.avatar?.load(user?.avatar) {
                placeholder(R.mipmap.cl)
                error(R.mipmap.cl)
            }
            vb?.smallNameText?.text = user?.nickname
            vb?.smallHeaderImage?.load(user?.avatar) {
                placeholder(R.mipmap.cl)
                error(R.mipmap.cl)
            }
            AppLog.logError("avatar:${user?.avatar}")

            vb?.subTitleText?.visibility = View.GONE
            vb?.uidRow?.visibility = View.VISIBLE
            // The uid is appended even when it is null, in which case the StringBuilder writes the
            // text "null".
            vb?.uidText?.text = buildString {
                append("有书ID：")
                append(user?.youshu_uid)
            }

            // The cast requires the hosting context to be a MainActivity or null; is_message_read
            // == 1 both turns on the activity's red dot and shows this page's own red dot icon.
            user?.let {
                (context as MainActivity?)?.showRedDot(it.is_message_read == 1)
                vb?.redDotIcon?.visibility = if (it.is_message_read == 1) View.VISIBLE else View.GONE
            }
        } else {
            vb?.nicknameText?.text = "点击登录"
            vb?.avatar?.setImageResource(R.mipmap.cl)
            vb?.smallNameText?.text = "点击登录"
            vb?.smallHeaderImage?.setImageResource(R.mipmap.cl)
            vb?.subTitleText?.visibility = View.VISIBLE
            vb?.subTitleText?.text = "体验更多功能"
            vb?.uidRow?.visibility = View.GONE
            vb?.redDotIcon?.visibility = View.GONE
        }

        // Users without stored data count as non-VIP (2)
        val isVip = if (PreferenceStore.getUser() != null) {
            PreferenceStore.getUser()?.is_vip ?: 2
        } else {
            2
        }
        // VIP branch (is_vip == 1): the info row replaces the buy icon.
        if (isVip == 1) {
            vb?.vipInfoRow?.visibility = View.VISIBLE
            vb?.vipBuyIcon?.visibility = View.GONE

            val user = PreferenceStore.getUser()
            val vipText = user?.vip_text
            // A blank or missing vip_text falls back to the stored vip_bk_text string.
            vb?.vipTipText?.text = if (vipText.isNullOrBlank()) {
                PreferenceStore.getStringValue("vip_bk_text")
            } else {
                vipText
            }
            // A null vip_days shows just "天".
            vb?.vipDayText?.setText((PreferenceStore.getUser()?.vip_days ?: "") + "天")
            // vip_end_time is treated as epoch seconds: "86400" parses to 86400 and becomes
            // Date(86400000). An unparsable or non-positive value leaves vipDateText as it was.
            val vipEndTime: Long = PreferenceStore.getUser()?.vip_end_time?.toLongOrNull() ?: 0L
            if (vipEndTime > 0) {
                val format = SimpleDateFormat("yyyy年M月d日")
                vb?.vipDateText?.text = "${
                    format.format(
                        Date((vipEndTime) * 1000)
                    )
                }到期"
            }
        } else {
            vb?.vipInfoRow?.visibility = View.GONE
            vb?.vipBuyIcon?.visibility = View.VISIBLE
            val user = PreferenceStore.getUser()
            val vipEndTime: Long =
                user?.vip_end_time?.toLongOrNull() ?: 0L
            // Icon choice: e2 only for a logged-in user with is_vip == 2 and a non-zero
            // vip_end_time; every other case, including a logged-out user or an is_vip other than
            // 1 or 2, uses c_.
            val rid = if (!checkLogin(redirectToLogin = false) || (user?.is_vip == 2 && vipEndTime == 0L)) {
                R.mipmap.c_
            } else if (user?.is_vip == 2 && vipEndTime != 0L) {
                R.mipmap.e2
            } else {
                R.mipmap.c_
            }
            vb?.vipBuyIcon?.setImageResource(rid)
            vb?.vipBuyIcon?.setOnClickListener(buyVipClickListener)
        }
        // The info row gets the buy listener in both branches, so clicks on it go through the same
        // report and login check as the buy icon.
        vb?.vipInfoRow?.setOnClickListener(buyVipClickListener)
    }


    // Maps the mine_tab_index argument to a pager position
    fun toPageIndex(index: Int): Int {
        // With the switch off (4 titles): 4→0, 0→1, 1→2, 2→3, 3→3, and larger values clamp to 3.
        // With it on (5 titles): 3→4, and 5 or more clamps to 4. Negative values clamp to 0; with
        // an empty tabTitles the range is empty and coerceIn throws.
        if (index == 4) {
            return 0
        }
        if (index == 0) {
            return 1
        }
        if (!PreferenceStore.getBooleanOr("switch_mine_build_together_tab", false) && index == 3) {
            return 3
        }
        return (index + 1).coerceIn(0, tabTitles.size - 1)
    }

    fun reportTabClick(position: Int) {
        // An out-of-range position yields a null title, which is still passed to buildTabKey; a
        // null key is reported as an empty string.
        val tabTitle = tabTitles.getOrNull(position)
        val tabId = PageTabTracker.buildTabKey(tabTitle, "mtab", null)
        PageTabTracker.reportPageTabClick(
            System.currentTimeMillis(),
            "minePage",
            "page_navigation",
            tabId ?: ""
        )
    }


    /**
     * Both are set by onSubTabSelected: currentTabKey holds the last mapped tab key, and
     * innerTabKey holds the popup page key derived from it.
     */
    var currentTabKey: String? = null
    var innerTabKey: String? = null

    fun selectTab(index: Int) {
        // The target is clamped to the title range and set without smooth scrolling.
        val target = index.coerceIn(0, tabTitles.size - 1)
        binding?.viewPager?.setCurrentItem(target, false)
        updateTabColors(target)
        // Position 2 is the "邀请" tab; while App.showMineGuide is set, selecting it shows guideView
        // and attaches its click handlers.
        if (App.showMineGuide && target == 2) {
            binding?.guideView?.let { guide ->
                guide.visibility = View.VISIBLE
                guide.setOnClickListener(
                    GuideClickListener(6)
                )
                guide.binding.nextBtn.setOnClickListener(ViewClickListener(guide, 26))
            }
        }
    }

    fun updateTabColors(selectedIndex: Int) {
        // Without a binding nothing is recoloured. Both tab strips are updated the same way so
        // they stay in sync: the selected tab gets color au and a visible mineTabLine, the others
        // get b3 and an INVISIBLE line, which keeps its layout space.
        val vb = binding ?: return

        vb.tabLayout.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                // getTabAt cannot return null for an index below tabCount; a tab without a custom
                // view, or one lacking the two ids, is left unchanged by the null-safe calls.
                val tab = tabLayout.getTabAt(i)!!
                val customView = tab.customView
                val tv = customView?.findViewById<TextView>(R.id.mineTabTv)
                val line = customView?.findViewById<View>(R.id.mineTabLine)

                if (tab.position == selectedIndex) {
                    tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.au))
                    line?.visibility = View.VISIBLE
                } else {
                    tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.b3))
                    line?.visibility = View.INVISIBLE
                }
            }
        }

        vb.tabLayout2.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)!!
                val customView = tab.customView
                val tv = customView?.findViewById<TextView>(R.id.mineTabTv)
                val line = customView?.findViewById<View>(R.id.mineTabLine)

                if (tab.position == selectedIndex) {
                    tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.au))
                    line?.visibility = View.VISIBLE
                } else {
                    tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.b3))
                    line?.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun onSubTabSelected(index: Int) {
        // Only "邀请" and "共读达人" have tab keys; any other title, or an index past the list, returns
        // before any state changes.
        val title = tabTitles.getOrNull(index) ?: return
        val tabKey = when (title) {
            "邀请" -> "mine_invite_mtab"
            "共读达人" -> "mine_gddr_mtab"
            else -> null
        } ?: return
        currentTabKey = tabKey
        val mineInnerTabKey = "mine_inner_$tabKey"
        // Popup page state is reset only when the inner key changes: the previous key is reset
        // first, then the new one. Reselecting the same tab skips the resets but still enqueues
        // below. Example: "共读达人" gives tabKey mine_gddr_mtab and inner key
        // mine_inner_mine_gddr_mtab.
        if (innerTabKey != mineInnerTabKey) {
            innerTabKey?.let { old ->
                PopupDispatcher.resetPage(old)
            }
            innerTabKey = mineInnerTabKey
            PopupDispatcher.resetPage(mineInnerTabKey)
        }
        // The keys are already stored when a missing activity ends the call here, so only the
        // enqueue is skipped.
        val ctx = activity ?: return

        PopupDispatcher.enqueueStrong(
            ctx,
            mineInnerTabKey,
            "minePage",
            tabKey,
            "mine_tab",
            IncomeTaskRunner(5, this, tabKey)
        )
    }

    override fun onClick(v: View?) {
        binding?.apply {
            // Branches match the clicked view by equality with the binding's views; views that
            // match none of them do nothing.
            when (v) {
                // Opens login without checking the current login state.
                loginButton -> {
                    startActivity(
                        Intent(
                            getContext(),
                            LoginActivity::class.java
                        )
                    )
                }

                settingButton -> {
                    PageClickTracker.reportPageClick(
                        "minePage",
                        "setting_btn", null, null, 28
                    )
                    // This check passes redirectToLogin = true, unlike the profile branch, which
                    // opens LoginActivity itself; settings open only when it returns true.
                    if (checkLogin(redirectToLogin = true)) {
                        startActivity(
                            Intent(
                                getContext(),
                                SettingActivity::class.java
                            )
                        )
                    }
                }

                // The avatar reports "avatar"; userInfoRow and profileArrow both report
                // "user_info".
                avatar, userInfoRow, profileArrow -> {
                    if (v == avatar) {
                        PageClickTracker.reportPageClick(
                            "minePage",
                            "avatar", null, null, 28
                        )
                    } else {
                        PageClickTracker.reportPageClick(
                            "minePage",
                            "user_info", null, null, 28
                        )
                    }
                    if (checkLogin(redirectToLogin = false)) {
                        navigateTo(ProfileActivity::class.java)
                    } else {
                        startActivity(
                            Intent(
                                getContext(), LoginActivity::class.java
                            )
                        )
                    }
                }

                uidRow, uidCopyButton -> {
                    PageClickTracker.reportPageClick(
                        "minePage",
                        "copy_uid", null, null, 28
                    )
                    val uid =
                        PreferenceStore.getUser()?.youshu_uid ?: ""
                    // Because apply is inline, this return leaves onClick itself, so an empty or
                    // missing uid copies nothing and shows no toast.
                    if (uid.isEmpty()) return

                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip is labelled "youshu_uid" and holds the uid as plain text.
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "youshu_uid",
                            uid
                        )
                    )
                    AppUtils.showToastText("复制成功")


                }

                messageButton -> {
                    PageClickTracker.reportPageClick(
                        "minePage",
                        "system_msg", null, null, 28
                    )
                    if (checkLogin(redirectToLogin = true)) {
                        context?.let {
                            // Opens the "/siteMessage" path in the web view activity; nothing
                            // opens if the fragment has no context.
                            MyWebViewActivity.Companion.openUrl(
                                it,
                                "/siteMessage",
                                ""
                            )
                        }
                    }
                }

                // Toggles between logging out and storing a local mock user
                mockLoginButton -> {
                    if (checkLogin(redirectToLogin = false)) {
                        // The header is repainted from PreferenceStore right after the stored user
                        // is cleared.
                        PreferenceStore.clearUser()
                        refreshUserInfo()
                        Toast.makeText(getContext(), "已退出登录", Toast.LENGTH_SHORT).show()
                    } else {
                        // The mock UserBean is built with positional arguments, then named ones
                        // for the trailing fields; it sets is_message_read to 0.
                        val mockUser = UserBean(
                            "1000000001",
                            "1000000001",
                            "Mock User",
                            "",
                            "13800000000",
                            1,
                            "Mock Intro",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            1,
                            "2099-12-31",
                            1,
                            "Mock Role",
                            "",
                            0,
                            1,
                            "138****0000",
                            true,
                            "",
                            false,
                            "999",
                            "",
                            false,
                            1,
                            fans_num = "",
                            alipay = "",
                            user_feed_id = 0,
                            has_admin_priviledge = false,
                            invite_num = 0,
                            vip_bk_img = "",
                            vip_bk_text = "",
                            is_message_read = 0,
                            is_cash = false,
                            income_draw_money = 0
                        )

                        // The user is stored as JSON under "userBean", alongside a fixed
                        // remember_token and an id equal to the mock user's first two fields.
                        // refreshUserInfo then repaints from PreferenceStore.
                        val json = Gson().toJson(mockUser)
                        PreferenceStore.putString("userBean", json)
                        PreferenceStore.putString("remember_token", "mock_token_123")
                        PreferenceStore.putString("id", "1000000001")
                        refreshUserInfo()
                        Toast.makeText(getContext(), "已模拟登录", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }

    /**
     * Shared by vipBuyIcon and vipInfoRow: it reports a "buy_vip" click, then opens the VIP page
     * with the clicked view only if checkLogin with redirectToLogin = true passes.
     */
    private val buyVipClickListener = View.OnClickListener { v ->
        PageClickTracker.reportPageClick(
            "minePage",
            "buy_vip", null, null, 28
        )
        if (checkLogin(redirectToLogin = true)) {
            UserRepo.openVipPage(requireContext(), v, null, null)
        }
    }

    /** The user is dragging the pager, so the page that settles is reported as a tab click. */
    var tabsReady = false
}
