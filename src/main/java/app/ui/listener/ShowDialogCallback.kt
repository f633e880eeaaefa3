/*
 * Serves two unrelated callbacks. Type 0 decides whether to show a DiscoveryFragment's withdraw
 * dialog for amount arg, and reports the outcome to the (Boolean) -> Unit passed as p0. Any other
 * type resets a SessionHolder while holding its lock.
 */
package app.ui.listener

import com.cylatia.gongduhaoshu.App
import app.dialog.WithdrawDialog
import kotlin.jvm.internal.Lambda
import session.SessionHolder
import app.core.PreferenceStore

class ShowDialogCallback(
    // 值
    private val arg: Int,
    // 类型
    private val type: Int,
    // 变量
    private val value: Any?
) : Lambda<Unit>(1), Function1<@ParameterName(name = "p0") Any?, Unit> {

    override fun invoke(p0: Any?) {
        if (type == 0) {
            @Suppress("UNCHECKED_CAST")
            val done = p0 as (Boolean) -> Unit
            val fragment = value as DiscoveryFragment
            var shown = false
            // An amount of zero or less skips every check and reports false.
            if (arg > 0) {
                val user = PreferenceStore.getUser()
                if (user == null || !user.is_cash) {
                    // In audit or young mode, a dialog that is already showing is dismissed and
                    // the outcome is reported as false.
                    if (!App.isAuditMode && !App.youngModeOn) {
                        if (!fragment.isHidden && fragment.isAdded) {
                            val activity = fragment.activity
                            // A missing or finishing activity reports false and does not store the
                            // amount.
                            if (activity != null && !activity.isFinishing) {
                                // The dialog is created once with the first amount and then
                                // reused. A later arg does not rebuild it.
                                if (fragment.withdrawDialog == null && fragment.context != null) {
                                    val context = fragment.context!!
                                    fragment.withdrawDialog =
                                        WithdrawDialog(context, arg, OwnerRef(fragment))
                                }
                                val dialog = fragment.withdrawDialog
                                if (dialog != null) {
                                    if (!dialog.isShowing) {
                                        // Any exception from show is swallowed, which leaves shown
                                        // false and leaves the stored count untouched.
                                        try {
                                            if (!fragment.requireActivity().isFinishing) {
                                                dialog.show()
                                                val key = fragment.getOldUserReceiveKey()
                                                if (key != null) {
                                                    // Once the dialog is shown, the stored pending count
                                                    // is reset to 0.
                                                    PreferenceStore.putInt(key, 0)
                                                }
                                                shown = true
                                            }
                                        } catch (e: Throwable) {
                                        }
                                    } else {
                                        // A dialog that is already visible counts as shown.
                                        shown = true
                                    }
                                }
                            }
                        } else {
                            // The dialog can't be shown now: keep the count for later
                            val key = fragment.getOldUserReceiveKey()
                            if (key != null) {
                                PreferenceStore.putInt(key, arg)
                            }
                        }
                    } else {
                        val dialog = fragment.withdrawDialog
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                }
            }
            // Every type-0 path reaches this call exactly once, so the caller always gets an
            // answer.
            done.invoke(shown)
        } else {
            // Both casts require value to be a SessionHolder. Otherwise a ClassCastException is
            // thrown before the lock is taken.
            synchronized((value as SessionHolder).lock) {
                (value as SessionHolder).reset()
            }
        }
    }
}
