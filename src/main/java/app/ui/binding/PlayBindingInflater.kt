/*
 * Builds the play screen's view binding by hand. It inflates activity_play without a parent and
 * looks up each required child by id. It binds the slider and thumbnail views into their own
 * nested bindings, then returns everything with the root cast to ConstraintLayout.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.R
import app.databinding.ActivityPlayBinding
import app.databinding.SliderCardBinding
import app.databinding.ThumbnailBinding

object PlayBindingInflater : (LayoutInflater) -> ActivityPlayBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPlayBinding {
        // With a null parent and attachToRoot false, the root is returned unattached, and the
        // caller must set it as the content view.
        val root = inflater.inflate(R.layout.activity_play, null, false)
        // Lookups run in order, so the first missing id throws NullPointerException and stops the
        // build. getResourceName turns the id into its resource name for the message.
        val progressBar = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.progress) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progress)}")
        val searchToolbar = ViewBindings.findChildViewById<FrameLayout>(root, R.id.search_view_container) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.search_view_container)}")
        val title = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title)}")
        val sliderView = ViewBindings.findChildViewById<View>(root, R.id.slider) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.slider)}")
        // The slider and thumbnail views are wrapped by their own bind calls, so the binding
        // exposes their children rather than plain views.
        val sliderBinding = SliderCardBinding.bind(sliderView)
        val videoCaption = ViewBindings.findChildViewById<PlayerView>(root, R.id.video_caption) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.video_caption)}")
        val description = ViewBindings.findChildViewById<View>(root, R.id.description) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.description)}")
        val thumbnailView = ViewBindings.findChildViewById<View>(root, R.id.thumbnail) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.thumbnail)}")
        val thumbnailBinding = ThumbnailBinding.bind(thumbnailView)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The
        // arguments must follow ActivityPlayBinding's constructor order.
        return ActivityPlayBinding(root as ConstraintLayout, progressBar, searchToolbar, title, sliderBinding, videoCaption, description, thumbnailBinding)
    }
}
