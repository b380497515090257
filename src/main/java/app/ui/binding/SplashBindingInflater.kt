/*
 * Inflates the splash layout without a parent and checks that six child views exist, with one
 * nested null check per view so the first missing view ends the chain. Each lookup records its id
 * in missingId before searching, so the thrown NullPointerException names exactly the view that
 * failed. Only the root, the two Lottie views and the main image go into SplashBinding. The icon,
 * title and version views are checked but not passed on.
 */
package app.ui.binding

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import app.databinding.SplashBinding
import com.video.compress.and.convert.R

object SplashBindingInflater : (LayoutInflater) -> SplashBinding {
    override fun invoke(inflater: LayoutInflater): SplashBinding {
        // A null parent with attachToRoot false makes inflate return the layout's own unattached
        // root, which is cast to ConstraintLayout later.
        val view = inflater.inflate(R.layout.activity_splash, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId: Int
        val lottieViewCompress =
            ViewBindings.findChildViewById(view, R.id.lottie_view_compress.also {
                missingId = it
            }) as LottieAnimationView?
        if (lottieViewCompress != null) {
            val lottieViewSplash =
                ViewBindings.findChildViewById(view, R.id.lottie_view_splash.also {
                    missingId = it
                }) as LottieAnimationView?
            if (lottieViewSplash != null) {
                val image =
                    ViewBindings.findChildViewById(view, R.id.mImage.also {
                        missingId = it
                    }) as AppCompatImageView?
                if (image != null) {
                    val splashIcon =
                        ViewBindings.findChildViewById(view, R.id.mSplashIcon.also {
                            missingId = it
                        }) as AppCompatImageView?
                    if (splashIcon != null) {
                        val splashTitle =
                            ViewBindings.findChildViewById(view, R.id.mSplashTitle.also {
                                missingId = it
                            }) as AppCompatTextView?
                        if (splashTitle != null) {
                            val splashVersion =
                                ViewBindings.findChildViewById(view, R.id.mSplashVersion.also {
                                    missingId = it
                                }) as AppCompatTextView?
                            if (splashVersion != null) {
                                // The root cast throws ClassCastException if the layout's root is
                                // not a ConstraintLayout.
                                return SplashBinding(view as ConstraintLayout, lottieViewCompress, lottieViewSplash, image)
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when some lookup returned null. For example, a missing title
        // puts the resource name of mSplashTitle into the message.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
