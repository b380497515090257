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
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes OutputBinding inflation as a one-argument function from LayoutInflater to OutputBinding.
 * It describes itself as a reference to a single-parameter inflate method.
 */
object OutputBindingFactory : (LayoutInflater) -> OutputBinding {

    override fun invoke(param: LayoutInflater): OutputBinding {
        val inflater = param
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        val root = inflater.inflate(2131558437, null, false)

        // id is set before each lookup, so on failure the exception names the first view that came
        // back null.
        var id = 2131362201
        val ivBack = ViewBindings.findChildViewById(root, 2131362201) as AppCompatImageView?
        if (ivBack != null) {
            id = 2131362245
            // ivPlay is required to exist but is not passed into OutputBinding.
            val ivPlay = ViewBindings.findChildViewById(root, 2131362245) as AppCompatImageView?
            if (ivPlay != null) {
                id = 2131362269
                val llEmpty = ViewBindings.findChildViewById(root, 2131362269) as LinearLayout?
                if (llEmpty != null) {
                    id = 2131362457
                    val rvResults = ViewBindings.findChildViewById(root, 2131362457) as RecyclerView?
                    if (rvResults != null) {
                        id = 2131362631
                        val tvDone = ViewBindings.findChildViewById(root, 2131362631) as AppCompatTextView?
                        if (tvDone != null) {
                            id = 2131362636
                            val tvOutputPath = ViewBindings.findChildViewById(root, 2131362636) as AppCompatTextView?
                            if (tvOutputPath != null) {
                                id = 2131362637
                                val tvSelect = ViewBindings.findChildViewById(root, 2131362637) as AppCompatTextView?
                                if (tvSelect != null) {
                                    id = 2131362643
                                    val tvTitle = ViewBindings.findChildViewById(root, 2131362643) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        id = 2131362680
                                        val viewPager = ViewBindings.findChildViewById(root, 2131362680) as ViewPager2?
                                        if (viewPager != null) {
                                            // Argument order must match OutputBinding's
                                            // constructor. The root must be a ConstraintLayout or
                                            // the cast throws.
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

        // getResourceName gives the full "package:type/entry" name, which stays readable in a
        // crash log where the raw id would not.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
