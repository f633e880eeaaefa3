/*
 * Runs one of 25 small tasks, chosen by an integer kind, each using two untyped arguments, so any
 * such task can be handed to code that accepts a Runnable. run() picks the branch from kind, casts
 * receiver and payload to the types that branch needs, and then either forwards them to a helper
 * or does the work inline. The branches share no state with each other, apart from singletons such
 * as RecordProgressLocal, PreferenceStore and PopupDispatcher. The caller must pair each kind with
 * arguments of the matching types. Several branches block while they load an image, fetch a push
 * token or write a file.
 */
package androidx.constraintlayout.motion.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.fragment.app.strictmode.FragmentStrictModeAccess
import androidx.lifecycle.DispatchQueueAccess
import androidx.recyclerview.widget.RecyclerView

import cc.youshu.gongdu.R

import com.bumptech.glide.Glide
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity
import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.activity.young.YoungPasswordSettingActivity
import com.cylatia.gongduhaoshu.bean.CheckinListItemBean
import com.cylatia.gongduhaoshu.bean.CommentItem
import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean
import com.cylatia.gongduhaoshu.bean.UploadFileResultBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.view.NewUserBenefitView
import com.cylatia.gongduhaoshu.view.ReadABookBenefitView
import com.cylatia.gongduhaoshu.view.gallery.GalleryView
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

import app.binding.ReadTaskItemBinding
import app.binding.CheckinCardBinding
import app.binding.VerifyCodeBinding

import image.ImageBitmapQueue

import app.live.LiveRepository
import app.live.SortComparator

import app.dialog.UpdateDialog
import app.dialog.VideoDialog

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.ui.AppUtils
import app.ui.PlayProgressEvent

import app.network2.ResultCallback

import org.json.JSONObject

import app.popup.PageState
import app.popup.PopupDispatcher

import app.push2.EventTracker
import app.push2.PushHelper

import app.config.url.AppContextHolder

import app.ui.listener.PosterSelectListener

import app.benefit2.ApiRequests

import app.core.PreferenceStore
import app.core.RecordProgressLocal
import app.core.DisplayUtils

import app.shortvideo.ClickListener

import app.feed.CommentViewHolder

import json.JsonUtils

/**
 * Runnable that runs one of several small tasks, chosen by [kind], with [receiver] and
 * [payload] as that task's arguments.
 */
class DispatchRunnable(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?
) : Runnable {

    /**
     * The cast is unchecked because kinds 21, 22 and the fallback branch cast to generic
     * collections. Their element types are only checked later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A receiver or payload of the wrong type makes the cast throw ClassCastException. A null
        // cast to a non-null type throws NullPointerException. No branch catches either exception.
        when (kind) {
            0 -> ViewTransitionAccess.updateTags(receiver as ViewTransition, payload as Array<View>)

            1 -> (receiver as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)

            2 -> FragmentStrictModeAccess.notifyListener(receiver as FragmentStrictMode.Policy, payload as Violation)

            3 -> FragmentStrictModeAccess.penaltyDeath(receiver as String, payload as Violation)

            // The !! operator throws NullPointerException when receiver is null, before enqueue is
            // called.
            4 -> DispatchQueueAccess.enqueue(receiver!!, payload as Runnable)

            5 -> (receiver as ImageBitmapQueue).bitmaps.put(payload as Bitmap)

            // Here payload is the activity and receiver is the comment, the reverse of the order
            // used by most other kinds.
            6 -> LiveRoomActivity.addCommentOnUi(
                payload as LiveRoomActivity,
                receiver as CommentItem
            )

            7 -> {
                // Load the cover bitmap and refresh the player notification once it is available
                val service = receiver as BookAudioPlayerService
                val safeUrl = payload as String
                // get() blocks until the bitmap has loaded, and Glide refuses a blocking get on
                // the main thread. runCatching turns that refusal, or any load error, into a
                // silent no-op, so the old cover and notification stay as they were.
                runCatching {
                    Glide.with(service.applicationContext).asBitmap().load(safeUrl).submit().get()
                }.onSuccess {
                    // The cover is stored before showNotification runs, so the notification is
                    // rebuilt with the new bitmap.
                    service.cover = it
                    service.showNotification()
                }
            }

            // The argument order is reversed here as well: receiver is the ImageView and payload
            // is the activity.
            8 -> VideoPlayerActivity.initCover(
                receiver as ImageView,
                payload as VideoPlayerActivity
            )

            9 -> YoungPasswordSettingActivity.updateVerifyCodeViews(
                receiver as YoungPasswordSettingActivity,
                payload as VerifyCodeBinding
            )

            10 -> {
                val callback = receiver as ResultCallback
                val raw = payload as String
                LiveRepository.ysUid
                // The raw response string goes to the callback without any parsing.
                callback.onSuccess(raw)
            }

            11 -> {
                val callback = receiver as ResultCallback
                val t = payload as Throwable
                LiveRepository.ysUid
                // The code -99 marks a thrown error, unlike kind 14, which reports the real HTTP
                // status code. The text is the throwable's message after a fixed prefix, and a
                // null message is turned into the text "null".
                callback.fail(-99, "网络错误:" + t.message)
            }

            12 -> {
                val dialog = receiver as VideoDialog
                val event = payload as PlayProgressEvent
                val adapter = dialog.controller
                // With no controller attached, the progress event is dropped.
                if (adapter != null) {
                    val playing = event.playing
                    // notifyDataSetChanged rebinds every row, so it runs only when the playing
                    // state actually flips, not on every progress event.
                    if (adapter.animateSelection != playing) {
                        adapter.animateSelection = playing
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            13 -> {
                val dialog = receiver as UpdateDialog
                val file = payload as File
                // The dialog is dismissed before the installer is started.
                dialog.dismiss()
                AppUtils.installApk(file)
            }

            14 -> {
                val callback = receiver as ResultCallback
                val conn = payload as HttpURLConnection
                // Reading responseCode can itself throw IOException. Nothing here catches it, so
                // it would escape run().
                callback.fail(conn.responseCode, "网络错误，请重试！")
            }

            15 -> {
                val json = receiver as JSONObject
                val callback = payload as ResultCallback
                val data = json.optJSONObject("data")
                // If "data" is absent or not an object, fail is called with -1.
                if (data != null) {
                    // The "data" object is turned back into a string and parsed into an
                    // UploadFileResultBean, which is passed to onSuccess.
                    callback.onSuccess(
                        JsonUtils.parse(UploadFileResultBean::class.java, data.toString())
                    )
                } else {
                    callback.fail(-1, "解析失败")
                }
            }

            16 -> {
                val callback = receiver as ResultCallback
                val e = payload as Exception
                // The exception's message is used when it has one. Otherwise the fixed
                // parse-failure text is passed with code -1.
                callback.fail(-1, e.message ?: "解析失败")
            }

            17 -> {
                val state = receiver as PageState
                val pageKey = payload as String
                // The flag is cleared before dispatchNext is called, so it is already false while
                // the next popup for pageKey is dispatched.
                state.processScheduled = false
                PopupDispatcher.dispatchNext(pageKey)
            }

            18 -> {
                // Fetch the Huawei push token and store it
                val context = receiver as Context
                val reason = payload as String
                // ApiException is caught first so that its statusCode can be logged. Every other
                // throwable is logged with its message, or with its class name when the message is
                // null.
                try {
                    val appId = PushHelper.getHuaweiAppId(context)
                    // A null or blank app id skips the token request and only logs the skip.
                    if (appId != null && !appId.isBlank()) {
                        val token = HmsInstanceId.getInstance(context)
                            .getToken(appId, "HCM")
                        if (token != null && !token.isBlank()) {
                            PreferenceStore.putString("huawei_push_token", token)
                            // The token is stored before logging. A token of 12 or fewer
                            // characters is logged whole. A longer one is logged as its first 6
                            // and last 6 characters with "..." between them, so a 20-character
                            // token shows 15 characters.
                            Log.e(
                                "GDHS_PUSH",
                                "HuaweiPush getToken success reason=" + reason +
                                        " token_len=" + token.length +
                                        " token=" + if (token.length <= 12) token
                                else token.take(6) + "..." + token.takeLast(6)
                            )
                            if (!token.isBlank()) {
                                // The sync and the tracking event run only after a non-blank token
                                // has been stored.
                                PushHelper.syncPushInfo("huawei_token_updated")
                                EventTracker.track("huawei_token_updated")
                            }
                        } else {
                            // An empty result is logged together with the app id. Nothing is
                            // stored in that case.
                            Log.e(
                                "GDHS_PUSH",
                                "HuaweiPush getToken done reason=" + reason + " result=empty appId=" + appId
                            )
                        }
                    } else {
                        Log.e(
                            "GDHS_PUSH",
                            "HuaweiPush getToken skip reason=" + reason + " err=appId_empty"
                        )
                    }
                } catch (e: ApiException) {
                    Log.e(
                        "GDHS_PUSH",
                        "HuaweiPush getToken fail reason=" + reason +
                                " status=" + e.statusCode + " msg=" + (e.message ?: "")
                    )
                } catch (e: Throwable) {
                    Log.e(
                        "GDHS_PUSH",
                        "HuaweiPush getToken fail reason=" + reason +
                                " err=" + (e.message ?: e.javaClass.simpleName)
                    )
                }
            }

            19 -> {
                // Append a log entry to today's log file
                val tag = receiver as String
                val message = payload as String
                // The date in the file name uses the yyyy-MM-dd pattern with Locale.US, so the
                // digits do not change with the device locale.
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                // file selected by day + size roll-over
                val dir = File("")
                // If the directory does not exist or has no entries, files is null, and a new day
                // file is created further down.
                val files = if (dir.exists()) {
                    val children: Array<File> = dir.listFiles()
                    if (children.size != 0) {
                        if (children.size > 1) {
                            // The array is first sorted with SortComparator(6). The loop below
                            // then reverses it in place, so element 0 becomes the last element in
                            // that comparator's order.
                            children.sortWith(SortComparator(6))
                        }
                        var i = 0
                        // half is the last index on the left side that gets swapped. For 5 files,
                        // half is 1, giving the swaps (0,4) and (1,3) with the middle file left
                        // alone. For 2 files, half is 0, giving one swap. For 1 file, half is -1,
                        // giving no swap.
                        val half = (children.size / 2) - 1
                        if (half >= 0) {
                            var j = children.size - 1
                            while (true) {
                                val tmp = children[i]
                                children[i] = children[j]
                                children[j] = tmp
                                if (i == half) break
                                i++; j--
                            }
                        }
                        children
                    } else null
                } else null

                val filtered: ArrayList<File>? = if (files != null) {
                    val list = ArrayList<File>()
                    for (f in files) {
                        // Only names containing today's date are kept. The order from the reversed
                        // array is preserved, so filtered[0] is the first match in that order.
                        if (f.name.contains(today, false)) list.add(f)
                    }
                    list
                } else null

                // With no file for today, the plain day file is created and used.
                val path = if (filtered == null || filtered.isEmpty()) {
                    val newPath = "/" + today + "_日志.log"
                    val newFile = File(newPath)
                    if (!newFile.exists()) newFile.createNewFile()
                    newPath
                } else {
                    // Only filtered[0] is checked for size. A missing file counts as length -1, so
                    // it never triggers a roll-over.
                    val lastLen = if (!filtered[0].exists()) -1L else filtered[0].length()
                    // 2097152 bytes is 2 MiB. A file of exactly that size is still appended to,
                    // and only a larger one starts a new numbered file.
                    if (lastLen > 2097152L) {
                        // Rolled files are named <date>_<n>.log. After the date prefix and ".log"
                        // are stripped, the remainder is read as an integer, and a non-numeric
                        // remainder counts as 0. For example, ..._3.log gives 3, and the next file
                        // is ..._4.log.
                        val nameNoExt = filtered[0].name.replace(today + "_", "").replace(".log", "")
                        val idx = (nameNoExt.toIntOrNull() ?: 0) + 1
                        val newPath = "/" + today + "_" + idx + ".log"
                        val newFile = File(newPath)
                        if (!newFile.exists()) newFile.createNewFile()
                        newPath
                    } else {
                        // Under the size limit, entries keep going to the existing file at its
                        // absolute path.
                        filtered[0].absolutePath
                    }
                }

                val f = File(path)
                // Each entry starts with CRLF, followed by the tag, a newline and then the
                // message. No trailing newline is written.
                val content = "\r\n" + tag + "\n" + message
                if (!f.exists()) f.createNewFile()
                val bytes = content.toByteArray(Charsets.UTF_8)
                // Opening the stream with append set to true adds to the end of the file. The use
                // block closes the stream even if write throws.
                FileOutputStream(f, true).use { os ->
                    os.write(bytes)
                }
            }

            20 -> {
                val userId = receiver as String
                val video = payload as VideoBean
                val enabled = RecordProgressLocal.flag
                // The play report is sent only when recording is enabled, a base URL is set, no
                // flush is already running, and the user id matches the pending user.
                if (enabled &&
                    !TextUtils.isEmpty(AppContextHolder.getBaseUrl()) &&
                    !RecordProgressLocal.flushing &&
                    userId == RecordProgressLocal.pendingUserId
                ) {
                    // flushing is set before the request is sent. While it stays true, later runs
                    // skip the report even when the other conditions hold.
                    RecordProgressLocal.flushing = true
                    ApiRequests.reportPlay5s(video)
                }
            }

            21 -> {
                // Lay out one check-in card per day, reusing existing child views
                val view = receiver as NewUserBenefitView
                val checkList = payload as ArrayList<CheckinListItemBean>
                // There are seven cards and six 4dp gaps, taken out of the screen width minus
                // 52dp. For example, if the screen is 1080px and dpToPx gives 156 for 52 and 12
                // for 4, the width is (1080 - 156 - 72) / 7 = 121 after integer division.
                val itemWidth = (AppUtils.getScreenWidth(view.context as Activity) -
                        DisplayUtils.dpToPx(52.0f) - DisplayUtils.dpToPx(4.0f) * 6) / 7
                var index = 0
                for (bean in checkList) {
                    // The -2 values are WRAP_CONTENT, but width and height are both overridden
                    // just below.
                    val params = LinearLayout.LayoutParams(-2, -2)
                    if (index > 0) {
                        params.leftMargin = DisplayUtils.dpToPx(4.0f)
                    } else {
                        params.leftMargin = 0
                    }
                    params.width = itemWidth
                    params.height = DisplayUtils.dpToPx(60.0f)
                    // Gravity 17 is CENTER, the vertical and horizontal center flags combined.
                    params.gravity = 17
                    val container = view.binding.signLl
                    // An existing child at this index is rebound, not inflated again. Children
                    // beyond the list's size are left in the container unchanged.
                    val item = if (container.childCount > index) {
                        CheckinCardBinding.bind(container.getChildAt(index))
                    } else {
                        CheckinCardBinding.inflate(LayoutInflater.from(view.context))
                    }
                    // The background follows a priority order: re-check-in first, then today, then
                    // claimed (status 1), then the default.
                    val drawable = if (bean.re_checkin) {
                        view.context.resources.getDrawable(R.drawable.gp, null)
                    } else if (bean.is_today) {
                        view.context.resources.getDrawable(R.mipmap.ag, null)
                    } else if (bean.status == 1) {
                        view.context.resources.getDrawable(R.mipmap.af, null)
                    } else {
                        view.context.resources.getDrawable(R.drawable.gr, null)
                    }
                    item.itemBg.background = drawable
                    val tvTitle = item.tvTitle
                    tvTitle.text = bean.title
                    val status = bean.status
                    val ivIcon = item.ivIcon
                    val btnRecheck = item.btnRecheck
                    val tvStatus = item.tvStatus
                    // A claimed day always shows the claimed text and hides the re-check button,
                    // whatever its other flags are.
                    if (status == 1) {
                        tvTitle.setTextColor(Color.parseColor("#fffff3e4"))
                        ivIcon.setImageDrawable(view.context.resources.getDrawable(R.mipmap.f3, null))
                        tvStatus.setTextColor(Color.parseColor("#fffff3e4"))
                        tvStatus.text = "已领"
                        tvStatus.visibility = View.VISIBLE
                        btnRecheck.visibility = View.GONE
                    } else {
                        tvTitle.setTextColor(Color.parseColor(if (bean.is_today) "#FFFFF3E4" else "#ffff9052"))
                        ivIcon.setImageDrawable(
                            view.context.resources
                                .getDrawable(if (bean.is_today) R.mipmap.cc else R.mipmap.cd, null)
                        )
                        tvStatus.setTextColor(Color.parseColor(if (bean.is_today) "#FFFFF3E4" else "#ffff9052"))
                        // A day that allows a re-check-in shows the button in place of the status
                        // text. The button's click goes to ClickListener with the view and mode 1.
                        if (bean.re_checkin) {
                            tvStatus.visibility = View.GONE
                            btnRecheck.visibility = View.VISIBLE
                            btnRecheck.setOnClickListener(ClickListener(view, 1))
                        } else {
                            tvStatus.visibility = View.VISIBLE
                            btnRecheck.visibility = View.GONE
                            tvStatus.text = if (bean.is_today) "今日" else bean.day
                        }
                    }
                    // Only a newly inflated card gets the layout params and is added. A reused
                    // child keeps the params it already had.
                    if (container.childCount <= index) {
                        val root = item.root
                        root.layoutParams = params
                        container.addView(root)
                    }
                    index++
                }
            }

            22 -> {
                // Lay out one reading-task card per item, reusing existing child views
                val items = receiver as ArrayList<TaskListSubItemBean>
                val view = payload as ReadABookBenefitView
                var index = 0
                for (bean in items) {
                    val container = view.binding.taskContainer
                    val item = if (container.childCount > index) {
                        ReadTaskItemBinding.bind(container.getChildAt(index))
                    } else {
                        ReadTaskItemBinding.inflate(LayoutInflater.from(view.context))
                    }
                    // The width formula is the same as for the check-in cards, but here it is
                    // recomputed for every item. These cards get no fixed height.
                    val itemWidth = (AppUtils.getScreenWidth(view.context as Activity) -
                            DisplayUtils.dpToPx(52.0f) - DisplayUtils.dpToPx(4.0f) * 6) / 7
                    val params = LinearLayout.LayoutParams(-2, -2)
                    if (index > 0) {
                        params.leftMargin = DisplayUtils.dpToPx(4.0f)
                    } else {
                        params.leftMargin = 0
                    }
                    params.width = itemWidth
                    params.gravity = 17
                    val status = bean.status
                    val tvDay = item.tvDay
                    val drawable: Drawable
                    val textColor: Int
                    val iconRes: Int
                    // Status 2 and status 3 each have their own style. Every other status falls
                    // through to the default style.
                    if (status != 2) {
                        if (status != 3) {
                            drawable = view.context.resources.getDrawable(R.mipmap.ax, null)
                            textColor = Color.parseColor("#FFFF9052")
                            // day is parsed as a whole number and divided by 60 using integer
                            // division, so "300" shows as 5 followed by the minutes suffix. Text
                            // that is not a number makes parseInt throw NumberFormatException.
                            tvDay.text = (Integer.parseInt(bean.day) / 60).toString() + "分钟"
                            iconRes = R.mipmap.cd
                        } else {
                            drawable = view.context.resources.getDrawable(R.mipmap.b7, null)
                            textColor = Color.parseColor("#99FFFFFF")
                            // For status 3, the day text is shown exactly as given, with no
                            // conversion.
                            tvDay.text = bean.day
                            iconRes = R.mipmap.f3
                        }
                    } else {
                        drawable = view.context.resources.getDrawable(R.mipmap.ay, null)
                        textColor = Color.parseColor("#FFFFFFFF")
                        tvDay.text = (Integer.parseInt(bean.day) / 60).toString() + "分钟"
                        iconRes = R.mipmap.cc
                    }
                    item.itemBg.background = drawable
                    val tvTitle = item.tvTitle
                    // The status icon is placed above the title as its top compound drawable.
                    tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0)
                    tvTitle.setTextColor(textColor)
                    tvTitle.text = bean.title
                    // As with the check-in cards, only newly inflated items are given params and
                    // added.
                    if (container.childCount <= index) {
                        val root = item.root
                        root.layoutParams = params
                        container.addView(root)
                    }
                    index++
                }
            }

            23 -> {
                val holder = receiver as RecyclerView.ViewHolder
                val replyView = payload as TextView
                // The holder must be a CommentViewHolder, or this cast throws.
                val width = (holder as CommentViewHolder).binding.contentText.width
                // Before layout the width is 0, and the reply's max width is then left unchanged.
                if (width > 0) {
                    replyView.maxWidth = width
                }
            }

            else -> {
                // Every kind not listed above, including negative kinds, ends up in this branch.
                val pics = receiver as List<String>
                val galleryView = payload as GalleryView
                // An empty list changes nothing. Otherwise the gallery starts at the first poster,
                // and the listener, if one is set, is told that index 0 with the first URL is
                // selected.
                if (pics.isNotEmpty()) {
                    galleryView.initialPosition = 0
                    val listener = galleryView.selectedListener
                    if (listener != null) {
                        (listener as PosterSelectListener).onPosterSelected(0, pics[0])
                    }
                }
            }
        }
    }
}
