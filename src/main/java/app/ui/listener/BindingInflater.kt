package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MinePageBinding2
import kotlin.jvm.functions.Function3

/**
 * A stateless singleton. Every call inflates a new MinePageBinding2 with the given parent
 * and attach flag.
 */
object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, MinePageBinding2> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MinePageBinding2 {
        return MinePageBinding2.inflate(inflater, parent, attachToParent)
    }
}
