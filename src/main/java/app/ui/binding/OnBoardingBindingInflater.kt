/*
 * Inflates the activity_onboarding layout and collects its seven required child views into an
 * OnBoardingBinding, or throws a NullPointerException that names the first view missing. The
 * lookups run in a fixed nested order, each only after the previous view was found. Before each
 * lookup, the id being checked is stored so that the failure report can name it. The companion
 * object wraps one shared instance, so the class itself acts as a function from LayoutInflater to
 * binding.
 */
package app.ui.binding

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnBoardingBinding
import com.zhpan.indicator.IndicatorView
import com.video.compress.and.convert.R

class OnBoardingBindingInflater : Function1<LayoutInflater, OnBoardingBinding> {

    override fun invoke(inflater: LayoutInflater): OnBoardingBinding {
        // Inflated without a parent, so the returned view is the layout root, which is later cast
        // to ConstraintLayout.
        val view = inflater.inflate(R.layout.activity_onboarding, null, false)
        // id of the child view looked up last, reported when it is missing
        var id = R.id.indicator
        // A view under this id whose class is not IndicatorView makes this cast throw
        // ClassCastException, not the missing-view exception.
        val indicator = ViewBindings.findChildViewById(view, R.id.indicator) as IndicatorView?
        if (indicator != null) {
            id = R.id.iv_bg
            val firstImage = ViewBindings.findChildViewById(view, R.id.iv_bg) as AppCompatImageView?
            if (firstImage != null) {
                id = R.id.iv_onboard_decor
                val secondImage = ViewBindings.findChildViewById(view, R.id.iv_onboard_decor) as AppCompatImageView?
                if (secondImage != null) {
                    id = R.id.tv_back
                    val firstText = ViewBindings.findChildViewById(view, R.id.tv_back) as AppCompatTextView?
                    if (firstText != null) {
                        id = R.id.tv_next
                        val secondText = ViewBindings.findChildViewById(view, R.id.tv_next) as AppCompatTextView?
                        if (secondText != null) {
                            id = R.id.tv_skip
                            val thirdText = ViewBindings.findChildViewById(view, R.id.tv_skip) as AppCompatTextView?
                            if (thirdText != null) {
                                id = R.id.view_pager
                                val pager = ViewBindings.findChildViewById(view, R.id.view_pager) as ViewPager2?
                                if (pager != null) {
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
        // Reached only when a lookup returned null: for example, a layout without tv_skip leaves
        // id at R.id.tv_skip, and the message ends with that resource name.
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
        override fun invoke(inflater: LayoutInflater): OnBoardingBinding = INSTANCE.invoke(inflater)
    }
}
