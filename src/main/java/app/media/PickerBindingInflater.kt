package app.media

import android.view.LayoutInflater
import app.databinding.PickerBinding

/** Inflates the picker screen for PickerActivity (BindingActivity's inflater). */
object PickerBindingInflater : (LayoutInflater) -> PickerBinding {

    override fun invoke(inflater: LayoutInflater): PickerBinding = PickerBinding.inflate(inflater)
}
