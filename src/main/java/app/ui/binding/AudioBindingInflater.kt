package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AudioBinding
import app.databinding.ThumbnailBinding
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.common.ui.NextButton

/**
 * Inflates the audio screen layout and binds the root plus 17 children, including the nested
 * thumbnail binding.
 */
class AudioBindingInflater : Function1<LayoutInflater, AudioBinding> {

    override fun invoke(p0: LayoutInflater): AudioBinding {
        // Inflated detached from any parent; the caller attaches the root.
        val view = p0.inflate(2131558428, null, false)
        // id of the child view looked up last, reported when it is missing
        var id = 2131361951
        // Children are looked up one after another. id always holds the child being looked for, so
        // a missing one is named in the thrown error.
        val nextButton = ViewBindings.findChildViewById(view, 2131361951) as NextButton?
        if (nextButton != null) {
            id = 2131362016
            val firstCard = ViewBindings.findChildViewById(view, 2131362016) as MaterialCardView?
            if (firstCard != null) {
                id = 2131362018
                val secondCard = ViewBindings.findChildViewById(view, 2131362018) as MaterialCardView?
                if (secondCard != null) {
                    id = 2131362023
                    val thirdCard = ViewBindings.findChildViewById(view, 2131362023) as MaterialCardView?
                    if (thirdCard != null) {
                        id = 2131362188
                        // This is the same id the onboarding layout uses for its indicator. In
                        // this layout it must resolve to a RelativeLayout, or the cast throws
                        // ClassCastException.
                        val container = ViewBindings.findChildViewById(view, 2131362188) as RelativeLayout?
                        if (container != null) {
                            id = 2131362197
                            val arrowAr = ViewBindings.findChildViewById(view, 2131362197) as AppCompatImageView?
                            if (arrowAr != null) {
                                id = 2131362202
                                val arrowBitrate = ViewBindings.findChildViewById(view, 2131362202) as AppCompatImageView?
                                if (arrowBitrate != null) {
                                    id = 2131362267
                                    val llAR = ViewBindings.findChildViewById(view, 2131362267) as LinearLayout?
                                    if (llAR != null) {
                                        id = 2131362270
                                        val llBitrate = ViewBindings.findChildViewById(view, 2131362270) as LinearLayout?
                                        if (llBitrate != null) {
                                            id = 2131362452
                                            val recyclerView = ViewBindings.findChildViewById(view, 2131362452) as RecyclerView?
                                            if (recyclerView != null) {
                                                id = 2131362485
                                                // No cast here, so any view type is accepted for
                                                // this child.
                                                val spacerView = ViewBindings.findChildViewById<View>(view, 2131362485)
                                                if (spacerView != null) {
                                                    id = 2131362579
                                                    val thumbnailView = ViewBindings.findChildViewById<View>(view, 2131362579)
                                                    if (thumbnailView != null) {
                                                        // The included layout is bound right away, so its
                                                        // own missing-view error can surface before the
                                                        // later ids are checked.
                                                        val thumbnail = ThumbnailBinding.bind(thumbnailView)
                                                        id = 2131362596
                                                        val tvAR = ViewBindings.findChildViewById(view, 2131362596) as AppCompatTextView?
                                                        if (tvAR != null) {
                                                            id = 2131362600
                                                            val tvBitrate = ViewBindings.findChildViewById(view, 2131362600) as AppCompatTextView?
                                                            if (tvBitrate != null) {
                                                                id = 2131362617
                                                                val codecView = ViewBindings.findChildViewById(view, 2131362617) as AppCompatTextView?
                                                                if (codecView != null) {
                                                                    id = 2131362628
                                                                    val otherText = ViewBindings.findChildViewById(view, 2131362628) as AppCompatTextView?
                                                                    if (otherText != null) {
                                                                        id = 2131362682
                                                                        val pager = ViewBindings.findChildViewById(view, 2131362682) as ViewPager2?
                                                                        if (pager != null) {
                                                                            // Arguments are positional, and many neighbours
                                                                            // share a type: three cards, two arrows, two
                                                                            // layouts, four texts. A swap still compiles, so
                                                                            // keep the order in step with AudioBinding.
                                                                            return AudioBinding(
                                                                                view as ConstraintLayout,
                                                                                nextButton, firstCard, secondCard, thirdCard, container,
                                                                                arrowAr, arrowBitrate, llAR, llBitrate, recyclerView,
                                                                                spacerView, thumbnail, tvAR, tvBitrate, codecView,
                                                                                otherText, pager
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object : (LayoutInflater) -> AudioBinding {
        /**
         * Lets Java code read INSTANCE as a static field.
         */
        @JvmField
        val INSTANCE = AudioBindingInflater()

        /**
         * Lets Kotlin pass the class name itself (its companion) wherever an inflater function is
         * expected.
         */
        override fun invoke(p0: LayoutInflater): AudioBinding = INSTANCE.invoke(p0)
    }
}
