package app.income

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityAccountDetailBinding

/**
 * A stateless binding factory, used wherever a LayoutInflater-to-binding function is expected.
 */
object AccountDetailInflater : Function1<LayoutInflater, ActivityAccountDetailBinding> {
    override fun invoke(p1: LayoutInflater): ActivityAccountDetailBinding = ActivityAccountDetailBinding.inflate(p1)
}
