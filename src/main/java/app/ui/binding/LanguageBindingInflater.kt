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

object LanguageBindingInflater : (LayoutInflater) -> ActivityLanguageBinding {

    override fun invoke(inflater: LayoutInflater): ActivityLanguageBinding = inflate(inflater)

    /**
     * Inflated with no parent; each required child is looked up by ID, and a missing one throws
     * NullPointerException naming its resource.
     */
    fun inflate(inflater: LayoutInflater): ActivityLanguageBinding {
        val raw = inflater.inflate(2131558435, null, false)
        val btn = (ViewBindings.findChildViewById(raw, 2131361951) as NextButton?)
            ?: return throwMissing(raw, 2131361951)
        val rv = (ViewBindings.findChildViewById(raw, 2131362453) as RecyclerView?)
            ?: return throwMissing(raw, 2131362453)
        val sv = (ViewBindings.findChildViewById(raw, 2131362503) as View?)
            ?: return throwMissing(raw, 2131362503)
        val shimmerBinding = ShimmerLayoutBinding.bind(sv)
        val th = (ViewBindings.findChildViewById(raw, 2131362579) as View?)
            ?: return throwMissing(raw, 2131362579)
        return ActivityLanguageBinding(raw as ConstraintLayout, btn, rv, shimmerBinding, ThumbnailBinding.bind(th))
    }

    /**
     * Returns Nothing, so the elvis branches above type-check without ever producing a value.
     */
    private fun throwMissing(raw: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + raw.resources.getResourceName(id))
    }
}
