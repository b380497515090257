package app.ui.binding

import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ActivityPlayBinding
import app.databinding.SliderCardBinding

// Names the duration callbacks (CallbackAdapter 1/2, FlipRotateCallback) use for the time card
// under a player (SliderCardBinding), beside the ones the bindings declare themselves
// (ActivityFlipRotateBinding.layoutPlayer, SliderCardBinding.sliderTime).

/** The play screen's time card. */
internal val ActivityPlayBinding.layoutPlayer: SliderCardBinding get() = controls

/** The card's duration label. */
internal val SliderCardBinding.textDuration: AppCompatTextView get() = tvEnd

/** The card's position/status label (PlayerController writes the position there while playing). */
internal val SliderCardBinding.textStatus: AppCompatTextView get() = tvStart
