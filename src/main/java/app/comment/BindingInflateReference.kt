package app.comment

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityCommentListBinding

object BindingInflateReference : Function1<LayoutInflater, ActivityCommentListBinding> {
    /**
     * Inflates with no parent view.
     */
    override fun invoke(inflater: LayoutInflater): ActivityCommentListBinding = ActivityCommentListBinding.inflate(inflater)
}
