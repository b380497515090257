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
import com.video.compress.and.convert.R

/**
 * Function reference that inflates the [ActivityHomeBinding] of HomeActivity.
 */
object HomeBindingInflater : (LayoutInflater) -> ActivityHomeBinding {
    /**
     * Returns a fully wired binding or throws; it never returns null or a partially filled
     * binding.
     */
    override fun invoke(inflater: LayoutInflater): ActivityHomeBinding {
        // The layout is inflated with no parent and is not attached, so the returned root stands
        // alone.
        val root = inflater.inflate(R.layout.activity_home, null, false)
        // Id of the view being looked up; named in the exception when it is missing
        var id = R.id.bg_iv1_g_t1
        // return@run leaves only this block, not invoke, so every missing view falls through to
        // the exception after it; the normal exit is the return inside the block.
        run {
            // A null result from findChildViewById ends the lookups, but a non-null view of another
            // class fails the cast with ClassCastException instead of the missing-view message.
            val imageView1 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv1_g_t2
            val imageView2 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv1_v_t1
            val imageView3 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv1_v_t2
            val imageView4 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv2_g_t1
            val imageView5 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv2_g_t2
            val imageView6 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv2_v_t1
            val imageView7 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv2_v_t2
            val imageView8 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv3_v_t1
            val imageView9 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv3_v_t2
            val imageView10 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv4_v_t1
            val imageView11 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv4_v_t2
            val imageView12 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv5_v_t1
            val imageView13 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv5_v_t2
            val imageView14 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv6_a_t1
            val imageView15 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.bg_iv6_a_t2
            val imageView16 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.cl_compress
            val constraintLayout1 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_convert
            val constraintLayout2 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_convert_audio
            val constraintLayout3 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_video_to_audio
            val constraintLayout4 = ViewBindings.findChildViewById(root, id) as ConstraintLayout? ?: return@run
            id = R.id.iv_com_v
            val imageView17 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_com_v1
            val imageView18 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_con_aud
            // No variable keeps this result, yet a null still aborts the whole inflate, so this
            // view must exist in the layout even though the binding does not receive it.
            ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_con_aud3_1
            val imageView19 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_con_aud3_2
            val imageView20 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_con_v
            val imageView21 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_con_v1
            val imageView22 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_convert
            ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_crop1
            val imageView23 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_crop2
            val imageView24 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_flip_rotate1
            val imageView25 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_flip_rotate2
            val imageView26 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_gif_video1
            val imageView27 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_gif_video2
            val imageView28 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_trim1
            val imageView29 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_trim2
            val imageView30 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_video_gif1
            val imageView31 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_video_gif2
            val imageView32 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_video_mp3_1
            val imageView33 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.iv_video_mp3_2
            val imageView34 = ViewBindings.findChildViewById(root, id) as AppCompatImageView? ?: return@run
            id = R.id.ll_home_row1
            // These LinearLayout checks alternate with kept ones; only linearLayout1 and
            // linearLayout2 reach the binding, but all six ids are required.
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.ll_home_row2
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.ll_my_creation
            val linearLayout1 = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.ll_home_row3
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.ll_settings
            val linearLayout2 = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.ll_home_row4
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.rl_crop
            val relativeLayout1 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = R.id.rl_flip_rotate
            val relativeLayout2 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = R.id.rl_gif_to_video
            val relativeLayout3 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = R.id.rl_trim
            val relativeLayout4 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = R.id.rl_video_to_gif
            val relativeLayout5 = ViewBindings.findChildViewById(root, id) as RelativeLayout? ?: return@run
            id = R.id.separator
            // Because these two are typed only as View, any view class is accepted and no cast can
            // fail at these ids.
            val childView1 = ViewBindings.findChildViewById(root, id) as View? ?: return@run
            id = R.id.separator2
            val childView2 = ViewBindings.findChildViewById(root, id) as View? ?: return@run
            id = R.id.slot_native
            val shimmerView = ViewBindings.findChildViewById(root, id) as View? ?: return@run
            // ShimmerLayoutBinding.bind checks the children of this view itself, so a failure
            // there comes from bind rather than from the message at the end of invoke.
            val shimmerLayout = ShimmerLayoutBinding.bind(shimmerView)
            id = R.id.toolbar
            // The remaining text views are checked for presence only; a missing one still aborts
            // with its own id in the message.
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.tv_compress
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_convert
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_convert_audio
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_crop
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_flip_rotate
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_gif_to_video
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_my_creation
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_settings
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_title
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_trim
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            id = R.id.tv_video_to_audio
            ViewBindings.findChildViewById(root, id) as AppCompatTextView? ?: return@run
            // This is the last check, so reaching the return below means every required id
            // resolved.
            id = R.id.tv_video_to_gif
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
