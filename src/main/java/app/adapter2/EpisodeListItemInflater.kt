/*
 * Exposes EpisodeListItemBinding.inflate as a singleton function object, so the episode list item
 * factory can be passed as a plain function value.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EpisodeListItemBinding

/** [EpisodeListItemBinding.inflate] 的函数对象。 */
object EpisodeListItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> EpisodeListItemBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): EpisodeListItemBinding {
        return EpisodeListItemBinding.inflate(inflater, parent, attachToRoot)
    }
}
