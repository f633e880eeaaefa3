/*
 * Routes clicks for many screens through one listener class: the kind fixed at construction picks
 * a branch, and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException only when clicked. Kinds 0 to 13 forward the view to static handlers on
 * activities. Several kinds just dismiss a dialog. The rest run inline logic: submitting a search,
 * toggling floating playback, opening the benefit page, stepping a guide, clearing an input and
 * showing or masking a password. No state is kept between clicks, and kinds outside 0 to 28 all
 * land in the password branch.
 */
package app.ui.listeners

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.analytics.MediaActionTracker
import app.analytics.PageClickTracker
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.booklist.BookListActivity
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.activity.income.GcfActivity
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity
import com.cylatia.gongduhaoshu.activity.setting.ClienteleServicesActivity
import com.cylatia.gongduhaoshu.activity.setting.HelpActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.SelectCityOrDistrictActivity
import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity
import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.activity.young.YoungForgetPasswordActivity
import com.cylatia.gongduhaoshu.activity.young.YoungPasswordSettingActivity
import com.cylatia.gongduhaoshu.view.AliPlayerView
import com.cylatia.gongduhaoshu.view.CoinReceiveView
import com.cylatia.gongduhaoshu.view.GuideMineView
import com.kwad.components.ad.feed.widget.s_2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import core.EventDispatcher
import app.core.AppLog
import app.core.PreferenceStore
import app.binding.PhoneCodeLoginBinding
import app.binding.VideoPlayerBinding2
import app.dialog.CaptchaDialog
import app.dialog.ConfirmDialog
import app.dialog.IconDialog
import app.dialog.ModeDialog
import app.dialog.PlayerSettingsDialog
import app.dialog.PopupDialog
import app.dialog.SearchInputDialog
import app.dialog.SpeedDialog
import app.ui.listener.BookHistoryFragment
import app.income.PayloadCallback
import input.ActionHolder
import input.ClearableInputHolder
import input.PasswordToggleHolder
import app.config.url.LoginUtils
import app.shortvideo.SuperShortVideoCallback
import app.ui.AppUtils
import app.viewmodel.BindingViewHolder
import wechat.BindWxCallback

class ViewClickListener(
    val target: Any,
    // Selects which click action runs for the target.
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> BookListActivity.accessCloseActivity(target as BookListActivity, view)
            1 -> BenefitActivity.accessHandleBackClick(target as BenefitActivity, view)
            2 -> GcfActivity.onBackClick(target as GcfActivity, view)
            3 -> IncomeSignActivity.handleCloseClick(target as IncomeSignActivity, view)
            4 -> PhoneCodeLoginActivity.onClearPhoneClick(target as PhoneCodeLoginBinding, view)
            5 -> BlockUserListActivity.onBackClick(target as BlockUserListActivity, view)
            6 -> ClienteleServicesActivity.onBackClick(target as ClienteleServicesActivity, view)
            7 -> HelpActivity.requestImagePermissions(target as HelpActivity, view)
            8 -> SelectCityOrDistrictActivity.onNavigationClick(target as SelectCityOrDistrictActivity, view)
            9 -> SystemWebViewActivity.onCloseClicked(target as SystemWebViewActivity, view)
            10 -> WebViewActivity.handleFinishClick(target as WebViewActivity, view)
            11 -> WebViewOnlyShowActivity.handleBackClick(target as WebViewOnlyShowActivity, view)
            12 -> YoungForgetPasswordActivity.onBackClicked(target as YoungForgetPasswordActivity, view)
            13 -> YoungPasswordSettingActivity.handleForgetPasswordClick(target as YoungPasswordSettingActivity, view)
            14 -> { val holder = target as CaptchaDialog; holder.dismiss() }
            15 -> { val holder = target as ModeDialog; holder.dismiss() }
            16 -> {
                val holder = target as SearchInputDialog
                val inputView = holder.searchInput
                // Input made only of whitespace counts as empty: a toast is shown and the dialog
                // stays open.
                if (TextUtils.isEmpty(inputView?.getText().toString().trim())) {
                    AppUtils.showToastText("请输入内容")
                } else {
                    val callback = holder.callback
                    // The callback receives the text as typed, without trimming.
                    if (callback != null) callback.checkAgreementAndPlay(inputView?.getText().toString())
                    // The dialog is dismissed and then its input is cleared, so a reopened dialog
                    // starts blank.
                    holder.dismiss()
                    if (inputView != null) {
                        val text = inputView.getText()
                        if (text != null) text.clear()
                    }
                }
            }
            17 -> s_2.p(target)
            18 -> { val holder = target as PopupDialog; holder.dismiss() }
            19 -> { val holder = target as SpeedDialog; holder.dismiss() }
            20 -> {
                val holder = target as PlayerSettingsDialog
                // Clicks are ignored while updatingPip is set.
                if (!holder.updatingPip) {
                    // The requested state inverts the switch's selection. A missing switch counts
                    // as off, so the click asks to enable.
                    val enable = !(holder.pipSwitch?.isSelected() ?: false)
                    if (enable) {
                        val context = holder.context
                        // Only enabling needs a login. Without one, the switch is reset to off and
                        // nothing is stored.
                        if (!LoginUtils.checkLogin(context, true)) {
                            AppLog.logError("FloatPlaySwitch: enable blocked, user not login")
                            holder.setPipChecked(false)
                            return
                        }
                    }
                    // Enabling also needs overlay permission. If it is missing, the switch is
                    // reset and a confirm dialog opens, and the preference stays unchanged.
                    // Disabling skips both checks.
                    if (enable && !Settings.canDrawOverlays(holder.context)) {
                        AppLog.logError("FloatPlaySwitch: enable blocked, overlay permission denied")
                        holder.setPipChecked(false)
                        ConfirmDialog(holder.context, null, null, BindWxCallback(holder, 6), 14).show()
                    } else {
                        // The preference is written before the switch is updated, so both hold the
                        // same value afterwards.
                        PreferenceStore.putBoolean("book_player_pip_enable", enable)
                        holder.setPipChecked(enable)
                        val callback = holder.listener as PayloadCallback
                        // Kind 0 records nothing. Any other kind assumes its payload is a
                        // BindingViewHolder that wraps a VideoPlayerBinding2.
                        when (callback.kind) {
                            0 -> {}
                            else -> {
                                val viewHolder = callback.payload as BindingViewHolder
                                // Integer division turns milliseconds into whole seconds. For
                                // example, 125900 ms becomes 125.
                                val durationMs = (viewHolder.binding as VideoPlayerBinding2).aliPlayer.durationMs / 1000L
                                val videoBean = (viewHolder.binding as VideoPlayerBinding2).aliPlayer.currentVideoBean
                                val param1 = (if (enable) "small_window_on" else "small_window_off")
                                MediaActionTracker.recordPlayAction(videoBean, 1, "full_screen", param1, System.currentTimeMillis(), durationMs, null, null)
                            }
                        }
                        AppLog.logError("FloatPlaySwitch: changed=$enable")
                        if (enable) AppUtils.showToastText("已开启小窗播放，App切到后台将开始小窗播放") else AppUtils.showToastText("已关闭小窗播放")
                    }
                }
            }
            21 -> { val holder = target as IconDialog; holder.dismiss() }
            // The tab switches to index 1 only after the login check passes. This cast requires
            // the fragment's context to be a MainActivity.
            22 -> { val holder = target as BookHistoryFragment; if (holder.checkLogin(true)) { val activity = holder.context; (activity as MainActivity).setSelectTab(1) } }
            23 -> { val helper = target as PhoneNumberAuthHelper; helper.quitLoginPage() }
            // For viewType 1 playing audio media, the click does nothing and the play state is
            // left untouched.
            24 -> { val playerView = target as AliPlayerView; if (playerView.viewType == 1 && playerView.currentVideo?.isMediaAudio() == true) return; playerView.refreshPlayState() }
            25 -> {
                val benefitView = target as CoinReceiveView
                // receiveVisible is true when receiveTv's visibility equals 0, which is
                // View.VISIBLE.
                AppLog.logError("AudioDbgLeave benefitClick ctx=${benefitView.context.javaClass.simpleName} videoType=${benefitView.videoType} taskId=${benefitView.taskId} isPlaying=${benefitView.isPlaying} receiveVisible=${(benefitView.binding.receiveTv.getVisibility() == 0)}")
                // The reported page name depends on whether the host is the video player screen.
                val page = (if (benefitView.context is VideoPlayerActivity) "bookPlayPage" else "discoveryPage")
                PageClickTracker.reportPageClick(page, "reading_benefit_icon", null, null, 28)
                val clickListener = benefitView.clickListener
                if (clickListener != null) {
                    val videoView = (clickListener as SuperShortVideoCallback).videoView
                    // For video type 1, the current position and book info are cached in
                    // VideoPlayerActivity's static fields before the benefit page starts.
                    if (videoView.videoType == 1) {
                        VideoPlayerActivity.cacheVideoPlayPosition = videoView.currentPosition
                        VideoPlayerActivity.cacheBookInfoBean = videoView.currentBookInfo
                    }
                }
                (benefitView.context as? VideoPlayerActivity)?.markAutoPlayAfterBenefitReturn()
                val intent = Intent(benefitView.context, BenefitActivity::class.java)
                // The task id goes into the intent only when receiveTv is visible and taskId is
                // "4" or "14". Otherwise the benefit page opens without the extra.
                if (benefitView.binding.receiveTv.getVisibility() == 0) { if (benefitView.taskId == "4" || benefitView.taskId == "14") intent.putExtra("extra_auto_scroll_read_book_task_id", benefitView.taskId) }
                benefitView.context.startActivity(intent)
            }
            // step is incremented before the comparison. Values up to 2 refresh the content. Going
            // from 2 to 3 submits the AppUtils(0) event, clears App.showMineGuide and sets
            // visibility 8, which is View.GONE.
            26 -> { val guideView = target as GuideMineView; if (++guideView.step > 2) { EventDispatcher.getInstance().submit(AppUtils(0)); App.showMineGuide = false; guideView.setVisibility(8) } else guideView.refreshContent() }
            // onCleared runs only when an edit text exists to clear.
            27 -> { val holder = target as ClearableInputHolder; val view = holder.editText; if (view != null) { view.getText()?.clear(); holder.onCleared() } }
            28 -> { val holder = target as ActionHolder; holder.performAction() }
            else -> {
                // This branch serves kind 29 and every other unlisted value.
                val holder = target as PasswordToggleHolder
                val view = holder.passwordText
                if (view != null) {
                    // The cursor position is saved first, because changing the transformation
                    // method can move the cursor. A negative value means there is no selection, so
                    // nothing is restored.
                    val selection = view.getSelectionEnd()
                    // The field toggles between masked text and plain text, where plain text uses
                    // a null transformation.
                    if (holder.passwordText?.getTransformationMethod() is PasswordTransformationMethod) holder.passwordText?.setTransformationMethod(null)
                    else holder.passwordText?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    if (selection >= 0) holder.passwordText?.setSelection(selection)
                    holder.onToggled()
                }
            }
        }
    }
}
