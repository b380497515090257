/*
 * Builds the language screen's view binding by hand. It inflates the layout with no parent, finds
 * each required child by id and wraps the shimmer slot and toolbar in their own bindings. As a
 * function object it can be passed wherever a LayoutInflater-to-binding function is expected.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.common.ui.NextButton
import app.databinding.ActivityLanguageBinding
import app.databinding.ShimmerLayoutBinding
import app.databinding.ThumbnailBinding
import com.video.compress.and.convert.R

object LanguageBindingInflater : (LayoutInflater) -> ActivityLanguageBinding {

    override fun invoke(inflater: LayoutInflater): ActivityLanguageBinding = inflate(inflater)

    fun inflate(inflater: LayoutInflater): ActivityLanguageBinding {
        // With no parent given, the root is not attached here, so the caller must attach it, for
        // example through setContentView.
        val raw = inflater.inflate(R.layout.activity_language, null, false)
        val btn = (ViewBindings.findChildViewById(raw, R.id.btn_next) as NextButton?)
            ?: return throwMissing(raw, R.id.btn_next)
        val rv = (ViewBindings.findChildViewById(raw, R.id.rv_language) as RecyclerView?)
            ?: return throwMissing(raw, R.id.rv_language)
        val sv = (ViewBindings.findChildViewById(raw, R.id.slot_native) as View?)
            ?: return throwMissing(raw, R.id.slot_native)
        val shimmerBinding = ShimmerLayoutBinding.bind(sv)
        val th = (ViewBindings.findChildViewById(raw, R.id.toolbar) as View?)
            ?: return throwMissing(raw, R.id.toolbar)
        return ActivityLanguageBinding(raw as ConstraintLayout, btn, rv, shimmerBinding, ThumbnailBinding.bind(th))
    }

    /**
     * Returning Nothing lets the `?: return throwMissing(...)` lines type-check while always
     * throwing.
     */
    private fun throwMissing(raw: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + raw.resources.getResourceName(id))
    }
}
