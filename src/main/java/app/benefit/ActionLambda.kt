/*
 * Runs one of several small callbacks chosen by id, using three untyped values whose meaning
 * depends on that id. The Any? entry point sends ids 1 and 3 to onResult, runs id 2 itself, and
 * sends id 0 and all other ids to the Throwable overload. In onResult, id 1 queues an upgrade
 * popup, and every other id runs a callback at most once under a shared AtomicBoolean. In
 * invoke(Throwable?), id 0 detaches a pre-draw listener, and other ids pass an undelivered element
 * to its handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.benefit

import android.os.Handler
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.cylatia.gongduhaoshu.bean.TaskData
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import app.dialog.RewardDialog
import app.popup.PopupDispatcher
import app.ui.listener.BenefitPageLoader
import app.ui.listener.DiscoveryFragment
import app.core.PreferenceStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

class ActionLambda(
    val id: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (id) {
            0 -> invoke(result as Throwable?)
            1 -> onResult(result as Boolean)
            2 -> { // Shows the red packet dialog and reports through the "done" callback
                // first: activity, second: taskData, third: fragment
                val done = result as (Boolean) -> Unit
                // Any exception here, including a failed cast of first, second or third, is caught
                // and reported as done(false), so the caller always gets an answer.
                try {
                    val dialog = RewardDialog(first as FragmentActivity)
                    dialog.show()
                    val data = second as TaskData
                    dialog.bindRedPacket(data, "novice_red_pkg", "")
                    val frg = third as DiscoveryFragment
                    frg.redPkgKey?.let { PreferenceStore.removeKey(it) }
                    PreferenceStore.putBoolean("is_show_red_package", false)
                    done(true)
                } catch (e: Throwable) {
                    done(false)
                }
            }
            3 -> onResult(result as Boolean)
            else -> invoke(result as Throwable?)
        }
    }

    fun onResult(value: Boolean) {
        when (id) {
            1 -> { // first: condition, second: activity, third: fragment
                // Short-circuit evaluation means the condition lambda in first runs only when
                // value is true.
                if (value && (first as () -> Boolean)()) {
                    PopupDispatcher.enqueue("benefit_tab", "upgrade", 100,
                        BenefitPageLoader(second as FragmentActivity, third as BenefitFragment, 1))
                }
            }
            else -> { // first: handler, second: flag, third: callback
                val h = first as Handler
                val flag = second as AtomicBoolean
                val block = third as () -> Unit

                // Only the first caller that flips the shared flag from false to true gets
                // through, so block runs at most once across every instance sharing that flag.
                if (flag.compareAndSet(false, true)) {
                    // A null token clears every pending callback and message on this Handler
                    // before block runs.
                    h.removeCallbacksAndMessages(null)
                    block()
                }
            }
        }
    }

    fun invoke(error: Throwable?) {
        when (id) {
            0 -> { // Removes the pre-draw listener on cancellation
                val path = first as SizeProvider
                val detector = second as ViewTreeObserver
                val listener = third as ViewTreeObserver.OnPreDrawListener

                // Removing a listener from a ViewTreeObserver that is no longer alive throws, so
                // the code falls back to the view's current observer.
                if (detector.isAlive) {
                    detector.removeOnPreDrawListener(listener)
                } else {
                    (path as ViewSizeProvider).view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            else -> { // Passes the undelivered element to its handler
                val handler = first as (Any?) -> Unit
                val context = third as CoroutineContext

                // Returns whatever the handler threw for the undelivered element, or null if it
                // completed normally. A failure is then reported through the coroutine context's
                // exception handling instead of being thrown here.
                val errCtx: Throwable? = handler.callUndeliveredElementCatchingException(second, null)
                if (errCtx != null) {
                    handleCoroutineException(context, errCtx)
                }
            }
        }
    }
}
