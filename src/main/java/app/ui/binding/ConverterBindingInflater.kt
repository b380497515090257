/*
 * Inflates ActivityConverterBinding from a LayoutInflater, usable wherever a (LayoutInflater) ->
 * binding function is expected.
 */
package app.ui.binding

import android.view.LayoutInflater
import com.video.compress.and.convert.databinding.ActivityConverterBinding

object ConverterBindingInflater : (LayoutInflater) -> ActivityConverterBinding {
    override fun invoke(inflater: LayoutInflater): ActivityConverterBinding = ActivityConverterBinding.inflate(inflater)
}
