/*
 * Shows aspect-ratio choices as rows, each with an icon sized to hint at the ratio's shape, a
 * label and a card outline. onCreateViewHolder inflates item_ratio, checks that its child views
 * exist and wraps them in a RelativeViewHolder. onBindViewHolder reads the row's AspectRatio,
 * sizes and labels the icon, then styles the row as selected or not by comparing its position to
 * selectedPosition. The hw pair gives the media width and height used for FIT_VIDEO.
 */
package app.ui

import android.view.View
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.video.compress.and.convert.R
import app.crop.AspectRatio
import app.databinding.ListItemBinding
import androidx.core.content.res.ResourcesCompat
import app.image.UiUtils
import app.image.UiUtils.setOnClickAction
import app.picker.DiffItemCallback
import app.ui.binding.CropActivityCallback
import util.ViewUtils
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView

class RatioAdapter(
    private val hw: Pair<Int, Int>,
    private val click: CropActivityCallback
) : ListAdapter<AspectRatio, RecyclerView.ViewHolder>(DiffItemCallback(7)) {

    /**
     * Index of the highlighted row, the first row by default. Bind reads it, so a change shows
     * only on rows that are bound again afterwards.
     */
    var selectedPosition = 0

    /** SelectionClickListener reports the chosen ratio here. */
    val clickListener: CropActivityCallback get() = click

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ratio, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.child
        val child = ViewBindings.findChildViewById<View>(view, R.id.child) as MaterialCardView?
        if (child != null) {
            missingId = R.id.iv_ratio
            val ivRatio = ViewBindings.findChildViewById<View>(view, R.id.iv_ratio) as AppCompatImageView?
            if (ivRatio != null) {
                missingId = R.id.label
                val label = ViewBindings.findChildViewById<View>(view, R.id.label) as AppCompatTextView?
                if (label != null) {
                    val layout = view as RelativeLayout
                    return RelativeViewHolder(ListItemBinding(layout, child, ivRatio, label, 3))
                }
            }
        }
        // Reached when any lookup returns null; missingId then holds the id of the first absent
        // view, checked in the order child, iv_ratio, label.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ratio = getItem(position)
        // Every holder this adapter creates is a RelativeViewHolder, so the cast holds for its own
        // rows.
        holder as RelativeViewHolder
        val binding = holder.binding
        val icon = binding.icon
        val separator = binding.separator as MaterialCardView
        val label = binding.label
        val iLP = icon.layoutParams

        // Sizes are in dp, converted by ViewUtils.dpToPx. Ratios not listed take the empty branch
        // and keep the icon size and label from whatever bind last used this row.
        when (ratio) {
            AspectRatio.FREE -> {
                iLP.width = ViewUtils.dpToPx(28)
                iLP.height = ViewUtils.dpToPx(28)
                label.text = "Free"
            }
            AspectRatio.FIT_VIDEO -> {
                // Example: hw of 1920 by 1080 gives imageRatio about 1.78, so height is 50 / 1.78
                // = 28 after truncation and width is 50; the clamp below raises the height to 30.
                // For 1080 by 1920 the sides swap, giving 30 by 50.
                val imageWidth = hw.first
                val imageHeight = hw.second
                val imageRatio = imageWidth.toFloat() / imageHeight
                var contentWidth: Int
                var contentHeight: Int
                // The longer side of the image gets the full 50dp
                if (imageWidth > imageHeight) {
                    contentHeight = (50 / imageRatio).toInt()
                    contentWidth = 50
                } else {
                    contentWidth = (50 * imageRatio).toInt()
                    contentHeight = 50
                }
                // Keeps both sides within 30 to 50 dp so very wide or tall media still gets a
                // visible icon; a height of 0 in hw makes imageRatio infinite and the height
                // clamps to 30.
                contentWidth = contentWidth.coerceIn(30, 50)
                contentHeight = contentHeight.coerceIn(30, 50)
                iLP.width = ViewUtils.dpToPx(contentWidth)
                iLP.height = ViewUtils.dpToPx(contentHeight)
                label.text = label.context.getString(R.string.crop_original_text)
            }
            AspectRatio.RATIO_21_9 -> {
                iLP.width = ViewUtils.dpToPx(60)
                iLP.height = ViewUtils.dpToPx(25)
                label.text = label.context.getString(R.string.crop_android_16_10_text)
            }
            AspectRatio.RATIO_16_9 -> {
                iLP.width = ViewUtils.dpToPx(60)
                iLP.height = ViewUtils.dpToPx(30)
                label.text = label.context.getString(R.string.crop_sixteen_nine_text)
            }
            AspectRatio.SQUARE -> {
                iLP.width = ViewUtils.dpToPx(40)
                iLP.height = ViewUtils.dpToPx(40)
                label.text = label.context.getString(R.string.crop_image_print_text)
            }
            AspectRatio.RATIO_4_3 -> {
                iLP.width = ViewUtils.dpToPx(60)
                iLP.height = ViewUtils.dpToPx(20)
                label.text = label.context.getString(R.string.crop_four_three_text)
            }
            AspectRatio.RATIO_9_16 -> {
                iLP.width = ViewUtils.dpToPx(35)
                iLP.height = ViewUtils.dpToPx(50)
                label.text = label.context.getString(R.string.crop_iso_standard_text)
            }
            AspectRatio.RATIO_3_1 -> {
                iLP.width = ViewUtils.dpToPx(50)
                iLP.height = ViewUtils.dpToPx(25)
                label.text = label.context.getString(R.string.crop_just_in_photo_text)
            }
            AspectRatio.RATIO_3_4 -> {
                iLP.width = ViewUtils.dpToPx(40)
                iLP.height = ViewUtils.dpToPx(50)
                label.text = label.context.getString(R.string.crop_three_four_text)
            }
            else -> {}
        }
        // The params were edited in place above; assigning them back makes the icon lay out again
        // at its new size.
        icon.layoutParams = iLP
        // Both branches set stroke, text colour and typeface, so a recycled row never keeps the
        // look of its previous position.
        if (selectedPosition == position) {
            separator.strokeColor = UiUtils.getPrimaryColor()
            label.setTextColor(UiUtils.getPrimaryColor())
            // Bold is layered on the label's current typeface; the unselected branch resets to the
            // regular font instead.
            label.setTypeface(label.typeface, Typeface.BOLD)
        } else {
            separator.strokeColor = UiUtils.getSecondaryColor()
            label.setTextColor(UiUtils.getSecondaryColor())
            label.setTypeface(ResourcesCompat.getFont(label.context, R.font.regular), Typeface.NORMAL)
        }
        // FREE gets its own crop icon; every other ratio shares one.
        icon.setImageResource(if (ratio == AspectRatio.FREE) R.drawable.ic_free_crop else R.drawable.ic_action_crop)
        // A new listener is set on every bind, receiving the holder, this adapter, the binding and
        // the ratio bound here.
        separator.setOnClickAction(SelectionClickListener(holder, this, binding, ratio, 1))
    }
}
