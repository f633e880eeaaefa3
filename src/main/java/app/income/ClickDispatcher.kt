/*
 * Sends one View.OnClickListener implementation to many unrelated click behaviours across
 * activities, dialogs, adapters, views and fragments. The integer given at construction picks a
 * branch in onClick. Each branch casts the two untyped slots to the types it needs, so the caller
 * must pair each action number with objects of exactly those types or the click throws
 * ClassCastException. Most branches either forward to a static handler or report analytics and
 * then navigate to a web page, deep link, picker or ad dialog. Any number outside 0 to 25 falls
 * through to the banner adapter handler.
 */
package app.income

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.income.GcfActivity
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity
import com.cylatia.gongduhaoshu.activity.setting.HelpActivity
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.SelectCityOrDistrictActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity
import app.webview.YouzanUrlHelper
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.bean.AccountDetailItemBean
import com.cylatia.gongduhaoshu.bean.BannerItemBean
import com.cylatia.gongduhaoshu.bean.BindShopInfo
import com.cylatia.gongduhaoshu.bean.BookListInfoBookBean
import com.cylatia.gongduhaoshu.bean.CheckinListItemBean
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.bean.IndexWidgetBean
import com.cylatia.gongduhaoshu.bean.Province
import com.cylatia.gongduhaoshu.bean.TaskListItemBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.view.ReadABookBenefitView
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import com.kwad.components.ad.feed.widget.s_2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.adapter.BannerClickAccess
import listitem.AccountDetailAdapter
import app.ad.AdLoadingDialog
import app.analytics.ActionLogger
import app.analytics.AnalyticsTracker2
import app.analytics.PageClickTracker
import app.analytics.PopupTracker
import app.analytics.ShareTracker
import adapter.ProvinceAdapter
import app.adapter2.BookStackTabAdapter
import app.adapter2.BookViewHolder
import activity.listener.HelpUploadCallback
import request.Node
import app.ui.AppUtils
import app.binding.CoinExchangeBinding
import app.binding.AgreementPanelBinding
import app.binding.InviteCodeBinding2
import app.binding.InvitePageBinding
import app.binding.PhoneCodeBinding
import app.binding.RealNameAuthBinding
import app.binding.WebPageBinding
import app.dialog.CheckinDialog
import app.dialog.CommentDialog
import app.dialog.IconDialog
import app.dialog.PopupDialog
import app.dialog.VideoDialog
import listener.PermissionCallback
import app.config.url.AppContextHolder
import app.ui.listener.DiscoveryFragment
import app.ui.listener.MineFragment
import app.ui.listener.PosterFragment
import permission.PermissionHelper
import picker.ImagePicker
import profile.ProfileUploadCallback
import app.local.DataManager
import app.feed.TaskListAdapter
import app.core.CommonUtils
import app.core.PreferenceStore
import app.core.SnapshotManager
import app.benefit2.UserViewModel

/** Click listener shared by several screens; [action] selects which handler runs. */
class ClickDispatcher(private val action: Int, private val activity: Any?, private val data: Any?) :
    View.OnClickListener {
    /**
     * The casts run on every click, so a wrong pairing shows up only when the view is tapped, not
     * when the listener is built.
     */
    override fun onClick(v: View) {
        when (action) {
    // Here the first slot holds the activity and the second the binding; branch 1 reverses that
    // order, so the slot names do not show which object goes where.
    0 -> GcfActivity.onExchangeClick(activity as GcfActivity, data as CoinExchangeBinding, v)
    1 -> IncomeSignActivity.handleSubmitClick(activity as RealNameAuthBinding, data as IncomeSignActivity, v)
    2 -> {
        val holder = activity as AccountDetailAdapter
        val item = data as AccountDetailItemBean
        // Shows the entry's remark_ask text in a PopupDialog built with the tapped view's context
        // and mode 3.
        val dialog = PopupDialog(v.context, item.remark_ask, 3)
        dialog.show()
    }
    3 -> WelcomeActivity.onFinishClick(activity as InviteCodeBinding2, data as WelcomeActivity, v)
    4 -> HelpActivity.removeSelectedImage(activity as HelpActivity, data as View, v)
    5 -> VerifyActivity.requestVerifyCode(activity as PhoneCodeBinding, data as VerifyActivity, v)
    6 -> {
        val holder = activity as ProvinceAdapter
        val item = data as Province
        val areaActivity = holder.picker.activity
        // The city list is looked up only while the picker activity has a view model; otherwise
        // the list stays null and the branch returns without opening the next screen.
        val dataList = if (areaActivity.mVM as UserViewModel? != null) {
            UserViewModel.findCityList(item.name, areaActivity.mAllLocationArrayList)
        } else {
            null
        }
        // An empty list is treated like null, so a province without cities opens nothing.
        if (dataList == null || dataList.isEmpty()) return
        SelectCityOrDistrictActivity.start(areaActivity, dataList, item.name)
    }
    7 -> SystemWebViewActivity.onBackClicked(activity as SystemWebViewActivity, data as WebPageBinding, v)
    8 -> YoungModelActivity.onPasswordClicked(activity as YoungModelActivity, data as AgreementPanelBinding, v)
    9 -> {
        val commentDialog = activity as CommentDialog
        val item = data as VideoBean
        // Reloads the dialog's comments for the tapped video's chapter_id.
        commentDialog.refreshComments(item.chapter_id)
    }
    10 -> {
        val dialog = data as Dialog
        // The option's label picks one of the two picker paths below, so it must equal the literal
        // exactly, including whitespace.
        val cameraText = (v as TextView).text.toString()
        // the tag is expected to hold the option's position
        v.tag as Int
        val ac = activity as ActivityCallbacks
        val imageLoader = CommonUtils.sharedInstance
        // Nested action 0 of the callback holder means the help screen; any other value means the
        // profile screen, and ac.activity is cast to match.
        when (ac.action) {
            0 -> {
                if (cameraText == "相册") {
                    val helpActivity = ac.activity as HelpActivity
                    // The help screen caps the total at 9 images, so with 3 already selected the
                    // picker allows 6 more.
                    val remaining = 9 - helpActivity.selectedImages.size
                    val callback = HelpUploadCallback(helpActivity, 0)
                    val dataManager = DataManager(helpActivity, 0)
                    val picker = ImagePicker(dataManager, 1)
                    val config = picker.config
                    config.imageEngine = imageLoader
                    // When the config's selection mode is 1, the limit is forced to 1 whatever the
                    // remaining count is.
                    config.maxPickCount = if (config.selectionMode != 1) remaining else 1
                    picker.pick(callback)
                } else {
                    val helpActivity = ac.activity as HelpActivity
                    // The same callback type is built with 1 here and 0 on the other path, so each
                    // source gets a distinct value.
                    val callback = HelpUploadCallback(helpActivity, 1)
                    val dataManager = DataManager(helpActivity, 0)
                    ImagePicker(dataManager, 0).pick(callback)
                }
            }
            else -> {
                if (cameraText == "相册") {
                    val profileActivity = ac.activity as ProfileActivity
                    val callback = ProfileUploadCallback(profileActivity, 0)
                    val dataManager = DataManager(profileActivity, 0)
                    val picker = ImagePicker(dataManager, 1)
                    val config = picker.config
                    config.imageEngine = imageLoader
                    // The profile path always allows exactly one image, so no remaining count is
                    // computed.
                    config.maxPickCount = 1
                    picker.pick(callback)
                } else {
                    val profileActivity = ac.activity as ProfileActivity
                    val callback = ProfileUploadCallback(profileActivity, 1)
                    val dataManager = DataManager(profileActivity, 0)
                    ImagePicker(dataManager, 0).pick(callback)
                }
            }
        }
        // The chooser dialog closes after the picker is launched, whichever path ran.
        dialog.dismiss()
    }
    11 -> {
        val videoDialog = activity as VideoDialog
        val item = data as BindShopInfo
        try {
            val context = videoDialog.context
            // When checkLogin reports false, the click ends before any tracking or navigation.
            if (!AppContextHolder.checkLogin(context, true)) return
            // A null or whitespace-only goods_id becomes an empty string, which skips the report
            // and takes the generic URL path; for example " 123 " becomes "123" and opens the
            // goods page.
            val shopId = item.goods_id?.trim() ?: ""
            if (!shopId.isBlank()) {
                AnalyticsTracker2.reportChapterListClick(
                    videoDialog.tag, "buy_yz_shop", "yz_goods", shopId, 0, 0L, 48
                )
            }
            if (!shopId.isBlank()) {
                YouzanUrlHelper.openYouzanGoods(context, item.app_url ?: "", shopId, item.title ?: "")
            } else {
                YouzanUrlHelper.openYouzanOrWeb(context, item.app_url ?: "", item.title ?: "")
            }
        } catch (e: Exception) {
            // Exceptions from tracking or navigation are caught and passed to s_2.n with a message
            // prefix, so a bad link does not end the click with a crash.
            s_2.n(e, StringBuilder("bind_shop_info schema jump error: "))
        }
    }
    12 -> {
        val checkinDialog = activity as CheckinDialog
        val item = data as CheckinListItemBean
        PopupTracker.trackPopupClick(
            checkinDialog.pageName, "checkin", "reissue_checkin_btn", null, null, 56
        )
        // The tapped check-in entry is stored on the dialog before the ad loader appears, so code
        // that runs after the ad can read which entry was chosen.
        checkinDialog.checkinItem = item
        // The scene key depends on checkType: 1 gives the novice key and any other value the daily
        // one.
        AdLoadingDialog.show(
            checkinDialog.activity,
            if (checkinDialog.checkType == 1) "novice_checkin_re" else "daily_checkin_re",
            null, false, null, 28
        )
    }
    13 -> {
        val context = activity as Context
        val iconDialog = data as IconDialog
        // The dialog is dismissed only after the VIP screen has been requested from the given
        // context.
        SnapshotManager.openBuyVip(context)
        iconDialog.dismiss()
    }
    14 -> {
        val item = activity as BannerItemBean
        val fragment = data as BenefitFragment
        // Only banners with show_position 1 are logged for this page; the mine-page branch below
        // logs position 2 instead.
        if (item.show_position == 1) {
            ActionLogger.reportPageAction("benefitPage", item.action_log, System.currentTimeMillis())
        }
        // link_type 2 treats link_content as a URI for an external ACTION_VIEW intent; every other
        // type opens it in the in-app web view, and only when it is non-empty.
        when (item.link_type) {
            2 -> {
                val uri = Uri.parse(item.link_content)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // When the fragment has no context, the ?. call skips startActivity without any
                // message.
                fragment.context?.startActivity(intent)
            }
            else -> if (!TextUtils.isEmpty(item.link_content)) {
                // requireActivity throws IllegalStateException if the fragment is detached, unlike
                // the context?. path used for type 2.
                MyWebViewActivity.Companion.openUrl(fragment.requireActivity(), item.link_content ?: "", "")
            }
        }
    }
    15 -> {
        val fragment = activity as PosterFragment
        val binding = data as InvitePageBinding
        // isSaving blocks repeated taps: the first tap sets it and disables and dims the button,
        // and later taps do nothing until the flag is cleared.
        if (!fragment.isSaving) {
            ShareTracker.reportShareClick("download_local", "invite_poster", fragment.posterId, "minePage")
            fragment.isSaving = true
            val saveButton = binding.downloadButton
            saveButton.isEnabled = false
            saveButton.alpha = 0.6f
            val permissions = ArrayList<String>()
            // API 33 and above request READ_MEDIA_IMAGES; lower levels request external storage
            // read and write instead.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add("android.permission.READ_MEDIA_IMAGES")
            } else {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE")
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
            }
            // The permission result goes to a PermissionCallback built with the fragment and code
            // 4.
            PermissionHelper.requestPermissions(fragment.requireContext(), PermissionCallback(fragment, 4), permissions)
        }
    }
    16 -> {
        val fragment = activity as DiscoveryFragment
        val item = data as IndexWidgetBean
        // Nothing happens unless the login check passes; link_type 1 opens a non-empty link_url in
        // the web view, 2 sends an external view intent, and other types are ignored.
        if (fragment.checkLogin(true)) {
            when (item.link_type) {
                1 -> if (!TextUtils.isEmpty(item.link_url)) {
                    MyWebViewActivity.Companion.openUrl(fragment.requireActivity(), item.link_url ?: "", "")
                }
                2 -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.link_url))
                    fragment.context?.startActivity(intent)
                }
            }
        }
    }
    17 -> {
        val item = activity as BannerItemBean
        val fragment = data as MineFragment
        if (item.show_position == 2) {
            ActionLogger.reportPageAction("minePage", item.action_log, System.currentTimeMillis())
        }
        when (item.link_type) {
            2 -> {
                val uri = Uri.parse(item.link_content)
                // Unlike branch 14, the context is checked before the intent is built.
                if (fragment.context != null) {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    fragment.context?.startActivity(intent)
                }
            }
            else -> if (!TextUtils.isEmpty(item.link_content)) {
                MyWebViewActivity.Companion.openUrl(fragment.requireActivity(), item.link_content ?: "", "")
            }
        }
    }
    18 -> {
        val listener = activity as BookViewHolder
        val book = data as BookListInfoBookBean
        // Repeated taps inside the window given by 1000 are dropped, as judged by
        // AppUtils.isRapidRepeat.
        if (!AppUtils.isRapidRepeat(1000)) {
            listener.onBookClick(book)
        }
    }
    19 -> {
        val listener = activity as BookStackTabAdapter
        val book = data as CollectItemBean
        // The adapter's stored callback receives the collected item directly, with no repeat-tap
        // check.
        listener.callback.invoke(book)
    }
    20 -> {
        val helper = activity as PhoneNumberAuthHelper
        val hostActivity = data as Activity
        PageClickTracker.reportPageClick("userPhoneLoginPage", "wechat_login_btn", null, null, 28)
        // The one-tap login page is closed before LoginActivity starts; CLEAR_TOP with SINGLE_TOP
        // reuses a LoginActivity already on the back stack instead of adding a new one.
        helper.quitLoginPage()
        val intent = Intent(hostActivity, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        hostActivity.startActivity(intent)
    }
    21 -> {
        val item = activity as TaskListItemBean
        val benefitView = data as ReadABookBenefitView
        // Tasks with user_status 3 ignore the click entirely, including logging.
        if (item.user_status != 3) {
            // A blank task_id is replaced by task_action as text for logging only; for example,
            // action 5 with task_id "" logs "5", while the handler still receives the empty
            // task_id.
            val taskId = if (item.task_id.isBlank()) {
                item.task_action.toString()
            } else {
                item.task_id
            }
            ActionLogger.reportBenefitAction(taskId, item.action_log, System.currentTimeMillis())
            (benefitView.listener as BenefitFragment).handleTaskAction(item.task_action, item.user_status, item.task_id)
        }
    }
    22 -> {
        val listener = activity as View.OnClickListener
        val controller = data as ShortVideoControllerView
        // Forwards the click as if the description text had been tapped, so the listener receives
        // that view rather than v.
        listener.onClick(controller.mBinding.descText)
    }
    23 -> {
        val controller = activity as ShortVideoControllerView
        val item = data as BindShopInfo?
        try {
            val viewContext = controller.context
            // A null context or a failed login skips both logging and navigation; item may be
            // null, so each field falls back to null or an empty string.
            if (viewContext != null && AppContextHolder.checkLogin(viewContext, true)) {
                ActionLogger.reportMappedAction(
                    controller.getPageName(), "seven",
                    item?.action_log, System.currentTimeMillis()
                )
                val shopId = item?.goods_id?.trim() ?: ""
                if (!shopId.isBlank()) {
                    YouzanUrlHelper.openYouzanGoods(viewContext, item?.app_url ?: "", shopId, item?.title ?: "")
                } else {
                    YouzanUrlHelper.openYouzanOrWeb(viewContext, item?.app_url ?: "", item?.title ?: "")
                }
            }
        } catch (e: Exception) {
            s_2.n(e, StringBuilder("bind_shop_info schema jump error: "))
        }
    }
    24 -> {
        val item = activity as TaskListItemBean
        val adapter = data as TaskListAdapter
        // The clicked flag and, if absent, the guide flag are written under keys built from
        // task_action, such as "clicked_7" and "guide_7"; once clicked is set, neither is written
        // again.
        if (!PreferenceStore.isClicked(item.task_action)) {
            PreferenceStore.putBoolean("clicked_" + item.task_action, true)
            if (!PreferenceStore.isGuided(item.task_action)) {
                PreferenceStore.putBoolean("guide_" + item.task_action, true)
            }
        }
        // Same fallback as branch 21: a blank task_id is logged as the task_action text.
        val taskId = if (item.task_id.isBlank()) {
            item.task_action.toString()
        } else {
            item.task_id
        }
        ActionLogger.reportBenefitAction(taskId, item.action_log, System.currentTimeMillis())
        val dialogHelper = adapter.dialogHelper
        // Without a dialog helper the click is only logged and recorded in preferences.
        if (dialogHelper != null) {
            // Task id "2" with a non-empty item list passes action 0 to the handler instead of
            // task_action; all other tasks pass task_action unchanged.
            val newGuideVideo = if (item.task_id == "2" && item.item.isNotEmpty()) {
                0
            } else {
                item.task_action
            }
            (dialogHelper as BenefitFragment).handleTaskAction(newGuideVideo, item.user_status, item.task_id)
        }
    }
    25 -> {
        val chainDialog = activity as Dialog
        val chainTask = data as Node
        // The dialog is dismissed before the node proceeds, so the next step in the chain runs
        // after it has closed.
        chainDialog.dismiss()
        chainTask.proceed()
    }
    else -> BannerClickAccess.a(activity as BannerAdapter<*, *>, data as RecyclerView.ViewHolder, v)
    }
    }
}
