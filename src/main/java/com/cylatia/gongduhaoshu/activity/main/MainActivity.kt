/*
 * Hosts the four bottom-tab pages (discovery, book stack, benefit, mine) in one container, keeping
 * one shown and the rest hidden, and drives tab styling, young-mode limits and per-page popup
 * queues. onCreate and onNewIntent read launch extras (tab_index, home_top_tab, scheme extras);
 * initView builds the fragments and tabs, then calls setSelectTab and handleSchemeJump. Every tab
 * change funnels through setSelectTabInternal, which records the shown tab in proPosition.
 * onResume uses proPosition to start dispatchPagePopupsByTab, whose companion helpers enqueue a
 * page's popups only while that page's token is unchanged. Launch also replays cached reading
 * progress and may request the notification permission.
 */
package com.cylatia.gongduhaoshu.activity.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cc.youshu.gongdu.R
import app.config.url.AppContextHolder
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.activity.young.YoungNoticeActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.TaskData
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.binding.MainTabBinding
import h6.TabIcons
import app.dialog.VipExpireNoticeDialog
import app.ui.ActivityCloseEvent
import app.ui.AppConfigEvent
import app.ui.BookSelectEvent
import app.ui.FeedAdHolder
import app.ui.LoginStateEvent
import app.ui.ModeEvent
import app.ui.showErrorToast
import app.network2.ObjectListTypeToken
import json.JsonUtils
import debug.BundleDumpKt
import org.json.JSONObject
import app.popup.PageLoader
import app.popup.PopupDispatcher
import app.api.DispatchRunnable
import app.api.PopupEligibilityCheck
import app.api.UpdatePopupCallback
import app.callback4.TabSelectListener
import app.popup.PopupManager
import app.push2.PushClickParams
import app.push2.PushHelper
import app.ui.listener.BookStackFragment
import app.ui.listener.DiscoveryFragment
import app.ui.listener.ListKind
import app.ui.listener.MineFragment2
import app.benefit2.ApiRequests
import app.core.AppLog
import app.core.AudioFocusListener
import app.core.CommonUtils
import core.EventDispatcher
import app.core.PreferenceStore
import app.core.RecordProgressLocal
import app.core.SdkInitializer
import app.ad2.CommonApi
import app.ad2.WebRepository
import app.ad2.AppRepository
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The base class inflates MainTabBinding through the passed function reference and uses
 * AppRepository as its repository class; mBinding may be null, so every view access here goes
 * through safe calls.
 */
class MainActivity : BaseMVVMActivity<MainTabBinding, AppRepository>(
    MainTabBinding::inflate,
    AppRepository::class.java
) {

    /**
     * Window in milliseconds for the second back press that really exits; see onBackPressed.
     */
    private val EXIT_TIME = 2000
    /**
     * Set true only around the programmatic tab.select() in setSelectTabInternal, so tab-selected
     * callbacks fired by that call can tell it apart from a user tap.
     */
    @JvmField
    var suppressBottomTabCallback = false
    /**
     * Wall-clock time of the last back press that showed the exit toast; 0 until the first press,
     * so the first press always shows the toast.
     */
    private var lastTime: Long = 0
    /**
     * Order is tab order: index i is bottom tab i and is added under the tag "fragment$i", which
     * findFragmentByTag("fragment0") relies on elsewhere.
     */
    @JvmField
    var fragmentList: List<Fragment>? = null
    /**
     * Tab whose fragment is currently shown; a refused hidden tab or the young-mode detour from
     * the mine tab leaves it unchanged.
     */
    @JvmField
    var proPosition = 0
    /**
     * Requested start tab from the intent's tab_index, already passed through normalizeTabIndex; 0
     * when absent.
     */
    private var tabIndex = 0
    /**
     * Lowercased home_top_tab extra waiting to be applied; applyHomeTopTabAndClear consumes it the
     * next time the home tab is selected.
     */
    private var pendingHomeTopTab: String? = null
    /**
     * Set on the first onResume and never reset in this class.
     */
    @JvmField
    var hasResumedOnce = false
    @JvmField
    var isBottomTabInited = false
    private var requestingNotificationPermission = false
    /**
     * The result callback ignores the granted flag it is given and re-checks the permission
     * itself; it always marks the prompt as asked and clears the pending flag, so the prompt is
     * shown at most once. Push SDKs start when the permission is held, or at once below Android
     * 13, where no runtime permission exists.
     */
    private val requestNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            requestingNotificationPermission = false
            PreferenceStore.putBoolean(
                "asked_notification_permission",
                true
            )
            PreferenceStore.putBoolean("pending_notification_permission", false)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                SdkInitializer.initPushSdks(application)
            }
        }
    /**
     * Uptime of the last ACTION_DOWN on the tab bar or on any single tab; read by
     * isBottomTabUserOperation.
     */
    private var lastBottomTabTouchTimeMs: Long = 0
    /**
     * One slot per bottom tab, four in all.
     */
    @JvmField
    val tabReselectTimeMs = LongArray(4)

    /**
     * Kept so a dialog that is still showing is not stacked with a second one; see
     * tryShowVipExpireNoticeIfNeed.
     */
    private var vipExpireNoticeDialog: VipExpireNoticeDialog? = null
    override fun statusBarDarkFont() = false

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // 不传递给父类
    }

    /**
     * Runs resetAllFragment first so fragments left from an earlier instance are removed before
     * fresh ones are added under the same tags.
     */
    override fun initView() {
        resetAllFragment()
        // The fragment list is built only once; a second initView on the same instance reuses it.
        if (fragmentList == null || fragmentList!!.isEmpty()) {
            // The mine sub-tab index is normalized and handed to MineFragment2 as a fragment
            // argument, e.g. 3 becomes 2 when the build-together tab switch is off.
            val mineTabIndex = normalizeMineTabIndex(intent?.getIntExtra("mine_tab_index", 0) ?: 0)
            val list = ArrayList<Fragment>()
            list.add(DiscoveryFragment())      //首页
            list.add(BookStackFragment())      //书单
            list.add(BenefitFragment())        //福利
            list.add(MineFragment2().apply {   //我的中心
                val bundle = Bundle()
                bundle.putInt("mine_tab_index", mineTabIndex)
                arguments = bundle
            })
            fragmentList = list
        }
        // The top tab is written into the discovery fragment's arguments before it is added, so
        // the fragment has it when it is created; pendingHomeTopTab is not cleared here and is
        // applied again by applyHomeTopTabAndClear.
        val homeTopTab = pendingHomeTopTab?.lowercase(Locale.ROOT).orEmpty()
        if (homeTopTab.isNotBlank()) {
            val homeFragment = fragmentList?.getOrNull(0) as? DiscoveryFragment
            if (homeFragment != null) {
                val args = homeFragment.arguments ?: Bundle()
                args.putString("home_top_tab", homeTopTab)
                homeFragment.arguments = args
                Log.e("GDHS_PUSH", "MainActivity setHomeTopTabArgs=$homeTopTab")
            }
        }
        // Each fragment is added once, without being hidden; the later setSelectTab call hides all
        // but the selected one through showFragment.
        fragmentList?.forEachIndexed { index, fragment ->
            if (!fragment.isAdded) {
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.containerFl,
                        fragment,
                        "fragment$index"
                    )
                    .commitAllowingStateLoss()
            }
        }

        // 底部导航栏按钮初始化（支持双击）
        mBinding?.bottomTabLayout?.setOnTouchListener { v, event ->
            onBottomTabTouch(v, event)
        }
        mBinding?.bottomTabLayout?.addOnTabSelectedListener(TabSelectListener(this, 1))
        // 动态创建 4 个 Tab
        for (index in 0 until 4) {
            // A missing binding skips the tab rather than failing; the four positions are always
            // 0..3.
            val tab = mBinding?.bottomTabLayout?.newTab() ?: continue
            val layoutId: Int
            val iconId: Int
            val txtId: Int
            // Each position has its own layout and view ids; selectTab and
            // setHomeBottomBarLightMode repeat this same id mapping and must be changed together
            // with it.
            when (index) {
                0 -> { layoutId = R.layout.e7; iconId = R.id.homeTabIcon; txtId = R.id.homeTabTxt }
                1 -> { layoutId = R.layout.e6; iconId = R.id.bookStackTabIcon; txtId = R.id.bookStackTabTxt }
                2 -> { layoutId = R.layout.e5; iconId = R.id.benefitTabIcon; txtId = R.id.benefitTabTxt }
                else -> { layoutId = R.layout.e8; iconId = R.id.mineTabIcon; txtId = R.id.mineTabTxt }
            }
            val view = LayoutInflater.from(this).inflate(layoutId, null)
            // TabIcons arrays are indexed by tab position, so they need at least four entries.
            view.findViewById<ImageView>(iconId).setImageResource(TabIcons.normalIcons[index])
            view.findViewById<TextView>(txtId).text = TabIcons.titles[index]
            tab.customView = view
            // A hidden tab is still added, only made GONE, so positions 0..3 stay fixed whatever
            // mode is on.
            if (isTabHidden(index)) {
                tab.view.visibility = View.GONE
            }
            // Touches on a single tab view are recorded too, since the tab view may consume the
            // event before the layout's own listener sees it; both listeners return false, so
            // selection still works.
            tab.view.setOnTouchListener { v, event ->  onTabTouch(v, event)}
            // Only the tab matching tabIndex is added as selected; the setSelectTab call after the
            // loop then styles the tabs and shows the matching fragment.
            mBinding?.bottomTabLayout?.addTab(tab, index == tabIndex)
        }
        setSelectTab(tabIndex)
        handleSchemeJump(intent)
        // Young-mode limits are checked once at setup; initObserve re-checks them on config and
        // activity-close events.
        checkYoungModeIsCanUser()
    }

    override fun initObserve() {
        // Each FeedAdHolder event is a trigger to try the VIP expiry notice; the event's content
        // is not read.
        EventDispatcher.getInstance().createObservable(FeedAdHolder::class.java).observe {
            tryShowVipExpireNoticeIfNeed()
        }
        EventDispatcher.getInstance().createObservable(ActivityCloseEvent::class.java).observe {
            if (it.ignore) {
                return@observe
            }
            // An enabled close event only hides the benefit tab's view (GONE); isTabHidden does
            // not consult it, so a programmatic setSelectTab(2) can still show that page outside
            // young mode.
            val benefitTab = mBinding?.bottomTabLayout?.getTabAt(2)
            benefitTab?.view?.visibility = if (it.enabled) View.GONE else View.VISIBLE
            checkYoungModeIsCanUser()
        }
        EventDispatcher.getInstance().createObservable(AppConfigEvent::class.java).observe {
            checkYoungModeIsCanUser()
        }
    }

    /**
     * Only records the press time; returning false lets the tab layout handle the touch as usual.
     */
    private fun onBottomTabTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastBottomTabTouchTimeMs = SystemClock.uptimeMillis()
        }
        return false
    }

    private fun onTabTouch(v: View, event: MotionEvent): Boolean{
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastBottomTabTouchTimeMs = SystemClock.uptimeMillis()
        }
        return false
    }

    /** 距上次按下底部 Tab 不超过 500ms 时视为用户操作 */
    fun isBottomTabUserOperation(): Boolean {
        // Uptime is used so wall-clock changes cannot affect the window; e.g. a press at 10_000 ms
        // checked at 10_300 ms gives 300, true; before any press the base is 0, so the diff is the
        // full uptime and usually false.
        val diff = SystemClock.uptimeMillis() - lastBottomTabTouchTimeMs
        return diff in 0..500L
    }

    private fun checkYoungModeIsCanUser() {
        if (App.youngModeOn && !App.youngPasswordChecked) {
            // Server time in seconds is turned into milliseconds and read as an hour of day in the
            // device's default time zone.
            val backgroundTime  = App.serverTimeSec * 1000
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = backgroundTime
            // 判断是否是在夜间时间段内
            val startExecuteTime: Int = calendar.get(Calendar.HOUR_OF_DAY)
            // 判断是否超出当天最大使用时间
            val totalUsedTime: Int = App.youngModeUsedSeconds
            // Blocked from 22:00 through 05:59, or once 3600 used seconds are reached; e.g. 23:10
            // gives hour 23 and blocks, and 14:00 with 3599 seconds used does not.
            if (startExecuteTime >= 22 || startExecuteTime < 6 || totalUsedTime >= 60 * 60) {
                // 跳转到禁止使用提示页
                startActivity(YoungNoticeActivity::class.java)
                return
            }
        }
    }

    /**
     * 尝试展示 VIP 到期提醒弹窗。
     *
     * @return true 表示已展示、正在展示或当前页面被拦截；false 表示未满足展示条件
     */
    fun tryShowVipExpireNoticeIfNeed(): Boolean {
        // A blocked page is reported as handled (true), the same as a shown dialog, so callers
        // cannot tell the two cases apart.
        if (PageLoader.isPageBlocked(this)) return true
        if (!AppContextHolder.checkLogin(this, false)) return false
        val user = PreferenceStore.getUser() ?: return false
        if (!AppContextHolder.isVip(user)) return false
        val vipExpireNoticeDialog = this.vipExpireNoticeDialog
        if (vipExpireNoticeDialog != null && vipExpireNoticeDialog.isShowing) return true
        // 解析不出天数时按最大值处理，负数按 0 处理
        val daysLeft = user.vip_days.let {
            if (it != null) {
                it.trim().toIntOrNull() ?: Int.MAX_VALUE
        } else {
            Int.MAX_VALUE
        }} .coerceAtLeast(0)
        // A new dialog replaces the stored reference; an older dialog that is no longer showing is
        // dropped.
        this.vipExpireNoticeDialog = VipExpireNoticeDialog(this, daysLeft).also {
            it.show()
        }
        return true
    }

    /**
     * 处理底部 Tab 的双击：仅首页（position=0）响应，
     * 带节流地把首页列表从第 1 页重新拉取并显示刷新状态。
     */
    fun handleBottomTabDoubleClick(position: Int) {
        if (position == 0) {
            // The home fragment is looked up by its tag rather than taken from fragmentList, so it
            // is the instance the fragment manager actually holds.
            val discoveryFragment = supportFragmentManager.findFragmentByTag("fragment0") as? DiscoveryFragment
            if (discoveryFragment != null && !discoveryFragment.wasShown) {
                val nowMs = SystemClock.uptimeMillis()
                // Two throttles on different clocks: within 1000 ms of the fragment's last load
                // (uptime) a toast is shown; within 800 ms of the previous double-click (wall
                // clock) the call returns silently. E.g. a load at 5000 ms and a double-click at
                // 5600 ms uptime gives 600 < 1000, so only the toast.
                if (discoveryFragment.lastLoadMs > 0 && nowMs - discoveryFragment.lastLoadMs < 1000) {
                    showErrorToast("操作频繁，请稍后再试！")
                    return
                }
                val now = System.currentTimeMillis()
                if (discoveryFragment.lastShownMs > 0 && now - discoveryFragment.lastShownMs < 800) return
                discoveryFragment.lastShownMs = now
                // Paging restarts at page 1 and the refresh spinner is turned on before the
                // reload, so the list shows as refreshing until the fragment clears it.
                discoveryFragment.startPage = 1
                discoveryFragment.pageSize = 1
                discoveryFragment.binding?.refreshLayout?.isRefreshing = true
                discoveryFragment.loadRecommendVideos(discoveryFragment.startPage, 1, 1)
            }
        }
    }

    /**
     * fromUserAction false means code asked for the switch, so the tab widget is selected here
     * under suppressBottomTabCallback; true means the user already selected the tab and only the
     * page switch is left to do.
     */
    fun setSelectTabInternal(position: Int, fromUserAction: Boolean) {
        // A hidden tab (the benefit tab while App.youngModeOn) is refused, and the previously
        // shown tab is highlighted again.
        if (isTabHidden(position)) {
            selectTab(proPosition)
            return
        }
        val targetPosition = position
        if (!fromUserAction) {
            mBinding?.bottomTabLayout?.getTabAt(targetPosition)?.let { tab ->
                if (!tab.isSelected) {
                    // TabLayout runs its selection listeners inside select(), so the flag is true
                    // exactly during those callbacks and false afterwards.
                    suppressBottomTabCallback = true
                    tab.select()
                    suppressBottomTabCallback = false
                }
            }
        }
        // While App.youngModeOn, the mine tab opens YoungModelActivity instead. After 500 ms
        // the previous tab's highlight is restored; proPosition and the visible fragment stay
        // unchanged.
        if (App.youngModeOn && targetPosition == 3) {
            startActivity(Intent(this, YoungModelActivity::class.java).apply { putExtra("type", 1) })
            Handler(Looper.getMainLooper()).postDelayed({
                selectTab(proPosition)
            }, 500)
            return
        }
        // Order: show the fragment, restyle the bar, record proPosition, then apply any pending
        // home top tab; the top tab is applied only on the home tab, after that fragment is
        // visible.
        showFragment(targetPosition)
        selectTab(targetPosition)
        proPosition = targetPosition
        if (targetPosition == 0) {
            applyHomeTopTabAndClear()
        }
    }

    /**
     * "shudan" switches the discovery fragment to BOOK_LIST unless it is already there, and
     * "tuijian" forces the recommend tab; the pending value is dropped even when the fragment is
     * not found.
     */
    private fun applyHomeTopTabAndClear() {
        val home = pendingHomeTopTab?.lowercase(Locale.ROOT).orEmpty()
        val fragment = supportFragmentManager.findFragmentByTag("fragment0") as? DiscoveryFragment
        Log.e("GDHS_PUSH", "MainActivity applyHomeTopTab tab=$home home=${fragment != null} isAdded=${fragment?.isAdded == true} hasView=${fragment?.view != null}")
        when (home) {
            "shudan" -> if (fragment != null) {
                AppLog.logDebug("MainFragment forceSelectBookList currentTopTab=${fragment.currentTab} hasBinding=${fragment.binding != null}")
                if (fragment.currentTab != ListKind.BOOK_LIST) {
                    fragment.switchTopTab(ListKind.BOOK_LIST)
                }
            }
            "tuijian" -> fragment?.forceSelectRecommend()
            else -> if (home.isNotEmpty()) fragment?.forceSelectRecommend()
        }
        // Cleared after use so later returns to home do not force the top tab again. Any other
        // non-empty value selects recommend; an empty value leaves the top tab as it is.
        pendingHomeTopTab = null
    }

    /**
     * With the switch_mine_build_together_tab preference off (the default), index 3 becomes 2; any
     * other value, including out-of-range ones, is returned unchanged.
     */
    private fun normalizeMineTabIndex(index: Int): Int {
        val showTab = PreferenceStore.getBooleanOr(
            "switch_mine_build_together_tab",
            false
        )
        return if (!showTab && index == 3) {
            2
        } else {
            index
        }
    }

    private fun normalizeTabIndex(index: Int): Int {
        // A hidden tab index falls back to the home tab, e.g. 2 → 0 while App.youngModeOn.
        return if (isTabHidden(index)) {
            0
        } else {
            index
        }
    }

    override fun initData() {
        // Stored in the shared CommonUtils object, so code outside this activity can reach the
        // audio manager and focus listener after initData.
        CommonUtils.audioManager =
            getSystemService(Context.AUDIO_SERVICE) as AudioManager //初始化一个AudioManager
        CommonUtils.audioFocusHelper = AudioFocusListener()

        // Starts the play-progress recorder: its first use subscribes it to the players' progress
        // events (nothing is pending yet at launch).
        RecordProgressLocal.cancelPendingFlush()
        // 检查本地是否有没上报的阅读记录
        val list = PreferenceStore.getRecordProgressList()
        // A null or empty cached list skips the whole replay.
        if (!list.isNullOrEmpty()) {
            // The cached list is sent as a JSON array built with Gson, alongside a summary JSON
            // built from the same list.
            val recordProgressArray = Gson()
                .toJson(list, ObjectListTypeToken().type)
            val msg: JSONObject = RecordProgressLocal.buildSummaryJson("cacheReplay", "appLaunchReplay", list)
            AppLog.logInfo("RecordProgressLocal reportFromCache size=${list.size}")

            // A failure in the log upload is swallowed so it cannot stop the progress replay
            // below.
            try {
                CommonApi.sendRecordLog(
                    WebRepository.api,
                    "RecordProgress", "本地打点汇总补偿上报",
                    "INFO", "/api/v1/Chapter/RecordProgress", msg
                )
            } catch (_: Exception) {}
            ApiRequests.recordReadProgress(recordProgressArray, "cacheReplay", msg)
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission check runs first, then popups are dispatched for the tab that is actually
        // shown, so a young-mode detour does not change which page's queue runs.
        requestNotificationPermissionIfNeeded()
        hasResumedOnce = true
        // 每次 resume 按当前 Tab 触发对应页面的弹窗队列
        dispatchPagePopupsByTab(proPosition, true)
    }

    override fun onBackPressed() {
        // E.g. a press at 10_000 ms shows the toast and stores 10_000; a second press at 11_500 ms
        // is 1500 < 2000 and exits; one at 12_500 ms instead shows the toast again and restarts
        // the window.
        if (System.currentTimeMillis() - lastTime < EXIT_TIME) {
            super.onBackPressed()
        } else {
            showErrorToast("再按一次退出")
            lastTime = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 处理系统恢复
        savedInstanceState?.putParcelable("android:support:fragments", null)
        val dataString = intent?.dataString.orEmpty()
        val bundleDump = BundleDumpKt.dump(intent?.extras)
        if (dataString.isNotBlank() || bundleDump.isNotBlank()) {
            Log.e("GDHS_PUSH", "MainActivityIntent(onCreate) data=$dataString extras=$bundleDump")
        }
        PushHelper.parsePushIntent(intent)?.let {
            Log.e("GDHS_PUSH", "PushClick(main_onCreate) ${PushClickParams.toJson(it)}")
        }
        // tabIndex and pendingHomeTopTab are filled before super.onCreate, ready for initView,
        // which reads both.
        tabIndex = normalizeTabIndex(intent?.getIntExtra("tab_index", 0) ?: 0)
        pendingHomeTopTab = intent?.getStringExtra("home_top_tab")?.lowercase(Locale.ROOT)
        if (!pendingHomeTopTab.isNullOrBlank()) {
            val home = pendingHomeTopTab.orEmpty()
            Log.e("GDHS_PUSH", "MainActivity pendingHomeTopTab(onCreate)=$home")
        }
        // Debug logging is switched on for every launch of this activity.
        App.debugLogging = true
        super.onCreate(savedInstanceState)
        val user = PreferenceStore.getUser()
        // showRedDot does nothing until the tab layout exists with all four tabs.
        if (user != null) {
            showRedDot(user.is_message_read == 1)
        }
    }

    /**
     * The new intent is used directly as passed; getIntent() is not replaced here, so code reading
     * getIntent() still sees the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val dataString = intent?.dataString.orEmpty()
        val bundleDump = BundleDumpKt.dump(intent?.extras)
        if (dataString.isNotBlank() || bundleDump.isNotBlank()) {
            Log.e("GDHS_PUSH", "MainActivityIntent(onNewIntent) data=$dataString extras=$bundleDump")
        }
        PushHelper.parsePushIntent(intent)?.let {
            Log.e("GDHS_PUSH", "PushClick(main_onNewIntent) ${PushClickParams.toJson(it)}")
        }
        tabIndex = normalizeTabIndex(intent?.getIntExtra("tab_index", 0) ?: 0)
        pendingHomeTopTab = intent?.getStringExtra("home_top_tab")?.lowercase(Locale.ROOT)
        if (!pendingHomeTopTab.isNullOrBlank()) {
            val home = pendingHomeTopTab.orEmpty()
            Log.e("GDHS_PUSH", "MainActivity pendingHomeTopTab(onNewIntent)=$home")
        }
        // Re-selecting the tab applies a new home_top_tab straight away when tabIndex is 0,
        // because the discovery fragment already exists and its arguments are not updated again.
        setSelectTab(tabIndex)
        handleSchemeJump(intent)
    }

    /**
     * 处理外部跳转参数：我的页子 Tab、收藏分类、书库标签。
     * 收藏分类先写入本地，事件在下一帧再发出。
     */
    private fun handleSchemeJump(intent: Intent?) {
        intent ?: return
        val hasMineTab = intent.hasExtra("mine_tab_index")
        val hasCollectionTag = intent.hasExtra("collection_tag")
        val hasBookStackJump = intent.hasExtra("bookstack_tag_id") ||
                intent.hasExtra("bookstack_tag_type") ||
                intent.hasExtra("bookstack_title_p")
        // Nothing happens unless at least one of the three kinds of jump extra is present.
        if (!hasMineTab && !hasCollectionTag && !hasBookStackJump) return
        val mineTabIndex = normalizeMineTabIndex(intent.getIntExtra("mine_tab_index", 0))
        // collection_tag 2 gives mode 2; any other value, or no extra, gives 1.
        val modeIndex = if (intent.getIntExtra("collection_tag", 1) == 2) 2 else 1
        val bookId = intent.getIntExtra("bookstack_tag_id", 0)
        val normalizedTagType = intent.getIntExtra("bookstack_tag_type", 0)
        val titleP = intent.getStringExtra("bookstack_title_p")?.lowercase(Locale.ROOT).orEmpty()
        // A valid bookstack_tag_type (1, 2 or 3) wins; otherwise the lowercased title decides,
        // e.g. tag type 0 with "VIDEO_TAB" gives 1, and no usable value gives 3.
        val tagType = when {
            normalizedTagType == 1 || normalizedTagType == 2 || normalizedTagType == 3 -> normalizedTagType
            titleP == "video_tab" -> 1
            titleP == "audio_tab" -> 2
            else -> 3
        }
        if (hasCollectionTag) {
            // The collection mode is written to preferences at once, so it is already stored when
            // the posted event is handled.
            PreferenceStore.putInt("pending_collection_tag", modeIndex)
        }
        // 延到下一帧再分发事件
        window?.decorView?.post {
            if (hasMineTab) {
                EventDispatcher.getInstance().submit(
                    LoginStateEvent(mineTabIndex)
                )
            }
            if (hasCollectionTag) {
                EventDispatcher.getInstance().submit(ModeEvent().apply { mode = modeIndex })
            }
            // A book-stack jump is sent only with a positive tag id; the type or title alone sends
            // nothing.
            if (hasBookStackJump && bookId > 0) {
                EventDispatcher.getInstance().submit(
                    BookSelectEvent(bookId, tagType)
                )
            }
        }
    }

    /**
     * Every added fragment is removed in one transaction; a failure is printed and swallowed so
     * setup continues.
     */
    private fun resetAllFragment() {
        try {
            val fragments = supportFragmentManager.fragments
            val ft = supportFragmentManager.beginTransaction()
            if (fragments.size > 0) {
                for (i in fragments.indices) {
                    val fragment = fragments[i] ?: continue
                    if (fragment.isAdded) {
                        ft.remove(fragment)
                    }
                }
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSelectTab(position: Int) {
        setSelectTabInternal(position, false)
    }

    /**
     * Only restyles the bar and tabs; it neither shows fragments nor changes proPosition. Home
     * uses the dark bar (no divider, color av); any other tab uses the light bar with the divider.
     */
    private fun selectTab(position: Int) {
        val tabLayout = mBinding?.bottomTabLayout ?: return
        if (position == 0) {
            setFullWindow(true, false)
            mBinding?.lineView?.visibility = View.GONE
            tabLayout.setBackgroundColor(resources.getColor(R.color.av))
        } else {
            setFullWindow(true, true)
            mBinding?.lineView?.visibility = View.VISIBLE
            tabLayout.setBackgroundColor(resources.getColor(R.color.se))
        }
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val customView = tab?.customView
            val ivIconId = when (i) {
                0 -> R.id.homeTabIcon
                1 -> R.id.bookStackTabIcon
                2 -> R.id.benefitTabIcon
                else -> R.id.mineTabIcon
            }
            val ivTxxId = when (i) {
                0 -> R.id.homeTabTxt
                1 -> R.id.bookStackTabTxt
                2 -> R.id.benefitTabTxt
                else -> R.id.mineTabTxt
            }
            // Every tab must have a custom view holding these ids, otherwise the !! below throws.
            val ivIcon = customView?.findViewById<ImageView>(ivIconId)
            val ivTxt = customView?.findViewById<TextView>(ivTxxId)
            if (i == position){
                ivIcon!!.setImageResource(TabIcons.selectedIcons[i])
                ivIcon.clearColorFilter()
                when(position) {
                    0 -> ivTxt!!.setTextColor(resources.getColor(R.color.b4))
                    1, 2, 3 -> ivTxt!!.setTextColor(resources.getColor(R.color.au))
                    else -> {ivTxt!!.setTextColor(resources.getColor(R.color.bf))}
                }
            } else {
                ivIcon!!.setImageResource(TabIcons.normalIcons[i])
                // On the home tab unselected icons and labels are tinted b0 to suit the dark bar;
                // on other tabs the tint is cleared and labels use b3.
                if (position == 0) {
                    ivIcon.setColorFilter(resources.getColor(R.color.b0))
                    ivTxt!!.setTextColor(resources.getColor(R.color.b0))
                } else {
                    ivIcon.clearColorFilter()
                    ivTxt!!.setTextColor(resources.getColor(R.color.b3))
                }
            }
        }
    }

    /**
     * Only the benefit tab (position 2), and only while App.youngModeOn.
     */
    fun isTabHidden(position: Int): Boolean {
        return position == 2 && App.youngModeOn
    }

    /** 首页时切换底部栏的浅色/深色样式 */
    fun setHomeBottomBarLightMode(isLightMode: Boolean) {
        // Ignored unless the home tab is shown, so other tabs keep the styling selectTab gave
        // them.
        if (proPosition != 0) return

        val tabLayout = mBinding?.bottomTabLayout ?: return
        val lineView = mBinding?.lineView
        // Light mode uses the same bar style as the non-home tabs; dark mode uses the home style
        // from selectTab.
        if (isLightMode) {
            setFullWindow(true, true)
            lineView?.visibility = View.VISIBLE
            tabLayout.setBackgroundColor(resources.getColor(R.color.se))
        } else {
            setFullWindow(true, false)
            lineView?.visibility = View.GONE
            tabLayout.setBackgroundColor(resources.getColor(R.color.av))
        }

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val customView = tab?.customView ?: continue
            val ivIconId = when (i) {
                0 -> R.id.homeTabIcon
                1 -> R.id.bookStackTabIcon
                2 -> R.id.benefitTabIcon
                else -> R.id.mineTabIcon
            }
            val ivTxxId = when (i) {
                0 -> R.id.homeTabTxt
                1 -> R.id.bookStackTabTxt
                2 -> R.id.benefitTabTxt
                else -> R.id.mineTabTxt
            }
            // Unlike selectTab, tabs or icons that are missing are skipped rather than asserted.
            val ivIcon = customView.findViewById<ImageView>(ivIconId) ?: continue
            val ivTxt = customView.findViewById<TextView>(ivTxxId)
            // Tab 0 stays marked as selected in both modes; light mode swaps in R.mipmap.ei for
            // its icon and the au label color.
            if (i == 0) {
                if (isLightMode) {
                    ivIcon.setImageResource(R.mipmap.ei)
                } else {
                    ivIcon.setImageResource(TabIcons.selectedIcons[i])
                }
                ivIcon.clearColorFilter()
                ivTxt.setTextColor(resources.getColor(if (isLightMode) R.color.au else R.color.b4))
            } else {
                ivIcon.setImageResource(TabIcons.normalIcons[i])
                if (isLightMode) {
                    ivIcon.clearColorFilter()
                    ivTxt.setTextColor(resources.getColor(R.color.b3))
                } else {
                    ivIcon.setColorFilter(resources.getColor(R.color.b0))
                    ivTxt.setTextColor(resources.getColor(R.color.b0))
                }
            }
        }
    }

    fun showRedDot(show: Boolean) {
        val tabLayout = mBinding?.bottomTabLayout ?: return
        // The red dot lives on the mine tab (index 3), so fewer than four tabs means there is
        // nothing to update.
        if (tabLayout.tabCount < 4) return
        val tab = tabLayout.getTabAt(3)
        val customView = tab?.customView
        val dotView = customView?.findViewById<ImageView>(R.id.mineTabDotUnread)
        dotView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showFragment(position: Int) {
        // One transaction per fragment, each committed allowing state loss; a position outside the
        // list hides every fragment.
        fragmentList?.forEachIndexed { index, fragment ->
            if (index == position) {
                supportFragmentManager.beginTransaction().show(fragment)
                    .commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().hide(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun requestNotificationPermissionIfNeeded() {
        // The prompt needs Android 13+, an is_agree flag, a pending request and no earlier ask; a
        // pending request that was already asked is simply cleared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (!PreferenceStore.getBoolean("is_agree")) return
        if (!PreferenceStore.getBooleanOr("pending_notification_permission", false)) return
        if (PreferenceStore.getBooleanOr("asked_notification_permission", false)) {
            PreferenceStore.putBoolean("pending_notification_permission", false)
            return
        }
        // Stops a second launch while the first request's result has not yet arrived.
        if (requestingNotificationPermission) return

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // When already granted, the same bookkeeping as the result callback is done and push
            // SDKs start without prompting.
            PreferenceStore.putBoolean("asked_notification_permission", true)
            PreferenceStore.putBoolean("pending_notification_permission", false)
            SdkInitializer.initPushSdks(application)
            return
        }

        requestingNotificationPermission = true
        // The launch is posted to the decor view so it runs after the current resume work.
        window?.decorView?.post {
            requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * 根据 Tab 位置确定页面标识并记为当前页面；dispatchNow 为 true 时为该页面注册弹窗队列。
     * - 0 → home_tab
     * - 1 → book_stack_tab_rec
     * - 2 → benefit_tab（不分发弹窗）
     * - 其它 → mine_tab
     */
    fun dispatchPagePopupsByTab(position: Int, dispatchNow: Boolean) {
        val pageKey = when (position) {
            0 -> "home_tab"
            1 -> "book_stack_tab_rec"
            2 -> "benefit_tab"
            else -> "mine_tab"
        }
        // The current page key is recorded even when dispatchNow is false, so later popup logic
        // sees the page the user is on.
        PopupDispatcher.currentPageKey = pageKey
        if (!dispatchNow) return
        if (pageKey == "benefit_tab") return
        if (PageLoader.isPageBlocked(this)) return
        // The page is reset and its token captured; eligibleCheck fails once the activity is
        // finishing or a later reset has changed the token, so work queued for an earlier visit is
        // dropped.
        PopupDispatcher.resetPage(pageKey)
        val token = PopupDispatcher.pages[pageKey]?.token ?: return
        val eligibleCheck: () -> Boolean = {
            !isFinishing && PopupDispatcher.pages[pageKey]?.token == token
        }

        // A ready strategy result is passed straight through as forceUpdate, and popups are queued
        // at once.
        val strategyResult = PageLoader.pageReady()
        if (strategyResult != null) {
            enqueueEligible(eligibleCheck, pageKey, this, strategyResult)
            return
        }
        // 策略尚未就绪：650ms 看门狗与加载回调先到者入队，只入队一次
        val finished = Ref.BooleanRef()
        // The watchdog runnable and the load callback share the same finished flag and eligibility
        // check, so whichever runs first wins.
        val check = PopupEligibilityCheck(pageKey, token, this)
        mBinding?.root?.postDelayed(DispatchRunnable(finished, check, pageKey, this), 650L)
        PageLoader.load(this@MainActivity, check, UpdatePopupCallback(finished, check, pageKey, this))
    }

    companion object {
        /** The popup watchdog's run: only the first of the watchdog and the load callback enqueues. */
        fun completePopupDispatch(finished: Ref.BooleanRef, isEligible: () -> Boolean, pageKey: String, activity: MainActivity) {
            // The first call sets the flag and enqueues with forceUpdate false; any later call
            // returns at once.
            if (finished.element) return
            finished.element = true
            enqueueEligible(isEligible, pageKey, activity, false)
        }

        fun enqueueEligible(
            isEligible: () -> Boolean,
            pageKey: String,
            activity: MainActivity,
            forceUpdate: Boolean
        ) {
            // Nothing is queued for a stale page token or a finishing activity.
            if (!isEligible()) return
            if (pageKey == "home_tab") {
                // The user-info popup is queued only for the home page and a logged-in user.
                if (AppContextHolder.checkLogin(activity, false)) {
                    PopupDispatcher.enqueue(pageKey, "user_info_window", 400, PageLoader.userInfoWindowRunner(pageKey, activity))
                }
            }
            if (forceUpdate) {
                PopupDispatcher.enqueue(pageKey, "upgrade", 100, PageLoader.upgradeDialogRunner(pageKey, activity))
            }
            // 首页：新设备红包、待打开红包两个通道，只读本地数据
            if (pageKey == "home_tab") {
                val home = activity.supportFragmentManager.findFragmentByTag("fragment0") as? DiscoveryFragment
                // Red-packet popups need the home fragment to be added, visible and attached to an
                // activity.
                if (home != null && home.isAdded && !home.isHidden) {
                    val hActivity = home.activity
                    if (hActivity != null) {
                        // 未登录且从未展示过时注册新设备红包弹窗
                        val loggedOut = PreferenceStore.getStringValue("remember_token").isEmpty()
                        if (App.debugEnabled && loggedOut && !PreferenceStore.getBooleanOr("has_shown_new_device_red_pkg", false)) {
                            PopupDispatcher.enqueueHomeRed("new_device_red_pkg", PageLoader.newDeviceRedPkgRunner(hActivity))
                        }
                    }
                    val redPkgActivity = home.activity
                    if (redPkgActivity != null) {
                        val isLogin = home.checkLogin(false)
                        var taskData: TaskData? = null
                        if (isLogin) {
                            val pendingRedPkgKey = home.redPkgKey
                            if (pendingRedPkgKey != null) {
                                val json = PreferenceStore.getStringValue(pendingRedPkgKey).trim()
                                if (json.isNotEmpty()) {
                                    // A failed parse yields null, so nothing is queued and the
                                    // stored entry is kept.
                                    taskData = runCatching { JsonUtils.parse(TaskData::class.java, json) }.getOrNull()
                                }
                            }
                        }
                        if (taskData != null) {
                            val taskId = taskData.task_id?.trim().orEmpty()
                            // E.g. task_id " 0 " trims to "0" and is treated as invalid, as is a
                            // money value of 0 or less; the stored entry is then removed instead
                            // of shown.
                            if (taskId.isEmpty() || taskId == "0" || taskData.red_pkg_money <= 0) {
                                // 无效任务：清除本地缓存
                                home.redPkgKey?.let { PreferenceStore.removeKey(it) }
                            } else if (!redPkgActivity.isFinishing) {
                                PopupDispatcher.enqueueHomeRed("pending_open_red_pkg", PageLoader.pendingOpenRedPkgRunner(redPkgActivity, taskData, home))
                            }
                        }
                    }
                }
            }
            if (pageKey == "home_tab" || pageKey == "mine_tab") {
                val curUser = PreferenceStore.getUser()
                // The VIP expiry popup is queued for home and mine only, and only for a logged-in
                // VIP.
                if (AppContextHolder.checkLogin(activity, false) && AppContextHolder.isVip(curUser)) {
                    PopupDispatcher.enqueue(pageKey, "vip_expire", 90, PageLoader.vipExpireDialogRunner(pageKey, activity))
                }
            }
            activity.let {
                if (pageKey == "home_tab") {
                    // A refused strong popup leaves the let block only; unlocking the page below
                    // still runs.
                    if (!PopupManager.canShowPopup(it, "home_tab")) {
                        return@let
                    }
                    PopupDispatcher.enqueueStrong(it, pageKey, "discoveryPage", "home_tab", pageKey, null)
                } else if (pageKey == "book_stack_tab_rec") {
                    if (!PopupManager.canShowPopup(it, "book_stack_tab_rec")) {
                        return@let
                    }
                    PopupDispatcher.enqueueStrong(it, pageKey, "bookStackPage", "book_stack_tab_rec", pageKey, null)
                }
            }
            // 解除锁定，并在主线程安排一次队列处理
            PopupDispatcher.pages[pageKey]?.let { gState ->
                gState.otherLocked = false
                // The flag is set here and not cleared in this class, so repeated enqueues while
                // it stays true post only one queue run.
                if (!gState.processScheduled) {
                    gState.processScheduled = true
                    PopupDispatcher.mainHandler.post { PopupDispatcher.processQueue(gState, pageKey) }
                }
            }
        }

        /** The young-mode detour's delayed run: puts the highlight back on the current tab. */
        @JvmStatic
        fun onFirstVisibleItem(activity: MainActivity) {
            // Restores only the highlight; fragments and proPosition are not touched.
            activity.selectTab(activity.proPosition)
        }

        /** The posted notification-permission request. */
        @JvmStatic
        fun onInitViewTask(activity: MainActivity) {
            activity.requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        /**
         * Forwards to onBottomTabTouch, which records the press time and returns false.
         */
        @JvmStatic
        fun onInitViewTouch(activity: MainActivity, v: View, event: MotionEvent): Boolean =
            activity.onBottomTabTouch(v, event)

        /**
         * Forwards to onTabTouch, which records the press time and returns false.
         */
        @JvmStatic
        fun onFloatingWindowTouch(activity: MainActivity, v: View, event: MotionEvent): Boolean =
            activity.onTabTouch(v, event)
    }
}
