/*
 * Routes the result of many different network requests through one ResultCallback class, where an
 * integer type passed at construction picks both the expected payload class and the screen,
 * dialog, service or view model that receives it. onSuccess and fail each switch on that type, and
 * onSuccess hands groups of types to private helpers that switch on the same type again. The
 * target is held as Any and cast at use, so the caller must pair each type with the matching
 * target class, or the cast throws ClassCastException. State is shared only through fields on the
 * target and a few app-wide objects such as OnceGuard and PreferenceStore.
 */
package app.callback2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cc.youshu.gongdu.R
import com.google.gson.Gson
import com.cylatia.gongduhaoshu.SplashActivity
import com.cylatia.gongduhaoshu.activity.SchemeActivity
import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity
import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService
import com.cylatia.gongduhaoshu.activity.setting.AboutActivity
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity
import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity
import com.cylatia.gongduhaoshu.activity.setting.HelpActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity
import com.cylatia.gongduhaoshu.bean.AppUpdateBean
import com.cylatia.gongduhaoshu.bean.AuthInfoBean
import com.cylatia.gongduhaoshu.bean.BindWxAccountResult
import com.cylatia.gongduhaoshu.bean.BlockUserListBean
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.BookListInfoBean
import com.cylatia.gongduhaoshu.bean.CommentListBean
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.bean.GuideTaskBean
import com.cylatia.gongduhaoshu.bean.IndexBookListBean
import com.cylatia.gongduhaoshu.bean.InvitePosterBean
import com.cylatia.gongduhaoshu.bean.InvitePosterItemBean
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.ShareCopywritingBean
import com.cylatia.gongduhaoshu.bean.SignListData
import com.cylatia.gongduhaoshu.bean.TabListBean
import com.cylatia.gongduhaoshu.bean.UserBean
import com.cylatia.gongduhaoshu.bean.UserCollectV2ListBean
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.view.CoinReceiveView
import app.binding.HomeBenefitBinding
import app.binding.InvitePageBinding
import app.analytics.PageViewTracker
import app.benefit2.BookListInfoViewModel
import app.benefit2.IndexBookListViewModel
import app.benefit2.PairLiveDataViewModel
import app.benefit2.TagListViewModel
import app.ad2.RewardViewModel
import app.config.url.AppContextHolder
import app.core.FloatingCoinTimer
import app.core.LoginSessionManager
import app.core.OnceGuard
import app.core.PreferenceStore
import app.core.AppLog
import app.core.ReadStateCallback
import app.core.TaskCoinCache
import app.core.WeChatUtils
import app.dialog.BindMobileDialog
import app.dialog.CashWithdrawDialog
import app.dialog.CheckinDialog
import app.dialog.CommentDialog
import app.dialog.ItemClickListener
import app.dialog.PopupDialog
import app.dialog.ShareCopywritingDialog
import app.dialog.UpdateDialog
import app.income.ActivityCallbacks
import json.JsonUtils
import app.network2.ResultCallback
import app.ui.AppUtils
import app.ui.listener.BenefitHolder
import app.ui.listener.BookHistoryFragment
import app.ui.listener.PosterFragment
import org.json.JSONObject

/**
 * A single instance serves one request. The target receives the outcome and the type decides how
 * it is read, so, for example, type 8 expects a BlockUserListActivity target and a
 * BlockUserListBean payload on success.
 */
class ResponseCallback(
    // 回调的目标对象
    private val target: Any?,
    // 回调类型
    private val type: Int
) : ResultCallback {
    /**
     * Casts data to the payload class that the type implies. Any type with no branch of its own,
     * such as 28, falls to the last branch and is handled by handleResult, which treats the target
     * as a CoinReceiveView.
     */
    override fun onSuccess(data: Any?) {
        when (type) {
            0 -> this.handleAppUpdate(data as AppUpdateBean)
            1 -> this.handleCustomerService(data as CustomerServiceBean)
            2 -> this.handleCommentList(data as CommentListBean)
            3 -> {
                // Loading, the in-progress flag and the OnceGuard state are cleared before the
                // result is checked, so a failed bind can be retried at once; fail type 3 resets
                // the same fields and must stay in step.
                data as BindWxAccountResult
                val activity = target as MineIncomeActivity
                activity.hiddenLoading()
                activity.bindWxInProgress = false
                OnceGuard.pendingKey = null
                OnceGuard.consumed.set(false)
                if (!data.result) {
                    AppUtils.showToastText("绑定失败")
                } else {
                    activity.isBindWx = true
                    activity.updateWithdrawEntryUi(activity.isSignFailState)
                    activity.setBtnClickable()
                    AppUtils.showToastText("绑定成功")
                    activity.mVM?.loadUserInfo()
                    // The callback is cleared right after it runs, so a later successful bind does
                    // not run it a second time.
                    activity.afterBindWxSuccess?.invoke()
                    activity.afterBindWxSuccess = null
                }
            }
            4 -> this.handleBookInfo(data as BookInfoBean)
            5 -> this.handleBookInfo(data as BookInfoBean)
            6 -> this.handleAppUpdate(data as AppUpdateBean)
            7 -> {
                data as AuthInfoBean
                val activity = target as AccountSafeActivity
                activity.authInfoBean = data
                // Only status 2 counts as verified; every other status shows the prompt to verify
                // and the arrow.
                if (data.status == 2) {
                    activity.mBinding?.rightArrowIv2?.visibility = View.GONE
                    activity.mBinding?.authIdTv?.text = "已认证"
                    activity.mBinding?.authIdTv?.setTextColor(activity.resources.getColor(R.color.b3))
                } else {
                    activity.mBinding?.rightArrowIv2?.visibility = View.VISIBLE
                    activity.mBinding?.authIdTv?.text = "去认证"
                    activity.mBinding?.authIdTv?.setTextColor(activity.resources.getColor(R.color.bf))
                }
            }
            8 -> {
                data as BlockUserListBean
                val item = data.block_user_list
                val activity = target as BlockUserListActivity
                // Page 1 replaces the whole list, while later pages are appended to the adapter's
                // current items.
                if (activity.page == 1) {
                    activity.adapter.setItems(item)
                } else {
                    val adapter = activity.adapter
                    if (item.isNotEmpty()) {
                        // The old size is taken before appending and becomes the insert position;
                        // with 20 rows shown and 10 new ones, the notification is
                        // notifyItemRangeInserted(20, 10).
                        val size = adapter.items.size
                        if (adapter.items.addAll(item)) {
                            adapter.notifyItemRangeInserted(size, item.size)
                        }
                    }
                }
                // A page shorter than pageSize marks the end. A full page moves page forward, so
                // with pageSize 20 and 20 rows returned, the next request asks for the next page.
                if (item.size < activity.pageSize) {
                    activity.noMoreData = true
                } else {
                    activity.noMoreData = false
                    activity.page++
                }
                activity.isLoading = false
                // The footer shows only once the end is reached and at least one row exists, so an
                // empty result shows the empty text without a footer.
                activity.adapter.showFooter = (activity.noMoreData && activity.adapter.items.size > 0)
                // A full redraw follows the range insert so that the footer change is also drawn.
                activity.adapter.notifyDataSetChanged()
                activity.mBinding?.emptyTxt?.visibility =
                    if (activity.adapter.items.size == 0) View.VISIBLE else View.GONE
            }

            // Types 9, 10 and 11 deliver the raw response body as a String, which handleJsonResult
            // parses.
            9 -> handleJsonResult(data as String)
            10 -> {
                handleJsonResult(data as String)
            }

            11 -> handleJsonResult(data as String)
            12 -> handleResult(data as ResultBean)
            13 -> handleCustomerService(data as CustomerServiceBean)
            14 -> handleCommentList(data as CommentListBean)
            15 -> {
                handleResult(data as ResultBean)
            }

            16 -> {
                data as ShareCopywritingBean
                val dialog = target as ShareCopywritingDialog
                dialog.setLoading(false)
                // A null list becomes empty and entries with empty content are dropped, so the
                // state text appears when nothing is left to show.
                val safeList = data.list?.filter { it.content.isNotEmpty() }.orEmpty()
                if (safeList.isEmpty()) {
                    dialog.showState("暂无分享文案")
                    // This return leaves onSuccess entirely, so the list views stay hidden.
                    return
                }

                dialog.stateTxt.visibility = View.GONE
                dialog.listScrollView.visibility = View.VISIBLE
                dialog.listLayout.visibility = View.VISIBLE
                // Old rows are removed first, so loading again does not add duplicate rows.
                dialog.listLayout.removeAllViews()

                safeList.forEach { item ->
                    val itemView = LayoutInflater.from(dialog.context).inflate(
                        R.layout.f0, dialog.listLayout, false
                    )
                    val content = itemView.findViewById<TextView>(R.id.shareCopywritingContentTxt)
                    val tag = itemView.findViewById<TextView>(R.id.shareCopywritingTagTxt)
                    val copy = itemView.findViewById<TextView>(R.id.shareCopywritingCopyBtn)

                    val mdText = item.getNormalizedContent()
                    val tagText = item.getNormalizedContentTag()
                    content.text = mdText

                    // INVISIBLE keeps the tag's layout space when there is no tag text, while GONE
                    // would collapse it.
                    if (tagText.isNotEmpty()) {
                        tag.visibility = View.VISIBLE
                        tag.text = tagText
                    } else {
                        tag.visibility = View.INVISIBLE
                        tag.text = ""
                    }

                    // The copy button gets the normalized text that is also shown on screen.
                    copy.setOnClickListener(ItemClickListener(2, dialog, mdText, item))
                    dialog.listLayout.addView(itemView)
                }
            }

            17 -> {
                val dialog = target as CheckinDialog
                dialog.signData = data as SignListData
                dialog.renderData()
            }

            18 -> {
                handleCustomerService(data as CustomerServiceBean)
            }
            19 -> {
                data as UserCollectV2ListBean
                val fragment = target as BookHistoryFragment
                fragment.loading = false
                // A null list is treated as empty, so the empty state is shown and the adapter
                // gets an empty list.
                val list = data.list ?: arrayListOf()
                fragment.showEmptyState(list.isEmpty())
                fragment.adapter?.submitList(list)
            }
            20 -> {
                data as InvitePosterBean
                val posterList = data.poster_list
                // An empty poster list leaves the fragment unchanged. Posters with an empty URL
                // are removed, the first remaining one becomes the default selection, and the
                // invite code is set only when at least one poster remains.
                if (posterList.isNotEmpty()) {
                    val fragment = target as PosterFragment
                    val list = posterList.filter { it.poster_url.isNotEmpty() }
                    fragment.posters = list
                    if (list.isNotEmpty()) {
                        fragment.posterId = (fragment.posters.first() as InvitePosterItemBean).poster_id.toString()
                        fragment.selectedUrl = (fragment.posters.first() as InvitePosterItemBean).poster_url
                        (fragment.binding as InvitePageBinding?)?.posterList?.setImageList(
                            (fragment.posters as List<InvitePosterItemBean>).map { it.poster_url }
                        )
                        fragment.inviteText = data.invite_code
                    }
                }
            }

            21 -> {
                data as GuideTaskBean
                target as BenefitHolder
                // The guide request is answered: the popup chain that DailyModuleCallback marked busy is idle again.
                target.fragment.guideReady = true
                // When the fragment is hidden, the guide highlight is skipped, but the guide is
                // still marked shown and the popups are still queued.
                if (target.fragment.isHidden) {
                    target.fragment.guideShown = true
                    target.fragment.enqueuePopups()
                } else {
                    // A task_action of 0 passes "-1" to setShowGuide; any other value passes the
                    // task id.
                    if (data.task_action != 0) {
                        (target.fragment.binding as HomeBenefitBinding?)?.everyDayBenefitView?.setShowGuide(data.task_id)
                    } else {
                        (target.fragment.binding as HomeBenefitBinding?)?.everyDayBenefitView?.setShowGuide("-1")
                    }
                    target.fragment.guideShown = true
                    target.fragment.enqueuePopups()
                }
                // Auto-scroll is scheduled in both branches.
                target.fragment.scheduleAutoScroll()
            }

            22 -> {
                data as BookListInfoBean
                target as BookListInfoViewModel
                // postValue can be called from any thread and delivers the value on the main
                // thread. Clearing the loading flag after posting the data ends the loading state
                // once the data is in place.
                target.bookListInfo.postValue(data)
                target.bookListLoading.postValue(false)
            }
            23 -> {
                data as IndexBookListBean
                target as IndexBookListViewModel
                target.indexBookList.postValue(data)
                target.indexBookListLoading.postValue(false)
            }
            24 -> handleBookInfo(data as BookInfoBean)
            25 -> {
                data as TabListBean
                target as TagListViewModel
                target.tagList.postValue(data)
            }
            26 -> handleResult(data as ResultBean)
            27 -> {
                data as ReadBookBenefitDataBean
                (target as ReadStateCallback).onStageChanged(TaskCoinCache.buildState(data))
            }
            else -> {
                handleResult(data as ResultBean)
            }
        }
    }

    /**
     * 获取更新信息
     */
    private fun handleAppUpdate(it: AppUpdateBean) {
        // Type 0 serves the splash screen's startup request; every other type that reaches this
        // method (type 6) serves the manual update check on the about screen.
        when (type) {
            0 -> {
                it.app.audit_status
                // A missing guide_config throws here, outside any try block, so the exception
                // leaves onSuccess and the splash screen is not forwarded.
                val guideConfigBean = it.guide_config ?: throw IllegalArgumentException("t can not null")
                // The guide config is stored as JSON under "guide_config".
                val config = Gson().toJson(guideConfigBean)
                PreferenceStore.putString("guide_config", config)
                PreferenceStore.getUser()
                val activity = target as SplashActivity
                // The response time is recorded before the route is chosen, on both the success
                // path and the fail path.
                activity.requestOverTime = System.currentTimeMillis()
                // A pending scheme link takes priority; otherwise the main screen opens.
                if (activity.shouldForwardToScheme()) {
                    Log.e(
                        "GDHS_PUSH",
                        "SplashRoute route=scheme reason=getAppInfo_success data=${activity.intent?.dataString ?: ""}"
                    )
                    activity.startSchemeAndFinish()
                } else {
                    Log.e("GDHS_PUSH", "SplashRoute route=main reason=getAppInfo_success")
                    activity.goToMain()
                }
            }

            else -> {
                val bean = it.app
                bean.audit_status
                try {
                    // version_code is parsed from text, and a non-numeric value throws
                    // NumberFormatException, which the catch below absorbs. For example, server
                    // "120" against local 118 opens the dialog, while equal codes show the
                    // already-latest toast.
                    val serverCode = bean.version_code.toInt()
                    val localCode = AppUtils.getVersionCode(AppContextHolder.getContext())
                    if (serverCode > localCode) {
                        // 沿 ContextWrapper 向上查找所属 Activity
                        var context: Context = target as AboutActivity
                        var isActivity: Boolean
                        // Walks the baseContext chain until it finds an Activity or reaches a
                        // context that is not a ContextWrapper.
                        while (true) {
                            isActivity = context is Activity
                            if (isActivity || context !is ContextWrapper) {
                                break
                            }
                            context = (context as ContextWrapper).baseContext
                        }
                        val activity: Activity? = if (isActivity) context as Activity else null
                        // No dialog is shown when no Activity was found or the Activity is
                        // finishing.
                        if (activity != null && !activity.isFinishing) {
                            val aboutActivity = target as AboutActivity
                            // The dialog is created once and kept on the activity, so later checks
                            // reuse it.
                            if (aboutActivity.upgradeDialog == null) {
                                aboutActivity.upgradeDialog = UpdateDialog(aboutActivity, it.app)
                            }
                            val dialog = aboutActivity.upgradeDialog
                            if (dialog != null) {
                                // The source page name is set only when the dialog is not already
                                // visible.
                                if (!dialog.isShowing) {
                                    dialog.sourceId = PageViewTracker.getLastPageName().trim().toString()
                                }
                                dialog.show()
                            }
                        }
                    } else {
                        AppUtils.showToastText("已经是最新版本")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * 处理书籍详情
     */
    private fun handleBookInfo(data: BookInfoBean) {
        // Type 4 refreshes the audio player service's token, type 5 refreshes the floating
        // player's token, and any other type (24) fills a view model.
        when (type) {
            4 -> {
                val s = target as BookAudioPlayerService
                val book = s.bookInfo
                // With no current book the new token is dropped and nothing is prepared.
                if (book != null) {
                    book.sts_token = data.sts_token
                    // The player restarts with autoplay when it was playing or autoPlay was set.
                    s.prepareCurrent(s.playing || s.autoPlay)
                }
            }

            5 -> {
                val s = target as BookFloatingPlayerService
                // The token is stored on the service and on its current book, if there is one,
                // before playback starts.
                s.stsToken = data.sts_token
                s.bookInfo?.sts_token = data.sts_token
                AppLog.logError("FloatPlayService: refresh sts success")
                s.startPlayCurrent()
            }

            else -> {
                // firstData carries the book, and secondData is set to false to end the loading
                // state.
                val v = target as PairLiveDataViewModel
                v.firstData.postValue(data)
                v.secondData.postValue(false)
            }
        }
    }


    /**
     * 处理评论列表数据
     */
    private fun handleCommentList(data: CommentListBean) {
        // Type 2 fills the comment screen; any other type (14) fills the comment dialog.
        when (type) {
            2 -> {
                val it = data.list
                val activity = target as CommentListActivity
                activity.commentCount = data.total
                activity.showCommentEmptyOrErrorLayout(
                    it.isEmpty(),
                    titleStr = activity.commentCount.toString()
                )
                // Pages hold 30 comments. Exactly 30 moves commentPage forward, while 29 or fewer
                // marks the end.
                if (it.size < 30) {
                    activity.noMoreData = true
                } else {
                    activity.noMoreData = false
                    activity.commentPage++
                }
                activity.isLoading = false
                // New comments are always appended, whichever page was requested.
                activity.commentAdapter?.addItems(it)
                activity.commentAdapter?.showFooter = activity.noMoreData
                activity.commentAdapter?.notifyDataSetChanged()
            }
            else -> {
                val dialog = target as CommentDialog
                dialog.commentCount = data.total
                CommentDialog.updateHeader(dialog, data.list.isEmpty(), 0, dialog.commentCount.toString(), 2)
                // Fewer than 30 comments sets loading, and with it the footer; a full page moves
                // page forward. hasMore is set to false in both cases.
                if (data.list.size < 30) {
                    dialog.loading = true
                } else {
                    dialog.loading = false
                    dialog.page++
                }
                dialog.hasMore = false
                dialog.adapter?.addItems(data.list)
                dialog.adapter?.showFooter = dialog.loading
                dialog.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取客服信息
     */
    private fun handleCustomerService(data: CustomerServiceBean) {
        // Types 1 and 13 open the chat from their own target. Any other type (18) acts only when
        // the payload's from field is "BenefitFragment". An empty link opens nothing in all three
        // cases.
        when (type) {
            1 -> {
                if (!TextUtils.isEmpty(data.link)) {
                    WeChatUtils.openCustomerServiceChat(
                        (target as SchemeActivity),
                        data.link,
                        "CashWithDrawVipDialog"
                    )
                }
            }
            13 -> {
                if (!TextUtils.isEmpty(data.link)) {
                    WeChatUtils.openCustomerServiceChat(
                        (target as CashWithdrawDialog).context,
                        data.link,
                        "BenefitFragment"
                    )
                }
            }
            else -> {
                if (data.from == "BenefitFragment") {
                    if (!TextUtils.isEmpty(data.link)) {
                        WeChatUtils.openCustomerServiceChat(
                            (target as BenefitFragment).requireContext(),
                            data.link,
                            "BenefitFragment"
                        )
                    }
                }
            }
        }
    }

    /**
     * 处理基础结果回调
     */
    private fun handleResult(data: ResultBean) {
        // Type 12 handles mobile binding, 15 handles identity verification, 26 handles the coin
        // timer, and any other type shows a pending reward on a CoinReceiveView.
        when (type) {
            12 -> {
                // On success the masked number is cached and passed to the listener. The dialog is
                // dismissed whether or not the result succeeded.
                if (data.result) {
                    var phone = (target as BindMobileDialog).binding.phoneInput.text.toString()
                    // Only an 11-character input is masked, as the first 3 characters, four
                    // asterisks and the last 4, so "12345678901" becomes "123****8901"; any other
                    // length is passed on unchanged.
                    if (phone.length == 11) {
                        val prefix = phone.substring(0, 3)
                        val suffix = phone.substring(7)
                        phone = "$prefix****$suffix"
                    }
                    // The cached user is updated only when stored JSON exists; otherwise only the
                    // listener learns the number.
                    val s = PreferenceStore.getStringValue("userBean")
                    if (!TextUtils.isEmpty(s)) {
                        val userBean = JsonUtils.fromJson(UserBean::class.java, s)
                        userBean.mobile_text = phone
                        userBean.is_bind_mobile = true
                        PreferenceStore.putString("userBean", Gson().toJson(userBean))
                    }
                    val mListener = (target as BindMobileDialog).listener
                    mListener?.onValue(phone)
                    AppUtils.showToastText("手机号绑定成功！")
                }
                (target as BindMobileDialog).dismiss()
            }

            15 -> {
                if (data.result) {
                    AppUtils.showToastText("认证成功")
                    val dialog = target as PopupDialog
                    (dialog.data as ActivityCallbacks?)?.let { listener ->
                        val cb = listener as ActivityCallbacks
                        // Action 0 reloads the VIP apply list and income data, and any other
                        // action re-runs the account screen's initData.
                        when (cb.action) {
                            0 -> {
                                val a = cb.activity as VipIncomeActivity
                                (a.mVM as RewardViewModel?)?.loadVipApplyList()
                                (a.mVM as RewardViewModel?)?.loadVipIncomeData()
                            }
                            else -> {
                                val a = cb.activity as AccountSafeActivity
                                a.initData()
                            }
                        }
                    }
                    // The dialog closes only on success and stays open when the result is false.
                    dialog.dismiss()
                }
            }
            // Clears the sync flag so the timer can sync again.
            26 -> (target as FloatingCoinTimer).syncing = false
            else -> (target as CoinReceiveView).showPendingReward()
        }
    }

    /**
     * 处理 JSON 字符串类型数据
     */
    private fun handleJsonResult(jsonStr: String) {
        // Type 9 closes the help screen after feedback succeeds, type 10 logs out, and any other
        // type (11) completes account deletion.
        when (type) {
            9 -> {
                // optBoolean returns false when "result" is missing, while a body that is not
                // valid JSON makes the JSONObject constructor throw JSONException.
                if (JSONObject(jsonStr).optBoolean("result")) {
                    AppUtils.showToastText("反馈成功！")
                    (target as HelpActivity).finish()
                }
            }
            10 -> {
                // Logout does not read the result field; it logs out and restarts for any body.
                AppLog.logError("logout:$jsonStr")
                LoginSessionManager.logout(target as SettingActivity)
                AppUtils.restartApp(target)
            }
            else -> {
                if (JSONObject(jsonStr).optBoolean("result")) {
                    AppUtils.showToastText("注销成功")
                    LoginSessionManager.logout(target as UnRegisterActivity)
                    AppUtils.restartApp(target)
                }
            }
        }
    }

    /**
     * Runs the failure side for each type. Types with no branch, such as 28, ask the
     * CoinReceiveView target to load its benefit data again.
     */
    override fun fail(errorCode: Int, errorMessage: String) {
        when (type) {
            // The splash screen still navigates when the request fails, so startup does not stop
            // on an error.
            0 -> {
                val activity = target as SplashActivity
                activity.requestOverTime = System.currentTimeMillis()
                if (activity.shouldForwardToScheme()) {

                    Log.e(
                        "GDHS_PUSH",
                        "SplashRoute route=scheme reason=getAppInfo_fail code=$errorCode msg=$errorMessage data=${activity.intent?.dataString ?: ""}"
                    )
                    activity.startSchemeAndFinish()
                    return
                }
                Log.e(
                    "GDHS_PUSH",
                    "SplashRoute route=main reason=getAppInfo_fail code=$errorCode msg=$errorMessage"
                )
                activity.goToMain()
            }

            19 -> {
                (target as BookHistoryFragment).loading = false
                AppUtils.showToastText(errorMessage)
            }
            20 -> {
            }
            // These types only show the server message; types 1, 18, 10, 11, 13, 4 and 20 do
            // nothing on failure.
            9, 12, 15 -> AppUtils.showToastText(errorMessage)
            1, 18 -> { }
            10, 11 -> { }
            8 -> {
                val activity = target as BlockUserListActivity
                activity.isLoading = false
                // A failure on page 1 clears the list and shows the empty text. A later page keeps
                // its rows and page is not moved forward, so the next load asks for the same page
                // again.
                if (activity.page == 1) {
                    activity.adapter.setItems(emptyList())
                    activity.adapter.showFooter = false
                    activity.adapter.notifyDataSetChanged()
                    activity.mBinding?.emptyTxt?.visibility = View.VISIBLE
                }
                // A blank message falls back to a generic load-failed toast.
                if (errorMessage.isBlank()) {
                    AppUtils.showToastText("加载失败，请稍后重试")
                } else {
                    AppUtils.showToastText(errorMessage)
                }
            }
            13 -> { }
            14 -> {
                val dialog = target as CommentDialog
                dialog.hasMore = false
                AppUtils.showToastText("评论加载失败，请稍后重试")
                // The header is redrawn in its empty state, using the same updateHeader call as
                // the success path but with different arguments.
                CommentDialog.updateHeader(dialog, true, 1, null, 4)
            }
            25 -> AppLog.logError("tabList code:$errorCode" + " msg:" + errorMessage)
            26 -> (target as FloatingCoinTimer).syncing = false
            16 -> {
                (target as ShareCopywritingDialog).setLoading(false)
                // The cast on the line above smart-casts target, so showState is called on the
                // dialog. An empty message is replaced by a default failure text.
                target.showState(errorMessage.ifEmpty { "获取分享文案失败" })
            }
            17 -> AppLog.logError("checkInList code:$errorCode -msg:$errorMessage")
            21 -> AppLog.logError("getGuideTaskId code:$errorCode -msg:$errorMessage")
            22 -> {
                (target as BookListInfoViewModel).bookListLoading.postValue(false)
                AppUtils.showToastText(errorMessage)
            }
            23 -> {
                (target as IndexBookListViewModel).indexBookListLoading.postValue(false)
                AppUtils.showToastText(errorMessage)
            }
            24 -> {
                (target as PairLiveDataViewModel).secondData.postValue(false)
                AppUtils.showToastText(errorMessage)
            }
            // The callback receives only the message, not the error code.
            27 -> (target as ReadStateCallback).onFail(errorMessage)
            4 -> {
            }
            5 -> {
                AppLog.logError("FloatPlayService: refresh sts fail code=$errorCode msg=$errorMessage")
            }
            6 -> {
                AppLog.logError("getAppVersion fail:$errorMessage")
            }
            7 -> {
                AppLog.logError("findRealAuth fail: code: $errorCode, msg: $errorMessage")
            }
            // Clears isLoading so another page can be requested, then shows the error layout.
            2 -> {
                val activity = target as CommentListActivity
                activity.isLoading = false
                AppUtils.showToastText("评论加载失败，请稍后重试")
                activity.showCommentEmptyOrErrorLayout(true, 1)
            }
            // Resets the same loading, in-progress and OnceGuard state as the success branch, so
            // binding can be tried again; a blank message falls back to a default failure text.
            3 -> {
                val activity = target as MineIncomeActivity
                activity.hiddenLoading()
                activity.bindWxInProgress = false
                OnceGuard.pendingKey = null
                OnceGuard.consumed.set(false)
                AppUtils.showToastText(if (errorMessage.isBlank()) "绑定失败" else errorMessage)
            }
            else -> {
                (target as CoinReceiveView).getReadBookBenefitData()
            }
        }
    }
}
