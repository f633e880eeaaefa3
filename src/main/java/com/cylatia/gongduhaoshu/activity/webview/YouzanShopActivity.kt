/*
 * Hosts a Youzan shop page in a YouzanBrowser that is built at run time inside the bound
 * container, under a title bar with back and close buttons. initView reads the url, the title and
 * the optional tracking extras, builds the browser, reports one page view when tracking is on, and
 * then calls loadYouzanPage. That method checks the X5 web core state. If X5 cannot load, it hands
 * the url to SystemWebViewActivity and closes. Otherwise it loads through MultiResultCallback,
 * using a stored access token or first fetching user info. Back, from the title bar or the key,
 * walks web history before it closes the screen, and tracked clicks go to WebViewTracker.
 */
package com.cylatia.gongduhaoshu.activity.webview

import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.analytics.WebViewTracker
import app.binding.WebContainerBinding
import app.callback4.BackPressedHandler
import app.network2.ApiClient
import app.ad2.MultiResultCallback
import app.ad2.SessionCallback
import app.core.AppStatus
import app.core.PreferenceStore
import app.core.currentProcessName
import app.core.invokeQbSdkIntMethod
import app.core.invokeWebViewIntMethod
import app.core.isX5Loadable
import app.ui.AppUtils
import app.viewmodel.BaseComponent
import app.webview.SystemWebViewLauncher
import app.webview.YouzanShopCallback
import app.webview.YouzanShopInflater
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.youzan.androidsdkx5.YouzanBrowser
import org.json.JSONObject

class YouzanShopActivity : BaseMVVMActivity<WebContainerBinding, BaseComponent>(YouzanShopInflater,
    BaseComponent::class.java) {

    companion object {
        /**
         * initView reads these keys; openSystemFallback writes the same strings literally for
         * SystemWebViewActivity.
         */
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_PAGE_URL = "page_url"
        private const val EXTRA_REPORT_WEBVIEW_EVENT = "report_webview_event"
        private const val EXTRA_ITEM_TYPE = "item_type"
        private const val EXTRA_ITEM_VALUE = "item_value"

        /** The title bar's back button: web history first, as in handleBackAction. */
        @JvmStatic
        fun onBackButtonClick(activity: YouzanShopActivity, view: View) {
            activity.handleBackAction()
        }

        /** The title bar's close button leaves the shop at once. */
        @JvmStatic
        fun onCloseButtonClick(activity: YouzanShopActivity, view: View) {
            activity.finish()
        }
    }

    /**
     * Created by ensureBrowser and destroyed in onDestroy; null before it is created, after a
     * failed creation and after destroy.
     */
    private var youzanBrowser: YouzanBrowser? = null
    private var title = ""
    var url = ""
    var pageUrl = ""
    var itemType: String? = null
    var itemValue: String? = null
    /**
     * Makes sure the page-view report is sent at most once per instance.
     */
    private var hasReportedView = false
    var reportWebViewEvent = false
    var progressBar: ProgressBar? = null
    var hasLoaded = false

    override fun initObserve() {
        mBinding?.titleBinding?.apply {
            backIv.setOnClickListener {
                // The page_back report is sent before the back action, so it is sent even when
                // back then closes the screen.
                if (reportWebViewEvent) {
                    WebViewTracker.reportWebViewClick(
                        pageUrl,
                        "page_back",
                        itemType,
                        itemValue
                    )
                }
                handleBackAction()
            }
        }
        mBinding?.titleBinding?.closeIv?.setOnClickListener {
            if (reportWebViewEvent) {
                WebViewTracker.reportWebViewClick(
                    pageUrl,
                    "page_close",
                    itemType,
                    itemValue
                )
            }
            finish()
        }
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 5))
    }

    override fun initData() {
    }

    override fun initView() {
        url = intent?.getStringExtra(EXTRA_URL).orEmpty()
        title = intent?.getStringExtra(EXTRA_TITLE).orEmpty()
        // page_url falls back to url, so tracking still has a page id when only url is given.
        pageUrl = intent?.getStringExtra(EXTRA_PAGE_URL) ?: url
        reportWebViewEvent = intent?.getBooleanExtra(EXTRA_REPORT_WEBVIEW_EVENT, false) ?: false
        itemType = intent?.getStringExtra(EXTRA_ITEM_TYPE)
        itemValue = intent?.getStringExtra(EXTRA_ITEM_VALUE)
        setupTitleView(title)
        setupCloseButton()
        progressBar = resolveProgressBar()
        // If the container is missing, this returns without loading; if the browser cannot be
        // built, ensureBrowser has already called finish.
        ensureBrowser() ?: return
        if (reportWebViewEvent && !hasReportedView) {
            hasReportedView = true
            WebViewTracker.reportWebViewPage(
                pageUrl,
                itemType,
                itemValue
            )
        }
        loadYouzanPage()
    }

    private fun setupCloseButton() {
        // Makes close visible and raises it and the right container above their siblings, so they
        // draw on top and get touches.
        val titleBinding = mBinding?.titleBinding ?: return
        titleBinding.closeIv.visibility = View.VISIBLE
        titleBinding.closeIv.bringToFront()
        titleBinding.rightContainer.bringToFront()
    }

    private fun setupTitleView(title: String) {
        val titleBinding = mBinding?.titleBinding ?: return
        titleBinding.titleTv.text = title
        titleBinding.titleTv.maxLines = 1
        titleBinding.titleTv.isSingleLine = true
        titleBinding.titleTv.includeFontPadding = false
        // Titles over 10 characters scroll. An 11-character title gets MARQUEE with endless repeat
        // (-1), while a 10-character one is cut with an ellipsis and repeat 0.
        val useMarquee = title.length > 10
        titleBinding.titleTv.gravity = Gravity.CENTER
        titleBinding.titleTv.ellipsize = if (useMarquee) {
            TextUtils.TruncateAt.MARQUEE
        } else {
            TextUtils.TruncateAt.END
        }
        titleBinding.titleTv.marqueeRepeatLimit = if (useMarquee) -1 else 0
        // A marquee only runs on a selected, focusable view that scrolls horizontally, so these
        // four settings all follow useMarquee.
        titleBinding.titleTv.isFocusable = useMarquee
        titleBinding.titleTv.isFocusableInTouchMode = useMarquee
        titleBinding.titleTv.isSelected = useMarquee
        titleBinding.titleTv.setHorizontallyScrolling(useMarquee)
    }

    private fun resolveProgressBar(): ProgressBar? {
        // Looks up the id by name at run time. A result of 0 means the package has no such id, so
        // there is no progress bar and later visibility calls are skipped.
        val progressBarId = resources.getIdentifier("progressBar", "id", packageName)
        if (progressBarId == 0) return null
        return findViewById(progressBarId)
    }

    private fun ensureBrowser(): YouzanBrowser? {
        // Returns the existing browser, so repeated calls share one instance.
        youzanBrowser?.let { return it }
        val container = mBinding?.youzanContainer ?: return null
        return try {
            val browser = YouzanBrowser(this)
            browser.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Empties the container first so that it holds exactly one browser.
            container.removeAllViews()
            container.addView(browser)
            youzanBrowser = browser
            browser
        } catch (_: Throwable) {
            AppUtils.showToastText("有赞容器创建失败")
            finish()
            null
        }
    }

    private fun loadYouzanPage() {
        if (hasLoaded) return
        val context = applicationContext
        // Collects web core state; only canLoadX5 is read below, to choose the path.
        val debugInfo = JSONObject().apply {
            put("process", currentProcessName(context))
            put("initTriggered", AppStatus.coreInitStarted)
            put("coreInitFinished", AppStatus.coreInitFinished)
            put("viewInitFinished", AppStatus.viewInitFinished)
            put("viewInitSuccess", AppStatus.viewInitSuccess)
            put("canLoadX5", isX5Loadable(context))
            put("tbsVersion", invokeQbSdkIntMethod(context, "getTbsVersion"))
            put("tbsCoreVersion", invokeQbSdkIntMethod(context, "getTbsCoreVersion"))
            put("x5CoreVersion", invokeWebViewIntMethod(context, "getX5CoreVersion"))
            put("tbsSdkVersion", invokeWebViewIntMethod(context, "getTbsSDKVersion"))
            // Milliseconds since view init finished, or 0 when no finish time was recorded. For
            // example, a finish recorded at 1,000 with the clock now at 4,500 gives 3,500.
            put("elapsedMs", if (AppStatus.viewInitFinishedAtElapsedMs > 0L) {
                SystemClock.elapsedRealtime() - AppStatus.viewInitFinishedAtElapsedMs
            } else {
                0L
            })
        }
        // optBoolean defaults to true, so a missing entry still tries the X5 path; only an
        // explicit false falls back.
        if (!debugInfo.optBoolean("canLoadX5", true)) {
            openSystemFallback()
            return
        }
        val browser = ensureBrowser() ?: return
        progressBar?.visibility = View.VISIBLE
        showLoading("加载中...")
        // Both the token path and the user-info path below end in this same multiCallback.
        val callback = YouzanShopCallback(this, browser)
        val multiCallback = MultiResultCallback(3, this, browser, callback)
        // The token is trimmed, so a value of only whitespace counts as missing and leads to the
        // user-info request.
        val storedAccessToken = PreferenceStore.getStringValue("android_youzan_key").trim()
        if (storedAccessToken.isNotEmpty()) {
            multiCallback.load(storedAccessToken)
        } else {
            val infoParams = LinkedHashMap<String, String>()
            // With no token, user info is requested with no parameters, and the response goes to a
            // SessionCallback that wraps multiCallback.
            ApiClient.get(
                "/api/v1/User/Info",
                infoParams,
                UserInfoBean::class.java,
                SessionCallback(5, multiCallback)
            )
        }
    }

    /**
     * Opens the page in SystemWebViewActivity instead and closes this screen. With tracking on, it
     * passes the tracking extras itself and hideNavgationBar false; otherwise it passes only the
     * url through SystemWebViewLauncher.
     */
    fun openSystemFallback() {
        if (reportWebViewEvent) {
            val intent = Intent(this, SystemWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("page_url", pageUrl)
            intent.putExtra("report_webview_event", true)
            intent.putExtra("item_type", itemType)
            intent.putExtra("item_value", itemValue)
            intent.putExtra("hideNavgationBar", false)
            startActivity(intent)
        } else {
            SystemWebViewLauncher.startSystemWebView(SystemWebViewActivity.Companion, this, url)
        }
        finish()
    }

    fun handleBackAction() {
        // A null browser, whether never built or already destroyed, closes the screen. Any
        // exception while checking or going back also closes it.
        val browser = youzanBrowser
        try {
            if (browser != null && canBrowserGoBack(browser)) {
                goBack(browser)
            } else {
                finish()
            }
        } catch (_: Throwable) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key so that it goes through the same report and history steps as the
        // title-bar back button; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (reportWebViewEvent) {
                WebViewTracker.reportWebViewClick(
                    pageUrl,
                    "page_back",
                    itemType,
                    itemValue
                )
            }
            handleBackAction()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Stops loading and detaches before destroy; clearing the field afterwards keeps
        // handleBackAction from using a destroyed browser.
        youzanBrowser?.let { browser ->
            browser.stopLoading()
            mBinding?.youzanContainer?.removeView(browser)
            browser.destroy()
        }
        youzanBrowser = null
        super.onDestroy()
    }

    /**
     * If canGoBack throws, pageCanGoBack is asked instead; if that also throws, the catch in
     * handleBackAction closes the screen.
     */
    private fun canBrowserGoBack(browser: YouzanBrowser): Boolean {
        return try {
            browser.canGoBack()
        } catch (_: Throwable) {
            browser.pageCanGoBack()
        }
    }

    /**
     * Same fallback as canBrowserGoBack: pageGoBack is tried when goBack throws.
     */
    private fun goBack(browser: YouzanBrowser) {
        try {
            browser.goBack()
        } catch (_: Throwable) {
            browser.pageGoBack()
        }
    }
}
