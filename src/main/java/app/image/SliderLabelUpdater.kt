package app.image

import android.widget.TextView
import app.media.MediaUtils
import com.google.android.material.slider.Slider

/** Writes the slider's time (seconds) into the position label while the user drags it. */
class SliderLabelUpdater(private val label: TextView) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) label.text = MediaUtils.formatDuration((value * 1000).toLong())
    }
}
