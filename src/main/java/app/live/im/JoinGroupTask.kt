/*
 * Runs once the IM login succeeds. It builds an ordered list of candidate group IDs and logs every
 * public V2TIMManager method whose name starts with "join" or is applyJoinGroup. It then picks the
 * first joinGroup or applyJoinGroup overload that takes a String first and a V2TIMCallback last.
 * If one matches, a fresh counter, the candidate list and the method go to
 * LiveImManager.tryJoinGroup. Otherwise, or on any thrown error, the user sees a system comment
 * instead.
 */
package app.live.im

import android.util.Log
import app.core.AppLog
import com.cylatia.gongduhaoshu.bean.ImConfig
import com.tencent.imsdk.v2.V2TIMManager
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

class JoinGroupTask(
    val manager: LiveImManager,
    val context: Any,
    val groupId: String,
    val config: ImConfig,
    val userId: String,
    tag: String
) : () -> Unit {
    override fun invoke() {
        Log.e("LiveIMManager", "IM login 成功，进入 joinGroup")
        AppLog.logError("LiveIMManager IM login 成功，进入 joinGroup")
        try {
            // A null or blank app_id is replaced by a fixed literal, so the combined candidates
            // below never contain "null".
            val appId = config.app_id.takeUnless { it.isNullOrBlank() } ?: "YOUR_APP_ID"
            // 基础群组候选
            val candidates = mutableListOf<String>()
            // The configured chat group goes first only when non-blank. Duplicates are not
            // removed, so if it equals groupId that ID appears twice.
            config.chat_group_id?.takeIf { it.isNotBlank() }?.let { candidates.add(it) }
            candidates.add(groupId)
            candidates.add("iuVrH")
            // appId 与 groupId 组合的候选
            candidates.add("${appId}_$groupId")
            candidates.add("@TGS#AV${appId}_$groupId")
            candidates.add("${appId}_AV_$groupId")
            candidates.add("@TGS#${appId}_$groupId")
            candidates.add("10001889")
            candidates.add("YOUR_APP_ID_10001889")
            candidates.add("@TGS#YOUR_APP_ID_10001889")
            candidates.add("live_1785326510")
            candidates.add("chat_1785326510")
            candidates.add("group_1785326510")
            candidates.add("AVRoom_${appId}_$groupId")
            candidates.add("${appId}_AVRoom_$groupId")
            candidates.add("@TGS#_1785326510")
            candidates.add("@TGS#_10001889")
            candidates.add("@TGS#_${appId}_$groupId")
            candidates.add("@TGS#_iuVrH")
            Log.e("LiveIMManager", "joinGroup 候选列表: ${candidates.joinToString(" | ")}")

            // The counter starts at 0 and is handed over as a reference, so increments made during
            // later retries persist across attempts.
            val counter = Ref.IntRef()
            // 列出以 join 开头或名为 applyJoinGroup 的方法
            val im = V2TIMManager::class.java
            // Class.methods returns public methods, inherited ones included. Both name checks
            // ignore case.
            val joinMethods = im.methods.filter {
                it.name.startsWith("join", ignoreCase = true) || it.name.equals("applyJoinGroup", ignoreCase = true)
            }
            // 打印所有匹配的方法签名
            for (m in joinMethods) {
                val sig = buildString {
                    append(m.name)
                    append("(")
                    append(m.parameterTypes.joinToString(", ") { it.simpleName })
                    append(")")
                }
                Log.e("LiveIMManager", "  V2TIMManager join* 方法: $sig")
            }
            // 找到第一个 签名正确的方法
            var joinState: Ref.ObjectRef<*>? = null
            // The order of Class.methods is not specified by the JVM, so when several overloads
            // qualify, which one wins is not fixed.
            for (m in im.methods) {
                if (!m.name.equals("joinGroup", ignoreCase = true) &&
                    !m.name.equals("applyJoinGroup", ignoreCase = true)) continue
                val params = m.parameterTypes
                // The last parameter is matched by simple name rather than class identity. At
                // least two parameters are required, and the first must be exactly String.
                if (params.size >= 2 && params[0] == String::class.java &&
                    params.last().simpleName == "V2TIMCallback") {
                    val sig = "${m.name}(${params.joinToString(", ") { it.simpleName }})"
                    Log.e("LiveIMManager", "匹配到 joinGroup 方法: $sig")
                    // The chosen Method is wrapped in an ObjectRef because that is the shape
                    // tryJoinGroup takes.
                    joinState = Ref.ObjectRef<Method>().also { it.element = m }
                    break
                }
            }
            if (joinState == null) {
                Log.e("LiveIMManager", "未找到匹配的 joinGroup 方法，直接放弃")
                manager.addSystemComment("加入群组失败（找不到 joinGroup 方法），评论暂不可用")
            } else {
                Log.e("LiveIMManager", "joinGroup 方法签名匹配成功")
                LiveImManager.tryJoinGroup(counter, candidates, manager, joinState, context, userId)
            }
        } catch (t: Throwable) {
            Log.e("LiveIMManager", "joinGroup 整体失败: ${t.message}")
            t.printStackTrace()
            AppLog.logError("LiveIMManager joinGroup 整体失败: ${t.message}")
            manager.addSystemComment("加入群组异常（${t.message}），评论暂不可用")
        }
    }
}
