/*
 * A function object that inflates a FrameLayoutBinding from a LayoutInflater using its
 * one-argument inflate.
 */
package app.ad

import android.view.LayoutInflater
import app.binding.FrameLayoutBinding

object ActivityAdInflater : Function1<LayoutInflater, FrameLayoutBinding> {
    override fun invoke(inflater: LayoutInflater): FrameLayoutBinding {
        return FrameLayoutBinding.inflate(inflater)
    }
}
