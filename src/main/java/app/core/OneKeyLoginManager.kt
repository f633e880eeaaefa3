package app.core

import android.app.Activity
import android.content.Context
import android.util.Log
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import org.json.JSONObject

/**
 * One-key login by the carrier (Alibaba number auth). The SDK answers every call through one
 * listener: an environment check goes to [resultCallback] as true/false, a login token to the
 * token callback given to [startLogin], any other failure to its failure callback as a message.
 */
object OneKeyLoginManager {
    private const val CODE_TOKEN_SUCCESS = "600000"
    private const val CODE_ENV_AVAILABLE = "600024"
    private const val CODE_PAGE_SHOWN = "600001"

    @JvmField
    var authHelper: PhoneNumberAuthHelper? = null

    /** Waits for the result of checkEnvAvailable. */
    @JvmField
    var resultCallback: ((Any?) -> Unit)? = null

    private var tokenCallback: ((Any?) -> Unit)? = null
    private var failCallback: ((Any?) -> Unit)? = null

    /** The shared helper, made on first use; null when the SDK cannot start. */
    fun initSdk(context: Context): PhoneNumberAuthHelper? {
        authHelper?.let { return it }
        return runCatching {
            PhoneNumberAuthHelper.getInstance(context.applicationContext, AuthTokenListener(this))
        }.onFailure { Log.e("AliOneKeyLogin", "init error", it) }.getOrNull()?.also { authHelper = it }
    }

    /** Asks for a login token: [onToken] gets the token, [onFail] the failure message. */
    fun startLogin(activity: Activity, onToken: (Any?) -> Unit, onFail: (Any?) -> Unit) {
        val helper = initSdk(activity)
        if (helper == null) {
            onFail("一键登录初始化失败")
            return
        }
        tokenCallback = onToken
        failCallback = onFail
        Log.i("AliOneKeyLogin", "getLoginToken")
        helper.getLoginToken(activity, 5000)
    }

    @JvmStatic
    fun handleSdkCallback(delegate: OneKeyLoginManager, result: String?, success: Boolean) {
        val json = runCatching { JSONObject(result ?: "") }.getOrNull()
        val code = json?.optString("code").orEmpty()
        val msg = json?.optString("msg").orEmpty()
        Log.i("AliOneKeyLogin", "sdk callback success=$success code=$code msg=$msg")
        // An environment check in flight takes the first answer.
        delegate.resultCallback?.let {
            delegate.resultCallback = null
            it(success && code == CODE_ENV_AVAILABLE)
            return
        }
        if (success && code == CODE_PAGE_SHOWN) {
            return
        }
        val onToken = delegate.tokenCallback
        val onFail = delegate.failCallback
        delegate.tokenCallback = null
        delegate.failCallback = null
        if (success && code == CODE_TOKEN_SUCCESS) {
            onToken?.invoke(json?.optString("token").orEmpty())
        } else {
            runCatching { delegate.authHelper?.quitLoginPage() }
            onFail?.invoke(msg.ifEmpty { "一键登录失败" })
        }
    }
}
