package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemCollectionBinding

/** [ItemCollectionBinding.inflate] 的函数对象。 */
object CollectionItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCollectionBinding {
    /**
     * Arguments pass straight through; attachToRoot true adds the view to parent, so parent must
     * then be non-null.
     */
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ItemCollectionBinding {
        return ItemCollectionBinding.inflate(inflater, parent, attachToRoot)
    }
}
