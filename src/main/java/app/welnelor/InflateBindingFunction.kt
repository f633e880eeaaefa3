/*
 * Wraps WelneLorBinding.inflate as a one-argument function reference, so it can be passed where an
 * (Any?) -> Any? inflater is expected; INSTANCE is the shared reference.
 */
package app.welnelor

import android.view.LayoutInflater
import app.binding.WelneLorBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to the binding's static inflate(LayoutInflater).
class InflateBindingFunction(arity: Int, owner: Class<*>, name: String, signature: String) :
    FunctionReferenceImpl(arity, owner, name, signature, 0), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a LayoutInflater, or the cast throws ClassCastException.
        return WelneLorBinding.inflate(p1 as LayoutInflater)
    }

    companion object {
        @JvmField
        val INSTANCE = InflateBindingFunction(1, WelneLorBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcc/youshu/gongdu/databinding/ActivityWelneLorBinding;")
    }
}
