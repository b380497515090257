package app.ui.binding

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnBoardingBinding
import com.zhpan.indicator.IndicatorView

/**
 * Inflates the onboarding layout and binds its seven child views. As a (LayoutInflater) ->
 * OnBoardingBinding function it can be passed where a factory is expected.
 */
class OnBoardingBindingInflater : Function1<LayoutInflater, OnBoardingBinding> {

    override fun invoke(p0: LayoutInflater): OnBoardingBinding {
        // A null parent with attachToRoot false returns the root detached, so the caller decides
        // where it goes.
        val view = p0.inflate(2131558436, null, false)
        // id of the child view looked up last, reported when it is missing
        var id = 2131362188
        // Lookups run in a fixed order and stop at the first missing child. Each step sets id
        // first, so the error names exactly that child.
        val indicator = ViewBindings.findChildViewById(view, 2131362188) as IndicatorView?
        if (indicator != null) {
            id = 2131362201
            val firstImage = ViewBindings.findChildViewById(view, 2131362201) as AppCompatImageView?
            if (firstImage != null) {
                id = 2131362223
                val secondImage = ViewBindings.findChildViewById(view, 2131362223) as AppCompatImageView?
                if (secondImage != null) {
                    id = 2131362599
                    val firstText = ViewBindings.findChildViewById(view, 2131362599) as AppCompatTextView?
                    if (firstText != null) {
                        id = 2131362626
                        val secondText = ViewBindings.findChildViewById(view, 2131362626) as AppCompatTextView?
                        if (secondText != null) {
                            id = 2131362639
                            val thirdText = ViewBindings.findChildViewById(view, 2131362639) as AppCompatTextView?
                            if (thirdText != null) {
                                id = 2131362679
                                val pager = ViewBindings.findChildViewById(view, 2131362679) as ViewPager2?
                                if (pager != null) {
                                    // The root must be a ConstraintLayout; any other type throws
                                    // ClassCastException instead of the message below.
                                    return OnBoardingBinding(
                                        view as ConstraintLayout, indicator, firstImage, secondImage,
                                        firstText, secondText, thirdText, pager
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. The id's resource name makes the error
        // readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object : (LayoutInflater) -> OnBoardingBinding {
        @JvmField
        val INSTANCE = OnBoardingBindingInflater()

        /**
         * Lets Kotlin pass the class name itself (its companion) wherever an inflater function is
         * expected.
         */
        override fun invoke(p0: LayoutInflater): OnBoardingBinding = INSTANCE.invoke(p0)
    }
}
