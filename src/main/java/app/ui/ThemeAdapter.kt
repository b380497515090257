/*
 * Shows theme choices: gradient swatches, plus button rows at customPosition and the position just
 * before it. The init block seeds selectedTheme from the saved "theme" preference, and binding
 * shows a check only on the swatch whose position equals it. Tapping a swatch moves selectedTheme
 * there, rebinds every row and passes the new index to click. getItemViewType decides which layout
 * onCreateViewHolder inflates, and onBindViewHolder dispatches on the resulting holder type.
 */
package app.ui

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.video.compress.and.convert.R
import prefs.PrefsHolder
import app.databinding.CardButtonBinding
import app.databinding.ThumbnailBinding
import app.image.UiUtils
import app.image.UiUtils.setOnClickAction
import app.job.CallbackAction
import app.picker.DiffItemCallback
import app.media.DeferredAction
import app.ui.binding.ItemActionCallback
import androidx.viewbinding.ViewBindings

class ThemeAdapter(
    private val customPosition: Int,
    private val click: CallbackAction
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffItemCallback(9)) {

    var selectedTheme = 0

    /** CallbackAction and the settings screen read the selection under this name. */
    val selectedPosition: Int get() = selectedTheme

    /** The rows' actions report the tapped position here. */
    val clickListener: CallbackAction get() = click

    init {
        val prefs: SharedPreferences? = PrefsHolder.getPrefs()
        // With no prefs object or no saved value, the first row starts selected.
        selectedTheme = prefs?.getInt("theme", 0) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Example: customPosition 5 makes positions 4 and 5 button rows and every other position a
        // swatch; customPosition 0 gives a single button row at 0.
        return if (customPosition == position || customPosition - 1 == position) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_theme_swatch, parent, false)
            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.badge
            val badge = ViewBindings.findChildViewById<View>(view, R.id.badge)
            if (badge != null) {
                missingId = R.id.iv_check
                val ivCheck = ViewBindings.findChildViewById<View>(view, R.id.iv_check) as AppCompatImageView?
                if (ivCheck != null) {
                    val layout = view as FrameLayout
                    return ColorHolder(ThumbnailBinding(layout, badge, ivCheck, 1))
                }
            }
            // Reached when a lookup returns null; missingId names the first absent view, badge
            // being checked before iv_check.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_theme_button, parent, false)
        val button = ViewBindings.findChildViewById<View>(view, R.id.btn) as Button?
        if (button == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn))
        }
        val layout = view as FrameLayout
        return ButtonHolder(CardButtonBinding(layout, button, 2))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are read as strings; button rows ignore the value, while swatch rows require it to
        // be non-null.
        val item = getItem(position) as String?
        if (holder is ColorHolder) {
            val binding = holder.binding
            // A string of the form "first-second" yields a gradient from the second colour at
            // bottom-left to the first at top-right; any other count of parts falls back to the
            // fixed pair. Color.parseColor throws IllegalArgumentException on text it cannot
            // parse.
            val parts = item!!.split("-")
            binding.badge.background =
                if (parts.size == 2) GradientDrawable(GradientDrawable.Orientation.BL_TR,
                    intArrayOf(Color.parseColor(parts[1]), Color.parseColor(parts[0]))) else GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(Color.parseColor("#5DFC76"), Color.parseColor("#0066FF")))
            binding.icon.visibility = if (selectedTheme != position) View.GONE else View.VISIBLE
            (binding.container as FrameLayout).setOnClickListener {
                // Reads the holder's position at tap time rather than the bound position, so it
                // stays current after list changes; it is NO_POSITION (-1) if the row is no longer
                // in the adapter.
                selectedTheme = holder.bindingAdapterPosition
                // Rebinds all rows so the previously checked swatch hides its check.
                notifyDataSetChanged()
                // Lets the settings screen enable Apply when the choice differs from the saved theme.
                click(selectedTheme)
            }
        } else if (holder is ButtonHolder) {
            val binding = holder.binding
            // Tinted on every bind, whichever of the two button roles the row gets.
            UiUtils.tintSecondary(binding.btn)
            // The customPosition row passes its holder to ItemActionCallback. The row before it
            // gives DeferredAction the position seen at bind.
            if (customPosition == position) {
                binding.btn.setOnClickAction(ItemActionCallback(this, position, holder))
                binding.btn.text = holder.itemView.context.getString(R.string.theme_customize_text)
            } else {
                binding.btn.setOnClickAction(DeferredAction(this, position, 1))
                binding.btn.text = holder.itemView.context.getString(R.string.custom_colors_text)
            }
        }
    }
}

/** The button rows keep their Button in the binding's content slot. */
private val CardButtonBinding.btn: Button get() = content as Button
