/*
 * Provides a fragment base that builds its view binding and view model from constructor arguments
 * or, failing those, from the subclass's generic type arguments via reflection, then runs the
 * subclass hooks. It also tracks hidden state, shows a reusable loading dialog, checks for a login
 * token and posts tip tasks. onResume and onHiddenChanged(false) both call onShow and then showTip
 * while the fragment is visible. onDestroyView dismisses and drops the loading dialog,
 * unsubscribes live entries of pendingTasks and clears binding.
 */
package app.viewmodel

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.welnelor.DetailTask
import app.config.url.AppContextHolder
import rx.RxSubscription
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> @JvmOverloads constructor(
    private val bindingInflater: ((LayoutInflater, ViewGroup?, Boolean) -> VB)? = null,
    private val viewModelClass: Class<VM>? = null
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding!! outside that window
     * throws.
     */
    @JvmField
    var binding: VB? = null
    /**
     * Assigned in onCreateView; reading it before the first view creation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    /**
     * Holds the last value passed to onHiddenChanged; while true, onResume skips onShow and
     * showTip, and showTip returns early.
     */
    var isFragmentHidden: Boolean = false
        private set
    /**
     * Created lazily by showLoading and reused across calls until onDestroyView drops it.
     */
    var loadingDialog: Dialog? = null
    @Volatile
    @JvmField
    var requestId: Int = 0
    /**
     * Entries still subscribed when the view is destroyed are unsubscribed in onDestroyView.
     */
    protected val pendingTasks: MutableList<RxSubscription> = ArrayList()

    /**
     * 通过反射获取 ViewBinding 类
     */
    private val vbClass: Class<VB>
        get() = getClass<VB>(0)

    /**
     * 获取 ViewModel 类，使用构造参数或反射
     */
    private val vmClass: Class<VM>
        get() = if (viewModelClass != null) {
            viewModelClass
        } else {
            getClass<VM>(1)
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getClass(index: Int): Class<T> =
        toRawClass(superclassTypeArgument(javaClass, index)) as Class<T>

    /**
     * Returns the type argument at index from the nearest ancestor declared with generic
     * arguments; if a generic class sits between the subclass and BaseFragment, its arguments are
     * read instead, so index must fit that list.
     */
    private fun superclassTypeArgument(start: Class<*>, index: Int): Type {
        var current: Class<*>? = start
        while (current != null) {
            val type = current.genericSuperclass
            if (type is ParameterizedType) {
                return type.actualTypeArguments[index]
            }
            current = current.superclass
        }
        throw IllegalStateException("Missing generic superclass")
    }

    private fun <T> createBinding(inflater: LayoutInflater, container: ViewGroup?): T {
        return if (bindingInflater != null) {
            @Suppress("UNCHECKED_CAST")
            bindingInflater.invoke(inflater, container, false) as T
        } else {
            // 保持原有的反射逻辑作为向后兼容
            val clazz = vbClass
            // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) on the binding
            // class; attachToParent is false because the fragment manager adds the returned root
            // itself.
            val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            method.invoke(null, inflater, container, false) as T
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保留Fragment状态，配置变更时不重新创建
        retainInstance = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding<VB>(inflater, container)
        // Scoped to this fragment, so the provider returns the same instance on later view
        // creations while the fragment's store lives.
        viewModel = ViewModelProvider(this).get(vmClass)
        // The hooks run after binding and viewModel are set, in the order listeners, data, views.
        initListeners()
        initData()
        initViews()
        return binding!!.root
    }

    abstract fun initViews()

    abstract fun initData()

    abstract fun initListeners()

    override fun onDestroyView() {
        try {
            // Dismiss failures are ignored so the rest of the teardown still runs.
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (throwable: Throwable) {
        }
        loadingDialog = null
        super.onDestroyView()
        for (task in pendingTasks) {
            if (!task.isUnsubscribed()) {
                task.unsubscribe()
            }
        }
        binding = null
    }

    /**
     * 提示文本，为 null 或空白时不显示提示
     */
    open fun getTipText(): String? = null

    /**
     * When redirectToLogin is true and the stored token is empty, starts LoginActivity; the result
     * only reports whether a non-empty token exists, so it is false right after such a redirect.
     */
    fun checkLogin(redirectToLogin: Boolean): Boolean {
        if (redirectToLogin) {
            val context = App.appContext
            if (TextUtils.isEmpty(AppContextHolder.getToken())) {
                navigateTo(LoginActivity::class.java)
            }
        }
        val context = App.appContext
        return !TextUtils.isEmpty(AppContextHolder.getToken())
    }

    fun showTip() {
        val text = getTipText()
        if (text == null || text.isBlank()) {
            return
        }
        if (this.isFragmentHidden) {
            return
        }
        // Returns when there is no view, for example after onDestroyView.
        val view = getView() ?: return
        val requestId: Int
        // Increment and read happen under one lock so concurrent calls never capture the same id;
        // the first call after creation posts id 1, the next 2.
        synchronized(this) {
            this.requestId++
            requestId = this.requestId
        }
        // Queues DetailTask on the view's message queue with the id captured for this call.
        view.post(DetailTask(this, requestId, text))
    }


    /**
     * 初始化沉浸式状态栏
     */
    protected fun initImmersionBar(fullScreen: Boolean, darkFont: Boolean) {
        // Fails fast with NullPointerException when detached; of the two flags, only darkFont is
        // applied before init.
        if (activity == null) {
            throw NullPointerException("fragment.getActivity() is null")
        }
        val self: Any = this
        if (self is DialogFragment && self.dialog == null) {
            throw NullPointerException("fragment.getDialog() is null")
        }
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(darkFont)
        immersionBar.init()
    }

    /**
     * 跳转到目标界面
     *
     * @param clazz 目标界面
     */
    fun navigateTo(clazz: Class<*>?) {
        val context = getContext()
        // Does nothing when the fragment has no context, such as when detached.
        if (context != null) {
            context.startActivity(Intent(getContext(), clazz))
        }
    }

    /**
     * 显示正在加载动画
     */
    fun showLoading(tip: String = "") {
        // When the dialog is already showing, the call returns without updating its text.
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            if (loadingDialog == null) {
                // Built once with a custom style and layout; touching outside does not cancel it.
                loadingDialog = Dialog(requireActivity(), R.style.a4q)
                loadingDialog!!.setContentView(R.layout.cm)
                loadingDialog!!.setCanceledOnTouchOutside(false)
            }
            val dialog = loadingDialog
            val textView = dialog!!.findViewById<TextView>(R.id.content_tv)
            textView.text = tip
            val imageView = dialog.findViewById<ImageView>(R.id.loading_iv)
            // The loading animation restarts on every call that shows the dialog.
            imageView.startAnimation(
                AnimationUtils.loadAnimation(
                    requireActivity(),
                    R.anim.bv
                )
            )
            loadingDialog!!.show()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.isFragmentHidden = hidden
        // Only the transition to visible triggers onShow and showTip.
        if (!hidden) {
            onShow()
            showTip()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers returning to the foreground; a hidden fragment waits for onHiddenChanged(false)
        // instead.
        if (!isFragmentHidden) {
            onShow()
            showTip()
        }
    }

    protected open fun onShow() {
        // 默认不执行任何操作，子类可以重写
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Plain classes pass through and parameterized types yield their raw class; type variables
         * or wildcards throw.
         */
        fun toRawClass(type: Type): Class<*> = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}
