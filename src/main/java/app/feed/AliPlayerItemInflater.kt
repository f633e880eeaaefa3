/*
 * Function object that inflates a VideoPlayerBinding2 by passing the inflater, optional parent and
 * attach flag straight to its inflate method.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.VideoPlayerBinding2

object AliPlayerItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> VideoPlayerBinding2 {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VideoPlayerBinding2 = VideoPlayerBinding2.inflate(inflater, parent, attachToParent)
}
