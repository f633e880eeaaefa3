/*
 * Function object that inflates ActivityPayBinding from one LayoutInflater, without a parent.
 */
package app.pay

import android.view.LayoutInflater
import app.binding.ActivityPayBinding

object PayBindingInflater : (LayoutInflater) -> ActivityPayBinding {
    override fun invoke(p1: LayoutInflater): ActivityPayBinding = ActivityPayBinding.inflate(p1)
}
