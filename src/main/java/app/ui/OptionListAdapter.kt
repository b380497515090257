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

/**
 * Shows the string options of one group and highlights the row whose text equals selected.
 */
class OptionListAdapter(
    group: Int,
    val selected: CharSequence,
    val onSelect: CallbackAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // String resource ids of the options in each group
    val groupZeroOptions = listOf(
        2131886564,
        2131886373,
        2131886285
    )
    val groupOneOptions = listOf(
        2131886512,
        2131886381,
        2131886378,
        2131886379,
        2131886131,
        2131886295,
        2131886609,
        2131886382,
        2131886613,
        2131886481
    )
    val groupTwoOptions = listOf(
        2131886312,
        2131886313
    )
    val groupThreeOptions = listOf(
        2131886329,
        2131886306,
        2131886373,
        2131886315
    )
    val groupFourOptions: List<Int> = listOf(
        2131886087,
        2131886088,
        2131886083,
        2131886084,
        2131886085,
        2131886086,
    )

    /**
     * A group outside 0..4 gives an empty list, so no rows are shown.
     */
    val options: List<Int> = when (group) {
        0 -> groupZeroOptions
        1 -> groupOneOptions
        2 -> groupTwoOptions
        3 -> groupThreeOptions
        4 -> groupFourOptions
        else -> emptyList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TextViewHolder).binding.run {
            // Holders are never recycled, so the highlight set below cannot carry over to another
            // row, even though nothing resets it.
            holder.setIsRecyclable(false)
            (content as AppCompatTextView).run {
                // The position indexes options directly, and the item count is options.size.
                text = context.getString(options[position])
                setOnClickListener(
                    PositionClickListener(this@OptionListAdapter, position, 1)
                )
                // Compares the displayed string, not the resource id, so selected must match the
                // localized text exactly.
                if (text == selected) {
                    setTextColor(UiUtils.primaryColor)
                    setTypeface(typeface, Typeface.BOLD)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558490, parent, false)
            ?: throw NullPointerException("rootView")
        return TextViewHolder(RecyclerRowBinding(view as AppCompatTextView, 1))
    }

    override fun getItemCount(): Int = options.size
}
