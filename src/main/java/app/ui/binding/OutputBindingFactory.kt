/*
 * Inflates the activity_output layout and builds an OutputBinding from it with nine child lookups
 * in a fixed order. Each lookup that succeeds moves id on to the next view. Only when every lookup
 * succeeds is the binding returned. Otherwise control falls through the nested checks to a single
 * NullPointerException that names the view whose lookup failed.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.OutputBinding
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.R

/**
 * Exposes OutputBinding inflation as a one-argument function from LayoutInflater to OutputBinding.
 */
object OutputBindingFactory : (LayoutInflater) -> OutputBinding {

    override fun invoke(inflater: LayoutInflater): OutputBinding {
        // With a null parent and attachToRoot false, the returned root is detached, and any
        // layout_ attributes on the root element are not turned into layout params.
        val root = inflater.inflate(R.layout.activity_output, null, false)

        // id is set before each lookup, so the error at the end always names the view that was
        // missing rather than the last one found.
        var id = R.id.iv_bg
        val ivBack = ViewBindings.findChildViewById(root, R.id.iv_bg) as AppCompatImageView?
        if (ivBack != null) {
            id = R.id.iv_preview
            // iv_preview must exist for a binding to be returned, but it is not passed to
            // OutputBinding, which takes the root plus eight children.
            val ivPlay = ViewBindings.findChildViewById(root, R.id.iv_preview) as AppCompatImageView?
            if (ivPlay != null) {
                id = R.id.ll_back
                val llEmpty = ViewBindings.findChildViewById(root, R.id.ll_back) as LinearLayout?
                if (llEmpty != null) {
                    id = R.id.rv_share
                    val rvResults = ViewBindings.findChildViewById(root, R.id.rv_share) as RecyclerView?
                    if (rvResults != null) {
                        id = R.id.tv_done
                        val tvDone = ViewBindings.findChildViewById(root, R.id.tv_done) as AppCompatTextView?
                        if (tvDone != null) {
                            id = R.id.tv_output_path
                            val tvOutputPath = ViewBindings.findChildViewById(root, R.id.tv_output_path) as AppCompatTextView?
                            if (tvOutputPath != null) {
                                id = R.id.tv_select
                                val tvSelect = ViewBindings.findChildViewById(root, R.id.tv_select) as AppCompatTextView?
                                if (tvSelect != null) {
                                    id = R.id.tv_output_title
                                    val tvTitle = ViewBindings.findChildViewById(root, R.id.tv_output_title) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        id = R.id.view_pager_output
                                        val viewPager = ViewBindings.findChildViewById(root, R.id.view_pager_output) as ViewPager2?
                                        if (viewPager != null) {
                                            // Casting the root to ConstraintLayout throws
                                            // ClassCastException if activity_output has a
                                            // different root type.
                                            return OutputBinding(
                                                root as ConstraintLayout,
                                                ivBack,
                                                llEmpty,
                                                rvResults,
                                                tvDone,
                                                tvOutputPath,
                                                tvSelect,
                                                tvTitle,
                                                viewPager
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only after some lookup returned null. getResourceName gives a name
        // of the form package:id/entry, for example the entry tv_done when that view is absent.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
