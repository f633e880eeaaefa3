/*
 * Connects a live room's comment area to the IM SDK and turns group messages into CommentItem
 * objects handed to imClient on the main thread. connect checks the ImConfig credentials and calls
 * connectReal, which initialises the SDK by reflection, registers a message listener through
 * registerMsgListenerSafe and only then issues login. The login success callback starts joinGroup,
 * which tries candidate group IDs one after another until a join succeeds. dispatchRealMessage
 * merges custom JSON data, text elements and sender fields of a V2TIMMessage into one item, and
 * addSystemComment posts system-styled items, which is how connection failures reach the UI. The
 * running flag and the stored msgManager and msgListener are the state shared across these calls.
 */
package app.live.im

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cylatia.gongduhaoshu.bean.CommentItem
import com.cylatia.gongduhaoshu.bean.ImConfig
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import org.json.JSONObject
import app.callback4.WindowInsetsListener
import app.core.AppLog
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.callback4.LiveRoomAction
import kotlin.jvm.internal.Ref

/**
 * 腾讯 IM 连接管理
 * 将实时消息解析为 CommentItem 并回调给 UI
 */
class LiveImManager {
    /**
     * Bound to the main looper so every onNewComment call runs on the main thread, whatever thread
     * the SDK or a caller uses.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set on the first connect and never cleared in this class, so each later connect on the same
     * instance returns at once, even after a failed attempt.
     */
    private var running = false
    /**
     * Read only inside posted runnables, so a null value at the moment a runnable runs drops that
     * comment silently.
     */
    @JvmField
    var imClient: WindowInsetsListener? = null
    /** The SDK's message manager and the listener that registerMsgListenerSafe added to it. */
    private var msgManager: Any? = null
    private var msgListener: MessageRecvListener? = null


    companion object {
        val PRESET_USERS = listOf(
            Triple(
                90000001L,
                "爱学习的小明",
                "https://avatar.example/readCircle/20200110/5e18590b9c606.jpg"
            ),
            Triple(
                90000002L,
                "今天也要加油鸭",
                "https://avatar.example/readwith/20161008/57f88d8a906d6.jpeg"
            ),
            Triple(
                90000003L,
                "书中自有黄金屋",
                ""
            ),
            Triple(
                90000004L,
                "读书会成员",
                ""
            ),
            Triple(
                90000005L,
                "班长-小A",
                ""
            )
        )

        val PRESET_COMMENTS = listOf(
            "老师讲得太好了！",
            "学到了 👍",
            "666",
            "签到~",
            "来了来了",
            "这节课很有收获",
            "老师好棒🌹🌹",
            "求推荐更多书单",
            "打卡打卡",
            "讲得很清楚"
        )

        /**
         * Joins the candidate group at counter through the matched join method in joinState:
         * success welcomes nickname (LiveRoomAction kind 1), failure moves on to the next
         * candidate (JoinFailureLogger). Past the last candidate only a system comment remains.
         */
        @JvmStatic
        fun tryJoinGroup(
            counter: Ref.IntRef,
            candidates: List<String>,
            manager: LiveImManager,
            joinState: Ref.ObjectRef<*>,
            target: Any,
            nickname: String
        ) {
            // Ends the candidate chain: counter has passed the last index, e.g. 6 candidates and
            // counter 6, so only a system comment is posted.
            if (counter.element >= candidates.size) {
                Log.e("LiveIMManager", "所有候选群组 ID 全部失败（${candidates.size} 个）")
                manager.addSystemComment("无法匹配到正确直播群号（候选 ${candidates.size} 个全部失败）")
                return
            }
            // counter is shared with the callbacks built below, so whoever advances it decides
            // which candidate the next call tries.
            val groupId = candidates[counter.element]
            val method = joinState.element as Method
            val callback = Proxy.newProxyInstance(
                V2TIMCallback::class.java.classLoader,
                arrayOf<Class<*>>(V2TIMCallback::class.java),
                CallbackProxy(
                    LiveRoomAction(groupId, counter, manager, nickname, 1),
                    JoinFailureLogger(groupId, counter, candidates, manager, joinState, target, nickname)
                )
            )
            // The group id goes first, the callback into the last slot, other String slots get "".
            val args = method.parameterTypes.mapIndexed { i, type ->
                when {
                    i == 0 -> groupId
                    i == method.parameterTypes.size - 1 -> callback
                    type == String::class.java -> ""
                    else -> null
                }
            }.toTypedArray()
            // A failure to invoke is handled synchronously: counter is advanced and the next
            // candidate tried at once, so the recursion depth stays bounded by the number of
            // candidates. For a joinGroup(String, String, V2TIMCallback) the args above are
            // [groupId, "", proxy].
            try {
                method.invoke(target, *args)
            } catch (e: Throwable) {
                Log.e("LiveIMManager", "joinGroup[$groupId] 反射调用异常: ${e.message}")
                counter.element++
                tryJoinGroup(counter, candidates, manager, joinState, target, nickname)
            }
        }
    }

    /**
     * 连接 IM
     * 有真实 IM 凭证时走真实 IM；否则只提示系统消息（不刷本地模拟评论）
     */
    fun connect(
        config: ImConfig?,
        liveRoomId: String,
        courseId: String?,
        userId: String?
    ) {
        // Guards against a second connect on the same instance; see running.
        if (running) {
            Log.e("LiveIMManager", "connect: 已在 running，直接返回")
            return
        }
        running = true
        Log.e("LiveIMManager", "================================================")
        Log.e(
            "LiveIMManager",
            "connect 被调用: liveRoomId=$liveRoomId, sdk_app_id=${config?.sdk_app_id}, user_sig_id=${config?.user_sig_id}, user_sig_len=${config?.user_sig?.length ?: 0}"
        )
        Log.e("LiveIMManager", "================================================")
        AppLog.log(
            "LiveIMManager connect 被调用: liveRoomId=$liveRoomId sdk_app_id=${config?.sdk_app_id} user_sig_id=${config?.user_sig_id}"
        )
        // A sdk_app_id that is not a whole number, e.g. "abc", becomes null and sends the flow
        // straight to the failure comment below.
        val sdkAppIdInt = config?.sdk_app_id?.toLongOrNull()
        val userIdFromConfig = config?.user_sig_id?.takeIf { it.isNotBlank() }
        val userSigFromConfig = config?.user_sig?.takeIf { it.isNotBlank() }
        // All three credentials must be present and non-blank; otherwise connectReal is skipped.
        if (config != null &&
            sdkAppIdInt != null &&
            userIdFromConfig != null &&
            userSigFromConfig != null
        ) {
            val ok = connectReal(
                sdkAppIdInt,
                userIdFromConfig,
                userSigFromConfig,
                liveRoomId,
                courseId,
                userId
            )
            // True means login was issued; its own callback then reports success or failure, so no
            // failure comment is added here.
            if (ok) return
        }
        Log.e("LiveIMManager", "真实 IM 不可用，仅提示系统消息（已禁用本地模拟评论）")
        AppLog.log("LiveIMManager 真实 IM 不可用，仅提示系统消息（已禁用本地模拟评论）")
        // Reached when credentials are missing or connectReal returned false.
        addSystemComment("评论区连接失败，请稍后重试")
    }

    /**
     * 尝试真实 IM（反射调用）
     * @return true 表示已发起 login（成功/异步回调会处理 joinGroup）
     */
    private fun connectReal(
        sdkAppId: Long,
        userIdFromConfig: String,
        userSig: String,
        liveRoomId: String,
        courseId: String?,
        userIdParam: String?
    ): Boolean {
        // The outer catch turns any reflection failure into false, so connect falls back to the
        // failure comment instead of throwing.
        return try {
            Log.e("LiveIMManager", "tryConnectRealIM: sdk_app_id=$sdkAppId, user_sig_id=$userIdFromConfig, user_sig.len=${userSig.length}")
            val mgrClass = V2TIMManager::class.java
            Log.e("LiveIMManager", "V2TIMManager 类加载成功：" + mgrClass.name)
            // A null instance returns false from connectReal through the run block.
            val mgr = mgrClass.getMethod("getInstance").invoke(null)
                ?: run {
                    Log.e("LiveIMManager", "V2TIMManager.getInstance() 返回 null")
                    AppLog.log("LiveIMManager V2TIMManager.getInstance() 返回 null")
                    return false
                }
            Log.e("LiveIMManager", "V2TIMManager 实例获取成功，准备 initSDK + 注册监听 + login")
            AppLog.log("LiveIMManager V2TIMManager 类加载成功（sdk_app_id=$sdkAppId, user_sig_id=$userIdFromConfig）")

            // ========== 01. dump V2TIMMessageManager 全部 public 方法（消息收发相关）==========
            try {
                // The method dumps in sections 01 to 04 only write logs; each has its own empty
                // catch so a dump error cannot stop initialisation or login.
                Log.e("LiveIMManager", "--- dump V2TIMMessageManager 全部 public 方法（前80个） ---")
                V2TIMMessageManager::class.java.methods
                    .take(100)
                    .forEachIndexed { i, m ->
                        Log.e(
                            "LiveIMManager",
                            "  MSG[$i] ${m.name}(${m.parameterTypes.joinToString { it.simpleName }}):${m.returnType.simpleName}"
                        )
                    }
            } catch (_: Throwable) {}

            // ========== 02. dump V2TIMManager 全部 public 方法（SDK 核心接口）==========
            try {
                Log.e("LiveIMManager", "--- dump V2TIMManager 全部 public 方法（前120个） ---")
                V2TIMManager::class.java.methods
                    .take(140)
                    .forEachIndexed { i, m ->
                        val sig = "${m.name}(${m.parameterTypes.joinToString { it.simpleName }}):${m.returnType.simpleName}"
                        Log.e("LiveIMManager", "  MGR[$i] $sig")
                    }
            } catch (_: Throwable) {}

            // ========== 03. dump V2TIMGroupManager 关键方法（确认 joinGroup 等）==========
            try {
                Log.e("LiveIMManager", "--- dump V2TIMGroupManager 全部 public 方法（前100个） ---")
                // The group manager is fetched here only to list its methods; joinGroup itself is
                // called on the top-level manager.
                val groupMgr = V2TIMManager::class.java
                    .getMethod("getGroupManager")
                    .invoke(mgr)
                groupMgr?.javaClass?.methods?.take(120)?.forEachIndexed { i, m ->
                    val sig = "${m.name}(${m.parameterTypes.joinToString { it.simpleName }}):${m.returnType.simpleName}"
                    Log.e("LiveIMManager", "  GRP[$i] $sig")
                }
            } catch (_: Throwable) {}

            // ========== 04. dump V2TIMManager init* / login* 相关方法 ==========
            try {
                // Names containing "init" go to the first list, names containing "login" but not
                // "init" to the second, so each method is logged at most once.
                val allMethods = V2TIMManager::class.java.methods
                val initMethods = allMethods.filter { it.name.contains("init", true) }
                    .map { "${it.name}(${it.parameterTypes.joinToString { p -> p.canonicalName }})" }
                val loginMethods = allMethods.filter { !it.name.contains("init", true) && it.name.contains("login", true) }
                    .map { "${it.name}(${it.parameterTypes.joinToString { p -> p.canonicalName }})" }

                AppLog.log("LiveIMManager V2TIMManager init* 方法:")
                initMethods.forEach { AppLog.log("    LiveIMManager   $it") }
                AppLog.log("LiveIMManager V2TIMManager login* 方法:")
                loginMethods.forEach { AppLog.log("    LiveIMManager   $it") }
            } catch (_: Throwable) {}

            // ========== 05. initSDK 反射调用 ==========
            try {
                // A null configClass or listenerClass is caught by invokeInitSdk's null check, so
                // a missing class skips those overloads rather than throwing.
                val appContextClass = Class.forName("android.content.Context")
                val configClass = runCatching { V2TIMSDKConfig::class.java }.getOrNull()
                val listenerClass = runCatching { V2TIMSDKListener::class.java }.getOrNull()

                // The Application is fetched reflectively because this class holds no Context; any
                // failure in the chain leaves app null and skips every initSDK attempt.
                val app = runCatching {
                    Class.forName("android.app.ActivityThread")
                        .getMethod("currentActivityThread")
                        .invoke(null)
                        ?.let { at ->
                            at.javaClass.getMethod("getApplication").invoke(at)
                        }
                }.getOrNull()

                // Overloads are tried in a fixed order and the first one reported ok stops the
                // chain; a later attempt runs only while initDone is false.
                var initDone = false
                // The first three attempts need a V2TIMSDKConfig instance built with the
                // no-argument constructor.
                if (app != null && configClass != null) {
                    val config = configClass.getConstructor().newInstance()
                    if (listenerClass != null) {
                        initDone = invokeInitSdk(
                            mgr, mgrClass, listOf(appContextClass, Int::class.javaPrimitiveType, configClass, listenerClass),
                            listOf(app, sdkAppId.toInt(), config, null)
                        )
                    }
                    // Same int-ID overload without the listener parameter.
                    if (!initDone) {
                        initDone = invokeInitSdk(
                            mgr, mgrClass, listOf(appContextClass, Int::class.javaPrimitiveType, configClass),
                            listOf(app, sdkAppId.toInt(), config)
                        )
                    }
                    // Long-ID overload with an extra String parameter, passed "", plus config and
                    // listener.
                    if (!initDone && listenerClass != null) {
                        initDone = invokeInitSdk(
                            mgr, mgrClass, listOf(appContextClass, Long::class.javaPrimitiveType, String::class.java, configClass, listenerClass),
                            listOf(app, sdkAppId, "", config, null)
                        )
                    }
                }

                // Long-ID attempts without a config object run even when configClass is null.
                if (!initDone && app != null && listenerClass != null) {
                    initDone = invokeInitSdk(
                        mgr, mgrClass, listOf(appContextClass, Long::class.javaPrimitiveType, String::class.java, listenerClass),
                        listOf(app, sdkAppId, "", null)
                    )
                }

                // Last attempt: only Context, long ID and String.
                if (!initDone && app != null) {
                    initDone = invokeInitSdk(
                        mgr, mgrClass, listOf(appContextClass, Long::class.javaPrimitiveType, String::class.java),
                        listOf(app, sdkAppId, "")
                    )
                }

                // initSDK failure is only logged; login below is attempted anyway.
                if (!initDone) {
                    AppLog.log("LiveIMManager initSDK 所有尝试都失败，直接尝试 login（若 Application 里已初始化则 login 仍可成功）")
                }
            } catch (e: Throwable) {
                // Unlike a failure in getInstance, an exception here does not end connectReal.
                AppLog.log("LiveIMManager initSDK 整体异常，继续尝试 login: ${e.message}")
            }

            Log.e("LiveIMManager", "开始注册消息监听 registerMsgListenerSafe")
            // The listener is registered before login is issued, and joinGroup runs only from
            // login's onSuccess, so the listener is in place before any group message can arrive.
            registerMsgListenerSafe(mgr)

            // login 反射
            try {
                Log.e("LiveIMManager", "开始 login: userID=$userIdFromConfig, userSig 长度=${userSig.length}")
                // hashCode and equals are answered by identity so the proxy behaves as a distinct
                // object if the SDK stores or compares callbacks.
                val loginCallback = Proxy.newProxyInstance(
                    V2TIMCallback::class.java.classLoader,
                    arrayOf(V2TIMCallback::class.java)
                ) { proxy, method, args ->
                    when (method.name) {
                        "hashCode" -> System.identityHashCode(proxy)
                        "equals" -> proxy === args?.getOrNull(0)
                        "onSuccess" -> {
                            // Only this path leads to joinGroup; the captured room, course and
                            // user parameters are passed through unchanged.
                            Log.e("LiveIMManager", "IM login 成功回调")
                            AppLog.log("LiveIMManager IM login 成功 userID=$userIdFromConfig")
                            joinGroup(mgr, liveRoomId, courseId, userIdParam)
                            null
                        }
                        "onError" -> {
                            // onError is read as (code, desc); a missing or mistyped argument
                            // falls back to -1 or "unknown".
                            val code = args?.getOrNull(0) as? Int ?: -1
                            val desc = args?.getOrNull(1) as? String ?: "unknown"
                            Log.e("LiveIMManager", "IM login 失败 code=$code desc=$desc")
                            AppLog.log("LiveIMManager IM login 失败 code=$code desc=$desc")
                            addSystemComment("聊天室登录失败，请重试")
                            null
                        }
                        else -> null
                    }
                }
                // A login with a different signature makes getMethod throw, which lands in the
                // catch below and returns false.
                val loginMethod = mgrClass.getMethod(
                    "login",
                    String::class.java,
                    String::class.java,
                    V2TIMCallback::class.java
                )
                val result = loginMethod.invoke(mgr, userIdFromConfig, userSig, loginCallback)
                // The synchronous return value is only logged: an Int is kept, true maps to 0 and
                // false to -1, and null or any other type to 0.
                val code = when (result) {
                    is Int -> result
                    is Boolean -> if (result) 0 else -1
                    else -> 0
                }
                Log.e("LiveIMManager", "IM login 已发起，同步返回码=$code")
                AppLog.log("LiveIMManager IM login 已发起，同步返回码=$code, userID=$userIdFromConfig")
                // Returned whatever the code above is, because the asynchronous callback decides
                // the real outcome.
                true
            } catch (e: Throwable) {
                Log.e("LiveIMManager", "login 反射失败: ${e.message}")
                e.printStackTrace()
                AppLog.log("LiveIMManager login 反射失败: ${e.message}")
                // Returning false makes connect post its failure comment.
                false
            }
        } catch (e: Throwable) {
            AppLog.log("LiveIMManager V2TIMManager 整体不可用: ${e.message}")
            e.printStackTrace()
            // Covers failures before the login block, such as getInstance throwing.
            false
        }
    }

    // 反射调用 V2TIMManager.initSDK，返回是否初始化成功
    private fun invokeInitSdk(
        mgr: Any,
        mgrClass: Class<*>,
        paramTypes: List<Class<*>?>,
        paramValues: List<Any?>
    ): Boolean {
        return try {
            // A null entry means an SDK class could not be resolved, so that overload is reported
            // as not done without a lookup.
            if (paramTypes.any { it == null }) return false
            // getMethod needs exact parameter types; a mismatch throws NoSuchMethodException,
            // caught below as false.
            val method = mgrClass.getMethod("initSDK", *paramTypes.toTypedArray())
            val result = method.invoke(mgr, *paramValues.toTypedArray())
            // Boolean results are taken as is, Int results count as success only when 0, and
            // anything else, including null from a void method, counts as success.
            val ok = when (result) {
                is Boolean -> result
                is Int -> result == 0
                else -> true
            }
            val sig = paramTypes.joinToString { it?.simpleName ?: "null" }
            Log.e("LiveIMManager", "initSDK($sig) 调用成功 => $ok")
            AppLog.log("LiveIMManager initSDK(${paramTypes.size} args) 调用成功 => $ok")
            ok
        } catch (e: Throwable) {
            val sig = paramTypes.joinToString { it?.simpleName ?: "null" }
            Log.e("LiveIMManager", "initSDK($sig) 查找/调用失败: ${e.message}")
            AppLog.log("LiveIMManager initSDK(${paramTypes.size} args) 查找/调用失败: ${e.message}")
            false
        }
    }

    /**
     * 登录成功后加入直播群（尝试多个 groupID 候选）
     */
    private fun joinGroup(
        mgr: Any,
        liveRoomId: String,
        courseId: String?,
        userIdParam: String?
    ) {
        // Built in a fixed order and tried in that order. E.g. liveRoomId "123", courseId "45",
        // userIdParam "7" gives live123, course_45, course45, live_7_123, live, club_123; with
        // blank course and user only live123, live, club_123.
        val candidates = mutableListOf<String>()
        candidates.add("live$liveRoomId")
        if (!courseId.isNullOrBlank()) {
            candidates.add("course_$courseId")
            candidates.add("course$courseId")
        }
        if (!userIdParam.isNullOrBlank()) {
            candidates.add("live_${userIdParam}_$liveRoomId")
        }
        candidates.add("live")
        candidates.add("club_$liveRoomId")

        // The lookup runs outside the try in tryJoinGroup, so a missing method throws from here
        // rather than advancing to the next candidate.
        val joinGroupMethod = V2TIMManager::class.java.getMethod(
            "joinGroup",
            String::class.java,
            String::class.java,
            V2TIMCallback::class.java
        )
        // Captured by the local tryJoinGroup and its callbacks; each failure advances it by one,
        // and reaching candidates.size ends the chain.
        var groupIdIndex = 0

        fun tryJoinGroup() {
            // With the 3-candidate example, index 3 means all three were rejected.
            if (groupIdIndex >= candidates.size) {
                Log.e("LiveIMManager", "所有候选群组 ID 全部失败（${candidates.size} 个）")
                AppLog.log("LiveIMManager 所有候选群组 ID 全部失败（${candidates.size} 个）")
                addSystemComment("无法匹配到正确直播群号，请联系开发（候选 0~${candidates.size - 1} 全部失败）")
                return
            }
            val groupID = candidates[groupIdIndex]
            Log.e("LiveIMManager", "IM 尝试加入群组[$groupIdIndex]: $groupID")
            AppLog.log("LiveIMManager IM 尝试加入群组[$groupIdIndex]: $groupID")

            // A fresh callback per candidate, so each success or error message carries the
            // matching groupID.
            val joinCallback = Proxy.newProxyInstance(
                V2TIMCallback::class.java.classLoader,
                arrayOf(V2TIMCallback::class.java)
            ) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.getOrNull(0)
                    "onSuccess" -> {
                        Log.e("LiveIMManager", "IM 加入群聊 成功 groupId=$groupID")
                        AppLog.log("LiveIMManager IM 加入群聊 成功 groupId=$groupID")
                        addSystemComment("欢迎来到直播间，祝您学习愉快！")
                        null
                    }
                    "onError" -> {
                        // The index is logged before being advanced, so the log shows the
                        // candidate that failed.
                        val code = args?.getOrNull(0) as? Int ?: -1
                        val desc = args?.getOrNull(1) as? String ?: "unknown"
                        Log.e("LiveIMManager", "IM 加入群失败[${groupIdIndex}] $groupID code=$code desc=$desc")
                        AppLog.log("LiveIMManager IM 加入群失败[${groupIdIndex}] $groupID code=$code desc=$desc")
                        // Asynchronous failure: move to the next candidate and retry from within
                        // the SDK callback.
                        groupIdIndex++
                        tryJoinGroup()
                        null
                    }
                    else -> null
                }
            }

            try {
                // 按参数类型组装实参：首个为 groupID，回调参数传代理，其余 String 传空串
                val jgArgs = joinGroupMethod.parameterTypes.mapIndexed { i, paramType ->
                    when {
                        i == 0 -> groupID
                        // The callback slot is matched by type name, while every other String
                        // slot, such as the join message, is filled with "".
                        paramType.simpleName == "V2TIMCallback" -> joinCallback
                        paramType == String::class.java -> ""
                        else -> null
                    }
                }.toTypedArray()
                joinGroupMethod.invoke(mgr, *jgArgs)
            } catch (e: Throwable) {
                Log.e("LiveIMManager", "joinGroup[$groupID] 反射调用异常: ${e.message}")
                AppLog.log("LiveIMManager joinGroup[$groupID] 反射调用异常: ${e.message}")
                // Synchronous failure takes the same path as onError, trying the next candidate
                // immediately.
                groupIdIndex++
                tryJoinGroup()
            }
        }
        // Starts with index 0, the live-prefixed room ID.
        tryJoinGroup()
    }

    /**
     * 注册消息监听（匹配参数可接收监听器的 add* 方法）
     */
    fun registerMsgListenerSafe(mgr: Any) {
        try {
            // getMessageManager is called on the instance passed in, so the listener is attached
            // to that manager's message manager.
            val m = V2TIMManager::class.java
                .getMethod("getMessageManager")
                .invoke(mgr)
            // Without a message manager no comments can arrive, which is told to the user as a
            // system comment.
            if (m == null) {
                Log.e("LiveIMManager", "registerMsgListenerSafe: getMessageManager 返回 null")
                addSystemComment("消息监听注册失败，评论暂不可用")
                return
            }
            val msgMgrClass = m.javaClass
            Log.e("LiveIMManager", "V2TIMMessageManager 获取成功: $msgMgrClass")

            // dump 所有 add*Listener 方法
            val addMethods = msgMgrClass.methods.filter {
                // These names are only logged; the actual match below uses a different rule.
                it.name.contains("add", true) &&
                    (it.name.contains("listener", true) || it.name.contains("advanced", true))
            }
            for (m2 in addMethods) {
                val sig = "${m2.name}(${m2.parameterTypes.joinToString { it.simpleName }})"
                Log.e("LiveIMManager", "  V2TIMMessageManager add*Listener 方法: $sig")
            }

            // This local shadows the msgListener field; the field is set only after a successful
            // registration.
            val msgListener = MessageRecvListener(this)
            var registered = false

            // Takes the first method, in the order getMethods returns them, whose name starts with
            // "add", takes exactly one parameter and can accept a MessageRecvListener.
            for (method in msgMgrClass.methods) {
                if (method.name.startsWith("add") && method.parameterTypes.size == 1) {
                    val paramType = method.parameterTypes[0]
                    // isAssignableFrom checks that the parameter type is MessageRecvListener or
                    // one of its supertypes, so the listener can be passed.
                    if (paramType.isAssignableFrom(MessageRecvListener::class.java)) {
                        Log.e("LiveIMManager", "匹配到 add*Listener: ${method.name}(${paramType.simpleName})")
                        try {
                            method.invoke(m, msgListener)
                            registered = true
                            // Saved so unregisterMsgListener can later remove this exact listener
                            // from this exact manager.
                            this.msgManager = m
                            this.msgListener = msgListener
                            Log.e("LiveIMManager", "${method.name} 注册成功")
                            break
                        } catch (e: Throwable) {
                            Log.e("LiveIMManager", "${method.name} 调用失败: ${e.message}")
                            // A method that throws does not stop the search; the next matching
                            // method is tried.
                            continue
                        }
                    }
                }
            }

            // Failure here is only logged; login still goes ahead, but no messages will be
            // dispatched.
            if (!registered) {
                Log.e("LiveIMManager", "V2TIMMessageManager add*Listener 全部匹配失败")
                AppLog.log("LiveIMManager addAdvancedMsgListener 匹配失败")
                return
            }
            AppLog.log("LiveIMManager addAdvancedMsgListener 注册成功")
        } catch (e: Throwable) {
            Log.e("LiveIMManager", "registerMsgListenerSafe 整体失败: ${e.message}")
            e.printStackTrace()
            AppLog.log("LiveIMManager addAdvancedMsgListener 失败: ${e.message}")
        }
    }

    /** Takes this manager's message listener off the process-wide SDK when its room closes. */
    fun unregisterMsgListener() {
        (msgManager as? V2TIMMessageManager)?.removeAdvancedMsgListener(msgListener)
        // msgListener is left set; a later registerMsgListenerSafe replaces both fields again.
        msgManager = null
    }

    /**
     * 解析 TIM 消息 → 构建 CommentItem 回调（全流程容错）
     */
    fun dispatchRealMessage(msg: Any?) {
        try {
            // Anything else, including null, is logged and ignored.
            val timMsg = msg as? V2TIMMessage
            if (timMsg == null) {
                Log.e("LiveIMManager", "dispatchRealMessage: msg 不是 V2TIMMessage 类型")
                return
            }

            // Each element access is wrapped in runCatching, so one failing field makes that value
            // null instead of aborting the whole message.
            val customElem = runCatching { timMsg.customElem }.getOrNull()
            val customData = if (customElem != null) {
                runCatching {
                    customElem.javaClass.getMethod("getData").invoke(customElem) as? ByteArray
                }.getOrNull()
            } else {
                null
            }
            // Custom data is read as UTF-8 JSON; bytes that are not a JSON object leave jsonObj
            // null and every JSON lookup below falls back.
            val jsonObj = runCatching {
                customData?.let { JSONObject(String(it, Charsets.UTF_8)) }
            }.getOrNull()

            // Missing keys give "", so action and type are never null.
            val action = (jsonObj?.optString("action", "") ?: "").ifBlank { "" }
            val type = (jsonObj?.optString("type", "") ?: "").ifBlank { "" }

            // ========== 解析文本 ==========
            // 1. JSON 中取 text
            var text = jsonObj?.optString("text", "") ?: ""
            // Text is taken from the first source that is not blank: JSON "text", then the text
            // element, then the element list.
            if (text.isBlank()) {
                // 2. textElem 取文本（先反射 getText，再直接调用）
                val textElem = runCatching { timMsg.textElem }.getOrNull()
                if (textElem != null) {
                    text = runCatching {
                        textElem.javaClass.getMethod("getText").invoke(textElem) as? String
                    }.getOrNull()
                        ?: runCatching { textElem.text }.getOrNull()
                        ?: ""
                }
            }
            // Last fallback: scan the element list and take the first V2TIMTextElem whose text is
            // not blank.
            if (text.isBlank()) {
                // 3. 遍历 elemList，只对 V2TIMTextElem 调 getText
                val elemList = runCatching {
                    timMsg.javaClass.getMethod("getElemList").invoke(timMsg) as? List<*>
                }.getOrNull()
                if (elemList != null) {
                    for (elem in elemList) {
                        // Once text is set the rest of the list is skipped.
                        if (elem != null && text.isBlank()) {
                            if (elem.javaClass.simpleName == "V2TIMTextElem") {
                                text = runCatching {
                                    elem.javaClass.getMethod("getText").invoke(elem) as? String
                                }.getOrNull() ?: ""
                            }
                        }
                    }
                }
            }

            // sender doubles as the fallback user ID and as the source of the fallback display
            // name.
            val senderStr = timMsg.sender ?: ""

            // userID：优先 JSON 的 "userID"，其次 JSON 的 "user_id"，最后取 sender
            val userId = jsonObj?.let { json ->
                val jsonUserId = if (json.has("userID")) json.optLong("userID") else 0L
                // A present but zero or non-numeric "userID" counts as absent and moves on to
                // "user_id". If neither key helps, sender is parsed: "88" gives 88, while "u88"
                // gives null and so 0.
                if (jsonUserId != 0L) return@let jsonUserId
                val jsonUserId2 = if (json.has("user_id")) json.optLong("user_id") else 0L
                if (jsonUserId2 != 0L) return@let jsonUserId2
                null
            } ?: senderStr.toLongOrNull() ?: 0L

            // 昵称：优先 JSON 的 "nick"，其次 "name"
            val jsonNick = jsonObj?.optString("nick")?.ifBlank { null }
                ?: jsonObj?.optString("name")?.ifBlank { null }

            // The SDK's nickName is preferred over nameCard; both blank leaves "".
            val nickName = (runCatching { timMsg.nickName }.getOrNull()?.takeIf { it.isNotBlank() }
                ?: runCatching { timMsg.nameCard }.getOrNull()?.takeIf { it.isNotBlank() }
                ?: "")

            // The name is JSON nick or name, then SDK names, then "用户" plus the last four digits:
            // userId 123456789 gives 用户6789, while userId 0 with sender "abc12" gives 用户bc12.
            val displayName = jsonNick ?: nickName.ifBlank {
                if (userId > 0) "用户${userId.toString().takeLast(4)}" else "用户${senderStr.takeLast(4)}"
            }
            // JSON avatar wins over the SDK's faceUrl; both missing gives "".
            val avatar = jsonObj?.optString("avatar")?.ifBlank { null }
                ?: runCatching { timMsg.faceUrl }.getOrNull() ?: ""
            // Messages without a role are treated as ordinary members.
            val role = jsonObj?.optString("role")?.ifBlank { null } ?: "MEMBER"
            // The ID comes from the first non-blank JSON key in this order, then from the SDK
            // message ID, then from the current time in milliseconds.
            val msgId = sequenceOf("msg_id", "msgId", "msgID", "id")
                .map { key -> jsonObj?.optString(key)?.ifBlank { null } }
                .firstOrNull { it != null }
                ?: timMsg.msgID!!.ifBlank { null }
                ?: System.currentTimeMillis().toString()

            // Any one of these markers makes the message a system message, whatever its sender.
            val isSystem = type == "liveSystemMsg" ||
                action == "liveEnterRoom" ||
                action == "liveSystem" ||
                role.equals("SYSTEM", true) ||
                role.equals("NONE", true)

            // ========== 空消息过滤（文本为空 + 非系统 → 跳过）==========
            if (text.isBlank() && !isSystem) {
                // Non-system messages without text, such as counter or status payloads, are
                // dropped here.
                Log.e("LiveIMManager", "跳过空文本/统计类消息: msgID=${timMsg.msgID} action=$action type=$type role=$role")
                return
            }

            Log.e("LiveIMManager", "解析消息: action=$action type=$type userId=$userId nick=$displayName text=$text isSystem=$isSystem role=$role")
            AppLog.log("LiveIMManager 解析消息: userId=$userId nick=$displayName action=$action text=$text")

            val finalText: String
            // System text: an enter-room action becomes a welcome line with the sender's name, a
            // blank text becomes a generic label, and other text is kept.
            if (isSystem) {
                finalText = when {
                    action == "liveEnterRoom" -> {
                        "系统：欢迎 $displayName 进入直播间~"
                    }
                    text.isBlank() -> {
                        // A blank system message with the online-count action is dropped entirely
                        // instead of showing the generic label.
                        if (action == "liveSyncOnlineNum") return // 过滤统计类
                        "系统消息"
                    }
                    else -> text
                }
            } else {
                finalText = text
            }

            if (finalText.isBlank()) {
                return
            }

            // System items drop sender details: user ID 0, role SYSTEM, fixed nick and empty
            // avatar, matching what addSystemComment builds.
            val item = CommentItem(
                action = action.ifBlank { if (isSystem) "system" else "sendUserLiveMsg" },
                type = type.ifBlank { "text" },

                userID = if (isSystem) 0L else userId,
                role = if (isSystem) "SYSTEM" else role,
                nick = if (isSystem) "系统" else displayName,
                avatar = if (isSystem) "" else avatar,
                quote = "",
                msgId = msgId,
                text = finalText
            )
            Log.e("LiveIMManager", "回调 onNewComment: [${if (isSystem) "系统" else role}] $displayName=$finalText")
            // 切主线程再回调
            mainHandler.post {
                // Posted to the main thread; imClient is read when the runnable runs, not when the
                // message was parsed.
                imClient?.onNewComment(item)
            }
        } catch (e: Throwable) {
            Log.e("LiveIMManager", "解析实时消息失败: ${e.message}")
            e.printStackTrace()
            AppLog.log("LiveIMManager 解析实时消息失败: ${e.message}")
        }
    }

    /**
     * 添加系统消息（统一入口）
     */
    fun addSystemComment(text: String) {
        // Every system notice shares this fixed shape and differs only in text and msgId; two
        // calls in the same millisecond get the same msgId.
        val item = CommentItem(
            action = "system",
            type = "text",

            userID = 0L,
            role = "SYSTEM",
            nick = "系统",
            avatar = "",
            quote = "",
            msgId = "sys_${System.currentTimeMillis()}",
            text = text
        )
        // Safe to call from SDK callback threads because delivery is always posted to the main
        // looper.
        mainHandler.post {
            imClient?.onNewComment(item)
        }
    }
}
