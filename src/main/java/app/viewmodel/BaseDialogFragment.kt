/*
 * Provides a dialog base whose view binding and view model come from constructor arguments or,
 * when those are null, are recovered by reflection from the subclass's generic type arguments.
 * onCreate applies a no-title style. onCreateView inflates the binding, requests the view model
 * from a ViewModelProvider scoped to this fragment, then runs initData, initViews and
 * initListeners in that order before returning the binding root. Because binding is assigned
 * before the hooks run, they can read it.
 */
package app.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cc.youshu.gongdu.R
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseDialogFragment<VB : ViewBinding, VM> @JvmOverloads constructor(
    private val bindingInflater: ((LayoutInflater, ViewGroup?, Boolean) -> VB)? = null,
    private val viewModelClass: Class<VM>? = null
) : DialogFragment() where VM : BaseComponent {
    
    @JvmField
    var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    private fun getVBClass(): Class<VB> = toRawClass(superclassTypeArgument(javaClass, 0)) as Class<VB>

    @Suppress("UNCHECKED_CAST")
    private fun getVMClass(): Class<VM> = toRawClass(superclassTypeArgument(javaClass, 1)) as Class<VM>

    /**
     * Walks up from the runtime class to the first class whose generic superclass is parameterized
     * and returns that argument at index; for class X : BaseDialogFragment<XBinding, XVm>(), index
     * 0 gives XBinding and index 1 gives XVm. Throws when no ancestor is parameterized.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.i2)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用构造参数或反射创建 ViewBinding
        binding = if (bindingInflater != null) {
            bindingInflater.invoke(inflater, container, false)
        } else {
            // With no inflater lambda, calls the binding class's static inflate(inflater,
            // container, false) with a null receiver, so the root is not attached to container.
            getVBClass()
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, container, false) as VB
        }

        // 使用构造参数或反射获取 ViewModel 类
        val actualViewModelClass = viewModelClass ?: getVMClass()
        
        // 初始化 ViewModel
        val viewModel = ViewModelProvider(this)[actualViewModelClass]
        
        // 子类可以重写此方法来处理特定的初始化
        initData()
        initViews()
        initListeners()
        
        return binding!!.root
    }

    /**
     * 初始化数据，子类可以重写
     */
    abstract fun initData()

    /**
     * 初始化视图，子类可以重写
     */
    abstract fun initViews()

    /**
     * 初始化监听器，子类可以重写
     */
    abstract fun initListeners()

    companion object {
        // Plain classes pass through and parameterized types yield their raw class; type variables
        // or wildcards throw.
        fun toRawClass(type: Type): Class<*> = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}
