/*
 * Drives a step-by-step hint tour on the compress screen through one shared, mutable builder
 * reference. Each option click points that builder at the next hint layout, anchors it to the
 * following option and shows the built bubble. The tour runs optionOne, optionTwo, optionThree,
 * optionFour and ends at hintClose. The close button records that the hint was seen and clears the
 * shared reference, so every other holder of the same Ref sees null afterwards.
 */
package app.ui.binding

import android.view.View
import app.options.HintBubbleBuilder
import app.options.HintBubbleHelper
import prefs.PrefsHolder
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.CompressActivity
import kotlin.jvm.internal.Ref

class CompressOptionClickListener(
    private val activity: CompressActivity,
    private val optionHolder: Ref.ObjectRef<HintBubbleBuilder>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = activity.binding
        when (view) {
            binding.optionOne -> {
                // The builder must still be present here; once hintClose has set it to null, this
                // throws NullPointerException.
                optionHolder.element!!.run {
                    layoutRes = R.layout.hint_compress_encoder
                    anchorView = binding.optionTwo
                }
            }

            binding.optionTwo -> {
                optionHolder.element!!.run {
                    layoutRes = R.layout.hint_compress_format
                    anchorView = binding.optionThree
                }
            }

            binding.optionThree -> {
                optionHolder.element!!.run {
                    layoutRes = R.layout.hint_compress_presets
                    anchorView = binding.optionFour
                }
            }

            binding.optionFour -> {
                optionHolder.element!!.run {
                    layoutRes = R.layout.hint_compress_custom
                    anchorView = binding.hintClose
                }
            }

            binding.hintClose -> {
                PrefsHolder.instance?.let {
                    with(it.edit()) {
                        putBoolean("is_seen_comp_hint", true)
                        apply()
                    }
                }
                // Clearing the reference and returning early skips the show call below, which
                // would otherwise dereference null.
                optionHolder.element = null
                return
            }
        }

        // A click on any other view matches no branch and re-shows the builder with its current
        // layout and anchor.
        HintBubbleHelper.show(optionHolder.element!!.build())
    }
}
