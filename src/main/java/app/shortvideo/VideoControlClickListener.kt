/*
 * Handles taps on the player's control buttons, with actionType choosing between speed, settings,
 * chapter list, scheme link, full-screen and audio/playback toggles. Most branches reach the
 * player through the controller's click listener, cast to VideoChapterActions, and its holder's
 * VideoPlayerBinding2. The chapter-list branch pauses playback and builds the bottom VideoDialog
 * once, caching it on the host video view. On each later show it rebinds the current video, cover,
 * title, shop row and chapter adapter, then starts fetching the book's videos. The scheme branch
 * first logs ad clicks, adding the target to a copied log map, then opens the link.
 */
package app.shortvideo

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.VideoChapterAdapter
import app.analytics.ActionLogger
import app.analytics.PageClickTracker
import app.binding.VideoPlayerBinding2
import app.income.PayloadCallback
import app.callback2.CallbackAdapter
import app.config.url.AppContextHolder
import app.dialog.BookVideoFetcher
import app.dialog.DragTouchListener
import app.dialog.PlayerSettingsDialog
import app.dialog.SpeedDialog
import app.dialog.VideoDialog
import app.dialog.VideoScrollListener
import app.api.CallbackDispatcher
import app.feed.VideoChapterActions
import app.ui.AppUtils
import cc.youshu.gongdu.R
import coil.load
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import java.util.HashMap

/**
 * Each button gets its own instance, and actionType is fixed at construction.
 */
class VideoControlClickListener(
    val controller: ShortVideoControllerView,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // Speed and settings taps within 1000 ms of the last tap are ignored.
                if (AppUtils.isRapidRepeat(1000)) return
                val cl = controller.clickListener
                if (cl != null) {
                    val tv = cl as VideoChapterActions
                    val tvhv = tv.host
                    val a1 = controller.context
                    val bindingVh = tv.holder

                    // The speed dialog reports its choice through a CallbackAdapter bound to the
                    // current holder.
                    SpeedDialog(
                        a1,
                        CallbackAdapter(bindingVh, 0x11)
                    ).show()
                }
            }

            1 -> {
                if (AppUtils.isRapidRepeat(1000)) return
                val cl = controller.clickListener
                if (cl != null) {
                    val tv = cl as VideoChapterActions
                    val tvhv = tv.host
                    val a1 = controller.context
                    val bindingVh = tv.holder
                    // The settings dialog's flag is true only when the host's videoType is 1.
                    PlayerSettingsDialog(a1, PayloadCallback(bindingVh, 1), tvhv.videoType == 1).show()
                }
            }

            2 -> {
                // The chapter-list tap is recorded before any login check, so taps by logged-out
                // users are counted too.
                PageClickTracker.reportPageClick(controller.getPageName(), "chapter_list", null, null, 28)
                val cl = controller.clickListener
                if (cl != null) {
                    val tv = cl as VideoChapterActions
                    val mvh = tv.holder
                    val playerView = (mvh.binding as VideoPlayerBinding2).aliPlayer
                    // Playback is marked user-paused and paused before the login check, so it
                    // stays paused even if login fails.
                    playerView.userPaused = true
                    playerView.setIsPlayOrPause(false)
                    val holder = tv.host.callback
                    if (holder != null) {
                        // isPlay is read after the pause request, and it later decides the
                        // adapter's animateSelection.
                        val isPlay = (mvh.binding as VideoPlayerBinding2).aliPlayer.isPlaying()
                        val currentVideo = tv.bean
                        val videoView = holder.videoView
                        if (AppContextHolder.checkLogin(
                                videoView.context,
                                true
                            )
                        ) {
                            // The popup is built once per video view and reused, so later taps go
                            // straight to showing it.
                            if (videoView.videoDialog == null) {
                                val popupContext = videoView.context
                                val popup = VideoDialog(popupContext, R.style.a4r)
                                popup.tag = ""
                                popup.context = popupContext
                                popup.setContentView(R.layout.ch)
                                val attributes = popup.window!!.attributes
                                // -1 is MATCH_PARENT, so the popup spans the full window width.
                                attributes.width = -1
                                // 418 dp is converted to pixels with rounding; at density 2.0 this
                                // gives 418*2+0.5 = 836.5, truncated to 836.
                                val height = (418.0f * popup.context.resources.displayMetrics.density + 0.5f).toInt()
                                // The collapsed height goes into minHeight and savedHeight, and
                                // the limit from getMaxHeight goes into fullHeight.
                                popup.minHeight = height
                                popup.fullHeight = popup.getMaxHeight()
                                popup.savedHeight = height
                                attributes.height = height
                                attributes.gravity = Gravity.BOTTOM
                                // The edited attributes must be set back on the window to take
                                // effect.
                                popup.window!!.attributes = attributes
                                popup.setCanceledOnTouchOutside(true)
                                popup.bottomDivider = popup.findViewById<View>(R.id.episodeListPopupHeader)
                                popup.shopDivider = popup.findViewById<View>(R.id.episodeListPopupHandle)
                                popup.recyclerView = popup.findViewById<RecyclerView>(R.id.episodeListPopupList)
                                popup.closeButton = popup.findViewById<ImageView>(R.id.episodeListPopupImgCover)
                                popup.titleView = popup.findViewById<TextView>(R.id.episodeListPopupTxtBook)
                                popup.vipIcon = popup.findViewById<ImageView>(R.id.episodeListPopupIconVip)
                                popup.shopLayout = popup.findViewById<LinearLayout>(R.id.bind_shop_ll)
                                popup.shopTitleView = popup.findViewById<TextView>(R.id.bind_shop_title_tv)
                                val touchSlop = ViewConfiguration.get(popupContext).scaledTouchSlop
                                // Dragging the handle or the header resizes the popup
                                val dragListener = DragTouchListener(popup, touchSlop)
                                // One drag listener is shared by the handle and the header; either
                                // view may be absent, hence the safe calls.
                                popup.shopDivider?.setOnTouchListener(dragListener)
                                popup.bottomDivider?.setOnTouchListener(dragListener)
                                videoView.videoDialog = popup
                            }
                            val dialog = videoView.videoDialog
                            // Rebinding runs only when the dialog is not already showing, so a
                            // repeated tap while it is open does nothing.
                            if (dialog != null && !dialog.isShowing) {
                                dialog.show()
                                // videoType 0 maps to discoveryPage and any other value to
                                // bookPlayPage.
                                val page = if (videoView.videoType == 0) "discoveryPage" else "bookPlayPage"
                                dialog.adapter = SuperShortVideoCallback(videoView)
                                dialog.video = currentVideo
                                dialog.tag = page.trim()
                                // The chapter adapter is created only if absent and is kept on the
                                // dialog across shows.
                                if (dialog.controller == null) dialog.controller = VideoChapterAdapter()
                                val chapterAdapter = dialog.controller
                                // The list is fully redrawn only when the play state differs from
                                // the adapter's current animateSelection.
                                if (chapterAdapter != null && chapterAdapter.animateSelection != isPlay) {
                                    chapterAdapter.animateSelection = isPlay
                                    chapterAdapter.notifyDataSetChanged()
                                }
                                // Shop info is looked up for the current video, and the shop row
                                // is refreshed with it.
                                val shopInfo = VideoDialog.findShopInfo(currentVideo, null)
                                dialog.updateShopView(currentVideo, shopInfo)
                                val shownVideo = dialog.video
                                if (shownVideo != null) {
                                    val coverView = dialog.closeButton
                                    if (coverView != null) {
                                        // The cover is loaded into the view held as closeButton,
                                        // which is bound to the popup's cover image id.
                                        val cover = shownVideo.book_info.cover
                                        coverView.load(cover)
                                    }
                                    val titleTxt = dialog.titleView
                                    titleTxt?.setText(shownVideo.book_info.book_title)
                                }
                                val listVideo = dialog.video
                                if (listVideo != null) {
                                    // A fresh vertical layout manager is set on every show.
                                    val manager = LinearLayoutManager(dialog.context, RecyclerView.VERTICAL, false)
                                    dialog.recyclerView?.setLayoutManager(manager)
                                    if (dialog.controller == null) dialog.controller = VideoChapterAdapter()
                                    dialog.recyclerView?.setAdapter(dialog.controller)
                                    // dialog.isPlaying serves as a once-only flag here, so
                                    // repeated shows never add a second scroll listener.
                                    if (!dialog.isPlaying) {
                                        dialog.isPlaying = true
                                        dialog.recyclerView?.addOnScrollListener(VideoScrollListener(dialog))
                                    }
                                    val fetchCallback = CallbackDispatcher(6, dialog, listVideo)
                                    // Group-type videos use BookVideoFetcher(0) and all others
                                    // BookVideoFetcher(1); results go to the dispatcher built with
                                    // 6, the dialog and the video.
                                    val fetcher = if (listVideo.isTypeGroup()) BookVideoFetcher(0) else BookVideoFetcher(1)
                                    fetcher.invoke(listVideo, fetchCallback)
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                val vidi = controller.video
                // The target is the trimmed scheme, falling back to oss_audio_cover when the
                // scheme is null or blank; if both are missing, the target is an empty string.
                var schemeTarget = vidi?.scheme?.trim() ?: ""
                if (schemeTarget.isBlank()) {
                    schemeTarget = vidi?.oss_audio_cover?.trim() ?: ""
                }
                if (vidi != null && vidi.isTypeAd()) {
                    // For ads, the action key comes from action_log_type entry eight and defaults
                    // to jump.
                    var actTarget = vidi.action_log_type?.get("eight")?.trim() ?: ""
                    if (actTarget.isBlank()) actTarget = "jump"
                    var actLog = vidi.action_log
                    val mapOrig = actLog?.sded
                    if (actLog != null && mapOrig != null) {
                        // The sded map is copied with room for two extra entries and wrapped in a
                        // new action_log, so the video's own log is not modified.
                        val newMap = HashMap<String, Any>(mapOrig.size + 2)
                        newMap.putAll(mapOrig)
                        newMap.put("relate_item_type", "scheme")
                        newMap.put("relate_item_value", schemeTarget)
                        actLog = actLog.copy(sded = newMap)
                    }
                    // If action_log or its sded map is null, the log is sent unchanged.
                    ActionLogger.reportResAction(controller.getPageName(), actTarget, actLog, System.currentTimeMillis())
                }
                // Non-ad videos skip logging but still open the link; a blank target opens
                // nothing.
                if (!schemeTarget.isBlank()) {
                    if (AppContextHolder.checkLogin(controller.context, true)) {
                        try {
                            // An exception here, such as no activity handling the URI, shows a
                            // toast instead of propagating.
                            val uri = Uri.parse(schemeTarget)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            controller.context.startActivity(intent)
                        } catch (ep2: Exception) {
                            AppUtils.showToast("")
                        }
                    }
                }
            }

            4 -> {
                PageClickTracker.reportPageClick(controller.getPageName(), "full_screen", null, null, 28)
                // Toggles the controller's full-screen flag and copies the new value onto the
                // host.
                val bfs = !controller.bookPlayerFullScreen
                controller.bookPlayerFullScreen = bfs
                val cl = controller.clickListener
                if (cl != null) {
                    (cl as VideoChapterActions).host.bookPlayerFullScreen = controller.bookPlayerFullScreen
                }
            }

            else -> {
                // The remaining actionType values toggle autoPlayAudio, update the controller's
                // audio state, and then flip the player between play and pause.
                val sped = !controller.autoPlayAudio
                controller.autoPlayAudio = sped
                controller.updateAudioPlayState(controller.autoPlayAudio)
                val cl = controller.clickListener
                if (cl != null) {
                    val vch = cl as VideoChapterActions
                    val holder = vch.holder
                    // status2 is the negation of isPlaying, so a playing player receives false and
                    // a paused one receives true.
                    val status2 = !(holder.binding as VideoPlayerBinding2).aliPlayer.isPlaying()
                    (holder.binding as VideoPlayerBinding2).aliPlayer.setIsPlayOrPause(status2)
                }
            }
        }
    }
}
