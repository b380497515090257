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
        // The layout is inflated without a parent or attaching, so the caller decides where the
        // root goes.
        val view = inflater.inflate(R.layout.activity_splash, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId: Int
        // Each lookup records its id before searching. When a lookup returns null, missingId names
        // exactly that view and the later lookups are skipped.
        val view1 =
            ViewBindings.findChildViewById(view, R.id.lottie_view_compress.also {
                missingId = it
            }) as LottieAnimationView?
        if (view1 != null) {
            val view2 =
                ViewBindings.findChildViewById(view, R.id.lottie_view_splash.also {
                    missingId = it
                }) as LottieAnimationView?
            if (view2 != null) {
                val view3 =
                    ViewBindings.findChildViewById(view, R.id.mImage.also {
                        missingId = it
                    }) as AppCompatImageView?
                if (view3 != null) {
                    val view4 =
                        ViewBindings.findChildViewById(view, R.id.mSplashIcon.also {
                            missingId = it
                        }) as AppCompatImageView?
                    if (view4 != null) {
                        val view5 =
                            ViewBindings.findChildViewById(view, R.id.mSplashTitle.also {
                                missingId = it
                            }) as AppCompatTextView?
                        if (view5 != null) {
                            val view6 =
                                ViewBindings.findChildViewById(view, R.id.mSplashVersion.also {
                                    missingId = it
                                }) as AppCompatTextView?
                            if (view6 != null) {
                                // The binding is built only after all six lookups succeed, and it
                                // receives the root and the first three views. A root that is not
                                // a ConstraintLayout throws here.
                                return SplashBinding(view as ConstraintLayout, view1, view2, view3)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The exception names that view's
        // resource.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
