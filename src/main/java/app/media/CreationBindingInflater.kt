package app.media

import android.view.View
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.video.compress.and.convert.R
import com.video.compress.and.convert.databinding.ActivityCreationBinding
import app.databinding.ShimmerLayoutBinding

/**
 * Inflates activity_creation and builds its binding. Every view looked up is required, and a
 * missing one throws NullPointerException naming its resource.
 */
object CreationBindingInflater : (LayoutInflater) -> ActivityCreationBinding {

    override fun invoke(inflater: LayoutInflater): ActivityCreationBinding {
        // With a null parent and attachToRoot false, the root comes back unattached and keeps no
        // parent layout params.
        val rootView = inflater.inflate(R.layout.activity_creation, null, false)
        val id = R.id.loading_animation
        // Only a null result gives the NullPointerException; a view of another type fails the cast
        // with ClassCastException instead.
        val loadingAnimation = ViewBindings.findChildViewById(rootView, id) as LottieAnimationView?
             ?: throw NullPointerException("Missing required view with ID: ".plus(
                 rootView.resources.getResourceName(id)
             ))

        val id2 = R.id.empty_animation
        val emptyAnimation = ViewBindings.findChildViewById(rootView, id2) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id2)
            ))

        val id3 = R.id.anim_select
        val animSelect = ViewBindings.findChildViewById(rootView, id3) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id3)
            ))

        val id4 = R.id.media
        val media = ViewBindings.findChildViewById(rootView, id4) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id4)
            ))

        val id6 = R.id.pb
        val progressIndicator = ViewBindings.findChildViewById(rootView, id6) as CircularProgressIndicator?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id6)
            ))

        val id7 = R.id.items2
        val items = ViewBindings.findChildViewById(rootView, id7) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id7)
            ))

        val id8 = R.id.playerView
        // No cast here, so any view type is accepted for playerView.
        val playerView = ViewBindings.findChildViewById<View>(rootView, id8)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id8)
            ))

        val id9 = R.id.loading_shell
        // The shell view is handed to ShimmerLayoutBinding.bind rather than stored directly.
        val loadingShell = ShimmerLayoutBinding.bind(ViewBindings.findChildViewById<View>(rootView, id9)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id9)
            )))
        val id10 = R.id.step

        // Required to be present, but not kept in the binding
        ViewBindings.findChildViewById(rootView, id10) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id10)
            ))

        val id11 = R.id.task
        val task = ViewBindings.findChildViewById(rootView, id11) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id11)
            ))

        val id12 = R.id.title
        // Checked like step, then discarded; the binding does not keep title.
        ViewBindings.findChildViewById(rootView, id12) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id12)
            ))

        // The layout root must be a ConstraintLayout or this cast throws. The argument order must
        // match the binding constructor.
        return ActivityCreationBinding(rootView as ConstraintLayout,
            loadingAnimation,
            emptyAnimation,
            animSelect,
            media, progressIndicator, items, playerView, loadingShell, task)

    }
}
