/*
 * Builds an ActivityViewerBinding from the activity_viewer layout by looking up four required
 * children in a fixed order, so the first absent one aborts with a NullPointerException naming its
 * resource.
 */
package app.ui.binding

import android.view.View
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.R
import app.databinding.ActivityViewerBinding
import app.databinding.ThumbnailBinding

/**
 * Inflates the viewer screen layout and binds its child views.
 */
object ViewerBindingInflater : Function1<LayoutInflater, ActivityViewerBinding> {
    override fun invoke(layoutInflater: LayoutInflater): ActivityViewerBinding {
        // Inflated with no parent, so the root gets no layout params from a container.
        val root = layoutInflater.inflate(R.layout.activity_viewer, null, false)

        // missingId is set just before each lookup, so when a check fails it holds the id of the
        // view that was not found.
        var missingId = R.id.indicator
        val indicator = ViewBindings.findChildViewById(root, R.id.indicator) as CircularProgressIndicator?
        if (indicator != null) {
            missingId = R.id.viewer
            val viewer = ViewBindings.findChildViewById<View>(root, R.id.viewer)
            if (viewer != null) {
                missingId = R.id.thumbnail_viewer
                val thumbnailViewer = ViewBindings.findChildViewById<View>(root, R.id.thumbnail_viewer)
                if (thumbnailViewer != null) {
                    // The thumbnail child is wrapped in its own ThumbnailBinding rather than kept
                    // as a plain view.
                    val thumbnail = ThumbnailBinding.bind(thumbnailViewer)
                    missingId = R.id.video_player
                    val videoPlayer = ViewBindings.findChildViewById(root, R.id.video_player) as WebView?
                    if (videoPlayer != null) {
                        return ActivityViewerBinding(
                            root as ConstraintLayout, indicator, viewer, thumbnail, videoPlayer
                        )
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // id.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }
}
