/*
 * Builds an ActivityCreationBinding from the activity_creation layout. Each required child is
 * looked up by id under the inflated root and cast to its expected widget type. A missing child
 * stops inflation with a NullPointerException that names the id's resource name. The found views
 * and a nested ShimmerLayoutBinding are passed to the binding constructor in a fixed order, while
 * two views are checked for presence only. As a function object, it can be passed wherever a
 * LayoutInflater-to-binding factory is expected.
 */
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

object CreationBindingInflater : (LayoutInflater) -> ActivityCreationBinding {

    override fun invoke(inflater: LayoutInflater): ActivityCreationBinding {
        // With a null parent and attachToRoot false, the returned root is attached to nothing, so
        // the caller has to attach it.
        val rootView = inflater.inflate(R.layout.activity_creation, null, false)
        val loadingAnimationId = R.id.loading_animation
        // Casting to a nullable type lets a missing id fall through to the elvis throw. A view
        // that exists but has another class fails earlier with a ClassCastException.
        val loadingAnimation = ViewBindings.findChildViewById(rootView, loadingAnimationId) as LottieAnimationView?
             ?: throw NullPointerException("Missing required view with ID: ".plus(
                 rootView.resources.getResourceName(loadingAnimationId)
             ))

        val emptyAnimationId = R.id.empty_animation
        val emptyAnimation = ViewBindings.findChildViewById(rootView, emptyAnimationId) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(emptyAnimationId)
            ))

        val animSelectId = R.id.anim_select
        val animSelect = ViewBindings.findChildViewById(rootView, animSelectId) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(animSelectId)
            ))

        val mediaId = R.id.media
        val media = ViewBindings.findChildViewById(rootView, mediaId) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(mediaId)
            ))

        val progressId = R.id.pb
        val progressIndicator = ViewBindings.findChildViewById(rootView, progressId) as CircularProgressIndicator?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(progressId)
            ))

        val itemsId = R.id.items2
        val items = ViewBindings.findChildViewById(rootView, itemsId) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(itemsId)
            ))

        val playerViewId = R.id.playerView
        // This one is looked up as a plain View, so any widget class under this id is accepted.
        val playerView = ViewBindings.findChildViewById<View>(rootView, playerViewId)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(playerViewId)
            ))

        val loadingShellId = R.id.loading_shell
        // The found view goes to ShimmerLayoutBinding.bind, and the activity binding keeps the
        // returned binding rather than the view.
        val loadingShell = ShimmerLayoutBinding.bind(ViewBindings.findChildViewById<View>(rootView, loadingShellId)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(loadingShellId)
            )))
        val stepId = R.id.step

        // Required to be present, but not kept in the binding
        ViewBindings.findChildViewById(rootView, stepId) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(stepId)
            ))

        val taskId = R.id.task
        val task = ViewBindings.findChildViewById(rootView, taskId) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(taskId)
            ))

        val titleId = R.id.title
        // Like step, title only has to exist, and its reference is dropped after the check.
        ViewBindings.findChildViewById(rootView, titleId) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(titleId)
            ))

        // The root has to be a ConstraintLayout or this cast throws. The three LottieAnimationView
        // arguments share a type, so swapping their order would still compile but wire the wrong
        // views.
        return ActivityCreationBinding(rootView as ConstraintLayout,
            loadingAnimation,
            emptyAnimation,
            animSelect,
            media, progressIndicator, items, playerView, loadingShell, task)

    }
}
