/*
 * Inflates a FeedbackFormBinding from the given LayoutInflater, as a function object callers can
 * pass around.
 */
package activity.listener

import android.view.LayoutInflater
import app.binding.FeedbackFormBinding

object HelpBindingInflater : (LayoutInflater) -> FeedbackFormBinding {

    override fun invoke(inflater: LayoutInflater): FeedbackFormBinding = FeedbackFormBinding.inflate(inflater)
}
