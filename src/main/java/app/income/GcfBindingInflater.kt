package app.income

import android.view.LayoutInflater
import databinding.ActivityGcfBinding

/**
 * A function object that can be passed wherever (LayoutInflater) -> ActivityGcfBinding is
 * expected.
 */
object GcfBindingInflater : (LayoutInflater) -> ActivityGcfBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityGcfBinding.inflate(inflater)
}
