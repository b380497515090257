/*
 * Builds the home screen's view binding by inflating one layout and then resolving every required
 * child by id in a fixed sequence. invoke inflates the root and walks the ids one by one inside a
 * run block, casting each result to its expected view type. The first null leaves the block, and
 * the shared id variable then names the failing view in the thrown exception. When every view is
 * present, the collected views and a nested shimmer binding go into the ActivityHomeBinding
 * constructor in its parameter order. The singleton also serves as a reference to a one-argument
 * inflate, so it can be passed wherever a LayoutInflater-to-binding function is expected.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.databinding.ActivityHomeBinding
import app.databinding.ShimmerLayoutBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference that inflates the [ActivityHomeBinding] of HomeActivity.
 */
object HomeBindingInflater : (LayoutInflater) -> ActivityHomeBinding {
    /**
     * Returns a fully wired binding or throws; it never returns null or a partially filled
     * binding.
     */
    override fun invoke(p1: LayoutInflater): ActivityHomeBinding {
        // The layout is inflated with no parent and is not attached, so the returned root stands
        // alone.
        val root = p1.inflate(2131558434, null, false)
        // Id of the view being looked up; named in the exception when it is missing
        var id = 2131361909
        // return@run leaves only this block, not invoke, so every missing view falls through to
        // the exception after it; the normal exit is the return inside the block.
        run {
            // A null result from findChildViewById ends the lookups, but a non-null view of another class
            // fails the cast with ClassCastException instead of the missing-view message.
            val imageView1 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361910
            val imageView2 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361913
            val imageView3 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361914
            val imageView4 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361915
            val imageView5 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361916
            val imageView6 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361919
            val imageView7 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361920
            val imageView8 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361921
            val imageView9 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361922
            val imageView10 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361923
            val imageView11 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361924
            val imageView12 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361925
            val imageView13 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361926
            val imageView14 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361927
            val imageView15 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361928
            val imageView16 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131361984
            val constraintLayout1 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = 2131361985
            val constraintLayout2 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = 2131361986
            val constraintLayout3 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = 2131361991
            val constraintLayout4 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = 2131362207
            val imageView17 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362208
            val imageView18 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362209
            // No variable keeps this result, yet a null still aborts the whole inflate, so this
            // view must exist in the layout even though the binding does not receive it.
            ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362210
            val imageView19 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362211
            val imageView20 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362212
            val imageView21 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362213
            val imageView22 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362214
            ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362215
            val imageView23 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362216
            val imageView24 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362224
            val imageView25 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362225
            val imageView26 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362227
            val imageView27 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362228
            val imageView28 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362243
            val imageView29 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362244
            val imageView30 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362247
            val imageView31 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362248
            val imageView32 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362249
            val imageView33 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362250
            val imageView34 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = 2131362268
            // These LinearLayout checks alternate with kept ones; only linearLayout1 and
            // linearLayout2 reach the binding, but all six ids are required.
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = 2131362273
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = 2131362275
            val linearLayout1 = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = 2131362276
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = 2131362277
            val linearLayout2 = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = 2131362281
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = 2131362432
            val relativeLayout1 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = 2131362434
            val relativeLayout2 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = 2131362437
            val relativeLayout3 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = 2131362440
            val relativeLayout4 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = 2131362441
            val relativeLayout5 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = 2131362485
            // Because these two are typed only as View, any view class is accepted and no cast can
            // fail at these ids.
            val childView1 = ViewBindings.findChildViewById(root, id) as View? ?: return@run
            id = 2131362486
            val childView2 = ViewBindings.findChildViewById(root, id) as View? ?: return@run
            id = 2131362503
            val shimmerView = ViewBindings.findChildViewById(root, id) as View? ?: return@run
            // ShimmerLayoutBinding.bind checks the children of this view itself, so a failure
            // there comes from bind rather than from the message at the end of invoke.
            val shimmerLayout = ShimmerLayoutBinding.bind(shimmerView)
            id = 2131362579
            // The remaining text views are checked for presence only; a missing one still aborts
            // with its own id in the message.
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = 2131362598
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362602
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362603
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362605
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362606
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362607
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362619
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362620
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362645
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362652
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = 2131362653
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            // This is the last check, so reaching the return below means every required id
            // resolved.
            id = 2131362654
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            // Arguments follow the constructor's parameter order, and since most share a type, a
            // swapped pair still compiles but binds the wrong views. The root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return ActivityHomeBinding(
                root as ConstraintLayout,
                imageView1, imageView2, imageView3, imageView4, imageView5,
                imageView6, imageView7, imageView8, imageView9, imageView10,
                imageView11, imageView12, imageView13, imageView14, imageView15,
                imageView16, constraintLayout1, constraintLayout2, constraintLayout3,
                constraintLayout4, imageView17, imageView18, imageView19, imageView20,
                imageView21, imageView22, imageView23, imageView24, imageView25,
                imageView26, imageView27, imageView28, imageView29, imageView30,
                imageView31, imageView32, imageView33, imageView34, linearLayout1,
                linearLayout2, relativeLayout1, relativeLayout2, relativeLayout3,
                relativeLayout4, relativeLayout5, childView1, childView2, shimmerLayout
            )
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view instead of giving a bare number.
        val resourceName = root.resources.getResourceName(id)
        // The failure is thrown rather than returned, so callers get either a complete binding or
        // this exception naming exactly one view, the first missing in lookup order.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
