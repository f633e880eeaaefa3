/*
 * Runs one of four unrelated jobs, picked by which public constructor built it: finishing a popup
 * dispatch in MainActivity, turning an API response's "data" object into a bean for a
 * ResultCallback, reporting a SharedPreferences type mismatch, or showing a blocking alert for a
 * web view JS prompt. Each constructor stores a kind code and its arguments in the shared tag,
 * first, second and third slots, and run() casts them back by position. A constructor's argument
 * order and its branch in run() must therefore change together.
 */
package app.api

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import app.ad2.WebRepository
import app.core.PreferenceStore
import app.network2.ApiClient
import app.network2.ResultCallback
import json.JsonUtils
import app.webview.JsPromptClickListener
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.bean.CreateEquipmentResultBean
import com.cylatia.gongduhaoshu.view.MyWebView
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Only this private constructor fills the slots. Kind selects the branch in run(), and tag carries
 * each job's one string: the popup tag, URL path, preference key or alert message.
 */
class DispatchRunnable private constructor(
    private val kind: Int,
    private val tag: String,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : Runnable {
    constructor(
        json: JSONObject,
        urlPath: String,
        uClass: Class<*>,
        callback: ResultCallback
    ) : this(1, urlPath, json, uClass, callback)

    constructor(
        obj: Ref.BooleanRef,
        check: PopupEligibilityCheck,
        str: String,
        mainActivity: MainActivity
    ) : this(0, str, obj, check, mainActivity)

    constructor(
        e: ClassCastException,
        key: String,
        expected: String,
        defInfo: String
    ) : this(2, key, e, expected, defInfo)

    constructor(
        obj: MyWebView,
        result: JsPromptResult?,
        activity: Activity,
        str: String
    ) : this(3, str, obj, result, activity)

    override fun run() {
        when (kind) {
            // The PopupEligibilityCheck in second is passed on as a plain () -> Boolean, which
            // works because that class implements the function type.
            0 -> {
                MainActivity.completePopupDispatch(
                    first as Ref.BooleanRef,
                    second as () -> Boolean,
                    tag,
                    third as MainActivity
                )
            }
            1 -> {
                // A response without a "data" object ends here, and the callback is never called
                // at all.
                val data = (first as JSONObject).optJSONObject("data") ?: return
                val cls = second as Class<*>
                val urlPath = tag
                // The prefix match is case-sensitive, so any path that starts with the config
                // endpoint stores is_comment. The value defaults to true when the field is absent.
                if (urlPath.startsWith("/api/v1/Common/GetAppConfig", false)) {
                    PreferenceStore.putBoolean("is_comment", ApiClient.optBoolean(data.opt("is_comment"), true))
                }
                // Equipment results are built field by field instead of through JsonUtils. Missing
                // fields fall back to an empty id, is_new false, is_ok true, is_p false, and 0 for
                // open_teenage and current_time.
                if (cls == CreateEquipmentResultBean::class.java) {
                    val equipmentId = data.optString("equipment_id")
                    val isNew = ApiClient.optBoolean(data.opt("is_new"), false)
                    val isOk = ApiClient.optBoolean(data.opt("is_ok"), true)
                    val isP = ApiClient.optBoolean(data.opt("is_p"), false)
                    val openTeenage = data.optInt("open_teenage")
                    val currentTime = data.optLong("current_time")
                    (third as ResultCallback).onSuccess(
                        CreateEquipmentResultBean(
                            equipmentId,
                            isNew,
                            isOk,
                            isP,
                            openTeenage,
                            currentTime
                        )
                    )
                    return
                }
                (third as ResultCallback).onSuccess(
                    JsonUtils.fromJson(
                        cls,
                        data.toString()
                    )
                )
            }
            2 -> {
                val cce = first as ClassCastException
                val expected = second as String
                val defInfo = third as String
                val key = tag
                // Names the class of the value actually stored under the key. An absent key or a
                // null value gives "null", and any failure while reading gives "unknown".
                val resolvedActual = try {
                    PreferenceStore.prefs.all[key]?.javaClass?.name ?: "null"
                } catch (_: Throwable) {
                    "unknown"
                }

                val stack = try {
                    // Only the first 1500 characters of the stack text are kept.
                    Log.getStackTraceString(cce).take(1500)
                } catch (_: Throwable) {
                    cce.toString()
                }

                // Failures while sending the report are swallowed, so a failed log call does not
                // escape run().
                try {
                    WebRepository.api.logError(
                        "SharedPrefsTypeMismatch",
                        "key", key,
                        "expected", expected,
                        "actual", resolvedActual,
                        "def", defInfo,
                        "err", cce.message ?: "",
                        "stack", stack
                    )
                } catch (_: Throwable) {
                }
            }
            else -> {
                val myWebView = first as MyWebView
                // When the web view's activity is gone, the prompt is cancelled instead of being
                // left pending, and no dialog is built.
                if (!MyWebView.isActivityAlive(myWebView)) {
                    val result = second as JsPromptResult?
                    result?.cancel()
                    return
                }
                val activity = third as Activity
                val str = tag
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("提示")
                builder.setMessage(str)
                builder.setPositiveButton("确定", JsPromptClickListener(second as JsPromptResult?, 1))
                // The dialog is not cancelable, so it can only be closed through its single
                // positive button, whose listener receives the prompt result.
                builder.setCancelable(false)
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }
    }
}
