/*
 * A function object that inflates a LocationPickerBinding from the given LayoutInflater.
 */
package app.ui.setting

import android.view.LayoutInflater
import app.binding.LocationPickerBinding

object EditAreaInflater : (LayoutInflater) -> LocationPickerBinding{
    override fun invoke(p1: LayoutInflater): LocationPickerBinding {
        return LocationPickerBinding.inflate(p1)
    }
}
