package app.ad

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityAdBinding

/**
 * Inflates with no parent view, so the binding root starts unattached.
 */
object ActivityAdInflater : Function1<LayoutInflater, ActivityAdBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityAdBinding {
        return ActivityAdBinding.inflate(inflater)
    }
}
