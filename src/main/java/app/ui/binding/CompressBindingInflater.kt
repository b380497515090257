/*
 * Inflates the compress screen layout without a parent, looks up each required child by ID, casts
 * it to its widget type and passes the results to the ActivityCompressBinding constructor. Every
 * lookup follows the same pattern, so any missing ID stops inflation with a NullPointerException
 * that names the resource. Some views are only checked for presence and are not handed to the
 * binding. Because the object is itself a function from LayoutInflater to the binding, it can be
 * passed wherever such a factory function is expected.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.video.compress.and.convert.R
import com.video.compress.and.convert.common.ui.DashedLineView
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.databinding.ActivityCompressBinding
import app.databinding.ThumbnailBinding

object CompressBindingInflater : (LayoutInflater) -> ActivityCompressBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityCompressBinding {
        // A null parent with attachToRoot false returns the inflated root on its own, unattached
        // to any container, so the caller decides where it goes.
        val root = layoutInflater.inflate(R.layout.activity_compress, null, false)
        // The same variable holds each ID just before its lookup, so the throw on that line
        // reports exactly the ID that failed.
        var i: Int

        i = R.id.btnNext
        // A null result from the lookup falls through the elvis operator to the throw; a view of
        // the wrong class fails the nullable cast with a ClassCastException instead.
        val button = ViewBindings.findChildViewById(root, i) as NextButton? ?: throw root.idThrowable(i)

        i = R.id.cbMatroska
        val cbSmall = ViewBindings.findChildViewById(root, i) as AppCompatCheckBox? ?: throw root.idThrowable(i)

        i = R.id.cbMp4
        val cbMedium = ViewBindings.findChildViewById(root, i) as AppCompatCheckBox? ?: throw root.idThrowable(i)

        i = R.id.cbMpeg
        val cbLarge = ViewBindings.findChildViewById(root, i) as AppCompatCheckBox? ?: throw root.idThrowable(i)

        i = R.id.cbWebm
        val cbCustom = ViewBindings.findChildViewById(root, i) as AppCompatCheckBox? ?: throw root.idThrowable(i)

        i = R.id.ctrlResolution
        val clSmall: ConstraintLayout = ViewBindings.findChildViewById(root, i) as ConstraintLayout? ?: throw root.idThrowable(i)

        i = R.id.ctrlSpeed
        val clMedium: ConstraintLayout = ViewBindings.findChildViewById(root, i) as ConstraintLayout? ?: throw root.idThrowable(i)

        i = R.id.ctrlTime
        val clLarge: ConstraintLayout = ViewBindings.findChildViewById(root, i) as ConstraintLayout? ?: throw root.idThrowable(i)

        i = R.id.ctrlZoom
        val clCustom: ConstraintLayout = ViewBindings.findChildViewById(root, i) as ConstraintLayout? ?: throw root.idThrowable(i)

        i = R.id.cvResolution
        val firstSelector: MaterialCardView = ViewBindings.findChildViewById(root, i) as MaterialCardView? ?: throw root.idThrowable(i)

        i = R.id.cvSpeed
        val secondSelector: MaterialCardView = ViewBindings.findChildViewById(root, i) as MaterialCardView? ?: throw root.idThrowable(i)

        i = R.id.cvTime
        val thirdSelector: MaterialCardView = ViewBindings.findChildViewById(root, i) as MaterialCardView? ?: throw root.idThrowable(i)

        i = R.id.cvZoom
        val extraSelector: MaterialCardView = ViewBindings.findChildViewById(root, i) as MaterialCardView? ?: throw root.idThrowable(i)

        i = R.id.divFrom
        // The three divider lookups keep no result: they only make inflation fail early if a
        // divider is absent from the layout.
        ViewBindings.findChildViewById(root, i) as DashedLineView? ?: throw root.idThrowable(i)

        i = R.id.divResolution
        ViewBindings.findChildViewById(root, i) as DashedLineView? ?: throw root.idThrowable(i)

        i = R.id.divTo
        ViewBindings.findChildViewById(root, i) as DashedLineView? ?: throw root.idThrowable(i)

        i = R.id.horizontalScroll
        val relativeLayout: RelativeLayout = ViewBindings.findChildViewById(root, i) as RelativeLayout? ?: throw root.idThrowable(i)

        i = R.id.imgPlay
        val ivSpeed: AppCompatImageView = ViewBindings.findChildViewById(root, i) as AppCompatImageView? ?: throw root.idThrowable(i)

        i = R.id.imgThumb
        val ivEncoder: AppCompatImageView = ViewBindings.findChildViewById(root, i) as AppCompatImageView? ?: throw root.idThrowable(i)

        i = R.id.imgThumbLeft
        val ivFormat: AppCompatImageView = ViewBindings.findChildViewById(root, i) as AppCompatImageView? ?: throw root.idThrowable(i)

        i = R.id.layoutFormat
        val llSpeed: LinearLayout = ViewBindings.findChildViewById(root, i) as LinearLayout? ?: throw root.idThrowable(i)

        i = R.id.layoutSeek
        val llEncoder: LinearLayout = ViewBindings.findChildViewById(root, i) as LinearLayout? ?: throw root.idThrowable(i)

        i = R.id.layoutVideo
        val llFormat: LinearLayout = ViewBindings.findChildViewById(root, i) as LinearLayout? ?: throw root.idThrowable(i)

        i = R.id.scrollView
        val scrollView: ScrollView =
            ViewBindings.findChildViewById(root, i) as ScrollView? ?: throw root.idThrowable(i)

        i = R.id.seekControl
        // This lookup has no cast, so any View subclass is accepted for seekControl.
        val view: View =
            ViewBindings.findChildViewById<View>(root, i) ?: throw root.idThrowable(i)

        i = R.id.seekTime
        val slider: Slider = ViewBindings.findChildViewById(root, i) as Slider? ?: throw root.idThrowable(i)

        i = R.id.tbIcons
        // let runs ThumbnailBinding.bind only on a non-null view, so a missing tbIcons still
        // reaches the same throw as the other lookups, while a found one is wrapped in its own
        // nested binding.
        val thumbnailBinding: ThumbnailBinding =
            ViewBindings.findChildViewById<View>(root, i)?.let(ThumbnailBinding::bind) ?: throw root.idThrowable(i)

        i = R.id.title
        // The title lookup is a presence check only; the view is not stored.
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtApply
        val apply = ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtAvcAdvance
        val avcAdvance = ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtAvcOption
        val avcOption = ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtConvert
        val convert: AppCompatTextView = ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtDegree
        val degree = ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtDuration
        val duration = ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtFrom
        val from = ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtName
        // From here down to the view pager, the name and number text views are looked up only to
        // check that they exist; none of them are passed to the binding.
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtNumberBitrate
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtNumberFrameRate
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtNumberHeight
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtNumberSamplingRate
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtNumberSpeed
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.txtNumberWidth
        ViewBindings.findChildViewById(root, i) as AppCompatTextView? ?: throw root.idThrowable(i)

        i = R.id.viewPager
        val viewPager2 = ViewBindings.findChildViewById(root, i) as ViewPager2? ?: throw root.idThrowable(i)

        // The root is cast to ConstraintLayout, so a layout whose top element is another type
        // fails here with a ClassCastException. The arguments are positional and must stay in the
        // constructor's parameter order.
        return ActivityCompressBinding(
            root as ConstraintLayout,
            button,
            cbSmall,
            cbMedium,
            cbLarge,
            cbCustom,
            clSmall,
            clMedium,
            clLarge,
            clCustom,
            firstSelector,
            secondSelector,
            thirdSelector,
            extraSelector,
            relativeLayout,
            ivSpeed,
            ivEncoder,
            ivFormat,
            llSpeed,
            llEncoder,
            llFormat,
            scrollView,
            view,
            slider,
            thumbnailBinding,
            apply,
            avcAdvance,
            avcOption,
            convert,
            degree,
            duration,
            from,
            viewPager2
        )
    }

    /**
     * getResourceName turns the integer ID into its full resource name for the message; for an ID
     * unknown to the resources it throws Resources.NotFoundException instead.
     */
    private fun View.idThrowable(i: Int): Throwable =
        NullPointerException("Missing required view with ID: ${resources.getResourceName(i)}")

}
