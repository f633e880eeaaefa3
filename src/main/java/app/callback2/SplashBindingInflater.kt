/*
 * Inflates the constraint-root view binding from a given LayoutInflater.
 */
package app.callback2

import android.view.LayoutInflater
import app.binding.ConstraintRootBinding

object SplashBindingInflater : (LayoutInflater) -> ConstraintRootBinding {
    override fun invoke(p1: LayoutInflater): ConstraintRootBinding {
        return ConstraintRootBinding.inflate(p1)
    }
}
