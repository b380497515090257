/*
 * Library code that R8 merged into AnimationCallbackListener; it needs classes no registry serves, so it
 * stays out of the build. Types 1 (Material BaseSlider label overlay clean-up), 2 (unidentified repeating
 * animator), 3 (androidx.transition Transition end), 4 (AnimatedVectorDrawableCompat callbacks), 5/6
 * (Material Hide*OnScrollBehavior current animator), 7 (AppCompat ActionBarOverlayLayout) and 8 (GMS).
 */
package app.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.graphics.AnimatedDrawable
import app.internal.ContentViewUtils
import app.transition.AnimatedTransition
import app.ui.listeners.AutoCompleteHolder
import app.widget.OverlayLabelView
import com.google.android.gms.ads.internal.overlay.zzt
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior

/**
 * One listener serves several animation owners: [type] picks the branch, and [target] is cast to
 * the class that branch expects, so a mismatched type and target fail with ClassCastException at
 * the first callback that uses the target.
 */
class AnimationCallbackListenerLibrary(val target: Any, val type: Int) : AnimatorListenerAdapter() {

    /**
     * Only types 7 and 8 react to cancel, with the same writes as their end branch. Android's
     * Animator.cancel also sends onAnimationEnd, so those writes run twice, which changes nothing
     * because they set fixed values. Other types fall back to the adapter's empty method.
     */
    override fun onAnimationCancel(animation: Animator) = when (type) {
        7 -> (target as ActionBarOverlayLayout).let {
            it.w = null
            it.j = false
        }
        8 -> (target as zzt).let {
            it.setEnabled(true)
            it.a.setEnabled(true)
        }
        else -> super.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            1 -> {
                super.onAnimationEnd(animation)

                // Remove the labels that were drawn on the content view's overlay
                (target as OverlayLabelView).let {
                    // When the view has no content view, or that view has no overlay, nothing is
                    // removed and the labels stay where they were drawn.
                    val overlay = ContentViewUtils.getContentView(it)?.overlay
                    overlay?.let { layer ->
                        for (label in it.labels) {
                            layer.remove(label)
                        }
                    }
                }
            }
            // Resets the holder and starts the same animator again from its own end callback, so
            // the animation keeps repeating until this listener is removed.
            2 -> (target as AutoCompleteHolder).let {
                it.reset()
                it.animator.start()
            }
            3 -> (target as AnimatedTransition).let {
                it.end()
                // Detaches this listener after ending, so a later run of the same animator does
                // not end the transition a second time.
                Unit.also { animation.removeListener(this) }
            }
            4 ->
                (target as AnimatedDrawable).let {
                // Loops over a copy of the callback list, so a callback that adds or removes
                // callbacks while being notified cannot change the list during iteration.
                for (callback in ArrayList(it.animationCallbacks)) callback.onAnimationEnd(it)
            }
            5 -> (target as HideBottomViewOnScrollBehavior).k = null
            6 -> (target as HideViewOnScrollBehavior).k = null
            7 -> (target as ActionBarOverlayLayout).let {
                it.w = null
                it.j = false
            }
            // Undoes the onAnimationStart branch: the target and its a are disabled while the
            // animation runs and enabled again when it ends or is cancelled.
            8 -> (target as zzt).let {
                it.setEnabled(true)
                it.a.setEnabled(true)
            }
        }
    }

    /**
     * Only types 4 and 8 handle start. Type 4 notifies a snapshot of callbacks, as its end branch
     * does.
     */
    override fun onAnimationStart(animation : Animator) = when (type) {
        4 -> (target as AnimatedDrawable).let {
            for (callback in ArrayList(it.animationCallbacks)) callback.onAnimationStart(it)
        }
        8 -> (target as zzt).let {
            it.setEnabled(false)
            it.a.setEnabled(false)
        }
        else -> super.onAnimationStart(animation)
    }
}
