/*
 * Runs one of two live-room actions, chosen by kind, as a no-argument function. Kind 0 submits a
 * comment typed into an EditText. Any other kind runs after an IM group join: it posts a welcome
 * system comment, then finds a group history method on V2TIMMessageManager by reflection. It calls
 * that method with the group id, a count of 100 and a dynamic-proxy callback backed by
 * HistoryCallbackProxy. The four untyped constructor values are cast differently per branch, so
 * callers must pass the types that branch expects. Errors in the history lookup and call are
 * caught and logged.
 */
package app.callback4

import android.util.Log
import android.widget.EditText
import android.widget.PopupWindow
import app.core.AppLog
import app.live.im.HistoryCallbackProxy
import app.live.im.LiveImManager
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.Serializable
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref

/**
 * Tag shared by every Log.e call in this file.
 */
private const val TAG = "LiveIMManager"

/**
 * kind 0：发送直播间评论；其他：加入群组成功后欢迎并通过反射拉取群历史消息。
 */
class LiveRoomAction(
    private val subject: Any?,
    private val ref: Serializable,
    private val owner: Any?,
    private val extra: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Kind 0 expects an EditText, a Ref.BooleanRef, a LiveRoomActivity and a PopupWindow; other
     * kinds expect a group id String, a Ref.IntRef, a LiveImManager and a nickname String. A
     * mismatch throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val text = subject as EditText
                // Null text becomes an empty string, so the blank check covers both missing and
                // whitespace-only input.
                val content = text.text?.toString()?.trim() ?: ""
                if (content.isBlank()) {
                    AppUtils.showToast("内容不能为空")
                    // Blank input returns before the flag, focus, keyboard or popup are touched.
                    return Unit
                }
                (ref as Ref.BooleanRef).element = true
                text.clearFocus()
                val activity = owner as LiveRoomActivity
                activity.hideKeyboardForView(text)
                activity.mBinding?.commentInput?.setText(content)
                activity.doSendComment(content, false) { }
                (extra as PopupWindow).dismiss()
                // Yields the Boolean from View.post, or null when the binding or its root view is
                // null.
                return activity.mBinding?.rootView?.post { }
            }
            else -> {
                val groupId = subject as String
                // The candidate index is used only in log text.
                val candidateIndex = ref as Ref.IntRef
                Log.e(
                    TAG,
                    "加入群组成功：" + groupId + " （候选下标 " + candidateIndex.element + "），开始拉历史消息"
                )
                AppLog.log(
                    "LiveIMManager 加入群组成功：" + groupId + " （候选下标 " + candidateIndex.element +
                            "），开启实时消息监听"
                )
                val manager = owner as LiveImManager
                val nickname = extra as String
                // A blank nickname falls back to "你", so an empty nickname gives "欢迎 你 进入直播间".
                manager.addSystemComment("欢迎 " + (if (nickname.isBlank()) "你" else nickname) + " 进入直播间")
                // Reflection errors and exceptions thrown by the invoked SDK method land in the
                // outer catch and are logged, not rethrown.
                try {
                    Log.e(TAG, "pullGroupHistoryMessages 开始: groupId=" + groupId)
                    // getInstance is static, so it is invoked with a null receiver.
                    val imManager = V2TIMManager::class.java.getMethod("getInstance").invoke(null)
                    if (imManager == null) {
                        Log.e(TAG, "拉历史消息失败：V2TIMManager.getInstance()=null")
                        AppLog.log("LiveIMManager 拉历史消息失败：V2TIMManager.getInstance()=null")
                    } else {
                        val messageManager =
                            V2TIMManager::class.java.getMethod("getMessageManager").invoke(imManager)
                        if (messageManager != null) {
                            // 仅打印可用的历史消息方法，失败忽略
                            try {
                                // Diagnostic listing only; its own empty catch keeps a failure
                                // here from stopping the lookup below.
                                val historyMethods = V2TIMMessageManager::class.java.methods.filter {
                                    it.name.contains("history", true) || it.name.contains("History", true)
                                }
                                for (method in historyMethods) {
                                    val signature =
                                        method.name + "(" + method.parameterTypes.joinToString { it.simpleName } + ")"
                                    Log.e(TAG, "  找到 getHistory* 方法: " + signature)
                                }
                            } catch (e: Throwable) {
                            }

                            // 找到第一个含 String、int 和回调参数的非单聊历史消息方法
                            var historyMethod: Method? = null
                            var args: Array<Any?>? = null
                            // The first method, in getMethods() order, that passes every filter is
                            // used; the JVM does not define that order.
                            for (method in V2TIMMessageManager::class.java.methods) {
                                if (!method.name.contains("history", true) && !method.name.contains("History", true)) {
                                    continue
                                }
                                // One-to-one history methods take a user id, not a group id.
                                if (method.name.contains("C2C", true)) {
                                    continue
                                }
                                val types = method.parameterTypes
                                // At least four parameters are required, one more than the three
                                // slots located below.
                                if (types.size < 4) {
                                    continue
                                }
                                // Example: for (String, int, V2TIMMessage, V2TIMValueCallback),
                                // the string, int, message and callback indices are 0, 1, 2 and 3.
                                val stringIndex = types.indexOfFirst { it == String::class.java }
                                val intIndex = types.indexOfFirst { it == Int::class.javaPrimitiveType }
                                // isAssignableFrom also matches supertypes of V2TIMMessage, such
                                // as Object.
                                val messageIndex = types.indexOfFirst { it.isAssignableFrom(V2TIMMessage::class.java) }
                                val callbackIndex =
                                    types.indexOfLast { it.isAssignableFrom(V2TIMValueCallback::class.java) }
                                // The message slot is optional; only the string, int and callback
                                // slots must exist.
                                if (stringIndex >= 0 && intIndex >= 0 && callbackIndex >= 0) {
                                    Log.e(
                                        TAG,
                                        "匹配到拉历史方法: " + method.name + "(" + types.joinToString { it.simpleName } +
                                                ")  string=" + stringIndex + " int=" + intIndex + " msg=" + messageIndex +
                                                " cb=" + callbackIndex
                                    )
                                    // Slots not filled below stay null; the callback slot is
                                    // filled after the proxy is built.
                                    args = arrayOfNulls<Any>(types.size)
                                    args[stringIndex] = groupId
                                    args[intIndex] = 100
                                    if (messageIndex >= 0) {
                                        args[messageIndex] = null
                                    }
                                    historyMethod = method
                                    break
                                }
                            }
                            // With no matching method, nothing is called and the branch returns
                            // Unit.
                            if (historyMethod == null) {
                                Log.e(
                                    TAG,
                                    "拉历史消息失败：找不到匹配签名的 getGroupHistoryMessageList / getHistoryMessageList"
                                )
                                AppLog.log("LiveIMManager 拉历史消息失败：找不到 getGroupHistoryMessageList 方法，跳过")
                                return Unit
                            }
                            // The proxy implements V2TIMValueCallback and sends every call on it
                            // to HistoryCallbackProxy's handler.
                            val callback = Proxy.newProxyInstance(
                                V2TIMValueCallback::class.java.classLoader,
                                arrayOf<Class<*>>(V2TIMValueCallback::class.java),
                                HistoryCallbackProxy(manager)
                            )
                            val types = historyMethod.parameterTypes
                            // Uses the same predicate as the matching loop, so this is the same
                            // callback slot found there.
                            val callbackIndex =
                                types.indexOfLast { it.isAssignableFrom(V2TIMValueCallback::class.java) }
                            // args is assigned together with historyMethod, so it is non-null
                            // here.
                            val callArgs = args!!
                            callArgs[callbackIndex] = callback
                            // Builds the log text only; strings are cut to 30 characters.
                            val described = callArgs.mapIndexed { index, value ->
                                val shown = when (value) {
                                    null -> "null"
                                    is String -> value.take(30)
                                    else -> value
                                }
                                "[" + index + ":" + types[index].simpleName + "=" + shown + "]"
                            }
                            Log.e(TAG, "拉历史消息准备调用: " + historyMethod.name + " args=" + described.joinToString())
                            // The SDK result is ignored; history arrives later through the proxy
                            // callback.
                            historyMethod.invoke(messageManager, *callArgs)
                            Log.e(TAG, "拉历史消息调用已发起")
                            AppLog.log("LiveIMManager 拉历史消息方法调用已发起")
                            return Unit
                        }
                        // Reached only when getMessageManager returned null, because the non-null
                        // path always returns.
                        Log.e(TAG, "拉历史消息失败：getMessageManager()=null")
                        AppLog.log("LiveIMManager 拉历史消息失败：getMessageManager()=null")
                    }
                } catch (e: Throwable) {
                    Log.e(TAG, "pullGroupHistoryMessages 异常: " + e.message)
                    e.printStackTrace()
                    AppLog.log("LiveIMManager pullGroupHistoryMessages 异常: " + e.message)
                }
                return Unit
            }
        }
    }
}
