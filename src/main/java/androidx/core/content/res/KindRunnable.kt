package androidx.core.content.res

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cc.youshu.gongdu.R
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.SideSheetSettling
import app.config.url.AppContextHolder
import ui.ToastUtils
import app.core.UserKeyManager

/**
 * Runs one deferred action chosen by kind; arg is an int argument whose use differs per case, and
 * target must match the type that case casts to, or run throws ClassCastException.
 */
class KindRunnable(val arg: Int,
                   val kind: Int,
                   val target: Any?) :
    Runnable {
        override fun run() {
            when(kind){
                RES_FONT_CALLBACK_OF -> {
                    val t = target as ResourcesCompat.FontCallback
                    t.onFontRetrievalFailed(arg)
                }
                RECYCLER_VIEW_OF -> {
                    val t = target as LinearLayoutManager
                    try {
                        // Targets the item before arg; an offset of Int.MIN_VALUE is the manager's
                        // invalid-offset value, so default alignment is used. Any failure is
                        // ignored.
                        t.scrollToPositionWithOffset(arg - 1, Int.MIN_VALUE)
                    } catch (_: Throwable) {
                    }
                }

                VIDEO_PLAYER_OF ->{
                    val t = target as LandscapeVideoPlayerActivity
                    t.ensureStsAndPlay(arg)
                }

                DISPLAY_ACTIVITY_OF ->{
                   val t = target as String
                    // 防止短时间内重复显示提示
                    val currentTime = System.currentTimeMillis()
                    // Prompts within 1000 ms of the last one shown are dropped, not queued.
                    if (currentTime - ToastUtils.lastShowTime > 1000) { // 1秒内不重复显示
                        val inflater = LayoutInflater.from(AppContextHolder.getContext())
                        val layout = inflater.inflate(R.layout.o2, null)

                        // 设置提示内容
                        val content = layout.findViewById<TextView>(R.id.content_tv)
                        content.text = t

                        // 显示自定义提示框
                        val toast = Toast(AppContextHolder.getContext()).apply {
                            // Here arg is the toast duration.
                            duration = arg
                            setView(layout)
                            val yOffset = AppUtils.dpToPx(64f) // 64dp 的距离顶部
                            setGravity(android.view.Gravity.TOP, 0, yOffset)
                            // The previous toast is cancelled before the new one shows, so only
                            // one is visible at a time.
                            ToastUtils.lastToast?.cancel() // 取消上一个提示
                        }
                        toast.show()
                        ToastUtils.lastToast = toast
                        ToastUtils.lastShowTime = currentTime
                    }
                }

                USER_KEY_MANAGER_OF ->{
                    @Suppress("UNCHECKED_CAST")
                    val t = target as Function1<Any?, Unit>
                    // Each retry passes arg plus one as the next attempt count.
                    UserKeyManager.ensureReadyWithRetry(arg + 1, t)
                }

                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val t = target as SideSheetBehavior<View>
                    val view = SideSheetSettling.view(t)
                    // Nothing happens when the view is null.
                    if (view != null) {
                        SideSheetSettling.startSettling(t, view, arg, false)
                    }
                }
            }
        }

    /**
     * Without an explicit action code, this defaults to the user-key case.
     */
    constructor(value: Int,target: Function1<*,*>?):this(value,USER_KEY_MANAGER_OF,target)

    companion object {
        // Values for kind; any other value takes the else branch.
        private const val RES_FONT_CALLBACK_OF = 0
        private const val RECYCLER_VIEW_OF = 1
        private const val VIDEO_PLAYER_OF = 2
        private const val DISPLAY_ACTIVITY_OF = 3
        private const val USER_KEY_MANAGER_OF = 4
    }

}
