/*
 * Gives each subclass a ViewBinding and ViewModel, taken from the constructor arguments or, if
 * those are null, found by reflection on the first and second generic type arguments of the
 * nearest parameterized superclass. onCreate inflates the binding, gets the ViewModel through
 * ViewModelProvider, sets the content view and the status bar, then calls initView, initObserve
 * and initData in that order. It also resets a non-default font scale to defaults and reports a
 * page view on each resume when a page name is given. A single loading dialog is reused, and
 * onDestroy dismisses it, drops the binding and disposes the collected subscriptions.
 */
package com.cylatia.gongduhaoshu.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.gyf.immersionbar.ImmersionBar
import app.analytics.PageViewTracker
import app.config.url.AppContextHolder
import org.json.JSONException
import rx.RxSubscription
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 父类中的抽象方法,需要传入父类的 ViewBinding VB:ViewBinding
 * 声明: 在父类中传递泛型时，我们不会知道具体是哪一个具体的泛型。只有在子类中具体使用这个父类时，才会传递具体的泛型。
 */
abstract class BaseMVVMActivity<VB : ViewBinding, VM : ViewModel>(
    private val bindingInflater: ((LayoutInflater) -> VB)? = null,
    private val vmClass: Class<VM>? = null
) : FragmentActivity() {

    /**
     * clearSubscription disposes these entries but leaves them in the list.
     */
    var rxBusList = arrayListOf<RxSubscription>()
    var mActivity: Activity? = null
    var mContext: Context? = null
    var mBinding: VB? = null
    var mVM: VM? = null
    var loadingDialog: Dialog? = null


    /**
     * Walks up from the runtime class to the first superclass declared with type arguments, so
     * class A : BaseMVVMActivity<ABinding, AVM>() yields <ABinding, AVM>. It throws if no class up
     * the chain has type arguments.
     */
    private fun findGenericSuperClass(clazz: Class<*>): ParameterizedType {
        var current: Class<*>? = clazz
        while (current != null) {
            val superclass = current.genericSuperclass
            if (superclass is ParameterizedType) return superclass
            current = current.superclass
        }
        throw IllegalStateException("Missing generic superclass")
    }

    /**
     * 将泛型参数类型解析为 Class
     */
    private fun resolveClass(type: Type): Class<*> {
        // A parameterized argument such as List<String> resolves to its raw class List. Type
        // variables and wildcards throw.
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }








    /**
     * 初始化数据
     */
    @Throws(JSONException::class)
    abstract fun initData()

    /**
     * 初始化控件
     */
    @Throws(JSONException::class)
    abstract fun initView()

    open fun isFullWindow() = true


    open fun statusBarDarkFont() = true

    /**
     * ImmersionBar is applied only when fullWindow is true; otherwise the status bar is left
     * untouched.
     */
    open fun setFullWindow(fullWindow: Boolean, darkFont: Boolean) {
        if (fullWindow) {

            val mImmersionBar = ImmersionBar.with(this)
            mImmersionBar.statusBarDarkFont(darkFont)
            mImmersionBar.init()

        }
    }

    /**
     * 屏蔽系统切换字体大小对软件的影响
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // When the font scale is not 1, the whole configuration, not just fontScale, is reset to
        // defaults, so text ignores the system font size setting.
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 非默认值
        if (newConfig.fontScale != 1f) {
            // Reading resources runs the getResources override above, which resets the font scale
            // before super handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 初始化监听
     */
    abstract fun initObserve()

    /**
     * 判断是否登录
     */
    open fun checkIsLogin(isShowLogin: Boolean = false): Boolean {
        // Opens login only when asked to and no token is stored. The result always reflects the
        // token, so a call that opens login still returns false.
        if (isShowLogin)
            if (TextUtils.isEmpty(AppContextHolder.getToken())) {
                startActivity(LoginActivity::class.java)
            }
        return !TextUtils.isEmpty(AppContextHolder.getToken())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mActivity = this
        // The constructor lambda takes priority. Without it, the static inflate(LayoutInflater) of
        // the first generic argument's class is called by reflection.
        mBinding = bindingInflater?.invoke(layoutInflater) ?: run {

            val superClass = findGenericSuperClass(javaClass)
            val viewBindingClass = resolveClass(superClass.actualTypeArguments[0])
            val inflateMethod =
                viewBindingClass.getMethod("inflate", LayoutInflater::class.java)

            inflateMethod.invoke(null, layoutInflater) as VB
        }

        // Uses the same fallback as the binding, but takes the second generic argument as the
        // ViewModel class.
        val vmClass: Class<VM> = vmClass ?: run {
            val superClass = findGenericSuperClass(javaClass)
            resolveClass(superClass.actualTypeArguments[1]) as Class<VM>
        }

        // Because the provider is scoped to this activity, the same ViewModel instance comes back
        // after a configuration change.
        mVM = ViewModelProvider(this)[vmClass]

        // Both branches above either return a binding or throw, so mBinding is not null here.
        setContentView(mBinding!!.root)
        setFullWindow(isFullWindow(), statusBarDarkFont())

        // Views are set up before observers are registered, and data loading comes last.
        initView()
        initObserve()
        initData()
    }

    /** 子类可声明此 Activity 的页面名, 返回 null/空白则不上报. */
    open fun analyticsPageName(): String? = null

    /** 子类可声明此 Activity 的页面参数, 默认空 Map. */
    open fun analyticsPageParams(): Map<String, String> = emptyMap()

    override fun onResume() {
        super.onResume()
        val page = analyticsPageName()
        // A null or blank name skips reporting. Otherwise every resume reports once, stamped with
        // the current time.
        if (page.isNullOrBlank()) return
        val now = System.currentTimeMillis()
        PageViewTracker.reportPageView(page, analyticsPageParams(), now)
    }


    open fun showLoading(str: String = "加载中...", cancel: Boolean = false) {
        // A dialog that is already showing is left alone. The dialog is built once, so the cancel
        // argument only takes effect on the first call, while the text and animation are set again
        // on every show.
        if (loadingDialog != null && loadingDialog!!.isShowing) return
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.a4q)
            loadingDialog!!.setContentView(R.layout.cm)
            loadingDialog!!.setCanceledOnTouchOutside(cancel)
        }
        loadingDialog!!.findViewById<TextView>(R.id.content_tv).text = str
        loadingDialog!!.findViewById<ImageView>(R.id.loading_iv)
            .startAnimation(AnimationUtils.loadAnimation(this, R.anim.bv))

        loadingDialog!!.show()
    }


    open fun hiddenLoading() {
        // Skipped once the activity is destroyed; onDestroy dismisses the dialog in that case.
        if (!this.isDestroyed) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        // Any failure from dismiss is swallowed so the rest of the cleanup still runs.
        runCatching {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
        super.onDestroy()
        // The binding is dropped after super.onDestroy, and subscriptions are disposed last.
        mBinding = null
        clearSubscription()

    }

    /**
     * 清除 rxBus 事件
     */
    open fun clearSubscription() {
        // Only subscriptions that are still live are disposed.
        rxBusList.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun <T> startActivity(other: Class<T>) {
        startActivity(Intent(this, other))
    }

    /**
     * The bundle's extras are copied onto the intent before launch.
     */
    fun <T> startActivity(other: Class<T>, b: Bundle) {
        startActivity(Intent(this, other).putExtras(b))
    }
}
