/*
 * Shows one of five fixed groups of string-resource options as text rows. The row whose label
 * equals selected is highlighted in the primary color and bold. The group number picks the list
 * once, at construction. Each row's click goes to PositionClickListener with the adapter and the
 * row's position.
 */
package app.ui

import app.databinding.RecyclerRowBinding
import app.image.UiUtils
import app.job.CallbackAction
import app.listener.PositionClickListener
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.video.compress.and.convert.R

class OptionListAdapter(
    group: Int,
    val selected: CharSequence,
    val onSelect: CallbackAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // String resource ids of the options in each group
    val speedOptions = listOf(
        R.string.slow,
        R.string.medium,
        R.string.fast
    )
    val formatOptions = listOf(
        R.string.original,
        R.string.mp4,
        R.string.mkv,
        R.string.mov,
        R.string.avi,
        R.string.flv,
        R.string.webm,
        R.string.mpeg,
        R.string.wmv,
        R.string.mts
    )
    val encoderOptions = listOf(
        R.string.encoder_fast,
        R.string.encoder_quality
    )
    val sampleRateOptions = listOf(
        R.string.keep_original,
        R.string.hz_44100,
        R.string.medium,
        R.string.hz_96000
    )
    val bitrateOptions: List<Int> = listOf(
        R.string.bitrate_64,
        R.string.bitrate_96,
        R.string.bitrate_128,
        R.string.bitrate_192,
        R.string.bitrate_256,
        R.string.bitrate_320,
    )

    /**
     * The group number maps as follows: 0 is speed, 1 is format, 2 is encoder, 3 is sample rate
     * and 4 is bitrate. Any other value gives an empty list, so the adapter shows zero rows.
     */
    val options: List<Int> = when (group) {
        0 -> speedOptions
        1 -> formatOptions
        2 -> encoderOptions
        3 -> sampleRateOptions
        4 -> bitrateOptions
        else -> emptyList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TextViewHolder).binding.run {
            // The bind only ever turns the highlight on and never resets it. Keeping these rows
            // out of recycling stops a reused row from carrying a stale bold or colored label.
            holder.setIsRecyclable(false)
            (content as AppCompatTextView).run {
                // The position indexes options directly, so it must lie within 0 until
                // options.size, which getItemCount guarantees.
                text = context.getString(options[position])
                setOnClickListener(
                    PositionClickListener(this@OptionListAdapter, position, 1)
                )
                // The displayed text is compared with selected using equals. To be highlighted,
                // selected must hold the same localized label text, not a resource id.
                if (text == selected) {
                    setTextColor(UiUtils.primaryColor)
                    setTypeface(typeface, Typeface.BOLD)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false)
            ?: throw NullPointerException("rootView")
        // Every row is a single AppCompatTextView that serves as both the binding content and the
        // holder's view.
        return TextViewHolder(RecyclerRowBinding(view as AppCompatTextView, 1))
    }

    override fun getItemCount(): Int = options.size
}
