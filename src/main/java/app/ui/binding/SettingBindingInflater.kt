/*
 * Inflates ActivitySettingBinding from a LayoutInflater, usable wherever a (LayoutInflater) ->
 * binding function is expected.
 */
package app.ui.binding

import android.view.LayoutInflater
import app.databinding.ActivitySettingBinding

object SettingBindingInflater : (LayoutInflater) -> ActivitySettingBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySettingBinding = ActivitySettingBinding.inflate(inflater)
}
