/*
 * Runs a benefit page that fetches several benefit blocks, shows them, and routes task-card clicks
 * to navigation, popups or reward requests. initViews fires the data requests through the view
 * model and ApiClient, and initData attaches LiveData observers, event-bus subscriptions and
 * balance click listeners. Entering the tab (onResume or onHiddenChanged to tryEnterTab) registers
 * "benefit_tab" with PopupDispatcher, and enqueuePopups then queues the upgrade and check-in
 * popups once per visit. When a task ID arrives through arguments or the BenefitActivity intent,
 * refreshEntry arms an auto-scroll that scheduleAutoScroll and tryAutoScroll poll on the main
 * handler until data and layout settle or 5 seconds pass, then scroll to the card once.
 */
package com.cylatia.gongduhaoshu.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.view.children
import app.benefit.ActionLambda
import app.ad.AdLoadingDialog
import api.ActionCallback
import app.viewmodel.BaseFragment
import app.ui.listener.BenefitClickListener
import app.ui.listener.BenefitDataHandler
import app.ui.listener.BenefitEventListener
import app.ui.listener.BenefitFragmentInflater
import app.ui.listener.BenefitPageLoader
import app.ui.listener.BenefitScrollListener
import app.ui.listener.BenefitVisibilityCheck
import app.ui.listener.CheckInListLoader
import app.ui.listener.DailyModuleCallback
import app.ui.listener.TaskItemSortStatusFormatter
import app.binding.HomeBenefitBinding
import benefit.BenefitCallback
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.bean.ActivityBlockListDataBean
import com.cylatia.gongduhaoshu.bean.BannerListBean
import com.cylatia.gongduhaoshu.bean.DailyBenefitDataBean
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.TaskListItemBean
import app.config.url.AppContextHolder
import app.dialog.CaptchaDialog
import app.dialog.CheckinDialog
import app.ui.AdFinishEvent
import app.ui.AdProcessEvent
import app.ui.AdIncomeEvent
import app.ui.AppUtils
import common.PlayDurationEvent
import app.util.SignRefreshEvent
import app.ui.LoginStateEvent
import app.ui.TaskRefreshEvent
import app.ui.ShareEvent
import app.callback4.MultiTouchListener
import app.network2.ApiClient
import app.popup.PageLoader
import app.popup.PopupDispatcher
import app.ad2.CommonApi
import app.callback2.ResponseCallback
import core.EventDispatcher
import app.core.PreferenceStore
import app.core.SnapshotManager
import app.core.AppLog
import app.benefit2.BenefitCallback as BenefitApiCallback
import app.benefit2.BenefitViewModel
import app.benefit2.ReceiveTaskCallback

/**
 * Hosted either as a tab inside MainActivity or inside BenefitActivity, and many branches below
 * check which of the two `context` or `activity` is.
 */
class BenefitFragment : BaseFragment<HomeBenefitBinding, BenefitViewModel>(
    BenefitFragmentInflater.instance,
    BenefitViewModel::class.java
), BenefitCallback {

    /**
     * Readiness flags that tryAutoScroll requires before scrolling, unless the 5 s timeout has
     * passed. refreshEntry clears all four when a new auto-scroll request starts.
     */
    var newUserReady = false
    var bannerReady = false
    var dailyReady = false
    var readBookReady = false
    /**
     * When true and no other ID is set, resolveTaskId falls back to task "4". Both onShow and
     * refreshEntry clear it.
     */
    var legacyMode = false
    /**
     * Second choice in resolveTaskId, used only when intentTaskId is null.
     */
    var fallbackTaskId: String? = null

    /**
     * Set on every hide. onShow uses it with shownOnce so that the very first show, with no
     * earlier hide, does not reload the page a second time.
     */
    var wasHidden = false
    var shownOnce = false
    /**
     * Makes the tab-entry logic run once per visible period. onHiddenChanged clears it on hide so
     * that the next show or resume enters the tab again.
     */
    var resumeHandled = false
    var tabEntered = false
    /**
     * pageVisible, dataReady and guideShown must all be true for enqueuePopups to run before its 2
     * s timer expires, and each hide clears them.
     */
    var pageVisible = false
    var dataReady = false
    var guideShown = false
    var popupShown = false
    /**
     * Wall-clock time set by tryEnterTab. A value of 0 means the tab has not been entered, which
     * disables the timeout path in enqueuePopups.
     */
    var tabEnterTime = 0L
    @JvmField
    var checkinDialog: CheckinDialog? = null
    var scrollStarted = false

    var lastTaskId:String? = null
    var tempTaskId:String? = null
    var refreshPending = false
    /**
     * Task ID stored when a type-15 task sends the user to the mine tab.
     */
    var pendingMineTaskId = ""

    companion object {

        /** 每个任务最后一次缓存的状态 */
        @JvmField
        val taskStatusMap = mutableMapOf<Int, Int>()

        @JvmField
        val PARAMS = LinkedHashMap<String, Any?>()
    }

    /**
     * Same page name that initListeners assigns as analyticsPageName and that enqueuePopups passes
     * to PopupDispatcher.enqueueStrong.
     */
    override fun getTipText(): String = "benefitPage"

    /**
     * Main-thread handler shared by the auto-scroll retries and the delayed enqueuePopups call.
     * scheduleAutoScroll calls removeCallbacksAndMessages(null), which drops every runnable queued
     * here, including a pending enqueuePopups posted by tryEnterTab.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Value from the previous refreshEntry call, compared with the new one to detect a fresh
     * request (false to true).
     */
    var taskRequested = false
    var intentTaskId: String? = null
    var readBookBenefit: ReadBookBenefitDataBean? = null
    var dailyBenefit: DailyBenefitDataBean? = null
    /**
     * Once true, both scheduling and execution of the auto-scroll stop for the rest of the
     * request.
     */
    var userScrolled = false
    /**
     * True only for 500 ms after smoothScrollTo starts, so a programmatic scroll can be told apart
     * from a user scroll.
     */
    var autoScrolling = false
    var scrollPending = false
    var scrollListenerAttached = false
    /**
     * Uptime in ms when the current request started. tryAutoScroll measures its 5000 ms timeout
     * from here, and a value of 0 disables the timeout.
     */
    var autoScrollStartMs = 0L
    var autoScrollDone = false
    var guideReady = true
    /**
     * Content height seen on the previous attempt. -1 means nothing has been measured, so the
     * first non-zero height always forces one more wait.
     */
    var lastContentHeight = -1

    /** 缓存每个任务的 user_status */
    fun cacheTaskStatus(list: ArrayList<TaskListItemBean>) {
        for (bean in list) {
            taskStatusMap[bean.task_action] = bean.user_status
        }
    }

    /**
     * Builds a one-line log string. A null bean gives "null" and an empty item list gives "[]", so
     * the log line never fails on missing data.
     */
    fun describeTask(bean: TaskListItemBean?): String {
        if (bean == null) return "null"
        val items = if (bean.item.isEmpty()) {
            "[]"
        } else {
            bean.item.joinToString(prefix = "[", postfix = "]", transform = TaskItemSortStatusFormatter.instance)
        }
        return "user_status=${bean.user_status},pending=${isPending(bean)},items=$items"
    }

    /** 任务本身或任一子项的状态为 2 时视为待领取 */
    fun isPending(bean: TaskListItemBean): Boolean =
        bean.user_status == 2 || bean.item.any { it.status == 2 }

    fun logAutoScroll(message: String) {
        AppLog.logInfo("BenefitAutoScroll $message")
    }

    /**
     * The first show with no earlier hide only sets shownOnce and returns. Later shows clear the
     * fallback state, then re-read the entry arguments before calling scheduleAutoScroll, so
     * resolveTaskId sees the current intentTaskId. They also refresh the login views and
     * re-request every data block through initViews.
     */
    override fun onShow() {
        if (!shownOnce && !wasHidden) {
            shownOnce = true
            return
        }
        shownOnce = true
        legacyMode = false
        fallbackTaskId = null
        guideReady = true
        lastContentHeight = -1
        refreshEntry()
        updateLoginUi()
        initViews()
        scheduleAutoScroll()
    }


    /**
     * Fires six independent requests with no ordering between them, so the data handlers must
     * accept the blocks arriving in any order.
     */
    override fun initViews() {
        viewModel?.getIncomeData()
        viewModel?.let {
            val map = mapOf("show_position" to 1)
            ApiClient.instance.get(
                url = "/api/v1/Common/GetBannerList",
                params = map,
                clazz = BannerListBean::class.java,
                callback = BenefitApiCallback(it,1)
            )
        }
        viewModel?.getNewUserBenefitData()
        viewModel?.getReadBookBenefitData()

        viewModel?.let {
            ApiClient.instance.get(
                url = "/api/v1/Common/GetActivityBlockList",
                params = LinkedHashMap(),
                clazz = ActivityBlockListDataBean::class.java,
                callback = BenefitApiCallback(it, 0)
            )
        }
        viewModel?.getDailyBenefitData()


    }

    /**
     * Every LiveData observer is tied to this fragment as lifecycle owner, and every bus
     * subscription is added to pendingTasks. Each handler receives this fragment plus a distinct
     * integer, and daily data alone goes through DailyModuleCallback, which also receives the view
     * model.
     */
    override fun initData() {
        viewModel?.let { data ->
            data.incomeData.observe(this, BenefitDataHandler(this@BenefitFragment, 0))
            data.newUserBenefit.observe(this, BenefitDataHandler(this@BenefitFragment, 1))
            data.readBookBenefit.observe(this, BenefitDataHandler(this@BenefitFragment, 2))
            data.dailyBenefit.observe(this, DailyModuleCallback(0, this@BenefitFragment, data)::invoke)
            data.taskResult.observe(this, BenefitDataHandler(this@BenefitFragment, 3))
            data.bannerList.observe(this, BenefitDataHandler(this@BenefitFragment, 4))
            data.activityBlockList.observe(this, BenefitDataHandler(this@BenefitFragment, 5))
        }
        pendingTasks.add(
            EventDispatcher.getInstance().createObservable(SignRefreshEvent::class.java)
                .subscribe(
                    BenefitEventListener(
                        this@BenefitFragment,
                        4
                    ))
        )

        pendingTasks.add(
            EventDispatcher.getInstance().createObservable(ShareEvent::class.java)
                .subscribe(
                    BenefitEventListener(
                        this@BenefitFragment,
                        5
                    ))
        )
        pendingTasks.add(
            EventDispatcher.getInstance().createObservable(AppUtils::class.java)
                .subscribe(
                    BenefitEventListener(
                        this@BenefitFragment,
                        6
                    ))
        )
        pendingTasks.add(
            EventDispatcher.getInstance().createObservable(PlayDurationEvent::class.java)
                .subscribe(
                    BenefitEventListener(
                        this@BenefitFragment,
                        0
                    ))
        )
        pendingTasks.add(
            EventDispatcher.getInstance().createObservable(AdFinishEvent::class.java)
                .subscribe(
                    BenefitEventListener(
                        this@BenefitFragment,
                        1
                    ))
        )
        pendingTasks.add(
            EventDispatcher.getInstance().createObservable(AdProcessEvent::class.java)
                .subscribe(
                    BenefitEventListener(
                        this@BenefitFragment,
                        2
                    ))
        )
        pendingTasks.add(
            EventDispatcher.getInstance().createObservable(AdIncomeEvent::class.java)
                .subscribe(
                    BenefitEventListener(
                        this@BenefitFragment,
                        3
                    ))
        )
        // The four balance views share one listener class, told apart by indices 0 to 3.
        binding?.let { bind ->
            bind.coinNumTv.setOnClickListener( BenefitClickListener(this, 0))
            bind.cashNumTv.setOnClickListener( BenefitClickListener(this, 1))

            bind.cashBalanceTv.setOnClickListener(BenefitClickListener(this, 2))

            bind.coinBalanceTv.setOnClickListener( BenefitClickListener(this, 3))
        }
    }

    /**
     * Re-reads the entry task ID and attaches the body scroll view's touch and scroll listeners.
     * scrollListenerAttached keeps those two listeners from being attached twice when this method
     * runs again.
     */
    override fun initListeners() {
        binding?.let { bind ->
            refreshEntry()
            if (!scrollListenerAttached) {
                bind.bodySv.setOnTouchListener(MultiTouchListener(this,2))
                bind.bodySv.setOnScrollChangeListener(BenefitScrollListener(this ))
                scrollListenerAttached = true
            }
            updateLoginUi()

            // 活动版块
            bind.activityBlockListView.loginChecker = BenefitVisibilityCheck(this,0)
            bind.activityBlockListView.analyticsPageName = "benefitPage"
        }
    }


    /**
     * 任务点击统一处理
     * @param taskType 任务类型
     * @param type 1=DoTask 2=ReceiveBenefit
     * @param taskId 任务 ID
     */
    fun handleTaskAction(taskType: Int, type: Int, taskId: String) {

        // Passing true to checkLogin is the only difference from the silent checks elsewhere. A
        // logged-out click stops here before any branch runs.
        if (!checkLogin(true)) return
        when (taskType) {
            // For these "go do it" types, the page is closed when it is hosted in BenefitActivity;
            // inside MainActivity, tab 0 is selected instead.
            0, 8, 9, 10 -> {
                when(type){
                    1 ->{
                        if(context is BenefitActivity){
                            (context as BenefitActivity).finish()
                        }else{
                            openMainTab(0)
                        }
                    }
                    2 ->{
                        viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                    }
                }
            }
            // Type 1 with action 1 queues a sign-in popup with signType 2 (showSignState uses 1).
            // Any other action only re-requests the daily data.
            1 -> {
                if (type == 1) {
                    enqueueSignTask(2, 0, true)
                } else {
                    viewModel?.getDailyBenefitData()
                }
            }
            2 -> {
                viewModel?.let { vm ->
                    val requesting = vm.pendingTaskIds
                    if (requesting.contains(taskId)) {
                        AppLog.logInfo("getRedPackageMoney: task $taskId is already requesting, ignore click")
                    } else {
                        requesting.add(taskId)
                        ApiClient.instance.get(
                            url = "/api/v1/Task/GetRedPkgMoney",
                            params = LinkedHashMap(),
                            clazz = ResultBean::class.java,
                            callback = ReceiveTaskCallback(vm, taskId, taskType, 0)
                        )
                    }
                }
            }
            3 -> navigateTo(MineIncomeActivity::class.java)
            4 -> when (type) {
                1 ->{
                    // Task "14" needs a bound mobile number. Without one, both actions open the
                    // VIP purchase screen instead of doing or claiming the task.
                    if (taskId == "14" && !PreferenceStore.isBindMobile()) {
                        context?.let { SnapshotManager.openBuyVip(it) }
                    } else {
                        // The refresh event is posted before the page closes or switches tabs.
                        EventDispatcher.getInstance().submit(TaskRefreshEvent(taskId))
                        AppLog.logInfo("ADBTaskTurnConfig postRefreshEventFromBenefit taskId=$taskId")
                        if(context!=null){
                            if(context is BenefitActivity){
                                (context as BenefitActivity).finish()
                            }else{
                                openMainTab(0)
                            }
                        }
                    }
                }
                2 ->{
                    if (taskId == "14" && !PreferenceStore.isBindMobile()) {
                        context?.let { SnapshotManager.openBuyVip(it) }
                    } else {
                        viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                    }
                }
            }
            // Shows the ad dialog whatever the action is, so type 5 never goes through
            // receiveBenefit.
            5 -> {
                AdLoadingDialog.show(requireActivity(), "ad_play_page", taskId, false, null, 24)
            }
            6, 7 -> when (type) {
                1 -> {
                    // The loading dialog opened here is closed by onPause and by
                    // onHiddenChanged(true). The customer-service result comes back through
                    // ResponseCallback with index 18.
                    showLoading("添加中...")
                    CommonApi.getDefaultCustomerService(ResponseCallback(this, 18), "BenefitFragment")
                }
                2 ->{
                    viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                }
            }
            11 -> {
                if (type == 1) {
                    // Inside MainActivity, tab 3 is selected and LoginStateEvent(1) is posted.
                    // From any other host, MainActivity is started with tab 3 and mine sub-tab 1,
                    // and the host is closed only if it is a BenefitActivity.
                    if(context is MainActivity){
                        (context as MainActivity).setSelectTab(3)
                        EventDispatcher.getInstance().submit(LoginStateEvent(1))
                    }else{
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("tab_index", 3) // 我的tab
                        intent.putExtra("mine_tab_index", 1)
                        startActivity(intent)
                        (context as? BenefitActivity)?.finish() // 关闭页面
                    }
                } else {
                    viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                }
            }
            12 -> {
                if (type == 1) {
                    navigateTo(InviteActivity::class.java)
                } else {
                    viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                }
            }
            13 -> {
                if (type == 1) {
                    navigateTo(ProfileActivity::class.java)
                } else {
                    viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                }
            }
            14 -> {
                CaptchaDialog(requireActivity(), taskId).show()
            }
            15 -> {
                if (type == 1) {
                    // Stored before navigating, and App.showMineGuide is raised so the mine tab
                    // can show its guide. Unlike type 11, the branch tests for BenefitActivity
                    // first, so any other host goes through openMainTab.
                    pendingMineTaskId = taskId
                    App.showMineGuide = true
                    if(context is BenefitActivity){
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("tab_index", 3) // 我的tab
                        intent.putExtra("mine_tab_index", 2)
                        startActivity(intent)
                        (context as? BenefitActivity)?.finish() // 关闭页面
                    }else{
                        openMainTab(3)
                        EventDispatcher.getInstance().submit(LoginStateEvent(2))
                    }
                } else {
                    viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                }
            }
            17 -> {
                if (type == 1) {
                    // Sub-tab 3 when the build-together switch is on, otherwise 2. The same value
                    // goes into both the intent extra and LoginStateEvent.
                    val mineTabIndex =
                        if (PreferenceStore.getBooleanOr("switch_mine_build_together_tab", false)) 3 else 2
                    if(context is BenefitActivity){
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("tab_index", 3) // 我的tab
                        intent.putExtra("mine_tab_index", mineTabIndex)
                        startActivity(intent)
                        (context as? BenefitActivity)?.finish() // 关闭页面
                    }else{
                        openMainTab(3)
                        EventDispatcher.getInstance().submit(LoginStateEvent(mineTabIndex))
                    }
                    // Runs after navigation on both host paths.
                    BenefitViewModel.finishTask(taskId)
                } else {
                    viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
                }
            }
            else -> {
                viewModel?.let { BenefitViewModel.receiveBenefit(it,taskType,taskId) }
            }
        }
    }



    /**
     * Hiding resets every per-visit flag so the next show counts as a fresh tab entry. Showing
     * calls enqueuePopups right after entry, but with tabEnterTime just set the 2 s path cannot
     * pass yet. The delayed call posted by tryEnterTab usually does the real work.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLog.logInfo("BenefitFragment onHiddenChanged:$hidden")
        if (hidden) {
            wasHidden = true
            resumeHandled = false
            tabEntered = false
            pageVisible = false
            dataReady = false
            guideShown = false
            popupShown = false
            tabEnterTime = 0L
            // Fragment 被隐藏时关闭 loading 弹窗
            loadingDialog?.dismiss()
        }
        else {
            if (!isHidden && !resumeHandled) {
                resumeHandled = true
                if (tryEnterTab()) {
                    enqueuePopups()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Fragment 进入 PAUSED 状态时也关闭弹窗
        loadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs the same one-shot entry as a show event, so a resume and an unhide in the same
        // visible period enter the tab only once.
        if (!isHidden && !isHidden && !resumeHandled) {
            resumeHandled = true
            if (tryEnterTab()) {
                enqueuePopups()
            }
        }
    }

    /** 尝试记录 tab 进入时间 */
    fun tryEnterTab(): Boolean {
        if (tabEntered) return true
        val ctx = activity ?: return false
        if (isHidden) return false
        if (ctx is MainActivity && !PopupDispatcher.isCurrentPage("benefit_tab")) return false

        PopupDispatcher.setCurrentPageKey("benefit_tab")
        PopupDispatcher.resetPage("benefit_tab")
        tabEntered = true
        tabEnterTime = System.currentTimeMillis()
        handler.postDelayed({ enqueuePopups() }, 2100L)
        return true
    }

    /** 检查队列条件，满足时下发弹窗队列 */
    fun enqueuePopups() {
        if (popupShown) return
        val now = System.currentTimeMillis()
        val queueReady = pageVisible && dataReady && guideShown
        val timeElapsed = tabEnterTime > 0 && (now - tabEnterTime) >= 2000
        if (!queueReady && !timeElapsed) return
        val ctx = activity ?: return
        popupShown = true
        val sc = BenefitVisibilityCheck(this, 2)

        // 入队顺序：升级(P100) > 签到(P300)
        val upgradeResult = PageLoader.pageReady()
        when (upgradeResult) {
            true -> PopupDispatcher.enqueue(
                "benefit_tab",
                "upgrade",
                100,
                BenefitPageLoader(ctx, this, 0)
            )
            null -> PageLoader.load(ctx, sc, ActionCallback(2, ActionLambda(1, sc, ctx, this)))
            else -> {}
        }

        PopupDispatcher.enqueueStrong(ctx, "benefit_tab", "benefitPage",
            "benefit_tab", "benefit_tab", BenefitVisibilityCheck(this, 1))
        // Unlocks the page and posts its processing step once. processScheduled keeps repeat calls
        // from posting duplicate processing runnables.
        PopupDispatcher.pages["benefit_tab"]?.let { page ->
            page.otherLocked = false
            if (!page.processScheduled) {
                page.processScheduled = true
                PopupDispatcher.mainHandler.post(
                    androidx.constraintlayout.motion.widget.DispatchRunnable(17, page, "benefit_tab")
                )
            }
        }
    }


    /** 从参数或 intent 读取待自动滚动的任务 ID */
    fun refreshEntry() {


        val oldRequested = taskRequested
        val newTaskId = arguments?.getString("extra_auto_scroll_read_book_task_id")
            ?: (activity as? BenefitActivity)?.intent?.getStringExtra("extra_auto_scroll_read_book_task_id")

        intentTaskId = newTaskId
        val newRequested = !newTaskId.isNullOrEmpty()
        taskRequested = newRequested

        if (newRequested && !oldRequested) {
            userScrolled = false
            autoScrolling = false
            autoScrollStartMs = SystemClock.uptimeMillis()
            autoScrollDone = false
            newUserReady = false
            bannerReady = false
            dailyReady = false
            readBookReady = false
            guideReady = true
            lastContentHeight = -1
            legacyMode = false
            fallbackTaskId = null
        }

        logAutoScroll(
            "刷新入口 oldRequested=$oldRequested requested=$taskRequested " +
                "intentTaskId=$intentTaskId legacy=$legacyMode fallback=$fallbackTaskId"
        )
    }

    /** 更新登录状态显示 */
    fun updateLoginUi() {
        val bind = binding ?: return

        if(context is BenefitActivity){
            bind.marginTopView.visibility = View.VISIBLE
        }else{
            bind.marginTopView.visibility = View.GONE
        }

        val isLoggedIn = checkLogin(false)

        val loginLayout = bind.loginLl
        val noLoginLayout = bind.noLoginLl

        // 登录切换
        if(isLoggedIn){
            noLoginLayout.visibility = View.GONE
            loginLayout.visibility = View.VISIBLE

        }else{
            noLoginLayout.visibility = View.VISIBLE
            loginLayout.visibility = View.GONE

            bind.goLoginTv.setOnClickListener( BenefitClickListener(this, 4))
        }
    }

    /** 返回当前应自动处理的任务 ID */
    fun resolveTaskId(): String? =
        intentTaskId ?: fallbackTaskId ?: if (legacyMode) "4" else null

    /** 自动滚动的调度入口 */
    fun scheduleAutoScroll() {
        val taskId = resolveTaskId()
        if (taskId.isNullOrEmpty()) {
            logAutoScroll("跳过调度: 没有待自动滚动任务")
            return
        }
        if (userScrolled) {
            logAutoScroll("跳过调度: 用户已手动打断 taskId=$taskId")
            return
        }
        if (autoScrollDone) {
            logAutoScroll("跳过调度: 本次已完成 taskId=$taskId")
            return
        }

        logAutoScroll(
            "开始调度 taskId=$taskId newUser=$newUserReady banner=$bannerReady " +
                "daily=$dailyReady readBook=$readBookReady guide=$guideReady"
        )
        handler.removeCallbacksAndMessages(null)
        handler.post { tryAutoScroll() }
        handler.postDelayed({ tryAutoScroll() }, 200L)
    }

    /** 进入执行前最后一次判定，确保自动滚动不会打断手动操作 */
    fun tryAutoScroll() {
        if (userScrolled) {
            logAutoScroll("终止执行: 用户手动滚动已打断")
            return
        }
        if (autoScrollDone) {
            logAutoScroll("终止执行: 本次自动滚动已完成")
            return
        }

        val taskId = resolveTaskId() ?: return
        if (taskId != "4" && taskId != "14") return
        logAutoScroll(
            "进入执行 taskId=$taskId " +
                "read=${describeTask(readBookBenefit?.task_list?.find { it.task_id == taskId })} " +
                "daily=${describeTask(dailyBenefit?.task_list?.find { it.task_id == taskId })}"
        )
        val dataMissing = when (taskId) {
            "14" -> dailyBenefit == null
            "4" -> readBookBenefit == null
            else -> dailyBenefit == null && readBookBenefit == null
        }
        if (dataMissing) {
            logAutoScroll("继续等待: 目标任务数据尚未落地 taskId=$taskId")
            handler.postDelayed({ tryAutoScroll() }, 120L)
            return
        }
        val targetReadBookPending = readBookBenefit?.task_list?.any {
            it.task_id == taskId && isPending(it)
        } == true
        val targetDailyPending = dailyBenefit?.task_list?.any {
            it.task_id == taskId && isPending(it)
        } == true
        // Once the target has nothing left to claim, the request is marked done, so later
        // schedules skip it.
        if (!targetReadBookPending && !targetDailyPending) {
            autoScrollDone = true
            logAutoScroll("结束执行: 当前任务已无待领取 taskId=$taskId")
            return
        }
        var allReady = newUserReady && bannerReady && dailyReady && guideReady
        // Task "14" lives in the daily module, so it does not wait for read-book readiness.
        if (taskId != "14") {
            allReady = allReady && readBookReady
        }
        val timedOut = autoScrollStartMs > 0L &&
            SystemClock.uptimeMillis() - autoScrollStartMs >= 5000L
        if (!allReady && !timedOut) {
            logAutoScroll("继续等待: 页面未稳定 taskId=$taskId newUser=$newUserReady banner=$bannerReady daily=$dailyReady readBook=$readBookReady guide=$guideReady")
            return
        }

        val bind = binding ?: return
        val target: View? = when (taskId) {
            "14" -> {
                val dailyView = bind.everyDayBenefitView
                // Looks for the recycler child whose tag equals the task ID. After the timeout, a
                // missing card falls back to the whole daily module.
                dailyView.binding.commonBenefitView.recyclerView.children
                    .firstOrNull { it.tag == taskId }
                    ?: if (timedOut) {
                        logAutoScroll("目标任务卡片未挂载，超时降级到日常福利模块 taskId=$taskId")
                        dailyView
                    } else {
                        null
                    }
            }
            "4" -> bind.readBookBenefitView
            else -> null
        }
        if (target == null) {
            logAutoScroll("继续等待: 目标任务卡片未挂载 taskId=$taskId timeout=$timedOut")
            handler.postDelayed({ tryAutoScroll() }, 120L)
            return
        }
        if (!target.isShown) {
            logAutoScroll("继续等待: 目标区域未展示 taskId=$taskId target=${target.javaClass.simpleName}")
            return
        }
        val scrollView = bind.bodySv
        val content = scrollView.getChildAt(0) ?: return

        // 未超时前等待内容高度稳定
        if (autoScrollStartMs <= 0L || SystemClock.uptimeMillis() - autoScrollStartMs < 5000L) {
            val contentHeight = content.height
            if (contentHeight <= 0 || lastContentHeight != contentHeight) {
                if (contentHeight > 0) lastContentHeight = contentHeight
                logAutoScroll("继续等待: 页面高度仍在变化 taskId=$taskId contentHeight=${content.height}")
                handler.postDelayed({ tryAutoScroll() }, 120L)
                return
            }
        }

        var top = 0
        var current: View? = target
        // Adds up each ancestor's top until reaching the scroll content, giving the target's
        // offset inside the scrolled content.
        while (current != null && current != content) {
            top += current.top
            current = current.parent as? View
        }
        // 12dp 上方留白
        val targetY = (top - AppUtils.dpToPx(12f)).coerceAtLeast(0)
        val targetBottom = targetY + target.height
        val visibleTop = scrollView.scrollY
        val visibleBottom = visibleTop + scrollView.height
        // Any overlap with the viewport counts as visible, so a partly shown card is not scrolled
        // to.
        val isVisible = targetBottom >= visibleTop && targetY <= visibleBottom
        // Marked done before scrolling, so the retries above cannot start a second scroll.
        autoScrollDone = true
        logAutoScroll(
            "准备滚动 taskId=$taskId targetTop=$targetY targetBottom=$targetBottom " +
                "visibleTop=$visibleTop visibleBottom=$visibleBottom isVisible=$isVisible timeout=$timedOut"
        )
        if (!isVisible) {
            autoScrolling = true
            scrollView.smoothScrollTo(0, targetY)
            logAutoScroll("已触发 smoothScrollTo taskId=$taskId scrollY=$targetY")
            scrollView.postDelayed({
                autoScrolling = false
            }, 500L)
        } else {
            logAutoScroll("无需滚动: 目标区域已经可见 taskId=$taskId")
        }
    }

    /**
     * Needs the fragment to be shown, the user logged in, a module click and a successful tab
     * entry. The tag depends only on signType, so requests of the same sign type share one tag.
     */
    fun enqueueSignTask(signType: Int, taskId: Int, isModuleClick: Boolean) {
        if (isFragmentHidden || !checkLogin(false) || !isModuleClick) return
        if (!tryEnterTab()) return
        val tag = "benefit_sign_$signType"
        PopupDispatcher.enqueue(
            "benefit_tab",
            tag,
            300,
            CheckInListLoader(this, signType, taskId)
        )
    }


    /**
     * Inside MainActivity it switches tabs in place. Otherwise it starts MainActivity with the tab
     * index, and does nothing when there is no context.
     */
    fun openMainTab(tab: Int) {
        if (activity is MainActivity) {
            (activity as MainActivity).setSelectTab(tab)
        } else {
            val ctx = context ?: return
            Intent(ctx, MainActivity::class.java).apply {
                putExtra("tab_index", tab)
                startActivity(this)
            }
        }
    }

    @JvmField
    var pendingTaskId: String? = null
    @JvmField
    var shareTaskId: String? = null
    @JvmField
    var signLoading = false
    @JvmField
    var isTouching = false
    var scrollReversed = false
    var taskWindowOpened = false
    var newUserTitleNumber: String? = null

    /**
     * True whenever the fragment is not in the resumed state, not just after onPause.
     */
    val isPaused: Boolean
        get() = !isResumed

    /**
     * True only while the fragment is attached, not hidden and not flagged hidden by
     * isFragmentHidden.
     */
    val isActiveTab: Boolean
        get() = isAdded && !isHidden && !isFragmentHidden

    /**
     * Only an unsigned state queues a popup, using signType 1 as a module click. A signed state
     * does nothing.
     */
    fun showSignState(unsigned: Boolean) {
        if (unsigned) enqueueSignTask(1, 0, true)
    }
}
